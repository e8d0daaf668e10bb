/*
 * Holds the debt grid for the "Dividas" page, with one row per loan or liability, bound to the
 * table, scroll pane and description area of Frame_Dividas. The constructor looks up the page and
 * calls initialize, which defines 29 columns, attaches editors to the visible ones and registers
 * for changes of the "ano_cand" parameter. Edits flow through on_update, which renumbers rows,
 * derives the last year and term from the dates, and keeps each id column and its "_d" description
 * column in step through CTabelas lookups. Row changes push the row's n_ordem into
 * CBData.DadosDivida and its texto into the description area. validar checks totals, per-row
 * required columns by mask, and value, date and length rules.
 */
package fme;

class CBTabela_Dividas extends CBTabela
{

    /**
     * Page that owns the table; when the page lookup returns null the constructor skips
     * initialize, so no columns, handler or started flag are set by this class.
     */
    Frame_Dividas P;

    @Override
    public String getPagina()
    {
        return "Dividas";
    }

    /**
     * Index of the row whose detail is shown, set by altera_detalhe; -1 means no row.
     */
    int detalhe = -1;

    /**
     * Maximum length of the texto column, enforced in validar and quoted in its error message.
     */
    int limite = 500;

    CBTabela_Dividas()
    {

        P = (Frame_Dividas) (fmeApp.Paginas.getPage("Dividas"));
        if (P == null)
        {
            return;
        }
        initialize();
    }

