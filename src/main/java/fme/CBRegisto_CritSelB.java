/*
 * Binds the single free-text answer B1 on the CriteriosSelecao page to this record. A label beside
 * it shows the characters left out of 1000, refreshed on open and on each edit, and validar checks
 * the extracted text.
 */
package fme;

import javax.swing.JTextArea;

@SuppressWarnings("serial")
class CBRegisto_CritSelB extends CBRegisto {
	
	Frame_CriteriosSelecao P;
	
	@Override
	public String getPagina() {
		return "CriteriosSelecao";
	}
	
	int limite = 1000;

	CBRegisto_CritSelB(){
		// Without the page, initialize never runs and no field is registered.
		P = (Frame_CriteriosSelecao)fmeApp.Paginas.getPage("CriteriosSelecao"); if (P==null) return ;
		initialize();
	}
	
	void initialize() {
		this.tag = "CritSelB";
		this.started = true;
		Campos.add( new CHCampo_TextArea("texto_1", P.jTextArea_Txt_B1, this) );
	}
	
	void after_open() {
		on_update("texto_1");
	}
	
	void on_update(String tag) {
		CHCampo chc = getByName( tag ); 
		if ( chc instanceof CHCampo_TextArea ) {
			JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
			// The live length gives the counter, e.g. 640 characters shows "360/1000", and 1200
			// shows "-200/1000".
			int n = jta.getText().length();
			if ( tag.equals("texto_1") ) {
				P.jLabel_Count_B1 .setText( (limite-n) + "/" + limite );
			}
		}
	}
	
	CHValid_Grp validar( CHValid_Grp err_list ){
		String tit = "Critérios de Seleção (1)";
		if (err_list==null){
			err_list = new CHValid_Grp(this,tit);
		}
		extract();
		String erro = "B1 - Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";
		// An empty answer and an over-long answer are exclusive cases, so at most one message is
		// added for texto_1.
		if (getByName("texto_1").isEmpty() ) err_list.add_msg(new CHValid_Msg( "texto_1" ,"B1. - %o"));
		if (!getByName("texto_1").isEmpty() && getByName("texto_1").v.length()>limite ){
			err_list.add_msg(new CHValid_Msg( "texto_1" , erro ));
		}
		return err_list;
	}
	
}
