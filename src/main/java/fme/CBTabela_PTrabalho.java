/*
 * Keeps the beneficiary's job-positions grid: each row pairs a functional area and a qualification
 * level with counts of women and men for the pre-project and post-project years, plus derived
 * totals. Edits arrive through on_update. It keeps each id column and its description column in
 * step through the lookup tables, refills the row totals and then rebuilds the shared
 * CBData.PTrabalhoResumo summary through calc_resumo. When the table is written out, on_xml adds
 * each description next to its id. validar checks the rows, the years that must be filled and the
 * minimum net job creation held in CBData.criar_emprego.
 */
package fme;

class CBTabela_PTrabalho extends CBTabela
{
    public String getPagina() { return "IdProm_3"; }
    
    /**
     * Page that owns the table widgets; initialize reads it and stores this table back into the
     * page's cbd_ptrabalho field.
     */
    Frame_IdProm_3 P12;
    /**
     * Only index 0 can raise the empty-list error in validar.
     */
    int tab_index = 0;
    
    CBTabela_PTrabalho()
    {
        // Without the page there are no widgets to bind, so the constructor stops before
        // initialize.
        P12 = (Frame_IdProm_3)fmeApp.Paginas.getPage("IdProm_3");
        if (P12 == null) return;
        initialize();
    }
    
    CBTabela_PTrabalho(Frame_IdProm_3 p,int idx)
    {
        P12 = p;
        tab_index = idx;
        initialize();
    }

    void initialize()
    {
        String year = "";
        tag = "PTrabalho"; started=true;
        P12.cbd_ptrabalho = this;
        cols = new CHTabColModel[10];
        cols[0] = new CHTabColModel("area","Área Funcional (id)",true,true,false,null);
        cols[1] = new CHTabColModel("area_d","Área Funcional",false,true,true,null);
        cols[2] = new CHTabColModel("nivel","Nível (id)",true,true,false,null);
        cols[3] = new CHTabColModel("nivel_d","Nível de<br>Qualificação",false,true,true,null);
        year = "Pré-Projeto";
        cols[4] = new CHTabColModel("val_m_pre","Ano<br>"+year+" Mulheres",true,true,true,CFLib.VLD_NUM_0);
        cols[5] = new CHTabColModel("val_h_pre","Ano<br>"+year+" Homens",true,true,true,CFLib.VLD_NUM_0);
        cols[6] = new CHTabColModel("val_tt_pre","Ano<br>"+year+" Total",true,false,true,CFLib.VLD_NUM_0);
        year = "Pós-Projeto";
        cols[7] = new CHTabColModel("val_m_pos","Ano<br>"+year+" Mulheres",true,true,true,CFLib.VLD_NUM_0);
        cols[8] = new CHTabColModel("val_h_pos","Ano<br>"+year+" Homens",true,true,true,CFLib.VLD_NUM_0);
        cols[9] = new CHTabColModel("val_tt_pos","Ano<br>"+year+" Total",true,false,true,CFLib.VLD_NUM_0);
        
        init_dados(13);
        init_handler(P12.getJTable_PTrabalho());
        P12.getJTable_PTrabalho().addKeyListener(new TableKeyListener(this));
        handler.width = P12.getJScrollPane_PTrabalho().getWidth();
                      
        // Two header rows. Header positions count only the displayed columns and leave out the
        // area and level ids, so position 2 spans the three pre-project count columns.
        ui = new GroupableTableHeaderUI();
        ui.setH(2,P12.getJTable_PTrabalho());
        ui.add_col(0,0,1,2,"Área Funcional");
        ui.add_col(1,0,1,2,"<html><div align='center'>Nível de<br>Qualificação</div></html>");
        ui.add_col(2,0,3,1,"Ano Pré-Projeto");
        ui.add_col(2,1,1,1,"Mulheres");
        ui.add_col(3,1,1,1,"Homens");
        ui.add_col(4,1,1,1,"Total");
        ui.add_col(5,0,3,1,"Ano Pós-Projeto");
        ui.add_col(5,1,1,1,"Mulheres");
        ui.add_col(6,1,1,1,"Homens");
        ui.add_col(7,1,1,1,"Total");
        P12.getJTable_PTrabalho().getTableHeader().setUI(ui);
                
        // The two combos take 0.33 and 0.11 of handler.width and the six counts 0.09 each, 0.98 in
        // all.
        handler.set_col_comboS(1, 0.33, null, CTabelas.AreasFunc, 1, 250);
        handler.set_col_comboS(3, 0.11, null, CTabelas.NiveisQual, 1, 80);
        handler.set_col_text(4, 0.09, "R"); 
        handler.set_col_text(5, 0.09, "R");
        handler.set_col_text(6, 0.09, "R"); 
        handler.set_col_text(7, 0.09, "R"); 
        handler.set_col_text(8, 0.09, "R"); 
        handler.set_col_text(9, 0.09, "R");
        
    }
  
