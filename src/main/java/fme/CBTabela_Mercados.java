/*
 * Holds the market table of an application form: one row per good or service, with its type, new
 * or existing status, country and the values for the years before and after the project. Each
 * coded field is stored both as an id and as a description, and on_update keeps each pair in step.
 * Edits to the type, country or value columns run calc_mercados, which rebuilds the national and
 * international summary in CBData.Mercados2 and the per-country table in CBData.Mercados3. validar
 * checks each row for missing data and compares the totals with the income statement in
 * CBData.DR_SNC.
 */
package fme;

import java.util.Collections;
import java.util.Vector;

class CBTabela_Mercados extends CBTabela {
	/**
	 * Page that owns the JTable; initialize registers this object on it as cbd_mercados.
	 */
	Frame_Mercados P12;
	public String getPagina() {
		return "Mercados";
	}
	
	/**
	 * Zero for the main table; validar reports an empty list only when this is zero.
	 */
	int tab_index = 0;
	/**
	 * True when the configured "extensao" value is "i20".
	 */
	boolean is_inov = CParseConfig.hconfig.get("extensao").equals("i20");
	
	/**
	 * Looks the page up by name; if it is not found, initialize is skipped, so the columns and
	 * handler are never built and started is not set here.
	 */
	CBTabela_Mercados() {
		tag = "Mercados";
		P12 = (Frame_Mercados) fmeApp.Paginas.getPage("Mercados");		
		
		if(P12 == null) return;
		
		initialize();
	}

	/**
	 * Used when the page is already known; idx becomes tab_index.
	 */
	CBTabela_Mercados(Frame_Mercados page, int idx) {
		tag = "Mercados";
		tab_index = idx;
		P12 = page;
		initialize();
	}

	void initialize() {
		P12.cbd_mercados = this;
		started = true;
		
		// Columns come in id/description pairs (0-7), then four numeric value columns (8-11);
		// validar and calc_mercados reach several of them by these positions.
		cols = new CHTabColModel[12];	
		cols[0] = new CHTabColModel("tipo",		"Tipo (id)",					true,	true,	false,	null);
		cols[1] = new CHTabColModel("tipo_d",		"Tipo",						false,	true,	true,	null);
		cols[2] = new CHTabColModel("bem_serv",		"Bem / Serviço (id)",			true,	true,	false,	null);
		cols[3] = new CHTabColModel("bem_serv_d",	"Bem / Serviço",				false,	true,	true,	null);
		cols[4] = new CHTabColModel("novo_exist",	"Produto Novo / Existente (id)",	true,	true,	false,	null);
		cols[5] = new CHTabColModel("novo_exist_d",	"Produto Novo / Existente",		false,	true,	true,	null);
		
		cols[6] = new CHTabColModel("pais",		"Mercado (País) (id)",		true,	true,	false,	null);
		cols[7] = new CHTabColModel("pais_d",		"Mercado (País)",				false,	true,	true,	null);
		cols[8] = new CHTabColModel("quant_pre",	"Ano Pré-Projeto (Quant.)",	true,	true,	true,	CFLib.VLD_NUM_0);
		cols[9] = new CHTabColModel("val_pre",	"Ano Pré-Projeto (Valor)",		true,	true,	true,	CFLib.VLD_VALOR_0);
		cols[10] = new CHTabColModel("quant_pos",	"Ano Pós-Projeto (Quant.)",	true,	true,	true,	CFLib.VLD_NUM_0);
		cols[11] = new CHTabColModel("val_pos",	"Ano Pós-Projeto (Valor)",		true,	true,	true,	CFLib.VLD_VALOR_0);

		// Handler and header are built after the columns because they refer to them by index.
		init_dados(13);
		init_handler(P12.getJTable_Mercados());
		P12.getJTable_Mercados().addKeyListener(new TableKeyListener(this));
		handler.width = P12.getJScrollPane_Mercados().getWidth();
		ui = new GroupableTableHeaderUI();
		ui.setH(2, P12.getJTable_Mercados());
			
		// Header positions count only the eight shown columns, not the model's twelve: positions 4
		// and 6 each span two columns above a "Quant." and a "Valor" sub-header on the second row.
		ui.add_col(0, 0, 1, 2, "<html><div align='center'>Tipo<br>(*)</div></html>");
		ui.add_col(1, 0, 1, 2, "Bem / Serviço");
		
		ui.add_col(2, 0, 1, 2, "<html><div align='center'>Produto<br>Novo /<br>Existente</div></html>");

		ui.add_col(3, 0, 1, 2, "<html><div align='center'>Mercado<br>(País)</div></html>");
		ui.add_col(4, 0, 2, 1, "Ano Pré-Projeto");
		ui.add_col(4, 1, 1, 1, "Quant.");
		ui.add_col(5, 1, 1, 1, "Valor");
		ui.add_col(6, 0, 2, 1, "Ano Pós-Projeto");
		ui.add_col(6, 1, 1, 1, "Quant.");
		ui.add_col(7, 1, 1, 1, "Valor");
		
			
		P12.getJTable_Mercados().getTableHeader().setUI(ui);
		
		// Combos sit on the description columns 1, 3, 5 and 7, and text fields on the values 8-11;
		// the width fractions add up to 0.98 of the table.
		handler.set_col_comboS(1, 0.06, null, CTabelas.TipoMercado, 1, 0);
		handler.set_col_comboS(3, 0.28, null, CTabelas.BensServicos, 1, 500);
		handler.set_col_comboS(5, 0.10, null, CTabelas.NovoExist, 1, 0);
		handler.set_col_comboS(7, 0.14, null, CTabelas.Pais, 1, 200);
		handler.set_col_text(8, 0.07, "R");	
		handler.set_col_text(9, 0.13, "R");	
		handler.set_col_text(10, 0.07, "R");	
		handler.set_col_text(11, 0.13, "R");	
		
	}
	
