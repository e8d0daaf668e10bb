/*
 * Builds and checks a 65-row balance sheet grid with a key column of account codes, a label column
 * and eleven yearly value columns, from three years before the application year to seven after.
 * initialize fills the codes and labels, marks header and total rows read-only and attaches sum
 * formulas to the handler. on_update recomputes after each value edit and passes previous-year
 * debt values to CBData.CondFin. on_external_update turns the column headers into real years, and
 * validar relies on those numeric headers. The table rows in dados, the CHTabQuadro handler and
 * the CBData parameter objects are the state shared by all methods.
 */
package fme;

class CBTabela_Balanco_SNC extends CBTabela {

	/**
	 * Frame that owns the JTable and scroll pane this grid is drawn in; initialize reads both from
	 * it, so it must be set before initialize runs.
	 */
	Frame_Balanco_SNC P14;

	@Override
	public String getPagina() {
		return "Balanco_SNC";
	}

	/**
	 * Zero for the main table; validar skips an empty table only when this index is above zero, so
	 * the main table is always checked.
	 */
	int tab_index = 0;

	/**
	 * Row positions of the "s1101" and "s1104" lines in the order filled in by initialize.
	 */
	int rowActFixoTang = 2;
	int rowActIntang = 5;

	/**
	 * Passed as the last boolean flag of the columns for years 5 to 7 and gates the width setup of
	 * the last three sized columns.
	 */
	boolean is_inov = true;

	/**
	 * Looks the frame up by page name; if no such page is registered the table is left without
	 * columns or handler.
	 */
	CBTabela_Balanco_SNC() {
		
		P14 = (Frame_Balanco_SNC)fmeApp.Paginas.getPage("Balanco_SNC");
		if (P14==null)
			return;
		initialize();
	}

	/**
	 * Used when the frame is already known, as for extra balance tables with a nonzero index.
	 */
	CBTabela_Balanco_SNC(Frame_Balanco_SNC frame,int idx)
	{
		P14 = frame;
		tab_index = idx;
		initialize();
	}

	// Inicializar tabela de Balanço
	void initialize()
	{
		tag = "Balanco_SNC";
		started = true;
		// Index 0 is the code, 1 the label, 2 to 12 the years from -3 to 7; validar,
		// on_external_update and update_conta all rely on this order.
		cols = new CHTabColModel[13];
		cols[0] = new CHTabColModel("conta", "Conta", true, false, false, null);
		cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, false, null);

		// Unlike the other year columns, year -3 gets false as its first and third flags.
		cols[2] = new CHTabColModel("val_p3", "Ano -3", false, true, false, CFLib.VLD_VALOR_S);
		cols[3] = new CHTabColModel("val_p2", "Ano -2", true, true, true, CFLib.VLD_VALOR_S);
		cols[4] = new CHTabColModel("val_p1", "Ano -1", true, true, true, CFLib.VLD_VALOR_S);
		cols[5] = new CHTabColModel("val_0", "Ano 0", true, true, true, CFLib.VLD_VALOR_S);
		cols[6] = new CHTabColModel("val_1", "Ano 1", true, true, true, CFLib.VLD_VALOR_S);
		cols[7] = new CHTabColModel("val_2", "Ano 2", true, true, true, CFLib.VLD_VALOR_S);
		cols[8] = new CHTabColModel("val_3", "Ano 3", true, true, true, CFLib.VLD_VALOR_S);
		cols[9] = new CHTabColModel("val_4", "Ano 4", true, true, true, CFLib.VLD_VALOR_S);
		cols[10] = new CHTabColModel("val_5", "Ano 5", true, true, is_inov, CFLib.VLD_VALOR_S);
		cols[11] = new CHTabColModel("val_6", "Ano 6", true, true, is_inov, CFLib.VLD_VALOR_S);
		cols[12] = new CHTabColModel("val_7", "Ano 7", true, true, is_inov, CFLib.VLD_VALOR_S);

		// Rows 0 to 64; every fixed row index used later in this class refers to this layout.
		init_dados(65); // 65 linhas

		// The handler must exist before column widths, row flags and formulas are set on it below.
		init_handler(new CHTabQuadro(), P14.getJTable_Balanco());

