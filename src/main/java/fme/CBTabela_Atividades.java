/*
 * Backs the "Atividades" grid of innovation activities. Each row holds a number, an establishment,
 * id/description pairs for operation type, innovation type and degree of novelty, a name and a
 * justification text. Editing either half of a pair fills in the other through the CTabelas
 * lookups, and name or operation-type edits are copied to the QInv rows with the same number.
 * After each interactive edit, after_update renumbers the rows and rewrites the numbers held by
 * registered client tables. Deletion is refused while a client with a warning message still uses
 * the number, and validar gathers completeness, length, duplicate and selection errors.
 */
package fme;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/** DESCRIÇÃO DAS ATIVIDADES DE INOVAÇÃO
 */
class CBTabela_Atividades extends CBTabela
{
	
	@Override public String getPagina() {return "Atividades";}

	/**
	 * Page frame for this grid; when it is not found the constructor returns before initialize, so
	 * no columns or handler are set up.
	 */
	Frame_Atividades P;
	/**
	 * Maximum length of "texto"; longer text is not cut, it only raises a message in validar.
	 */
	int limite = 4500;
	public SteppedComboBox cboEstabs = null;
	
	/**
	 * Per client: the column that holds an activity number, the combo box refilled from
	 * CTabelas.Atividades after renumbering, and the warning suffix used by on_del_row (null skips
	 * the check).
	 */
	class TagBoxMsg {
		private final String tag;
		private final String msg;
		private final JComboBox cbo;
		TagBoxMsg(String tag, JComboBox cbo, String msg)
			{
			this.tag = tag;
			this.cbo = cbo;
			this.msg = msg;
			}
	}
	/**
	 * Keyed by table, so registering the same table again replaces its tag, combo and message.
	 */
	Map<CBTabela,TagBoxMsg> client = new HashMap<CBTabela,TagBoxMsg>();
	/**
	 * Row whose "texto" is currently loaded into the frame's text area; -1 when none.
	 */
	int detalhe = -1;

	CBTabela_Atividades()
		{
		P = (Frame_Atividades)fmeApp.Paginas.getPage("Atividades");
		if (P==null) return;
		initialize();
		}

	void initialize()
		{
		tag = "Atividades";
		// Each id column has a matching "_d" description column, and on_update keeps each pair in
		// step.
		cols = new CHTabColModel[10];
		 cols[0] = new CHTabColModel("atividade", "Nº", true, false, true, null);
		 cols[1] = new CHTabColModel("estab", "Estab.", true, true, true, null);		
		 cols[2] = new CHTabColModel("tipologia", "Tipologia da Operação (id)", true, true, false, null);
		 cols[3] = new CHTabColModel("tipologia_d", "Tipologia da Operação", false, true, true, null);		 
		 cols[4] = new CHTabColModel("design", "Designação", true, true, true, null);
		 cols[5] = new CHTabColModel("inovacao", "Tipo de Atividade de Inovação (id)", true, true, false, null);
		 cols[6] = new CHTabColModel("inovacao_d", "Tipo de<br>Atividade<br>de Inovação", false, true, true, null);
		 cols[7] = new CHTabColModel("grau_nov", "Grau de novidade e difusão (id)", true, true, false, null);
		 cols[8] = new CHTabColModel("grau_nov_d", "Grau de novidade e difusão", false, true, true, null);
		 cols[9] = new CHTabColModel("texto", "Justificação", true, true, false, null);
		init_dados(6);

		init_handler(P.getJTable_Atividades());
        P.getJTable_Atividades().addKeyListener(new TableKeyListener(this));

        handler.width = P.getJScrollPane_Atividades().getWidth();
        
         // Widths are fractions of the scroll pane width; columns 2, 5, 7 and 9 get no cell setup
         // here.
         handler.set_col_text(0, 0.04, "C");
         // The establishment combo is kept so _filter_populate_estabs can refill it for a row.
         cboEstabs = handler.set_col_comboFD(1, 0.05, "C", CTabelas.EstabsF1, 1, 200);       
         handler.set_col_comboS(3, 0.225, null, CTabelas.TipoProj, 1, 450);
         handler.set_col_text(4, 0.305, null);
         handler.set_col_comboS(6, 0.100, null, CTabelas.TipoInovacao, 1, 0);
         handler.set_col_comboS(8, 0.250, null, CTabelas.GrauNovidade, 1, 0);
        
        set_detalhe();
		started = true;

		}
		