	/**
	 * Mirrors an edited id or description into its partner column: lookup(1, v, 0) finds the row
	 * whose description is v and returns its id, and lookup(0, v, 1) does the reverse. An empty
	 * value clears the partner instead of looking it up.
	 */
	void on_update(String colname, int nRow, String v) {
		if(colname.equals("tipo_d")) {
			String tipo = "";
			if(v.length() > 0)
				tipo = CTabelas.TipoMercado.lookup(1, v, 0);
			setColValue("tipo", nRow, tipo);
		}
		if(colname.equals("tipo")) {
			String tipo_d = "";
			if(v.length() > 0)
				tipo_d = CTabelas.TipoMercado.lookup(0, v, 1);
			setColValue("tipo_d", nRow, tipo_d);
		}
		if(colname.equals("novo_exist_d")) {
			String novo_exist = "";
			if(v.length() > 0)
				novo_exist = CTabelas.NovoExist.lookup(1, v, 0);
			setColValue("novo_exist", nRow, novo_exist);
		}
		if(colname.equals("novo_exist")) {
			String novo_exist_d = "";
			if(v.length() > 0)
				novo_exist_d = CTabelas.NovoExist.lookup(0, v, 1);
			setColValue("novo_exist_d", nRow, novo_exist_d);
		}
		if(colname.equals("bem_serv_d")) {
			String bem_serv = "";
			if(v.length() > 0)
				bem_serv = CTabelas.BensServicos.lookup(1, v, 0);
			setColValue("bem_serv", nRow, bem_serv);
		}
		if(colname.equals("bem_serv")) {
			String bem_serv_d = "";
			if(v.length() > 0)
				bem_serv_d = CTabelas.BensServicos.lookup(0, v, 1);
			setColValue("bem_serv_d", nRow, bem_serv_d);
		}
		if(colname.equals("pais_d")) {
			String pais = "";
			if(v.length() > 0)
				pais = CTabelas.Pais.lookup(1, v, 0);
			setColValue("pais", nRow, pais);
		}
		if(colname.equals("pais")) {
			String pais_d = "";
			if(v.length() > 0)
				pais_d = CTabelas.Pais.lookup(0, v, 1);
			setColValue("pais_d", nRow, pais_d);
		}
		// Only type, country and value edits change the totals; the recalculation is skipped while
		// data is being loaded from XML.
		if((colname.equals("tipo_d") || colname.equals("pais_d") || colname.startsWith("val_")) && !CBData.reading_xml)
			
			calc_mercados();
	}
	
