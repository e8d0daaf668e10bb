/*
 * Drives the Mercados3 table on the Mercados page. It is a 16-column model of international
 * markets, holding pre- and post-project values and percentages, growth, prospecting actions and
 * commercial details. initialize builds the columns, binds the handler to P12's JTable_Mercados3,
 * adds a grouped header and sets width fractions. Editing a country code or description fills its
 * partner column, and a prospecting-action code fills its description; on_xml writes those
 * descriptions beside the codes. Selecting a row copies its codes and texts into P12's combo boxes
 * and text fields, and validar checks every row against a mask that changes when po is "x".
 */
package fme;

class CBTabela_Mercados3 extends CBTabela {

	@Override
	public String
	getPagina() { return "Mercados"; }

//=========================================
//  VARS
//=========================================
	Frame_Mercados P12;

	/**
	 * Set only by the two-argument constructor; the no-argument constructor leaves it at 0.
	 */
	int tab_index=0;
	/**
	 * Row last passed to altera_detalhe, or -1 before any selection.
	 */
	int detalhe=-1;

//=========================================
//  INITIALIZE
//=========================================
	CBTabela_Mercados3() {
		// When the Mercados page is not found, the constructor returns before initialize, so no
		// columns, handler or started flag are set up.
		P12 = (Frame_Mercados)fmeApp.Paginas.getPage("Mercados");
		if (P12==null) return;
		initialize();
	}

	/**
	 * Takes the frame from the caller instead of from fmeApp.Paginas, and records idx in
	 * tab_index.
	 */
	CBTabela_Mercados3(Frame_Mercados p, int idx) {
		this.tab_index = idx;
		this.P12 = p;
		initialize();
	}

