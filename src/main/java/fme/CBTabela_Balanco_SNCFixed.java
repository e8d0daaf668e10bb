/*
 * Sets up the fixed two-column balance sheet grid of the Balanco_SNC page by writing account codes
 * and labels into 65 rows, then tells the table handler which rows are locked and which are filled
 * from formulas. Both constructors end in initialize. The default one calls it only after finding
 * the Frame_Balanco_SNC page by name; the other is given the frame and a tab index by its caller.
 * initialize wires the rows, a CHTabQuadro handler and a navigation key listener to the frame's
 * JTable. It fills the handler's per-row lists only after start_rows has been called on the
 * handler.
 */
package fme;

/**
 * Control Block model for DFS: Balanço_SNC ( tab=Balanco_SNC;)
 * 
 */
class CBTabela_Balanco_SNCFixed extends CBTabela {
	
	/**
	 * Frame that supplies the JTable and scroll pane used by initialize; either constructor sets
	 * it, and it stays null when the default lookup finds no page, in which case nothing else is
	 * set up.
	 */
	Frame_Balanco_SNC P14;

	/**
	 * Returns the same page name that the default constructor passes to fmeApp.Paginas.getPage.
	 */
	@Override
	public String getPagina() {
        return "Balanco_SNC";
	}
	
	/**
	 * Tab index given to the second constructor; it keeps 0 when the default constructor is used.
	 */
	int tab_index = 0;
	
	/** Default constructor: looks up the Balanco_SNC page and initializes */
	CBTabela_Balanco_SNCFixed() {
        // A null result passes the cast unchanged and is caught by the check on the next line.
        P14 = (Frame_Balanco_SNC)fmeApp.Paginas.getPage("Balanco_SNC");
        // Returning here skips initialize, so columns, rows and handler are never built and
        // started is not set to true by this class.
        if(P14 == null) return;
        
        initialize();
	}
	
    /** Tab Balanço_SNC constructor */
	CBTabela_Balanco_SNCFixed(Frame_Balanco_SNC p,int idx)  {
        // Unlike the default constructor there is no null check here; initialize calls methods on
        // P14, so p must be non-null.
        this.P14=p;
        this.tab_index = idx;
        initialize();
	}

