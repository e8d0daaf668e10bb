/*
 * Does the same work as the i section, but for the ii text areas, the jLabel_Count_ii labels and
 * the rows of CBData.Industria40_ii: it registers one fundamenta_n field per text area and keeps a
 * remaining-characters label for each. It requires a justification for each innovation code that
 * is present. The constructor skips initialize when the Industria40 page is not registered.
 * validar creates its own error group when it is given null and calls extract before it checks any
 * field.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Industria40_iiTxt extends CBRegisto
{
	public String getPagina() { return "Industria40"; }
	
	Frame_Industria40 PAG;
	
	int limite = 1000;
	
	CBRegisto_Industria40_iiTxt()
	{
		tag = "TxtIndustria40_ii";
		PAG = (Frame_Industria40)fmeApp.Paginas.getPage(getPagina());
		if (PAG==null) return;
		initialize();
	}
	
	void initialize()
	{
		started = true;
		
		// i+1 makes the names run fundamenta_1 to fundamenta_n, matching the names built in
		// on_update and validar.
		for (int i=0 ; i<PAG.n_txt ; i++) Campos.add(new CHCampo_TextArea("fundamenta_"+(i+1),PAG.jTextArea_Fundamenta_ii[i],this));
	}
	
	/** Ao executar o carregamento dos dados */
	void after_open()
	{
		// Runs each counter once after loading, so the labels match the loaded text before any
		// edit.
		for (int i=0 ; i<PAG.n_txt ; i++) on_update("fundamenta_"+(i+1));
	}

	/** Ao actualizar a interface com os valores dos campos */
	void on_update(String tag)
	{
		if (!tag.startsWith("fundamenta_")) return;
		
		CHCampo chc = getByName(tag);
		// A missing field gives null, and instanceof is false for it, so the method stops.
		if (!(chc instanceof CHCampo_TextArea)) return;
		JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
		
    	int n = jta.getText().length();
    	
		for (int i=0 ; i<PAG.n_txt ; i++)
		{
			// Only the label at the tag's index changes; for example fundamenta_2 updates
			// jLabel_Count_ii[1].
			if (tag.equals("fundamenta_"+(i+1)))
				PAG.jLabel_Count_ii[i].setText(""+(limite-n)+"/"+limite);
		}
	}

	/** Ao validar o separador */
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list==null) err_list = new CHValid_Grp(this,"ii - Conetividade entre sistemas, equipamentos,... - Fundamentação");
		extract();
		
		boolean f1=false, f2=false, f3=false;

		// Scans every row; a flag stays false only if no row carries its code, and an empty table
		// raises no message.
		for (int i=0 ; i<CBData.Industria40_ii.dados.size() ; i++)
		{
			if (CBData.Industria40_ii.getColValue("inovacao",i).equals("01")) f1=true;
			if (CBData.Industria40_ii.getColValue("inovacao",i).equals("02")) f2=true;
			// Codes 03 and 04 match this pattern together, so either one makes fundamenta_3
			// required.
			if (CBData.Industria40_ii.getColValue("inovacao",i).matches("03|04")) f3=true;
		}		

		if (getByName("fundamenta_1").isEmpty() && f1) err_list.add_msg(new CHValid_Msg("fundamenta_1","Fundamentação "+fme.CTabelas.TipoInovacao.lookup(0,"01",2)+" - %o"));
		if (getByName("fundamenta_2").isEmpty() && f2) err_list.add_msg(new CHValid_Msg("fundamenta_2","Fundamentação "+fme.CTabelas.TipoInovacao.lookup(0,"02",2)+" - %o"));
		if (getByName("fundamenta_3").isEmpty() && f3) err_list.add_msg(new CHValid_Msg("fundamenta_3","Fundamentação "+fme.CTabelas.TipoInovacao.lookup(0,"03",2)+" - %o"));

		return err_list;
	}
}
