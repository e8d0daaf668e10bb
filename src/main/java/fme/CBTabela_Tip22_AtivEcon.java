/*
 * Builds the editable table of goods and services for project type 22, giving each row's pre- and
 * post-project installed capacity and gross production value. initialize builds an eleven-column
 * model, attaches it to the frame's JTable and lays out a four-row grouped header. As cells are
 * edited, on_update keeps each code column and its description column in step. When the table is
 * written out, on_xml adds each description next to its code. validar checks the rows only when
 * the selected project type is "22".
 */
package fme;

class CBTabela_Tip22_AtivEcon extends CBTabela
{
	Frame_DadosTipologias frame;
	public String getPagina(){return"DadosTipologias";};
	
	int tab_index=0;
	boolean is_inov=CParseConfig.hconfig.get("extensao").equals("i20");

	CBTabela_Tip22_AtivEcon(Frame_DadosTipologias owner, int index)
	{
		tag="Mercados";
		tab_index=index;
		frame=owner;
		this.initialize();
	}

	void initialize()
	{
		// Registers this instance on the owning frame before the column model is built.
		frame.cbd_tip22_ativ_econ=this;
		this.started=true;
		
		//MODELO
		this.cols=new CHTabColModel[11];

		this.cols[0]=new CHTabColModel("n_ordem","Nº",true,false,true,null);
		// Codes and descriptions come in pairs (bem_serv with bem_serv_d, novo_exist with
		// novo_exist_d), and on_update and on_xml depend on these exact names to keep each pair in
		// step.
		this.cols[1]=new CHTabColModel("bem_serv","Bem / Serviço (id)",true,true,false,null);
		this.cols[2]=new CHTabColModel("bem_serv_d","Bem / Serviço",false,true,true,null);
		this.cols[3]=new CHTabColModel("novo_exist","Produto Novo / Existente (id)",true,true,false,null);
		this.cols[4]=new CHTabColModel("novo_exist_d","Produto Novo / Existente",false,true,true,null);
		this.cols[5]=new CHTabColModel("unidade_pre","Ano Pré-Projeto :: Capacidade de Produção Instalada (se aplicável) :: Unidade",true,true,true,null);
		this.cols[6]=new CHTabColModel("montante_pre","Ano Pré-Projeto :: Capacidade de Produção Instalada (se aplicável) :: Montante",true,true,true,CFLib.VLD_VALOR_S0);
		this.cols[7]=new CHTabColModel("vbp_pre","Ano Pré-Projeto :: Valor Bruto da Produção",true,true,true,CFLib.VLD_VALOR_S0);
		this.cols[8]=new CHTabColModel("unidade_pos","Ano Pós-Projeto :: Capacidade de Produção Instalada (se aplicável) :: Unidade",true,true,true,null);
		this.cols[9]=new CHTabColModel("montante_pos","Ano Pós-Projeto :: Capacidade de Produção Instalada (se aplicável) :: Montante",true,true,true,CFLib.VLD_VALOR_S);
		this.cols[10]=new CHTabColModel("vbp_pos","Ano Pós-Projeto :: Valor Bruto da Produção",true,true,true,CFLib.VLD_VALOR_S);
		
		this.init_dados(5);
		this.init_handler(frame.getJTable_Tip22_AtivEcon());
		frame.getJTable_Tip22_AtivEcon().addKeyListener(new TableKeyListener(this));
		
		// DEFINIÇÃO TABELA
		this.handler.width=frame.getJScrollPane_Tip22_AtivEcon().getWidth();
		
		this.ui=new GroupableTableHeaderUI();
		// The header has four rows, and its positions 0 to 8 follow the nine model columns given
		// widths below (0, 2 and 4 to 10), leaving out id columns 1 and 3. Each year block spans
		// three leaf columns and the capacity sub-block spans two, so Unidade and Montante sit on
		// the fourth row.
		this.ui.setH(4,this.frame.getJTable_Tip22_AtivEcon());
		this.ui.add_col(0,0,1,4,"Nº");
		this.ui.add_col(1,0,1,4,"Bem / Serviço");
		this.ui.add_col(2,0,1,4,"<html><div align='center'>Produto<br>Novo /<br>Existente</div></html>");
		this.ui.add_col(3,0,3,1,"Ano Pré-Projeto");
		this.ui.add_col(3,1,2,2,"<html><div align='center'>Capacidade de Produção<br>Instalada (se aplicável)</div></html>");
		this.ui.add_col(3,3,1,1,"Unidade");
		this.ui.add_col(4,3,1,1,"Montante");
		this.ui.add_col(5,1,1,3,"<html><div align='center'>Valor Bruto<br>da Produção</div></html>");
		this.ui.add_col(6,0,3,1,"Ano Pós-Projeto");
		this.ui.add_col(6,1,2,2,"<html><div align='center'>Capacidade de Produção<br>Instalada (se aplicável)</div></html>");
		this.ui.add_col(6,3,1,1,"Unidade");
		this.ui.add_col(7,3,1,1,"Montante");
		this.ui.add_col(8,1,1,3,"<html><div align='center'>Valor<br>Bruto da<br>Produção</div></html>");
		this.frame.getJTable_Tip22_AtivEcon().getTableHeader().setUI(this.ui);

		
		this.handler.set_col_text(0,0.05,"C");
		// Descriptions are picked from combos backed by BensServicos and NovoExist, and on_update
		// turns an edited description into its code.
		this.handler.set_col_comboS(2,0.23,null,CTabelas.BensServicos,1,500);
		this.handler.set_col_comboS(4,0.08,null,CTabelas.NovoExist,1,0);		
		this.handler.set_col_text(5,0.08,"R");
		this.handler.set_col_text(6,0.11,"R");
		this.handler.set_col_text(7,0.12,"R");
		this.handler.set_col_text(8,0.08,"R");
		this.handler.set_col_text(9,0.11,"R");
		this.handler.set_col_text(10,0.12,"R");
	}
	
