package fme;

/**
 * Table of the eight fixed Circular Economy scopes, ids "a" to "h". Each choice column is stored
 * as an id column plus a description column, and on_update keeps each pair in step.
 */
class CBTabela_EconomiaCircular extends CBTabela
{
   boolean upd = false;
   @Override
   public String getPagina()
   {
      return "EconomiaCircular";
   }

   Frame_EconomiaCircular P;
   int tab_index = 0;
   public SteppedComboBox cboInvs = null;

   int limite = 500;
   int detalhe = -1;

// *******************
// **** construct ****
// *******************

   CBTabela_EconomiaCircular()
   {
      // If the page is not found, initialize is skipped and cols, handler and the fixed rows stay
      // unset.
      P = (Frame_EconomiaCircular) fmeApp.Paginas.getPage("EconomiaCircular");
      if (P == null) return;
      initialize();
   }

   void initialize()
   {
      tag = "EconomiaCircular";
      force_xml = true;

      // Fourteen columns. Their order matters: isCellEditable locks every index from n_inv onward,
      // and getMask uses one character per index.
      cols = new CHTabColModel[14];

      // INICIALIZAR AS COLUNAS
      cols[0] = new CHTabColModel("ambito", "Âmbitos da Economia Circular (id)", true, false, true, null);
      cols[1] = new CHTabColModel("ambito_d", "Âmbitos da Economia Circular", true, false, true, null);

      cols[2] = new CHTabColModel("na_empresa", "Existe na empresa (id)", true, true, false, null);
      cols[3] = new CHTabColModel("na_empresa_d", "Existe na empresa?", false, true, true, null);

      cols[4] = new CHTabColModel("no_proj", "Contemplado no projeto? (id)", true, true, false, null);
      cols[5] = new CHTabColModel("no_proj_d", "Contemplado no projeto?", false, true, true, null);

      cols[6] = new CHTabColModel("n_inv", "Nº da Rubrica de Investimento", true, true, true, null);

      cols[7] = new CHTabColModel("inovacao", "Tipo de Atividade de Inovação (id)", true, true, false, null);
      cols[8] = new CHTabColModel("inovacao_d", "Tipo de Atividade<br>de Inovação", false, false, true, null);

      cols[9] = new CHTabColModel("indicador", "Indicador principal de redução ao nível de (id)", true, true, false, null);
      cols[10] = new CHTabColModel("indicador_d", "Indicador principal de redução ao nível de", false, true, true, null);

      cols[11] = new CHTabColModel("sit_pre", "Situação Pré-Projeto", true, true, true, CFLib.VLD_NUM_0);
      cols[12] = new CHTabColModel("sit_pos", "Meta a<br>atingir no<br>Pós-Projeto", true, true, true, CFLib.VLD_NUM_0);

      cols[13] = new CHTabColModel("texto", "Fundamentação", true, true, false, null);

      // One row per scope. These rows are filled below, and Clear must fill them the same way.
      init_dados(8);
      init_handler(P.getJTable_EconomiaCircular());
      P.getJTable_EconomiaCircular().addKeyListener(new TableKeyListener(this));

      // CABECALHOS DE GRUPO DE COLUNAS

      handler.width = P.getJScrollPane_EconomiaCircular().getWidth() - 20;

      ui = new GroupableTableHeaderUI();
      ui.setH(1, P.getJTable_EconomiaCircular());

      // Header positions count only the columns shown, so they run 0 to 8. The set_col_* calls
      // below use model indexes instead, such as 3 for na_empresa_d.
      ui.add_col(0, 0, 2, 1, "<html><div style='text-align:center'>Âmbito da Economia Circular</div></html>");
      ui.add_col(2, 0, 1, 1, "<html><div style='text-align:center'>Existe na<br>empresa?</div></html>");
      ui.add_col(3, 0, 1, 1, "<html><div style='text-align:center'>Contemplado<br>no projeto?</div></html>");
      ui.add_col(4, 0, 1, 1, "<html><div style='text-align:center'>Nº da Rubrica<br>de Investimento</div></html>");
      ui.add_col(5, 0, 1, 1, "<html><div style='text-align:center'>Tipo de<br>Atividade<br>de Inovação</div></html>");
      ui.add_col(6, 0, 1, 1, "<html><div style='text-align:center'>Indicador principal de<br>redução ao nível de</div></html>");
      ui.add_col(7, 0, 1, 1, "<html><div style='text-align:center'>Situação<br>Pré-Projeto</div></html>");
      ui.add_col(8, 0, 1, 1, "<html><div style='text-align:center'>Meta a<br>atingir no<br>Pós-Projeto</div></html>");

      P.getJTable_EconomiaCircular().getTableHeader().setUI(ui);

      // DEFINIÇÃO DAS ÁREAS DAS COLUNAS

      handler.set_col_text(0, 0.040, "C");
      handler.set_col_text(1, 0.470, null);

      handler.set_col_comboS(3, 0.110, null, CTabelas.SimNao, 1, 0);
      handler.set_col_comboS(5, 0.120, null, CTabelas.SimNao, 1, 0);

      // The returned combo is kept so the investment table client below can refresh its list.
      cboInvs = handler.set_col_comboD(6, 0.128, "C", CTabelas.Invs, 1, 200);

      handler.set_col_comboS(8, 0.128, null, CTabelas.TipoInovacao, 1, 0);

      handler.set_col_comboS(10, 0.200, null, CTabelas.IndicEnergetico, 1, 0);

      handler.set_col_text(11, 0.110, "C");
      handler.set_col_text(12, 0.110, "C");

      // INICIAR A TABELA
      dados.elementAt(0)[0] = "a";
      dados.elementAt(1)[0] = "b";
      dados.elementAt(2)[0] = "c";
      dados.elementAt(3)[0] = "d";
      dados.elementAt(4)[0] = "e";
      dados.elementAt(5)[0] = "f";
      dados.elementAt(6)[0] = "g";
      dados.elementAt(7)[0] = "h";
      dados.elementAt(0)[1] = "Eco-design de processos e produtos";
      dados.elementAt(1)[1] = "Eco-eficiência";
      dados.elementAt(2)[1] = "Eficiência energética";
      dados.elementAt(3)[1] = "Eco-inovação";
      dados.elementAt(4)[1] = "Simbioses industriais";
      dados.elementAt(5)[1] = "Extensão do ciclo de vida dos produtos";
      dados.elementAt(6)[1] = "Valorização de subprodutos e resíduos";
      dados.elementAt(7)[1] = "Novos modelos de negócio, desmaterialização e transformação digital";

      // AS COMBOS DOS INVS DEPENDEM DA TABELA DE QUADRO DE INVESTIMENTO
      CBData.QInv.addClient(this, "n_inv", cboInvs, " no Quadro de Economia Circular");

      // started must be true before set_detalhe so the detail panel reflects the initial
      // selection.
      started = true;
      set_detalhe();
   }

// ********************
// **** programmer ****
// ********************