	/**
	 * Only rows of type "01" with a country count. "PT" is national and every other country is
	 * international, e.g. PT 300 and FR 700 give a total of 1000, so 30% and 70%. Each percentage
	 * stays 0 when its total is 0.
	 */
	void calc_mercados() {
		double nacional_pre = 0;
		double internacional_pre = 0;
		double nacional_pos = 0;
		double internacional_pos = 0;
		String lst_internacionais = "";
		
		for(int i=0; i < dados.size(); i++) {
			if(	getColValue("tipo", i).equals("01") &&
				!getColValue("pais", i).equals("")) {
				if(getColValue("pais", i).equals("PT")) { 
					nacional_pre += _lib.to_double(getColValue("val_pre", i));
					nacional_pos += _lib.to_double(getColValue("val_pos", i));
				}
				else {
					// Adds each new foreign country to a "|"-separated list, which is split again
					// further down to build one summary row per country.
					if(!getColValue("pais", i).matches(lst_internacionais))
						lst_internacionais += "|"+getColValue("pais", i);
					internacional_pre += _lib.to_double(getColValue("val_pre", i));
					internacional_pos += _lib.to_double(getColValue("val_pos", i));
				}
			}
		}
		
		double total_pre = _lib.round(nacional_pre + internacional_pre);
		double total_pos = _lib.round(nacional_pos + internacional_pos);
		
		double nacional_perc_pre = total_pre == 0 ? 0 : _lib.round(nacional_pre / total_pre * 100.0);
		double internacional_perc_pre = total_pre == 0 ? 0 : _lib.round(internacional_pre / total_pre * 100.0);

		double nacional_perc_pos = total_pos == 0 ? 0 : _lib.round(nacional_pos / total_pos * 100.0);
		double internacional_perc_pos = total_pos == 0 ? 0 : _lib.round(internacional_pos / total_pos * 100.0);
		
		// Row 0 of Mercados2 is national, row 1 international and row 2 holds only the overall
		// growth; zero values are written as empty cells.
		CBData.Mercados2.setColValue("valor_pre", 0, nacional_pre == 0 ? "" : _lib.to_string(nacional_pre));
		CBData.Mercados2.setColValue("valor_pos", 0, nacional_pos == 0 ? "" : _lib.to_string(nacional_pos));
		CBData.Mercados2.setColValue("perc_pre", 0, nacional_perc_pre == 0 ? "" : _lib.to_string(nacional_perc_pre));
		CBData.Mercados2.setColValue("perc_pos", 0, nacional_perc_pos == 0 ? "" : _lib.to_string(nacional_perc_pos));
		// Growth is the percentage change from the pre-project to the post-project value, e.g.
		// 1000 to 1200 gives 20; without a positive pre-project value it is left empty.
		CBData.Mercados2.setColValue("crescimento", 0, 
				nacional_pre > 0 ? 
					_lib.to_string(_lib.round(100 * (nacional_pos - nacional_pre) / nacional_pre)) : 
					"" );
		CBData.Mercados2.setColValue("valor_pre", 1, internacional_pre == 0 ? "" : _lib.to_string(internacional_pre));
		CBData.Mercados2.setColValue("valor_pos", 1, internacional_pos == 0 ? "" : _lib.to_string(internacional_pos));
		CBData.Mercados2.setColValue("perc_pre", 1, internacional_perc_pre == 0 ? "" : _lib.to_string(internacional_perc_pre));
		CBData.Mercados2.setColValue("perc_pos", 1, internacional_perc_pos == 0 ? "" : _lib.to_string(internacional_perc_pos));
		CBData.Mercados2.setColValue("crescimento", 1, 
				internacional_pre > 0 ? 
					_lib.to_string(_lib.round(100 * (internacional_pos - internacional_pre) / internacional_pre)) : 
					"" );
		CBData.Mercados2.setColValue("crescimento", 2, 
				(nacional_pre+internacional_pre) > 0 ? 
					_lib.to_string(_lib.round(100 * (nacional_pos+internacional_pos - (nacional_pre+internacional_pre)) / (nacional_pre+internacional_pre))) : 
					"" );

		CBData.Mercados2.autocalc();
		CBData.Mercados2.handler.j.revalidate();
		CBData.Mercados2.handler.j.repaint();

		// The leading "|" makes the first element empty, which the loop below skips. For example,
		// "|FR|ES" splits into "", "FR" and "ES"; with no international country Mercados3 is emptied.
		String[] internacionais = lst_internacionais.split("\\|");
		
		// One entry per foreign country, built from the type "01" rows for that country.
		Vector<Frame_Mercados.CMercados3> tab_mercados_internac = new Vector<Frame_Mercados.CMercados3>();
		
		for(int i=0; i < internacionais.length; i++) {
			if(internacionais[i].equals(""))
				continue;
			double pre = 0;
			double pos = 0;
			
			for(int j=0; j < dados.size(); j++) {
				if(	getColValue("tipo", j).equals("01") &&
						getColValue("pais", j).equals(internacionais[i])) {
					pre = _lib.round(pre + _lib.to_double(getColValue("val_pre", j)));
					pos = _lib.round(pos + _lib.to_double(getColValue("val_pos", j)));
				}
			}
			// Each country's share of the international total for the year, e.g. 400 of 1000 gives
			// 40.
			double perc_pre = _lib.round(pre / internacional_pre * 100.0);
			double perc_pos = _lib.round(pos / internacional_pos * 100.0);
			
			String crescimento = pre > 0 ? _lib.to_string(_lib.round(100 * (pos-pre) / pre)) : "";
			// The country's share of the international growth, e.g. the international total rising
			// by 500 and FR rising by 300 gives 60; left empty unless international growth is
			// positive.
			String crescimento_aux = (internacional_pos-internacional_pre) > 0 ? _lib.to_string(_lib.round((pos-pre) / (internacional_pos-internacional_pre) * 100.0)) : "";
			
			tab_mercados_internac.add(P12.new CMercados3(	internacionais[i],
					pre,
					perc_pre,
					pos,
					perc_pos,
					crescimento,
					crescimento_aux
					));
		}
		
     	// Uses the ordering defined by CMercados3, which also decides which rows get the "po" mark
     	// below.
     	Collections.sort(tab_mercados_internac);
		
		// Copies the text columns the user typed into the old Mercados3 rows over to the new
		// entries, matched by country. This must happen before Mercados3 is cleared, or that text
		// would be lost.
		for(int i=0;i < tab_mercados_internac.size(); i++) {
			for(int j=0;j < CBData.Mercados3.dados.size(); j++) {
				if(CBData.Mercados3.getColValue("pais", j).equals(tab_mercados_internac.get(i).pais)) {
					tab_mercados_internac.get(i).acoes_prosp = CBData.Mercados3.getColValue("acoes_prosp", j); 
					tab_mercados_internac.get(i).segmentos = CBData.Mercados3.getColValue("segmentos", j); 
					tab_mercados_internac.get(i).acoes_desenv = CBData.Mercados3.getColValue("acoes_desenv", j); 
					tab_mercados_internac.get(i).canais_distrib = CBData.Mercados3.getColValue("canais_distrib", j); 
					tab_mercados_internac.get(i).par_com = CBData.Mercados3.getColValue("par_com", j); 
					tab_mercados_internac.get(i).ident_acordos = CBData.Mercados3.getColValue("ident_acordos", j); 
				}
			}

		}
		// Mercados3 is rebuilt from scratch, so countries that no longer appear drop out.
		CBData.Mercados3.init_dados(0);
		CBData.Mercados3.altera_detalhe(-1);
		
		double tt_cresc = 0.0;
		
		for(int i=0;i < tab_mercados_internac.size(); i++) {
			CBData.Mercados3.ins_row_at(i);
			CBData.Mercados3.setColValue("pais", i, tab_mercados_internac.get(i).pais+"");
			// on_update is run for the country so that the row's dependent columns are filled as
			// they would be after a manual edit.
			CBData.Mercados3.on_update("pais", i, tab_mercados_internac.get(i).pais+"");
			CBData.Mercados3.setColValue("valor_pre", i, tab_mercados_internac.get(i).valor_pre+"");
			CBData.Mercados3.setColValue("perc_pre", i, tab_mercados_internac.get(i).perc_pre+"");
			CBData.Mercados3.setColValue("valor_pos", i, tab_mercados_internac.get(i).valor_pos+"");
			CBData.Mercados3.setColValue("perc_pos", i, tab_mercados_internac.get(i).perc_pos+"");
			CBData.Mercados3.setColValue("crescimento", i, tab_mercados_internac.get(i).crescimento+"");
			CBData.Mercados3.setColValue("crescimento_aux", i, tab_mercados_internac.get(i).crescimento_aux+"");
			CBData.Mercados3.setColValue("acoes_prosp", i, tab_mercados_internac.get(i).acoes_prosp+"");
			CBData.Mercados3.on_update("acoes_prosp", i, tab_mercados_internac.get(i).acoes_prosp+"");
			CBData.Mercados3.setColValue("segmentos", i, tab_mercados_internac.get(i).segmentos+"");
			CBData.Mercados3.setColValue("acoes_desenv", i, tab_mercados_internac.get(i).acoes_desenv+"");
			CBData.Mercados3.setColValue("canais_distrib", i, tab_mercados_internac.get(i).canais_distrib+"");
			CBData.Mercados3.setColValue("par_com", i, tab_mercados_internac.get(i).par_com+"");
			CBData.Mercados3.setColValue("ident_acordos", i, tab_mercados_internac.get(i).ident_acordos+"");
			
			System.out.println(i+": "+tab_mercados_internac.get(i).crescimento_aux);

			// mark the markets until the accumulated growth share reaches 80%
			CBData.Mercados3.setColValue("po", i, tt_cresc < 80. ? "x":"");
			
			tt_cresc += _lib.to_double(tab_mercados_internac.get(i).crescimento_aux);
		}
		
		for(int i=0;i < CBData.Mercados3.dados.size(); i++) {
		}
		CBData.Mercados3.handler.j.revalidate();
		CBData.Mercados3.handler.j.repaint();
	}