    void initialize()
    {
        tag = "Dividas";

        // Indices here are shared with the handler.set_col_* calls below, with the 29-character
        // mask in validar and with getColIndex lookups, so inserting or reordering a column shifts
        // all of them.
        cols = new CHTabColModel[29];

        cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
        cols[1] = new CHTabColModel("tipo_divida", "Tipo Dívida (id)", true, true, false, null);
        cols[2] = new CHTabColModel("tipo_divida_d", "Tipo Dívida", false, true, true, null);
        cols[3] = new CHTabColModel("tipo_passivo", "Passivo (id)", true, true, false, null);
        cols[4] = new CHTabColModel("tipo_passivo_d", "Passivo", false, true, true, null);
        cols[5] = new CHTabColModel("banco", "Instituição Financeira (id)", true, true, false, null);
        cols[6] = new CHTabColModel("banco_d", "Instituição Financeira", false, true, true, null);
        cols[7] = new CHTabColModel("valor_ctr", "Valor contratado", true, true, true, CFLib.VLD_VALOR_0);
        cols[8] = new CHTabColModel("montante", "<html>Montante em Dívida<br> a 31.12.2017</html>", true, true, true, CFLib.VLD_VALOR_0);
        cols[9] = new CHTabColModel("dt_ini", "Data Início", true, true, true, CFLib.VLD_DATA);
        cols[10] = new CHTabColModel("dt_fim", "Data Fim", true, true, true, CFLib.VLD_DATA);
        cols[11] = new CHTabColModel("ano_fim", "Último ano", true, false, true, CFLib.VLD_ANO);
        cols[12] = new CHTabColModel("prazo", "Prazo", true, false, true, CFLib.VLD_NUM_0);
        cols[13] = new CHTabColModel("carencia", "<html>Prazo de<br>Carência<br>(anos)</html>", true, true, true, CFLib.VLD_VALOR_0);
        cols[14] = new CHTabColModel("taxa", "Taxa de Juro (%) anual", true, true, true, CFLib.VLD_PERC);
        cols[15] = new CHTabColModel("outros", "Outros<br>Encargos<br>(%) anual", true, true, true, CFLib.VLD_PERC_0);
        cols[16] = new CHTabColModel("fin_bei", "Co-Financiamento BEI (id)", true, true, false, null);
        cols[17] = new CHTabColModel("fin_bei_d", "<html>Co-Financiamento<br>BEI</html>", false, true, true, null);
        cols[18] = new CHTabColModel("codigo", "Código Empréstimo", true, true, true, null);
        cols[19] = new CHTabColModel("texto", "Descrição do Financimento", true, false, false, null);
        cols[20] = new CHTabColModel("val_0", "Ano 0", true, true, true, CFLib.VLD_VALOR_0);
        cols[21] = new CHTabColModel("val_1", "Ano 1", true, true, true, CFLib.VLD_VALOR_0);
        cols[22] = new CHTabColModel("val_2", "Ano 2", true, true, true, CFLib.VLD_VALOR_0);
        cols[23] = new CHTabColModel("val_3", "Ano 3", true, true, true, CFLib.VLD_VALOR_0);
        cols[24] = new CHTabColModel("val_4", "Ano 4", true, true, true, CFLib.VLD_VALOR_0);
        cols[25] = new CHTabColModel("val_5", "Ano 5", true, true, true, CFLib.VLD_VALOR_0);
        cols[26] = new CHTabColModel("val_6", "Ano 6", true, true, true, CFLib.VLD_VALOR_0);
        cols[27] = new CHTabColModel("val_7", "Ano 7", true, true, true, CFLib.VLD_VALOR_0);
        cols[28] = new CHTabColModel("val_rem", "Remanescente", true, true, true, CFLib.VLD_VALOR_0);

        init_dados(5);
        // The handler is built on the page's JTable here, so every handler call below must come
        // after this.
        init_handler(P.getJTable_Dividas());
        P.getJTable_Dividas().addKeyListener(new CBTabela.TableKeyListener(this));

        // Width is read from the scroll pane before any column is sized by the set_col_* calls.
        handler.width = P.getJScrollPane_Dividas().getWidth();

        handler.set_col_text(0, 0.055, "C");
        // Combo editors go on the description columns 2, 4, 6 and 17; the matching id columns 1,
        // 3, 5 and 16 get no editor and are filled by on_update from the chosen description.
        handler.set_col_comboS(2, 0.21, null, CTabelas.TipoDivida, 1, 0);
        handler.set_col_comboS(4, 0.15, null, CTabelas.TipoPassivo, 1, 0);
        handler.set_col_comboS(6, 0.30, null, CTabelas.Bancos, 1, 250);
        handler.set_col_text(7, 0.15, "R");
        handler.set_col_text(8, 0.15, "R");
        handler.set_col_text(9, 0.11, "C");
        handler.set_col_text(10, 0.11, "C");
        handler.set_col_text(11, 0.10, "C");
        handler.set_col_text(12, 0.08, "C");
        handler.set_col_text(13, 0.10, "R");
        handler.set_col_text(14, 0.10, "R");
        handler.set_col_text(15, 0.10, "R");
        handler.set_col_comboS(17, 0.15, null, CTabelas.SimNao, 1, 0);
        handler.set_col_text(18, 0.20, null);

        // Column 19 (texto) gets no editor here; its value reaches the page's description area
        // through altera_detalhe.
        handler.set_col_text(20, 0.15, "R");
        handler.set_col_text(21, 0.15, "R");
        handler.set_col_text(22, 0.15, "R");
        handler.set_col_text(23, 0.15, "R");
        handler.set_col_text(24, 0.15, "R");
        handler.set_col_text(25, 0.15, "R");
        handler.set_col_text(26, 0.15, "R");
        handler.set_col_text(27, 0.15, "R");
        handler.set_col_text(28, 0.15, "R");

        // Binds this table to the ano_cand parameter; on_external_update is the override that
        // relabels the header from that year.
        CBData.Params.bind_ano_cand_update(this);

        // Coisas especificas relativas aos restantes componentes
        set_detalhe();

        // Set last, so validar only runs its checks once every column and editor exists.
        started = true;
    }

