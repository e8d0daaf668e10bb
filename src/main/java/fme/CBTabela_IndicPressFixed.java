/*
 * Sets up the fixed part of the DR_SNC assumptions view: a two-column table with the same four
 * account codes and labels as CBTabela_IndicPress. Its description column fills the whole width,
 * and it defines no update, recalculation or validation.
 */
package fme;

class CBTabela_IndicPressFixed extends CBTabela
{			
	public String getPagina() { return "DR_SNC"; }
	Frame_DR_SNC P14;
	
	int tab_index = 0;
	
	CBTabela_IndicPressFixed()
	{
		super();
		P14 = (Frame_DR_SNC) fmeApp.Paginas.getPage("DR_SNC");
		if (P14==null) return;
		initialize();
	}

	CBTabela_IndicPressFixed(Frame_DR_SNC p, int idx)
	{
		super();
		this.P14 = p;
		this.tab_index = idx;
		initialize();
	}

	
	void initialize()
	{
		tag = "IndicPress";
		
		started = true;
		
		cols = new CHTabColModel[2];
		cols[0] = new CHTabColModel("conta", "Conta", true,false,false, null);
		cols[1] = new CHTabColModel("conta_d", "Rubricas", false,false,true, null);
		
		init_dados(4);
		
		init_handler( new CHTabQuadro(), P14.getJTable_IndicPress_Fixed() );
		
		P14.getJTable_IndicPress_Fixed().addKeyListener( new TableKeyListener(this));
		
		handler.width = P14.getJScrollPane_IdentPress_Fixed().getWidth();

		// Only column 1 is sized, at 1.0 of the width; column 0 gets none.
		handler.set_col(1, 1.0, null);
		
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
		
	}


}
