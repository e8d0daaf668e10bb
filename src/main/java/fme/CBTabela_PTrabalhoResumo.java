/*
 * Holds the three-row summary of job positions on page IdProm_3: qualification levels 1 to 5,
 * levels 6 and above, and a Total row. The detail table's calc_resumo fills it in a fixed order.
 * It calls Clear, writes the first two rows by index, then calls autocalc, which fills the Total
 * row from the row formula set in initialize.
 */
package fme;

class CBTabela_PTrabalhoResumo extends CBTabela
{
    public String getPagina() { return "IdProm_3"; }

    Frame_IdProm_3 P;
    CBTabela_PTrabalhoResumo()
    {
        // Without the page there is nothing to bind, so initialize is skipped.
        P = (Frame_IdProm_3)fmeApp.Paginas.getPage("IdProm_3");
        if (P == null) return;
        initialize();
    }
    
    void initialize()
    {
        tag = "PTrabalhoResumo"; started=true;
        cols = new CHTabColModel[9];
        cols[0] = new CHTabColModel("nivel","Nível (id)",true,true,false,null);
        cols[1] = new CHTabColModel("nivel_d","Nível de<br>Qualificação",true,false,true,null);
        cols[2] = new CHTabColModel("val_m_pre","Ano<br>Pré-Projeto Mulheres",true,false,true,CFLib.VLD_NUM_0);
        cols[3] = new CHTabColModel("val_h_pre","Ano<br>Pré-Projeto Homens",true,false,true,CFLib.VLD_NUM_0);
        cols[4] = new CHTabColModel("val_tt_pre","Ano<br>Pré-Projeto Total",true,false,true,CFLib.VLD_NUM_0);
        cols[5] = new CHTabColModel("val_m_pos","Ano<br>Pós-Projeto Mulheres",true,false,true,CFLib.VLD_NUM_0);
        cols[6] = new CHTabColModel("val_h_pos","Ano<br>Pós-Projeto Homens",true,false,true,CFLib.VLD_NUM_0);
        cols[7] = new CHTabColModel("val_tt_pos","Ano<br>Pós-Projeto Total",true,false,true,CFLib.VLD_NUM_0);
        cols[8] = new CHTabColModel("diferencial","Diferencial",true,false,true,CFLib.VLD_NUM_0);
        
        init_dados(3);
        // CHTabQuadro is the handler type with the per-row editability and per-row formulas used
        // below.
        init_handler(new CHTabQuadro(),P.getJTable_PTrabalho_Resumo());
        P.getJTable_PTrabalho_Resumo().addKeyListener(new TableKeyListener(this));
        handler.width = P.getJScrollPane_PTrabalho_Resumo().getWidth();
        
        ((CHTabQuadro) handler).start_rows();       
        ((CHTabQuadro)handler).row_editable[2]=false;
        
        // Header positions leave out the level id column, so position 0 is the level label and
        // position 7 the difference.
        ui=new GroupableTableHeaderUI();
        ui.setH(2,P.getJTable_PTrabalho_Resumo());
        ui.add_col(0,0,1,2,"<html><div align='center'>Nível de<br>Qualificação</div></html>");
        ui.add_col(1,0,3,1,"Ano Pré-Projeto");
        ui.add_col(1,1,1,1,"Mulheres");
        ui.add_col(2,1,1,1,"Homens");
        ui.add_col(3,1,1,1,"Total");
        ui.add_col(4,0,3,1,"Ano Pós-Projeto");
        ui.add_col(4,1,1,1,"Mulheres");
        ui.add_col(5,1,1,1,"Homens");
        ui.add_col(6,1,1,1,"Total");
        ui.add_col(7,0,1,2,"Diferencial");
        P.getJTable_PTrabalho_Resumo().getTableHeader().setUI(ui);
                
        // The label takes 0.16 and the seven numeric columns 0.12 each, which makes up the full
        // width.
        handler.set_col_text(1, 0.16, null); 
        handler.set_col_text(2, 0.12, "R"); 
        handler.set_col_text(3, 0.12, "R");
        handler.set_col_text(4, 0.12, "R"); 
        handler.set_col_text(5, 0.12, "R");
        handler.set_col_text(6, 0.12, "R"); 
        handler.set_col_text(7, 0.12, "R"); 
        handler.set_col_text(8, 0.12, "R");
        
        ((CHTabQuadro)handler).row_autocalc[2]="$soma(+0,+1)";
                
    }
    
    /**
     * calc_resumo writes rows 0 and 1 by index right after calling this, so the three rows and
     * their fixed level ids and labels must be rebuilt here every time.
     */
    public void Clear()
    {
      super.Clear();
      init_dados(3);
      setColValue("nivel",0,"01");
      setColValue("nivel_d",0,"1 - 5");
      setColValue("nivel",1,"02");
      setColValue("nivel_d",1,">= 6");
      setColValue("nivel",2,"-");
      setColValue("nivel_d",2,"Total");
    }
}
