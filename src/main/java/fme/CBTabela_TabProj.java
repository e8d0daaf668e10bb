/*
 * Lists projects on page Params in a three-column table (number, name, candidacy date), and
 * force_xml is turned on. after_open refreshes the Projectos table and fills the ProjAuxilio combo
 * with it. When CBData.nproj names a known project, it selects that project in the combo, copies
 * it to proj_aux and locks the combo. Otherwise it clears the current project and, when no
 * projects exist, disables the combo and the text area.
 */
package fme;

class CBTabela_TabProj extends CBTabela
{
    @Override
	public String getPagina()
    {
        return "Params";
    }
    Frame_Params  P01;

    int tab_index=0;
    String lst_caes_pos="";
    CBTabela_TabProj()
    {
        P01=(Frame_Params)(fmeApp.Paginas.getPage("Params"));
        if (P01==null) return;
        tag="TabProj";
        started=true;
        this.force_xml=true;
        cols = new CHTabColModel[3];
        cols[0]=new CHTabColModel("id","Nº",true,true,true,null);
        cols[1]=new CHTabColModel("design","Design",true,true,true,null);
        cols[2]=new CHTabColModel("cnd_data","Data Cand.",true,true,true,null);
        init_dados(4);
        init_handler(P01.getJTable_Projs());
        P01.getJTable_Projs().addKeyListener(new TableKeyListener(this));
        // largura das colunas
        handler.width=P01.getJScrollPane_Projs().getWidth()-2;
        handler.set_col(0,0.20,"C");
        handler.set_col(1,0.565,null);
        handler.set_col(2,0.20,"C");
    }
    void after_open() {
        // carregar combo
        CTabelas.Projectos.refresh();

        CTabelas.Projectos._populateComboBox(CBData.Params.P.getJComboBox_ProjAuxilio());
        if (!CBData.nproj.equals(""))
        {
            // If nproj is not found, nothing is changed, and tem_proj keeps whatever value it
            // already had.
            if (CTabelas.Projectos.lookup(CBData.nproj)!=null)
            {
                // Adds 1 to the Projectos index returned by getIndexFromCode to get the matching
                // combo position.
                CBData.Params.P.getJComboBox_ProjAuxilio().setSelectedIndex(
                    CTabelas.Projectos.getIndexFromCode(CBData.nproj)+1);

                CBData.Params.getByName("proj_aux").v=CBData.nproj;
                CBData.Params.P.getJComboBox_ProjAuxilio().setEnabled(false);
                CBData.tem_proj=true;
            }
        }
        else
        {
        // With no projects at all, the combo and the text area are made inert and greyed out so
        // they cannot be used.
        if (CTabelas.Projectos.data_table.size()==0) {
                CBData.Params.P.getJComboBox_ProjAuxilio().setEnabled(false);
                CBData.Params.P.getJTextArea_TxtAuxilio().setEnabled(false);
                CBData.Params.P.getJTextArea_TxtAuxilio().setEditable(false);
                CBData.Params.P.getJTextArea_TxtAuxilio().setFocusable(false);
                CBData.Params.P.getJTextArea_TxtAuxilio().setBackground(fmeComum.cinza_disable);
        }
         // Runs whenever nproj is empty, whether or not any projects exist.
         CBData.tem_proj=false;
         CBData.nproj="";
        }
        System.out.println("AFTER OPEN TabProj "+CBData.nproj);
    }

}