    /**
     * Rebuilds the two-row grouped header from the candidate year. The first 15 labels span both
     * header rows; "Capital a Reembolsar" spans the nine columns 15 to 23 over per-year labels.
     * Header indices count visible columns only (24 of 29, without 1, 3, 5, 16 and 19). Example:
     * ano_cand 2019 gives "Montante em Dívida a 31.12.2018", year columns 2019 to 2026, then
     * "Remanescente".
     */
    @Override
    public void on_external_update(String tag)
    {

        // The double parameter is cast to int, dropping any fraction.
        int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();

        ui = new GroupableTableHeaderUI();
        ui.setH(2, P.getJTable_Dividas());

        ui.add_col(0, 0, 1, 2, "Nº");
        ui.add_col(1, 0, 1, 2, "Tipo Dívida");
        ui.add_col(2, 0, 1, 2, "Passivo");
        ui.add_col(3, 0, 1, 2, "Instituição Financeira");
        ui.add_col(4, 0, 1, 2, "Valor contratado");
        // The column model name is updated too, so names taken from cols match the new header
        // year.
        cols[8].col_name = "<html>Montante em Dívida<br> a 31.12." + (ano - 1) + "</html>";
        ui.add_col(5, 0, 1, 2, "<html><div align='center'>Montante em Dívida<br> a 31.12." + (ano - 1) + "</div></html>");
        ui.add_col(6, 0, 1, 2, "Data Início");
        ui.add_col(7, 0, 1, 2, "Data Fim");
        ui.add_col(8, 0, 1, 2, "Último ano");
        ui.add_col(9, 0, 1, 2, "Prazo");
        ui.add_col(10, 0, 1, 2, "<html><div align='center'>Prazo de<br>Carência<br>(anos)</div></html>");
        ui.add_col(11, 0, 1, 2, "<html><div align='center'>Taxa de Juro<br>(%) anual</div></html>");
        ui.add_col(12, 0, 1, 2, "<html><div align='center'>Outros<br>Encargos<br>(%) anual</div></html>");
        ui.add_col(13, 0, 1, 2, "<html><div align='center'>Co-Financiamento<br>BEI</div></html>");
        ui.add_col(14, 0, 1, 2, "Código Empréstimo");
        ui.add_col(15, 0, 9, 1, "Capital a Reembolsar");
        ui.add_col(15, 1, 1, 1, Integer.toString(ano));
        ui.add_col(16, 1, 1, 1, Integer.toString(ano + 1));
        ui.add_col(17, 1, 1, 1, Integer.toString(ano + 2));
        ui.add_col(18, 1, 1, 1, Integer.toString(ano + 3));
        ui.add_col(19, 1, 1, 1, Integer.toString(ano + 4));
        ui.add_col(20, 1, 1, 1, Integer.toString(ano + 5));
        ui.add_col(21, 1, 1, 1, Integer.toString(ano + 6));
        ui.add_col(22, 1, 1, 1, Integer.toString(ano + 7));
        ui.add_col(23, 1, 1, 1, "Remanescente");
        P.getJTable_Dividas().getTableHeader().setUI(ui);

    }

