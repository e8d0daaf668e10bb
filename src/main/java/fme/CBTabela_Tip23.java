/*
 * Holds a fixed table of reused net assets for project type 23, with six asset categories plus a
 * Total row the user cannot edit. A change to a row's value or pro-rata rate makes on_update
 * recompute that row's reused value and both column totals. The value column's header names the
 * year before ano_cand through on_external_update. validar requires value and rate only when the
 * promoter's activity started before that year.
 */
package fme;

	class CBTabela_Tip23 extends CBTabela
	{
		Frame_DadosTipologias frame;
		public String getPagina(){return"DadosTipologias";};

		int tab_index=0;

		CBTabela_Tip23(Frame_DadosTipologias owner, int index)
		{
			tab_index=index;
			frame=owner;
			this.initialize();
		}

		void initialize()
		{
			this.started=true;
			this.force_xml=true;
			
			//MODELO
			this.cols=new CHTabColModel[5];

			this.cols[0]=new CHTabColModel("rubrica","Rubrica (id)",true,false,false,null);
			this.cols[1]=new CHTabColModel("rubrica_d","Rubrica",true,false,true,null);
			this.cols[2]=new CHTabColModel("valor","Valor do<br>Ativo Líquido",true,true,true,CFLib.VLD_VALOR_0);
			this.cols[3]=new CHTabColModel("tx_pro_rata","Taxa imputação<br>Pro-rata",true,true,true,CFLib.VLD_PERC_0);
			this.cols[4]=new CHTabColModel("valor_act","Valor Ativo<br>reutilizado",true,false,true,CFLib.VLD_VALOR_0);
			
			this.init_dados(7); //define o numero de linhas a ser criadas na tabela
			// The handler is a CHTabQuadro, which is why start_rows and row_editable are reached
			// by casting handler below.
			this.init_handler(new CHTabQuadro(),this.frame.getJTable_Tip23());			
			this.frame.getJTable_Tip23().addKeyListener(new TableKeyListener(this));
			// DEFINIÇÃO TABELA
			this.handler.width=this.frame.getJScrollPane_Tip23().getWidth();
			this.handler.set_col_text(1,0.32,null);
			this.handler.set_col_text(2,0.24,"R");
			this.handler.set_col_text(3,0.20,"C");
			this.handler.set_col_text(4,0.24,"R");
	
			((CHTabQuadro)this.handler).start_rows();
			((CHTabQuadro)handler).row_editable[6]=false;
			this.keyCol=0;
			
			// Called once here to label column 2 from the current ano_cand; started is already
			// true, so the guard lets it through.
			this.on_external_update("");
			
			
			//Preenche códigos e nomes das rubricas
			this.dados.elementAt(0)[0]="01";
			this.dados.elementAt(1)[0]="02";
			this.dados.elementAt(2)[0]="03";
			this.dados.elementAt(3)[0]="04";
			this.dados.elementAt(4)[0]="05";
			this.dados.elementAt(5)[0]="06";
			this.dados.elementAt(6)[0]="90";
			
			this.dados.elementAt(0)[1]="Terrenos";
			this.dados.elementAt(1)[1]="Edifícios/construções";
			this.dados.elementAt(2)[1]="Máquinas/equipamentos";
			this.dados.elementAt(3)[1]="Transportes";
			this.dados.elementAt(4)[1]="Outros";
			this.dados.elementAt(5)[1]="Intangíveis";
			this.dados.elementAt(6)[1]="Total";
			
			// Binds this table to the ano_cand parameter, whose value drives the column 2 label.
			CBData.Params.bind_ano_cand_update(this);
		}
		
		//****************************************************
		// UPDATE INICIO 
		//****************************************************
		public void on_external_update(String tag)
		{
			if(this.started==false)return;

			// With no ano_cand set, the label keeps its current text. Otherwise it shows the prior
			// year, so ano_cand 2021 gives (2020).
			if(!CBData.Params.getByName("ano_cand").v.equals(""))
			{
				int ano=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
				this.cols[2].col_name="<html><div align='center'>Valor do<br>Ativo Líquido<br>("+(ano-1)+")</div></html>";
			}	
			this.handler.repaint_col_names();
		}
		
		void on_update(String colname, int nRow, String v)
		{
			String colunas="valor|tx_pro_rata";
			
			// matches tests the whole column name against the pattern, so only valor and
			// tx_pro_rata trigger the recalculation and other edits do nothing.
			if(colname.matches(colunas))
			{
					double valor=_lib.to_double(this.getColValue("valor",nRow));
					double tx_pro_rata=_lib.to_double(this.getColValue("tx_pro_rata",nRow));
					// The reused value is value times rate over 100, rounded; for example, 80000
					// at 25 gives 20000. A zero or negative result leaves the cell blank.
					double valor_act=_lib.round((valor*tx_pro_rata)/100);
					this.setColValue("valor_act",nRow,valor_act>0 ?valor_act+"":"");
					
					double total=0;	
					double total_act=0;
					// Sums every row except the last, which holds the totals, so the Total row
					// never adds into itself.
					for (int i=0;i<dados.size()-1;i++) 
					{
						total+=_lib.to_double(this.getColValue("valor", i));	
						total_act+=_lib.to_double(this.getColValue("valor_act", i));		
					}
					this.setColValue("valor", dados.size()-1, (total>0)?_lib.round(total)+"":"");
					this.setColValue("valor_act", dados.size()-1,(total_act>0)?_lib.round(total_act)+"":"");
					
					this.handler.j.revalidate();
					this.handler.j.repaint();
		    		return;
			}
		}
		
		//****************************************************
		// VALIDAÇÃO
		//****************************************************		
		CHValid_Grp validar(CHValid_Grp err_list, String nt, String tipologia)
		{
			String tipologia_d=CTabelas.TipoProj.getDesign(tipologia);
			if(err_list==null) err_list=new CHValid_Grp(this,nt+tipologia_d);
			if(this.started==false) return err_list;
			if (tipologia.equals("23")==false) return err_list;
			
			if(this.isEmpty()) err_list.add_msg(new CHValid_Msg("acttarefas","Lista vazia"));
			
			// The start year is taken from the first four characters of a 10-character
			// dt_inicio_act. Any other length keeps ano_cand, which leaves every column optional.
			int ano_cand=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
			int ano_inicial=ano_cand;

			String v=CBData.Promotor.getByName("dt_inicio_act").v;
			if (v.length()==10) ano_inicial=Integer.parseInt(v.substring(0,4));
			
			String mask="-----";
			// Value and rate become required only when the activity began before the candidacy
			// year, for example a start in 2015 with ano_cand 2020.
			if(ano_inicial<ano_cand) mask="--RR-";
			
			// The loop stops before the Total row and skips empty rows, and each message is
			// prefixed with the row's category name.
			for(int j=0;j<this.dados.size()-1;j++)
			{
				if(this.isRowEmpty(j)) continue;
				TabError e[]=this.isIncompletAll(j,mask); //Mascara quais as colunas obrigatórias a ser preenchidas
				for (int ii=0;e!=null && ii<e.length;ii++)
					err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg(this.getColValue("rubrica_d", j)+": %T - %o")));	
			}
			return err_list;
		}
	}
