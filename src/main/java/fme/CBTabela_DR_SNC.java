/*
 * Holds a 30-row income statement grid keyed by account code, with a description column and eleven
 * year columns from three years before the application year to seven after. initialize() builds
 * the columns, the fixed rows and the $soma formulas for the subtotal rows, and binds the table to
 * application-year changes so on_external_update() relabels the year columns. Each edit passes
 * through on_update(), which recomputes the formulas and forwards year values to
 * CBData.IndicPress. calc_quadro() rolls IndicPress growth rates forward across the years, and
 * validar() checks the required years and that the net result matches CBData.Balanco_SNC.
 */
package fme;

class CBTabela_DR_SNC extends CBTabela {
    /**
     * Page that supplies the JTable and scroll pane; null when the no-argument constructor finds
     * no DR_SNC page.
     */
    Frame_DR_SNC P14;
    public String getPagina(){return "DR_SNC";}
    /**
     * Set only by the two-argument constructor; validar() skips an empty table only when this is
     * above 0, so a table left at 0 is always checked.
     */
    int tab_index=0;
    /**
     * Already true when initialize() runs, because field initializers run before the constructor
     * body; it sets the fifth flag of the Ano 5 to Ano 7 columns and decides whether they get
     * set_col_text.
     */
    boolean is_inov=true;

    CBTabela_DR_SNC() {
        P14=(Frame_DR_SNC)fmeApp.Paginas.getPage("DR_SNC");
        // Without the page there is no JTable to attach to, so the table is left with no columns,
        // rows or handler.
        if (P14==null) return;
        initialize();
    }

    CBTabela_DR_SNC(Frame_DR_SNC frame, int idx) {
        P14=frame;tab_index=idx;
        initialize();
    }

    /**
     * Year columns sit at indices 2 to 12, so year offset k (from -3 to 7) is column 5+k;
     * validar(), update_conta() and on_external_update() all rely on this layout.
     */
    void initialize(){
        tag="DR_SNC";
        started=true;
        cols=new CHTabColModel[13];
        cols[0]=new CHTabColModel("conta","Conta",true,false,false,null);
        cols[1]=new CHTabColModel("conta_d","Rubricas",false,false,false,null);
        cols[2]=new CHTabColModel("val_p3","Ano -3",false,true,false,CFLib.VLD_VALOR_S);
        cols[3]=new CHTabColModel("val_p2","Ano -2",true,true,true,CFLib.VLD_VALOR_S);
        cols[4]=new CHTabColModel("val_p1","Ano -1",true,true,true,CFLib.VLD_VALOR_S);
        cols[5]=new CHTabColModel("val_0","Ano 0",true,true,true,CFLib.VLD_VALOR_S);
        cols[6]=new CHTabColModel("val_1","Ano 1",true,true,true,CFLib.VLD_VALOR_S);
        cols[7]=new CHTabColModel("val_2","Ano 2",true,true,true,CFLib.VLD_VALOR_S);
        cols[8]=new CHTabColModel("val_3","Ano 3",true,true,true,CFLib.VLD_VALOR_S);
        cols[9]=new CHTabColModel("val_4","Ano 4",true,true,true,CFLib.VLD_VALOR_S);
        cols[10]=new CHTabColModel("val_5","Ano 5",true,true,is_inov,CFLib.VLD_VALOR_S);
        cols[11]=new CHTabColModel("val_6","Ano 6",true,true,is_inov,CFLib.VLD_VALOR_S);
        cols[12]=new CHTabColModel("val_7","Ano 7",true,true,is_inov,CFLib.VLD_VALOR_S);
        // Row count must equal the 30 codes and descriptions filled in below, and every locked
        // index and $soma reference must stay within 0..29.
        init_dados(30);
        init_handler(new CHTabQuadro(),P14.getJTable_DR_SNC());
        P14.getJTable_DR_SNC().addKeyListener(new TableKeyListener(this));
        handler.width=P14.getJScrollPane_DR_SNC().getWidth();
        
        handler.set_col_text(3, 0.2, "R");
        handler.set_col_text(4, 0.2, "R");
        handler.set_col_text(5, 0.2, "R");
        handler.set_col_text(6, 0.2, "R");
        handler.set_col_text(7, 0.2, "R");
        handler.set_col_text(8, 0.2, "R");
        handler.set_col_text(9, 0.2, "R");
        if (is_inov) {
            handler.set_col_text(10, 0.2, "R");
            handler.set_col_text(11, 0.2, "R");
            handler.set_col_text(12, 0.2, "R");
        }
        cols[0].disable_row_calc=true;
        cols[1].disable_row_calc=true;

        ((CHTabQuadro)handler).start_rows();

        ((CHTabQuadro)handler).row_editable[14]=false;
        ((CHTabQuadro)handler).row_editable[17]=false;
        ((CHTabQuadro)handler).row_editable[20]=false;
        ((CHTabQuadro)handler).row_editable[23]=false;
        ((CHTabQuadro)handler).row_editable[26]=false;
        ((CHTabQuadro)handler).row_editable[28]=false;

        // Column 0 holds the account code, which getColValue("conta", ...) and update_conta() use
        // to find a row.
        keyCol=0;
        
        // codigo, descricao
        dados.elementAt(0)[0]="s01";dados.elementAt(1)[0]="s02";
        dados.elementAt(2)[0]="s03";dados.elementAt(3)[0]="s04";
        dados.elementAt(4)[0]="s05";dados.elementAt(5)[0]="s06";
        dados.elementAt(6)[0]="s07";dados.elementAt(7)[0]="s08";
        dados.elementAt(8)[0]="s09";dados.elementAt(9)[0]="s10";
        dados.elementAt(10)[0]="s11";dados.elementAt(11)[0]="s12";
        // s26 sits at position 12, between s12 and s13, so codes are not in row order; the locked
        // rows and $soma formulas refer to positions, not codes.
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
        
        // Auto changing of columns when 'ano' field changes
        CBData.Params.bind_ano_cand_update(this);

    }

