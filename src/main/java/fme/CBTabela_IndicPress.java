/*
 * Keeps a four-row table for the accounts s01, s06, s07 and s08, whose year columns hold
 * year-over-year percentage changes of the matching values in CBData.DR_SNC. Editing a year column
 * from val_0 on hands the row code and column to CBData.DR_SNC.calc_quadro. calc_quadros rewrites
 * the percentage of the changed column and of the next one, using colLookupIndex to find the row.
 * Column headers follow the application year through on_external_update, bound in initialize.
 */
package fme;

class CBTabela_IndicPress extends CBTabela
{			
	public String getPagina() { return "DR_SNC"; }
	Frame_DR_SNC P14;
	
	int tab_index = 0;
	/**
	 * Used as the fifth flag of the year 5 to 7 columns; true as initialized.
	 */
	boolean is_inov = true;
	
	CBTabela_IndicPress()
	{
		super();
		P14 = (Frame_DR_SNC) fmeApp.Paginas.getPage("DR_SNC");
		if (P14==null) return;
		initialize();
	}

	CBTabela_IndicPress(Frame_DR_SNC p, int idx)
	{
		super();
		// Unlike the no-argument constructor, the given page is used without a null check.
		this.P14 = p;
		this.tab_index = idx;
		initialize();
	}

	
	void initialize()
	{
		tag = "IndicPress";
		
		started = true;
		
		cols = new CHTabColModel[13];
		cols[0] = new CHTabColModel("conta", "Conta", true,false,false, null);
		cols[1] = new CHTabColModel("conta_d", "Rubricas", false,false,false, null);
		cols[2] = new CHTabColModel("val_p3", "Ano -3", false,false,false, CFLib.VLD_VALOR_S0);
		cols[3] = new CHTabColModel("val_p2", "Ano -2", true,false,true, CFLib.VLD_VALOR_S0);
		cols[4] = new CHTabColModel("val_p1", "Ano -1", true,false,true, CFLib.VLD_VALOR_S0);
		cols[5] = new CHTabColModel("val_0", "Ano 0", true,true,true, CFLib.VLD_VALOR_S0);
		cols[6] = new CHTabColModel("val_1", "Ano 1", true,true,true, CFLib.VLD_VALOR_S0);
		cols[7] = new CHTabColModel("val_2", "Ano 2", true,true,true, CFLib.VLD_VALOR_S0);
		cols[8] = new CHTabColModel("val_3", "Ano 3", true,true,true, CFLib.VLD_VALOR_S0);
		cols[9] = new CHTabColModel("val_4", "Ano 4", true,true,true, CFLib.VLD_VALOR_S0);
		// colunas dos anos 5 a 7
		cols[10] = new CHTabColModel("val_5", "Ano 5", true,true,is_inov, CFLib.VLD_VALOR_S0);
		cols[11] = new CHTabColModel("val_6", "Ano 6", true,true,is_inov, CFLib.VLD_VALOR_S0);
		cols[12] = new CHTabColModel("val_7", "Ano 7", true,true,is_inov, CFLib.VLD_VALOR_S0);
		
		// Four rows, whose codes and labels are written below after the handler has started its
		// rows.
		init_dados(4);
		
		init_handler( new CHTabQuadro(), P14.getJTable_IdentPress() );
		
		P14.getJTable_IdentPress().addKeyListener( new TableKeyListener(this));
		
		handler.width = P14.getJScrollPane_IndicPress().getWidth();

		// Columns 2 to 12 get 0.2 each, right-aligned; columns 0 and 1 get no width here.
		handler.set_col_text(2, 0.2,"R");
		handler.set_col_text(3, 0.2, "R");
		handler.set_col_text(4, 0.2, "R");		
		handler.set_col_text(5, 0.2, "R");
		handler.set_col_text(6, 0.2, "R");		
		handler.set_col_text(7, 0.2, "R");
		handler.set_col_text(8, 0.2, "R");		
		handler.set_col_text(9, 0.2, "R");
		handler.set_col_text(10, 0.2, "R");		
		handler.set_col_text(11, 0.2, "R");
		handler.set_col_text(12, 0.2, "R");
		
		((CHTabQuadro) handler).start_rows();
		keyCol = 0;
		
		dados.elementAt(0)[0] = "s01";
		dados.elementAt(1)[0] = "s06";
		dados.elementAt(2)[0] = "s07";
		dados.elementAt(3)[0] = "s08";
		
		dados.elementAt(0)[1] = " Vendas e serviços prestados";
		dados.elementAt(1)[1] = " Custo das mercadorias vendidas e das matérias consumidas";
		dados.elementAt(2)[1] = " Fornecimentos e serviços externos";
		dados.elementAt(3)[1] = " Gastos com o pessoal";

		// externo quando muda o ano candidatura: os nomes das colunas acompanham o ano candidatura
		CBData.Params.bind_ano_cand_update(this);				 
		
	}

	
	void on_update(String colname, int nRow, String v)
	{
		String cod = getColValue("conta", nRow);
		
		// as colunas de identificação e dos anos anteriores não disparam recálculo
		if (colname.equals("conta") || colname.equals("conta_d") 
			|| colname.startsWith("val_p")) return;
		
		// Only val_0 to val_7 get here; the row's account code tells DR_SNC which line to
		// recompute.
		CBData.DR_SNC.calc_quadro(cod, colname);
	}
	
