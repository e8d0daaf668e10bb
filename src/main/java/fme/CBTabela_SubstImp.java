/*
 * Manages the import-substitution table on page VendasExt. Each row holds a client's NIF and name,
 * a good or service, a negative trade balance flag, and import and purchase amounts before and
 * after the project. initialize binds the eleven columns to the page's JTable and puts a three-row
 * grouped header over it. on_update mirrors the codes for the good or service and for the trade
 * balance flag into their description columns, and on_xml writes those descriptions out alongside
 * the codes. validar checks each row against a fixed mask, rejects the promoter's own NIF and
 * rejects repeated NIFs.
 */
package fme;

class CBTabela_SubstImp extends CBTabela
{
    @Override
	public String getPagina()
    {
        return "VendasExt";
    }
    Frame_VendasExt P12;

    int tab_index=0;

    CBTabela_SubstImp()
    {
        // The tag is set before the page check, so it is present even when the table never
        // initializes.
        tag="SubstImp";

        P12 = (Frame_VendasExt)(fmeApp.Paginas.getPage("VendasExt"));
        // Without the page, started stays false and validar returns without checking any rows.
        if (P12==null) return;
        initialize();
    }

    void initialize()
    {
        P12.cbd_subst_imp=this;

        started=true;
        cols = new CHTabColModel[11];

        cols[0] =new CHTabColModel("nif","NIF",true,true,true,CFLib.VLD_NIF);
        cols[1] =new CHTabColModel("design","Designação do Cliente",true,true,true,null);
        cols[2] =new CHTabColModel("bem_serv","Bem / Serviço (id)",true,true,false,null);
        cols[3] =new CHTabColModel("bem_serv_d","Bem / Serviço",false,true,true,null);
        cols[4] =new CHTabColModel("saldo_neg","Saldo Balança Comercial Negativo (id)",true,true,false,null);
        cols[5] =new CHTabColModel("saldo_neg_d","Saldo Balança Comercial Negativo",false,true,true,null);
        cols[6] =new CHTabColModel("importa_pre","Importações do Cliente (Ano Pré-Projeto)",true,true,true,CFLib.VLD_VALOR_0);
        cols[7] =new CHTabColModel("compras_pre","Compras à entidade beneficiária (Ano Pré-Projeto)",true,true,true,CFLib.VLD_VALOR_0);
        cols[8] =new CHTabColModel("importa_pos","Importações do Cliente (Ano Pós-Projeto)",true,true,true,CFLib.VLD_VALOR_0);
        cols[9] =new CHTabColModel("compras_pos","Compras à entidade beneficiária (Ano Pós-Projeto)",true,true,true,CFLib.VLD_VALOR_0);
        cols[10] =new CHTabColModel("subst_valor","Substituição de importações",true,true,true,CFLib.VLD_VALOR_0);
                
        init_dados(10);
        init_handler(P12.getJTable_SubstImp());
        P12.getJTable_SubstImp().addKeyListener(new TableKeyListener(this));

        handler.width=P12.getJScrollPane_SubstImp().getWidth();

        // alterar cabecalho
        ui=new GroupableTableHeaderUI();
        // The grouped header is laid out on its own grid of three rows and nine display columns.
        // For example, (4,0,2,1) puts "Ano Pré-Projeto" across display columns 4 and 5 in the top
        // row, and the two-row cells at (4,1) and (5,1) sit below it. These indexes do not match
        // the positions in cols.
        ui.setH(3,P12.getJTable_SubstImp());
        ui.add_col(0,0,1,3,"NIF");
        ui.add_col(1,0,1,3,"Designação do Cliente");
        ui.add_col(2,0,1,3,"Bem / Serviço");
        ui.add_col(3,0,1,3,"<html><div align='center'>Saldo<br>Balança<br>Comercial<br>Negativo</div></html>");
        ui.add_col(4,0,2,1,"Ano Pré-Projeto");
        ui.add_col(4,1,1,2,"<html><div align='center'>Importações<br>do Cliente</div></html>");
        ui.add_col(5,1,1,2,"<html><div align='center'>Compras à<br>entidade<br>beneficiária</div></html>");
        ui.add_col(6,0,2,1,"Ano Pós-Projeto");
        ui.add_col(6,1,1,2,"<html><div align='center'>Importações<br>do Cliente</div></html>");
        ui.add_col(7,1,1,2,"<html><div align='center'>Compras à<br>entidade<br>beneficiária</div></html>");
        ui.add_col(8,0,1,3,"<html><div align='center'>Substituição<br>de<br>Importações</div></html>");
        P12.getJTable_SubstImp().getTableHeader().setUI(ui);

        // tamanho das colunas
        handler.set_col_text(0,0.08,"C");
        handler.set_col_text(1,0.295,null);
        // Unlike the header, the widths use indexes from cols, so the combo boxes go on the
        // description columns 3 and 5, not on the code columns 2 and 4.
        handler.set_col_comboS(3,0.25,null,CTabelas.BensServicos,1,400);
        handler.set_col_comboS(5,0.08,null,CTabelas.SimNao,1,0);
        handler.set_col_text(6,0.1,"R");
        handler.set_col_text(7,0.1,"R");
        handler.set_col_text(8,0.1,"R");
        handler.set_col_text(9,0.1,"R");
        handler.set_col_text(10,0.1,"R");
    }

