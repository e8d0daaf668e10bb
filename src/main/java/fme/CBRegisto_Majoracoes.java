/*
 * Binds the Majoracoes page's capital_pme pair of checkboxes and its fundamenta text area to
 * fields and writes a remaining-characters label for the text. When capital_pme is S, validation
 * requires a justification of at most limite characters. on_xml returns an empty string for every
 * tag.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Majoracoes extends CBRegisto
{
	public String getPagina() { return "Majoracoes"; }
	
	Frame_Majoracoes PAG;
	
	int limite = 2000;
	
	CBRegisto_Majoracoes()
	{
		tag = "Majoracoes";
		PAG = (Frame_Majoracoes)fmeApp.Paginas.getPage(getPagina());
		if (PAG==null) return;		
		initialize();
	}
	
	void initialize()
	{
		started = true;

		// Listed in the order the two checkboxes are added below: the Sim box first, then the Nao
		// box.
		String[] sn = {"S","N"};
		
    	CHCampo_Opt opt2 = new CHCampo_Opt("capital_pme",sn,this);
    	opt2.addComponent(PAG.getJCheckBox_CapitalPMESim());
    	opt2.addComponent(PAG.getJCheckBox_CapitalPMENao());
    	opt2.dummy = PAG.jCheckBox_CapitalPMEClear;
    	Campos.add(opt2);

    	Campos.add(new CHCampo_TextArea("fundamenta",PAG.getJTextArea_Fundamenta(),this));
	}

	void on_update(String tag)
	{
		if (!tag.equals("fundamenta")) return;
		CHCampo chc = getByName("fundamenta");
		if (!(chc instanceof CHCampo_TextArea)) return;
		JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
		
    	int n = jta.getText().length();
		// With 2000 allowed and 1500 typed, the label shows 500/2000.
		PAG.jLabel_Count.setText(""+(limite-n)+"/"+limite);
	}

	String on_xml(String tag) { return ""; }
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list==null) err_list = new CHValid_Grp(this,"Capitalização PME");
		extract();
		
		// The text checks run only for S; any other value skips both of them.
		if (getByName("capital_pme").v.equals("S"))
		{
			String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
			if (getByName("fundamenta").isEmpty()) err_list.add_msg(new CHValid_Msg("fundamenta","Fundamentação - %o"));
			// The length check runs only on non-empty text, so at most one message is added; for
			// example, 2001 characters give the too-long message.
			if (!getByName("fundamenta").isEmpty() && getByName("fundamenta").v.length()>limite) err_list.add_msg(new CHValid_Msg("fundamenta",erro));
		}
		
		return err_list;
	}
}