		P14.getJTable_Balanco().addKeyListener(new TableKeyListener(this));

		// posicionar colunas
		handler.width = P14.getJScrollPane_Balanco().getWidth();
		

		// Widths are fractions of the scroll pane width read just above.
		handler.set_col_text(2+1, 0.2, "R");
		handler.set_col_text(3+1, 0.2, "R");
		handler.set_col_text(4+1, 0.2, "R");
		handler.set_col_text(5+1, 0.2, "R");
		handler.set_col_text(6+1, 0.2, "R");
		handler.set_col_text(7+1, 0.2, "R");
		handler.set_col_text(8+1, 0.2, "R");
		
		if (is_inov) {
			handler.set_col_text(9+1, 0.2, "R");
			handler.set_col_text(10+1, 0.2, "R");
			handler.set_col_text(11+1, 0.2, "R");
		}

		// Impedir cálculos dentro da linha
		cols[0].disable_row_calc = true;
		cols[1].disable_row_calc = true;

		((CHTabQuadro) handler).start_rows();
		
		((CHTabQuadro) handler).row_editable[0] = false;
		((CHTabQuadro) handler).row_editable[1] = false;
		((CHTabQuadro) handler).row_editable[13] = false;
		
		((CHTabQuadro) handler).row_editable[27] = false;
		((CHTabQuadro) handler).row_editable[28] = false;
		((CHTabQuadro) handler).row_editable[42] = false;
		((CHTabQuadro) handler).row_editable[43] = false;
		((CHTabQuadro) handler).row_editable[44] = false;
		((CHTabQuadro) handler).row_editable[50] = false;
		((CHTabQuadro) handler).row_editable[62] = false;
		((CHTabQuadro) handler).row_editable[63] = false;
		((CHTabQuadro) handler).row_editable[64] = false;
		
		// Column 0 is the row key; rows coded "-" are the section headers at rows 0, 28 and 43,
		// rows 1 to 27 are assets, 29 to 42 equity and 44 to 63 liabilities.
		keyCol = 0;
		int r=0;
		dados.elementAt(r++)[0] = "-";
		dados.elementAt(r++)[0] = "s11";
		dados.elementAt(r++)[0] = "s1101";
		dados.elementAt(r++)[0] = "s1102";
		dados.elementAt(r++)[0] = "s1103";
		dados.elementAt(r++)[0] = "s1104";
		dados.elementAt(r++)[0] = "s1105";
		dados.elementAt(r++)[0] = "s1106";
		dados.elementAt(r++)[0] = "s1107";
		dados.elementAt(r++)[0] = "s1108";
		dados.elementAt(r++)[0] = "s1109";
		dados.elementAt(r++)[0] = "s1110";
		dados.elementAt(r++)[0] = "s1111";
		dados.elementAt(r++)[0] = "s12";
		dados.elementAt(r++)[0] = "s1201";
		dados.elementAt(r++)[0] = "s1202";
		dados.elementAt(r++)[0] = "s1203";
		dados.elementAt(r++)[0] = "s1204";
		dados.elementAt(r++)[0] = "s1205";
		dados.elementAt(r++)[0] = "s1206";
		dados.elementAt(r++)[0] = "s1207";
		dados.elementAt(r++)[0] = "s1208";
		dados.elementAt(r++)[0] = "s1209";
		dados.elementAt(r++)[0] = "s1210";
		dados.elementAt(r++)[0] = "s1211";
		// Code s1213 comes before s1212 so that each code lines up with the label at the same row
		// below.
		dados.elementAt(r++)[0] = "s1213";
		dados.elementAt(r++)[0] = "s1212";
		dados.elementAt(r++)[0] = "s1";
		
