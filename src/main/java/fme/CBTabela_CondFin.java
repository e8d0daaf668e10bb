/*
 * Keeps a fixed nine-row liabilities table on the Dividas page: each row has an account code, a
 * label and the amount for the year before the application year. initialize seeds the codes and
 * labels, locks the TOTAL row and gives it a sum formula. insert_val places amounts by account
 * code and recomputes the total. The binding registered at the end of initialize lets
 * on_external_update retitle the amount column when ano_cand changes.
 */
package fme;

class CBTabela_CondFin extends CBTabela {
	Frame_Dividas P;
	@Override
	public String getPagina() { return "Dividas"; }
	int tab_index=0;
	/**
	 * If the page is missing, the table is left uninitialised.
	 */
	CBTabela_CondFin() {
		P=(Frame_Dividas)fmeApp.Paginas.getPage(getPagina());
		if (P==null) return;
		initialize();
	}
	/**
	 * Uses the given frame directly and records idx in tab_index.
	 */
	CBTabela_CondFin(Frame_Dividas p,int idx) {
		P=p;
		tab_index=idx;
		initialize();
	}
	
	void initialize() {
		tag="CondFin";
		started=true;
		cols=new CHTabColModel[3];
		cols[0]=new CHTabColModel("conta","Rubrica (id)",true,true,false,null);
		cols[1]=new CHTabColModel("conta_d","Rubrica",false,false,true,null);
		cols[2]=new CHTabColModel("val_p1","Ano -1",true,false,true,CFLib.VLD_VALOR_S0);
		init_dados(9);
		
		init_handler(new CHTabQuadro(),P.getJTable_CondFin());
		P.getJTable_CondFin().addKeyListener(new TableKeyListener(this));
		handler.width=P.getJScrollPane_CondFin().getWidth();
		handler.set_col_text(1,0.595,null);
		handler.set_col_text(2,0.4,"R");
		((CHTabQuadro)handler).start_rows();
		((CHTabQuadro)handler).row_editable[8]=false;
		keyCol=0;
		
		// These codes are what insert_val matches, so row order here must agree with the row
		// numbers used there.
		dados.elementAt(0)[0]="s31";
		dados.elementAt(1)[0]="s3102";
		dados.elementAt(2)[0]="s3105";
		dados.elementAt(3)[0]="s32";
		dados.elementAt(4)[0]="s3204";
		dados.elementAt(5)[0]="s3205";
		dados.elementAt(6)[0]="s3206";
		dados.elementAt(7)[0]="s3209";
		dados.elementAt(8)[0]="-";
		
		dados.elementAt(0)[1]=" Passivo não corrente";
		dados.elementAt(1)[1]="      Financiamento obtidos";
		dados.elementAt(2)[1]="      Outras contas a pagar";
		dados.elementAt(3)[1]=" Passivo corrente";
		dados.elementAt(4)[1]="      Acionistas/sócios";
		dados.elementAt(5)[1]="      Financimentos obtidos";
		dados.elementAt(6)[1]="      Outras contas a pagar";
		dados.elementAt(7)[1]="      Outros passivos financeiros";
		dados.elementAt(8)[1]="                                             TOTAL ";
		
		((CHTabQuadro)handler).row_autocalc[8]="$soma(+1,+2,+4,+5,+6,+7)";
		CBData.Params.bind_ano_cand_update(this);
	}
	/**
	 * An amount that converts to 0 is stored blank, so "0" shows as an empty cell. Codes with no
	 * branch, such as s31 or "-", change nothing except rerunning autocalc.
	 */
	public void insert_val(String conta, String v) {
		if (conta.equals("s3102")) setColValue("val_p1",1,_lib.to_double(v)==0?"":v);
		else if (conta.equals("s3105")) setColValue("val_p1",2,_lib.to_double(v)==0?"":v);
		if (conta.equals("s32")) setColValue("val_p1",3,_lib.to_double(v)==0?"":v);
		else if (conta.equals("s3204")) setColValue("val_p1",4,_lib.to_double(v)==0?"":v);
		else if (conta.equals("s3205")) setColValue("val_p1",5,_lib.to_double(v)==0?"":v);
		else if (conta.equals("s3206")) setColValue("val_p1",6,_lib.to_double(v)==0?"":v);
		else if (conta.equals("s3209")) setColValue("val_p1",7,_lib.to_double(v)==0?"":v);
		autocalc();
		handler.j.repaint();
	}
	@Override
	public void on_external_update(String tag) {
		int ano=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
		// The amount header becomes one less than ano_cand, then the handler redraws the header
		// names.
		cols[2].col_name=Integer.toString(ano-1);
		handler.repaint_col_names();
	}
	/**
	 * Only builds or reuses the group with the section title; this table adds no row checks.
	 */
	CHValid_Grp validar(CHValid_Grp err_list,String cp) {
		String
			titulo="Condições dos financiamentos e dívidas existentes na empresa no ano pré projeto";
		if (cp.length()>0) titulo+=cp;
		if (err_list==null) err_list=new CHValid_Grp(this,titulo);
		return err_list;
	}
}