		/** ACTUALIZAÇÃO
		 * O utilizador alterou um campo na grelha.
		 * @param colname	Nome da coluna
		 * @param nRow		Linha afectada
		 * @param v			Valor introduzido
		 */
	@Override void on_update(String colname, int nRow, String v)
		{
		// lookup(1, v, 0) finds the entry whose column 1 equals v and returns its column 0, so
		// picking a description stores its code; an empty value clears the code without a lookup.
		if (colname.equals("tipologia_d"))
			{
			String tipologia = "";
			if (v.length()>0) 
				tipologia = CTabelas.TipoProj.lookup(1, v, 0);
			setColValue("tipologia", nRow, tipologia);
			}
      // The reverse direction: a code gives its description through lookup(0, v, 1).
      if (colname.equals("tipologia"))
			{
			String tipologia_d = "";
			if (v.length()>0) 
				tipologia_d = CTabelas.TipoProj.lookup(0, v, 1);
			setColValue("tipologia_d", nRow, tipologia_d);
			}	  
        
      // Rows without a number are skipped; otherwise every QInv row with the same number gets the
      // new name, or the new operation code plus a QInv.on_update call so QInv's own dependent
      // columns follow.
      if (colname.equals("tipologia_d") || colname.equals("design"))
        {
	        String atividade = getColValue("atividade", nRow);
	        if(atividade.length()>0)
		        {
		        for(int i = 0; i < CBData.QInv.dados.size(); i++)
		        	{
			         String accao_qi = CBData.QInv.getColValue("atividade", i);
			         if(accao_qi.equals(atividade))
				        	{
				        	if (colname.equals("design")) CBData.QInv.setColValue("atividade_d", i, v);
				        	if (colname.equals("tipologia_d"))
					      			{
					    			String tipologia = "";
					    			if (v.length()>0) 
					    				tipologia = CTabelas.TipoProj.lookup(1, v, 0);
					    			CBData.QInv.setColValue("tipologia", i, tipologia);
					    			CBData.QInv.on_update("tipologia", i, tipologia);
					    			}
				        	}
		        	}
		        }
        }
	  
      if (colname.equals("inovacao_d"))
		{
		String inovacao = "";
		if (v.length()>0) 
			inovacao = CTabelas.TipoInovacao.lookup(1, v, 0);
		setColValue("inovacao", nRow, inovacao);
		}
      if (colname.equals("inovacao"))
		{
		String inovacao_d = "";
		if (v.length()>0)
			inovacao_d = CTabelas.TipoInovacao.lookup(0, v, 1);
		setColValue("inovacao_d", nRow, inovacao_d);
		}
      if (colname.equals("grau_nov_d"))
		{
		String grau_nov = "";
		if (v.length()>0) 
			grau_nov = CTabelas.GrauNovidade.lookup(1, v, 0);
		setColValue("grau_nov", nRow, grau_nov);
		}
      if (colname.equals("grau_nov"))
		{
		String grau_nov_d = "";
		if (v.length()>0) 
			grau_nov_d = CTabelas.GrauNovidade.lookup(0, v, 1);
		setColValue("grau_nov_d", nRow, grau_nov_d);
		}	  
      // A non-empty establishment resets the EstabsF1 filter on column 3 to the fixed value "0".
      if (colname.equals("estab") && v.length()>0)
		{
	      String empresa = "0";
	      CTabelas.EstabsF1.set_filter(3, empresa);
		}
      
      	// While XML is being read or the page cleared, renumbering and refresh are skipped, so a
      	// bulk load does not cascade through every cell.
      	if (!CBData.reading_xml && !CBData.clear_pg)
      		{
      		after_update();
      		if (colname.matches("inovacao_d")) 
      			CTabelas.Invs.refresh();
		
      		}

		}
	
	
/** FILTRAR ESTABELECIMENTOS
 * @param cboEstabs		Componente-visual Combo-Box a ser alterado
 * @param row			Indice do registo em dados
*/
	void _filter_populate_estabs(SteppedComboBox cboEstabs, int row)
     {
     String empresa = "0";
     String estabs = getColValue("estab", row);		// Estab. Associados (caso existam)
     if (empresa.length()==0)
	 	{
	    	// >empresa< em Branco
	    	// ... Limpar Combo-Box de f.k. com a lista de estabelecimentos
	    	// ... Colocar um em branco
	 	   	cboEstabs.removeAllItems();
	        cboEstabs.addItem("");
	 	}
     else
         {
     	 // Colocar estabelecimentos no filtro
         CTabelas.EstabsF1.set_filter(3, empresa);
         CTabelas.EstabsF1._populateComboBox(cboEstabs,0);
         }
     // Reselects the stored establishment; the index from getIndexFromCode is shifted by one for
     // the combo position, and a negative index leaves the selection as is.
     if (estabs.length()>0)
 		{
 		int n = CTabelas.EstabsF1.getIndexFromCode(estabs);
		 if (n >= 0)
		    cboEstabs.setSelectedIndex(n+1);
 		}
	 }	
	
