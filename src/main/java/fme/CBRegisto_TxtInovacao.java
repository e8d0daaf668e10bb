/*
 * Binds the Atividades page's innovation text area to the field "texto", showing characters left
 * out of 1000 as the user types and validating the text.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_TxtInovacao extends CBRegisto {
	public String getPagina() {return "Atividades";}

	Frame_Atividades P;

	int limite=1000;

		CBRegisto_TxtInovacao() {
		tag="TxtInovacao";
		P=(Frame_Atividades)fmeApp.Paginas.getPage("Atividades");
		// Without the page the constructor stops early, adding no field and not setting started.
		if (P==null) return;
		started=true;
		Campos.add(new CHCampo_TextArea("texto", P.getjTextArea_TxtInov(), this));
	}
	
	void on_update(String tag) {
		if (!tag.equals("texto")) return;
		CHCampo chc=getByName(tag);
		if (chc instanceof CHCampo_TextArea) {
			JTextArea jta=((CHCampo_TextArea)chc).jcomp;
			int n=jta.getText().length();
			P.jLabel_TxtInov_Count.setText((limite-n)+"/"+limite);
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list=new CHValid_Grp(this, "Inovação do projeto"); // GRUPO
		extract(); // Recolhe dados da stream para memoria

		String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		// The text is mandatory only when CBData.Dimensao.is_pme() is false; the 1000-character
		// limit applies in every case, so 1200 characters fail either way.
		if ((!CBData.Dimensao.is_pme()) && (getByName("texto").isEmpty()))
			err_list.add_msg(new CHValid_Msg("texto", "%o")); // OBRIGATORIO		
		if ((!getByName("texto").isEmpty()) && (getByName("texto").v.length()>limite))
			err_list.add_msg(new CHValid_Msg("texto", erro)); // EXCESSO		
	
		return err_list;
	}

}
