/*
 * Builds a companion grid that holds only the code and description columns of the same 30 income
 * statement rows, with no year columns, drawn into the page's fixed JTable. initialize() creates
 * the two columns, locks the six subtotal rows and installs the $soma formulas. Unlike the year
 * table, it binds to no application-year changes and has no validation.
 */
package fme;

////////////////////////////////////////////////////////////////////////////////
// Tabela apenas com os dados fixos de uma versão de tabela que contém anos
////////////////////////////////////////////////////////////////////////////////

class CBTabela_DR_SNCFixed extends CBTabela {
    /**
     * Page that supplies the fixed JTable and scroll pane; null when the no-argument constructor
     * finds no DR_SNC page.
     */
    Frame_DR_SNC P14;
    public String getPagina(){return "DR_SNC";}
    int tab_index=0;

    CBTabela_DR_SNCFixed() {
        P14=(Frame_DR_SNC)fmeApp.Paginas.getPage("DR_SNC");
        // Without the page the table keeps no columns, rows or handler, because initialize() needs
        // the page's fixed JTable and scroll pane.
        if (P14==null) return;
        initialize();
    }

    CBTabela_DR_SNCFixed(Frame_DR_SNC frame, int idx) {
        P14=frame;tab_index=idx;
        initialize();
    }