    @Override
    void on_update(String colname, int nRow, String v) {
        // Runs on every edit, including edits to the code or description columns, so the subtotal
        // rows are current before the value is forwarded.
        autocalc();
        // Row 0 is code s01.
        if (nRow==0)
            calc_vol_neg_tt();
        
        // Atualizar Quadros
        if (!(colname.equals("conta") || colname.equals("conta_d"))){
            // Only year-column edits get here; the row's code and the column name identify the
            // figure that CBData.IndicPress recalculates from.
            String cod=getColValue("conta",nRow);
            String v1=getColValue(colname,nRow);
            CBData.IndicPress.calc_quadros(cod,colname,v1);
        }
        handler.j.repaint();
    }
    
    /**
     * Only codes s01, s06, s07 and s08 resolve to a row. Example: colname val_1, val_0=1000 and a
     * rate of 10 for val_1 gives val_1 = 1000*0.10+1000 = 1100, and each later column then uses
     * the column before it as its base.
     */
    public void calc_quadro(String cod, String colname){
        String tag_ant="",tag_act=colname;
        int i=colLookupIndex(cod);
        if (colname.equals("val_0")){
            tag_ant="val_"+"p1";
        }else{
            // Takes the single character after "val_", so "val_3" gives base val_2; a "val_pN"
            // name would give "p" and make parseInt throw, so colname must be val_0 to val_7.
            String c=colname.substring(4, 5);
            tag_ant="val_"+String.valueOf(Integer.parseInt(c)-1);
        }
        // Stops after val_7 has been processed, since it then becomes tag_ant.
        while(!tag_ant.equals("val_"+"7")){
            double val_ant=_lib.to_double(colLookup(cod,tag_ant));
            String x=CBData.IndicPress.colLookup(cod,tag_act);
            // An empty rate leaves that year as it is, but that existing value still becomes the
            // base for the next year.
            if (x.length()>0){
                double perc_act=_lib.to_double(x)/100;
                double val_act=val_ant*perc_act + val_ant;
                setColValue(tag_act,i,String.valueOf(_lib.round(val_act)));
            }
            tag_ant=tag_act;
            String c=tag_act.substring(4, 5);
            tag_act="val_"+String.valueOf(Integer.parseInt(c)+1);
        }
      // Recomputes subtotals once after all years have been written, rather than per column.
      autocalc();
      handler.j.repaint();
    }

    /**
     * Only four codes map to rows here: s01 to 0, s06 to 5, s07 to 6 and s08 to 7; any other code
     * returns "".
     */
    public String colLookup(String cod, String colname){
    // Row 1
        if (cod.equals("s01")){
            return getColValue(colname,0);
        }
    // Row 6
    else if (cod.equals("s06")){
        return getColValue(colname,5);
  }
    // s07
       else if (cod.equals("s07")){
        return getColValue(colname,6);
    }
    // s08
       else if (cod.equals("s08")){
        return getColValue(colname,7);
    }
       else{
           return "";
       }
    }
    
    /**
     * Must stay aligned with colLookup(): the same four codes map to the same rows, and -1 means
     * the code has no row here.
     */
    public int colLookupIndex(String cod){
        if (cod.equals("s01")){
            return 0;
        }else if (cod.equals("s06")){
        return 5;
        }else if (cod.equals("s07")){
        return 6;
        }else if (cod.equals("s08")){
        return 7;
        }else return -1;
    }
    
