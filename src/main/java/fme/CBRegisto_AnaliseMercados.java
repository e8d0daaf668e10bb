/*
 * Binds P.n_panels text areas on the "Mercados" page to fields tagged "texto_1" to "texto_n". Each
 * field has its own character limit in P.jInt_Limite and its own counter label in P.jLabel_Count.
 * on_update refreshes the counter for one tag, and after_open runs it for every panel. validar_1
 * calls extract and then checks each panel for empty or over-limit text, prefixing empty-field
 * messages with that panel's P.jString_SubDesign entry.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_AnaliseMercados extends CBRegisto {
  Frame_Mercados P;
  @Override
  public String getPagina() {return "Mercados";}
  
  int limite1=3000;

  CBRegisto_AnaliseMercados() {
	P = (Frame_Mercados)fmeApp.Paginas.getPage("Mercados");
	if(P==null) return;
	initialize();
  }

  void initialize() {
	// Análise do Mercado
	tag="AnaliseMercados";
    started=true;	
	// Array index i maps to tag i+1, so panel 0 is "texto_1". on_update and validar_1 rebuild the
	// same tags.
	for(int i=0;i<P.n_panels;i++) {
		String tag_target="texto_"+(i+1);
		Campos.add(new CHCampo_TextArea(tag_target,P.getjTextArea_Txt(i),this));
	}
  }
  @Override
  void Clear() {
	for(int i=0;i<Campos.size();i++){
      Campos.elementAt(i).clear();
	}
  }
  void after_open() {
    for(int i=0;i<P.n_panels;i++) {
      String tag_target="texto_"+(i+1);
	  on_update(tag_target);
	}	
  }
  @Override
  void on_update(String tag) {
	if(!tag.startsWith("texto_")) return;
	JTextArea jta;
	CHCampo chc = getByName(tag);
	if(chc instanceof CHCampo_TextArea) {
	  jta = ((CHCampo_TextArea)chc).jcomp;
	  int n = jta.getText().length();
	  // The loop finds the index whose tag matches. For example, "texto_2" updates jLabel_Count[1]
	  // using jInt_Limite[1].
	  for(int i=0;i<P.n_panels;i++) {
		if(tag.equals("texto_"+(i+1))) {
		  P.jLabel_Count[i].setText((P.jInt_Limite[i]-n)+"/"+P.jInt_Limite[i]);
		}
	  }
      return;
	}
  }  
  CHValid_Grp validar_1(CHValid_Grp err_list, String cp) {
	String tit="Análise do Mercado";
	if(cp.length()>0) tit+=cp;
	if(err_list==null) {
	  err_list=new CHValid_Grp(this,tit);
	}
	extract();
	
	for(int i=0;i<P.n_panels;i++) {
	  // The message quotes the limit of the panel being checked, not limite1.
	  String erro="Texto demasiado extenso. Por favor, abrevie até "+P.jInt_Limite[i]+" caracteres.";
	  String tag="texto_"+(i+1);
	  if(getByName(tag).isEmpty()) err_list.add_msg(new CHValid_Msg(tag,P.jString_SubDesign[i]+" - %o"));
	  // The length check runs only on non-empty text, so each panel gets at most one message.
	  if(!getByName(tag).isEmpty() && getByName(tag).v.length()>P.jInt_Limite[i]) err_list.add_msg(new CHValid_Msg(tag,erro));
	}
	return err_list;
  }
}
