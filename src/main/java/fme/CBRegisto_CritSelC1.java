/*
 * Binds the C1 text on the CriteriosSelecao3 page to this record, with a 1000-character remaining
 * counter refreshed on open and on each edit. When validar finds the text empty, its message is
 * built from the page's design label.
 */
package fme;

import javax.swing.JTextArea;

@SuppressWarnings("serial")
class CBRegisto_CritSelC1 extends CBRegisto {
	
	Frame_CriteriosSelecao3 P;
	
	@Override
	public String getPagina() {
		return "CriteriosSelecao3";
	}
	
	int limite = 1000;

	CBRegisto_CritSelC1(){
		// The constructor stops before initialize when the page is missing, leaving Campos empty.
		P = (Frame_CriteriosSelecao3)fmeApp.Paginas.getPage("CriteriosSelecao3"); if (P==null) return ;
		initialize();
	}
	
	void initialize() {
		this.tag = "CritSelC1";
		this.started = true;
		Campos.add( new CHCampo_TextArea("texto", P.jTextArea_C1_Txt_1, this) );
	}
	
	void after_open() {
		on_update("texto");
	}
	
	void on_update(String tag) {
		CHCampo chc = getByName( tag ); 
		if ( chc instanceof CHCampo_TextArea ) {
			JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
			// Counts the live text, e.g. 250 characters shows "750/1000".
			int n = jta.getText().length();
			if ( tag.equals("texto") ) {
				P.jLabel_Count_C1_1 .setText( (limite-n) + "/" + limite );
			}
		}
	}
	
	CHValid_Grp validar( CHValid_Grp err_list ){
		String tit = "C1. Contributo para Resultados PO";
		if (err_list==null){
			err_list = new CHValid_Grp(this,tit);
		}
		extract();
		String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";
		// The message prefix is read from the page label at validation time, so it follows
		// whatever text that label currently shows.
		if (getByName("texto").isEmpty() ) err_list.add_msg(new CHValid_Msg( "texto" ,P.jLabel_C1_Design_1.getText()+ " - %o"));
		if (!getByName("texto").isEmpty() && getByName("texto").v.length()>limite ){
			err_list.add_msg(new CHValid_Msg( "texto" , erro ));
		}
		return err_list;
	}
	
}