    /**
     * Uses the same tag as the year table but does not set started.
     */
    void initialize(){
        tag="DR_SNC";
        cols=new CHTabColModel[2];
        cols[0]=new CHTabColModel("conta","Conta",true,false,false,null);
        cols[1]=new CHTabColModel("conta_d","Rubricas",false,false,true,null);
        // Row count must equal the 30 codes and descriptions below, and every locked index and
        // formula reference must fall within 0..29.
        init_dados(30);
        init_handler(new CHTabQuadro(),P14.getJTable_DR_SNC_Fixed());
        P14.getJTable_DR_SNC_Fixed().addKeyListener(new TableKeyListener(this));
        // The width comes from the scroll pane as it is at this moment; a Swing component that has
        // not been laid out yet reports 0.
        handler.width=P14.getJScrollPane_DR_SNC_Fixed().getWidth();
        
        // The description column takes the whole relative width here, while the code column gets
        // no set_col call.
        handler.set_col(1, 1.0, null);// ajustar largura auto
        cols[0].disable_row_calc=true;
        cols[1].disable_row_calc=true;

        ((CHTabQuadro)handler).start_rows();
        
        ((CHTabQuadro)handler).row_editable[14]=false;
        ((CHTabQuadro)handler).row_editable[17]=false;
        ((CHTabQuadro)handler).row_editable[20]=false;
        ((CHTabQuadro)handler).row_editable[23]=false;
        ((CHTabQuadro)handler).row_editable[26]=false;
        ((CHTabQuadro)handler).row_editable[28]=false;

        // Column 0 holds the account code used to identify each row.
        keyCol=0;
        
        // codigo, descricao
        dados.elementAt(0)[0]="s01";dados.elementAt(1)[0]="s02";
        dados.elementAt(2)[0]="s03";dados.elementAt(3)[0]="s04";
        dados.elementAt(4)[0]="s05";dados.elementAt(5)[0]="s06";
        dados.elementAt(6)[0]="s07";dados.elementAt(7)[0]="s08";
        dados.elementAt(8)[0]="s09";dados.elementAt(9)[0]="s10";
        dados.elementAt(10)[0]="s11";dados.elementAt(11)[0]="s12";
        // s26 sits at position 12, between s12 and s13, so codes do not follow row order.
        dados.elementAt(12)[0]="s26";
        dados.elementAt(13)[0]="s13";
        dados.elementAt(14)[0]="s14";
        dados.elementAt(15)[0]="s1401";dados.elementAt(16)[0]="s1499";
        dados.elementAt(17)[0]="s15";
        dados.elementAt(18)[0]="s1501";dados.elementAt(19)[0]="s1599";
        dados.elementAt(20)[0]="s16";
        dados.elementAt(21)[0]="s17";
        dados.elementAt(22)[0]="s18";
        dados.elementAt(23)[0]="s19";
        dados.elementAt(24)[0]="s20";
        dados.elementAt(25)[0]="s21";
        dados.elementAt(26)[0]="s22";
        dados.elementAt(27)[0]="s23";
        dados.elementAt(28)[0]="s24";
        dados.elementAt(29)[0]="s25";
        
        // The locked rows and $soma formulas refer to row positions, the same as those in
        // CBTabela_DR_SNC. Example: row 23 is computed as row 20 less rows 21 and 22.
        dados.elementAt(0)[1]=" Vendas e serviços prestados";
        dados.elementAt(1)[1]=" Subsídios à exploração";
	dados.elementAt(2)[1]=" Ganhos/perdas imputados de subsidiárias, associadas a empreendimentos conjuntos";
	dados.elementAt(3)[1]=" Variação nos inventários da produção";
        dados.elementAt(4)[1]=" Trabalhos para a própria entidade";
        dados.elementAt(5)[1]=" Custo das mercadorias vendidas e das matérias consumidas";
        dados.elementAt(6)[1]=" Fornecimentos e serviços externos";
        dados.elementAt(7)[1]=" Gastos com o pessoal";
        dados.elementAt(8)[1]=" Imparidade de inventários (perdas/reversões)";
        dados.elementAt(9)[1]=" Imparidade de dívidas a receber (perdas/reversões)";
        dados.elementAt(10)[1]=" Provisões (aumentos/reduções)";
        dados.elementAt(11)[1]=" Imparidade de investimentos não depreciáveis/amortizáveis (perdas/reversões)";
        dados.elementAt(12)[1]=" Outras imparidades (perdas/reversões) / Imparidades (perdas/reversões) (1)";
	dados.elementAt(13)[1]=" Aumentos/reduções de justo valor";
	dados.elementAt(14)[1]=" Outros rendimentos e ganhos (2)";
	dados.elementAt(15)[1]="      Rendimentos suplementares";
	dados.elementAt(16)[1]="      Outros";
	dados.elementAt(17)[1]=" Outros gastos e perdas (2)";
	dados.elementAt(18)[1]="      Impostos indiretos";
	dados.elementAt(19)[1]="      Outros";
	dados.elementAt(20)[1]=" Resultado antes de depreciações, gastos de financiamento e impostos";
	dados.elementAt(21)[1]=" Gastos/reversões de depreciação e de amortização";
	dados.elementAt(22)[1]=" Imparidade de Investimentos depreciáveis/amortizáveis (perdas/reversões)";
	dados.elementAt(23)[1]=" Resultado operacional (antes de gastos de financiamento e impostos)";
	dados.elementAt(24)[1]=" Juros e rendimentos similares obtidos";
	dados.elementAt(25)[1]=" Juros e gastos similares suportados";
	dados.elementAt(26)[1]=" Resultado antes de impostos";
	dados.elementAt(27)[1]=" Imposto sobre o rendimento do período";
	dados.elementAt(28)[1]=" Resultado líquido do período";
        dados.elementAt(29)[1]=" Resultado das atividades descontinuadas (líquido de impostos) incluído no resultado líquido do período";
        
        ((CHTabQuadro)handler).row_autocalc[14]="$soma(+15,+16)";
        ((CHTabQuadro)handler).row_autocalc[17]="$soma(+18,+19)";
        ((CHTabQuadro)handler).row_autocalc[20]="$soma(+0,+1,+2,+3,+4,-5,-6,-7,-8,-9,-10,-11,-12,+13,+14,-17)";
        ((CHTabQuadro)handler).row_autocalc[23]="$soma(+20,-21,-22)";
        ((CHTabQuadro)handler).row_autocalc[26]="$soma(+23,+24,-25)";
        ((CHTabQuadro)handler).row_autocalc[28]="$soma(+26,-27)";
        
    }
    
}