   @Override
   public void Clear()
   {
      super.Clear();

      // super.Clear empties the rows, so the eight scope ids and labels are written again to match
      // initialize.
      init_dados(8);

      dados.elementAt(0)[0] = "a";
      dados.elementAt(1)[0] = "b";
      dados.elementAt(2)[0] = "c";
      dados.elementAt(3)[0] = "d";
      dados.elementAt(4)[0] = "e";
      dados.elementAt(5)[0] = "f";
      dados.elementAt(6)[0] = "g";
      dados.elementAt(7)[0] = "h";
      dados.elementAt(0)[1] = "Eco-design de processos e produtos";
      dados.elementAt(1)[1] = "Eco-eficiência";
      dados.elementAt(2)[1] = "Eficiência energética";
      dados.elementAt(3)[1] = "Eco-inovação";
      dados.elementAt(4)[1] = "Simbioses industriais";
      dados.elementAt(5)[1] = "Extensão do ciclo de vida dos produtos";
      dados.elementAt(6)[1] = "Valorização de subprodutos e resíduos";
      dados.elementAt(7)[1] = "Novos modelos de negócio, desmaterialização e transformação digital";

      handler.j.revalidate();
      handler.j.repaint();
   }

   boolean isCellEditable(int i, int j)
   {
      String no_proj = getColValue("no_proj", i);

      // se não estiver no projeto, as colunas a partir do investimento ficam bloqueadas.
      if (j >= getColIndex("n_inv") && !no_proj.equals("S")) return false;

      return cols[j].editable;
   }

