/*
 * Keeps the building construction investment table on the QInvDetalhe page, sized at ten rows and
 * registered with CBData.QInv under the n_ordem column. on_update keeps classe and tipo_area
 * paired with their descriptions and derives custo_m2 from investimento and area.
 * _filter_populate_tipos limits the area-type combo to types of the row's expense class. validar
 * asks CBData.QInv to fill the table, then requires an area type and an area on every row.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_ConstrEdificios extends CBTabela {
	Frame_QInvDetalhe P;
	@Override
	public String getPagina() { return "QInvDetalhe"; }
	JComboBox
		cbo_tipos;
	/**
	 * If the page is missing, initialize is skipped and the table stays unset.
	 */
	CBTabela_ConstrEdificios() {
		P=(Frame_QInvDetalhe)fmeApp.Paginas.getPage(getPagina());
		if (P==null) return;
		initialize();
	}

	void initialize() {
		tag="ConstrEdificios";
		started=true;
		force_xml=true;
		cols=new CHTabColModel[9];
		cols[0]=new CHTabColModel("n_ordem","Nº",true,false,true,null);
		cols[1]=new CHTabColModel("design","Designação",true,false,true,null);
		cols[2]=new CHTabColModel("classe","Classificação das Despesas (id)",true,true,false,null);
		cols[3]=new CHTabColModel("classe_d","Classificação<br>das Despesas",false,false,true,null);
		cols[4]=new CHTabColModel("investimento","Investimento",true,false,true,CFLib.VLD_VALOR);
		cols[5]=new CHTabColModel("tipo_area","Tipo de Área (id)",true,true,false,null);
		cols[6]=new CHTabColModel("tipo_area_d","Tipo de Área",false,true,true,null);
		cols[7]=new CHTabColModel("area","Área (m2)",true,true,true,CFLib.VLD_VALOR);
		cols[8]=new CHTabColModel("custo_m2","Custo / m2",true,false,true,CFLib.VLD_VALOR);
		init_dados(10);
		
		init_handler(P.getJTable_ConstrEdificios());
		P.getJTable_ConstrEdificios().addKeyListener(new TableKeyListener(this));
		handler.width=P.getJScrollPane_ConstrEdificios().getWidth()-2;
		handler.set_col(0,0.05,"C");
		handler.set_col(1,0.275,null);
		handler.set_col(3,0.15,null);
		handler.set_col(4,0.13,"R");
		cbo_tipos=handler.set_col_comboF(6,0.15,null,null,1,300);
		handler.set_col(7,0.11,"C");
		handler.set_col(8,0.11,"R");

		// The last argument is the suffix attached to this table's name in messages about it.
		CBData.QInv.addClient(this,"n_ordem",null," no Quadro de Construções de Edifícios");
	}
	@Override
	void on_update(String colname,int nRow,String v) {
		// classe only flows from id to description; there is no branch that maps classe_d back.
		if (colname.equals("classe")) {
			String classe_d="";
			if (v.length()>0) classe_d=CTabelas.TipoDesp.lookup(0,v,1);
			setColValue("classe_d",nRow,classe_d);
		}
		
		if (colname.equals("tipo_area_d")) {
			String tipo_area="";
			if (v.length()>0) tipo_area=CTabelas.TipoAreas.lookup(1,v,0);
			setColValue("tipo_area",nRow,tipo_area);
		}
		if (colname.equals("tipo_area")) {
			String tipo_area_d="";
			if (v.length()>0) tipo_area_d=CTabelas.TipoAreas.lookup(0,v,1);
			setColValue("tipo_area_d",nRow,tipo_area_d);
		}

		// Example: investimento 1000 and area 40 give custo_m2 "25.0". An area of 0 or below, or a
		// cost that rounds to 0, leaves the cell blank instead of dividing.
		if (colname.matches("investimento|area")) {
			double investimento=_lib.to_double(getColValue("investimento",nRow));
			double area=_lib.to_double(getColValue("area",nRow));
			double custo_m2=0.0;
			if (area>0.0) custo_m2=_lib.round(investimento/area);
			setColValue("custo_m2",nRow,custo_m2>0.0?new String(""+custo_m2):"");
		}
	}
	/**
	 * With no class on the row the combo holds a single blank item. Otherwise TipoAreasF1 is
	 * filtered on its column 2 equal to the class before it fills the combo.
	 */
	void _filter_populate_tipos(SteppedComboBox cboTipos,int row) {
		String
			classe=getColValue("classe",row),
			tipo=getColValue("tipo_area",row);

		if (classe.length()==0) {
			cboTipos.removeAllItems();
			cboTipos.addItem("");
		} else {
			CTabelas.TipoAreasF1.set_filter(2,classe);
			CTabelas.TipoAreasF1._populateComboBox(cboTipos,1);
		}
		// The current type is reselected at index n+1. A code not found in the table (n below 0)
		// leaves the selection unchanged.
		if (tipo.length()>0) {
			int n=CTabelas.TipoAreasF1.getIndexFromCode(tipo);
			if (n>=0) cboTipos.setSelectedIndex(n+1);
		}
	}
	@Override
	String on_xml(String tag, int row, String v) {
		String s="";
		if (tag.equals("classe")) s+=_lib.xml_encode("classe_d",getColValue("classe_d",row));
		if (tag.equals("tipo_area")) s+=_lib.xml_encode("tipo_area_d",getColValue("tipo_area_d",row));
		return s;
	}
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list=new CHValid_Grp(this, "Construção de Edifícios");
		// Runs before the loop, so the checks see whatever preenche_construcao_edificios writes
		// into the rows.
		CBData.QInv.preenche_construcao_edificios();
		for (int i=0;i<dados.size();i++) {
			// One character per column: R marks tipo_area_d and area as required.
			TabError[] e=isIncompletAll(i,"------RR-");
			for (int ii=0;e!=null && ii<e.length;ii++) err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Nº "+getColValue("n_ordem",i)+": %T - %o")));
		}
		return err_list;
	}
	@Override
	void clearRow(int i) {
		for (int j=0;j<cols.length;j++) {
			dados.elementAt(i)[j]="";
			on_update(cols[j].col_tag,i,"");
		}
	}
}
