package fme;

/**
 * Project dates and totals, shown on the QInv page. The totals are written by
 * CBTabela_QInv.calc_dados_projecto and are read-only on the page.
 */
class CBRegisto_DadosProjecto extends CBRegisto {

	Frame_QInv P;

	public String getPagina() { return "QInv"; }

	CBRegisto_DadosProjecto() {
		P = (Frame_QInv)fmeApp.Paginas.getPage("QInv");
		if (P==null) return;
		tag = "DadosProjecto";
		started = true;
		Campos.add(new CHCampo_Text("dt_inicio", P.getJTextField_DtInicio(), CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("dt_fim", P.getJTextField_DtFim(), CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("investimento", P.getJTextField_Investimento(), CFLib.VLD_VALOR, this));
		Campos.add(new CHCampo_Text("elegivel", P.getJTextField_Elegivel(), CFLib.VLD_VALOR, this));
	}

	/** Totals, regional shares and financing rows follow the investment table that was read. */
	void after_open() {
		CBData.QInv.calc_dados_projecto();
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp(this, "Dados do Projeto");
		extract();
		String di = getByName("dt_inicio").v;
		String df = getByName("dt_fim").v;
		if (di.length()==0) err_list.add_msg(new CHValid_Msg("dt_inicio", "Data de início do projeto - %o"));
		if (df.length()==0) err_list.add_msg(new CHValid_Msg("dt_fim", "Data de fim do projeto - %o"));
		if (di.length()>0 && df.length()>0 && df.compareTo(di)<0)
			err_list.add_msg(new CHValid_Msg("dt_fim", "A data de fim do projeto não pode ser anterior à data de início"));
		return err_list;
	}
}