     /**
      * With a valid selected row the header shows "number - name" and the text area is editable;
      * otherwise the header is cleared and editing is disabled.
      */
     public void set_detalhe()
	{

	   int nRow = P.getJTable_Atividades().getSelectedRow();
	   if (nRow >= 0 && nRow < P.getJTable_Atividades().getRowCount())
	   {
	    P.setDescricao(getColValue("atividade", nRow)+ " - " + getColValue("design", nRow));
		P.getjTextArea_Txt().setEditable(true);
	   }
	   else
	    {
	    P.setDescricao("");
		P.getjTextArea_Txt().setEditable(false);
	    }
	 

	}
    

	
    /** RECALCULAR
     * Renumerar as Atividades
     * Atualizar os interessados com a nova numeração.
     */
    public void after_update()
    	{
    	set_detalhe();
		
		// Maps each activity number used by any client to its new number; numbers start mapped to
		// "".
		Map<String,String> alt = new HashMap<String,String>();
		// Recolher e registar os Atividades dos interessados
		for (Map.Entry<CBTabela,TagBoxMsg> map : client.entrySet()) {
			CBTabela tab = map.getKey();
			String tag = map.getValue().tag;
			for (int i=0; i<tab.dados.size(); i++)
				{
				String v = tab.getColValue(tag, i);
				if (!v.equals(""))
					{
					if (!alt.containsKey(v))
						alt.put(v, "");
					}
				}
			}
		
    	// Recalcular e re-mapear itens
		int j=1;
    	// Numbers rows 1, 2, 3… in order, counting only rows that are non-empty or still
    	// referenced. Example: rows numbered 1, 2 and 4 become 1, 2 and 3, and alt holds {"1":"1",
    	// "2":"2", "4":"3"}.
    	for (int i=0; i<dados.size(); i++)
    		{
    		String v = getColValue("atividade",i);
    		if (alt.containsKey(v) || !isRowEmpty(i))
	    		{
	    		String w = Integer.toString(j++);
	    		// Written directly, without on_update, so renumbering does not start another
	    		// cascade.
	    		setColValue("atividade",i,w); // Atualizar com o NOVO VALOR. Não invocar on_update().
	    		if (!v.equals("")) // Atualizar mapa
	    			alt.put(v, w);
				}
    		}

		// Actualizar Temporários com os valores recalculados.
		CTabelas.Atividades.refresh();
		
		// Actualizar Clientes e recalcular a combo-box
		for (Map.Entry<CBTabela,TagBoxMsg> map : client.entrySet()) {
			CBTabela tab = map.getKey();
			String tag = map.getValue().tag;
			for (int i=0; i<tab.dados.size(); i++)
				{
				// Each changed client cell is rewritten and its table's on_update is called; a
				// number no longer found stays mapped to "", which clears the reference.
				String v = tab.getColValue(tag, i);
				if (!v.equals(""))
					{
					String w = "";
					if (alt.containsKey(v))
						w = alt.get(v);
					if (!v.equals(w))
						{
						tab.setColValue(tag, i, w);
						tab.on_update(tag, i, w);
						}
					}
				}
			// Done after CTabelas.Atividades.refresh so each client combo lists the new numbering.
			CTabelas.Atividades._populateComboBox(map.getValue().cbo,0);
			}
		
		handler.j.repaint();
    	}
    
    
  