    /**
     * Runs after a cell changes. Setting one half of an id/description pair fills the other half
     * from its lookup table, and a blank value blanks it.
     */
    void on_update(String colname,int nRow,String v)
    {
        if (colname.equals("area_d"))
        {
            String area="";
            if (v.length()>0) area = CTabelas.AreasFunc.lookup(1,v,0);
            setColValue("area",nRow,area);
        }
        if (colname.equals("area"))
        {
            String area_d="";
            if (v.length()>0) area_d = CTabelas.AreasFunc.lookup(0,v,1);
            setColValue("area_d",nRow,area_d);
        }
        if (colname.equals("nivel_d"))
        {
            String nivel="";
            if (v.length()>0) nivel = CTabelas.NiveisQual.lookup(1,v,0);
            setColValue("nivel",nRow,nivel);
        }
        if (colname.equals("nivel"))
        {
            String nivel_d="";
            if (v.length()>0) nivel_d = CTabelas.NiveisQual.lookup(0,v,1);
            setColValue("nivel_d",nRow,nivel_d);
        }
        // The suffix after the last underscore picks the year, so val_h_pos gives pos and only
        // that year's total is rewritten. With 3 women and men blank the total is 3; only when
        // both cells are blank does the total stay blank.
        if (colname.startsWith("val_m_") || colname.startsWith("val_h_"))
        {
            String suffix = colname.substring(colname.lastIndexOf("_")+1);
            int m = _lib.to_int(getColValue("val_m_"+suffix,nRow));
            int h = _lib.to_int(getColValue("val_h_"+suffix,nRow));
            int tt = m+h;
            if (tt==0 && getColValue("val_m_"+suffix,nRow).length()==0 && getColValue("val_h_"+suffix,nRow).length()==0)
                setColValue("val_tt_"+suffix,nRow,"");
        else    setColValue("val_tt_"+suffix,nRow,""+tt);
        }
        // The summary depends on the level and the counts, so only edits to those rebuild it.
        if (colname.equals("nivel_d") || colname.startsWith("val_m_")  || colname.startsWith("val_h_"))
            calc_resumo();
  
    }
    
    /**
     * Clear resets the summary to its three labelled rows. The detail rows are then summed into
     * two level bands and written into summary rows 0 and 1, and autocalc fills the Total row.
     */
    public void calc_resumo()
    {
      CBData.PTrabalhoResumo.Clear();
      int m_pre[] = new int[2];
      int h_pre[] = new int[2];
      int tt_pre[] = new int[2];
      int m_pos[] = new int[2];
      int h_pos[] = new int[2];
      int tt_pos[] = new int[2];
      int dif[] = new int[2];
      m_pre[0]=0; h_pre[0]=0; m_pos[0]=0; h_pos[0]=0;
      m_pre[1]=0; h_pre[1]=0; m_pos[1]=0; h_pos[1]=0;
      for (int i=0; i<dados.size(); i++)
      {
        String nivel = getColValue("nivel",i);
        if (nivel.length()==0) continue;
        // The band comes from the id text after its first character: a remainder that parses to 3
        // lands in row 0, one that parses to 7 lands in row 1.
        int nivel_aux = _lib.to_int(nivel.substring(1));
        int linha = -1;
        if (nivel_aux<=5) linha=0;
        else if (nivel_aux>=6) linha=1;
        if (linha==-1) continue;
        m_pre[linha] += _lib.to_int(getColValue("val_m_pre",i));
        h_pre[linha] += _lib.to_int(getColValue("val_h_pre",i));
        // Totals and the difference are recomputed from the running sums on each row, so after the
        // loop they match the final sums of each band.
        tt_pre[linha] = m_pre[linha] + h_pre[linha];
        m_pos[linha] += _lib.to_int(getColValue("val_m_pos",i));
        h_pos[linha] += _lib.to_int(getColValue("val_h_pos",i));
        tt_pos[linha] = m_pos[linha] + h_pos[linha];
        dif[linha] = tt_pos[linha]-tt_pre[linha];
      }
      // The loop stops one short of the summary size, so the Total row is not written here; a zero
      // is written as a blank cell.
      for (int i=0; i<CBData.PTrabalhoResumo.dados.size()-1; i++)
      {
        CBData.PTrabalhoResumo.setColValue("val_m_pre",i,(m_pre[i]!=0?(m_pre[i]+""):""));
        CBData.PTrabalhoResumo.setColValue("val_h_pre",i,(h_pre[i]!=0?(h_pre[i]+""):""));
        CBData.PTrabalhoResumo.setColValue("val_tt_pre",i,(tt_pre[i]!=0?(tt_pre[i]+""):""));
        CBData.PTrabalhoResumo.setColValue("val_m_pos",i,(m_pos[i]!=0?(m_pos[i]+""):""));
        CBData.PTrabalhoResumo.setColValue("val_h_pos",i,(h_pos[i]!=0?(h_pos[i]+""):""));
        CBData.PTrabalhoResumo.setColValue("val_tt_pos",i,(tt_pos[i]!=0?(tt_pos[i]+""):""));
        CBData.PTrabalhoResumo.setColValue("diferencial",i,(dif[i]!=0?(dif[i]+""):""));
      }
      CBData.PTrabalhoResumo.autocalc();
    }
    