		dados.elementAt(r++)[0] = "-";
		dados.elementAt(r++)[0] = "s2101";
		dados.elementAt(r++)[0] = "s2102";
		dados.elementAt(r++)[0] = "s2103";
		dados.elementAt(r++)[0] = "s2104";
		dados.elementAt(r++)[0] = "s2105";
		dados.elementAt(r++)[0] = "s2106";
		dados.elementAt(r++)[0] = "s2107";
		dados.elementAt(r++)[0] = "s2108";
		dados.elementAt(r++)[0] = "s2109";
		dados.elementAt(r++)[0] = "s2110";
		dados.elementAt(r++)[0] = "s22";
		dados.elementAt(r++)[0] = "s23";
		dados.elementAt(r++)[0] = "s24";
		dados.elementAt(r++)[0] = "s2";
		
		dados.elementAt(r++)[0] = "-";
		dados.elementAt(r++)[0] = "s31";
		dados.elementAt(r++)[0] = "s3101";
		dados.elementAt(r++)[0] = "s3102";
		dados.elementAt(r++)[0] = "s3103";
		dados.elementAt(r++)[0] = "s3104";
		dados.elementAt(r++)[0] = "s3105";
		dados.elementAt(r++)[0] = "s32";
		dados.elementAt(r++)[0] = "s3201";
		dados.elementAt(r++)[0] = "s3202";
		dados.elementAt(r++)[0] = "s3203";
		dados.elementAt(r++)[0] = "s3204";
		dados.elementAt(r++)[0] = "s3205";
		dados.elementAt(r++)[0] = "s3206";
		dados.elementAt(r++)[0] = "s3207";
		dados.elementAt(r++)[0] = "s3208";
		dados.elementAt(r++)[0] = "s3209";
		dados.elementAt(r++)[0] = "s3210";
		dados.elementAt(r++)[0] = "s3211";
		dados.elementAt(r++)[0] = "s3";
		dados.elementAt(r++)[0] = "s4";
		
		// Row 64 holds the financial autonomy ratio that autocalc writes.
		dados.elementAt(r++)[0] = "AF";

		r=0;
		// Labels follow the exact row order of the codes; leading spaces indent the sub-items
		// under their headings.
		dados.elementAt(r++)[1] = "                                                 ATIVO";
		dados.elementAt(r++)[1] = " Ativo não corrente";
		dados.elementAt(r++)[1] = "    Ativos fixos tangíveis";
		dados.elementAt(r++)[1] = "    Propriedades de investimento";
		dados.elementAt(r++)[1] = "    Goodwill";
		dados.elementAt(r++)[1] = "    Ativos intangíveis";
		dados.elementAt(r++)[1] = "    Ativos biológicos";
		dados.elementAt(r++)[1] = "    Participações financeiras - método da equivalência patrimonial";
		dados.elementAt(r++)[1] = "    Participações financeiras - outros métodos";
		dados.elementAt(r++)[1] = "    Acionistas/sócios";
		dados.elementAt(r++)[1] = "    Outros ativos financeiros";
		dados.elementAt(r++)[1] = "    Ativos por impostos diferidos";
		dados.elementAt(r++)[1] = "    Investimentos financeiros (*)";
		dados.elementAt(r++)[1] = " Ativo corrente";
		dados.elementAt(r++)[1] = "    Inventários";
		dados.elementAt(r++)[1] = "    Ativos biológicos";
		dados.elementAt(r++)[1] = "    Clientes";
		dados.elementAt(r++)[1] = "    Adiantamentos a fornecedores";
		dados.elementAt(r++)[1] = "    Estado e outros entes públicos";
		dados.elementAt(r++)[1] = "    Acionistas/sócios";
		dados.elementAt(r++)[1] = "    Outras contas a receber";
		dados.elementAt(r++)[1] = "    Diferimentos";
		dados.elementAt(r++)[1] = "    Ativos financeiros detidos para negociação";
		dados.elementAt(r++)[1] = "    Outros ativos financeiros";
		dados.elementAt(r++)[1] = "    Ativos não correntes detidos para venda";
		dados.elementAt(r++)[1] = "    Outros ativos correntes";
		dados.elementAt(r++)[1] = "    Caixa e depósitos bancários";
		dados.elementAt(r++)[1] = " TOTAL DO ATIVO";
		
