/*
 * Keeps the beneficiary's shareholdings in other entities on page IdProm_3: name, tax number,
 * percentage, country and whether the stake gives control, with each country and control id paired
 * with a description. The table is set up only when the page's particip flag is on. on_update
 * keeps the id and description columns in step. It also sets control to yes when a percentage
 * above 50 is entered while control is still blank. validar checks the required cells on each row,
 * rejects stakes above 50 marked as no control, and rejects repeated tax numbers.
 */
package fme;

class CBTabela_Part extends CBTabela
{
    public String getPagina() { return "IdProm_3"; }
    
    boolean upd = false;
    Frame_IdProm_3 P01;
    int tab_index = 0;
    

    CBTabela_Part()
    {
        P01 = (Frame_IdProm_3)fmeApp.Paginas.getPage("IdProm_3");
        if (P01 == null) return;
        initialize();
    }
    
    CBTabela_Part(Frame_IdProm_3 p,int idx)
    {
        P01 = p;
        tab_index = idx;
        initialize();
    }


    void initialize()
    {
        // With particip off, the table stays unstarted and no columns are built.
        if (!P01.particip) return;
        tag = "Part"; started=true;
        P01.cbd_part = this;
        cols = new CHTabColModel[7];
        cols[0] = new CHTabColModel("design","Designação",true,true,true,null);
        cols[1] = new CHTabColModel("nif","NIF/NIPC",true,true,true,CFLib.VLD_NIF);
        cols[2] = new CHTabColModel("perc","Particip.<br>%",true,true,true,CFLib.VLD_PERC);
        cols[3] = new CHTabColModel("pais","País (id)",true,true,false,null);
        cols[4] = new CHTabColModel("pais_d","País",false,true,true,null);
        cols[5] = new CHTabColModel("controlo","Controlo (id)",true,true,false,null);
        cols[6] = new CHTabColModel("controlo_d","Controlo<br>Empresa",false,true,true,null);        
        
        init_dados(4);
        init_handler(P01.getJTable_Part());
        P01.getJTable_Part().addKeyListener(new TableKeyListener(this));
        // Columns share 0.998 of a width that is the scroll pane's width less 20.
        handler.width = P01.getJScrollPane_Part().getWidth()-20;
        handler.set_col_text(0, 0.475, null); 
        handler.set_col_text(1, 0.128, null); 
        handler.set_col_text(2, 0.095, "R");
        handler.set_col_comboS(4, 0.20, null, CTabelas.Pais, 1, 170);
        handler.set_col_comboS(6, 0.10, null, CTabelas.SimNao, 1, 0);
        
    }
    
    void on_update(String colname,int nRow,String v)
    {
        if (colname.equals("pais_d"))
        {
            String pais="";
            if (v.length()>0) pais = CTabelas.Pais.lookup(1,v,0);
            setColValue("pais",nRow,pais);
        }
        if (colname.equals("pais"))
        {
            String pais_d="";
            if (v.length()>0) pais_d = CTabelas.Pais.lookup(0,v,1);
            // While XML is being loaded, an unknown country id is stored with a blank description
            // instead of null.
            if (CBData.reading_xml && pais_d==null) pais_d="";
            setColValue("pais_d",nRow,pais_d);
        }
        if (colname.equals("controlo_d"))
        {
            String controlo="";
            if (v.length()>0) controlo = CTabelas.SimNao.lookup(1,v,0);
            setColValue("controlo",nRow,controlo);
        }
        if (colname.equals("controlo"))
        {
            String controlo_d="";
            if (v.length()>0) controlo_d = CTabelas.SimNao.lookup(0,v,1);
            setColValue("controlo_d",nRow,controlo_d);
        }
        // A stake above 50 with control blank gets S, and on_update is then called directly so the
        // control description is filled too. A value already set, including N, is left alone.
        if (colname.equals("perc") && v.length()>0)
        {
          if (getColValue("controlo",nRow).equals("") && _lib.to_double(getColValue("perc",nRow))>50.0)
          {
            setColValue("controlo",nRow,"S");
            on_update("controlo",nRow,"S");
          }
        }
    }
    
    CHValid_Grp validar(CHValid_Grp err_list)
    {
        int i;
        if (err_list==null) err_list = new CHValid_Grp(this,"Participações do Beneficiário no Capital de Outras Entidades");
        for(i=0; i<dados.size(); i++)
        {
            TabError[] e = isIncompletAll(i,getMask(i));
            for (int ii=0; e!=null && ii<e.length; ii++) err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
            // An explicit N with a stake above 50 is an error; a blank control is caught only by
            // the row mask.
            if (_lib.to_double(getColValue("perc",i))>50.0 && getColValue("controlo",i).equals("N"))
              err_list.add_msg(new CHValid_Msg("part","Linha "+(i+1)+": se a Participação é superior a 50,00% deve indicar 'Sim' no Controlo Empresa"));
         }
        // Repeated NIFs produce a single message for the table, not one per row.
        if (!isUnique("nif")) err_list.add_msg(new CHValid_Msg("unique","Não podem existir NIF's repetidos"));
        return err_list;
    }
    
    String getMask(int i)
    {
        // R marks a required column. Name, percentage, country and control descriptions are always
        // required, and the NIF only when the country is PT, so a row for a foreign entity may
        // leave it blank.
        StringBuffer mask = new StringBuffer("R-R-R-R");
        if (getColValue("pais",i).equals("PT")) mask.setCharAt(getColIndex("nif"),'R');
        return mask.toString();
    }
    
    String on_xml(String tag,int row,String v)
    {
        String s = "";
        // Each id tag is written with its description next to it; any other tag adds nothing.
        if (tag.equals("pais")) s += _lib.xml_encode("pais_d",getColValue("pais_d",row));
        if (tag.equals("controlo")) s += _lib.xml_encode("controlo_d",getColValue("controlo_d",row));
        return s;
    }
    
}
