/*
 * Manages the technology-transfer table on the QInvDetalhe page. Each row has fourteen columns,
 * but only number, designation, expense-class description and investment show in the grid; the
 * other text columns are edited through the frame's detail widgets. Selecting a row loads its
 * hidden columns into those widgets and copies number, designation and investment into
 * CBData.DadosTransfTecnologia. The field detalhe remembers the loaded row, and insert, add and
 * delete unload it first so the selection afterwards is reloaded. validar first calls CBData.QInv,
 * then checks the detail record and the masked columns of each row.
 */
package fme;

import javax.swing.JComboBox;

/*
  Esta classe implementa a tabela de Transferência de Tecnologia no QInvDetalhe

*/

class CBTabela_TransfTecnologia extends CBTabela
{
  @Override
  public String getPagina() { return "QInvDetalhe"; }

  Frame_QInvDetalhe    P;
  /**
   * Index of the row loaded into the detail widgets, -1 when none; on_row compares against it to
   * skip reloading.
   */
  int                  detalhe = -1;
  JComboBox            cbo_tipos;

  // construtor
  CBTabela_TransfTecnologia()
    {
    P = (Frame_QInvDetalhe)fmeApp.Paginas.getPage( "QInvDetalhe" );
    // Without the page nothing is initialised and started stays false.
    if( P == null ) return;
    initialize();
    }
  //----------------------------------------------------------------------------// rotinas
  void initialize()
    {
    tag = "TransfTecnologia";
    force_xml = true;
    cols = new CHTabColModel[14];
    // key, disp, edit, show, vld
    cols[ 0] = new CHTabColModel( "n_ordem",       "Nº",               true, false, true, null );
    cols[ 1] = new CHTabColModel( "design",        "Designação",       true, false, true, null );
    // The class code is hidden but editable, while classe_d holds its description, filled in by
    // on_update and shown read-only.
    cols[ 2] = new CHTabColModel( "classe",        "Classificação das Despesas (id)", true, true, false, null );
    cols[ 3] = new CHTabColModel( "classe_d",      "Classificação<br>das Despesas",   false, false, true, null );
    cols[ 4] = new CHTabColModel( "investimento",  "Investimento",     true, false, true, CFLib.VLD_VALOR );
    cols[ 5] = new CHTabColModel( "design_tecn",   "Designação de Tecnologia",         true, true, false, null );
    cols[ 6] = new CHTabColModel( "fornecedor",    "Fornecedor",                    true, true, false, null );
    cols[ 7] = new CHTabColModel( "justif_val",    "Justificação do valor / Formação do preço", true, true, false, null );
    cols[ 8] = new CHTabColModel( "milestones",    "Milestones",                      true, true, false, null );
    cols[ 9] = new CHTabColModel( "prop_ind",      "Propriedade Industrial associada", true, true, false, null );
    cols[10] = new CHTabColModel( "duracao",       "Duração",                         true, true, false, null );
    cols[11] = new CHTabColModel( "ambito_geo",    "Âmbito Geográfico",               true, true, false, null );
    cols[12] = new CHTabColModel( "fundam",        "Fundamentação da relação com a implementação do projeto", true, true, false, null );
    cols[13] = new CHTabColModel( "obs",       "Observações",      true, true, false, null );
    init_dados( 10 );
    init_handler( P.getJTable_TransfTecnologia() );
    P.getJTable_TransfTecnologia().addKeyListener( new TableKeyListener( this ));
    handler.width = P.getJScrollPane_TransfTecnologia().getWidth()-2;
    // posicionar
    handler.set_col( 0, 0.090, "C" ); // Nº
    handler.set_col( 1, 0.420, null ); // Designação
    // Column 3 shows classe_d. The four visible columns take 0.09+0.42+0.25+0.21 = 0.97 of the
    // scroll pane width.
    handler.set_col( 3, 0.250, null );
    handler.set_col( 4, 0.210, "R" ); // Investimento
    set_detalhe();
    // The table is marked started only after setup, then registered with CBData.QInv for its
    // n_ordem column with a text suffix naming this table.
    started = true;
    CBData.QInv.addClient( this, "n_ordem"    , null, " no Quadro de Transferência de Tecnologia" );
    }
  //----------------------------------------------------------------------------// eventos
  @Override
  void on_update( String colname, int nRow, String v )
    {
    // sincronizar os dados principais da linha em DadosTransfTecnologia
    if( (! CBData.reading_xml) && (! CBData.clear_pg) && colname.matches( "n_ordem|design|investimento" ) && CBData.DadosTransfTecnologia!=null && CBData.DadosTransfTecnologia.started )
      {
      // This copy is skipped while XML is read or the page cleared, and when the detail record is
      // missing or not started. A change to any of the three columns copies all three from the row
      // together.
      CBData.DadosTransfTecnologia.getByName("n_ordem"      ).setStringValue( this.getColValue( "n_ordem"      , nRow ));
      CBData.DadosTransfTecnologia.getByName("design"       ).setStringValue( this.getColValue( "design"       , nRow ));
      CBData.DadosTransfTecnologia.getByName("investimento" ).setStringValue( this.getColValue( "investimento" , nRow ));
      }

    if( colname.equals( "classe" ))
      {
      String classe_d = "";
      // An empty code yields an empty description without a lookup; otherwise column 0 of TipoDesp
      // is matched and column 1 returned.
      if( v.length() > 0 )
        classe_d = CTabelas.TipoDesp.lookup( 0, v, 1 );
      setColValue( "classe_d", nRow, classe_d );
      }
    }
  public void set_detalhe()
    {
    // activar ou desactivar o detalhe
    int nRow = P.getJTable_TransfTecnologia().getSelectedRow();
    // The text areas are editable only while the selection is an existing row; no selection gives
    // -1 and locks them.
    if( nRow >= 0 && nRow < P.getJTable_TransfTecnologia().getRowCount() )
      {
      P.getJTextArea_DesignTecn_TT().setEditable( true );
      P.getJTextArea_JustifValor_TT().setEditable( true );
      }
    else
      {
      P.getJTextArea_DesignTecn_TT().setEditable( false );
      P.getJTextArea_JustifValor_TT().setEditable( false );
      }
    }
  void altera_detalhe( int nRow )
    {
    // mostrar detalhe
    if( nRow >= 0 && nRow < P.getJTable_TransfTecnologia().getRowCount() )
      {
      System.out.println( "altera_detalhe: "+nRow+" ; n_ordem "+getColValue( "n_ordem", nRow ));
      // The three grid values go to the detail record, then each hidden column fills its widget.
      CBData.DadosTransfTecnologia.getByName("n_ordem"      ).setStringValue( this.getColValue( "n_ordem"      , nRow ));
      CBData.DadosTransfTecnologia.getByName("design"       ).setStringValue( this.getColValue( "design"       , nRow ));
      CBData.DadosTransfTecnologia.getByName("investimento" ).setStringValue( this.getColValue( "investimento" , nRow ));
      P.getJTextArea_DesignTecn_TT().setText( this.getColValue( "design_tecn", nRow ) );
      P.getJTextField_Fornecedor_TT().setText( this.getColValue( "fornecedor", nRow ) );
      P.getJTextArea_JustifValor_TT().setText( this.getColValue( "justif_val", nRow ) );
      P.getJTextArea_Milestones_TT().setText( this.getColValue( "milestones", nRow ) );
      P.getJTextArea_PropIndustrial_TT().setText( this.getColValue( "prop_ind", nRow ) );
      P.getJTextField_Duracao_TT().setText( this.getColValue( "duracao", nRow ) );
      P.getJTextField_AmbitoGeografico_TT().setText( this.getColValue( "ambito_geo", nRow ) );
      P.getJTextArea_Fundam_TT().setText( this.getColValue( "fundam", nRow ) );
      P.getJTextArea_Obs_TT().setText( this.getColValue( "obs", nRow ) );
      }
    else
      {
      // With no valid row only n_ordem is reset in the detail record, and every widget is emptied.
      CBData.DadosTransfTecnologia.getByName("n_ordem" ).setStringValue( "" );
      P.getJTextArea_DesignTecn_TT().setText( "" );
      P.getJTextField_Fornecedor_TT().setText( "" );
      P.getJTextArea_JustifValor_TT().setText( "" );
      P.getJTextArea_Milestones_TT().setText( "" );
      P.getJTextArea_PropIndustrial_TT().setText( "" );
      P.getJTextField_Duracao_TT().setText( "" );
      P.getJTextField_AmbitoGeografico_TT().setText( "" );
      P.getJTextArea_Fundam_TT().setText( "" );
      P.getJTextArea_Obs_TT().setText( "" );
      }
    // detalhe is updated after the widgets change, and editability then follows the new selection.
    detalhe = nRow;
    set_detalhe();
    }
  void on_current_row()
    {
    on_row( P.getJTable_TransfTecnologia().getSelectedRow() );
    }
  @Override
  void on_row( int nRow )
    {
    P.edit_fields_tt( true );

    // Reloads only on a change of row, so re-selecting the loaded row keeps the widget contents.
    // Afterwards each field of DadosTransfTecnologia is passed by tag to on_update2.
    if( nRow != detalhe ) altera_detalhe( nRow );

    // dados principais
    for( int i=0 ; i<CBData.DadosTransfTecnologia.Campos.size() ; i++ )
      CBData.DadosTransfTecnologia.on_update2( CBData.DadosTransfTecnologia.Campos.elementAt(i).tag );
    }
  @Override
  public boolean on_ins_row()
    {
    // Unloading sets detalhe to -1, so after a successful insert on_current_row sees a different
    // row. With row 2 selected, 2 != -1 loads row 2's new content; with no selection both are -1
    // and the detail stays empty.
    altera_detalhe( -1 );

    if( super.on_ins_row() )
      {
      on_current_row();
      return true;
      }

    return false;
    }
  @Override
  public boolean on_add_row()
    {
    // Same unload-then-reload order as on_ins_row; a failed add leaves the detail unloaded.
    altera_detalhe( -1 );

    if( super.on_add_row() )
      {
      on_current_row();
      return true;
      }

    return false;
    }
  @Override
  public boolean on_del_row()
    {
    // Unloading before the delete means no widget still shows the removed row.
    altera_detalhe( -1 );

    if( super.on_del_row() )
      {
      on_current_row();
      return true;
      }

    return false;
    }
  void _filter_populate_tipos( SteppedComboBox cboTipos, int row )
    {
    String classe = this.getColValue( "classe"   , row );
    String tipo   = this.getColValue( "tipo_area", row );
    // Without a class the combo holds one empty entry. Otherwise TipoAreasF1 is filtered on column
    // 2 equal to the class, and its column 1 fills the combo.
    if( classe .length() == 0 )
      {
      cboTipos.removeAllItems();
      cboTipos.addItem( "" );
      }
    else
      {
      CTabelas.TipoAreasF1.set_filter( 2, classe );
      CTabelas.TipoAreasF1._populateComboBox( cboTipos, 1 );
      }
    if( tipo.length() > 0 )
      {
      int n=CTabelas.TipoAreasF1.getIndexFromCode( tipo );
      // The combo index is the table index plus one; an unknown code (n < 0) leaves the selection
      // unchanged.
      if( n >= 0 ) cboTipos.setSelectedIndex( n+1 );
      }
    }

