/*
 * Holds the five-row threats table of the "AnaliseInterna" page. Each row has a number column, a
 * 20-character topic column and a 100-character description column. Every edit renumbers the rows.
 * A topic edit also rebuilds an HTML list of numbered topics shown in a page label. validar checks
 * each partly filled row, and it adds a "Lista vazia" message when the table is empty.
 */
package fme;

/** Tabela Ameaças
 * Características Externas<br>
 */
  class CBTabela_Ameacas extends CBTabela {
	@Override public String getPagina() { return"AnaliseInterna";}

	boolean upd=false;

	/** Pagina Associada (Parent) */
	Frame_AnaliseInterna P;

	/** Construtor */
	CBTabela_Ameacas() {
	  P=(Frame_AnaliseInterna)fmeApp.Paginas.getPage("AnaliseInterna");
	  if (P==null) return;
	  initialize();
	} // Constructor

	void initialize() {
	  tag="Ameacas";
	  started=true;
	  cols=new CHTabColModel[3];
	  cols[0]=new CHTabColModel("n_ordem","Nº",true,false,true,null);
	  cols[1]=new CHTabColModel("topico","Tópico",true,true,true,
		new CFType_Lenght(20));
	  cols[2]=new CHTabColModel("descricao","Descrição dos tópicos",true,true,true,
		new CFType_Lenght(100));
	  // Five rows are created up front.
	  init_dados(5);
	  init_handler(P.getJTable_Ameacas());
	  P.getJTable_Ameacas().addKeyListener(new TableKeyListener(this));
	  // Column widths are set as fractions of the scroll pane width less 20 pixels, e.g. 0.25 of
	  // 400 gives 100.
	  handler.width=P.getJScrollPane_Ameacas().getWidth()-20;
	  handler.set_col_text(0,0.05,"C");
      handler.set_col_text(1,0.250,null);
      handler.set_col_text(2,0.7270,null);

	} // initialize
    /** Renumera as linhas e, quando muda um tópico, atualiza a lista de tópicos da página
     */
	@Override void on_update(String colname,int nRow,String v) {
	  // Numbers are reassigned on every edit, before the topic list reads them.
	  numerar(0);
	  if (colname.equals("topico"))upd_labels();
	} // on_update

    void upd_labels() {
	  String topicos="<div></div>";
      int i=0;
      for (i=0;i<dados.size();i++) {
        String n=getColValue("n_ordem",i);
        // Rows with an empty number are left out of the label list.
        if (n.length()>0)
          topicos+= "<div><strong>"+n+".</strong> "+getColValue("topico",i)+"</div>";
      }
      for (;i<dados.size();i++) topicos+="<div></div>";
      P.jLabel_Ameac_Topicos.setText("<html>"+topicos+"</html>");
	}

	CHValid_Grp validar(CHValid_Grp err_list,String cp) {
	  String titulo="Fatores Externos :: Ameaças";
	  if (cp.length()>0) titulo=titulo+cp;

      handler.stop_editing();
      if (err_list==null) err_list=new CHValid_Grp(this, titulo);
	  if (!isEmpty()) {
        for (int i=0;i<dados.size();i++) {
          // The mask has one character per column. A row with both topic and description blank
          // keeps dashes only, while a row with either one filled is checked with "R" on both text
          // columns.
          StringBuffer mask=new StringBuffer("---");
          if (!getColValue("topico",i).equals("") || !getColValue("descricao",i).equals(""))
            mask=new StringBuffer("-RR");
          TabError[] e=isIncompletAll(i,mask.toString());
          for (int ii=0;(e!=null)&&(ii<e.length);ii++) {
            // Each TabError supplies its message from these two templates.
            err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg(
              "Linha %L incompleta: %T - %o",
              "Linha %L: %T - Neste Caso Não Preenche"
              )));
          }
        }
      }
      else {err_list.add_msg(new CHValid_Msg("ref_banc","Lista vazia"));}
      return err_list;
	} //validar
  } // CBTabela_Ameacas