    /**
     * Runs on every cell edit: renumbers column 0, recomputes ano_fim and prazo when either date
     * changes, and then mirrors id and description columns. For each pair, a description is turned
     * into its id with lookup(1, v, 0) and an id into its description with lookup(0, v, 1). An
     * empty value clears the counterpart without a lookup.
     */
    @Override
    void on_update(String colname, int nRow, String v)
    {
        numerar(0);
        if (colname.equals("dt_ini") || colname.equals("dt_fim"))
        {
            calc_anos(nRow);
        }

        // Skipped while XML is being read or the page is being cleared, and only done once
        // DadosDivida exists and has started.
        if (!CBData.reading_xml && !CBData.clear_pg)
        {
            if (CBData.DadosDivida != null && CBData.DadosDivida.started)
            {
                // Copies the n_ordem of the edited row, which is not necessarily the selected row.
                CBData.DadosDivida.getByName("n_ordem").setStringValue(getColValue("n_ordem", nRow));
            }
        }

        if (colname.equals("tipo_divida_d"))
        {
            String tipo_divida = "";
            if (v.length() > 0)
            {
                tipo_divida = CTabelas.TipoDivida.lookup(1, v, 0);
            }
            setColValue("tipo_divida", nRow, tipo_divida);
        }
        if (colname.equals("tipo_divida"))
        {
            String tipo_divida_d = "";
            if (v.length() > 0)
            {
                tipo_divida_d = CTabelas.TipoDivida.lookup(0, v, 1);
            }
            setColValue("tipo_divida_d", nRow, tipo_divida_d);
        }

        if (colname.equals("tipo_passivo_d"))
        {
            String tipo_passivo = "";
            if (v.length() > 0)
            {
                tipo_passivo = CTabelas.TipoPassivo.lookup(1, v, 0);
            }
            setColValue("tipo_passivo", nRow, tipo_passivo);
        }
        if (colname.equals("tipo_passivo"))
        {
            String tipo_passivo_d = "";
            if (v.length() > 0)
            {
                tipo_passivo_d = CTabelas.TipoPassivo.lookup(0, v, 1);
            }
            setColValue("tipo_passivo_d", nRow, tipo_passivo_d);
        }

        if (colname.equals("banco_d"))
        {
            String banco = "";
            if (v.length() > 0)
            {
                banco = CTabelas.Bancos.lookup(1, v, 0);
            }
            setColValue("banco", nRow, banco);
        }
        if (colname.equals("banco"))
        {
            String banco_d = "";
            if (v.length() > 0)
            {
                banco_d = CTabelas.Bancos.lookup(0, v, 1);
            }
            setColValue("banco_d", nRow, banco_d);
        }

        if (colname.equals("fin_bei_d"))
        {
            String fin_bei = "";
            if (v.length() > 0)
            {
                fin_bei = CTabelas.SimNao.lookup(1, v, 0);
            }
            setColValue("fin_bei", nRow, fin_bei);
        }
        if (colname.equals("fin_bei"))
        {
            String fin_bei_d = "";
            if (v.length() > 0)
            {
                fin_bei_d = CTabelas.SimNao.lookup(0, v, 1);
            }
            setColValue("fin_bei_d", nRow, fin_bei_d);
        }

    }

    /**
     * Takes the first four characters of each date as its year. Example: dt_ini starting 2015 and
     * dt_fim starting 2022 give ano_fim 2022 and prazo 7. With only dt_fim set, prazo is cleared;
     * with dt_fim empty, both are cleared. Text shorter than four characters, or with non-digits
     * there, makes substring or Integer.parseInt throw.
     */
    private void calc_anos(int i)
    {
        String ini = getColValue("dt_ini", i);
        String fim = getColValue("dt_fim", i);
        String ano_fim = "";
        String prazo = "";

        if (!fim.equals(""))
        {
            int a_fim = Integer.parseInt(fim.substring(0, 4));
            if (!ini.equals(""))
            {
                int a_ini = Integer.parseInt(ini.substring(0, 4));
                prazo = String.valueOf((a_fim - a_ini));
            }
            ano_fim = String.valueOf(a_fim);
        }
        setColValue("ano_fim", i, ano_fim);
        setColValue("prazo", i, prazo);

        // Repaints so the derived ano_fim and prazo cells show at once.
        handler.j.repaint();

    }

    /**
     * The description area is editable only while the table's selection is a valid row index.
     */
    public void set_detalhe()
    {
        int nRow = P.getJTable_Dividas().getSelectedRow();
        if (nRow >= 0 && nRow < P.getJTable_Dividas().getRowCount())
        {
            P.getJTextArea_Descricao().setEditable(true);

        }
        else
        {
            P.getJTextArea_Descricao().setEditable(false);

        }
    }

    /**
     * For a valid row, copies its n_ordem into DadosDivida and its texto into the description
     * area; otherwise clears both. Unlike on_update, this method does not check DadosDivida for
     * null, so it must exist before any row change.
     */
    void altera_detalhe(int nRow)
    {

        if (nRow >= 0 && nRow < P.getJTable_Dividas().getRowCount())
        {
            CBData.DadosDivida.getByName("n_ordem").setStringValue(getColValue("n_ordem", nRow));
            P.getJTextArea_Descricao().setText(getColValue("texto", nRow));

        }
        else
        {
            CBData.DadosDivida.getByName("n_ordem").setStringValue("");
            P.getJTextArea_Descricao().setText("");
        }

        detalhe = nRow;
        set_detalhe();

    }