	void initialize() {
		this.tag="Mercados3";
		this.started=true;

		this.force_xml=true;

		// Column order is fixed because the masks in validar use one character per column index,
		// so adding or moving a column here shifts which column each mask character applies to.
		cols = new CHTabColModel [16];
		cols[0] =new CHTabColModel("pais"           ,"Mercado (País) (id)"                 , true ,true   ,false,null);
		cols[1] =new CHTabColModel("pais_d"         ,"Mercados Internacionais"             ,false ,false   ,true,null);
		cols[2] =new CHTabColModel("valor_pre"      ,"Ano Pré-Projeto"                     ,true  ,false   ,true, CFLib.VLD_VALOR_0);
		cols[3] =new CHTabColModel("perc_pre"       ,"Ano Pré-Projeto<br>(%)"              ,true  ,false   ,true, CFLib.VLD_PERC_0);
		cols[4] =new CHTabColModel("valor_pos"      ,"Ano Pós-Projeto"                     ,true  ,false   ,true, CFLib.VLD_VALOR_0);
		cols[5] =new CHTabColModel("perc_pos"       ,"Ano Pós-Projeto<br>(%)"              ,true  ,false   ,true, CFLib.VLD_PERC_0);
		cols[6] =new CHTabColModel("crescimento"    ,"Crescimento<br>(%)"                  ,true  ,false   ,true, CFLib.VLD_PERC_0);
		cols[7] =new CHTabColModel("acoes_prosp"    ,"Nº de Ações de prospeção realizadas (id)",true,true  ,false,null);
		cols[8] =new CHTabColModel("acoes_prosp_d"  ,"Nº de Ações de prospeção realizadas" ,false ,true   ,false,null);
		cols[9] =new CHTabColModel("segmentos"      ,"Segmentos/Público alvo"              ,true ,true   ,false,null);
		cols[10]=new CHTabColModel("acoes_desenv"   ,"Ações a desenvolver"                 ,true ,true   ,false,null);
		cols[11]=new CHTabColModel("canais_distrib" ,"Canais de distribuição"              ,true ,true   ,false,null);
		cols[12]=new CHTabColModel("par_com"        ,"Parceiros comerciais"                ,true ,true   ,false,null);
		cols[13]=new CHTabColModel("ident_acordos"  ,"Identificação de acordos"            ,true ,true   ,false,null);
		cols[14]=new CHTabColModel("crescimento_aux","Crescimento<br>total<br>empresa"     ,true ,false   ,true,CFLib.VLD_PERC_0);
		cols[15]=new CHTabColModel("po"     		    ,"Mercados a justificar"               ,true ,false   ,true,null); 


		// The column array is complete before init_dados and init_handler run, and init_handler
		// comes before the width and header setup below, which read handler.
		init_dados(2);
		init_handler(P12.getJTable_Mercados3());

		P12.getJTable_Mercados3().addKeyListener(new TableKeyListener(this));

// specify column width
		this.handler.width = P12.getJScrollPane_Mercados3().getWidth();

// cabeçalho agrupado
		this.ui = new GroupableTableHeaderUI();
		// The header pairs each year group with a Valor and a (%) sub-label, while Mercados
		// Internacionais, both growth labels and Mercados a justificar stand alone; their HTML
		// with <br> stacks the words.
		ui.setH(2,P12.getJTable_Mercados3());
		ui.add_col(0,0,1,2,"Mercados Internacionais");
		ui.add_col(1,0,2,1,"Ano Pré-Projeto");
		ui.add_col(1,1,1,1,"Valor");
		ui.add_col(2,1,1,1,"(%)");
		ui.add_col(3,0,2,1,"Ano Pós-Projeto");
		ui.add_col(3,1,1,1,"Valor");
		ui.add_col(4,1,1,1,"(%)");
		ui.add_col(5,0,1,2,"<html><div align='center'>Crescimento<br>(%)</div></html>");
		ui.add_col(6,0,1,2,"<html><div align='center'>Crescimento<br>total<br>empresa</div></html>");

		ui.add_col(7,0,1,2,"<html><div align='center'>Mercados<br>a justificar</div></html>");

		P12.getJTable_Mercados3().getTableHeader().setUI(ui);


// specify field width
		handler.set_col_text( 1,0.20,null);
		// Widths are fractions of the scroll pane width taken above, and the listed fractions add
		// up to 0.98. The third argument is R for the two value columns and C for the percentage
		// and growth columns.
		handler.set_col_text( 2,0.145,"R");
		handler.set_col_text( 3,0.080,"C");
		handler.set_col_text( 4,0.145,"R");
		handler.set_col_text( 5,0.080,"C");
		handler.set_col_text( 6,0.130,"C");
		handler.set_col_text(14,0.1 ,"C");
		
		handler.set_col_text(15,0.10,"C");

	}

//=========================================
//  UPDATE
//=========================================
	void on_update(String colname, int nRow, String v) {
		// The country code and its description mirror each other: editing either looks up the
		// other in CTabelas.Pais with the lookup arguments reversed. An empty entry clears the
		// partner column instead of looking it up.
		if (colname.equals("pais_d")) {
			String pais="";
			if(v.length()>0) {
				pais = CTabelas.Pais.lookup(1,v,0);
			}
			setColValue("pais",nRow,pais);
		}

		if (colname.equals("pais")) {
			String pais_d="";
			if(v.length()>0) {
				pais_d = CTabelas.Pais.lookup(0,v,1);
			}
			setColValue("pais_d",nRow,pais_d);
		}

		// Only the code side is mirrored for prospecting actions, so an edit to acoes_prosp_d does
		// not change acoes_prosp.
		if (colname.equals("acoes_prosp")) {
			String acoes_prosp_d="";
			if(v.length()>0) {
				acoes_prosp_d = CTabelas.MercadoInterv.lookup(0,v,1);
			}
			setColValue("acoes_prosp_d",nRow,acoes_prosp_d);
		}

	}

  //=========================================
  // XML - acrescenta as descrições dos códigos
  //=========================================
  @Override
  String on_xml(String tag,int row, String v) {
    String s="";

		// Only the pais and acoes_prosp tags get extra output, which is the matching description
		// element encoded after them; every other tag yields an empty string.
		if (tag.equals("pais"        ))
			s += _lib.xml_encode("pais_d",getColValue("pais_d",row));
		if (tag.equals("acoes_prosp" ))
			s += _lib.xml_encode("acoes_prosp_d",getColValue("acoes_prosp_d",row));

		return s;
	}

//=========================================
//  DETALHE
//=========================================