	void on_current_row()
		{
	    on_row(P.getJTable_Atividades().getSelectedRow());
		}
	
	/**
	 * Reloads the text area only when the row changes, but notifies AtividadesTxt on every call.
	 */
	@Override void on_row(int nRow)
	{
		if (nRow!=detalhe)  altera_detalhe(nRow);
		CBData.AtividadesTxt.on_update2();
	} 

    /**
     * Loads the row's "texto" into the text area, or clears it for an invalid row; the
     * after_update call means every change of row also renumbers and updates clients.
     */
    void altera_detalhe(int nRow)
	{

      if (nRow >= 0 && nRow < P.getJTable_Atividades().getRowCount())
	    P.getjTextArea_Txt().setText(getColValue("texto", nRow));
       else
	    P.getjTextArea_Txt().setText("");
      detalhe = nRow;
      after_update();
	} 
    
	
	/** REGISTAR INTERESSADO
	 * Um componente indica interesse em acompanhar as alterações à numeração das Atividades.
	 * @param tab		A tabela participante
	 * @param tag		A coluna que será actualizada pelo "Pai"
	 * @param cbo		A combo-box que irá ser recalculada
	 * @param msg		O aviso a dar se a atividade a apagar estiver a ser utilizada (null = sem verificação)
	 */
	public void addClient(CBTabela tab, String tag, JComboBox cbo, String msg) {
		client.put(tab, new TagBoxMsg(tag,cbo,msg));
	}
	
	/** REMOVER INTERESSADO
	 * Um componente deixou de interessar-se pelo controlo de Atividades
	 * @param tab 
	 */
	public void removeClient(CBTabela tab) {
		client.remove(tab);
	}
	
	@Override public boolean on_ins_row()
	{  
		// Clearing the detail first sets detalhe to -1, so on_current_row reloads the text for
		// whatever row is selected after the insert.
		altera_detalhe(-1);		
	   if (super.on_ins_row())
	   {
		   on_current_row();
		   return true;
	   }
	   return false;
	}	

	@Override public boolean on_add_row()
	    {
		altera_detalhe(-1);
	    if (super.on_add_row())
	    	{
	    	on_current_row();
			return true;
	    	}
	    return false;
	    }