	/**
	 * While the XML is written, each id tag is followed by an element holding its description; any
	 * other tag adds nothing.
	 */
	String on_xml(String tag, int row, String v) {
	    String s = "";
	    if(tag.equals("tipo"))
            s += _lib.xml_encode("tipo_d", getColValue("tipo_d", row));
	    if(tag.equals("bem_serv"))
            s += _lib.xml_encode("bem_serv_d", getColValue("bem_serv_d", row));
	    if(tag.equals("novo_exist"))
            s += _lib.xml_encode("novo_exist_d", getColValue("novo_exist_d", row));
	    if(tag.equals("pais"))
            s += _lib.xml_encode("pais_d", getColValue("pais_d", row));
	    return s;
	}
	
    /**
     * Adds problems to err_list, creating it under the title plus the cp suffix when null. It
     * returns at once when the table was never initialized.
     */
    CHValid_Grp validar(CHValid_Grp err_list, String cp) {
    	String titulo = "Atividade económica por mercado";
    	if(cp.length() > 0)
    		titulo += cp;
    	if(err_list == null)
    		err_list = new CHValid_Grp(this, titulo);
    	if(!started) return err_list;
    	if(isEmpty() && tab_index == 0)
    		err_list.add_msg(new CHValid_Msg("mercados", "Lista vazia"));

    	// ano_inicial is the year of the activity start date when that date has 10 characters, and
    	// otherwise the candidacy year.
    	int ano_cand = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
    	int ano_inicial = ano_cand;
    	String v = CBData.Promotor.getByName("dt_inicio_act").v;
    	if(v.length() == 10)
    		ano_inicial = Integer.parseInt(v.substring(0, 4));
    	// Decides whether the pre-project columns 8 and 9 are required. Start year equal to the
    	// candidacy year gives 6-(-1)*2=8, so both are required; one year later gives 10, so
    	// neither is; earlier years give lower values, so both are required.
    	int idx_i = 6 - (ano_cand - ano_inicial - 1) * 2;

    	if(idx_i < 0) idx_i = 0;
    	
		boolean tem_compras = false;
		boolean tem_fse = false;
    	
    	// One character per model column, with "R" at 1, 3, 5 and 7, the four description columns.
    	String mask = "-R-R-R-R----";
    	for(int j=0; j < dados.size(); j++) {   		
				// Records whether any purchases (type "03") or external services (type "02") rows
				// exist, for the non-SME check at the end.
				if(getColValue("tipo", j).equals("03")) tem_compras = true;
				if(getColValue("tipo", j).equals("02")) tem_fse = true;
    		
    		TabError[] e = isIncompletAll(j, mask.toString());
    		for(int ii=0; e != null && ii < e.length; ii++) {
    			err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
    		}
    		// Pre-project quantity and value are reported only for non-empty rows and only when
    		// idx_i makes them required.
    		if(!isRowEmpty(j))
    			for(int i=8; i <= 9; i++) {
    				String ano_s = cols[i].col_name;
    				String s = dados.elementAt(j)[i];
    				if(i >= idx_i && s.length() == 0) {
    					String _msg = "Linha "+(j+1)+ " incompleta: " + ano_s + " - %o";
    					// Removes line breaks and HTML tags from the column name so the message
    					// reads as plain text.
    					_msg = _msg.replaceAll("\n", " ");
    					_msg = _msg.replaceAll("<br>", " ");
    					_msg = _msg.replaceAll("<html>", "");
    					_msg = _msg.replaceAll("</html>", "");
    					_msg = _msg.replaceAll("<div align='center'>", "");
    					_msg = _msg.replaceAll("</div>", "");
    					err_list.add_msg(new CHValid_Msg("mercados", _msg));
    				}
    			}

    		// Post-project quantity and value are required on every non-empty row.
    		if(!isRowEmpty(j))
    			for(int i=10; i <= 11; i++) {
    				String ano_s = cols[i].col_name;
    				String s = dados.elementAt(j)[i];
    				if(s.length() == 0) {
    					String _msg = "Linha "+(j+1)+ " incompleta: " + ano_s + " - %o";
    					_msg = _msg.replaceAll("\n", " ");
    					_msg = _msg.replaceAll("<br>", " ");
    					_msg = _msg.replaceAll("<html>", "");
    					_msg = _msg.replaceAll("</html>", "");
    					_msg = _msg.replaceAll("<div align='center'>", "");
    					_msg = _msg.replaceAll("</div>", "");
    					err_list.add_msg(new CHValid_Msg("mercados", _msg));
    				}
    			}
    		
    	}

    	// Validação de Compras e FSEs
    	int n_anos = _lib.to_double(CBData.turismo) > 50 ? 3 : 2;
    	// Income statement rows used here: 0 sales, 5 cost of goods and materials, 6 external
    	// services; column val_p1 holds the year before the candidacy.
    	CBTabela_DR_SNC dr = CBData.DR_SNC;
    	double vendas_tt_pre = getSumIf("val_pre", "tipo", "01");
    	double vendas_tt_pre_dr = _lib.to_double(dr.getColValue("val_p1", 0));

    	// The type "01" total must equal the income statement sales exactly; the check compares
    	// the two doubles with !=.
    	if(vendas_tt_pre != vendas_tt_pre_dr)
			err_list.add_msg(new CHValid_Msg("mercados", "O Valor total das Vendas ("+_lib.to_format(vendas_tt_pre)+") não pode ser diferente das 'Vendas e serviços prestados' ("+_lib.to_format(vendas_tt_pre_dr)+") na Demonstração de Resultados para "+(ano_cand-1)));

    	// Purchases and external services must also match, but only for companies that are not
    	// SMEs.
    	if(!CBData.Dimensao.is_pme()) {    	
    		
	    	double compras_tt_pre = getSumIf("val_pre", "tipo", "03");
	    	double compras_tt_pre_dr = _lib.to_double(dr.getColValue("val_p1", 5));
	    	if(compras_tt_pre != compras_tt_pre_dr)
				err_list.add_msg(new CHValid_Msg("mercados", "O Valor total das Compras ("+_lib.to_format(compras_tt_pre)+") não pode ser diferente do "+
						"'Custo das mercadorias vendidas e das matérias consumidas' ("+
						_lib.to_format(compras_tt_pre_dr)+") na Demonstração de Resultados para "+(ano_cand-1)));
	    	
	    	double fse_tt_pre = getSumIf("val_pre", "tipo", "02");
	    	double fse_tt_pre_dr = _lib.to_double(dr.getColValue("val_p1", 6));
	    	
	    	if(fse_tt_pre != fse_tt_pre_dr)
				err_list.add_msg(new CHValid_Msg("mercados", "O Valor total dos FSE ("+_lib.to_format(fse_tt_pre)+") não pode ser diferente dos "+
							"'Fornecimentos e serviços externos' ("+
							_lib.to_format(fse_tt_pre_dr)+") na Demonstração de Resultados para "+(ano_cand-1)));
    	}
    	
    	// Post-project checks need a project end date and a candidacy year; the post year is the
    	// end year plus n_anos, e.g. an end date in 2023 with n_anos 2 gives 2025.
    	String dt_fim = CBData.DadosProjecto.getByName("dt_fim").v;
    	if(dt_fim.length() > 0 && ano_cand != 0) {
    	
	    	int ano_pos = _lib.to_int(dt_fim.substring(0, 4))+n_anos;

	    	double vendas_tt_pos = getSumIf("val_pos", "tipo", "01");
	    	double fse_tt_pos = getSumIf("val_pos", "tipo", "02");
	    	double compras_tt_pos = getSumIf("val_pos", "tipo", "03");

	    	int idx_pos = dr.getColIndexByName(ano_pos+"");

	    	int idx_cand = dr.getColIndexByName((ano_cand)+"");
	    	    	
	    	// The checks run only when both years exist as income statement columns and the
	    	// post-project column is at least n_anos columns after the candidacy column.
	    	if(idx_cand != -1 && idx_pos != -1 && idx_pos >= (idx_cand+n_anos)) {
	    		String tag_pos = dr.cols[idx_pos].col_tag;
	    	
		    	double vendas_tt_pos_dr = _lib.to_double(dr.getColValue(tag_pos, 0));

		    	if(vendas_tt_pos != vendas_tt_pos_dr)
					err_list.add_msg(new CHValid_Msg("mercados", "O Valor total das Vendas ("+_lib.to_format(vendas_tt_pos)+") não pode ser diferente das 'Vendas e serviços prestados' ("+_lib.to_format(vendas_tt_pos_dr)+") na Demonstração de Resultados para "+ano_pos));
		    	
		    	if(!CBData.Dimensao.is_pme()) {
		    	
			    	double fse_tt_pos_dr = _lib.to_double(dr.getColValue(tag_pos, 6));
			    	double compras_tt_pos_dr = _lib.to_double(dr.getColValue(tag_pos, 5));

			    	if(compras_tt_pos != compras_tt_pos_dr)
						err_list.add_msg(new CHValid_Msg("mercados", "O Valor total das Compras ("+_lib.to_format(compras_tt_pos)+") não pode ser diferente do "+
								"'Custo das mercadorias vendidas e das matérias consumidas' ("+
								_lib.to_format(compras_tt_pos_dr)+") na Demonstração de Resultados para "+ano_pos));
			    	if(fse_tt_pos != fse_tt_pos_dr)
						err_list.add_msg(new CHValid_Msg("mercados", "O Valor total dos FSE ("+_lib.to_format(fse_tt_pos)+") não pode ser diferente dos "+
								"'Fornecimentos e serviços externos' ("+
								_lib.to_format(fse_tt_pos_dr)+") na Demonstração de Resultados para "+ano_pos));
		    	}
	    	}
    	}
    	
    	// Non-SME projects must list at least one purchases row and one external services row.
    	if(!CBData.Dimensao.is_pme()) {
    		if(!tem_compras || !tem_fse)
				err_list.add_msg(new CHValid_Msg("mercados", "Em projetos desenvolvidos por Não PME, deverá apresentar Compras e FSE"));
    	}
    	
		return err_list;
	}
}
