/*
 * Binds two free-text answers, A1 and A2, on the CriteriosSelecao page to this record. Each answer
 * has a label showing how many characters remain, and validar checks the extracted values. The
 * constructor registers the fields only when the page exists. after_open refreshes both counters
 * once the data is loaded, and on_update refreshes one counter on each edit.
 */
package fme;

import javax.swing.JTextArea;

@SuppressWarnings("serial")
class CBRegisto_CritSelA extends CBRegisto {
	
	Frame_CriteriosSelecao P;
	
	@Override
	public String getPagina() {
		return "CriteriosSelecao";
	}
	
	int limite = 1000;
	int limite2 = 500;

	CBRegisto_CritSelA(){
		// When the page is absent, initialize is skipped, so Campos stays empty and started is not
		// set here.
		P = (Frame_CriteriosSelecao)fmeApp.Paginas.getPage("CriteriosSelecao"); if (P==null) return ;
		initialize();
	}
	
	void initialize() {
		this.tag = "CritSelA";
		this.started = true;
		Campos.add( new CHCampo_TextArea("texto_1", P.jTextArea_Txt_A1, this) );
		Campos.add( new CHCampo_TextArea("texto_2", P.jTextArea_Txt_A2, this) );
	}
	
	void after_open() {
		on_update("texto_1");
		on_update("texto_2");
	}
	
	void on_update(String tag) {
		CHCampo chc = getByName( tag ); 
		if ( chc instanceof CHCampo_TextArea ) {
			JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
			// Counts the live text, so the label can go negative: 1050 characters in texto_1 shows
			// "-50/1000", and 120 in texto_2 shows "380/500".
			int n = jta.getText().length();
			if ( tag.equals("texto_1") ) {
				P.jLabel_Count_A1 .setText( (limite-n) + "/" + limite );
			}
			if ( tag.equals("texto_2") ) {
				P.jLabel_Count_A2 .setText( (limite2-n) + "/" + limite2 );
			}
		}
	}
	
	CHValid_Grp validar( CHValid_Grp err_list ){
		String tit = "Critérios de Seleção (1)";
		if (err_list==null){
			err_list = new CHValid_Grp(this,tit);
		}
		extract();
		String erro = "A1 - Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";
		// Empty and too long are exclusive, so each field adds at most one message; the length is
		// taken from the extracted v, not the live text.
		if (getByName("texto_1").isEmpty() ) err_list.add_msg(new CHValid_Msg( "texto_1" ,"A1. - %o"));
		if (!getByName("texto_1").isEmpty() && getByName("texto_1").v.length()>limite ){
			err_list.add_msg(new CHValid_Msg( "texto_1" , erro ));
		}
		erro = "A2 - Texto demasiado extenso. Por favor, abrevie até " + limite2 + " caracteres.";
		if (getByName("texto_2").isEmpty() ) err_list.add_msg(new CHValid_Msg( "texto_2" ,"A2. - %o"));
		if (!getByName("texto_2").isEmpty() && getByName("texto_2").v.length()>limite2 ){
			err_list.add_msg(new CHValid_Msg( "texto_2" , erro ));
		}
		return err_list;
	}
	
}