	@Override public boolean on_del_row()
    {
		// Number of the selected row. The first client with a message that uses it stops the
		// deletion. Its message is appended right after the fixed text, so it needs its own
		// leading space.
		String w = getColValue("atividade", handler.j.getSelectedRow());
		// Verificar se alguém está a usar
		for (Map.Entry<CBTabela,TagBoxMsg> map : client.entrySet()) {
			if (map.getValue().msg!=null)
				{
				CBTabela tab = map.getKey();
				String tag = map.getValue().tag;
				for (int i=0; i<tab.dados.size(); i++)
					{
					String v = tab.getColValue(tag, i);
					if (!v.equals("") && v.equals(w))
						{
						JOptionPane.showMessageDialog(null, 
								"Esta atividade está a ser utlizada" + map.getValue().msg + ".",
								"Apagar Linha", JOptionPane.WARNING_MESSAGE, null);
						return false;
						}
					}
				}
			}
		
		// Detail is cleared before deleting so the text area does not keep text from the removed
		// row.
		altera_detalhe(-1);
		if (super.on_del_row()) 
			{
			on_current_row();
			return true;
			}

		return false;
	}  
	
	/**
	 * For each id column, the matching description is emitted as an extra XML element; other tags
	 * add nothing.
	 */
	@Override String on_xml(String tag, int row, String v)
	{
		String s = "";
		if (tag.equals("tipologia"))
			{
			s += _lib.xml_encode("tipologia_d", getColValue("tipologia_d",row));
			}
		if (tag.equals("inovacao"))
		{
		s += _lib.xml_encode("inovacao_d", getColValue("inovacao_d",row));
		}
		if (tag.equals("grau_nov"))
		{
		s += _lib.xml_encode("grau_nov_d", getColValue("grau_nov_d",row));
		}
		return s;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		String titulo = "Descrição das Atividades de Inovação";
		if (err_list==null) err_list = new CHValid_Grp(this,titulo);
		// Before initialization the list is returned without any checks.
		if (!started) return err_list;
		if (isEmpty())
			err_list.add_msg(new CHValid_Msg("atividades", "Lista vazia"));
		
		String aux_all = ";";	// String com Estabelecimento-Tipologia-Inovacao
		for (int i=0; i<dados.size(); i++)
			{
			StringBuffer mask = new StringBuffer("RR-RR-R-RR");
			TabError[] e = isIncompletAll(i, mask.toString());
			for (int ii=0; e!=null && ii<e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",  e[ii].msg("Linha %L incompleta: %T - %o")));
			
			if (getColValue("texto", i).length()>limite)
				err_list.add_msg(new CHValid_Msg("texto", "Linha " + (i+1) + ": Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres."));

			String tip = getColValue("tipologia", i);
			boolean tip_selected = false;
			// A non-empty tipologia counts only if its first match in CBData.Tipologia has
			// "select" equal to "S". Setting ii to 99999 ends the search, and no match leaves it
			// unselected. An empty tipologia passes this check.
			if (!tip.equals(""))
				{
				for (int ii=0; ii<CBData.Tipologia.dados.size(); ii++)
					if (tip.equals(CBData.Tipologia.getColValue("tipologia", ii)))
						{
						if (CBData.Tipologia.getColValue("select", ii).equals("S")) tip_selected = true;
						ii = 99999;
						}
				}
			else
				tip_selected = true;
			
			// Não permitir valores repetidos
			if (getColValue("estab", i).length()>0 && getColValue("tipologia", i).length()>0 && getColValue("inovacao", i).length()>0)
				{
				// Keys are "estab-tipologia-inovacao;" and aux_all starts with ";", so
				// contains(";" + aux) matches whole keys only; for example ";11-2-3;" does not
				// match "1-2-3;". Rows missing any of the three fields are not compared.
				String aux = getColValue("estab", i) + "-" + getColValue("tipologia", i) + "-" + getColValue("inovacao", i) + ";";
				if (aux_all.contains(";" + aux))				
					err_list.add_msg(new CHValid_Msg("tipologia", "Linha " + (i+1) + ": Estabelecimento | Tipologia de Operação | Tipo de Atividade de Inovação repetido"));
				else
					aux_all += aux;
				}
			
			if (!tip_selected) err_list.add_msg(new CHValid_Msg("tipologia", "Linha " + (i+1) + ": Tipologia de Operação não selecionada na página de Dados do Projeto"));
			}
		
		return err_list;
		}
	
} // CLASS
