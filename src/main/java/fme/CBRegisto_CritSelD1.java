/*
 * Binds the D1 text on the CriteriosSelecao4 page to this record, with a 9000-character counter
 * label and a validation that flags the text when it is empty or too long.
 */
package fme;

import javax.swing.JTextArea;

@SuppressWarnings("serial")
class CBRegisto_CritSelD1 extends CBRegisto {
	
	Frame_CriteriosSelecao4 P;
	
	@Override
	public String getPagina() {
		return "CriteriosSelecao4";
	}
	
	int limite = 9000;

	CBRegisto_CritSelD1(){
		// A missing page means initialize is skipped and no field is registered.
		P = (Frame_CriteriosSelecao4)fmeApp.Paginas.getPage("CriteriosSelecao4"); if (P==null) return ;
		initialize();
	}
	
	void initialize() {
		this.tag = "CritSelD1";
		this.started = true;
		Campos.add( new CHCampo_TextArea("texto", P.jTextArea_D1_Txt, this) );
	}
	
	void after_open() {
		on_update("texto");
	}
	
	void on_update(String tag) {
		CHCampo chc = getByName( tag ); 
		if ( chc instanceof CHCampo_TextArea ) {
			JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
			int n = jta.getText().length();
			// The tag is not checked because "texto" is the only field; 8500 characters shows
			// "500/9000".
			P.jLabel_Count_D1.setText( (limite-n) + "/" + limite );
		}
	}
	
	CHValid_Grp validar( CHValid_Grp err_list ){
		String tit = "D1. Observações";
		if (err_list==null){
			err_list = new CHValid_Grp(this,tit);
		}
		extract();
		String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";
		// Adds at most one message: either the empty case or the over-limit case.
		if (getByName("texto").isEmpty() ) err_list.add_msg(new CHValid_Msg( "texto" ,"%o"));
		if (!getByName("texto").isEmpty() && getByName("texto").v.length()>limite ){
			err_list.add_msg(new CHValid_Msg( "texto" , erro ));
		}
		return err_list;
	}
	
}