   public void set_detalhe()
   {
      int nRow = P.getJTable_EconomiaCircular().getSelectedRow();
      // With no valid selection, the description is blanked and the text area becomes read-only.
      if (nRow < 0 || nRow >= P.getJTable_EconomiaCircular().getRowCount())
      {
         P.setDescricao("");
         P.getjTextArea_Txt().setEditable(false);

         return;
      }

      // so mostra a descrição e autoriza a edição do texto se estiver no projeto
      if (getColValue("no_proj", nRow).equals("S"))
      {
         String n_inv = getColValue("n_inv", nRow);

         // acrescentar o número do investimento
         if (n_inv.length() > 0) n_inv = " - Investimento nº " + n_inv;

         // For example, "<strong>a) Eco-design de processos e produtos</strong> - Investimento nº
         // 3".
         P.setDescricao("<strong>" + getColValue("ambito", nRow) + ") " + getColValue("ambito_d", nRow) + "</strong>" + n_inv);
         P.getjTextArea_Txt().setEditable(true);
      }
      else
      {
         P.setDescricao("");
         P.getjTextArea_Txt().setEditable(false);
      }
   }

   public void after_update()
   {
      set_detalhe();
      handler.j.repaint();
   }

   void on_current_row() { on_row(P.getJTable_EconomiaCircular().getSelectedRow()); }

   @Override
   void on_row(int nRow)
   {
      // The text area is reloaded only when the row changes, so moving within the same row does
      // not overwrite text being typed.
      if (nRow != detalhe) altera_detalhe(nRow);

      CBData.EconomiaCircularTxt.on_update2();
   }

   void altera_detalhe(int nRow)
   {
      // Out-of-range rows, including -1, empty the text area.
      if (nRow >= 0 && nRow < P.getJTable_EconomiaCircular().getRowCount()) P.getjTextArea_Txt().setText(getColValue("texto", nRow));
      else P.getjTextArea_Txt().setText("");

      detalhe = nRow;
      after_update();
   }

   @Override
   public boolean on_ins_row()   { altera_detalhe(-1); if (super.on_ins_row()) { on_current_row(); return true; } return false; }
   @Override
   public boolean on_add_row()   { altera_detalhe(-1); if (super.on_add_row()) { on_current_row(); return true; } return false; }

   @Override
   boolean on_del_row()
   {
      // termina a edição das celulas
      handler.stop_editing();

      // recolhe linha seleccionada
      int n = handler.j.getSelectedRow();
      // Deleting the last remaining row of a scope is refused. With no selection, the call goes
      // straight to on_del_row(false).
      if (n >= 0)
      {
         // verificar se apagar fica sem registos para o mesmo ambito
         String ambito = getColValue("ambito", n);

         // contar quantas linhas existem para o mesmo ambito
         int count = 0;
         for (int i = 0; i < dados.size(); i++)
            if (getColValue("ambito", i).equals(ambito)) count++;

         // se não sobrar pelo menos 1 linha por ambito sai
         if (count <= 1) return false;
      }

      altera_detalhe(-1);
      return on_del_row(false);
   }

   @Override
   boolean on_copy_row()
   {
      // termina a edição das celulas
      handler.stop_editing();

      // recolhe linha seleccionada
      int n = handler.j.getSelectedRow();
      // Only works with a selected row. The copy goes directly below it.
      if (n >= 0)
      {
         // cria uma linha a seguir
         ins_row_at(n + 1, false);
         String [] col_ = dados.elementAt(n);
         // A fresh array is made so the two rows do not share one String[].
         String [] col  = new String[cols.length];

         // copia dados
         for (int j = 0; j < cols.length; j++) col[j] = col_[j];
         dados.setElementAt(col, n + 1);

         // limpar campo que não se copia
         setColValue("n_inv", n + 1, "");            on_update("n_inv", n + 1, "");

         // refrescar
         handler.j.revalidate();
         handler.j.repaint();

         return true;
      }

      // copia não foi efectuada.
      return false;
   }