    /**
     * When an id tag is written, its description is emitted next to it; any other tag adds
     * nothing.
     */
    String on_xml(String tag,int row,String v)
    {
        String s = "";
        if (tag.equals("area")) s += _lib.xml_encode("area_d",getColValue("area_d",row));
        if (tag.equals("nivel")) s += _lib.xml_encode("nivel_d",getColValue("nivel_d",row));
        return s;
    }
    
    /**
     * cp is appended to the group title. A table that was never started returns the list without
     * checks.
     */
    CHValid_Grp validar(CHValid_Grp err_list,String cp)
    {
        String titulo = "Postos de Trabalho do Beneficiário";
        if (cp.length()>0) titulo += cp;
        if (err_list==null) err_list = new CHValid_Grp(this,titulo);
        if (!started) return err_list;

        // An empty list is an error only for tab index 0, and only when nat_jur is not 10.
        if (isEmpty() && tab_index==0 && !CBData.Promotor.getByName("nat_jur").v.equals("10")) err_list.add_msg(new CHValid_Msg("ptrabalho","Lista vazia"));
        {
            int ano_cand = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
            int ano_inicial = ano_cand;
            String v = CBData.Promotor.getByName("dt_inicio_act").v;
            // A ten-character start date gives its first four characters as the start year;
            // otherwise the application year is used.
            if (v.length()==10) ano_inicial = Integer.parseInt(v.substring(0,4));
            // pre-project columns are only required when the activity started before the application year
            int idx_i = 4-(ano_cand-ano_inicial-1)*3;
            // With the start one year before the application year, idx_i is 4, so columns 4 and 5
            // are required. A start in the application year gives 7, so no pre-project column is
            // required. Gaps of three or more years go below zero and are clamped to 0.
            if (idx_i<0) idx_i = 0;
            int pt_pre = 0;
            int pt_pos = 0;
            for (int j=0; j<dados.size(); j++)
            {
                // Through isIncompletAll the mask requires only the area and level descriptions,
                // columns 1 and 3; the count cells are checked separately below.
                String mask = "-R-R------";
                TabError[] e = isIncompletAll(j,mask.toString());
                for (int ii=0; e!=null && ii<e.length; ii++) err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
                
                if (!isRowEmpty(j))
                {
                  for (int i=4; i<=9; i++)
                  {
                    String ano_s = cols[i].col_name;
                    String tag = cols[i].col_tag;
                    if (i==6 || i==9) continue; // totais
                    String s = dados.elementAt(j)[i];
                    // On a non-empty row the post-project women and men are always required, and
                    // the pre-project ones only from idx_i onward.
                    if ((i<6 && i>=idx_i && s.length()==0) || (i>6 && s.length()==0))
                    {
                      // The message uses the column label, so its line breaks and HTML markup are
                      // removed to leave plain text.
                      String _msg = "Linha "+(j+1)+" incompleta: "+ano_s+" - %o";
                      _msg = _msg.replaceAll("\n"," ");
                      _msg = _msg.replaceAll("<br>"," ");
                      _msg = _msg.replaceAll("<html>","");
                      _msg = _msg.replaceAll("</html>","");
                      _msg = _msg.replaceAll("<div align='center'>","");
                      _msg = _msg.replaceAll("</div>","");
                      err_list.add_msg(new CHValid_Msg("ptrabalho",_msg));
                    }
                  }
                // Net job creation sums the row totals of non-empty rows only.
                pt_pre += _lib.to_int(getColValue("val_tt_pre",j));
                pt_pos += _lib.to_int(getColValue("val_tt_pos",j));
                }
            }

            // A shortfall is a warning ('W'), not an error. For example, criar_emprego 2 with
            // totals of 5 before and 6 after gives a net of 1 and raises the warning.
            if (CBData.criar_emprego>0 && pt_pos-pt_pre<CBData.criar_emprego)            
                err_list.add_msg(new CHValid_Msg("dt_fim",'W',
                  "O Aviso obriga a criação líquida mínima de "+CBData.criar_emprego+" postos de trabalho"));
        }
        return err_list;
    }
}