    void on_current_row()
    {
        // Actualiza o detalhe a partir da linha actualmente seleccionada (ver on_row).
        on_row(P.getJTable_Dividas().getSelectedRow());

    }

    /**
     * Fields are enabled and the detail is switched first, so DadosDivida.on_update2 runs with the
     * new n_ordem already set.
     */
    @Override
    void on_row(int nRow)
    {

        P.edit_fields(true);
        altera_detalhe(nRow);
        CBData.DadosDivida.on_update2();


    }

    /**
     * Clears the detail before the base class shifts rows, so it never points at a moved row. On
     * success it reloads from the new selection; on failure the detail stays cleared. on_add_row
     * and on_del_row follow the same order.
     */
    @Override
    public boolean on_ins_row()
    {
        altera_detalhe(-1);

        if (super.on_ins_row())
        {
            on_current_row();
            return true;
        }
        return false;
    }

    @Override
    public boolean on_add_row()
    {
        altera_detalhe(-1);
        if (super.on_add_row())
        {
            on_current_row();
            return true;
        }
        return false;
    }

    @Override
    public boolean on_del_row()
    {
        altera_detalhe(-1);
        if (super.on_del_row())
        {
            on_current_row();
            return true;
        }
        return false;
    }

    /**
     * Adds messages to the given group, or to a new one titled "Lista Dívidas" when it is null.
     * Returns the group unchanged before initialize has finished.
     */
    CHValid_Grp validar(CHValid_Grp err_list)
    {

        String titulo = "Lista Dívidas";

        if (err_list == null)
        {
            err_list = new CHValid_Grp(this, titulo);
        }

        if (!started)
        {
            return err_list;
        }

        String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";

        // VERRIFICA TOTAL DA CONTABILIDADE/EXECUCAO COM A SOMA DO MONTANTE EM DIVIDA:
        double total_div = _lib.to_double(CBData.CondFin.getColValue("val_p1", (CBData.CondFin.dados.size() - 1)));
        // The total is taken from val_p1 in the last row of CondFin and compared with the montante
        // sum using exact !=, with no tolerance.
        if (total_div != this.getSum("montante"))
        {
            err_list.add_msg(new CHValid_Msg("montante", "O TOTAL de Dívidas ("
                    + _lib.to_format(total_div)
                    + ") tem de ser igual à soma dos Montantes em dívida ("
                    + _lib.to_format(getSum("montante"))
                    + ")"));
        }


        for (int j = 0; j < dados.size(); j++)
        {
            // One character per column index 0 to 28; 'R' marks a required column. The base mask
            // requires tipo_divida_d, tipo_passivo_d, montante, dt_fim and texto. A fresh copy is
            // made for each row, so the additions below never carry over to the next row.
            StringBuffer mask = new StringBuffer("--R-R---R-R--------R---------");
            if (this.getColValue("tipo_divida", j).equals("01"))
            {
                mask.setCharAt(this.getColIndex("fin_bei_d"), 'R');
            }
            // Any non-empty type other than 04, 05 or 06 also requires institution, contracted
            // value, start date, grace period, rate and other charges. Example: type "04" keeps
            // only the base mask, while type "01" also requires fin_bei_d.
            if (!this.getColValue("tipo_divida", j).equals("") && !this.getColValue("tipo_divida", j).matches("04|05|06"))
            {
                mask.setCharAt(this.getColIndex("banco_d"), 'R');//Instituição Financeira
                mask.setCharAt(this.getColIndex("valor_ctr"), 'R');//Valor ctr
                mask.setCharAt(this.getColIndex("dt_ini"), 'R');// data in

                mask.setCharAt(this.getColIndex("carencia"), 'R');
                mask.setCharAt(this.getColIndex("taxa"), 'R');
                mask.setCharAt(this.getColIndex("outros"), 'R');
            }

            if (this.getColValue("fin_bei", j).equals("S"))
            {
                mask.setCharAt(this.getColIndex("codigo"), 'R');
            }

            // Each missing required cell the base class reports becomes one "incomplet" message,
            // built from its template.
            TabError[] e = this.isIncompletAll(j, mask.toString());
            for (int ii = 0; e != null && ii < e.length; ii++)
            {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
            }

            if (!this.isRowEmpty(j))// CHECK Montante > total em divida
            {
                String montante = getColValue("montante", j);
                // When montante is empty, total and acum both stay 0, so the repayment check below
                // passes even if year columns are filled.
                Double total = Double.valueOf(0);
                Double acum = Double.valueOf(0);
                if (!montante.equals(""))
                {
                    total = _lib.to_double(montante);
                    String valor_ctr = getColValue("valor_ctr", j);
                    if (!valor_ctr.equals("") && (_lib.to_double(montante) > _lib.to_double(valor_ctr)))
                    {
                        err_list.add_msg(new CHValid_Msg("montante", "Linha " + (j + 1) + ": o Montante em dívida tem que ser igual ou inferior ao Valor contratado"));
                    }
                    String val = "";
                    // Sums val_0 to val_7 and then val_rem. Example: montante 1000 with val_0 400,
                    // val_1 400 and val_rem 200 gives acum 1000 and no error.
                    for (int c = 0; c <= 7; c++)
                    {

                        val = getColValue("val_" + String.valueOf(c), j);
                        if (!val.equals(""))
                        {
                            acum += _lib.to_double(val);
                        }
                    }
                    val = getColValue("val_rem", j);
                    if (!val.equals(""))
                    {
                        acum += _lib.to_double(val);
                    }
                }
                // Double.equals compares the two sums exactly.
                if (!total.equals(acum))
                {
                    err_list.add_msg(new CHValid_Msg("montante", "Linha " + (j + 1) + ": o Montante em dívida tem que ser igual ao somatório do capital a reembolsar"));
                }

                String dt_ini = getColValue("dt_ini", j);
                String dt_fim = getColValue("dt_fim", j);
                if (!dt_ini.equals("") && !dt_fim.equals(""))
                {
                    // Compares the date strings lexicographically; equal dates are also reported.
                    if (dt_fim.compareTo(dt_ini) <= 0)
                    {
                        err_list.add_msg(new CHValid_Msg("dt_fim", "Linha " + (j + 1) + ": a data de fim do empréstimo tem que ser posterior à data de início"));
                    }


                }
                // Example: a texto of 501 characters with limite 500 is reported.
                if (!getColValue("texto", j).isEmpty() && getColValue("texto", j).length() > limite)  //Descrição do Financimento
                {
                    err_list.add_msg(new CHValid_Msg("texto", "Linha " + (j + 1) + ": Descrição do financimento - " + erro));
                }
                
                // Bank id 9999 raises a warning ('W') asking for the institution to be named in
                // the description.
                if (getColValue("banco", j).equals("9999"))// Instituiçao outros
                {
                    err_list.add_msg(new CHValid_Msg("texto", 'W',"Linha " + (j + 1) + ": Identificada a Instituição Financeira “" + CTabelas.Bancos.getDesign("9999") + 
                            "” deverá identificar essa entidade no campo “Descrição do Financiamento”"));
                }

            }
        }
        
        return err_list;
    }

    /**
     * When the id column of a pair is written, appends its description column as an extra element,
     * so both are exported. Every other tag adds nothing.
     */
    @Override
    String on_xml(String tag, int row, String v)
    {
        String s = "";

        if (tag.equals("tipo_divida"))
        {
            s += _lib.xml_encode("tipo_divida_d", getColValue("tipo_divida_d", row));
        }
        if (tag.equals("tipo_passivo"))
        {
            s += _lib.xml_encode("tipo_passivo_d", getColValue("tipo_passivo_d", row));
        }
        if (tag.equals("banco"))
        {
            s += _lib.xml_encode("banco_d", getColValue("banco_d", row));
        }
        if (tag.equals("fin_bei"))
        {
            s += _lib.xml_encode("fin_bei_d", getColValue("fin_bei_d", row));
        }
        return s;
    }
}