   @Override
   void on_update(String colname, int nRow, String v)
   {
      // SE MUDARMOS O CAMPO EXISTE NA EMPRESA AFIRMATIVO OU NEGATIVO
      // TEMOS DE REFRESCAR AS RESTANTES LINHAS DO MESMO AMBITO
      if (colname.equals("na_empresa_d"))
      {
         // descodificar simnao
         String na_empresa = "";
         // SimNao maps column 1 (description) to column 0 (id). Empty input stays empty.
         if (v.length() > 0) na_empresa = CTabelas.SimNao.lookup(1, v, 0);

         // guardar em 'na_empresa'
         setColValue("na_empresa", nRow, na_empresa);

         // actualizar os restantes do mesmo grupo
         String ambito = getColValue("ambito", nRow);

         // escrever 'na_empresa'
         for (int i = 0; i < dados.size(); i++)
            if (i != nRow && getColValue("ambito", i).equals(ambito))
            {
               setColValue("na_empresa", i, na_empresa);
               // This only fills na_empresa_d in the other row. It does not enter the na_empresa_d
               // branch, so the propagation does not loop.
               this.on_update("na_empresa", i, na_empresa);
            }
      }

      // SE MUDARMOS O CAMPO EXISTE NA EMPRESA ID ACTUALIZAR DESCRITIVO
      if (colname.equals("na_empresa"))
      {
         // descodificar simnao
         String na_empresa_d = "";
         // The reverse lookup, id to description, keeps the displayed text in step when the id is
         // set directly or by propagation.
         if  (v.length() > 0) na_empresa_d = CTabelas.SimNao.lookup(0, v, 1);

         // guardar em 'na_empresa_d'
         setColValue("na_empresa_d", nRow, na_empresa_d);
      }

      // SE MUDARMOS O CAMPO INDICADOR ACTUALIZAR DESCRITIVO
      if (colname.equals("indicador"))
      {
         // descodificar indicador
         String indicador_d = "";
         if  (v.length() > 0) indicador_d = CTabelas.IndicEnergetico.lookup(0, v, 1);

         // guardar em 'indicador_d'
         setColValue("indicador_d", nRow, indicador_d);
      }

      // SE MUDARMOS O CAMPO INDICADOR DESCRITIVO ACTUALIZAR ID
      if (colname.equals("indicador_d"))
      {
         // descodificar indicador
         String indicador = "";
         if  (v.length() > 0) indicador = CTabelas.IndicEnergetico.lookup(1, v, 0);

         // guardar em 'indicador'
         setColValue("indicador", nRow, indicador);
      }

      // SE MUDARMOS O CAMPO CONTEMPLADO NO PROJETO AFIRMATIVO OU NEGATIVO
      if (colname.equals("no_proj_d"))
      {
         // descodificar simnao
         String no_proj = "";
         // A "N" answer clears this row's project fields. The same answer is then copied to every
         // other row of the scope.
         if (v.length() > 0) no_proj = CTabelas.SimNao.lookup(1, v, 0);

         // guardar em 'no_proj'
         setColValue("no_proj", nRow, no_proj);

         // se negativo limpar o inv desta linha
         if (no_proj.equals("N"))
         {
            // on_update also clears inovacao and inovacao_d for this row.
            setColValue("n_inv", nRow, ""); on_update("n_inv", nRow, "");

            setColValue("sit_pre", nRow, "");
            setColValue("sit_pos", nRow, "");
            setColValue("indicador", nRow, "");     setColValue("indicador_d", nRow, "");
            setColValue("texto", nRow, "");
         }

         // actualizar os restantes do mesmo grupo
         String ambito = getColValue("ambito", nRow);

         // escrever 'no_proj'
         for (int i = 0; i < dados.size(); i++)
            if (i != nRow && getColValue("ambito", i).equals(ambito))
            {
               setColValue("no_proj", i, no_proj);
               // This only refreshes no_proj_d in the other row and does not re-enter the
               // no_proj_d branch.
               this.on_update("no_proj", i, no_proj);

               // limpar o inv da linha respectiva
               if (no_proj.equals("N")) { setColValue("n_inv", i, ""); this.on_update("n_inv", i, ""); }
            }
      }

      // SE MUDARMOS O CAMPO CONTEMPLADO NO PROJETO ACTUALIZAR DESCRITIVO
      if (colname.equals("no_proj"))
      {
         // descodificar simnao
         String no_proj_d = "";
         if  (v.length() > 0) no_proj_d = CTabelas.SimNao.lookup(0, v, 1);

         // guardar em 'no_proj_d'
         setColValue("no_proj_d", nRow, no_proj_d);
      }

      // SE MUDARMOS O CAMPO TIPO DE INOVACAO ACTUALIZAR DESCRITIVO
      if (colname.equals("inovacao"))
      {
         // descodificar tipo de inovacao
         String inovacao_d = "";
         if  (v.length() > 0) inovacao_d = CTabelas.TipoInovacao.lookup(0, v, 1);

         // guardar em 'inovacao_d'
         setColValue("inovacao_d", nRow, inovacao_d);
      }

      // SE ESCOLHER O INVESTIMENTO ACTUALIZA O TIPO DE INOVACAO
      if (colname.equals("n_inv"))
      {
         // obter o tipo de inovacao do investimento
         String inovacao = "";
         // Column 2 of the investment entry gives the innovation type id. An empty investment
         // clears the fields that depend on it.
         if  (v.length() > 0) inovacao = CTabelas.Invs.lookup(0, v, 2);
         else                 { setColValue("sit_pre", nRow, ""); setColValue("sit_pos", nRow, ""); setColValue("texto", nRow, "");
                                setColValue("indicador", nRow, ""); setColValue("indicador_d", nRow, ""); }

         // guardar em 'inovacao'
         setColValue("inovacao", nRow, inovacao);    this.on_update("inovacao", nRow, inovacao);
      }

      // refrescar painel
      if (!CBData.reading_xml && !CBData.clear_pg) after_update();
   }

// ********************
// **** validacoes ****
// ********************

