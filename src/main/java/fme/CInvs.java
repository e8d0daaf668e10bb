/*
 * Builds the investment list from CBData.QInv and pushes it into five dependent forms. refresh
 * keeps each QInv row whose n_ordem, design and atividade are all filled, storing it as [n_ordem,
 * design, inovacao], where inovacao is looked up in CBData.Atividades by atividade. For each form
 * that is started and has a cboInvs combo, it then refills that combo and copies inovacao into the
 * form's rows whose n_inv matches. QInv and Atividades should be loaded before refresh runs, or
 * the forms receive stale values.
 */
package fme;

class CInvs extends CTabela{

	CInvs(){
		name="Invs";
		cCol=0;
		dCol=1;
	}

	void refresh() {
		data_table.clear();
		for (int i=0;i<CBData.QInv.dados.size();++i) {
			String n_ordem =  CBData.QInv.getColValue("n_ordem",i);
			String design  =  CBData.QInv.getColValue("design",i);
			String atividade = CBData.QInv.getColValue("atividade",i);
			// Rows missing any of the three fields are dropped, so they never reach the combos,
			// and rows linked to them keep their old inovacao.
			if (n_ordem.length()>0 && design.length()>0 && atividade.length()>0) {
				String inovacao = CBData.Atividades.lookup("atividade",atividade,"inovacao");
				String d[]=new String[3];
				d[0]=n_ordem;
				d[1]=design;
				d[2]=inovacao;
				data_table.add(d);
			}
		}
		// refresh relevant comboboxes
		if (CBData.Industria40_i.started && CBData.Industria40_i.cboInvs!=null) {
			// The combo is rebuilt from scratch with an empty first item so a row can have no
			// investment, e.g. kept n_ordem "1" and "3" give "", "1", "3".
			CBData.Industria40_i.cboInvs.removeAllItems();
			CBData.Industria40_i.cboInvs.addItem("");
			for (int i=0;i<data_table.size();++i) {
				String item[] = (String[])data_table.elementAt(i);
				CBData.Industria40_i.cboInvs.addItem(item[0]);
				// update database
				for (int j=0;j<CBData.Industria40_i.dados.size();++j)
					if (CBData.Industria40_i.getColValue("n_inv",j).equals(item[0])) {
						// The value is stored before on_update is called, so the handler sees the
						// new inovacao; rows whose n_inv matches no kept investment are left
						// untouched.
						CBData.Industria40_i.setColValue("inovacao",j,item[2]);
						CBData.Industria40_i.on_update("inovacao",j,item[2]);
					}
			}
		}

		// A form that is not started, or has no combo, is skipped entirely, including this data
		// update; the same holds for the blocks below.
		if (CBData.Industria40_ii.started && CBData.Industria40_ii.cboInvs!=null) {
			CBData.Industria40_ii.cboInvs.removeAllItems();
			CBData.Industria40_ii.cboInvs.addItem("");
			for (int i=0;i<data_table.size();++i) {
				String item[] = (String[])data_table.elementAt(i);
				CBData.Industria40_ii.cboInvs.addItem(item[0]);
				// update database
				for (int j=0;j<CBData.Industria40_ii.dados.size();++j)
					if (CBData.Industria40_ii.getColValue("n_inv",j).equals(item[0])) {
						CBData.Industria40_ii.setColValue("inovacao",j,item[2]);
						CBData.Industria40_ii.on_update("inovacao",j,item[2]);
					}
			}
		}

		// Same rebuild and inovacao propagation, for Industria40_iii.
		if (CBData.Industria40_iii.started && CBData.Industria40_iii.cboInvs!=null) {
			CBData.Industria40_iii.cboInvs.removeAllItems();
			CBData.Industria40_iii.cboInvs.addItem("");
			for (int i=0;i<data_table.size();++i) {
				String item[] = (String[])data_table.elementAt(i);
				CBData.Industria40_iii.cboInvs.addItem(item[0]);
				// update database
				for (int j=0;j<CBData.Industria40_iii.dados.size();++j)
					if (CBData.Industria40_iii.getColValue("n_inv",j).equals(item[0])) {
						CBData.Industria40_iii.setColValue("inovacao",j,item[2]);
						CBData.Industria40_iii.on_update("inovacao",j,item[2]);
					}
			}
		}

		// Same rebuild and inovacao propagation, for EconomiaCircular.
		if (CBData.EconomiaCircular.started && CBData.EconomiaCircular.cboInvs!=null) {
			CBData.EconomiaCircular.cboInvs.removeAllItems();
			CBData.EconomiaCircular.cboInvs.addItem("");
			for (int i=0;i<data_table.size();++i) {
				String item[] = (String[])data_table.elementAt(i);
				CBData.EconomiaCircular.cboInvs.addItem(item[0]);
				// update database
				for (int j=0;j<CBData.EconomiaCircular.dados.size();++j)
					if (CBData.EconomiaCircular.getColValue("n_inv",j).equals(item[0])) {
						CBData.EconomiaCircular.setColValue("inovacao",j,item[2]);
						CBData.EconomiaCircular.on_update("inovacao",j,item[2]);
					}
			}
		}

		// Same rebuild and inovacao propagation, for TransicaoEnergetica.
		if (CBData.TransicaoEnergetica.started && CBData.TransicaoEnergetica.cboInvs!=null) {
			CBData.TransicaoEnergetica.cboInvs.removeAllItems();
			CBData.TransicaoEnergetica.cboInvs.addItem("");
			for (int i=0;i<data_table.size();++i) {
				String item[] = (String[])data_table.elementAt(i);
				CBData.TransicaoEnergetica.cboInvs.addItem(item[0]);
				// update database
				for (int j=0;j<CBData.TransicaoEnergetica.dados.size();++j)
					if (CBData.TransicaoEnergetica.getColValue("n_inv",j).equals(item[0])) {
						CBData.TransicaoEnergetica.setColValue("inovacao",j,item[2]);
						CBData.TransicaoEnergetica.on_update("inovacao",j,item[2]);
					}
			}
		}

	}
}
