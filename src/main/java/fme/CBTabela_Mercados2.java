/*
 * Defines the three-row sales-by-market table ("Mercados2") of the Mercados page, with pre-project
 * and post-project value and percentage columns plus a growth column. It uses a CHTabQuadro
 * handler, marks all three rows as not editable, and sets the "Vendas Totais" row to the sum of
 * the national and international rows through row_autocalc. A two-level header groups each
 * Valor/(%) pair under its year, and on_xml writes the market name next to its code.
 */
package fme;

class CBTabela_Mercados2 extends CBTabela {

	Frame_Mercados P12;
	@Override
	public String getPagina() { return "Mercados"; } 

	int tab_index = 0;

	CBTabela_Mercados2() {
		// Returns early, with no table set up, when the page is not registered.
		P12 = (Frame_Mercados) fmeApp.Paginas.getPage("Mercados");
		if (P12 == null)
			return;

		initialize();
	}

	CBTabela_Mercados2(Frame_Mercados frame, int index) {
		tab_index = index;
		P12 = frame;
		initialize();
	}

	void initialize() {
		tag = "Mercados2";
		started = true;
		force_xml = true;

		// Column 0 holds the row key (N, I, T) and column 1 its name; the other five columns are
		// numeric with value or percentage validators.
		cols = new CHTabColModel[7];
		cols[0] = new CHTabColModel("mercado", "Mercado(id)", true, true, false, null);
		cols[1] = new CHTabColModel("mercado_d", "Mercado", false, false, true, null);
		
		cols[2] = new CHTabColModel("valor_pre", "Ano Pré-Projeto", true, false, true, CFLib.VLD_VALOR_0);
		cols[3] = new CHTabColModel("perc_pre", "Ano Pré-Projeto<br>(%)", true, false, true, CFLib.VLD_PERC_0);
		
		cols[4] = new CHTabColModel("valor_pos", "Ano Pós-Projeto", true, false, true, CFLib.VLD_VALOR_0);
		cols[5] = new CHTabColModel("perc_pos", "Ano Pós-Projeto<br>(%)", true, false, true, CFLib.VLD_PERC_0);
		
		cols[6] = new CHTabColModel("crescimento", "Crescimento<br>(%)", true, false, true, CFLib.VLD_PERC_0);

		init_dados(3);
		// A CHTabQuadro handler is used because the row_editable and row_autocalc settings below
		// are cast to it.
		init_handler(new CHTabQuadro(), P12.getJTable_Mercados2());
		P12.getJTable_Mercados2().addKeyListener(new TableKeyListener(this));
		handler.width = P12.getJScrollPane_Mercados2().getWidth();

		// head_group - 2 (row) X n (columns)
		ui = new GroupableTableHeaderUI();
		// Two header rows. "Mercado" and "Crescimento" span both rows, while each year title spans
		// two columns with "Valor" and "(%)" beneath it.
		ui.setH(2, P12.getJTable_Mercados2());
		ui.add_col(0, 0, 1, 2, "Mercado");
		ui.add_col(1, 0, 2, 1, "Ano Pré-Projeto");
		ui.add_col(1, 1, 1, 1, "Valor");
		ui.add_col(2, 1, 1, 1, "(%)");
		ui.add_col(3, 0, 2, 1, "Ano Pós-Projeto");
		ui.add_col(3, 1, 1, 1, "Valor");
		ui.add_col(4, 1, 1, 1, "(%)");
		ui.add_col(5, 0, 1, 2, "<html><div align='center'>Crescimento<br>(%)</div></html>");
		P12.getJTable_Mercados2().getTableHeader().setUI(ui);

		// column widths
		handler.set_col_text(1, 0.26, null);// mercado_d
		handler.set_col_text(2, 0.185, "R");// valor_pre
		handler.set_col_text(3, 0.105, "C");// perc_pre
		handler.set_col_text(4, 0.185, "R");// valor_pos
		handler.set_col_text(5, 0.105, "C");// perc_pos
		handler.set_col_text(6, 0.16, "C");// crescimento

		// styling
		((CHTabQuadro) handler).start_rows();
		((CHTabQuadro) handler).row_editable[0] = false;
		((CHTabQuadro) handler).row_editable[1] = false;
		((CHTabQuadro) handler).row_editable[2] = false;

		// o crescimento não entra no cálculo por linha
		cols[6].disable_row_calc = true;

		// (opcional) definir a coluna chave
		keyCol = 0;

		// (opcional) preencher coluna chave: 'N', 'I' ou 'T'
		dados.elementAt(0)[0] = "N";
		dados.elementAt(1)[0] = "I";
		dados.elementAt(2)[0] = "T";

		// (opcional) preencher coluna 1: nomes das linhas
		dados.elementAt(0)[1] = "Mercado Nacional";
		dados.elementAt(1)[1] = "Mercado Internacional";
		dados.elementAt(2)[1] = "Vendas Totais";

		// Vendas Totais = Mercado Nacional + Mercado Internacional
		((CHTabQuadro) handler).row_autocalc[2]= "$soma(+0,+1)"; 
		
	}

	// ////////////// EVENTOS ////////////////////////////////

	@Override
	/* CBTabela */ String on_xml(String tag, int row, String v) {
		// Only the mercado code column adds its text column, mercado_d, to the XML.
		String s = "";

		if (tag.equals("mercado"))
			s += _lib.xml_encode("mercado_d", this.getColValue("mercado_d", row));

		return s;
	}
}
