/*
 * Keeps the Lisboa priority-domain table on page CriteriosSelecao4, where each row holds a domain,
 * a sub-domain and an optional area of activity, each stored as a code column next to a
 * description column. initialize builds the columns and binds them to the page's table. on_update
 * keeps each code and description pair in step, and clears the sub-domain when it no longer starts
 * with the row's domain code. after_open applies that same check to loaded rows. on_xml writes the
 * descriptions beside their codes, and validar reports missing required cells.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_DominiosPrioritariosLisboa extends CBTabela {

    /**
     * Looked up once when the object is created; if the page is not registered this is null and
     * the constructor skips initialize.
     */
    Frame_CriteriosSelecao4 P = (Frame_CriteriosSelecao4) fmeApp.Paginas.getPage("CriteriosSelecao4");

    public String getPagina() {
        return ("CriteriosSelecao4");
    }

    JComboBox cbo_subdominios;
    JComboBox cbo_areas;

    CBTabela_DominiosPrioritariosLisboa() {
        // without the page there is no table to build
        if (P==null) return;
        initialize();
    }

    void initialize() {

        this.tag = "DominiosPrioritariosLisboa";
        this.started = true;
        this.force_xml = true;

        // Code columns (dominio, subdominio) are paired with visible description columns
        // (dominio_d, subdominio_d); on_update copies between each pair.
        cols = new CHTabColModel[6];

        cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
        cols[1] = new CHTabColModel("dominio", "", true, false, false, null);
        cols[2] = new CHTabColModel("dominio_d", "Domínio de Especialização", false, true, true, null);
        cols[3] = new CHTabColModel("subdominio", "", true, false, false, null);
        cols[4] = new CHTabColModel("subdominio_d", "Domínio Prioritário", false, true, true, null);
        cols[5] = new CHTabColModel("area", "Principal Área de Atuação (preencher se aplicável)", true, true, true, null);

        init_dados(7);
        init_handler(P.jTable_DominiosLisboa);
        P.jTable_DominiosLisboa.addKeyListener(new TableKeyListener(this));

        // Column widths below are fractions of this width: 0.05 + 0.285 + 0.285 + 0.35 = 0.97 of
        // the scroll pane.
        handler.width = P.jScrollPane_DominiosLisboa.getWidth();

        handler.set_col_text(0, 0.05/*width*/, "C");

        handler.set_col_comboS(2/*col*/, 0.285/*width*/,
                null/*field*/, CTabelas.ENEIDominioLisboa, 1, 350);

        
        // This combo gets no source table here; its items have to be loaded row by row, which
        // _filter_populate_areas can do for "subdominio_d" using the row's domain.
        cbo_subdominios 
        = handler.set_col_comboF(4/*col*/, 0.285/*width*/,
                        null/*field*/, null, 1, 350);
        
        handler.set_col_text(5/*col*/, 0.35/*width*/,
                null/*field*/);

    }

    /**
     * Fills one combo with the entries allowed for a row, either areas filtered by the row's
     * sub-domain or sub-domains filtered by its domain. It then selects the row's current value.
     * The index is shifted by one, so table position 0 becomes combo position 1.
     */
    void _filter_populate_areas(SteppedComboBox cbo_areas, int row, String colname) {
        String dominio = getColValue("dominio", row);
        String subdominio = getColValue("subdominio", row);
        String area = getColValue("area", row);

        if (colname.equals("area_d")) {
            if (subdominio.length() == 0) {
                cbo_areas.removeAllItems();
            } else {
                CTabelas.ENEIAreaLisboaF1.set_filter(2, subdominio);
                CTabelas.ENEIAreaLisboaF1._populateComboBox(cbo_areas);
            }

            if (area.length() > 0) {
                int n = CTabelas.ENEIAreaLisboaF1.getIndexFromCode(area);
                if (n >= 0) {
                    cbo_areas.setSelectedIndex(n + 1);
                }
            }

        }

        if (colname.equals("subdominio_d")) {
            if (dominio.length() == 0) {
                cbo_areas.removeAllItems();
            } else {
                CTabelas.ENEISubDominioLisboaF1.set_filter(2, dominio);
                CTabelas.ENEISubDominioLisboaF1._populateComboBox(cbo_areas);
            }

            if (subdominio.length() > 0) {
                int n = CTabelas.ENEISubDominioLisboaF1.getIndexFromCode(subdominio);
                if (n >= 0) {
                    cbo_areas.setSelectedIndex(n + 1);
                }
            }

        }

    }

    /**
     * The loop stops at the first empty row, so rows after a blank line are not checked.
     */
    void after_open() {

        int i = 0;

        // clear sub-domains that do not belong to the row's domain
        for (i = 0; i < dados.size() && !isRowEmpty(i); i++) {

            String dominio = getColValue("dominio", i);
            String subdominio = getColValue("subdominio", i);
            String area = getColValue("area", i);
            if (subdominio.length() <= 0) {
                continue;
            }

            // A sub-domain code starts with its 2-character domain code; a row with domain "AB"
            // and sub-domain "CD12" loses the sub-domain.
            if (!subdominio.substring(0, 2).equals(dominio)) {
                setColValue("subdominio_d", i, "");
                // Passing "" clears the subdominio code column as well, not only the description.
                on_update("subdominio_d", i, "");
            }
        }
    }

    void on_update(String colname, int nRow, String v) {
        // Column 0 is renumbered on every change, so row numbers stay in sequence after edits.
        numerar(0);

        if (colname.equals("area_d")) {
            String area = "";
            String subdominio_old = getColValue("subdominio_d", nRow);
            if (v.length() > 0) {
                area = CTabelas.ENEIAreaLisboaF1.lookup(1, v, 0);
                // The first 4 characters of an area code are its sub-domain code; the sub-domain
                // cell is cleared when that sub-domain differs from the one already shown.
                String subdominio_d = CTabelas.ENEISubDominioLisboa.lookup(0, area.substring(0, 4), 1);
                if (!subdominio_old.equals(subdominio_d)) {
                    setColValue("subdominio_d", nRow, "");
                }
            }
            setColValue("area", nRow, area);
        }

        if (colname.equals("subdominio")) {
            String subdominio_d = "";
            if (v.length() > 0) {
                subdominio_d = CTabelas.ENEISubDominioLisboa.lookup(0, v, 1);
            }
            setColValue("subdominio_d", nRow, subdominio_d);
        }

        if (colname.equals("subdominio_d")) {
            String subdominio = "";
            if (v.length() > 0) {
                subdominio = CTabelas.ENEISubDominioLisboaF1.lookup(1, v, 0);
            }
            setColValue("subdominio", nRow, subdominio);
        }

        if (colname.equals("dominio_d")) {

            String dominio = "";
            String dominio_old = "";
            // The old domain is taken from the sub-domain code's 2-character prefix, not from the
            // dominio column, so a row with no sub-domain never keeps one.
            if (getColValue("subdominio", nRow).length() > 0) {
                dominio_old = getColValue("subdominio", nRow).substring(0, 2);
            }

            if (v.length() == 0) {
                // The recursive call clears the subdominio code, and the setColValue that follows
                // clears its description.
                on_update("subdominio_d", nRow, "");
                setColValue("subdominio_d", nRow, "");
            } else {
                dominio = CTabelas.ENEIDominioLisboa.lookup(1, v, 0);
                if (!dominio_old.equals(dominio)) {
                    on_update("subdominio_d", nRow, "");
                    setColValue("subdominio_d", nRow, "");
                }
            }
            setColValue("dominio", nRow, dominio);

        }

        if (colname.equals("dominio")) {
            String dominio_d = "";
            if (v.length() > 0) {
                dominio_d = CTabelas.ENEIDominioLisboa.lookup(0, v, 1);
            }
            setColValue("dominio_d", nRow, dominio_d);
            // Setting the code by itself also runs the dominio_d branch, so a domain change loaded
            // this way still clears a sub-domain that no longer matches.
            on_update("dominio_d", nRow, dominio_d);
        }

        handler.j.repaint();
    }

    String on_xml(String tag, int row, String v) {
        String s = "";

        // The description is written next to the code element so the XML carries both.
        if (tag.equals("dominio")) {
            s += _lib.xml_encode("dominio_d", getColValue("dominio_d", row));
        }

        if (tag.equals("subdominio")) {
            s += _lib.xml_encode("subdominio_d", getColValue("subdominio_d", row));
        }
        return s;
    }

    CHValid_Grp validar(CHValid_Grp err_list) {

        if (err_list == null) {
            err_list = new CHValid_Grp(this, "D1. Domínios Prioritários - Lisboa");
        }

        // An empty table is reported only when the "lisboa" parameter is above zero.
        if (this.isEmpty()&& _lib.to_double(CBData.Params.getByName("lisboa").v) > 0.0) {
            err_list.add_msg(new CHValid_Msg("indicador", "%o"));

        }

        // One character per column: 'R' at positions 0, 2 and 4 (n_ordem, dominio_d, subdominio_d)
        // marks the cells that must be filled; the area column is optional.
        String mask = "R-R-R-";

        for (int j = 0; j < dados.size(); j++) {
            TabError[] e = isIncompletAll(j, mask.toString());
            for (int ii = 0; e != null && ii < e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));;
            }
        }

        return err_list;
    }

}