		dados.elementAt(r++)[1] = "                                CAPITAL PRÓPRIO E PASSIVO";
		dados.elementAt(r++)[1] = " Capital realizado";
		dados.elementAt(r++)[1] = " Ações (quotas) próprias";
		dados.elementAt(r++)[1] = " Outros instrumentos de capital próprio";
		dados.elementAt(r++)[1] = " Prémios de emissão";
		dados.elementAt(r++)[1] = " Reservas legais";
		dados.elementAt(r++)[1] = " Outras reservas";
		dados.elementAt(r++)[1] = " Resultados transitados";
		dados.elementAt(r++)[1] = " Ajustamentos em ativos financeiros";
		dados.elementAt(r++)[1] = " Excedentes de revalorização";
		dados.elementAt(r++)[1] = " Outras variações no capital próprio";
		dados.elementAt(r++)[1] = " Resultado líquido do período";
		dados.elementAt(r++)[1] = " Interesses minoritários";
		dados.elementAt(r++)[1] = " Dividendos antecipados";
		dados.elementAt(r++)[1] = " TOTAL DO CAPITAL PRÓPRIO";
		
		dados.elementAt(r++)[1] = "                                                 PASSIVO";
		dados.elementAt(r++)[1] = " Passivo não corrente";
		dados.elementAt(r++)[1] = "    Provisões";
		dados.elementAt(r++)[1] = "    Financiamentos obtidos";
		dados.elementAt(r++)[1] = "    Responsabilidades por benefícios pós-emprego";
		dados.elementAt(r++)[1] = "    Passivos por impostos diferidos";
		dados.elementAt(r++)[1] = "    Outras contas a pagar";
		dados.elementAt(r++)[1] = " Passivo corrente";
		dados.elementAt(r++)[1] = "    Fornecedores";
		dados.elementAt(r++)[1] = "    Adiantamentos de clientes";
		dados.elementAt(r++)[1] = "    Estado e outros entes públicos";
		dados.elementAt(r++)[1] = "    Acionistas/sócios";
		dados.elementAt(r++)[1] = "    Financiamentos obtidos";
		dados.elementAt(r++)[1] = "    Outras contas a pagar";
		dados.elementAt(r++)[1] = "    Diferimentos";
		dados.elementAt(r++)[1] = "    Passivos financeiros detidos para negociação";
		dados.elementAt(r++)[1] = "    Outros passivos financeiros";
		dados.elementAt(r++)[1] = "    Passivos não correntes detidos para venda";
		dados.elementAt(r++)[1] = "    Outros passivos correntes";
		dados.elementAt(r++)[1] = " TOTAL DO PASSIVO";
		dados.elementAt(r++)[1] = " TOTAL DO CAPITAL PRÓPRIO + PASSIVO";
		dados.elementAt(r++)[1] = " AUTONOMIA FINANCEIRA";
		
		((CHTabQuadro) handler).row_autocalc[1] = "$soma(+2,+3,+4,+5,+6,+7,+8,+9,+10,+11,+12)";
		((CHTabQuadro) handler).row_autocalc[13] = "$soma(+14,+15,+16,+17,+18,+19,+20,+21,+22,+23,+24,+25,+26)";
		((CHTabQuadro) handler).row_autocalc[27] = "$soma(+1,+13)";
		((CHTabQuadro) handler).row_autocalc[42] = "$soma(+29,+30,+31,+32,+33,+34,+35,+36,+37,+38,+39,+40,+41)";
		((CHTabQuadro) handler).row_autocalc[44] = "$soma(+45,+46,+47,+48,+49)";
		((CHTabQuadro) handler).row_autocalc[50] = "$soma(+51,+52,+53,+54,+55,+56,+57,+58,+59,+60,+61)";
		((CHTabQuadro) handler).row_autocalc[62] = "$soma(+44,+50)";
		((CHTabQuadro) handler).row_autocalc[63] = "$soma(+42,+62)";
		((CHTabQuadro) handler).row_autocalc[64] = "$perc(42,@27)";

