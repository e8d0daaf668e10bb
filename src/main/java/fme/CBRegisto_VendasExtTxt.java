/*
 * Holds two justification texts of the "VendasExt" page, each limited to 1500 characters. The
 * constructor wires "texto" and "txt_import" to the page's text areas. on_update refreshes the
 * matching counter label. after_open does this for both fields. Each text has its own validator,
 * and each requires its text only when the related sales data is filled in.
 */
package fme;

import javax.swing.JTextArea;

/** Textos de fundamentação das vendas ao exterior<br>
 * texto - fundamentação e caracterização<br>
 * txt_import - fundamentação da substituição das importações<br>
 */
  class CBRegisto_VendasExtTxt extends CBRegisto {
	@Override public String getPagina() { return "VendasExt"; }
	@Override void on_update(String tag) {
	  CHCampo chc=getByName(tag);
	  if (chc instanceof CHCampo_TextArea) {
		javax.swing.JTextArea jta=((CHCampo_TextArea)chc).jcomp;
		int n=jta.getText().length();
		// Each field has its own label, and both use the shared limit, e.g. 40 characters gives
		// "1460/1500".
		if (tag.equals("texto")) P.jLabel_Count.setText((limite-n)+"/"+limite);
		if (tag.equals("txt_import")) P.jLabel_Count2.setText((limite-n)+"/"+limite);
	  }
	} // on_update
	Frame_VendasExt P;
	int limite=1500;
	CBRegisto_VendasExtTxt() {
	  tag="TxtVendasExt";
	  P=(Frame_VendasExt)fmeApp.Paginas.getPage("VendasExt");
	  // If the page is absent, the tag is set but started stays unset and no fields are added.
	  if (P==null)return;
	  started=true;
	  Campos.add(new CHCampo_TextArea("texto",P.getJTextArea_Fundam(),this));
	  Campos.add(new CHCampo_TextArea("txt_import",P.getJTextArea_TxtImportacoes(),this));
	} // Constructor
	/**
	 * Counters are refreshed after loading, since the labels do not otherwise reflect text already
	 * loaded.
	 */
	void after_open() { on_update("texto"); on_update("txt_import");}
	CHValid_Grp validar_1(CHValid_Grp err_list) {
      if (err_list==null) err_list=new CHValid_Grp(this, "Fundamentação e caracterização...");
	  extract();
	  String erro="Texto demasiado extenso. Por favor, abrevie até "+
		limite+" caracteres.";
	  // The text is required only when the VendasExt data is non-empty.
	  if ((!CBData.VendasExt.isEmpty())&&(getByName("texto").isEmpty()))
		{ err_list.add_msg(new CHValid_Msg("texto","%o")); }
	  // The length check runs whether or not the text is required.
	  if (!getByName("texto").isEmpty()&& (getByName("texto").v.length()>limite))
		{ err_list.add_msg(new CHValid_Msg("texto",erro)); }
	  return err_list;
	} // validar_1
	CHValid_Grp validar_2(CHValid_Grp err_list) {
      if (err_list==null) err_list=new CHValid_Grp(this, "Fundamentação da Substituição das Importações");
	  extract();
	  String erro="Texto demasiado extenso. Por favor, abrevie até "+
		limite+" caracteres.";
	  // Same rule for the imports text, tied to SubstImp instead.
	  if ((!CBData.SubstImp.isEmpty())&&(getByName("txt_import").isEmpty()))
		{ err_list.add_msg(new CHValid_Msg("txt_import","%o")); }
	  if (!getByName("txt_import").isEmpty()&& (getByName("txt_import").v.length()>limite))
		{ err_list.add_msg(new CHValid_Msg("txt_import",erro)); }
	  return err_list;
	} // validar_2
  } // CBRegisto_VendasExtTxt
