/*
 * Defines a six-row table of new products or services tied to diversification, each with its
 * post-project turnover. initialize registers the table on the frame and builds two columns.
 * validar runs only for project type 23 and requires both columns in every row.
 */
package fme;

	class CBTabela_Tip23_Produtos extends CBTabela
	{
		Frame_DadosTipologias frame;
		public String getPagina(){return"DadosTipologias";};

		int tab_index=0;

		CBTabela_Tip23_Produtos(Frame_DadosTipologias owner, int index)
		{
			tab_index=index;
			frame=owner;
			// Registers this instance on the owning frame before the column model is built.
			frame.cbd_tip23_prods=this;
			this.initialize();
		}

		void initialize()
		{
			this.started=true;
			
			//MODELO
			this.cols=new CHTabColModel[2];

			this.cols[0]=new CHTabColModel("produto","Novos produtos/serviços associados à diversificação",true,true,true,null);
			this.cols[1]=new CHTabColModel("valor","Volume de negócios<br>vendas pós-projeto<br>associados à<br>diversificação",true,true,true,CFLib.VLD_VALOR);
			this.init_dados(6); //define o numero de linhas a ser criadas na tabela
			this.init_handler(this.frame.getJTable_Tip23_Produtos());
			this.frame.getJTable_Tip23_Produtos().addKeyListener(new TableKeyListener(this));
			// DEFINIÇÃO TABELA
			this.handler.width=this.frame.getJScrollPane_Tip23_Produtos().getWidth();
			this.handler.set_col_text(0,0.655,null);
			this.handler.set_col_text(1,0.30,"R");
		}
		
		CHValid_Grp validar(CHValid_Grp err_list, String nt, String tipologia)
		{
			String tipologia_d=CTabelas.TipoProj.getDesign(tipologia);
			if(err_list==null) err_list=new CHValid_Grp(this,nt+tipologia_d);
			if(this.started==false) return err_list;
			// For any project type other than 23, no row is checked and the list comes back
			// unchanged.
			if (tipologia.equals("23")==false) return err_list;
			
			if(this.isEmpty()) err_list.add_msg(new CHValid_Msg("mercados","Novos produtos/serviços associados à diversificação - Lista vazia"));				
			for(int i=0;i<this.dados.size();i++)
			{
				//Todas as linhas são validadas, incluindo as vazias
				StringBuffer mask=new StringBuffer("RR");
				// With mask RR, both the product name and the turnover count as required columns.
				TabError e[]=this.isIncompletAll(i,mask.toString()); //Mascara quais as colunas obrigatórias a ser preenchidas
				for (int ii=0;e!=null && ii<e.length;ii++)
					err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));	
			}
			return err_list;
		}
	}
