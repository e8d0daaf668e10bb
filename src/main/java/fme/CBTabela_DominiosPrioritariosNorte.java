/*
 * Keeps the Norte priority-domain table on page CriteriosSelecao4, where each row holds a domain
 * code, its description and an optional free-text area. initialize binds the columns to the page's
 * table. on_update keeps the code and the description in step, on_xml writes the description
 * beside the code, and validar reports missing cells.
 */
package fme;

class CBTabela_DominiosPrioritariosNorte extends CBTabela {

    /**
     * If the page is not registered this is null and the constructor leaves the table
     * uninitialized.
     */
    Frame_CriteriosSelecao4 P = (Frame_CriteriosSelecao4) fmeApp.Paginas.getPage("CriteriosSelecao4");

    public String getPagina() {
        return ("CriteriosSelecao4");
    }

    CBTabela_DominiosPrioritariosNorte() {
        // without the page there is no table to build
        if (P==null) return;
        initialize();
    }

    void initialize() {

        this.tag = "DominiosPrioritariosNorte";
        this.started = true;
        this.force_xml = true;

        cols = new CHTabColModel[4];

        cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
        cols[1] = new CHTabColModel("dominio", "", true, false, false, null);
        cols[2] = new CHTabColModel("dominio_d", "Domínio Prioritário", false, true, true, null);
        cols[3] = new CHTabColModel("area", "Principal Área de Atuação (preencher se aplicável)", true, true, true, null);

        init_dados(7);
        init_handler(P.jTable_DominiosNorte);
        P.jTable_DominiosNorte.addKeyListener(new TableKeyListener(this));

        // Column fractions 0.05 + 0.37 + 0.55 = 0.97 of the scroll pane width.
        handler.width = P.jScrollPane_DominiosNorte.getWidth();

        handler.set_col_text(0, 0.05/*width*/, "C");
        handler.set_col_comboS(2/*col*/, 0.370/*width*/, null/*field*/,
                CTabelas.ENEIDominioNorte, 1, 350);

        handler.set_col_text(3, 0.55, null);

    }

    void on_update(String colname, int nRow, String v) {
        numerar(0);

        // Picking a description sets the matching code from ENEIDominioNorte; an empty choice
        // clears the code.
        if (colname.equals("dominio_d")) {
            String dominio = "";
            if (v.length() > 0) {
                dominio = CTabelas.ENEIDominioNorte.lookup(1, v, 0);
            }
            setColValue("dominio", nRow, dominio);
        }

        // Each branch writes the other column with setColValue rather than calling on_update
        // again, so the two branches never trigger each other.
        if (colname.equals("dominio")) {
            String dominio_d = "";
            if (v.length() > 0) {
                dominio_d = CTabelas.ENEIDominioNorte.lookup(0, v, 1);
            }
            setColValue("dominio_d", nRow, dominio_d);
        }
        handler.j.repaint();
    }
    
    String on_xml(String tag, int row, String v) {
        String s = "";

        if (tag.equals("dominio")) {
            s += _lib.xml_encode("dominio_d", getColValue("dominio_d", row));
        }
        return s;
    }

    CHValid_Grp validar(CHValid_Grp err_list) {

        if (err_list == null) {
            err_list = new CHValid_Grp(this, "D1. Domínios Prioritários - Norte");
        }

        // An empty table is an error only when the "norte" parameter is above zero.
        if (this.isEmpty() && _lib.to_double(CBData.Params.getByName("norte").v) > 0.0) {
            err_list.add_msg(new CHValid_Msg("indicador", "%o"));
        }

        for (int j = 0; j < dados.size(); j++) {
            // 'R' at positions 0 and 2 marks n_ordem and dominio_d as required; the area column
            // may stay blank.
            String mask = "R-R-";
            TabError[] e = isIncompletAll(j, mask.toString());
            for (int ii = 0; e != null && ii < e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));;
            }
        }

        return err_list;

    }

}
