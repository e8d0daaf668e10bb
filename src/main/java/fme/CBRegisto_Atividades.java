/*
 * Edits the text of the row currently shown in detail in the activities table CBData.Atividades,
 * through one text area on the "Atividades" page. on_update copies the field value into the table
 * row and passes the change on to the table's own on_update. on_update2 refreshes the
 * remaining-character label against the table's limite.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Atividades extends CBRegisto {
  /*
   * Texto da linha em detalhe da tabela de atividades
   * Contador: pag.jLabel_Txt_Count
   */
  CBTabela_Atividades tab=null;
  /**
   * This field initializer runs before the constructor body, so the null check below sees the
   * looked-up page.
   */
  Frame_Atividades pag = (Frame_Atividades)fmeApp.Paginas.getPage("Atividades");
  CBRegisto_Atividades() {
	if(pag==null) return;
	started=true;
	tab = CBData.Atividades;
	Campos.add(new CHCampo_TextArea("texto",pag.getjTextArea_Txt(),this));
  }
  @Override
  void on_update(String tag) {
	// detalhe must index an existing row. A negative value or one past the end skips the write.
	if(tab.detalhe>=0 && tab.detalhe<tab.dados.size()) {
	  // Any cell edit in progress is ended before setColValue writes the row's column.
	  tab.handler.stop_editing();
	  String v = getByName(tag).v;
	  tab.setColValue(tag,tab.detalhe,v);
	  tab.on_update(tag,tab.detalhe,v);
	}	
  }
  void on_update2() {
	CHCampo chc = getByName("texto");
	if(chc instanceof CHCampo_TextArea) {
      JTextArea jta;
      jta = ((CHCampo_TextArea)chc).jcomp;
      int n = jta.getText().length();
	  // The count uses the component's live text. For example, with tab.limite 500 and 480
	  // characters, the label shows "20/500".
	  pag.jLabel_Txt_Count.setText((tab.limite-n)+"/"+tab.limite);
	}	
  }
}