    /**
     * Builds a fixed 65-row balance sheet with rows 0 to 64 and two columns, an account code and a
     * label. Rows 0, 28 and 43 carry the key "-" and serve as section headings; every other row
     * has its own code. row_editable and row_autocalc are both indexed by row position. Inserting
     * or removing a row therefore means shifting every index in both lists and rechecking the "+n"
     * operands of the formulas. Every row given a formula (1, 13, 27, 42, 44, 50, 62, 63, 64) is
     * also marked not editable, and so are the headings 0, 28 and 43, as in CBTabela_Balanco_SNC.
     * Keep both lists in step when a formula is added or moved.
     */
    void initialize() {

    	// Set inside initialize so that both constructors give the table the same tag.
    	tag ="Balanco_SNC";
        started = true;
        
        // Setup CBTabela: Declare Columns & add to JTable
        cols = new CHTabColModel[2];
        // Column 0 holds the row codes written below and is the key column chosen through keyCol;
        // column 1 holds the labels.
        cols[0] =new CHTabColModel("conta" ,"Conta"       ,true ,false,false , null);
        cols[1] =new CHTabColModel("conta_d","Rubricas"   ,false,false,true  , null);
        // 65 rows, matching indices 0 to 64 used by every dados, row_editable and row_autocalc
        // write below; any larger index would fall outside the rows created here.
        init_dados(65);
        
        // Setup CHTabela access to JTable
        // - pass JTable      to Handler
        // - pass CBTabela    to Handler navigateFrom()
        init_handler(new CHTabQuadro(),P14.getJTable_Balanco_Fixed());
        // The listener is given this table so that key presses on the grid are handled with this
        // table's rows and columns.
        P14.getJTable_Balanco_Fixed().addKeyListener(new TableKeyListener(this)); // navigate
        
        // Fill JTable grid, format columns 
    	handler.width = P14.getJScrollPane_Balanco_Fixed().getWidth();
    	// Only column 1 is formatted, with the whole 1.00 width share; column 0 gets no
    	// set_col_text call.
    	handler.set_col_text( 1 ,1.00,null);

    	// setup special... rule
    	cols[0].disable_row_calc = true;  // key field
    	cols[1].disable_row_calc = true;  // description field

        // setup Disable_Row_editable
    	((CHTabQuadro)handler).start_rows();
    	
    	((CHTabQuadro)handler).row_editable[ 0]=false;
    	((CHTabQuadro)handler).row_editable[ 1]=false;
    	((CHTabQuadro)handler).row_editable[13]=false;
    	((CHTabQuadro)handler).row_editable[27]=false;
    	((CHTabQuadro)handler).row_editable[28]=false;
    	((CHTabQuadro)handler).row_editable[42]=false;
    	((CHTabQuadro)handler).row_editable[43]=false;
    	((CHTabQuadro)handler).row_editable[44]=false;
    	((CHTabQuadro)handler).row_editable[50]=false;
    	((CHTabQuadro)handler).row_editable[62]=false;
    	((CHTabQuadro)handler).row_editable[63]=false;
    	((CHTabQuadro)handler).row_editable[64]=false;
    
    	// autofill and format Key field
    	keyCol = 0;
    	
    	dados.elementAt( 0)[ 0]="-";

    	// Row 1 is the non-current asset subtotal whose formula totals rows 2 to 12, so a new
    	// detail row in that block must also be added to that operand list.
    	dados.elementAt( 1)[ 0]="s11";
    	dados.elementAt( 2)[ 0]="s1101";
    	dados.elementAt( 3)[ 0]="s1102";
    	dados.elementAt( 4)[ 0]="s1103";
    	dados.elementAt( 5)[ 0]="s1104";
    	dados.elementAt( 6)[ 0]="s1105";
    	dados.elementAt( 7)[ 0]="s1106";
    	dados.elementAt( 8)[ 0]="s1107";
    	dados.elementAt( 9)[ 0]="s1108";
    	dados.elementAt(10)[ 0]="s1109";
    	dados.elementAt(11)[ 0]="s1110";
    	dados.elementAt(12)[ 0]="s1111";
    	// Row 13 is the current asset subtotal over rows 14 to 26, and row 27 adds rows 1 and 13;
    	// with row 1 at 500 and row 13 at 300, row 27 shows 800.
    	dados.elementAt(13)[ 0]="s12";
    	dados.elementAt(14)[ 0]="s1201";
    	dados.elementAt(15)[ 0]="s1202";
    	dados.elementAt(16)[ 0]="s1203";
    	dados.elementAt(17)[ 0]="s1204";
    	dados.elementAt(18)[ 0]="s1205";
    	dados.elementAt(19)[ 0]="s1206";
    	dados.elementAt(20)[ 0]="s1207";
    	dados.elementAt(21)[ 0]="s1208";
    	dados.elementAt(22)[ 0]="s1209";
    	dados.elementAt(23)[ 0]="s1210";
    	dados.elementAt(24)[ 0]="s1211";
    	// Keys s1213 and s1212 sit at rows 25 and 26 in that order, so codes in this table do not
    	// follow sorted order and a row cannot be found by sorting keys.
    	dados.elementAt(25)[ 0]="s1213";
    	dados.elementAt(26)[ 0]="s1212";
    	// Key s1 marks the asset total row, which is also the second operand of the row 64
    	// formula.
    	dados.elementAt(27)[ 0]="s1";

    	dados.elementAt(28)[ 0]="-";

    	// Rows 29 to 41 are all summed into row 42, the equity total, and none of them is locked.
    	dados.elementAt(29)[ 0]="s2101";
    	dados.elementAt(30)[ 0]="s2102";
    	dados.elementAt(31)[ 0]="s2103";
    	dados.elementAt(32)[ 0]="s2104";
    	dados.elementAt(33)[ 0]="s2105";
    	dados.elementAt(34)[ 0]="s2106";
    	dados.elementAt(35)[ 0]="s2107";
    	dados.elementAt(36)[ 0]="s2108";
    	dados.elementAt(37)[ 0]="s2109";
    	dados.elementAt(38)[ 0]="s2110";
    	dados.elementAt(39)[ 0]="s22";
    	dados.elementAt(40)[ 0]="s23";
    	dados.elementAt(41)[ 0]="s24";
    	dados.elementAt(42)[ 0]="s2";

    	dados.elementAt(43)[ 0]="-";

    	// Row 44 totals rows 45 to 49; with 10, 20, 0, 5 and 15 there it shows 50, and row 62 then
    	// adds row 44 to row 50.
    	dados.elementAt(44)[ 0]="s31";
    	dados.elementAt(45)[ 0]="s3101";
    	dados.elementAt(46)[ 0]="s3102";
    	dados.elementAt(47)[ 0]="s3103";
    	dados.elementAt(48)[ 0]="s3104";
    	dados.elementAt(49)[ 0]="s3105";
    	// Row 50 totals rows 51 to 61, the last detail row before the liabilities total.
    	dados.elementAt(50)[ 0]="s32";
    	dados.elementAt(51)[ 0]="s3201";
    	dados.elementAt(52)[ 0]="s3202";
    	dados.elementAt(53)[ 0]="s3203";
    	dados.elementAt(54)[ 0]="s3204";
    	dados.elementAt(55)[ 0]="s3205";
    	dados.elementAt(56)[ 0]="s3206";
    	dados.elementAt(57)[ 0]="s3207";
    	dados.elementAt(58)[ 0]="s3208";
    	dados.elementAt(59)[ 0]="s3209";
    	dados.elementAt(60)[ 0]="s3210";
    	dados.elementAt(61)[ 0]="s3211";
    	dados.elementAt(62)[ 0]="s3";

    	// Row 63 adds the equity total at row 42 to the liabilities total at row 62.
    	dados.elementAt(63)[ 0]="s4";
    	// Row 64 is the only key without the s prefix, and its formula takes rows 42 and 27 as
    	// operands instead of a $soma list.
    	dados.elementAt(64)[ 0]="AF";

    	
       // Leading spaces in the labels do the indenting: heading rows are padded far to the right,
       // and the detail rows under the asset and liability subtotals start with four spaces
       // instead of one.
       dados.elementAt( 0)[ 1]="                                               ATIVO";
       dados.elementAt( 1)[ 1]=" Ativo não corrente";
       dados.elementAt( 2)[ 1]="    Ativos fixos tangíveis";
       dados.elementAt( 3)[ 1]="    Propriedades de investimento";
       dados.elementAt( 4)[ 1]="    Goodwill";
       dados.elementAt( 5)[ 1]="    Ativos intangíveis";
       dados.elementAt( 6)[ 1]="    Ativos biológicos";
       dados.elementAt( 7)[ 1]="    Participações financeiras - método da equivalência patrimonial";
       dados.elementAt( 8)[ 1]="    Participações financeiras - outros métodos";
       dados.elementAt( 9)[ 1]="    Acionistas/sócios";
       dados.elementAt(10)[ 1]="    Outros ativos financeiros";
       dados.elementAt(11)[ 1]="    Ativos por impostos diferidos";
       dados.elementAt(12)[ 1]="    Investimentos financeiros (*)";
       dados.elementAt(13)[ 1]=" Ativo corrente";
       dados.elementAt(14)[ 1]="    Inventários";
       dados.elementAt(15)[ 1]="    Ativos biológicos";
       dados.elementAt(16)[ 1]="    Clientes";
       dados.elementAt(17)[ 1]="    Adiantamentos a fornecedores";
       dados.elementAt(18)[ 1]="    Estado e outros entes públicos";
       dados.elementAt(19)[ 1]="    Acionistas/sócios";
       dados.elementAt(20)[ 1]="    Outras contas a receber";
       dados.elementAt(21)[ 1]="    Diferimentos";
       dados.elementAt(22)[ 1]="    Ativos financeiros detidos para negociação";
       dados.elementAt(23)[ 1]="    Outros ativos financeiros";
       dados.elementAt(24)[ 1]="    Ativos não correntes detidos para venda";
       dados.elementAt(25)[ 1]="    Outros ativos correntes";
       dados.elementAt(26)[ 1]="    Caixa e depósitos bancários";
       dados.elementAt(27)[ 1]=" TOTAL DO ATIVO";
       dados.elementAt(28)[ 1]="                                CAPITAL PRÓPRIO E PASSIVO";
       dados.elementAt(29)[ 1]=" Capital realizado";
       dados.elementAt(30)[ 1]=" Ações (quotas) próprias";
       dados.elementAt(31)[ 1]=" Outros instrumentos de capital próprio";
       dados.elementAt(32)[ 1]=" Prémios de emissão";
       dados.elementAt(33)[ 1]=" Reservas legais";
       dados.elementAt(34)[ 1]=" Outras reservas";
       dados.elementAt(35)[ 1]=" Resultados transitados";
       dados.elementAt(36)[ 1]=" Ajustamentos em ativos financeiros";
       dados.elementAt(37)[ 1]=" Excedentes de revalorização";
       dados.elementAt(38)[ 1]=" Outras variações no capital próprio";
       dados.elementAt(39)[ 1]=" Resultado líquido do período";
       dados.elementAt(40)[ 1]=" Interesses minoritários";
       dados.elementAt(41)[ 1]=" Dividendos antecipados";
       dados.elementAt(42)[ 1]=" TOTAL DO CAPITAL PRÓPRIO";
       dados.elementAt(43)[ 1]="                                                 PASSIVO";
       dados.elementAt(44)[ 1]=" Passivo não corrente";
       dados.elementAt(45)[ 1]="    Provisões";
       dados.elementAt(46)[ 1]="    Financiamentos obtidos";
       dados.elementAt(47)[ 1]="    Responsabilidades por benefícios pós-emprego";
       dados.elementAt(48)[ 1]="    Passivos por impostos diferidos";
       dados.elementAt(49)[ 1]="    Outras contas a pagar";
       dados.elementAt(50)[ 1]=" Passivo corrente";
       dados.elementAt(51)[ 1]="    Fornecedores";
       dados.elementAt(52)[ 1]="    Adiantamentos de clientes";
       dados.elementAt(53)[ 1]="    Estado e outros entes públicos";
       dados.elementAt(54)[ 1]="    Acionistas/sócios";
       dados.elementAt(55)[ 1]="    Financiamentos obtidos";
       dados.elementAt(56)[ 1]="    Outras contas a pagar";
       dados.elementAt(57)[ 1]="    Diferimentos";
       dados.elementAt(58)[ 1]="    Passivos financeiros detidos para negociação";
       dados.elementAt(59)[ 1]="    Outros passivos financeiros";
       dados.elementAt(60)[ 1]="    Passivos não correntes detidos para venda";
       dados.elementAt(61)[ 1]="    Outros passivos correntes";
       dados.elementAt(62)[ 1]=" TOTAL DO PASSIVO";
       dados.elementAt(63)[ 1]=" TOTAL DO CAPITAL PRÓPRIO + PASSIVO";
       dados.elementAt(64)[ 1]=" AUTONOMIA FINANCEIRA";

    	// setup Auto... Total formulas for key values ( and some text columns )
       ((CHTabQuadro)handler).row_autocalc[ 1]="$soma(+2,+3,+4,+5,+6,+7,+8,+9,+10,+11,+12)";
       ((CHTabQuadro)handler).row_autocalc[13]="$soma(+14,+15,+16,+17,+18,+19,+20,+21,+22,+23,+24,+25,+26)";
       ((CHTabQuadro)handler).row_autocalc[27]="$soma(+1,+13)";
       ((CHTabQuadro)handler).row_autocalc[42]="$soma(+29,+30,+31,+32,+33,+34,+35,+36,+37,+38,+39,+40,+41)";
       ((CHTabQuadro)handler).row_autocalc[44]="$soma(+45,+46,+47,+48,+49)";
       ((CHTabQuadro)handler).row_autocalc[50]="$soma(+51,+52,+53,+54,+55,+56,+57,+58,+59,+60,+61)";
       ((CHTabQuadro)handler).row_autocalc[62]="$soma(+44,+50)";
       ((CHTabQuadro)handler).row_autocalc[63]="$soma(+42,+62)";
       ((CHTabQuadro)handler).row_autocalc[64]="$perc(42,@27)";
}
}
