/*
 * Holds a variable number of text fields for the "Evolucao_Visao" page, one per panel the page
 * reports. Fields are named "texto_1" upward. Each panel carries its own character limit, counter
 * label and caption. on_update and validar map a field name back to its panel index.
 */
package fme;

import javax.swing.JTextArea;

// ------- Visão ---------------
  class CBRegisto_Visao extends CBRegisto {
	@Override public String getPagina() { return "Evolucao_Visao"; }

	Frame_Evolucao_Visao P;
	int limite=2000;
	CBRegisto_Visao() {
	  P=(Frame_Evolucao_Visao)fmeApp.Paginas.getPage("Evolucao_Visao");
	  if (P==null)return;
	  initialize();
	} // Constructor
	void initialize() {
	  tag="TxtVisao";
	  started=true;
	  // Field i+1 is bound to the text area of panel i, so panel 0 becomes "texto_1".
	  for (int i=0;i<P.n_panels_Visao;i++) Campos.add(new CHCampo_TextArea("texto_"+(i+1),P.getjTextArea_Txt_Visao(i),this));
	} // initialize
	void after_open() {
	  // The counters are refreshed through the CBData.TxtVisao instance rather than through this.
	  for (int i=0;i<P.n_panels_Visao;i++) CBData.TxtVisao.on_update("texto_"+(i+1));
	} //after_open
	@Override void on_update(String tag) {
	  if (!tag.startsWith("texto"))return;
	  CHCampo chc=getByName(tag);
	  if (chc instanceof CHCampo_TextArea) {
		javax.swing.JTextArea jta=((CHCampo_TextArea)chc).jcomp;
		int n=jta.getText().length();
		for (int i=0;i<P.n_panels_Visao;i++) {
			if (tag.equals("texto_"+(i+1))) {
			  // The count uses the panel's own limit, e.g. a limit of 500 with 120 typed shows
			  // "380/500".
			  P.jLabel_Count_Visao[i].setText((P.jInt_Limite_Visao[i]-n)+"/"+P.jInt_Limite_Visao[i]);
			}
		}

	  }
	} // on_update
	CHValid_Grp validar(CHValid_Grp err_list) {
      if (err_list==null) err_list=new CHValid_Grp(this, "Visão, Missão e Objetivos Estratégicos");
	  extract();
	  for (int i=0;i<P.n_panels_Visao;i++) {
		String erro="Texto demasiado extenso. Por favor, abrevie até "+
		P.jInt_Limite_Visao[i]+" caracteres.";
		String tag="texto_"+(i+1);
		// Every panel's text is required, and the message is prefixed with that panel's caption.
		if (getByName(tag).isEmpty())
		  { err_list.add_msg(new CHValid_Msg(tag,P.jString_SubDesign_Visao[i]+" - %o")); }
		if (!getByName(tag).isEmpty()&& (getByName(tag).v.length()>P.jInt_Limite_Visao[i])) { err_list.add_msg(new CHValid_Msg(tag,erro)); }
	  }
	  return err_list;
	} // validar
  } // CBRegisto_Visao
