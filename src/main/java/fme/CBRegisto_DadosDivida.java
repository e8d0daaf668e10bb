/*
 * Mirrors a text-area description into the currently selected row of the shared Dividas table.
 * on_update writes each edit of "texto" into that row, and on_update2 refreshes the
 * remaining-characters label against the table's own limite.
 */
package fme;

import javax.swing.JTextArea;

@SuppressWarnings("serial")
class CBRegisto_DadosDivida extends CBRegisto {

	CBTabela_Dividas tab = null;
	Frame_Dividas pag = (Frame_Dividas)fmeApp.Paginas.getPage("Dividas"); 
	
	CBRegisto_DadosDivida() {
		// Without the page, tab stays null and no fields exist.
		if (pag==null) return ; 
		this.started = true;
		tab = CBData.Dividas;
		Campos.add( new CHCampo_Text("n_ordem", pag.getJTextField_N(), null) );
		Campos.add( new CHCampo_TextArea("texto", pag.getJTextArea_Descricao(), this) );
	}
	
	void on_update(String tag){
		System.out.println("on_update " + tag);
		if (!tag.equals("texto")) return ;
		// Writes only when detalhe indexes an existing row of dados; otherwise the edit is not
		// copied.
		if (tab.detalhe<0 || tab.detalhe>=tab.dados.size()) return ;
		// Table editing is stopped before the row's column is overwritten and the table's
		// on_update hook runs with the same row and value.
		tab.handler.stop_editing();
		String v = getByName( tag ).v;
		tab.setColValue( tag , tab.detalhe , v );
		tab.on_update( tag, tab.detalhe , v ); 
	}
	
	void on_update2() {
		CHCampo chc = getByName( "texto" ); 
		if ( chc instanceof CHCampo_TextArea ) {
			JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
			int n = jta.getText().length();
			pag.jLabel_Count .setText( (tab.limite-n) + "/" + tab.limite );
		}
	}
	
}