	// recalcula as percentagens a partir dos valores do quadro DR_SNC
	public void calc_quadros(String cod, String colname, String v)
	{
		// v is the value of colname for cod; other codes, and val_p3 or val_p2, leave the table
		// untouched, so i below is always 0 to 3.
		if (!cod.equals("s01") && !cod.equals("s06") && !cod.equals("s07") && !cod.equals("s08")) return;
		if (colname.equals("val_p3") ||  colname.equals("val_p2")) return;
		
		int i = colLookupIndex(cod);
		
		// Takes the digit after "val_", e.g. "3" for val_3; val_p1 would give "p", which is why it
		// is handled before parsing.
		String c = colname.substring(4, 5);
		String colname_ant = "";
		String colname_seg = "";
		if (colname.equals("val_p1")) colname_seg = "val_0";
		else 
		{
			// Neighbours of val_k are val_(k-1) and val_(k+1); val_0 is then overridden to have
			// val_p1 before it, and val_7's neighbour val_8 is never read.
			colname_ant = "val_" + String.valueOf( Integer.parseInt(c) - 1 );
			colname_seg = "val_" + String.valueOf( Integer.parseInt(c) + 1 );
		}
		if (colname.equals("val_0")) colname_ant = "val_p1"; 
		
		String v2 = "";
		double perc;

		// calcula percentagem da coluna atual
		if (!colname.equals("val_p1"))
		{	
			v2 = CBData.DR_SNC.colLookup(cod, colname_ant);
			if (v.equals("") || v2.equals("") || _lib.to_double(v)==0.0 || _lib.to_double(v2)==0.0) 
				setColValue(colname, i, "");
			else 
			{
				// Change against the previous year: v=110 with 100 before gives (110/100-1)*100 =
				// 10; a blank or zero on either side blanks the cell instead of dividing.
				perc = ( _lib.to_double(v) / _lib.to_double(v2) - 1.0) * 100.0;
				setColValue(colname, i, _lib.to_string(perc) );
			}
		}

		// calcula percentagem da coluna seguinte
		if (!colname.equals("val_7"))
		{	
			v2 = CBData.DR_SNC.colLookup(cod, colname_seg);
			if (v.equals("") || v2.equals("") || _lib.to_double(v2)==0.0 || _lib.to_double(v)==0.0) 
				setColValue(colname_seg, i, "");
			else 
			{
				// The next year's percentage uses v as its base: v=100 with 90 next gives -10.
				// Between both steps only val_0 to val_7 are ever written.
				perc = ( _lib.to_double(v2) / _lib.to_double(v) - 1.0) * 100.0;
				setColValue(colname_seg, i, _lib.to_string(perc) );
			}
		};
		this.handler.j.repaint();
	}


	public int colLookupIndex(String cod)
	{
		if (cod.equals("s01")) return 0;
		if (cod.equals("s06")) return 1;
		if (cod.equals("s07")) return 2;
		if (cod.equals("s08")) return 3;
		// Returns -1 for any other code; calc_quadros filters those out first.
		return -1;
	}
	
	public String colLookup(String cod, String colname)
	{
		if (cod.equals("s01")) return this.getColValue(colname, 0);
		if (cod.equals("s06")) return this.getColValue(colname, 1);
		if (cod.equals("s07")) return this.getColValue(colname, 2);
		if (cod.equals("s08")) return this.getColValue(colname, 3);		
		return "";
	}
	
	
	// em caso de mudanca de ano candidatura, ajusta etiquetas dos anos
	public void on_external_update(String tag) 
	{ 
		// acerta nomes de colunas
		int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
		
		// With application year N, column 2 is titled N-3, column 5 N and column 12 N+7, replacing
		// the "Ano" labels set in initialize.
		cols[2].col_name = Integer.toString( ano - 3 );
		cols[3].col_name = Integer.toString( ano - 2 );
		cols[4].col_name = Integer.toString( ano - 1 );
		cols[5].col_name = Integer.toString( ano );
		cols[6].col_name = Integer.toString( ano + 1 );
		cols[7].col_name = Integer.toString( ano + 2 );
		cols[8].col_name = Integer.toString( ano + 3 );
		cols[9].col_name = Integer.toString( ano + 4 );
		cols[10].col_name = Integer.toString( ano + 5 );
		cols[11].col_name = Integer.toString( ano + 6 );
		cols[12].col_name = Integer.toString( ano + 7 );
		
		handler.repaint_col_names();
		return;
	}
	
	CHValid_Grp validar(CHValid_Grp err_list, String cp)
	{
		String titulo = "Indicação dos pressupostos";
		// The optional suffix cp is appended to the title; a group is created only when none is
		// passed, and no messages are added here.
		if ( cp.length()>0) 
		{
			titulo += cp;	
		}
		
		if (err_list==null) err_list = new CHValid_Grp(this, titulo);
		
		return err_list;
	}

}
