/*
 * Manages the "Material Circulante" table on the QInvDetalhe page as a master list tied to a
 * detail area. When the selected row changes, on_row calls altera_detalhe. That copies the row's
 * n_ordem, design and investimento into CBData.DadosMaterialCirc and shows its design_mc and
 * fundam texts in the page's two text areas. detalhe remembers which row is displayed. Insert, add
 * and delete reset it to -1 first so the row selected afterwards is always reloaded. validar first
 * calls QInv.preenche_material_circulante, then requires both texts on every row.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_MaterialCirc extends CBTabela {
	Frame_QInvDetalhe P;
	/**
	 * Index of the row currently shown in the detail fields, or -1 for none; on_row reloads only
	 * when the selection differs from it.
	 */
	int detalhe = -1;
	JComboBox cbo_tipos;

	@Override
	public String getPagina() { return "QInvDetalhe"; }

	CBTabela_MaterialCirc() {
		// Returns without initializing when the page is not registered yet.
		P = (Frame_QInvDetalhe) fmeApp.Paginas.getPage("QInvDetalhe");
		if (P == null)
			return;

		initialize();
	}

	void initialize() {
		tag = "MaterialCirculante";
		force_xml = true;

		// Columns 5 and 6 get no width below; altera_detalhe shows their values in the page's text
		// areas instead.
		cols = new CHTabColModel[7];
		cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("design", "Designação", true, false, true, null);
		cols[2] = new CHTabColModel("classe", "Classificação das Despesas (id)", true, true, false, null);
		cols[3] = new CHTabColModel("classe_d", "Classificação<br>das Despesas", false, false, true, null);
		cols[4] = new CHTabColModel("investimento", "Investimento", true, false, true, CFLib.VLD_VALOR);
		
		cols[5] = new CHTabColModel("design_mc", "Designação do Material Circulante", true, true, false, null);
		cols[6] = new CHTabColModel("fundam", "Fundamentação da relação com a implementação do projeto", true, true, false, null);

		// Ten rows to start with.
		init_dados(10);

		init_handler(P.getJTable_MaterialCirc());
		P.getJTable_MaterialCirc().addKeyListener(new TableKeyListener(this));

		handler.width = P.getJScrollPane_MaterialCirc().getWidth() - 2;

		// larguras colunas
		handler.set_col(0, 0.09, "C");
		handler.set_col(1, 0.42, null);
		handler.set_col(3, 0.25, null);
		handler.set_col(4, 0.21, "R");

		set_detalhe();
		started = true;
		// Registers this table with CBData.QInv, keyed on the n_ordem column.
		CBData.QInv.addClient(this, "n_ordem", null, " no Quadro de Material Circulante");
		
	}

	// sincroniza os campos de detalhe (DadosMaterialCirc) com a linha alterada

	@Override
	void on_update(String colname, int nRow, String v) {
		// Mirrors the changed row into the detail object only outside XML loading and page
		// clearing, only for n_ordem, design or investimento, and only once DadosMaterialCirc
		// exists and has started. All three values are copied together.
		if ((!CBData.reading_xml && !CBData.clear_pg) && ((colname.matches("n_ordem|design|investimento") && (CBData.DadosMaterialCirc != null) && (CBData.DadosMaterialCirc.started)))) {
				CBData.DadosMaterialCirc.getByName("n_ordem").setStringValue(getColValue("n_ordem", nRow));
				CBData.DadosMaterialCirc.getByName("design").setStringValue(getColValue("design", nRow));
				CBData.DadosMaterialCirc.getByName("investimento").setStringValue(getColValue("investimento", nRow));
		}

		if (colname.equals("classe")) {
			String classe_d = "";
			if (v.length() > 0)
				classe_d = CTabelas.TipoDesp.lookup(0, v, 1);
			setColValue("classe_d", nRow, classe_d);
		}
		
	}

	public void set_detalhe() {
		P.getJTable_MaterialCirc().getSelectedRow();
	}

	/**
	 * Out-of-range indexes, including -1, blank n_ordem and both text areas; design and
	 * investimento in the detail object are left as they were.
	 */
	void altera_detalhe(int nRow) {
		if ((nRow >= 0) && (nRow < P.getJTable_MaterialCirc().getRowCount())) {
			System.out.println("altera_detalhe: " + nRow + " ; n_ordem " + this.getColValue("n_ordem", nRow));
			CBData.DadosMaterialCirc.getByName("n_ordem").setStringValue(getColValue("n_ordem", nRow));
			CBData.DadosMaterialCirc.getByName("design").setStringValue(getColValue("design", nRow));
			CBData.DadosMaterialCirc.getByName("investimento").setStringValue(getColValue("investimento", nRow));
			
			P.getJTextArea_Design_MC().setText( getColValue("design_mc", nRow));
			P.getJTextArea_Fundam_MC().setText( getColValue("fundam", nRow));
		} else {
			CBData.DadosMaterialCirc.getByName("n_ordem").setStringValue("");
			P.getJTextArea_Design_MC().setText("");
			P.getJTextArea_Fundam_MC().setText("");
		}

		detalhe = nRow;
		set_detalhe();
	}

	void on_current_row() {
		on_row(P.getJTable_MaterialCirc().getSelectedRow());
	}

	@Override
	void on_row(int nRow) {
		// Detail values are reloaded only on a row change, but every DadosMaterialCirc field is
		// passed to on_update2 on each call.
		P.edit_fields_ed(true);
		// Linha mudou?
		if (nRow != detalhe)
			altera_detalhe(nRow);

		for (int i = 0; i < CBData.DadosMaterialCirc.Campos.size(); i++)
			CBData.DadosMaterialCirc.on_update2(CBData.DadosMaterialCirc.Campos.elementAt(i).tag);
	}

	// insere linha

	@Override
	public boolean on_ins_row() {
		// Resetting detalhe to -1 makes on_current_row reload even when the row selected after the
		// insert has the same index as before.
		altera_detalhe(-1);
		if (super.on_ins_row()) {
			on_current_row();
			return true;
		}
		return false;
	}

	// adiciona linha

	@Override
	public boolean on_add_row() {
		altera_detalhe(-1);
		if (super.on_add_row()) {
			on_current_row();
			return true;
		}
		return false;
	}

	// elimina linha

	@Override
	public boolean on_del_row() {
		altera_detalhe(-1);
		if (super.on_del_row()) {
			on_current_row();
			return true;
		}
		return false;
	}

	/**
	 * An empty classe leaves the combo with a single blank item. Otherwise the list is filtered to
	 * TipoAreasF1 entries whose column 2 equals classe and filled from column 1.
	 */
	void _filter_populate_tipos(SteppedComboBox cboTipos, int row) {
		String classe = this.getColValue("classe", row);
		String tipo = this.getColValue("tipo_area", row);

		// reset ao filtro
		if (classe.length() == 0) {
			cboTipos.removeAllItems();
			cboTipos.addItem("");
		} else {
			CTabelas.TipoAreasF1.set_filter(2, classe);// classe
			CTabelas.TipoAreasF1._populateComboBox(cboTipos, 1);
		}

		// preenche tipo
		if (tipo.length() > 0) {
			int n = CTabelas.TipoAreasF1.getIndexFromCode(tipo);

			// selecione o valor do tipo carregado
			if (n >= 0) {
				// Selects one position past the code's index in the filtered table.
				cboTipos.setSelectedIndex(n + 1);
			}
		}
	}

	// ////////////// EVENTOS ////////////////////////////////

	@Override
	/* CBTabela */ String on_xml(String tag, int row, String v) {
		String s = "";

		if (tag.equals("classe")) {
			s += _lib.xml_encode("classe_d", this.getColValue("classe_d", row));
		}

		return s;
	}

	// Dados são aceitáveis?

	/* CBTabela */ CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Material Circulante (turismo)");

		// Runs before the checks, so the rows validated are those left by this call.
		CBData.QInv.preenche_material_circulante();

		for (int i = 0; i < dados.size(); i++) {

			// designação do material circulante e fundamentação obrigatórias
			TabError[] e = isIncompletAll(i, "-----RR");

			for (int ii = 0; (e != null) && (ii < e.length); ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Nº " + getColValue("n_ordem", i) + ": %T - %o")));
			}
		}
		return err_list;
	}

	// limpa uma Linha
	@Override
	/* CBTabela */ void clearRow(int i) {
		// Calls on_update for each blanked cell so classe_d is cleared too, and the detail mirror
		// runs whenever its conditions hold.
		for (int j = 0; j < cols.length; j++) {
			dados.elementAt(i)[j] = "";
			on_update(cols[j].col_tag, i, "");
		}
	}

}
