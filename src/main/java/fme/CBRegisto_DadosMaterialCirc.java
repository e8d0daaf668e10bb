/*
 * Edits one selected row of the shared MaterialCirc table from the QInvDetalhe page. The row has
 * three summary fields and two text areas. on_update copies each edit into row tab.detalhe, and
 * on_update2 refreshes the remaining-character labels for the text areas.
 */
package fme;

import javax.swing.JTextArea;

@SuppressWarnings("serial")
class CBRegisto_DadosMaterialCirc extends CBRegisto {

	CBTabela_MaterialCirc tab = null;
	Frame_QInvDetalhe pag; 
	int limite_100 = 100;
	int limite_200 = 200;
	int limite_300 = 300;
	int limite_500 = 500;
	int limite_1000 = 1000;
	
	CBRegisto_DadosMaterialCirc() {
		// Returns with tab null and no fields when the page is missing.
		pag = (Frame_QInvDetalhe)fmeApp.Paginas.getPage("QInvDetalhe"); if (pag==null) return ;
		this.started = true;
		this.tag = "DadosMaterialCirculante";
		tab = CBData.MaterialCirc;
		
		Campos.add( new CHCampo_Text("n_ordem", pag.getJTextField_NOrdem_MC(), null) );
		Campos.add( new CHCampo_Text("design", pag.getJTextField_Designacao_MC(), null) );
		Campos.add( new CHCampo_Text("investimento", pag.getJTextField_Investimento_MC(), CFLib.VLD_VALOR) );

		Campos.add( new CHCampo_TextArea("design_mc", pag.getJTextArea_Design_MC(), this) );
		Campos.add( new CHCampo_TextArea("fundam", pag.getJTextArea_Fundam_MC(), this) );
		
		// No field here is tagged "decl", so this loop sets xml_enabled to false on all five
		// fields.
		for (int i=0;i<Campos.size(); i++){
			CHCampo c = Campos.elementAt(i);
			if (!c.tag.equals("decl")) c.xml_enabled = false;
		}
	}
	
	void on_update(String tag){
		if ( tag.equals("n_ordem|design|investimento") ) return ;
		// Edits are copied only when detalhe indexes an existing row.
		if (tab.detalhe<0 || tab.detalhe>=tab.dados.size()) return ;
		// Editing on the table is stopped before setColValue and the table's on_update hook
		// receive the same row and value.
		tab.handler.stop_editing();
		String v = getByName( tag ).v;
		tab.setColValue( tag , tab.detalhe , v );
		tab.on_update( tag, tab.detalhe , v ); 
	}

	void on_update2(String tag) {
		// The three summary fields are matched by this regex and get no counter.
		if ( tag.matches("n_ordem|design|investimento") ) return ;
		CHCampo chc = getByName( tag ); 
		if ( chc instanceof CHCampo_TextArea ) {
			JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
			int n = jta.getText().length();
			// design_mc is capped at 200 and fundam at 500, e.g. 450 characters in fundam shows
			// "50/500".
			if ( tag.equals("design_mc") )		pag.jLabel_Design_MC_Count.setText( (limite_200 -n) + "/" + limite_200 );
			if ( tag.equals("fundam") )			pag.jLabel_Fundam_MC_Count.setText( (limite_500 -n) + "/" + limite_500 );
		}
	}
	
}