    @Override
	void on_update(String colname, int nRow, String v)
    {
        // Keeps the bem_serv pair in step in both directions through BensServicos, and the
        // saldo_neg pair below through SimNao. An empty value clears the other column.
        if (colname.equals("bem_serv_d"))
        {
            String bem_serv="";
            if (v.length()>0) bem_serv=CTabelas.BensServicos.lookup(1,v,0);
            setColValue("bem_serv",nRow,bem_serv);            
        }
        if (colname.equals("bem_serv"))
        {
            String bem_serv_d="";
            if (v.length()>0) bem_serv_d=CTabelas.BensServicos.lookup(0,v,1);
            setColValue("bem_serv_d",nRow,bem_serv_d);
        }
        if (colname.equals("saldo_neg_d"))
        {
            String saldo_neg="";
            if (v.length()>0) saldo_neg=CTabelas.SimNao.lookup(1,v,0);
            setColValue("saldo_neg",nRow,saldo_neg);
        }
        if (colname.equals("saldo_neg"))
        {
            String saldo_neg_d="";
            if (v.length()>0) saldo_neg_d=CTabelas.SimNao.lookup(0,v,1);
            setColValue("saldo_neg_d",nRow,saldo_neg_d);
        }
    }

    @Override
	 String on_xml(String tag, int row, String v) {
        String s="";
        if (tag.equals("bem_serv"))
            s+=_lib.xml_encode("bem_serv_d",getColValue("bem_serv_d",row));
        if (tag.equals("saldo_neg"))
            s+=_lib.xml_encode("saldo_neg_d",getColValue("saldo_neg_d",row));
        return s;
    }
    CHValid_Grp validar(CHValid_Grp err_list, String cp)
    {
        String titulo="Substituição das Importações";
        if (cp.length()>0) titulo+=cp;
        if (err_list==null) err_list=new CHValid_Grp(this,titulo);

        if (!started) return err_list;
        int j;

        int ano_cand=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
        int ano_inicial=ano_cand;
     
        String mask;
        String nif_promotor=CBData.Promotor.getByName("nif").v;

        for(j=0;j<dados.size();j++)
        {
            // The mask is the same for every row: each column is flagged except the code columns 2
            // and 4.
            mask="RR-R-RRRRRR";
            TabError[] e=isIncompletAll(j, mask.toString());
            for(int ii=0;e!=null && ii<e.length;ii++)
                err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
            // Skipped when the promoter NIF is empty, so an empty promoter value never matches a
            // row with an empty NIF.
            if (!nif_promotor.equals("") &&
                nif_promotor.equals(getColValue("nif",j)))
                err_list.add_msg(new CHValid_Msg("vendas_ext", "Linha "+(j+1)+": NIF do próprio Promotor"));

        } // for linhas tabela

        if (!isUnique("nif"))
            err_list.add_msg(new CHValid_Msg("unique", "Não podem existir NIF's repetidos"));
        return(err_list);

    }
}