		// on_external_update reads the same ano_cand parameter to rename the year columns.
		CBData.Params.bind_ano_cand_update(this);
	}

	// Autonomia financeira = capital próprio / total do ativo * 100
	@Override
	void autocalc() {
		// Row formulas run first so the totals in rows 27 (assets) and 42 (equity) are current
		// before the ratio is taken; the value then written to row 64 overrides its own formula.
		// Example: assets 200000 and equity 50000 give 25.0.
		super.autocalc();
		for (int c=0;c<cols.length;c++) {
			// Skips both the code and the label columns by their shared prefix.
			if (cols[c].col_tag.startsWith("conta"))
				continue;
			String s1=getColValue(cols[c].col_tag, 27);
			String s2=getColValue(cols[c].col_tag, 42);
			// A blank total in either row leaves the ratio blank rather than treating it as zero.
			if (s1.equals("")||s2.equals("")) {
				setColValue(cols[c].col_tag, 64, ""); continue;
			}
			double val = _lib.to_double(s2)/ _lib.to_double(s1)*100;
			setColValue(cols[c].col_tag, 64, _lib.to_string(val));
		}
	}
	
	// Enviar para CondFin os valores do ano -1 das contas de dívida editáveis
	void upd_dividas()
	{
		// Only editable rows are considered, so s32 (row 50, made read-only in initialize) is
		// never sent from here; the other listed codes are sent with their year -1 value.
		for (int i=0;i<dados.size();i++) {
			if (((CHTabQuadro) handler).row_editable[i]) {
				String v=getColValue("val_p1", i);
				if (getColValue("conta",i).matches("s3102|s3105|s32|s3204|s3205|s3206|s3209")) {
					CBData.CondFin.insert_val(getColValue("conta",i),v);
				}
			}
		}
	}
	
	@Override
	void on_update(String colname, int nRow, String v) {
		
		// Edits to the code or label columns do not trigger recalculation.
		if (!colname.equals("conta")&&!colname.equals("conta_d")) { // Uma alteração de conteúdo
			autocalc();
			// Only year -1 edits reach CondFin: listed debt codes are inserted unconditionally,
			// and any edited code is inserted again once CondFin has started.
			if (colname.equals("val_p1")) {
				String conta=getColValue("conta", nRow);
				if (conta.matches("s3102|s3105|s32|s3204|s3205|s3206|s3209")) {
					CBData.CondFin.insert_val(conta, getColValue("val_p1", nRow));
				}
				// Se CondFin já está iniciado, alterar logo o valor
				if (CBData.CondFin!=null&&CBData.CondFin.started) {
					CBData.CondFin.insert_val(conta, getColValue(colname, nRow));

				}
			}
		}
		// Repaints after every update, including label edits.
		handler.j.repaint();
	}

	// Atualizar nomes das colunas conforme o ano da candidatura
	@Override
	public void on_external_update(String tag) {

		// Example: ano_cand 2024 gives headers 2021 to 2031 for columns 2 to 12.
		int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
		cols[2].col_name=Integer.toString(ano-3);
		cols[3].col_name=Integer.toString(ano-2);
		cols[4].col_name=Integer.toString(ano-1);
		cols[5].col_name=Integer.toString(ano);
		cols[6].col_name=Integer.toString(ano+1);
		cols[7].col_name=Integer.toString(ano+2);
		cols[8].col_name=Integer.toString(ano+3);
		cols[9].col_name=Integer.toString(ano+4);
		cols[10].col_name=Integer.toString(ano+5);
		cols[11].col_name=Integer.toString(ano+6);
		cols[12].col_name=Integer.toString(ano+7);
		
		handler.repaint_col_names();
		
	}

	/**
	 * Adds messages to err_list, or to a new group titled "Balanços" plus cp when none is given,
	 * and returns that group.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		String titulo = "Balanços";
		if (cp.length()>0)
			titulo+=cp;
		if (err_list == null)
			err_list = new CHValid_Grp(this, titulo);

		if (isEmpty() && tab_index > 0)
			return err_list;

		// Primeira coluna obrigatória depende da data de início de atividade
		int ano_cand=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
		int ano_inicial=ano_cand;
		String v=CBData.Promotor.getByName("dt_inicio_act").v;
		// Only a 10-character date is used, with its first four characters taken as the year;
		// otherwise the first required column is year 0.
		if (v.length()==10) {
			ano_inicial=Integer.parseInt(v.substring(0,4));
		}
		
		// Column 5 is year 0, so each year of activity before the application moves the start one
		// column left. Example: ano_cand 2024 and start 2022 give column 3 (year -2); a start in
		// 2015 gives -4, clamped to column 2.
		int idx_i=5-(ano_cand-ano_inicial);
		
		if (idx_i<2)
			idx_i=2;

		// Two years after the end are required, three when the turismo share is above 50.
		int n_anos = 2;
		if (_lib.to_double(CBData.turismo)>50.0)
			n_anos=3;

		int ano_fim = ano_cand+n_anos;

		// With a 10-character end date its year replaces ano_cand as the base. Example: end in
		// 2026 with two years gives ano_fim 2028.
		String vf=CBData.DadosProjecto.getByName("dt_fim").v;
		if (vf.length()==10) {
			int y=Integer.parseInt(vf.substring(0,4));
			ano_fim=y+n_anos;
		}

		// Scans from the first required column through year 7, skipping hidden columns.
		for (int i=idx_i;i<=12;i++) {

			if (!cols[i].visible)
				continue;

			// The header must be a plain year, as set by on_external_update; the initial names
			// such as "Ano 0" would not parse when the column is empty.
			String ano_s = cols[i].col_name;
			// Row 27 is total assets and row 63 equity plus liabilities; the two are compared as
			// exact doubles.
			double activo = _lib.to_double(dados.elementAt(27)[i]);
			double cp_pass = _lib.to_double(dados.elementAt(63)[i]);

			// An empty column up to ano_fim is reported as missing; other columns are checked for
			// a balanced sheet instead.
			if (isColEmpty(i)&&Integer.parseInt(ano_s)<=ano_fim) {

				err_list.add_msg(new CHValid_Msg("balanco","Balanço obrigatório para o ano "+ano_s));
			}
			else if (activo!=cp_pass) {

				err_list.add_msg(new CHValid_Msg("balanco","O Ativo tem de ser igual à soma do Capital Próprio com o Passivo, para o ano "+ano_s));
			}
		}
		
		String dimensao=CBData.Dimensao.getByName("dimensao").v;
		// An empty dimension counts as not PME, the same as "4".
		boolean pme=!dimensao.equals("4")&&!dimensao.equals("");
		
		String decl_bal_int=CBData.Decl.getByName("eleg_prom_9").v;
		
		// An "S" answer to eleg_prom_9 skips the autonomy check entirely.
		if (decl_bal_int.equals("S"))
			return err_list;
		
		// Example: a PME with year -1 autonomy of 12.5 is below 15 and gets the message; a non-PME
		// needs 20.
		double limite=pme?15:20;
		
		double val_af=_lib.to_double(getColValue("val_p1",64));
		
		if (val_af<limite) {
			err_list.add_msg(new CHValid_Msg("balanco","Autonomia Financeria inferior ao limite previsto no nº 1 do Anexo C do RECI, sem apresentação de balanço intercalar. Deve anexar balanço intercalar e rever declarações da página 2"));
		}


		return err_list;
	}

	/**
	 * Actualiza o valor da conta correspondente e ano, baseado no ano da candidatura
	 */
	public void update_conta(String ano, String conta, String conta_v) {
		// Example: ano_cand 2024 and ano "2022" give n 3 and y 2, so the value goes to val_p2;
		// "2024" gives val_0, while 2025 (n 6) or 2020 (n 1) is ignored.
		int ano_cand=Integer.parseInt(CBData.Params.getByName("ano_cand").v);
		int ano_ch=Integer.parseInt(ano);
		int n=5-(ano_cand-ano_ch);
		int y=ano_cand-ano_ch;
		if (n>5||n<2) // Das colunas possíveis, de ano-3 a ano 0
			return;
		// Encontra código de conta na conta interna, para linha correspondente
		for (int i=0;i<dados.size();i++) {
			String cod=getColValue("conta",i);
			if (cod.equals(conta)) {
				String tag="val_";
				if (y!=0)
					tag+="p"+y;
				else
					tag+="0";
				setColValue(tag,i,conta_v);
				break;
			}

		}
	}
}
