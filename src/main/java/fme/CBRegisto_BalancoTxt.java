/*
 * Binds the assumptions text area on the "Balanco_SNC" page to the field "texto", keeps a
 * 1500-character counter label up to date, and validates the text. The constructor sets tag even
 * when the page is missing, but adds the field only when the page exists. validar calls extract
 * and then reports empty or over-limit text.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_BalancoTxt extends CBRegisto {
  Frame_Balanco_SNC P;
  @Override
  public String getPagina() {return "Balanco_SNC";}
  int limite = 1500;
	
  CBRegisto_BalancoTxt() {
	tag="TxtBalanco";
	P = (Frame_Balanco_SNC)fmeApp.Paginas.getPage("Balanco_SNC");
	if(P==null) return;
	started=true;
	Campos.add(new CHCampo_TextArea("texto",P.getJTextArea_Fundam(),this));
  }
  @Override
  void on_update(String tag) {
	// No tag filter is applied; the update only takes effect when the tag names a text-area field.
	CHCampo chc = getByName(tag);
	if(chc instanceof CHCampo_TextArea) {
      JTextArea jta;
      jta = ((CHCampo_TextArea)chc).jcomp;
      int n = jta.getText().length();
      // For example, 1400 characters show "100/1500".
      P.jLabel_Count.setText((limite-n)+"/"+limite);
	}
  }
  CHValid_Grp validar(CHValid_Grp err_list) {
	if(err_list==null) {
	  // Unlike the other validators, no suffix parameter is taken, so the title is fixed.
	  err_list=new CHValid_Grp(this,"Indicação dos pressupostos para cálculo do balanço previsional, ...");
	}
	extract();		
	String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
	if(getByName("texto").isEmpty()) err_list.add_msg(new CHValid_Msg("texto","%o"));
	// This check runs only on non-empty text, so at most one message is added.
	if(!getByName("texto").isEmpty() && getByName("texto").v.length()>limite) err_list.add_msg(new CHValid_Msg("texto",erro));
	return err_list;
  }
}
