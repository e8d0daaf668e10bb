/*
 * Manages the OutrosFinanc table on the Financ page, which lists entity, support type and
 * observations for other financing of the project. initialize builds three columns, binds the
 * handler to P's JTable_OutroFin and sets widths. validar runs the mask check per row, then
 * applies a limit of limite characters to the first two columns and limite_obs to obs.
 */
package fme;

class CBTabela_OutrosFinan extends CBTabela {

	@Override
	public String
	getPagina() { return "Financ"; }

//=========================================
//  VARS
//=========================================
	Frame_Financ P;

	/**
	 * These limits feed both the length checks and the error text, so changing them changes both.
	 */
	int limite=100;
	int limite_obs=500;

//=========================================
//  INITIALIZE
//=========================================
	CBTabela_OutrosFinan() {
		P = (Frame_Financ)fmeApp.Paginas.getPage("Financ");
		if (P==null) return;
		initialize();
	}

	void initialize() {
		this.tag="OutrosFinanc";

		cols = new CHTabColModel [3]; // 3 colunas
		cols[0] = new CHTabColModel("entidade"   ,"Entidade"              ,true ,true ,true,null);
		cols[1] = new CHTabColModel("tipo_apoio" ,"Tipo de Apoio"         ,true ,true ,true,null);
		cols[2] = new CHTabColModel("obs"        ,"Observações"           ,true ,true,true,null);

		init_dados(5);
		init_handler(P.getJTable_OutroFin());

		P.getJTable_OutroFin().addKeyListener(new TableKeyListener(this));

// specify column width
		this.handler.width = P.getJScrollPane_OutroFin().getWidth();

		handler.set_col_text(0, 0.25,null);
		handler.set_col_text(1, 0.25,null);
		handler.set_col_text(2, 0.475 ,null);
	

		// started is set only once the handler and widths are ready. validar returns without
		// checks while it is false, as when the Financ page was missing in the constructor.
		this.started=true;

	}


	//
	// VALIDACAO
	//
	CHValid_Grp validar (CHValid_Grp err_list ) {
		String titulo="Outros financiamentos ao projeto";
		if (err_list==null) err_list = new CHValid_Grp(this,titulo);
		if (!this.started) return err_list;  // não carregada

		String er1 = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		String er2 = "Texto demasiado extenso. Por favor, abrevie até "+limite_obs+" caracteres.";
		
		for (int j=0;j<this.dados.size();j++) {
			// The mask gives R to entidade and tipo_apoio and a dash to obs.
			String mask = "RR-";
			
			TabError[] e = isIncompletAll(j,mask.toString());
			for(int ii=0; e!=null && ii<e.length; ii++)
				err_list.add_msg(new CHValid_Msg( "incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
			
			// Length checks skip empty rows, and row j is reported as Linha j+1, so a first row
			// with a 101-character entidade gives Linha 1: Entidade.
			if(!isRowEmpty(j)){ //não verifica as linhas vazias
				if(!getColValue("entidade",j).isEmpty() && getColValue("entidade",j).length()>limite)
					err_list.add_msg(new CHValid_Msg("entidade","Linha "+(j+1)+": Entidade - "+er1));
				if(!getColValue("tipo_apoio",j).isEmpty() && getColValue("tipo_apoio",j).length()>limite)
					err_list.add_msg(new CHValid_Msg("tipo_apoio","Linha "+(j+1)+": Tipo de Apoio - "+er1));
				if(!getColValue("obs",j).isEmpty()&& getColValue("obs",j).length()>limite_obs)
					err_list.add_msg(new CHValid_Msg("obs","Linha "+(j+1)+": Observações - "+er2));
			}
		}
			
		return err_list;  

	}



}  // C L A S S
