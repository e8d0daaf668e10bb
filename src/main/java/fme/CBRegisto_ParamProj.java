/*
 * Binds a single S/N pair of checkboxes, param_1, on the IdProm_3 page, and validation requires an
 * answer only on the first tab. It can be built from the registered page or from a given frame and
 * tab index. The second constructor uses the frame it receives directly and calls initialize.
 */
package fme;

class CBRegisto_ParamProj extends CBRegisto
{
	public String getPagina() { return "IdProm_3"; }
	
	Frame_IdProm_3 P01;

	/**
	 * Set only by the two-argument constructor; only tab 0 gets the param_1 check.
	 */
	int tab_index = 0;
	
	CBRegisto_ParamProj()
	{
		P01 = (Frame_IdProm_3)fmeApp.Paginas.getPage(getPagina());
		if (P01==null) return;
		initialize();
	}
	
	CBRegisto_ParamProj(Frame_IdProm_3 frame, int idx)
	{
		P01 = frame;
		tab_index = idx;
		initialize();
	}
	
	void initialize()
	{
		tag = "ParamProj";
		started = true;
		
	    CHCampo_Opt opt_1 = new CHCampo_Opt("param_1",this);
	    opt_1.setOptions("S","N");
	    opt_1.addComponent(P01.getJCheckBox_Sim_1());
	    opt_1.addComponent(P01.getJCheckBox_Nao_1());
    	opt_1.dummy = P01.jCheckBox_1Clear;
    	Campos.add(opt_1);
	}
	
	/** Ao actualizar a interface com os valores dos campos */
	void on_update(String tag) {}
	
	/** Ao validar o separador */
	CHValid_Grp validar(CHValid_Grp err_list,String cp)
	{
		String titulo = "Outros dados de caracterização";
		// cp is appended unchanged; for example, " (2)" gives "Outros dados de caracterização
		// (2)".
		if (cp.length()>0) titulo+=cp;
		if (err_list==null) err_list = new CHValid_Grp(this,titulo);

		extract();
		
		 /* Não está preenchido */
		if (getByName("param_1").isEmpty() && tab_index==0) err_list.add_msg(new CHValid_Msg("param_1","Possui ou pertence a um grupo empresarial com faturação anual consolidada superior a 75 milhões de Euros? - %o"));
		
		// When tab_index is not 0, the group comes back without a param_1 message.
		return err_list;
	}
}