   CHValid_Grp validar(CHValid_Grp err_list)
   {
      String titulo = "Âmbitos da Economia Circular";
      handler.stop_editing();

      // lista de erros
      if (err_list == null) err_list = new CHValid_Grp(this, titulo);

      // verifica campos obrigatorios
      for (int i = 0; i < dados.size(); i++)
      {
         // identificacao do ambito
         String ambito = getColValue("ambito", i) + ") " + getColValue("ambito_d", i);

         // validar grupos incompletos
         TabError [] e = isIncompletAll(i, getMask(i));
         // isIncompletAll may return null, meaning there is nothing to report.
         for (int ii = 0; e != null && ii < e.length; ii++)
            err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg(ambito + ": %T - %o")));
      }

      return err_list;
   }

   String getMask(int nRow)
   {
      // One character per column, and 'R' marks a required column. By default only ambito_d,
      // na_empresa_d and no_proj_d are required.
      StringBuffer mask = new StringBuffer("-R-R-R--------");

      // SO VALIDA SE ESTIVER CONTEMPLADO NO PROJETO
      String no_proj = getColValue("no_proj", nRow);
      // When the row is in the project, the six project fields become required as well.
      if (no_proj != null && no_proj.equals("S"))
      {
         // so valida os campos que estao activos
         mask.setCharAt(getColIndex("n_inv"), 'R');
         mask.setCharAt(getColIndex("inovacao_d"), 'R');
         mask.setCharAt(getColIndex("indicador_d"), 'R');
         mask.setCharAt(getColIndex("sit_pre"), 'R');
         mask.setCharAt(getColIndex("sit_pos"), 'R');
         mask.setCharAt(getColIndex("texto"), 'R');
      }

      // retornar a mascara
      return mask.toString();
   }

// **************
// **** xml  ****
// **************

   @Override
   String on_xml(String tag, int row, String v)
   {
      // For each id tag, the matching description is encoded as an extra element. Every other tag
      // adds nothing.
      String s = "";

      if (tag.equals("na_empresa")) s += _lib.xml_encode("na_empresa_d", getColValue("na_empresa_d", row));

      if (tag.equals("no_proj")) s += _lib.xml_encode("no_proj_d", getColValue("no_proj_d", row));

      if (tag.equals("inovacao")) s += _lib.xml_encode("inovacao_d", getColValue("inovacao_d", row));

      if (tag.equals("indicador")) s += _lib.xml_encode("indicador_d", getColValue("indicador_d", row));

      return s;
   }
}