	//****************************
	// UPDATE 
	//****************************
	void on_update(String colname, int nRow, String v)
	{
		//If modificado desc produto novo/existente atualiza cod
		if (colname.equals("novo_exist_d"))
		{
			// An empty description clears the code instead of being looked up. Otherwise the
			// lookup searches column 1 of NovoExist for v and returns the value in column 0.
			String novo_exist="";
			if(v.length()>0) novo_exist=CTabelas.NovoExist.lookup(1,v,0);
			this.setColValue("novo_exist", nRow, novo_exist);
		}
		
		//If Modificado Cod novo/existente atualiza desc
		if (colname.equals("novo_exist"))
		{	
			String novo_exist_d="";
			// This is the reverse lookup: it searches column 0 for the code and returns column 1,
			// and an empty code clears the description.
			if(v.length()>0) novo_exist_d=CTabelas.NovoExist.lookup(0, v, 1);
			this.setColValue("novo_exist_d", nRow, novo_exist_d);
		}
		
		//If modificado desc Bens e serviços atualiza cod
		if (colname.equals("bem_serv_d"))
		{
			String bem_serv="";
			if(v.length()>0) bem_serv=CTabelas.BensServicos.lookup(1,v,0);
			this.setColValue("bem_serv", nRow, bem_serv);
		}

		//If Modificado Bens e serviços atualiza desc
		if (colname.equals("bem_serv"))
		{
			String bem_serv_d="";
			if(v.length()>0) bem_serv_d=CTabelas.BensServicos.lookup(0, v, 1);
			this.setColValue("bem_serv_d", nRow, bem_serv_d);
		}
		
		// Renumbers column 0 (Nº) after every edit, whichever column changed.
		this.numerar(0);
	}
	
	String on_xml(String tag,int row, String v)
	{
		// Only the two code tags add anything; when one of them is written, its description goes
		// out as a sibling element, and any other tag yields an empty string.
		String s="";
		
		if(tag.equals("bem_serv"))			
		{
			s+=_lib.xml_encode("bem_serv_d",this.getColValue("bem_serv_d", row));
		}
		
		if(tag.equals("novo_exist"))
		{
			s+=_lib.xml_encode("novo_exist_d",this.getColValue("novo_exist_d", row));
		}			
				
		return s;
	}
	
	CHValid_Grp validar(CHValid_Grp err_list, String nt, String tipologia)
	{
		String tipologia_d=CTabelas.TipoProj.getDesign(tipologia);
		// The error group is created on first use and titled with nt plus the project type's
		// designation, so callers may pass null.
		if(err_list==null) err_list=new CHValid_Grp(this,nt+tipologia_d);
		if(this.started==false) return err_list;
		// For any project type other than 22, no row is checked and the list comes back unchanged.
		if(tipologia.equals("22")==false) return err_list;
		if(this.isEmpty()) err_list.add_msg(new CHValid_Msg("mercados","Atividade económica por produto/estabelecimento - Lista vazia"));				
		for(int i=0;i<this.dados.size();i++)
		{
			if(this.isRowEmpty(i)) continue;

			// Position i of the mask maps to model column i, so its 11 characters must match the
			// column count. By default only description columns 2 and 4 are required.
			StringBuffer mask=new StringBuffer("--R-R------"); //Colunas obrigatórias a ser preenchidas
			//Sem capacidade de produção pré e pós-projeto exige o Valor Bruto da Produção
			if(this.getColValue("unidade_pre",i).equals("") && this.getColValue("montante_pre",i).equals("")
				&& this.getColValue("unidade_pos",i).equals("") && this.getColValue("montante_pos",i).equals(""))
			{
				// When no capacity field is filled, at least one gross production value is needed,
				// and once one is given both become required. For example, vbp_pre of 500 with
				// vbp_pos empty reports vbp_pos as missing.
				if (this.getColValue("vbp_pre",i).equals("") && this.getColValue("vbp_pos",i).equals(""))
					err_list.add_msg(new CHValid_Msg("incomplet","Linha "+(i+1)+" incompleta: "
							+"Não sendo possível indicar a Capacidade de Produção instalada utilizar o Valor Bruto da Produção"));
				else { mask.setCharAt(this.getColIndex("vbp_pre"),'R'); mask.setCharAt(this.getColIndex("vbp_pos"),'R'); }
			}
			else{ mask.setCharAt(this.getColIndex("unidade_pre"),'R'); mask.setCharAt(this.getColIndex("montante_pre"),'R');
				  // If any capacity field is filled, all four (unit and amount, pre and post)
				  // become required. For example, a row with only unidade_pre filled reports
				  // montante_pre, unidade_pos and montante_pos.
				  mask.setCharAt(this.getColIndex("unidade_pos"),'R'); mask.setCharAt(this.getColIndex("montante_pos"),'R');}
		
			TabError e[]=this.isIncompletAll(i,mask.toString()); //Mascara quais as colunas obrigatórias a ser preenchidas
			for (int ii=0;e!=null && ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));	
		}

		return err_list;
	}
}
