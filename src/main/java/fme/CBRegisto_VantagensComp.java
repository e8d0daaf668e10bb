/*
 * Holds the competitive-strategy entry of the "Mercados" page: one option field with four
 * checkboxes, plus a justification text area limited to 2000 characters. The constructor finds the
 * page and builds the fields. on_update keeps the remaining-character label current as "texto"
 * changes. validar extracts the values and reports a missing strategy, a missing justification or
 * a text that is too long.
 */
package fme;

import javax.swing.JTextArea;

/** Declaração dos Dados (Estratégia Seguida pela Organização)
 */
  class CBRegisto_VantagensComp extends CBRegisto {
	@Override public String getPagina() { return "Mercados"; }
	@Override void on_update(String tag) {
	  // Only the justification text drives the counter; changes to the strategy option return
	  // here.
	  if (!tag.equals("texto"))return;
	  CHCampo chc=getByName(tag);
	  if (chc instanceof CHCampo_TextArea) {
		javax.swing.JTextArea jta=((CHCampo_TextArea)chc).jcomp;
		int n=jta.getText().length();
		// The label shows the characters left over the limit, e.g. 150 typed gives "1850/2000";
		// past the limit the left part goes negative.
		P.jLabel_Justificacao_Count.setText((limite-n)+"/"+limite);
	  }
	} // on_update
	Frame_Mercados P;
	int limite=2000;
	CBRegisto_VantagensComp() {
	  P=(Frame_Mercados)fmeApp.Paginas.getPage("Mercados");
	  // Without the page the fields are never built, so Campos stays empty.
	  if (P==null)return;
	  initialize();
	} // Constructor
	void initialize() {
	  tag="VantagensComp";
	  started=true;
	  String[] opt_vl={"1","2","3","4"};
	  CHCampo_Opt opt_estrategia=new CHCampo_Opt("estrategia",opt_vl,this);
	  opt_estrategia.addComponent(P.jCheckBox_Lideranca);
	  opt_estrategia.addComponent(P.jCheckBox_DifGlobal);
	  opt_estrategia.addComponent(P.jCheckBox_Concentracao);
	  opt_estrategia.addComponent(P.jCheckBox_ConcDiferenciacao);
	  opt_estrategia.dummy=P.jCheckBox_Clear;
	  Campos.add(opt_estrategia);
	  Campos.add(new CHCampo_TextArea("texto",P.jTextArea_Justificacao,this));
	} // initialize
	@Override void Clear() {
	  for (int i=0;i<Campos.size();i++)
	  { Campos.elementAt(i).clear(); }
	} // Clear
	CHValid_Grp validar(CHValid_Grp err_list,String cp) {
	  String tit="Natureza das Vantagens Competitivas da Empresa";
	  // A non-empty cp is appended to the group title.
	  if (cp.length()>0) tit=tit+cp;
      if (err_list==null) err_list=new CHValid_Grp(this, tit);
	  extract();
	  String erro="Texto demasiado extenso. Por favor, abrevie até "+
		limite+" caracteres.";
	  // The justification is checked only once a strategy is chosen, so an empty form yields just
	  // the strategy message.
	  if (getByName("estrategia").isEmpty())
		{ err_list.add_msg(new CHValid_Msg("estrategia","Estratégia - %o")); }
	  else {
		if (getByName("texto").isEmpty())
		  { err_list.add_msg(new CHValid_Msg("texto","Justifique a estratégia que a empresa vai seguir - %o")); }
		// Length is measured on the extracted value v rather than on the text area.
		if (!getByName("texto").isEmpty()&& (getByName("texto").v.length()>limite))
		  { err_list.add_msg(new CHValid_Msg("texto",erro)); }
	  }
	  return err_list;
	} // validar
  } // CBRegisto_VantagensComp
