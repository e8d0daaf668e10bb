/*
 * Edits the text of the selected detail row of the shared TransicaoEnergetica table through one
 * text area, writing each change into that row and showing characters left against the table's
 * limite.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_TransicaoEnergeticaTxt extends CBRegisto {
	CBTabela_TransicaoEnergetica tab=null;
	Frame_TransicaoEnergetica pag=(Frame_TransicaoEnergetica)fmeApp.Paginas.getPage("TransicaoEnergetica");

	CBRegisto_TransicaoEnergeticaTxt() {
		
		if (pag==null) return;
		started=true;
		tab=CBData.TransicaoEnergetica;
		Campos.add(new CHCampo_TextArea("texto", pag.getjTextArea_Txt(), this));
		
	}

	void on_update(String tag) {
		// A detail index outside the table's rows, such as a negative one, means no row is
		// written.
		if (tab.detalhe<0 || tab.detalhe>=tab.dados.size()) return;
		tab.handler.stop_editing();
		String v=getByName(tag).v;
		tab.setColValue(tag, tab.detalhe, v);
		tab.on_update(tag, tab.detalhe, v);
	}

	void on_update2() {
		CHCampo chc;
		chc=getByName("texto");
		if (chc instanceof CHCampo_TextArea)
		{
	    JTextArea jta=((CHCampo_TextArea)chc).jcomp;
	    int n=jta.getText().length();
	    pag.jLabel_Txt_Count.setText((tab.limite-n)+"/"+tab.limite);
		}		
	}
	
}
