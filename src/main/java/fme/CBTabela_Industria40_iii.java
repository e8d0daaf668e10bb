/*
 * Builds the fixed-row table "iii - Sistemas avançados de produção" for the Industria40 page.
 * There is one row per technology type. Each row holds Sim/Não answers for "exists in the company"
 * and "covered by the project", an investment item number, and an innovation type that is filled
 * in from that item. on_update keeps each code column matched with its text column. It also copies
 * the na_empresa and no_proj answers to every row that has the same tipo_tecn, so rows made by
 * on_copy_row stay consistent. on_del_row only removes such extra copies. validar uses getMask to
 * require the investment and innovation fields only when no_proj is "S".
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_Industria40_iii extends CBTabela {
	@Override
	public String getPagina() {
		return "Industria40";
	}

	boolean upd = false;
	/**
	 * Frame that supplies the JTable and scroll pane; every setup step in initialize reads from
	 * it.
	 */
	Frame_Industria40 P01;
	int tab_index = 0;
	/**
	 * Combo for the n_inv column, created by set_col_comboD and handed to CBData.QInv.addClient
	 * with that column name.
	 */
	public SteppedComboBox cboInvs = null;

	CBTabela_Industria40_iii() {
		// If the page is not registered yet, the constructor returns early and leaves cols, dados
		// and handler unset.
		P01 = (Frame_Industria40) fmeApp.Paginas.getPage("Industria40");
		if (P01 == null)
			return;

		initialize();
	}

	CBTabela_Industria40_iii(Frame_Industria40 frame, int index) {
		P01 = frame;
		tab_index = index;
		initialize();
	}

	void initialize() {
		tag = "Industria40_iii";
		started = true;
		force_xml = true;

		// Columns come in code/text pairs (0/1, 2/3, 4/5, 7/8), and n_inv stands alone; on_update
		// keeps each pair in step.
		cols = new CHTabColModel[9];
		cols[0] = new CHTabColModel("tipo_tecn", "Tipo de Tecnologia (id)", true, false, false, null);
		cols[1] = new CHTabColModel("tipo_tecn_d", "Tipo de Tecnologia", true, false, true, null);

		cols[2] = new CHTabColModel("na_empresa", "País (id)", true, true, false, null);
		cols[3] = new CHTabColModel("na_empresa_d", "Existe na empresa?", false, true, true, null);

		cols[4] = new CHTabColModel("no_proj", "País (id)", true, true, false, null);
		cols[5] = new CHTabColModel("no_proj_d", "Contemplado<br>no projeto?", false, true, true, null);

		cols[6] = new CHTabColModel("n_inv", "Nº da Rubrica<br>de Investimento", true, true, true, null);

		cols[7] = new CHTabColModel("inovacao", "Tipo de Atividade de Inovação (id)", true, true, false, null);
		cols[8] = new CHTabColModel("inovacao_d", "Tipo de Atividade<br>de Inovação", false, false, true, null);

		// Four rows, one per technology type; their codes and names are written below.
		init_dados(4);
		init_handler(P01.getJTable_Industria40_iii());
		P01.getJTable_Industria40_iii().addKeyListener(new TableKeyListener(this));

		handler.width = P01.getJScrollPane_Industria40_iii().getWidth() - 20;

		// head_group - 1 (row) X n (columns)
		ui = new GroupableTableHeaderUI();
		// Single header row whose entries 0-4 follow, in order, the five columns given widths
		// below (1, 3, 5, 6, 8).
		ui.setH(1, P01.getJTable_Industria40_iii());
		ui.add_col(0, 0, 1, 1, "<html><div style='text-align:center'>Tipo de Tecnologia<br><strong>iii - Sistemas avançados de produção</strong></div></html>");
		ui.add_col(1, 0, 1, 1, "Existe na empresa?");
		ui.add_col(2, 0, 1, 1, "<html><div style='text-align:center'>Contemplado<br>no projeto?</div></html>");
		ui.add_col(3, 0, 1, 1, "<html><div style='text-align:center'>Nº da Rubrica<br>de Investimento</div></html>");
		ui.add_col(4, 0, 1, 1, "<html><div style='text-align:center'>Tipo de Atividade<br>de Inovação</div></html>");
		P01.getJTable_Industria40_iii().getTableHeader().setUI(ui);

		// column widths
		handler.set_col_text(1, 0.35, null);
		handler.set_col_comboS(3, 0.15, null, CTabelas.SimNao, 1, 0);
		handler.set_col_comboS(5, 0.15, null, CTabelas.SimNao, 1, 0);
		cboInvs = handler.set_col_comboD(6, 0.128, "C", CTabelas.Invs, 1, 200);
		handler.set_col_comboS(8, 0.200, null, CTabelas.TipoInovacao, 1, 0);

		// column values
		dados.elementAt(0)[0] = "iii_1";
		dados.elementAt(1)[0] = "iii_2";
		dados.elementAt(2)[0] = "iii_3";
		dados.elementAt(3)[0] = "iii_4";

		dados.elementAt(0)[1] = "Produtos e materiais avançados e conectados";
		dados.elementAt(1)[1] = "Operações modulares";
		dados.elementAt(2)[1] = "Produção aditiva";
		dados.elementAt(3)[1] = "Robôs autónomos";

		CBData.QInv.addClient(this, "n_inv", cboInvs, " no Quadro de Indústria 4.0");

	}

	// limpa a tabela

	@Override
	public void Clear() {
		// Rebuilds the same four fixed rows as initialize after the base clear, so both lists of
		// codes and names must be kept identical.
		super.Clear();
		init_dados(4);

		// column values
		dados.elementAt(0)[0] = "iii_1";
		dados.elementAt(1)[0] = "iii_2";
		dados.elementAt(2)[0] = "iii_3";
		dados.elementAt(3)[0] = "iii_4";

		dados.elementAt(0)[1] = "Produtos e materiais avançados e conectados";
		dados.elementAt(1)[1] = "Operações modulares";
		dados.elementAt(2)[1] = "Produção aditiva";
		dados.elementAt(3)[1] = "Robôs autónomos";

		handler.j.revalidate();
		handler.j.repaint();
	}

	/* CHTabDef */ boolean isCellEditable(int i, int j) {
		// A row is read-only when its tipo_tecn ends with "-". For example, a row with no_proj "N"
		// refuses edits to n_inv. Any other cell falls back to the column's editable flag.
		String tipo_tecn = getColValue("tipo_tecn", i);

		if (tipo_tecn.endsWith("-"))
			return false;

		// proibe preenchimento do campo n_inv caso 'no_proj' não seja 'S'
		String no_proj = getColValue("no_proj", i);

		if (j == getColIndex("n_inv") && !no_proj.equals("S"))
			return false;

		return cols[j].editable;
	}

	// apenas linhas duplicadas podem ser eliminadas
	@Override
	/* CBTabela */ boolean on_del_row() {
		// Ends any cell edit before the selected row and its values are read.
		handler.stop_editing();
		int n = handler.j.getSelectedRow();

		if (n >= 0) {
			if (getColValue("tipo_tecn", n).equals("-"))
				return false;

			String tipo_tecn = getColValue("tipo_tecn", n);

			// Counts the rows sharing the selected tipo_tecn. After one copy of iii_2 the count is
			// 2 and the delete goes ahead, while a lone iii_2 row gives 1 and is kept.
			int count = 0;

			for (int i = 0; i < dados.size(); i++) {
				if (getColValue("tipo_tecn", i).equals(tipo_tecn)) {
					count++;
				}
			}

			if (count <= 1)
				return false;
		}
		// With no row selected (n < 0) the checks are skipped and the base delete decides.
		return (on_del_row(false));
	}

	// não funciona em linhas em que o valor na primeira coluna é '-'
	@Override
	/* CBTabela */ boolean on_copy_row() {
		handler.stop_editing();

		int n = handler.j.getSelectedRow();

		if (n >= 0) {
			if (getColValue("tipo_tecn", n).equals("-")) {
				JOptionPane.showMessageDialog(null, "Impossivel duplicar esta linha!\n P.f., selecione uma das linhas abaixo, com o Tipo de Tecnologia que pretende duplicar.",
						"Duplicar Linha", JOptionPane.ERROR_MESSAGE, null);
				return false;
			}

			// Inserts an empty row just below the selection, then fills it with a fresh array
			// copied from the selected row, so the two rows do not share storage.
			ins_row_at(n + 1, false);
			String[] col_ = dados.elementAt(n);
			String[] col = new String[cols.length];

			for (int j = 0; j < cols.length; j++) {
				col[j] = col_[j];
			}
			dados.setElementAt(col, n + 1);
			// The copy starts with no investment item; on_update then also clears inovacao and
			// inovacao_d through the n_inv branch.
			setColValue("n_inv", n + 1, "");
			this.on_update("n_inv", n + 1, "");

			handler.j.revalidate();
			handler.j.repaint();
			return true;
		}
		return false;
	}

	/**
	 * Each branch handles one column, and several call on_update again to cascade. For example,
	 * choosing "N" in no_proj_d sets no_proj, clears n_inv, which clears inovacao, which clears
	 * inovacao_d. Propagation to other rows passes the code column, so it only refreshes their
	 * text column and does not recurse back into the propagating branch.
	 */
	@Override
	/* CHTabDef */ void on_update(String colname, int nRow, String v) {
		if (colname.equals("na_empresa_d")) {
			String na_empresa = "";
			// An empty choice stores an empty code without a table lookup.
			if (v.length() > 0)
				na_empresa = CTabelas.SimNao.lookup(1, v, 0);

			setColValue("na_empresa", nRow, na_empresa);

			// atualiza linhas com o mesmo tipo de tecnologia
			String tipo_tecn = getColValue("tipo_tecn", nRow);

			// Example: answering in one of two iii_2 rows sets the same code in the other row, and
			// on_update("na_empresa") then fills its displayed text.
			for (int i = 0; i < dados.size(); i++) {
				if ((i != nRow) && (getColValue("tipo_tecn", i).equals(tipo_tecn))) {
					setColValue("na_empresa", i, na_empresa);
					this.on_update("na_empresa", i, na_empresa);
				}
			}
		}

		if (colname.equals("na_empresa")) {
			String na_empresa_d = "";
			if (v.length() > 0)
				na_empresa_d = CTabelas.SimNao.lookup(0, v, 1);

			setColValue("na_empresa_d", nRow, na_empresa_d);
		}

		if (colname.equals("no_proj_d")) {
			String no_proj = "";
			if (v.length() > 0)
				no_proj = CTabelas.SimNao.lookup(1, v, 0);

			setColValue("no_proj", nRow, no_proj);

			// Only "N" clears the investment item; changing to "S" keeps whatever n_inv held.
			if (no_proj.equals("N")) {
				setColValue("n_inv", nRow, "");// apaga coluna 6
				this.on_update("n_inv", nRow, "");// apaga coluna 8
			}

			// atualiza linhas com o mesmo tipo de tecnologia
			String tipo_tecn = getColValue("tipo_tecn", nRow);

			for (int i = 0; i < dados.size(); i++) {
				if ((i != nRow) && (getColValue("tipo_tecn", i).equals(tipo_tecn))) {
					setColValue("no_proj", i, no_proj);
					this.on_update("no_proj", i, no_proj);

					if (no_proj.equals("N")) {
						setColValue("n_inv", i, "");// apaga coluna 6
						this.on_update("n_inv", i, "");// apaga coluna 8
					}
				}
			}

		}

		if (colname.equals("no_proj")) {
			String no_proj_d = "";
			if (v.length() > 0)
				no_proj_d = CTabelas.SimNao.lookup(0, v, 1);

			setColValue("no_proj_d", nRow, no_proj_d);
		}

		if (colname.equals("inovacao")) {
			String inovacao_d = "";
			if (v.length() > 0)
				inovacao_d = CTabelas.TipoInovacao.lookup(0, v, 1);

			setColValue("inovacao_d", nRow, inovacao_d);
		}

		if (colname.equals("n_inv")) {
			String inovacao = "";
			if (v.length() > 0)
				inovacao = CTabelas.Invs.lookup(0, v, 2);

			setColValue("inovacao", nRow, inovacao);
			this.on_update("inovacao", nRow, inovacao);
		}
	}

	// Dados são aceitáveis?

	/* CBTabela */ CHValid_Grp validar(CHValid_Grp err_list) {
		String titulo = "iii - Sistemas avançados de produção";

		handler.stop_editing();
		// Callers may pass an existing group to append to; otherwise a new group titled with this
		// table's name is created.
		if (err_list == null)
			err_list = new CHValid_Grp(this, titulo);

		for (int i = 0; i < dados.size(); i++) {
			String tipo = getColValue("tipo_tecn_d", i);

			// Each incomplete field becomes one message prefixed with the row's technology name.
			TabError[] e = isIncompletAll(i, getMask(i));

			for (int ii = 0; (e != null) && (ii < e.length); ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg(tipo + ": %T - %o")));
			}
		}

		return err_list;
	}

	String getMask(int nRow) {
		// One character per column of cols, where 'R' marks a required column. The base mask
		// requires columns 1, 3 and 5; when no_proj is "S" it becomes "-R-R-RR-R", adding n_inv
		// and inovacao_d.
		StringBuffer mask = new StringBuffer("-R-R-R---");
		String no_proj = getColValue("no_proj", nRow);

		if ((no_proj != null) && no_proj.equals("S")) {
			mask.setCharAt(getColIndex("n_inv"), 'R');
			mask.setCharAt(getColIndex("inovacao_d"), 'R');
		}
		return mask.toString();
	}

	// ////////////// EVENTOS ////////////////////////////////

	@Override
	/* CBTabela */ String on_xml(String tag, int row, String v) {
		// Returns extra XML to write alongside a column. For the na_empresa, no_proj and inovacao
		// code columns it also encodes the matching text column; other tags add nothing.
		String s = "";

		if (tag.equals("na_empresa"))
			s += _lib.xml_encode("na_empresa_d", this.getColValue("na_empresa_d", row));

		if (tag.equals("no_proj"))
			s += _lib.xml_encode("no_proj_d", this.getColValue("no_proj_d", row));

		if (tag.equals("inovacao"))
			s += _lib.xml_encode("inovacao_d", this.getColValue("inovacao_d", row));

		return s;
	}

}