  public void set_detalhe() {
	}


	void altera_detalhe(int nRow) {
    // Any row outside the table, including -1 from an empty selection, takes the reset branch that
    // blanks every detail field.
    if (nRow>=0 && nRow<P12.getJTable_Mercados3().getRowCount()) {

        String mercado = this.getColValue("pais",nRow);
        if (!mercado.equals("")) {
            // The +1 offsets the table index to the combo position, so a code at index 0 in Pais
            // selects combo item 1.
            int v_idx=CTabelas.getTabByName("Pais").getIndexFromCode(mercado)+1;
            P12.getJComboBox_mercado().setSelectedIndex(v_idx);
        } else P12.getJComboBox_mercado().setSelectedItem("");

        String acoes_prosp = this.getColValue("acoes_prosp",nRow);
        if (!acoes_prosp.equals("")) {
            int v_idx=CTabelas.getTabByName("MercadoInterv").getIndexFromCode(acoes_prosp)+1;
            P12.getJComboBox_acoes_prosp().setSelectedIndex(v_idx);
        } else P12.getJComboBox_acoes_prosp().setSelectedItem("");


        P12.getJTextField_segmentos().setText(this.getColValue("segmentos",nRow));
        P12.getJTextField_acoes_desenv().setText(this.getColValue("acoes_desenv",nRow));
        P12.getJTextField_canais_distrib().setText(this.getColValue("canais_distrib",nRow));
        P12.getJTextField_par_com().setText(this.getColValue("par_com",nRow));
        P12.getJTextField_ident_acordos().setText(this.getColValue("ident_acordos",nRow));

      } else { // reset
        P12.getJComboBox_mercado().setSelectedItem("");
        P12.getJComboBox_acoes_prosp().setSelectedItem("");
        P12.getJTextField_segmentos().setText("");
        P12.getJTextField_acoes_desenv().setText("");
        P12.getJTextField_canais_distrib().setText("");
        P12.getJTextField_par_com().setText("");
        P12.getJTextField_ident_acordos().setText("");
    }
    // detalhe is updated on both branches, so after a reset it holds the out-of-range row value.
    this.detalhe = nRow;  // actualiza
    set_detalhe();
 	}

  void on_current_row() {
    on_row(P12.getJTable_Mercados3().getSelectedRow());
  }

  //=========================================
  // seleccao da linha para edição
  // -1 ou index
  //=========================================
  void on_row(int nRow) {
    // Editing is switched on before the detail fields are filled, whether or not the row is in
    // range.
    P12.edit_fields(true);  // edit on
    altera_detalhe(nRow);
  }

	//=========================================
//  VALIDAR
//=========================================
	CHValid_Grp validar (CHValid_Grp err_list, String cp ) {
		String titulo="Atividade econ\u00f3mica por mercado internacional";
		if (cp.length()>0) titulo += cp;

		// A null err_list starts a new group whose title has cp appended, while a list that is
		// passed in is reused so several tables can add to one group.
		if (err_list==null) err_list = new CHValid_Grp(this,titulo);

		if (!this.started) return err_list;  // não carregada

	for (int j=0;j<this.dados.size();j++) {
		// Each mask has 16 characters, one per column. When po is "x", positions 8 to 13
		// (acoes_prosp_d through ident_acordos) become R; other rows get all dashes.
		String mask="----------------";
		if (getColValue("po",j).equals("x"))
			mask="--------RRRRRR--";
		TabError[] e = isIncompletAll(j,mask.toString());
		// Each message is prefixed with the row's country description, so it names the market
		// rather than a row number.
		for(int ii=0; e!=null && ii<e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg(getColValue("pais_d",j)+": %T - %o")));
	}

	return err_list;

	}



}  // C L A S S
