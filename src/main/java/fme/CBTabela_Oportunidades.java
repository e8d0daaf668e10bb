/*
 * Manages the Oportunidades table of the AnaliseInterna page, with an order number, a topic and a
 * description per row. Each edit renumbers the rows, and topic edits rebuild jLabel_Oport_Topicos
 * as an HTML list of numbered topics. validar checks topic and description on any row where either
 * holds text, and reports an empty list.
 */
package fme;

class CBTabela_Oportunidades extends CBTabela {

	@Override
	public String
	getPagina() { return "AnaliseInterna"; }


	//=========================================
	//  VARS
	//=========================================
	boolean upd = false;

	//=========================================
	//  INITIALIZE
	//=========================================
	Frame_AnaliseInterna P;

	CBTabela_Oportunidades() {
		this.P = (Frame_AnaliseInterna)fmeApp.Paginas.getPage("AnaliseInterna");
		if (P==null) return;

		initialize();
	}

	void initialize() {
		this.tag="Oportunidades";
		this.started=true;
		cols = new CHTabColModel [3];

		cols[0] = new CHTabColModel("n_ordem"        ,"Nº"                        ,true ,false  ,true,null);
		cols[1] = new CHTabColModel("topico"         ,"Tópico"                    ,true ,true ,true,new CFType_Lenght(20));
		cols[2] = new CHTabColModel("descricao"      ,"Descrição dos tópicos"            ,true ,true ,true,new CFType_Lenght(100));

		init_dados(5);
		init_handler(P.getJTable_Oportunidades());

		P.getJTable_Oportunidades().addKeyListener(new TableKeyListener(this));

		// specify column width
		this.handler.width = P.getJScrollPane_Oportunidades().getWidth()-20;

		handler.set_col_text(0, 0.050,"C");
		handler.set_col_text(1, 0.250,null);
		handler.set_col_text(2, 0.727,null);
	}

	//=========================================
	//  UPDATE
	//=========================================
	void on_update(String colname, int nRow, String v) {

		// numerar(0) runs on every edit and before the label refresh, so upd_labels reads the
		// current n_ordem values.
		numerar(0);

		// update labels
		if (colname.equals("topico")) {
			upd_labels();
		}
	}

	void upd_labels() {
		String topicos ="<div></div>";
		int i=0;
		for (i=0;i<dados.size();i++) {
			String n =getColValue("n_ordem",i);
			// Rows with an empty n_ordem are left out. A row numbered 2 with topic X adds
			// <div><strong>2.</strong> X</div>.
			if (n.length()>0)
				topicos+="<div><strong>"+n+".</strong> "+getColValue("topico", i)+"</div>";
		}

		for (;i<dados.size();i++) {
			topicos+="<div></div>";
			
		}

			P.jLabel_Oport_Topicos.setText("<html>"+topicos+"</html>");                                                                                                                                 

	}

	//
	// VALIDACAO
	//
	CHValid_Grp validar (CHValid_Grp err_list, String cp ) {
		String titulo="Fatores Externos :: Oportunidades";
		if (cp.length()>0) titulo += cp;

		// Stopping the cell editor first brings a value still being typed into the checks.
		handler.stop_editing();  // forçar stop antes de validar
		if (err_list==null) err_list = new CHValid_Grp(this,titulo);


		// An empty table yields a single Lista vazia message instead of row checks.
		if (!isEmpty()) {

			for (int i=0;i<dados.size();i++) {

				// A blank row gets an all-dash mask; once topico or descricao holds text, both of
				// those columns get R. Two message formats are then passed to msg.
				StringBuffer mask = new StringBuffer("---");
				if ( !getColValue("topico",i).equals("") || !getColValue("descricao",i).equals("") ) {
					mask = new StringBuffer("-RR");
				}

				// verificação 1
				TabError[] e = isIncompletAll(i,mask.toString());
				for(int ii=0; e!=null && ii<e.length; ii++)
					err_list.add_msg(new CHValid_Msg( "incomplet"
							,e[ii].msg("Linha %L incompleta: %T - %o","Linha %L: %T - Neste Caso Não Preenche")));
			}

		} else err_list.add_msg(new CHValid_Msg( "ref_banc","Lista vazia"));
		return err_list;
	}
}  // c l a s s