    void calc_vol_neg_tt(){
        // Limpa o volume de negócios calculado
        CBData.vol_neg_pos="";
    }
    
    /**
     * Adds the rows with codes s24 (row 28), s17 and s18 (rows 21, 22) and s09 to s12 plus s26
     * (rows 8 to 12), then subtracts s13 (row 13); matches() needs a whole-string match, so s1401
     * and s1499 are not caught.
     */
    public double calc_meios_lib(String colName){
        double meios_lib=0;
        for(int i=0;i<dados.size();i++){
            if (dados.elementAt(i)[0].matches("s24|s17|s18|s09|s10|s11|s12|s26")){
               meios_lib+=_lib.to_double(getColValue(colName,i));
            }
            if (dados.elementAt(i)[0].matches("s13")){
               meios_lib-=_lib.to_double(getColValue(colName,i));
            }
        }
        return meios_lib;
    }

    /**
     * Example: ano_cand 2020 labels the columns 2017 through 2027, with column 5 as 2020.
     */
    @Override
    public void on_external_update(String tag){
        // Update SNC columns when 'ano_cand' changes
        int ano=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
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
     * Builds err_list when none is passed, then checks each visible year column from the activity
     * start year to the end of the table.
     */
    CHValid_Grp validar(CHValid_Grp err_list, String cp)
    {
        String titulo="Demonstrações de Resultados";if (cp.length()>0) titulo+=cp;
        if (err_list==null) err_list=new CHValid_Grp(this,titulo);
    
        if (isEmpty() && tab_index > 0) return err_list;
    
        // Ano inicial
        int ano_cand=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
        int ano_inicial=ano_cand;
        String v = CBData.Promotor.getByName("dt_inicio_act").v;
    
        // A 10-character dt_inicio_act is read as a date whose first four characters are the year;
        // any other length keeps ano_cand.
        if (v.length() == 10) {
            ano_inicial = Integer.parseInt(v.substring(0,4));
        }
        
        // Example: ano_cand 2020 and a start in 2018 give 5-2 = 3, the column labelled 2018;
        // starts before 2017 are clamped to column 2.
        int idx_i=5 - (ano_cand - ano_inicial);
        if (idx_i<2) idx_i=2;
        // Ano final
        int n_anos=(_lib.to_double(CBData.turismo)>50) ? 3 : 2;
        int ano_fim=ano_cand + n_anos;
        String vf=CBData.DadosProjecto.getByName("dt_fim").v;
        if (vf.length()==10) ano_fim=Integer.parseInt(vf.substring(0,4)) + n_anos;

        for (int i=idx_i;i<=12; i++) {
            if (!cols[i].visible) continue;

            // parseInt on the column label relies on on_external_update() having set it to a year.
            String ano_s=cols[i].col_name;
            // Anos Obrigatórios. Verificar obrigatoriedade de campos
            if (isColEmpty(i) && Integer.parseInt(ano_s)<=ano_fim) {
                err_list.add_msg(new CHValid_Msg("demo","Demonstração de Resultados obrigatória para o ano "+ano_s));
            }
            else if (!isColEmpty(i)) {
                // Exigir que resultado liquido seja o mesmo do balanço            
                // Resultado Liquido no balanço
                double res_liq_bal=_lib.round(_lib.to_double(CBData.Balanco_SNC.dados.elementAt(39)[i]));
                // Resultado Liquido do exercício
                double res_liq_dr=_lib.round(_lib.to_double(dados.elementAt(28)[i]));
                if (res_liq_dr != res_liq_bal)
                    err_list.add_msg(new CHValid_Msg("demo","O Resultado Líquido do Período na Demonstração de Resultados tem de ser igual ao do Balanço para o ano "+ano_s));
            }
        }
    
        return err_list;
    }
    
    /**
     * Example: ano_cand 2020 and ano "2018" give n=3 and y=2, so the first row whose code equals
     * conta gets val_p2; only years from ano_cand-3 to ano_cand are written.
     */
    public void update_conta(String ano,String conta, String conta_v){
        int ano_cand=Integer.parseInt(CBData.Params.getByName("ano_cand").v);
        int ano_ch=Integer.parseInt(ano);
        int n=5 - (ano_cand - ano_ch);// indice para a tabela
        int y=ano_cand - ano_ch;// incremento para nome do campo
        String cod,tag;
        if (!(n>5 || n<2)){
            for(int i=0;i<dados.size();i++){
                cod=getColValue("conta",i);
                if (!cod.equals(conta)) continue;
                tag="val_";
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
