package fme;

/**
 * Financing plan: one row per rubric (code in column 0, list in RUBRICAS) plus the row of the total
 * of the sources, which is no rubric ("-"); h(n) gives the row of the n-th rubric. Year columns
 * val_p1..val_6 (ano_cand-1..ano_cand+6) and the row total. The investment and eligible rows,
 * h(18) and h(19), are written by CBData.QInv.
 */
class CBTabela_Finan extends CBTabela {
	Frame_Financ P;
	@Override
	public String getPagina() { return "Financ"; }

	static final String[][] RUBRICAS = {
		{"01",     " Capitais pr\u00F3prios"},
		{"0101",   "      Capital social (novas entradas de capital)"},
		{"0102",   "      Presta\u00E7\u00F5es suplementares e outros instrumentos de capital pr\u00F3prio"},
		{"02",     " Autofinanciamento"},
		{"0201",   "      Resultados l\u00EDquidos retidos"},
		{"0202",   "      Deprecia\u00E7\u00F5es, amortiza\u00E7\u00F5es e provis\u00F5es"},
		{"04",     " Capitais alheios"},
		{"0401",   "      Empr\u00E9stimos banc\u00E1rios"},
		{"0402",   "      Loca\u00E7\u00E3o financeira"},
		{"0403",   "      S\u00F3cios/acionistas"},
		{"040301", "            Suprimentos"},
		{"040302", "            Outros financiamentos de s\u00F3cios/acionistas"},
		{"0404",   "      Fornecedores de investimento"},
		{"0405",   "      Outros empr\u00E9stimos obtidos"},
		{"0406",   "      Empr\u00E9stimos obrigacionistas"},
		{"0407",   "      Outras entidades financiadoras"},
		{"0408",   "      Outros"},
		{"05",     " Incentivo"},
		{"-",      " TOTAL DAS FONTES DE FINANCIAMENTO"},
		{"06",     " Investimento total"},
		{"07",     " Investimento eleg\u00EDvel"},
	};

	CBTabela_Finan() {
		P=(Frame_Financ)fmeApp.Paginas.getPage(getPagina());
		if (P==null) return;
		initialize();
	}

	void initialize() {
		tag="Finan";
		started=true;
		cols=new CHTabColModel[11];
		cols[0]=new CHTabColModel("rubrica","Rubrica (id)",true,false,false,null);
		cols[1]=new CHTabColModel("rubrica_d","Rubrica",false,false,true,null);
		for (int c=2;c<=9;c++) {
			String t=c==2?"p1":Integer.toString(c-3);
			cols[c]=new CHTabColModel("val_"+t,"Ano "+(c==2?"-1":t),true,true,true,CFLib.VLD_VALOR);
		}
		cols[10]=new CHTabColModel("total","Total",true,false,true,CFLib.VLD_VALOR);
		init_dados(RUBRICAS.length);

		init_handler(new CHTabQuadro(),P.getJTable_Finan());
		P.getJTable_Finan().addKeyListener(new TableKeyListener(this));
		handler.width=P.getJScrollPane_Finan().getWidth();
		handler.set_col_text(1,0.195,null);
		for (int c=2;c<=9;c++) handler.set_col_text(c,0.088,"R");
		handler.set_col_text(10,0.096,"R");
		cols[0].disable_row_calc=true;
		cols[1].disable_row_calc=true;

		((CHTabQuadro)handler).start_rows();
		keyCol=0;
		for (int i=0;i<RUBRICAS.length;i++) {
			dados.elementAt(i)[0]=RUBRICAS[i][0];
			dados.elementAt(i)[1]=RUBRICAS[i][1];
		}
		// Rubrics with parts, the total and the rows from CBData.QInv are not typed.
		int[] fixas={0,3,6,9,18,19,20};
		for (int i=0;i<fixas.length;i++) ((CHTabQuadro)handler).row_editable[fixas[i]]=false;
		((CHTabQuadro)handler).row_autocalc[0]="$soma(+1,+2)";
		((CHTabQuadro)handler).row_autocalc[3]="$soma(+4,+5)";
		((CHTabQuadro)handler).row_autocalc[6]="$soma(+7,+8,+10,+11,+12,+13,+14,+15,+16)";
		((CHTabQuadro)handler).row_autocalc[9]="$soma(+10,+11)";
		((CHTabQuadro)handler).row_autocalc[18]="$soma(+1,+2,+4,+5,+7,+8,+10,+11,+12,+13,+14,+15,+16,+17)";

		CBData.Params.bind_ano_cand_update(this);
	}

	/** Row of the n-th rubric, skipping the rows that are no rubric; -1 past the last. */
	int h(int n) {
		for (int i=0;i<dados.size();i++)
			if (!getColValue("rubrica",i).equals("-") && n--==0) return i;
		return -1;
	}

	/** Each row's total is the sum of its year columns; then the sum rows. */
	@Override
	void on_update(String colname, int nRow, String v) {
		for (int i=0;i<dados.size();i++) {
			double t=0;
			boolean vazio=true;
			for (int c=2;c<=9;c++) {
				String s=getColValue(cols[c].col_tag,i);
				if (s.length()>0) { vazio=false; t+=_lib.to_double(s); }
			}
			setColValue("total",i,vazio?"":_lib.to_string(_lib.round(t)));
		}
		autocalc();
		handler.j.repaint();
	}

	/** The year headers follow ano_cand, and so do the investment and eligible rows of CBData.QInv. */
	@Override
	public void on_external_update(String tag) {
		int ano=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
		for (int c=2;c<=9;c++) cols[c].col_name=Integer.toString(ano+c-3);
		handler.repaint_col_names();
		if (CBData.Finan==this && !CBData.reading_xml) CBData.QInv.calc_dados_projecto();
	}

	/** In each year the sources must add up to the investment. */
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list=new CHValid_Grp(this,"Estrutura de Financiamento");
		int r_tt=18, r_inv=h(18);
		for (int c=2;c<=9;c++) {
			if (!cols[c].visible) continue;
			double fin=_lib.round(_lib.to_double(getColValue(cols[c].col_tag,r_tt)));
			double inv=_lib.round(_lib.to_double(getColValue(cols[c].col_tag,r_inv)));
			if (fin!=inv) err_list.add_msg(new CHValid_Msg("finan","O total das fontes de financiamento ("
				+_lib.to_format(fin)+") tem de ser igual ao investimento total ("+_lib.to_format(inv)+") no ano "+cols[c].col_name));
		}
		return err_list;
	}
}
