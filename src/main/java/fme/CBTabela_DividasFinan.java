/*
 * Maintains the editable grid of financing loans on the "Financ" page: its thirty columns, a
 * two-row header labelled from the candidate year, derived end-year and term cells, and
 * cross-checks run at validation. The constructor fetches the page and builds everything only when
 * that page exists. Edits arrive through on_update, which keeps each code column and its
 * description column in step and recomputes years when a date changes. Row selection and row
 * insert, add or delete go through altera_detalhe, which pushes the row's order number into
 * CBData.DadosDividaFinan and its description into the page's text area. validar compares totals
 * with CBData.Finan and checks each row for completeness.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_DividasFinan extends CBTabela
{
	/**
	 * Page that owns the JTable, scroll pane and description area; when it is null the constructor
	 * returns before initialize, so cols and handler stay unset.
	 */
	Frame_Financ P;
	@Override
    public String    getPagina   () {return "Financ";}
    /**
     * Index of the row whose detail is shown; -1 means none. Only altera_detalhe sets it.
     */
    int detalhe      = -1;
    /**
     * Maximum length of the "texto" description; validar checks it and quotes it in its message.
     */
    int limite       = 500 ;
    /**
     * Combo editor that set_col_comboF returns for column 2, the financing-type description.
     */
    JComboBox cbo_tipo_divida;

    CBTabela_DividasFinan()
    {
        P = (Frame_Financ) fmeApp.Paginas.getPage("Financ");
        if (P == null) return;
        initialize();
    }

    void initialize()
    {
        tag = "DividasFinanc";
        // Column positions matter elsewhere: the handler calls below address columns by these
        // indexes, and the mask string in validar has one character per column, so any column
        // added or moved must be matched there.
        cols = new CHTabColModel[30];
        cols[ 0] = new CHTabColModel("n_ordem"     , "Nº"                       , true , false, true , null);
        cols[ 1] = new CHTabColModel("tipo_divida" , "Tipo de Financiamento (id)"               , true , true , false, null);
        cols[ 2] = new CHTabColModel("tipo_divida_d", "Tipo de Financiamento"          , false, true , true , null);
        cols[ 3] = new CHTabColModel("tipo_passivo" , "Passivo (id)" , false, true , false, null);
        cols[ 4] = new CHTabColModel("tipo_passivo_d", "Passivo", false, true , false, null);
        cols[ 5] = new CHTabColModel("banco"        , "Instituição financeira (id)"                  , true , true , false, null);
        cols[ 6] = new CHTabColModel("banco_d"      , "Instituição financeira"                            , false, true , true , null);
        cols[ 7] = new CHTabColModel("valor_ctr"    , "Valor contratado"                , true , true , true , CFLib.VLD_VALOR_0);
        cols[ 8] = new CHTabColModel("montante"     , "<html>Montante em dívida<br> a 31.12.2017</html>"                     , false, true , false, CFLib.VLD_VALOR_0);
        cols[ 9] = new CHTabColModel("dt_ini"       , "Data início"                            , true , true , true , CFLib.VLD_DATA);
        cols[10] = new CHTabColModel("dt_fim"       , "Data fim"                              , true , true , true , CFLib.VLD_DATA);
        cols[11] = new CHTabColModel("ano_fim"      , "Último ano"                     , true , false, true , CFLib.VLD_ANO);
        cols[12] = new CHTabColModel("prazo"        , "Prazo"                                , true , false, true , CFLib.VLD_NUM_0);
        cols[13] = new CHTabColModel("carencia"     , "<html>Prazo de<br>Carência<br>(anos)</html>"                  , true , true , true , CFLib.VLD_VALOR_0);
        cols[14] = new CHTabColModel("taxa"         , "Taxa de Juro (%) anual"                       , true , true , true , CFLib.VLD_PERC);
        cols[15] = new CHTabColModel("outros"       , "Outros<br>Encargos<br>(%) anual"                     , true , true , true , CFLib.VLD_PERC_0);
        cols[16] = new CHTabColModel("fin_bei"      , "Co-Financiamento BEI (id)"                    , true , true , false, null);
        cols[17] = new CHTabColModel("fin_bei_d"    , "<html>Co-Financiamento<br>BEI</html>"                         , false, true , true , null);
        cols[18] = new CHTabColModel("codigo"     , "Código Empréstimo"                     , true , true , true , null);
        cols[19] = new CHTabColModel("texto"        , "Descrição do financimento", true , false, false, null);
        cols[20] = new CHTabColModel("val_pago"     , "Já pago"                    , false, true , false, CFLib.VLD_VALOR_0);
        cols[21] = new CHTabColModel("val_0"        , "Ano 0"                      , true , true , true , CFLib.VLD_VALOR_0);
        cols[22] = new CHTabColModel("val_1"        , "Ano 1"                      , true , true , true , CFLib.VLD_VALOR_0);
        cols[23] = new CHTabColModel("val_2"        , "Ano 2"                      , true , true , true , CFLib.VLD_VALOR_0);
        cols[24] = new CHTabColModel("val_3"        , "Ano 3"                      , true , true , true , CFLib.VLD_VALOR_0);
        cols[25] = new CHTabColModel("val_4"        , "Ano 4"                      , true , true , true , CFLib.VLD_VALOR_0);
        cols[26] = new CHTabColModel("val_5"        , "Ano 5"                     , true , true , true , CFLib.VLD_VALOR_0);
        cols[27] = new CHTabColModel("val_6"        , "Ano 6"                       , true , true , true , CFLib.VLD_VALOR_0);
        cols[28] = new CHTabColModel("val_7"        , "Ano 7"                   , true , true , true , CFLib.VLD_VALOR_0);
        cols[29] = new CHTabColModel("val_rem"      , "Remanescente"               , true , true , true , CFLib.VLD_VALOR_0);

        init_dados(5);
        init_handler(P.getJTable_Dividas());
        P.getJTable_Dividas().addKeyListener(new TableKeyListener(this));
        // The width is copied from the scroll pane before any column is set up, because the
        // set_col_* calls below take their widths as fractions such as 0.055.
        handler.width = P.getJScrollPane_Dividas().getWidth();

        handler.set_col_text(0, 0.055, "C");
        // Only columns given a width here appear in the grid, thirteen before the year columns;
        // on_external_update numbers its header cells by that visible order, not by cols indexes.
        cbo_tipo_divida = handler.set_col_comboF(2, 0.21, null, null, 1, 0);
        // Bank descriptions come from CTabelas.Bancos; on_update maps the chosen text back to the
        // code in column 5.
        handler.set_col_comboS(6, 0.30, null, CTabelas.Bancos, 1, 250);
        handler.set_col_text(7, 0.15, "R");
        handler.set_col_text(9, 0.11, "C");
        handler.set_col_text(10, 0.11, "C");
        handler.set_col_text(11, 0.1, "C");
        handler.set_col_text(12, 0.08, "C");
        handler.set_col_text(13, 0.1, "R");
        handler.set_col_text(14, 0.1, "R");
        handler.set_col_text(15, 0.1, "R");
        // Yes/no choice for EIB co-financing, from CTabelas.SimNao; the code kept in fin_bei
        // decides in validar whether "codigo" is required.
        handler.set_col_comboS(17, 0.15, null, CTabelas.SimNao, 1, 0);
        handler.set_col_text(18, 0.2, null);

        // Nine amount columns, val_0 to val_7 and val_rem, sit under the "Capital a reembolsar"
        // group that on_external_update builds.
        handler.set_col_text(21, 0.15, "R");
        handler.set_col_text(22, 0.15, "R");
        handler.set_col_text(23, 0.15, "R");
        handler.set_col_text(24, 0.15, "R");
        handler.set_col_text(25, 0.15, "R");
        handler.set_col_text(26, 0.15, "R");
        handler.set_col_text(27, 0.15, "R");
        handler.set_col_text(28, 0.15, "R");
        handler.set_col_text(29, 0.15, "R");
        // Registers the table with the candidate-year parameter; on_external_update reads that
        // year to label the year columns.
        CBData.Params.bind_ano_cand_update(this);
        set_detalhe();

        // Set only after all setup; validar returns its list unchanged while this is false.
        started = true;
    }
    
    /**
     * Restricts TipoDividaF1 to entries whose column 2 is "F", fills the combo, then reselects the
     * row's current code. The combo index is the table index plus one: a code found at index 0
     * selects item 1. An empty code, or one not found, leaves the selection as population left it.
     */
    void _filter_populate_tipo_dividas(SteppedComboBox cboTipos, int row) {
        String tipo_divida = getColValue("tipo_divida", row);
        CTabelas.TipoDividaF1.set_filter(2, "F");
        CTabelas.TipoDividaF1._populateComboBox(cboTipos, 1);
        if(tipo_divida.length() > 0) {
            int n = CTabelas.TipoDividaF1.getIndexFromCode(tipo_divida);
            if(n >= 0) cboTipos.setSelectedIndex(n + 1);
        }
    }

    @Override
    public void on_external_update(String tag)
    {
            // The year is stored as a double and truncated to an int for the labels.
            int     ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
            int i = 0;
            // The header is rebuilt from scratch on every call, with two header rows.
            ui = new GroupableTableHeaderUI();
            ui.setH(2, P.getJTable_Dividas());
            // Each of the first thirteen cells spans both rows (row 0, height 2) and i advances
            // past it, ending at 13.
            ui.add_col(   i, 0, 1, 2, "Nº"                                                                  );   i++;
            ui.add_col(   i, 0, 1, 2, "Tipo de Financiamento"                                               );   i++;
            ui.add_col(   i, 0, 1, 2, "Instituição financeira"                                                     );   i++;
            ui.add_col(   i, 0, 1, 2, "<html><div align='center'>Valor contratado/<br>a contratar</div></html>"          );   i++;
            ui.add_col(   i, 0, 1, 2, "Data início"                                                         );   i++;
            ui.add_col(   i, 0, 1, 2, "Data fim"                                                            );   i++;
            ui.add_col(   i, 0, 1, 2, "Último ano"                                                              );   i++;
            ui.add_col(   i, 0, 1, 2, "Prazo"                                                                );   i++;
            ui.add_col(   i, 0, 1, 2, "<html><div align='center'>Prazo de<br>Carência<br>(anos)</div></html>"                     );   i++;
            ui.add_col(   i, 0, 1, 2, "<html><div align='center'>Taxa de Juro<br>(%) anual</div></html>"                       );   i++;
            ui.add_col(   i, 0, 1, 2, "<html><div align='center'>Outros<br>Encargos<br>(%) anual</div></html>"           );   i++;
            ui.add_col(   i, 0, 1, 2, "<html><div align='center'>Co-Financiamento<br>BEI</div></html>"                            );   i++;
            ui.add_col(   i, 0, 1, 2, "Código Empréstimo"                                               );   i++;
            // Group label in row 0 spanning nine columns from position 13; i is not advanced, so
            // the first year label shares position 13 in row 1. With ano 2024 the labels run 2024
            // to 2031, then "Remanescente".
            ui.add_col(   i, 0, 9, 1, "Capital a reembolsar");
            ui.add_col(   i, 1, 1, 1, Integer.toString(ano  ));                                                            
            i++;
            ui.add_col(   i, 1, 1, 1, Integer.toString(ano+1));
            i++;
            ui.add_col(   i, 1, 1, 1,  Integer.toString(ano+2));
            i++;
            ui.add_col(   i, 1, 1, 1,  Integer.toString(ano+3));
            i++;
            ui.add_col(   i, 1, 1, 1,  Integer.toString(ano+4));
            i++;
            ui.add_col(   i, 1, 1, 1,  Integer.toString(ano+5));
            i++;
            ui.add_col(   i, 1, 1, 1,  Integer.toString(ano+6));
            i++;
            ui.add_col(   i, 1, 1, 1,  Integer.toString(ano+7));

            i++;
            ui.add_col(  i, 1, 1, 1, "Remanescente");
            P.getJTable_Dividas().getTableHeader().setUI(ui);

        
    }

    void on_update(String colname, int nRow, String v)
    {
        // Runs on every edit, whatever column changed, before the column-specific syncing below.
        numerar(0);
        if (colname.equals("dt_ini") || colname.equals("dt_fim")) calc_anos(nRow);
       
        // Each pair of blocks keeps a code column and its description column in step: lookup(1, v,
        // 0) finds v in column 1 and returns column 0, and lookup(0, v, 1) goes the other way. An
        // empty value clears the partner column.
        if (colname.equals("tipo_divida_d"))
        {
            String tipo_divida = "";
            if (v.length() > 0) tipo_divida = CTabelas.TipoDivida.lookup(1, v, 0);
            setColValue("tipo_divida", nRow, tipo_divida);
        }
        
        if (colname.equals("tipo_divida"))
        {
            String tipo_divida_d = "";
            if (v.length() > 0) tipo_divida_d = CTabelas.TipoDivida.lookup(0, v, 1);
            setColValue("tipo_divida_d", nRow, tipo_divida_d);
        }
        if (colname.equals("tipo_passivo_d"))
        {
            String tipo_passivo = "";
            if (v.length() > 0) tipo_passivo = CTabelas.TipoPassivo.lookup(1, v, 0);
            setColValue("tipo_passivo", nRow, tipo_passivo);
        }
        
        if (colname.equals("tipo_passivo"))
        {
            String tipo_passivo_d = "";
            if (v.length() > 0) tipo_passivo_d = CTabelas.TipoPassivo.lookup(0, v, 1);
            setColValue("tipo_passivo_d", nRow, tipo_passivo_d);
        }
        
        if (colname.equals("banco_d"))
        {
            String banco = "";
            if (v.length() > 0) banco = CTabelas.Bancos.lookup(1, v, 0);
            setColValue("banco", nRow, banco);
        }
        
        if (colname.equals("banco"))
        {
            String banco_d = "";
            if (v.length() > 0) banco_d = CTabelas.Bancos.lookup(0, v, 1);
            setColValue("banco_d", nRow, banco_d);
        }
                
        if (colname.equals("fin_bei_d"))
        {
            String fin_bei = "";
            if (v.length() > 0) fin_bei = CTabelas.SimNao.lookup(1, v, 0);
            setColValue("fin_bei", nRow, fin_bei);
        }
        
        if (colname.equals("fin_bei"))
        {
            String fin_bei_d = "";
            if (v.length() > 0) fin_bei_d = CTabelas.SimNao.lookup(0, v, 1);
            setColValue("fin_bei_d", nRow, fin_bei_d);
        }
        
        // The order number is pushed only during interactive edits: not while XML is being read,
        // not while the page is being cleared, and only once DadosDividaFinan exists and has
        // started.
        if (!CBData.reading_xml && !CBData.clear_pg && CBData.DadosDividaFinan != null && CBData.DadosDividaFinan.started)
        {
           CBData.DadosDividaFinan.getByName("n_ordem").setStringValue(getColValue("n_ordem", nRow));
       }
    }

  
 
    /**
     * Reads the year as the first four characters of each date and ignores month and day: dt_ini
     * "2023-05-01" and dt_fim "2030-12-31" give ano_fim 2030 and prazo 7. If either date is empty,
     * both derived cells are cleared. A date that does not start with four digits makes substring
     * or parseInt throw.
     */
    private void calc_anos(int i)
    {
       String ini = getColValue("dt_ini", i);
       String fim = getColValue("dt_fim", i);
       String ano_fim = ""; 
       String prazo = "";
       if (!ini.equals("") && !fim.equals("")) {
           int a_ini = Integer.parseInt(ini.substring(0, 4));
           int a_fim = Integer.parseInt(fim.substring(0, 4));
           ano_fim = String.valueOf(a_fim);
           prazo = String.valueOf(a_fim - a_ini);
       }
       setColValue("ano_fim", i, ano_fim);
       setColValue("prazo", i, prazo);
       // Repaints so the derived cells show at once.
       handler.j.repaint();
    }
    
    /**
     * Empty body; it runs at the end of initialize and after each altera_detalhe.
     */
    public void set_detalhe()
    {
    }

    /**
     * For a valid row, copies its order number into DadosDividaFinan and its text into the
     * description area. Any other index, including -1, clears both, and the index is still stored
     * in detalhe.
     */
    void altera_detalhe(int nRow)
    {
        if (nRow >= 0 && nRow < P.getJTable_Dividas().getRowCount())
        {
            CBData.DadosDividaFinan.getByName("n_ordem").setStringValue(getColValue("n_ordem", nRow));                        
            P.getJTextArea_Descricao().setText(getColValue("texto", nRow));
        } else
        {
            CBData.DadosDividaFinan.getByName("n_ordem").setStringValue("");
            P.getJTextArea_Descricao().setText("");
        }
        detalhe = nRow;
        set_detalhe();

    }

    void on_current_row()
    {
        // getSelectedRow gives -1 when nothing is selected, and altera_detalhe then clears the
        // detail.
        on_row(P.getJTable_Dividas().getSelectedRow());
    }

    @Override
    void on_row(int nRow)
    {
        // The detail is switched before on_update2 runs, so DadosDividaFinan sees the new row's
        // order number.
        P.edit_fields(true);
        altera_detalhe(nRow);
        CBData.DadosDividaFinan.on_update2();
    }

    public boolean on_ins_row()
    {
        // The detail is cleared before the base class changes the rows and is re-bound to the
        // selected row only on success; after a failure it stays cleared. on_add_row and
        // on_del_row follow the same pattern.
        altera_detalhe(-1);
        if (super.on_ins_row())
        {
            on_current_row();
            return true;
        } else
            return false;
    }

    public boolean on_add_row()
    {
        altera_detalhe(-1);
        if (super.on_add_row())
        {
            on_current_row();
            return true;
        } else
            return false;
    }

    public boolean on_del_row()
    {
        altera_detalhe(-1);
        if (super.on_del_row())
        {
            on_current_row();
            return true;
        } else
            return false;
    }

    CHValid_Grp validar( CHValid_Grp err_list)
    {
       String titulo = "Lista de principais Financiamentos";
       // A new group is created when none is passed in, so the caller may pass an existing list to
       // collect messages from several tables.
       if (err_list == null) err_list = new CHValid_Grp(this, titulo);
       if (!started) return err_list;

       // Totals of financing-structure rows 0401, 0402 and 0405 are matched against contracted
       // values of types 01, 02 and 03. The check runs only when the structure total is positive
       // and uses exact double equality: 100000 against rows of 60000 and 40000 passes.
       double tt_fin_0401    = CBData.Finan.getSumIf("total"   , "rubrica", "0401");
       String lbl_fin_0401   = CBData.Finan.lookup("rubrica", "0401", "rubrica_d").trim();
       double tt_fin_0402    = CBData.Finan.getSumIf("total"   , "rubrica", "0402");
       String lbl_fin_0402   = CBData.Finan.lookup("rubrica", "0402", "rubrica_d").trim();
       double tt_fin_0405    = CBData.Finan.getSumIf("total"   , "rubrica", "0405");
       String lbl_fin_0405   = CBData.Finan.lookup("rubrica", "0405", "rubrica_d").trim();

       double tt_div_01 = getSumIf("valor_ctr", "tipo_divida","01");
       double tt_div_02 = getSumIf("valor_ctr", "tipo_divida","02");
       double tt_div_03 = getSumIf("valor_ctr", "tipo_divida","03");

       if (tt_fin_0401 > 0 && tt_fin_0401 != tt_div_01) err_list.add_msg(new CHValid_Msg("texto_forn", "O valor registado na Estrutura de Financiamento relativa a “" + lbl_fin_0401 + "” (" + _lib.to_format(tt_fin_0401) + ") não confere com o total dos valores contratados nos quadros de pressupostos (" + _lib.to_format(tt_div_01) + ")"));
       if (tt_fin_0402 > 0 && tt_fin_0402 != tt_div_02) err_list.add_msg(new CHValid_Msg("texto_forn", "O valor registado na Estrutura de Financiamento relativa a “" + lbl_fin_0402 + "” (" + _lib.to_format(tt_fin_0402) + ") não confere com o total dos valores contratados nos quadros de pressupostos (" + _lib.to_format(tt_div_02) + ")"));
       if (tt_fin_0405 > 0 && tt_fin_0405 != tt_div_03) err_list.add_msg(new CHValid_Msg("texto_forn", "O valor registado na Estrutura de Financiamento relativa a “" + lbl_fin_0405 + "” (" + _lib.to_format(tt_fin_0405) + ") não confere com o total dos valores contratados nos quadros de pressupostos (" + _lib.to_format(tt_div_03) + ")"));
       String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";
       
       // The completeness checks below run on every row, empty or not; the value checks run only
       // on non-empty rows.
       for (int j = 0; j < dados.size(); j++)
       {          
          // 'R' marks the columns required for this row
          StringBuffer mask = new StringBuffer("--R---------------------------");
          // Type 01 also requires the EIB answer.
          if (getColValue("tipo_divida", j).equals("01"))                                                           { mask.setCharAt(getColIndex("fin_bei_d"), 'R');   }

          // matches tests the whole string, so any non-empty type other than exactly 04, 05 or 06
          // requires bank, amount, dates, grace, rate and other charges.
          if (!getColValue("tipo_divida", j).equals("") && !getColValue("tipo_divida", j).matches("04|05|06"))     { mask.setCharAt(getColIndex("banco_d"), 'R'); 
                                                                                                                    mask.setCharAt(getColIndex("valor_ctr"), 'R'); 
                                                                                                                    mask.setCharAt(getColIndex("dt_ini"), 'R'); 
                                                                                                                    mask.setCharAt(getColIndex("dt_fim"), 'R'); 
                                                                                                                    mask.setCharAt(getColIndex("carencia"), 'R'); 
                                                                                                                    mask.setCharAt(getColIndex("taxa"), 'R');
                                                                                                                    mask.setCharAt(getColIndex("outros"), 'R');}
          // The description is required on every row, whatever its type.
          mask.setCharAt(getColIndex("texto"), 'R');                                                                                   
          // EIB co-financing set to "S" requires the loan code.
          if (getColValue("fin_bei", j).equals("S"))                                                                { mask.setCharAt(getColIndex("codigo"), 'R');      } 
          
          // isIncompletAll returns null or one error per missing required column, each turned into
          // an "incomplet" message.
          TabError[] e = isIncompletAll(j, mask.toString());                  for (int ii = 0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
          
          if (!isRowEmpty(j))
          {
             // valor_ctr must equal val_0..val_7 plus val_rem, with empty cells skipped and
             // Double.equals comparing exactly: 1000 against 400 and 600 passes.
             Double total = _lib.to_double(getColValue("valor_ctr", j));
             Double acum = 0.0;
             String val = "";
             for (int c = 0; c <= 7; c++)
             {
                val = getColValue("val_" + String.valueOf(c), j);
                if (!val.equals("")) acum += _lib.to_double(val);
             }
             val = getColValue("val_rem", j);
             if (!val.equals("")) acum += _lib.to_double(val);
             if (!total.equals(acum))
                err_list.add_msg(new CHValid_Msg("montante", "Linha " + (j + 1) + ": o Valor contratado tem que ser igual ao somatório do capital a reembolsar"));
             String dt_ini = getColValue("dt_ini", j),
                    dt_fim = getColValue("dt_fim", j);
             // Dates are compared as strings, which orders them correctly only for a year-first
             // format; an end date equal to the start date is also reported.
             if (!dt_ini.equals("") && !dt_fim.equals("") && dt_fim.compareTo(dt_ini) <= 0)
                               err_list.add_msg(new CHValid_Msg("dt_fim", "Linha " + (j + 1) + ": a data de fim do empréstimo tem que ser posterior à data de início"));
             // Texts longer than limite characters (500) are reported with the erro message built
             // above.
             if (!getColValue("texto", j).isEmpty() && getColValue("texto", j).length()> limite)        err_list.add_msg(new CHValid_Msg("texto", "Linha " + (j + 1) + ": Descrição do financimento - " + erro));
             // Bank code 9999 raises a warning ('W'), not an error, asking for the entity to be
             // named in the description.
             if (getColValue("banco", j).equals("9999") )                                               err_list.add_msg(new CHValid_Msg("texto", 'W', "Linha "+(j + 1)+": Identificada a IC “"+CTabelas.Bancos.getDesign("9999")+"” deverá identificar essa entidade no campo “Descrição do Financiamento”"));
          }
       }
       return err_list;
    }

    /**
     * When the tag is one of the code columns, returns an extra XML element with its description
     * column from the same row. For any other tag it returns an empty string.
     */
    String on_xml(String tag, int row, String v)
    {
        String s = "";
        if (tag.equals("tipo_divida")) s += (_lib.xml_encode("tipo_divida_d", getColValue("tipo_divida_d", row)));
        if (tag.equals("tipo_passivo")) s += (_lib.xml_encode("tipo_passivo_d", getColValue("tipo_passivo_d", row)));

        if (tag.equals("banco"))    s += (_lib.xml_encode("banco_d", getColValue("banco_d", row)));
        if (tag.equals("fin_bei"))  s += (_lib.xml_encode("fin_bei_d", getColValue("fin_bei_d", row)));
        return s;
    }
}
