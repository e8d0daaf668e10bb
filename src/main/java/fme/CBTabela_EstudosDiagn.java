/*
 * Keeps the studies-and-diagnoses rows of the investment detail page in a ten-column table. The
 * last five columns are edited through separate text components of that page, which altera_detalhe
 * loads. Selecting a row, or inserting, adding or deleting one, clears and then reloads that
 * detail. It also copies number, designation and investment into the shared
 * CBData.DadosEstudosDiagn record, whose fields are refreshed afterwards.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_EstudosDiagn extends CBTabela
{			
	public String getPagina() { return "QInvDetalhe"; }
	Frame_QInvDetalhe P;
		
	/**
	 * Row whose values the detail shows; -1 means the detail is cleared, so the next on_row always
	 * reloads.
	 */
	int detalhe = -1;
	
	JComboBox cbo_tipos;
	
	CBTabela_EstudosDiagn()
	{
		super();
		// If the page is not registered, initialize is skipped and cols, handler and the QInv
		// registration stay unset.
		P = (Frame_QInvDetalhe) fmeApp.Paginas.getPage("QInvDetalhe");
		if (P==null) return;
		initialize();
	}
	
	void initialize()
	{
		tag = "EstudosDiagnosticos";
		force_xml = true;
		int l=0;
		cols = new CHTabColModel[10];
		cols[l++] = new CHTabColModel("n_ordem", "Nº", true,false,true,null);
		cols[l++] = new CHTabColModel("design", "Designação", true,false,true,null);
		cols[l++] = new CHTabColModel("classe", "Classificação das Despesas (id)", true,true,false,null);
		cols[l++] = new CHTabColModel("classe_d", "Classificação<br>das Despesas", false,false,true,null);
		cols[l++] = new CHTabColModel("investimento", "Investimento", true,false,true,CFLib.VLD_VALOR);
		cols[l++] = new CHTabColModel("design_estudo", "Designação do estudo/consultoria",true,true,false,null);
		cols[l++] = new CHTabColModel("fornecedor", "Fornecedor", true,true,false,null);
		cols[l++] = new CHTabColModel("valor_hora", "Valor/Hora", true,true,false,null);
		cols[l++] = new CHTabColModel("termos", "Termos de referência/Trabalho", true,true,false,null);
		cols[l++] = new CHTabColModel("fundam", "Fundamentação da relação com a implementação do projeto",true,true,false,null);
		
		init_dados(10);
		
		init_handler(P.getJTable_EstudosDiagn() );
		
		P.getJTable_EstudosDiagn().addKeyListener( new TableKeyListener(this) );
		
		handler.width = P.getJScrollPane_EstudosDiagn().getWidth() - 2;
		
		// Widths 0.09, 0.42, 0.25 and 0.21 cover columns 0, 1, 3 and 4 (0.97 together); the other
		// columns get no width here.
		handler.set_col(0, 0.09, "C");
		handler.set_col(1, 0.42, null);
		handler.set_col(3, 0.25, null);
		handler.set_col(4, 0.21, "R");

		set_detalhe();		
		
		started = true;

		// cria cliente do QInv
		CBData.QInv.addClient(this, "n_ordem", null, " no Quadro de Estudos e Diagnósticos");
	}

	void on_update(String colname, int nRow, String v)
	{
		// Copies to the shared record only on interactive edits, not while a file is read or the
		// page cleared.
		if (!CBData.reading_xml && !CBData.clear_pg)
		if (colname.matches("n_ordem|design|investimento"))
			if (CBData.DadosEstudosDiagn!=null)
			  if (CBData.DadosEstudosDiagn.started)
			  {
				CBData.DadosEstudosDiagn.getByName("n_ordem").setStringValue( getColValue("n_ordem", nRow) );
				CBData.DadosEstudosDiagn.getByName("design").setStringValue( getColValue("design", nRow) );
				CBData.DadosEstudosDiagn.getByName("investimento").setStringValue( getColValue("investimento", nRow) );
			  }
		
		if (colname.equals("classe"))
		{
			String classe_d = "";
			// An empty code gives an empty description without a lookup; otherwise the TipoDesp
			// entry found by column 0 yields its column 1.
			if (v.length()>0) classe_d = CTabelas.TipoDesp.lookup(0, v, 1);		
			setColValue("classe_d", nRow, classe_d);
		}
	}

	public void set_detalhe()
	{
		P.getJTable_EstudosDiagn().getSelectedRow();		
	}

		
	// preenche o detalhe conforme a linha na tabela (se a linha não existir, limpa o detalhe)
	void altera_detalhe(int nRow)
	{
		// Any index outside the table, including the -1 used by the row operations, clears the
		// detail; only n_ordem is blanked in the shared record, while design and investimento keep
		// their last values.
		if (nRow < 0 || nRow >= P.getJTable_EstudosDiagn().getRowCount()) 
		{
			// limpa
			CBData.DadosEstudosDiagn.getByName("n_ordem").setStringValue("");
			P.getJTextArea_DesignEstudo_ED().setText("");
			P.getJTextField_Fornecedor_ED().setText("");
			P.getJTextArea_TermosRef_ED().setText("");
			P.getJTextArea_Fundam_ED().setText("");
			P.getJTextField_ValorHora_ED().setText("");
		} else
		{
			System.out.println("altera_detalhe: "+nRow+" ; n_ordem "+ getColValue("n_ordem", nRow));
			// dados de fora 
			CBData.DadosEstudosDiagn.getByName("n_ordem").setStringValue( getColValue("n_ordem", nRow) );
			CBData.DadosEstudosDiagn.getByName("design").setStringValue( getColValue("design", nRow) );
			CBData.DadosEstudosDiagn.getByName("investimento").setStringValue( getColValue("investimento", nRow) );
			// dados genericos
			P.getJTextArea_DesignEstudo_ED().setText( getColValue("design_estudo", nRow) );
			P.getJTextField_Fornecedor_ED().setText( getColValue("fornecedor", nRow) );
			P.getJTextArea_TermosRef_ED().setText( getColValue("termos", nRow) );
			P.getJTextArea_Fundam_ED().setText( getColValue("fundam", nRow) );
			P.getJTextField_ValorHora_ED().setText( getColValue("valor_hora", nRow) );
		}
		// Remembering the row, even -1, lets on_row tell whether the selection moved.
		detalhe = nRow;
		set_detalhe();		
	}
	
	void on_current_row()
	{
		this.on_row( P.getJTable_EstudosDiagn().getSelectedRow());
	}
	
	// põe detalhe se houver mudança de linha
	void on_row(int nRow)
	{
		P.edit_fields_ed(true);
		// Example: after on_ins_row cleared the detail, detalhe is -1, so selected row 3 differs
		// and is loaded; selecting row 3 again skips the reload.
		if (nRow != detalhe) altera_detalhe(nRow);
		
		// acerta campos
		for (int i=0;i<CBData.DadosEstudosDiagn.Campos.size();i++)
			CBData.DadosEstudosDiagn.on_update2( CBData.DadosEstudosDiagn.Campos.elementAt(i).tag );
	}


	public boolean on_ins_row() 
	{
		// Clearing first keeps the detail from showing a row that moves or disappears; on success
		// the selected row is reloaded, on failure the detail stays empty.
		altera_detalhe(-1);		
		if (super.on_ins_row())
		{
			on_current_row();			
			return true;
		}
		return false;
	}

	
	public boolean on_add_row() 
	{
		altera_detalhe(-1);		
		if (super.on_add_row())
		{
			on_current_row();			
			return true;
		}
		return false;
	}

	
	public boolean on_del_row() 
	{
		altera_detalhe(-1);		
		if (super.on_del_row())
		{
			on_current_row();			
			return true;
		}
		return false;
	}

	void _filter_populate_tipos(SteppedComboBox cboTipos, int row)
	{
		String classe = getColValue("classe", row);
		String tipo = getColValue("tipo_area", row);
		// With no class the combo holds one empty entry; otherwise TipoAreasF1 is filtered on its
		// column 2 by the class and fills the combo.
		if (classe.length()==0) 
		{
			cboTipos.removeAllItems();
			cboTipos.addItem("");
		} else
		{
			CTabelas.TipoAreasF1.set_filter(2, classe);
			CTabelas.TipoAreasF1._populateComboBox(cboTipos, 1);
		}
		
		if (tipo.length()>0)
		{
			int n = CTabelas.TipoAreasF1.getIndexFromCode(tipo);
			if (n >= 0) cboTipos.setSelectedIndex(n+1);
		}
	}

	String on_xml(String tag, int row, String v) {
		String s = "";
		if (tag.equals("classe")) 
			s += _lib.xml_encode("classe_d", getColValue("classe_d", row) );
		return s;
	}

	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list==null) err_list = new CHValid_Grp(this, "Estudos e Diagnósticos");
		
		// atualiza os dados do quadro no QInvestimentos
		CBData.QInv.preenche_estudos_diagnosticos();
		
		int i, ii;
		// The shared record is validated only when the table has rows.
		if (!this.isEmpty()) CBData.DadosEstudosDiagn.validar(err_list);
		TabError[] e;
		
		for (i=0; i<dados.size(); i++)
		{
			// One mask character per column; the five R positions line up with design_estudo,
			// fornecedor, valor_hora, termos and fundam, and messages are prefixed like "Nº 2: ".
			e = isIncompletAll(i, "-----RRRRR");
			for (ii=0; e!=null && ii<e.length; ii++)
				err_list.add_msg( new CHValid_Msg("incomplet", e[ii].msg("Nº "+ this.getColValue("n_ordem", i) +": %T - %o")) );
		}
			
		return err_list;
	}

	void clearRow(int i)
	{		
		for (int j=0;j<cols.length;j++)
		{
			// Calling on_update per column also blanks classe_d when classe is cleared.
			dados.elementAt(i)[j] = "";
			// propaga a limpeza da coluna
			on_update(cols[j].col_tag, i, "");
		}
	}
}
