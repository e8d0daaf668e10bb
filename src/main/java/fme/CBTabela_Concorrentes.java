/*
 * Keeps the table of the five main competitors on the Concorrencia page: each row holds an
 * establishment type, name, country, municipality and good or service. A row also holds a market
 * segment, average prices and differentiation reasons, which apply only when the type id starts
 * with "04". initialize builds the column model, the cell editors and a three-row grouped header
 * on the page's JTable. on_update keeps each id column in step with its description and ties
 * country to municipality. isCellEditable, the tipo_d branch of on_update and validar all apply
 * the same "04" rule, and on_xml writes each description beside its id.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_Concorrentes extends CBTabela {
	Frame_Concorrencia P;
	@Override
	public String getPagina() { return "Concorrencia"; }
	int tab_index=0;
	String lst_moradas="";
	JComboBox
		cbo_freguesias;
	/**
	 * If the Concorrencia page is not registered, construction stops before initialize, so the
	 * columns, handler and header are never set up.
	 */
	CBTabela_Concorrentes() {
		P=(Frame_Concorrencia)fmeApp.Paginas.getPage(getPagina());
		if (P==null) return;
		initialize();
	}
	
	void initialize() {
		tag="Concorrentes";
		started=true;
		force_xml=true;
		// Ids and descriptions come in pairs: each id column (tipo, pais, concelho, bem_serv,
		// segmento) is followed by its _d description column, and only the description columns get
		// the combo editors set below.
		cols=new CHTabColModel[14];
		cols[0]=new CHTabColModel("n_ordem","Nº",true,false,true,null);
		cols[1]=new CHTabColModel("tipo","Tipo de Estabelecimento (id)",true,true,false,null);
		cols[2]=new CHTabColModel("tipo_d","Tipo de<br>Estabelecimento",false,true,true,null);
		cols[3]=new CHTabColModel("design","Designação",true,true,true,null);
		cols[4]=new CHTabColModel("pais","País (id)",true,true,false,null);
		cols[5]=new CHTabColModel("pais_d","País",false,true,true,null);
		cols[6]=new CHTabColModel("concelho","Concelho (id)",true,true,false,null);
		cols[7]=new CHTabColModel("concelho_d","Concelho",false,true,true,null);
		cols[8]=new CHTabColModel("bem_serv","Bem / Serviço (id)",true,true,false,null);
		cols[9]=new CHTabColModel("bem_serv_d","Bem / Serviço",false,true,true,null);
		cols[10]=new CHTabColModel("segmento","Segmento de Mercado (id)",true,true,false,null);
		cols[11]=new CHTabColModel("segmento_d","Segmento<br>de<br>Mercado",false,true,true,null);
		cols[12]=new CHTabColModel("precos","Preços<br>médios<br>praticados",true,true,true,CFLib.VLD_VALOR);
		cols[13]=new CHTabColModel("motivos","Motivos<br>de<br>diferenciação",true,true,true,null);
		init_dados(5);
		
		init_handler(P.getJTable_Concorrentes());
		P.getJTable_Concorrentes().addKeyListener(new TableKeyListener(this));
		handler.width=P.getJScrollPane_Concorrentes().getWidth()-20;
		handler.set_col_text(0,0.05,"C");
		handler.set_col_comboS(2,0.15,null,CTabelas.TipoEstabelecimento,1,200);
		handler.set_col_text(3,0.235,null);
		handler.set_col_comboS(5,0.15,null,CTabelas.Pais,1,200);
		handler.set_col_comboS(7,0.20,null,CTabelas.Concelhos,1,200);
		handler.set_col_comboS(9,0.25,null,CTabelas.BensServicos,1,400);
		handler.set_col_comboS(11,0.15,null,CTabelas.SegmentosMercado,1,0);
		handler.set_col_text(12,0.1,"R");
		handler.set_col_text(13,0.3,null);

		// Header positions count only the nine shown columns, so position 6 is segmento_d. The
		// Turismo note sits on header row 0 above positions 6 to 8, and their own labels start on
		// row 1.
		ui=new GroupableTableHeaderUI();
		ui.setH(3,P.getJTable_Concorrentes());
		ui.add_col(0,0,1,3,"Nº");
		ui.add_col(1,0,1,3,"<html><div align='center'>Tipo de<br>Estabelecimento</div></html>");
		ui.add_col(2,0,1,3,"Designação");
		ui.add_col(3,0,1,3,"País");
		ui.add_col(4,0,1,3,"Concelho");
		ui.add_col(5,0,1,3,"Bem / Serviço");
		ui.add_col(6,0,3,1,"<html>(*) <i>Aplicável apenas ao setor do Turismo</i></html>");
		ui.add_col(6,1,1,2,"<html><div align='center'>Segmento<br>de Mercado</div></html>");
		ui.add_col(7,1,1,2,"<html><div align='center'>Preços<br>médios<br>praticados</div></html>");
		ui.add_col(8,1,1,2,"<html><div align='center'>Motivos de diferenciação</div></html>");
		P.getJTable_Concorrentes().getTableHeader().setUI(ui);
	}
	/**
	 * The type is read on every call, so changing tipo_d locks or unlocks the last three columns
	 * at once. Any type not starting with "04", including an empty one, makes them read-only
	 * whatever their own editable flag says.
	 */
	boolean isCellEditable(int i,int j) {
		String tipo=getColValue("tipo",i);
		// segment, prices and motives only apply to establishment types starting with "04"
		if ((j==getColIndex("segmento_d") || j==getColIndex("precos") || j==getColIndex("motivos")) && !tipo.startsWith("04")) return false;
		return cols[j].editable;
	}
	@Override
	void on_update(String colname,int nRow,String v) {
		// Picking a municipality other than "Estrangeiro" forces the country to Portugal. Picking
		// "Estrangeiro" clears the country only if it was Portugal. An empty value just clears the
		// concelho id.
		if (colname.equals("concelho_d")) {
			String concelho="",concelho_old="";
			if (v.length()>0) {
				concelho=CTabelas.Concelhos.lookup(1,v,0);
				int idx=CTabelas.Concelhos.getIndexFromCode(concelho)+1;
				if (!v.equals("Estrangeiro")) {
					setColValue("pais",nRow,"PT");
					setColValue("pais_d",nRow,"Portugal");
				} else if (getColValue("pais_d",nRow).equals("Portugal")) {
					setColValue("pais",nRow,"");
					setColValue("pais_d",nRow,"");
				}
			}
			setColValue("concelho",nRow,concelho);
		}
		// on_update is called again for concelho_d so the country rules above also run when only
		// the id is set, for example when data is loaded.
		if (colname.equals("concelho")) {
			String concelho_d="";
			if (v.length()>0) concelho_d=CTabelas.Concelhos.lookup(0,v,1);
			setColValue("concelho_d",nRow,concelho_d);
			on_update("concelho_d",nRow,concelho_d);
		}
		
		// This mirrors the municipality rule: any non-empty country other than Portugal sets the
		// municipality to 9999 / Estrangeiro. Choosing Portugal or clearing the country removes an
		// Estrangeiro municipality but keeps a real one.
		if (colname.equals("pais_d")) {
			String pais="";
			if (v.length()>0) pais=CTabelas.Pais.lookup(1,v,0);
			setColValue("pais",nRow,pais);
			if (v.length()>0 && !v.equals("Portugal")) {
				setColValue("concelho",nRow,"9999");
				setColValue("concelho_d",nRow,"Estrangeiro");
			} else if (getColValue("concelho_d",nRow).equals("Estrangeiro")) {
				setColValue("concelho",nRow,"");
				setColValue("concelho_d",nRow,"");
			}
		}
		if (colname.equals("pais")) {
			String pais_d="";
			if (v.length()>0) pais_d=CTabelas.Pais.lookup(0,v,1);
			setColValue("pais_d",nRow,pais_d);
		}

		if (colname.equals("bem_serv_d")) {
			String bem_serv="";
			if (v.length()>0) bem_serv=CTabelas.BensServicos.lookup(1,v,0);
			setColValue("bem_serv",nRow,bem_serv);
		}
		if (colname.equals("bem_serv")) {
			String bem_serv_d="";
			if (v.length()>0) bem_serv_d=CTabelas.BensServicos.lookup(0,v,1);
			setColValue("bem_serv_d",nRow,bem_serv_d);
		}
		
		if (colname.equals("tipo_d")) {
			String tipo="";
			if (v.length()>0) tipo=CTabelas.TipoEstabelecimento.lookup(1,v,0);
			setColValue("tipo",nRow,tipo);
			// This keeps the data in line with isCellEditable: leaving an "04" type blanks
			// segment, prices and motives. The explicit on_update call clears the segmento id as
			// well.
			if (!tipo.startsWith("04")) {
				setColValue("segmento_d",nRow,"");
				on_update("segmento_d",nRow,"");
				setColValue("precos",nRow,"");
				setColValue("motivos",nRow,"");
			}
		}
		if (colname.equals("tipo")) {
			String tipo_d="";
			if (v.length()>0) tipo_d=CTabelas.TipoEstabelecimento.lookup(0,v,1);
			setColValue("tipo_d",nRow,tipo_d);
		}
		if (colname.equals("segmento_d")) {
			String segmento="";
			if (v.length()>0) segmento=CTabelas.SegmentosMercado.lookup(1,v,0);
			setColValue("segmento",nRow,segmento);
		}
		if (colname.equals("segmento")) {
			String segmento_d="";
			if (v.length()>0) segmento_d=CTabelas.SegmentosMercado.lookup(0,v,1);
			setColValue("segmento_d",nRow,segmento_d);
		}
		// Runs after every update, whatever column changed.
		numerar(0);
		handler.j.repaint();
	}
	/**
	 * cp is appended to the title, and an existing group passed in is reused so several tables can
	 * report into one list.
	 */
	CHValid_Grp validar(CHValid_Grp err_list,String cp) {
		String
			titulo="Identificação dos 5 principais concorrentes";
		if (cp.length()>0) titulo+=cp;
		if (err_list==null) err_list=new CHValid_Grp(this,titulo);
		// The empty-list message is only raised for the table with tab_index 0.
		if (isEmpty() && tab_index==0) err_list.add_msg(new CHValid_Msg("local","Lista vazia"));
		for (int i=0;i<dados.size();i++) {
			// Each mask character stands for one column. R marks tipo_d, design, pais_d,
			// concelho_d and bem_serv_d. For "04" types the longer mask also marks segmento_d,
			// precos and motivos.
			String mask="--RR-R-R-R----";
			if (getColValue("tipo",i).startsWith("04")) mask="--RR-R-R-R-RRR";
			TabError[] e=isIncompletAll(i,mask.toString());
			for (int ii=0;e!=null && ii<e.length;ii++) err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
			
		}
		return err_list;
	}
	@Override
	String on_xml(String tag, int row, String v) {
		String s="";
		if (tag.equals("concelho")) s+=_lib.xml_encode("concelho_d",getColValue("concelho_d",row));
		if (tag.equals("tipo")) s+=_lib.xml_encode("tipo_d",getColValue("tipo_d",row));
		if (tag.equals("bem_serv")) s+=_lib.xml_encode("bem_serv_d",getColValue("bem_serv_d",row));
		if (tag.equals("pais")) s+=_lib.xml_encode("pais_d",getColValue("pais_d",row));
		if (tag.equals("segmento")) s+=_lib.xml_encode("segmento_d",getColValue("segmento_d",row));
		
		return s;
	}
}