  @Override
  String on_xml( String tag, int row, String v )
    {
    String s = "";
    // When the classe element is written, its description follows as a classe_d element; other
    // tags add nothing.
    if( tag.equals( "classe" ))
      {
      s += _lib.xml_encode( "classe_d", getColValue( "classe_d", row ));
      }
    return s;
    }
  CHValid_Grp validar( CHValid_Grp err_list )
    {
    if( err_list == null )
      err_list = new CHValid_Grp( this, "Transferência de Tecnologia; Licenças, saber-fazer ou conhecimentos técnicos" );

    // This call runs before any check, so validation sees the state it leaves.
    CBData.QInv.preenche_transf_tecnologia();

    // The detail record is validated only when the table has rows.
    if( ! isEmpty() )
      {
      CBData.DadosTransfTecnologia.validar( err_list );
      }

    for( int i=0 ; i<dados.size() ; i++ )
      {
      // The mask has one character per column: the eight R's mark design_tecn through fundam
      // (columns 5 to 12), while the grid columns and obs are skipped. Messages name the row by
      // its n_ordem.
      TabError[] e = isIncompletAll( i, "-----RRRRRRRR-" );
      for( int ii=0 ; e!=null && ii<e.length ; ii++ )
        err_list.add_msg( new CHValid_Msg( "incomplet", e[ii].msg( "Nº "+getColValue( "n_ordem", i )+": %T - %o" )));
      }
    return err_list;
    }
  @Override
  void clearRow( int i )
    {
    // Each column is blanked through on_update, so the empty classe also clears classe_d.
    for( int j=0 ; j<cols.length ; j++ )
      {
      dados.elementAt(i)[j] = "";
      on_update( cols[j].col_tag, i, "" );
      }
    }

  }
