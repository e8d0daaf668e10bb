/*
 * Binds one text area on the "Mercados" page to the field "txt_acoes_com", shows how many of its
 * 3000 characters remain, and validates it. The constructor looks up the page and calls initialize
 * only when the page exists. on_update recomputes the counter label from the live text, and
 * after_open runs it once for that field. validar calls extract and then reports an empty text or
 * one longer than limit1.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_AcoesComercializacao extends CBRegisto {
  Frame_Mercados P;
  @Override
  public String getPagina() {return "Mercados";}
  
  int limite1=3000;

  CBRegisto_AcoesComercializacao() {
	P = (Frame_Mercados)fmeApp.Paginas.getPage("Mercados");
	// Without the page, initialize is skipped, so Campos gets no field and started is not set
	// here.
	if(P==null) return;
	initialize();
  }
  
  void initialize() {
	// Itens do Frame
	tag="AcoesComercializacao";
    started=true;
    Campos.add(new CHCampo_TextArea("txt_acoes_com",P.getjTextArea_AcoesCom_Txt(),this));
  }
  @Override
  void Clear() {
	for(int i=0;i<Campos.size();i++){
      Campos.elementAt(i).clear();
	}
  }
  void after_open() {
    on_update("txt_acoes_com");
  }
  @Override
  void on_update(String tag) {
	// Any tag not starting with "txt_" is ignored.
	if(!tag.startsWith("txt_")) return;
	CHCampo chc = getByName(tag);
	if(chc instanceof CHCampo_TextArea) {
      JTextArea jta;
      jta = ((CHCampo_TextArea)chc).jcomp;
      // The count comes from the component's current text, not from the stored value v. For
      // example, 2950 characters show "50/3000", and 3100 show "-100/3000".
      int n = jta.getText().length();
      if(tag.equals("txt_acoes_com")) {
		P.jLabel_AcoesCom_Count.setText((limite1-n)+"/"+limite1);
      }    
    }
  }  
  CHValid_Grp validar(CHValid_Grp err_list, String cp) {
	String tit="Ações de comercialização e de marketing";
	// A non-empty cp is appended to the group title as a suffix.
	if(cp.length()>0) tit+=cp;
	// A group passed in by the caller is reused, so several records can add their messages to one
	// list.
	if(err_list==null) {
	  err_list=new CHValid_Grp(this,tit);
	}
	extract();		
	String erro="Texto demasiado extenso. Por favor, abrevie até "+limite1+" caracteres.";
	if(getByName("txt_acoes_com").isEmpty()) err_list.add_msg(new CHValid_Msg("txt_acoes_com","%o"));	
	// This check and the empty check exclude each other, so the field gets at most one message.
	if(!getByName("txt_acoes_com").isEmpty() && getByName("txt_acoes_com").v.length()>limite1) err_list.add_msg(new CHValid_Msg("txt_acoes_com",erro));
	return err_list;
  }
}
