/*
 * Keeps the investment table: its 19 columns, the grouped table header and the combo editors, and
 * it fills each code/description column pair from lookup tables whenever a cell changes. After
 * each edit, outside XML loading, it renumbers n_ordem, pushes old-to-new order numbers into every
 * registered client table, and recomputes project totals into CBData, the financing table Finan
 * and the NUTS II region shares. validar checks every row and the cross-row rules and adds its
 * messages to a CHValid_Grp. The preenche_* methods rebuild four detail tables from the rows of
 * given expense classes, carrying over values already typed in rows with the same order number,
 * design and class.
 */
package fme;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;

/////////////////////////////////////////////////
// CBTabela_QInvestimentos
/////////////////////////////////////////////////
class CBTabela_QInv extends CBTabela
{
  /**
   * Returns the same page key the constructor passes to fmeApp.Paginas.getPage to fetch the
   * Frame_QInv that holds this table.
   */
  public String getPagina()
  {
    return "QInv";
  }

  // referencia a objectos de UI associados a esta tabela
  public SteppedComboBox cboAtividades=null;
  /**
   * Set by the constructor to the combo that set_col_comboD returns; _filter_populate_estabs
   * refills a combo of estabs for a given row.
   */
  public SteppedComboBox cboEstabs=null;
  /**
   * Nothing in this class assigns it; while it is null, a change to "empresa" never clears estab,
   * and _filter_populate_estabs filters estabs by the fixed company value "0".
   */
  public SteppedComboBox cboEmpresas=null;
  public SteppedComboBox cboPME=null;

  /**
   * Frame that owns the JTable and scroll pane this table edits; if it is null the constructor
   * returns before any column model or handler exists.
   */
  Frame_QInv P12;
  /**
   * Used as the outer instance when the preenche_* methods create the frame's inner row classes
   * (CConstrEdificios, CTransfTecnologia and the others).
   */
  Frame_QInvDetalhe PgDetalhe;


  /**
   * One registration per client table. after_update reads only tag, the client column that holds
   * n_ordem values of this table; cbo and msg are stored but never read in this class.
   */
  class TagBoxMsg
  {
    private final String tag;
    private final String msg;
    private final JComboBox cbo;

    TagBoxMsg(String tag, JComboBox cbo, String msg)
    {
      this.tag=tag;
      this.cbo=cbo;
      this.msg=msg;
    }
  }


  // Lista de tabelas que precisam se actualizar quando algum item do QInv muda de valores
  // (Por exemplo uma mudança da ordem tem de ser propagada aos items desses quadros)
  Map<CBTabela, TagBoxMsg> client=new HashMap<CBTabela, TagBoxMsg>();


  // indicador de baixa densidade do aviso ("1" dentro, "0" fora) para validações
  String baixa_densidade=CParseConfig.hconfig.get("baixa_dens")!=null ?
                         CParseConfig.hconfig.get("baixa_dens") : "";


  /////////////////////////////////////////////////////////////////////////
  // Construtor
  /////////////////////////////////////////////////////////////////////////
  CBTabela_QInv() { tag="Inv";
    // Both frames are looked up by page key and cast; a page registered under another type would
    // throw ClassCastException here.
    P12=(Frame_QInv)fmeApp.Paginas.getPage("QInv");
    PgDetalhe=(Frame_QInvDetalhe)fmeApp.Paginas.getPage("QInvDetalhe");

    // Returning here leaves cols and handler unset and skips the header setup, the column editors
    // and the client registration below.
    if (P12==null) return;

    started=true;

    // Each row in dados is a String array indexed like this array, so cols[k] is the column at
    // index k. Every id column (classe, tipologia, snc, concelho, nuts_ii) has its description at
    // the next index, and on_update keeps each pair in step.
    cols=new CHTabColModel[19];

    cols[ 0]=new CHTabColModel("n_ordem", "Nº", true,false,true,CFLib.VLD_INT);
    cols[ 1]=new CHTabColModel("atividade","Atividade<br>de Inovação",true,true,true,null);
    cols[ 2]=new CHTabColModel("atividade_d","Atividade<br>de Inovação<br>(Designação)",true,false,true,null);
    cols[ 3]=new CHTabColModel("design","Designação",true,true,true,null);
    // A check column; validar treats the value "S" as a checked exception and then adds the
    // documentation warning.
    cols[ 4]=new CHTabColModel("excepcao","Exceção",true,true,false,null);cols[4].is_check=true;
    cols[ 5]=new CHTabColModel("calendario","Aquisição<br>(aaaa-mm)",true,true,true,CFLib.VLD_ANO_MES);
    cols[ 6]=new CHTabColModel("investimento","Investimento",true,true,true,CFLib.VLD_VALOR);
    cols[ 7]=new CHTabColModel("elegivel","Elegível",true,true,true,CFLib.VLD_VALOR_0);

    cols[ 8]=new CHTabColModel("classe","Classificação das Despesas (id)",true,true,false,null);
    cols[ 9]=new CHTabColModel("classe_d","Classificação das Despesas",false,true,true,null);

    cols[10]=new CHTabColModel("tipologia","Tipologia da Operação (id)",true,true,false,null);
    cols[11]=new CHTabColModel("tipologia_d","Tipologia da Operação",false,false,true,null);

    cols[12]=new CHTabColModel("snc","SNC (id)",true,true,false,null);
    cols[13]=new CHTabColModel("snc_d","SNC",false,true,true,null);

    cols[14]=new CHTabColModel("estab","Estab.",true,true,true,null);

    cols[15]=new CHTabColModel("concelho","Concelho (id)",true,true,false,null);
    cols[16]=new CHTabColModel("concelho_d","Concelho",false,false,true,null);

    cols[17]=new CHTabColModel("nuts_ii","NUTS II (id)",false,true,false,null);
    cols[18]=new CHTabColModel("nuts_ii_d","NUTS II",false,false,true,null);

    init_dados(14);

    // The handler must be bound to the JTable before handler.width and the set_col_* calls below,
    // since they configure that handler.
    init_handler(P12.getJTable_QInv());
    P12.getJTable_QInv().addKeyListener(new TableKeyListener(this));

    handler.width=P12.getJScrollPane_QInv().getWidth();

    // i counts displayed columns, not model columns. The activity header spans two displayed
    // columns (code combo and designation), so the extra i++ skips the second one. That gives 13
    // labels at indices 0 to 12, one for each of the 13 columns that get a set_col_* call below
    // (0,1,2,3,5,6,7,9,11,13,14,16,18).
    int i=0;
    ui=new GroupableTableHeaderUI();
    ui.setH(1,P12.getJTable_QInv());
    ui.add_col(i++,0,1,1,"Nº");
    ui.add_col(i++,0,2,1,"Atividade de Inovação");    i++;
    ui.add_col(i++,0,1,1,"Designação");
    ui.add_col(i++,0,1,1,"<html><center>Aquisição<br>(aaaa-mm)</center></html>");
    ui.add_col(i++,0,1,1,"Investimento");
    ui.add_col(i++,0,1,1,"Elegível");
    ui.add_col(i++,0,1,1,"Classificação das Despesas");
    ui.add_col(i++,0,1,1,"Tipologia da Operação");
    ui.add_col(i++,0,1,1,"SNC");
    ui.add_col(i++,0,1,1,"Estab.");
    ui.add_col(i++,0,1,1,"Concelho");
    ui.add_col(i++,0,1,1,"NUTS II");
    P12.getJTable_QInv().getTableHeader().setUI(ui);

    // combo cols
    handler.set_col_text    ( 0, 0.06, "C");
    // Keeps the returned combo so it can be passed to CBData.Atividades.addClient, which registers
    // this table with the activity table under column "atividade".
    cboAtividades=
    handler.set_col_comboD  ( 1, 0.06, "C",CTabelas.Atividades, 0,200);

    handler.set_col_text    ( 2, 0.2, null);
    handler.set_col_text    ( 3, 0.25, null);
    handler.set_col_text    ( 5, 0.10, "C");
    handler.set_col_text    ( 6, 0.15, "R");
    handler.set_col_text    ( 7, 0.15, "R");

    // The description columns get combos from the lookup tables, not the id columns; on_update
    // maps a chosen description back into the hidden id column.
    handler.set_col_comboS  ( 9, 0.25, null,  CTabelas.TipoDesp,  1,380);
    handler.set_col_comboS  (11, 0.25, null,  CTabelas.TipoProj,  1,350);
    handler.set_col_comboS  (13, 0.25, null,  CTabelas.RubricasSNC,  1,320);

    // Estab combo over the filtered table EstabsF1; on_update for "estab" and
    // _filter_populate_estabs both change the filter on that same shared table.
    cboEstabs=
    handler.set_col_comboFD (14, 0.075, "C",CTabelas.EstabsF1,  1,200);

    handler.set_col_text    (16,0.2,null);
    handler.set_col_text    (18,0.15,null);

    // registar-se como cliente das Atividades para actualizar quando houver alteração da ordem das linhas
    CBData.Atividades.addClient(this,"atividade",cboAtividades," no Quadro de Investimentos");

    // Set again at the end, after the header, the editors and the registration as a client of
    // CBData.Atividades are all in place.
    started=true;
  }



  /////////////////////////////////////////////////////////////////////////
  // Tratar Mudanças
  /////////////////////////////////////////////////////////////////////////
  void on_update(String colname, int nRow, String v)
  {
    // Mirror pairs: lookup(1,v,0) turns a description into its code and lookup(0,v,1) turns a code
    // into its description, so an edit on either side rewrites the other. An empty value clears
    // the partner without any lookup. The ifs are not chained with else, so every test runs, but
    // each colname matches one branch at most.
    if (colname.equals("classe_d"))
    {
      String classe="";
      if (v.length()>0) classe=CTabelas.TipoDesp.lookup(1,v,0);
      setColValue("classe",nRow,classe);
    }

    if (colname.equals("classe"))
    {
      String classe_d="";
      if (v.length()>0) classe_d=CTabelas.TipoDesp.lookup(0,v,1);
      setColValue("classe_d",nRow,classe_d);
    }

    if (colname.equals("snc_d"))
    {
      String snc="";
      if (v.length()>0) snc=CTabelas.RubricasSNC.lookup(1,v,0);
      setColValue("snc",nRow,snc);
    }

    if (colname.equals("snc"))
    {
      String snc_d="";
      if (v.length()>0) snc_d=CTabelas.RubricasSNC.lookup(0,v,1);
      setColValue("snc_d",nRow,snc_d);
    }

    if (colname.equals("tipologia_d"))
    {
      String tipologia="";
      if (v.length()>0) tipologia=CTabelas.TipoProj.lookup(1,v,0);
      setColValue("tipologia",nRow,tipologia);
    }

    if (colname.equals("tipologia"))
    {
      String tipologia_d="";
      if (v.length()>0) tipologia_d=CTabelas.TipoProj.lookup(0,v,1);
      setColValue("tipologia_d",nRow,tipologia_d);
    }

    // obter o concelho do estab a partir da tabela de Estabs filtrada
    if (colname.equals("estab"))
    {
      String concelho="";
      String concelho_d="";
      if (v.length()>0)
      {
        // The filter on EstabsF1 is shared state. _filter_populate_estabs sets it to the row's
        // company code, so it is reset here to "0", the value that method uses when cboEmpresas is
        // null, before the concelho of the estab is read from column 2.
        CTabelas.EstabsF1.set_filter(3,"0");
        concelho=CTabelas.EstabsF1.lookup(0,v,2);
      }
      setColValue("concelho",nRow,concelho);
      // Cascades into the concelho branch, which fills concelho_d and then nuts_ii and nuts_ii_d;
      // so one estab edit runs on_update three levels deep, and each level reruns the totals and
      // after_update at its end.
      on_update("concelho",nRow,concelho);
    }

    if (colname.equals("concelho"))
    {
      // While XML is being read, a concelho on a row without an estab is dropped together with its
      // description and NUTS columns. The early return also skips the totals, the renumbering and
      // the repaint at the end of this method.
      if (CBData.reading_xml && v.length()>0)
      {
         String estab=getColValue("estab",nRow);
         if (estab.length()==0)
         {
           setColValue( "concelho" ,nRow,"");
           setColValue( "concelho_d" ,nRow,"");
           on_update( "nuts_ii" ,nRow,"" );
           setColValue( "nuts_ii" ,nRow,"" );
           return;
         }
      }

      String concelho_d="";
      if (v.length()>0) concelho_d=CTabelas.Concelhos.lookup(0,v,1);
      setColValue("concelho_d",nRow,concelho_d);

      if (v.length()>0)
      {
        // truque para ir buscar o campo NUTS no derivado
        int idx=CTabelas.Concelhos.getIndexFromCode(v)+1;
        // Reads column 2 of the Concelhos entry one index after the code's own index and keeps its
        // first two characters; that column value must have at least two characters or substring
        // throws. Example: a value starting with "16" gives nuts_ii "16", and the recursive call
        // fills nuts_ii_d from NUTS_II.
        String nuts=CTabelas.Concelhos.getColFromIndex(idx, 2).substring(0,2);

        // The prefix "99" is treated like no region: both NUTS columns are cleared directly,
        // without the nuts_ii branch.
        if (nuts.length()>0 && !nuts.equals("99"))
        {
          setColValue("nuts_ii",nRow,nuts);
          on_update("nuts_ii",nRow,nuts);
        }else{
          setColValue("nuts_ii",nRow,"");setColValue("nuts_ii_d",nRow,"");
        }
      }else
      {
        setColValue("nuts_ii",nRow,"");
        on_update("nuts_ii",nRow,"");
      }
    }

    if (colname.equals("empresa"))
    {
      String estab=getColValue("estab",nRow);
      // With no estab there is nothing to clear, and returning here also skips the totals, the
      // renumbering and the repaint below.
      if (estab.length()==0) return;
      if (cboEmpresas!=null)
      {
        // Clearing the estab cascades through on_update, so concelho and the NUTS columns of the
        // row are emptied too.
        setColValue("estab",nRow,"");
        on_update("estab",nRow,"");
      }
    }

    if (colname.equals("nuts_ii"))
    {
      String nuts_ii_d="";
      if (v.length()>0) nuts_ii_d=CTabelas.NUTS_II.lookup(0,v,1);
      setColValue("nuts_ii_d",nRow,nuts_ii_d);
    }

    if (colname.equals("atividade"))
    {
      String atividade_d="";
      if (v.length()>0) atividade_d=CTabelas.Atividades.lookup(0,v,1);
      setColValue("atividade_d",nRow,atividade_d);

		// Only interactive edits take the tipologia from column 2 of Atividades and cascade to
		// tipologia_d; during XML loading the tipologia read from the file is kept.
		if (!CBData.reading_xml)
		{
			String tipologia="";
			if (v.length()>0) tipologia=CTabelas.Atividades.lookup(0,v,2);
			setColValue("tipologia",nRow,tipologia);
			on_update("tipologia",nRow,tipologia);
		}
    }

	  // recalcular valores projecto sempre que houver update das despesas (exceto quando estamos a ler o XML)
	  if (!CBData.reading_xml) calc_dados_projecto();
    // Skipped while XML is read and while the page is being cleared, so client tables do not lose
    // their order references mid-load.
    if (!CBData.reading_xml && !CBData.clear_pg) after_update();

  	  // refrescar a tabela de investimentos referenciados
 	  if (colname.matches("n_ordem|design|atividade")) CTabelas.Invs.refresh();

    // Repaints after every branch, since the handler does not know which derived cells were
    // written.
    handler.j.repaint();
  }

  // verifcar se ha alguma linha com o campo estab preenchido
  boolean existem_estabs()
  {
    // Returns at the first row with an estab; an empty table gives false.
    for (int i=0; i<dados.size(); i++) if (getColValue("estab",i).length()>0) return true;
    return false;
  }

  // limpar o estab de todas as linhas
  void limpar_estabs()
  {
    // Each row goes through on_update, so concelho, concelho_d and the NUTS columns are cleared as
    // well, and the totals are recomputed once per row.
    for (int i=0; i<dados.size(); i++)
    {
      setColValue("estab",i,"");
      on_update("estab",i,"");
    }
  }


  // carregar combo de estabs filtrada na linha [row]
  void _filter_populate_estabs(SteppedComboBox cboEstabs, int row)
  {
    String empresa="";
    if (cboEmpresas!=null)
    {
      empresa=getColValue("empresa",row);
      // The company code is the text before the character that precedes the first "-". Example:
      // "123 - Name" has "-" at index 4, so the code is "123". A value must contain "-" at index 1
      // or later, or substring throws.
      if (empresa.length()>0) empresa=empresa.substring(0,empresa.indexOf("-")-1);
    }else
    {
      empresa="0";
    }

    String estabs=getColValue("estab",row);

    // não existe Empresa seleccionada
    if (empresa.length()==0)
    {
      // With no company, the combo keeps only one blank entry, so no estab can be picked.
      cboEstabs.removeAllItems();
      cboEstabs.addItem("");
    }else
    {
      // Narrows the shared EstabsF1 to the company's estabs before filling the combo from column
      // 0.
      CTabelas.EstabsF1.set_filter(3,empresa);
      CTabelas.EstabsF1._populateComboBox(cboEstabs,0);
    }

    // seleccionar o estab activo
    if (estabs.length()>0)
    {
      int n=CTabelas.EstabsF1.getIndexFromCode(estabs);
      // A code not found (n<0) leaves the selection as populated; otherwise the combo index is the
      // table index plus one.
      if (n>=0) cboEstabs.setSelectedIndex(n+1);
    }
  }


  /////////////////////////////////////////////////////////////////////////
  // Renumerar as linhas e propagar as novas ordens às tabelas clientes
  /////////////////////////////////////////////////////////////////////////
  public void after_update()
  {
    // criar uma versão local da ordem
    Map<String,String> alt=new HashMap<String,String>();

    // garantir que todas as ordens são referenciadas
    for (Map.Entry<CBTabela, TagBoxMsg> map : client.entrySet())
    {
      // First pass: every non-empty order value that any client table references is entered with
      // the new value "". A referenced number that no longer matches a row here keeps "", and the
      // last pass clears it in the client.
      CBTabela tab=map.getKey();
      String tag=map.getValue().tag;

      for (int i=0; i<tab.dados.size(); i++)
      {
        String v=tab.getColValue(tag,i);
        if (!v.equals("") && !alt.containsKey(v)) alt.put(v,"");
      }
    }

    // alterar as ordens saltando as linhas vazias e preenchendo a tabela local
    int j=1;

    // Second pass: rows that are non-empty or referenced by a client get consecutive numbers from
    // 1. Empty rows that no client references are skipped and keep their old n_ordem. Example:
    // rows 1,2,3 with row 2 empty and unreferenced, and row 3 referenced, become 1,2(unchanged),2,
    // and alt maps "3" to "2". With duplicate old numbers the later row's new number wins in alt.
    for (int i=0; i<dados.size(); i++)
    {
      String v=getColValue("n_ordem",i);

      if (alt.containsKey(v) || !isRowEmpty(i))
      {
        String w=Integer.toString(j++);
        setColValue("n_ordem",i,w);
        if (!v.equals("")) alt.put(v,w);
      }
    }

    // tabelas clientes cuja ordem está relacionada com a deste objecto
    for (Map.Entry<CBTabela, TagBoxMsg> map : client.entrySet())
    {
      // Last pass: each client cell whose number changed is rewritten and its own on_update is
      // run; a cell mapped to "" is emptied. HashMap order means clients are visited in no defined
      // order.
      CBTabela tab=map.getKey();
      String tag=map.getValue().tag;

      for (int i=0; i<tab.dados.size(); i++)
      {
        String v=tab.getColValue(tag,i);

        if (!v.equals(""))
        {
          String w="";

          if (alt.containsKey(v)) w=alt.get(v);

          if (!v.equals(w))
          {
            tab.setColValue(tag,i,w);
            tab.on_update(tag,i,w);
          }
        }
      }
    }

    handler.j.repaint();
  }



  /////////////////////////////////////////////////////////////////////////
  // Registar uma tabela cujas linhas referenciam ordens deste quadro
  /////////////////////////////////////////////////////////////////////////
  public void addClient(CBTabela tab, String tag, JComboBox cbo, String msg)
  {
    // One entry per table: registering a table again replaces its tag, combo and message.
    client.put(tab,new TagBoxMsg(tag,cbo,msg));
  }

  
  /////////////////////////////////////////////////////////////////////////
  // Remover uma tabela cliente de actualizações de ordens
  /////////////////////////////////////////////////////////////////////////
  public void removeClient(CBTabela tab)
  {
    // Afterwards, renumbering here no longer touches that table's references.
    client.remove(tab);
  }


  /////////////////////////////////////////////////////////////////////////
  // campos derivados adicionais enviados no XML
  /////////////////////////////////////////////////////////////////////////
  String on_xml(String tag, int row, String v)
  {
    // Returns extra XML elements written after the element for tag: the description columns for
    // classe, snc and tipologia, three elements for concelho, and an empty string for any tag not
    // listed.
    String s="";

    if (tag.equals("classe")) s+=_lib.xml_encode("classe_d",getColValue( "classe_d",row));
    if (tag.equals("snc")) s+=_lib.xml_encode("snc_d",getColValue( "snc_d",row));
    if (tag.equals("tipologia")) s+=_lib.xml_encode("tipologia_d",getColValue( "tipologia_d",row));
    if (tag.equals("mercado")) s+=_lib.xml_encode("mercado_d",getColValue("mercado_d",row));
    if (tag.equals("custos")) s+=_lib.xml_encode("custos_d",getColValue("custos_d",row));

    if (tag.equals("concelho")) s+=_lib.xml_encode("concelho_d",getColValue("concelho_d",row));
    if (tag.equals("concelho")) s+=_lib.xml_encode("nuts_ii",getColValue("nuts_ii",row));
    if (tag.equals("concelho")) s+=_lib.xml_encode("nuts_ii_d",getColValue("nuts_ii_d",row));

    // enviar código empresa concatenado
    if (tag.equals("empresa"))
    {
      String emp="";
      // Same split as in _filter_populate_estabs: the code before the character that precedes the
      // first "-"; an empty value sends an empty "emp".
      if (v.length()>0) emp=v.substring(0,v.indexOf("-")-1);
      s+=_lib.xml_encode("emp",emp);
    }

    return s;
  }

  /////////////////////////////////////////////////////////////////////////
  // Calcular dados do projecto em função das despesas introduzidas
  /////////////////////////////////////////////////////////////////////////
  void calc_dados_projecto()
  {
    // Writes into Finan.dados below, so nothing is recomputed until the financing table has
    // started.
    if (!CBData.Finan.started) return;

    // somar investimento e elegível (componente FSE a zero)
    double inv=_lib.round(getSum("investimento"));
    // The FSE parts here and below are fixed at 0, so every figure written equals the plain
    // rounded sum of the QInv rows.
    double c_fse=0;

    // The total goes both into the global CBData.investimento and into the "investimento" field of
    // DadosProjecto.
    CBData.investimento=_lib.to_string(inv+c_fse);
    CBData.DadosProjecto.getByName("investimento").setStringValue(_lib.to_string(inv+c_fse));

    double eleg=_lib.round(getSum("elegivel"));
    CBData.elegivel=_lib.to_string(eleg+c_fse);
    CBData.DadosProjecto.getByName("elegivel").setStringValue(Double.toString(eleg+c_fse));

    // actualizar o elegível apresentado
    if (CBData.CaracConjuntos.started) CBData.CaracConjuntos.getByName("elegivel_apres").setStringValue(Double.toString(eleg));

    // actualizar as linhas de Investimento e Elegível do Quadro de Financiamento a partir da calendarizacao do QInv
    String ano_cand=CBData.Params.getByName("ano_cand").getStringValue();
    // The per-year split only runs once the candidature year is set; Integer.parseInt throws if it
    // is not a plain integer.
    if (ano_cand.length()>0)
    {
      // linhas do Quadro de Financiamento que correspondem a Investimento e Elegíveis
      int row_inv=CBData.Finan.h(18);
      int row_eleg=CBData.Finan.h(19);
      int ano=Integer.parseInt(ano_cand);

      // ano anterior ao da candidatura
      if (CBData.Finan.cols[2].visible)
      {
        double fse_1=0;
        String inv_1=_lib.to_string(_lib.round(getSum("investimento",Integer.toString(ano-1))+fse_1));
        CBData.Finan.dados.elementAt(row_inv)[2]=inv_1;
        String eleg_1=_lib.to_string(_lib.round(getSum("elegivel",Integer.toString(ano-1))+fse_1));
        CBData.Finan.dados.elementAt(row_eleg)[2]=eleg_1;
      }

      // ano da candidatura
      double fse0=0;
      String inv0=_lib.to_string(_lib.round(getSum("investimento",Integer.toString(ano))+fse0));
      CBData.Finan.dados.elementAt(row_inv)[3]=inv0;
      String eleg0=_lib.to_string(_lib.round(getSum("elegivel",Integer.toString(ano))+fse0));
      CBData.Finan.dados.elementAt(row_eleg)[3]=eleg0;

      // anos seguintes
      double fse1=0;
      String inv1=_lib.to_string(_lib.round(getSum("investimento",Integer.toString(ano+1))+fse1));
      CBData.Finan.dados.elementAt(row_inv)[4]=inv1;
      String eleg1=_lib.to_string(_lib.round(getSum("elegivel",Integer.toString(ano+1))+fse1));
      CBData.Finan.dados.elementAt(row_eleg)[4]=eleg1;

      double fse2=0;
      String inv2=_lib.to_string(_lib.round(getSum("investimento",Integer.toString(ano+2))+fse2));
      CBData.Finan.dados.elementAt(row_inv)[5]=inv2;
      String eleg2=_lib.to_string(_lib.round(getSum("elegivel",Integer.toString(ano+2))+fse2));
      CBData.Finan.dados.elementAt(row_eleg)[5]=eleg2;

      double fse3=0;
      String inv3=_lib.to_string(_lib.round(getSum("investimento",Integer.toString(ano+3))+fse3));
      CBData.Finan.dados.elementAt(row_inv)[6]=inv3;
      String eleg3=_lib.to_string(_lib.round(getSum("elegivel",Integer.toString(ano+3))+fse3));
      CBData.Finan.dados.elementAt(row_eleg)[6]=eleg3;

      String inv4=_lib.to_string(_lib.round(getSum("investimento",Integer.toString(ano+4))));
      CBData.Finan.dados.elementAt(row_inv)[7]=inv4;
      String eleg4=_lib.to_string(_lib.round(getSum("elegivel",Integer.toString(ano+4))));
      CBData.Finan.dados.elementAt(row_eleg)[7]=eleg4;

      String inv5=_lib.to_string(_lib.round(getSum("investimento",Integer.toString(ano+5))));
      CBData.Finan.dados.elementAt(row_inv)[8]=inv5;
      String eleg5=_lib.to_string(_lib.round(getSum("elegivel",Integer.toString(ano+5))));
      CBData.Finan.dados.elementAt(row_eleg)[8]=eleg5;

      String inv6=_lib.to_string(_lib.round(getSum("investimento",Integer.toString(ano+6))));
      CBData.Finan.dados.elementAt(row_inv)[9]=inv6;
      String eleg6=_lib.to_string(_lib.round(getSum("elegivel",Integer.toString(ano+6))));
      CBData.Finan.dados.elementAt(row_eleg)[9]=eleg6;

      // forçar a propagação dos valores para o Footer
      CBData.Finan.on_update("val_p1",row_inv,"");
      CBData.Finan.on_update("val_p1",row_eleg,"");

      // calcular por regiões
      calc_regioes();
    }
  }

  // calcular a percentagem de investimento por regiões
  void calc_regioes()
  {
    // Sums investimento per row code: tipologia "11" adds to internac, and nuts_ii "11", "16",
    // "17", "18" and "15" add to nute_norte, nute_centro, nute_lisboa, nute_alentejo and
    // nute_algarve. Rows with other codes count only in the grand total.
    double inv=_lib.round(getSum("investimento"));
    double inv_fse=0;
    double internac=0,nute_norte=0,nute_centro=0,nute_lisboa=0,nute_alentejo=0,nute_algarve=0;

    for (int i=0; i<dados.size(); i++)
    {
      if (getColValue("tipologia",i).equals("11"))
       internac+=_lib.to_double(getColValue("investimento",i));
      if (getColValue("nuts_ii",i).equals("11"))
       nute_norte+=_lib.to_double(getColValue("investimento",i));
      if (getColValue("nuts_ii",i).equals("16"))
       nute_centro+=_lib.to_double(getColValue("investimento",i));
      if (getColValue("nuts_ii",i).equals("17"))
       nute_lisboa+=_lib.to_double(getColValue("investimento",i));
      if (getColValue("nuts_ii",i).equals("18"))
       nute_alentejo+=_lib.to_double(getColValue("investimento",i));
      if (getColValue("nuts_ii",i).equals("15"))
       nute_algarve+=_lib.to_double(getColValue("investimento",i));
    }

    double nute_norte_fse=0;
    double nute_centro_fse=0;
    double nute_lisboa_fse=0;
    double nute_alentejo_fse=0;
    double nute_algarve_fse=0;

    // perc_internac is not rounded, unlike the region shares below.
    double perc_internac=internac/inv*100;
    CBData.perc_internac=_lib.to_string(perc_internac);

    // Shares are rounded percentages, and a share of 0 is stored as "". Example: total 1000 with
    // 250 under "16" gives centro 25; all other regions empty.
    double norte=_lib.round(nute_norte/(inv+inv_fse)*100);
    CBData.nuts_ii_norte=(norte!=0 ? _lib.to_string(norte) : "");
    double centro=_lib.round(nute_centro/(inv+inv_fse)*100);
    CBData.nuts_ii_centro=(centro!=0 ? _lib.to_string(centro) : "");
    double lisboa=_lib.round(nute_lisboa/(inv+inv_fse)*100);
    CBData.nuts_ii_lisboa=(lisboa!=0 ? _lib.to_string(lisboa) : "");
    double alentejo=_lib.round(nute_alentejo/(inv+inv_fse)*100);
    CBData.nuts_ii_alentejo=(alentejo!=0 ? _lib.to_string(alentejo) : "");
    double algarve=_lib.round(nute_algarve/(inv+inv_fse)*100);
    CBData.nuts_ii_algarve=(algarve!=0 ? _lib.to_string(algarve) : "");    

    // Joins a code for each region with investment, in fixed order, and drops the trailing ";".
    // Example: norte and algarve present gives "05;09".
    String PO=""; 
    if (nute_norte>0) PO+= "05;";
    if (nute_centro>0) PO+= "06;";
    if (nute_lisboa>0) PO+= "07;";
    if (nute_alentejo>0) PO+= "08;";
    if (nute_algarve>0) PO+= "09;";
    if (PO.length()>0) PO= PO.substring(0,PO.length()-1);
    // actualizar combo "aut_gestao" e respectivos campos NUTS II
    CBData.Params.getByName("aut_gestao").setStringValue(PO);
    CBData.Params.getByName("norte").setStringValue(CBData.nuts_ii_norte);
    CBData.Params.getByName("centro").setStringValue(CBData.nuts_ii_centro);
    CBData.Params.getByName("lisboa").setStringValue(CBData.nuts_ii_lisboa);
    CBData.Params.getByName("alentejo").setStringValue(CBData.nuts_ii_alentejo);
    CBData.Params.getByName("algarve").setStringValue(CBData.nuts_ii_algarve);       
    
  }

  /////////////////////////////////////////////////////////////////////////
  // Checkar o Quadro de Investimentos
  /////////////////////////////////////////////////////////////////////////
  CHValid_Grp validar(CHValid_Grp err_list)
  {
    // forçar o último input a entrar na tabela
    handler.stop_editing();

    // A null list starts a new group; a given list gets these messages added to it.
    if (err_list==null) err_list=new CHValid_Grp(this,"Quadro de Investimentos");

    // An empty table is reported, and the loop below then adds nothing, since dados has no rows.
    if (this.isEmpty()) err_list.add_msg(new CHValid_Msg("q_invest","Lista vazia"));

    boolean  excepcoes=false,quadros_tecn=false, custos_pessoal=false;

    CParseConfig.hconfig.get("aviso").split("_");
  
    // Dates are expected as "yyyy-mm-dd"; the checks below use only their first seven characters
    // (year-month).
    String data_i=CBData.DadosProjecto.getByName("dt_inicio").v;
    String data_f=CBData.DadosProjecto.getByName("dt_fim").v;
    String ano_i=(data_i.length() > 0) ? data_i.substring(0, 4) : "";
    String ano_f=(data_f.length() > 0) ? data_f.substring(0, 4) : "";

    // Only "1" (inside) and "0" (outside) turn a density check on; any other configured value
    // leaves both flags false and skips the density rules.
    boolean dentro_bd=baixa_densidade.equals("1");
    boolean fora_bd=baixa_densidade.equals("0");
 
    estabs_bd_ok(dentro_bd,fora_bd);

    // territórios de baixa densidade
    String territorios_bd="1601.*|1603.*|1604.*|1605.*|1606.*|1610.*|0310.*|0313.*|0304.*|0307.*|1705.*|0309.*|0311.*|0104.*|1702.*|1703.*|1706.*|1709.*|1712.*|1713.*|1302.*|0305.*|1804.*|1813.*|1701.*|1801.*|0403.*|0404.*|1805.*|1704.*|1807.*|1707.*|1812.*|1708.*|1710.*|1711.*|1815.*|1818.*|1819.*|1820.*|0409.*|0914.*|1714.*|0401.*|0402.*|0405.*|0406.*|0407.*|0408.*|0410.*|0411.*|0412.*|0117.*|0601.*|0606.*|0607.*|0609.*|1808.*|0611.*|0612.*|0613.*|0614.*|0615.*|0616.*|0617.*|1002.*|1003.*|1007.*|1008.*|1013.*|0901.*|1802.*|1803.*|1806.*|1809.*|1810.*|1811.*|1814.*|1816.*|1817.*|1821.*|1822.*|1824.*|0502.*|0505.*|0506.*|0507.*|0508.*|0511.*|1401.*|1408.*|1411.*|1413.*|1417.*|0509.*|0510.*|1420.*|0902.*|0501.*|0903.*|0503.*|0904.*|0905.*|0504.*|0906.*|0907.*|0908.*|0909.*|0910.*|0911.*|0912.*|0913.*|1501.*|1505.*|0211.*|1509.*|0201.*|0202.*|0203.*|0204.*|0205.*|0206.*|0207.*|0208.*|0209.*|0210.*|0212.*|0213.*|0214.*|1407.*|1409.*|1201.*|1202.*|1203.*|1204.*|1205.*|1206.*|1207.*|1208.*|1209.*|1210.*|1211.*|1212.*|1213.*|1214.*|1215.*|0701.*|0702.*|0703.*|0704.*|0705.*|0706.*|0707.*|0708.*|0709.*|0710.*|0711.*|0712.*|0713.*|0714.*|0802.*|0803.*|0804.*|0809.*|0815.*|160209|160221|160223|160701|160753|160754|160755|160707|160709|160756|160757|160713|160717|160724|160727|160728|160729|160759|160760|160734|160746|160802|160805|160818|160819|160920|030120|030112|030126|030129|030877|011901|011905|130103|130107|130134|130118|130128|130129|130141|130143|130146|130139|010606|130740|010123|010127|060407|101501|101610|182305|182307|182310|182322|182329|182335|142105|142119|142121|142122|141808|141814|141817|141818|141820|141631|080802|080803|080807|080812|081306|081401|081404";

    // Running totals for the density rules, rounded on every addition.
    double inv_dentro_bd=0;
    double inv_fora_bd=0;
    double eleg_dentro_bd=0;
    double eleg_fora_bd=0;

    // verificar as linhas
    for (int i=0; i<dados.size(); i++)
    {
      // The mask has 19 characters, as many as the columns; isIncompletAll checks row i against it
      // and returns the incomplete fields found.
      StringBuffer mask=new StringBuffer("RRRR-RRR-R-R-RR----");

      TabError[] e=isIncompletAll(i,mask.toString());
      for (int ii=0; (e!=null && ii<e.length); ii++)
        err_list.add_msg(new CHValid_Msg("incomplet",
          e[ii].msg("Linha %L incompleta: %T - %o")));

      String calend=getColValue("calendario",i);
      String classe=getColValue("classe",i);

      // Date rules run only when the start date has all 10 characters and the row's calendario has
      // the 7 of "aaaa-mm". The plain string compareTo then orders year-month values correctly,
      // because both are zero-padded.
      if(data_i.length() ==10)
      {
          String dt_qi =data_i;
          if(calend.length() ==7){
              dt_qi =calend;
              // Class 910 is exempt from the start-date rule; instead the check just below
              // requires it to fall before the current month, and the current month itself fails
              // (>=0).
              if(dt_qi.compareTo(data_i.substring(0,7))<0  && classe.length()>0 && !classe.equals("910"))
              {
                  err_list.add_msg(
                    new CHValid_Msg(
                    "dt_inicio",
                    "Linha "+(i+1)+": Calendarização Ano-Mês anterior à Data de Início do Projeto"
                    ));
              }

              // despesas 910 têm de ser anteriores à data da candidatura
              String    dt_today=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
              if(dt_qi.compareTo(dt_today.substring(0,7))>=0  && classe.equals("910"))
              {
                      err_list.add_msg(
                      new CHValid_Msg(
                      "dt_inicio",
                      "Linha "+(i+1)+": Calendarização Ano-Mês tem de ser anterior à data da Candidatura"
                      ));
              }

              // A calendario after the end date's year-month is an error; the same month is
              // accepted.
              if(data_f.length() >0 && data_f.substring(0,7).compareTo(calend)<0)
              {
                  err_list.add_msg(
                    new CHValid_Msg(
                    "calendario",
                    "Linha "+(i+1)+": Calendarização Ano-Mês posterior à Data de Fim do Projeto ("+data_f+")"
                    ));
              }

              // limite de elegibilidade definido na configuração
              if(CParseConfig.hconfig.get("limite_eleg")!=null &&
                  CParseConfig.hconfig.get("limite_eleg").length() >0 &&
                  CParseConfig.hconfig.get("limite_eleg").substring(0,7).compareTo(calend)<0)
              {
                      err_list.add_msg(
                      new CHValid_Msg(
                      "calendario",
                      'W',
                      "Linha "+(i+1)+": Calendarização Ano-Mês posterior a "+CParseConfig.hconfig.get("limite_eleg")
                      ));
              }
          }
      }

      // Both values are read through CBData.QInv's dados and column index, not through getColValue
      // on this object.
      double inv=_lib.to_double(CBData.QInv.dados.elementAt(i)[CBData.QInv.getColIndex("investimento")]);
      double eleg=_lib.to_double(CBData.QInv.dados.elementAt(i)[CBData.QInv.getColIndex("elegivel")]);

      // Eleg>Invest
      if ( _lib.round(eleg)>_lib.round(inv))
        err_list.add_msg(
          new CHValid_Msg(
            "elegivel",
            "Linha "+(i+1)+": o Elegível não pode ser superior ao Investimento"
          ));

      // Rubrica ... com Elegíveis > 0
      if (eleg>0 && classe.matches("910|999"))
        err_list.add_msg(
          new CHValid_Msg(
            "calendario",
            "Linha "+(i+1)+": despesa classificada como '"+CTabelas.TipoDesp.getDesign(classe)+"' com valor Elegível > 0"
          ));

	  // se for turismo e classe for 411 (aviso)
	  if (_lib.to_double(CBData.turismo)>50 && classe.equals("411"))
        err_list.add_msg(
          new CHValid_Msg(
            "qtecnicos",
            'W',
            "Linha "+(i+1)+": A classificação de investimentos em “"+
		    CTabelas.TipoDesp.getDesign("411")+
			"” está associada a investimentos na área do setor da indústria."+
			"Tratando-se de investimentos associados ao setor do turismo a classificação deverá ser “"+
			CTabelas.TipoDesp.getDesign("412")+"”"
          ));

	  // se for não turismo e classe for 412 (aviso)
	  if (_lib.to_double(CBData.turismo)<=50 && classe.equals("412"))
        err_list.add_msg(
          new CHValid_Msg(
            "qtecnicos",
            'W',
            "Linha "+(i+1)+": A classificação de investimentos em “"+
		    CTabelas.TipoDesp.getDesign("412")+
			"” está associada a investimentos na área do setor do turismo."+
			"Tratando-se de investimentos associados ao setor da indústria a classificação deverá ser “"+
			CTabelas.TipoDesp.getDesign("411")+"”"
          ));

      // a tipologia da linha tem de estar selecionada nos Dados do Projeto
      String tip=getColValue("tipologia",i);
      // Only the first Tipologia row with the same code decides, because of the break; an unknown
      // code leaves tip_selected false and is reported, while an empty tipologia is accepted here.
      boolean tip_selected=false;
      if (!tip.equals(""))
      {
        for (int ii=0; ii<CBData.Tipologia.dados.size(); ii++)
        {
          if (tip.equals(CBData.Tipologia.getColValue("tipologia",ii)))
          {
            if (CBData.Tipologia.getColValue("select",ii).equals("S")) tip_selected=true;
            break;
          }
        }
      }else tip_selected=true;

      if (!tip_selected)
        err_list.add_msg(
          new CHValid_Msg(
            "tipologia",
            "Linha "+(i+1)+": Tipologia de Operação não selecionada na página de Dados do Projeto"
          ));

      // investimentos dentro e fora territórios de baixa densidade
        String estab=getColValue("estab",i);
        // Rows count only with a density flag set, an estab and a rounded investment above 0. The
        // freguesia from column 4 of EstabsF1 must match territorios_bd in full (String.matches).
        // So an entry ending in ".*" accepts any code with that four-character prefix, and a
        // six-character entry accepts only that exact code.
        if ((dentro_bd || fora_bd) && estab.length()>0 && _lib.round(inv)>0)
        {
          // freguesia do estab: fora do conjunto --> fora de baixa densidade
          String freguesia=CTabelas.EstabsF1.lookup(0,estab,4);

          if (freguesia.matches(territorios_bd)) inv_dentro_bd=_lib.round(inv_dentro_bd+inv);
          if (freguesia.matches(territorios_bd)) eleg_dentro_bd=_lib.round(eleg_dentro_bd+eleg);
          if (!freguesia.matches(territorios_bd)) inv_fora_bd=_lib.round(inv_fora_bd+inv);
          if (!freguesia.matches(territorios_bd)) eleg_fora_bd=_lib.round(eleg_fora_bd+eleg);
        }


      // Não pode apresentar investimentos no estrangeiro
      if (getColValue("concelho",i).equals("9999"))
        err_list.add_msg(
          new CHValid_Msg(
            "concelho",
            "Linha "+(i+1)+": Não pode apresentar investimentos no Estrangeiro"
          ));


      // rubricas 315/401: contratação de pessoal; 405: custos com pessoal
      if (getColValue("classe",i).equals("315") || getColValue("classe",i).equals("401")) quadros_tecn=true;
      // Rows of class 315 or 401 set quadros_tecn, rows of class 405 set custos_pessoal, and a
      // checked excepcao sets excepcoes; the rules after the loop read these flags.
      if (getColValue("classe",i).equals("405")) custos_pessoal=true;
      if (getColValue("excepcao",i).equals("S")) excepcoes=true;
    }

    // resumir os investimentos localizados fora dos territórios de baixa densidade
    if (dentro_bd && eleg_dentro_bd<eleg_fora_bd)
    {
      if (inv_dentro_bd==0) err_list.add_msg(new CHValid_Msg("classe","Investimentos localizados fora dos territórios de baixa densidade"));
      else err_list.add_msg(new CHValid_Msg("classe",'W',
        "Os investimentos localizados fora dos territórios de baixa densidade devem ser minoritários"));
    }

    // resumir os investimentos localizados dentro dos territórios de baixa densidade
    if (fora_bd && eleg_dentro_bd>eleg_fora_bd)
    {
      // Mirror of the rule above for an aviso outside low density: an error with no investment
      // outside at all, otherwise a warning.
      if (inv_fora_bd==0) err_list.add_msg(new CHValid_Msg("classe","Investimentos localizados em territórios de baixa densidade"));
      else err_list.add_msg(new CHValid_Msg("classe",'W',
        "Os investimentos localizados em territórios de baixa densidade devem ser minoritários"));
    }

    // When the personnel table has started and has rows, at least one row here must be class 315
    // or 401.
    if (!quadros_tecn && CBData.QuadrosTecn.started && !CBData.QuadrosTecn.isEmpty())
     err_list.add_msg(new CHValid_Msg("classe", "Obrigatório incluir despesas com contratação de pessoal"));

    // Same requirement for the joint personnel table, met only by a class 405 row.
    if (!custos_pessoal && CBData.QuadrosTecn_Conj.started && !CBData.QuadrosTecn_Conj.isEmpty())
     err_list.add_msg(new CHValid_Msg("classe", "Obrigatório incluir custos com pessoal"));

    String aviso_n_deve_lx_alg="Nos termos do Aviso de Abertura, para os projetos com investimentos localizados nas regiões de Lisboa e do Algarve, a empresa deverá apresentar uma candidatura autónoma para os investimentos localizados em cada uma dessas regiões.";
    String aviso_n_deve_alg="Nos projetos com investimentos localizados na região do Algarve o promotor deve apresentar candidatura autónoma para os investimentos localizados nessa região.";
    String aviso_n_pode_lisboa="Nos termos do Aviso de Abertura, o projeto não deverá incluir investimentos localizados na região NUTS II Lisboa.";

    // percentagens NUTS II
    if (CParseConfig.hconfig.get("nuts_invest").equals("n_deve_lx_alg") &&
       (((_lib.to_double(CBData.nuts_ii_lisboa)>0) && (_lib.to_double(CBData.nuts_ii_lisboa)!=100)) ||
        ((_lib.to_double(CBData.nuts_ii_algarve)>0) && (_lib.to_double(CBData.nuts_ii_algarve)!=100)) ))
     err_list.add_msg(new CHValid_Msg("concelho",aviso_n_deve_lx_alg));

    // Only a warning, and only for a partial Algarve share.
    if (CParseConfig.hconfig.get("nuts_invest").equals("n_deve_alg") &&
        (_lib.to_double(CBData.nuts_ii_algarve)>0) && (_lib.to_double(CBData.nuts_ii_algarve)!=100))
     err_list.add_msg(new CHValid_Msg("concelho",'W',
                      aviso_n_deve_alg));

    // Any Lisbon share above 0, including 100, gives this warning.
    if (CParseConfig.hconfig.get("nuts_invest").equals("n_pode_lisboa") &&
        (_lib.to_double(CBData.nuts_ii_lisboa)>0))
     err_list.add_msg(new CHValid_Msg("concelho",'W',
                      aviso_n_pode_lisboa));

   if(excepcoes)
    {
     // The article number comes from artigo_excepcao in the configuration.
     String aviso_excepcoes="É necessário fazer upload da documentação, na página \"Documentação a Apresentar\" que comprove as exceções de acordo com o estipulado na alínea a) do n.º 1 do art.º "+
    		                CParseConfig.hconfig.get("artigo_excepcao")+"º do RECI" ;		                
    	err_list.add_msg(new CHValid_Msg("excepcao",'W',
                         aviso_excepcoes));    	
    	
    }

    return err_list;
  }

   /**
   * Lista dos estabs (separados por '|') dentro ou fora dos territórios de baixa densidade
   */
  String estabs_bd_ok(boolean dentro, boolean fora)
  {
    // With neither flag the result is ""; with both flags every estab that has a freguesia appears
    // once, because exactly one of the two tests below holds.
    if (!dentro && !fora) return "";

    // Same pattern as the one in validar; editing one copy leaves the other unchanged.
    String territorios_bd="1601.*|1603.*|1604.*|1605.*|1606.*|1610.*|0310.*|0313.*|0304.*|0307.*|1705.*|0309.*|0311.*|0104.*|1702.*|1703.*|1706.*|1709.*|1712.*|1713.*|1302.*|0305.*|1804.*|1813.*|1701.*|1801.*|0403.*|0404.*|1805.*|1704.*|1807.*|1707.*|1812.*|1708.*|1710.*|1711.*|1815.*|1818.*|1819.*|1820.*|0409.*|0914.*|1714.*|0401.*|0402.*|0405.*|0406.*|0407.*|0408.*|0410.*|0411.*|0412.*|0117.*|0601.*|0606.*|0607.*|0609.*|1808.*|0611.*|0612.*|0613.*|0614.*|0615.*|0616.*|0617.*|1002.*|1003.*|1007.*|1008.*|1013.*|0901.*|1802.*|1803.*|1806.*|1809.*|1810.*|1811.*|1814.*|1816.*|1817.*|1821.*|1822.*|1824.*|0502.*|0505.*|0506.*|0507.*|0508.*|0511.*|1401.*|1408.*|1411.*|1413.*|1417.*|0509.*|0510.*|1420.*|0902.*|0501.*|0903.*|0503.*|0904.*|0905.*|0504.*|0906.*|0907.*|0908.*|0909.*|0910.*|0911.*|0912.*|0913.*|1501.*|1505.*|0211.*|1509.*|0201.*|0202.*|0203.*|0204.*|0205.*|0206.*|0207.*|0208.*|0209.*|0210.*|0212.*|0213.*|0214.*|1407.*|1409.*|1201.*|1202.*|1203.*|1204.*|1205.*|1206.*|1207.*|1208.*|1209.*|1210.*|1211.*|1212.*|1213.*|1214.*|1215.*|0701.*|0702.*|0703.*|0704.*|0705.*|0706.*|0707.*|0708.*|0709.*|0710.*|0711.*|0712.*|0713.*|0714.*|0802.*|0803.*|0804.*|0809.*|0815.*|160209|160221|160223|160701|160753|160754|160755|160707|160709|160756|160757|160713|160717|160724|160727|160728|160729|160759|160760|160734|160746|160802|160805|160818|160819|160920|030120|030112|030126|030129|030877|011901|011905|130103|130107|130134|130118|130128|130129|130141|130143|130146|130139|010606|130740|010123|010127|060407|101501|101610|182305|182307|182310|182322|182329|182335|142105|142119|142121|142122|141808|141814|141817|141818|141820|141631|080802|080803|080807|080812|081306|081401|081404";
    String estabs_ok="";

    // juntar os estabelecimentos conforme a freguesia esteja (ou não) nas áreas definidas em 'territorios_bd'
    for (int i=0; i<CBData.PromLocal.dados.size(); i++)
    {
      String freguesia=CBData.PromLocal.getColValue("freguesia",i);
      // Locations without a freguesia are left out of both lists.
      if (freguesia.length()==0) continue;

      String estab=CBData.PromLocal.getColValue("n_estab",i);

      if (dentro && freguesia.matches(territorios_bd)) estabs_ok+=estab+"|";
      if (fora && !freguesia.matches(territorios_bd)) estabs_ok+=estab+"|";
    }

    // Drops the trailing "|". Example: estabs "1" and "3" inside, with dentro set, give "1|3".
    if (estabs_ok.length()>0) return estabs_ok.substring(0,estabs_ok.length()-1);
    return "";

  }

  /**
   * Concelho e freguesia dum estabelecimento
   */
  String estab_conc_freg(String estab)
  {
    // The first PromLocal row with that estab number wins; the result starts with a space, as "
    // [concelho | freguesia]", or is " ?" when no row matches.
    for (int i=0; i<CBData.PromLocal.dados.size(); i++)
    {
      if (estab.equals(CBData.PromLocal.getColValue("n_estab",i)))
      {
        String freguesia_d=CBData.PromLocal.getColValue("freguesia_d",i);
        String concelho_d=CBData.PromLocal.getColValue("concelho_d",i);
        return " ["+concelho_d+" | "+freguesia_d+"]";
      }
    }
    return " ?";
  }

  // forçar a adição de linhas aos documentos relacionados com estes investimentos
  void preenche_construcao_edificios()
  {
    Vector<Frame_QInvDetalhe.CConstrEdificios> tab_const_edif=new Vector<Frame_QInvDetalhe.CConstrEdificios>();
    int i,j;

    for (i=0; i<dados.size(); i++)
    {
       // Classes 411 and 412 get a building row each, in QInv order.
       if (getColValue("classe",i).matches("411|412"))
       {
          int n_ordem=_lib.to_int(getColValue("n_ordem",i));
          String design=getColValue("design",i);
          String classe=getColValue("classe",i);
          double investimento=_lib.to_double(getColValue("investimento",i));
          tab_const_edif.add(PgDetalhe.new CConstrEdificios(n_ordem,design,classe,investimento));
       }
    }

    // verificar se existem linhas previamente preenchidas em função do número de ordem
    // (integridade referencial horizontal)
    for (i=0; i<tab_const_edif.size(); i++)
    for (j=0; j<CBData.ConstrEdificios.dados.size(); j++)
      if (CBData.ConstrEdificios.getColValue("n_ordem",j).equals(Integer.toString(tab_const_edif.get(i).n_ordem)) &&
          CBData.ConstrEdificios.getColValue("design",j).equals(tab_const_edif.get(i).design) &&
          CBData.ConstrEdificios.getColValue("classe",j).equals(tab_const_edif.get(i).classe))
      {
        // reaproveitar os valores já preenchidos
        tab_const_edif.get(i).tipo_area=CBData.ConstrEdificios.getColValue("tipo_area",j);
        tab_const_edif.get(i).area=CBData.ConstrEdificios.getColValue("area",j);
      }

    // limpar e recriar
    CBData.ConstrEdificios.Clear();

    for (i=0; i<tab_const_edif.size(); i++)
    {
      CBData.ConstrEdificios.ins_row_at(i);

      CBData.ConstrEdificios.setColValue( "n_ordem",i,String.valueOf(tab_const_edif.get(i).n_ordem));
      CBData.ConstrEdificios.setColValue( "design",i,String.valueOf(tab_const_edif.get(i).design));
      // An investment of 0 is written as an empty cell.
      CBData.ConstrEdificios.setColValue( "investimento",i,tab_const_edif.get(i).investimento!=0 ? String.valueOf(tab_const_edif.get(i).investimento) : "");
      CBData.ConstrEdificios.setColValue( "classe",i,String.valueOf(tab_const_edif.get(i).classe));
      CBData.ConstrEdificios.setColValue( "classe_d",i,CTabelas.TipoDesp.lookup(0,String.valueOf(tab_const_edif.get(i).classe),1));
      CBData.ConstrEdificios.setColValue( "tipo_area",i,String.valueOf(tab_const_edif.get(i).tipo_area));
      // on_update is run on the detail table so it can derive whatever depends on tipo_area.
      CBData.ConstrEdificios.on_update("tipo_area",i,String.valueOf(tab_const_edif.get(i).tipo_area));
      // área gravada em formato valor
      if (tab_const_edif.get(i).area!=null && tab_const_edif.get(i).area.length()>0)
      {
        // A reused area is normalised through to_double before being stored; a null or empty one
        // leaves the cell blank.
        CBData.ConstrEdificios.setColValue("area",i,String.valueOf(_lib.to_double(tab_const_edif.get(i).area)));
      }else CBData.ConstrEdificios.setColValue( "area",i,"");
      // on_update gets the area as carried over, not the normalised value written just above.
      CBData.ConstrEdificios.on_update( "area",i,String.valueOf(tab_const_edif.get(i).area));
    }

    // revalidate is needed as well as repaint, since the number of rows changed.
    CBData.ConstrEdificios.handler.j.revalidate();
    CBData.ConstrEdificios.handler.j.repaint();

  }

  // forçar a adição de linhas aos documentos relacionados com estes investimentos
  void preenche_transf_tecnologia()
  {
    Vector<Frame_QInvDetalhe.CTransfTecnologia> tab_trf_tecn=new Vector<Frame_QInvDetalhe.CTransfTecnologia>();
    int i,j;

    for (i=0; i<dados.size(); i++)
    {
       // Classes 210 and 220 get a technology-transfer row each.
       if (getColValue("classe",i).matches("210|220"))
       {
          int n_ordem=_lib.to_int(getColValue("n_ordem",i));
          String design=getColValue("design",i);
          String classe=getColValue("classe",i);
          double investimento=_lib.to_double(getColValue("investimento",i));
          tab_trf_tecn.add(PgDetalhe.new CTransfTecnologia(n_ordem,design,classe,investimento));
       }
    }

    // verificar se existem linhas previamente preenchidas em função do número de ordem
    // (integridade referencial horizontal)
    for (i=0; i<tab_trf_tecn.size(); i++)
    for (j=0; j<CBData.TransfTecnologia.dados.size(); j++)
      if (CBData.TransfTecnologia.getColValue("n_ordem",j).equals(Integer.toString(tab_trf_tecn.get(i).n_ordem)) &&
          CBData.TransfTecnologia.getColValue("design",j).equals(tab_trf_tecn.get(i).design) &&
          CBData.TransfTecnologia.getColValue("classe",j).equals(tab_trf_tecn.get(i).classe))
      {
        // reaproveitar os valores já preenchidos
        tab_trf_tecn.get(i).design_tecn=CBData.TransfTecnologia.getColValue("design_tecn",j);
        tab_trf_tecn.get(i).fornecedor=CBData.TransfTecnologia.getColValue("fornecedor",j);
        tab_trf_tecn.get(i).justif_val=CBData.TransfTecnologia.getColValue("justif_val",j);
        tab_trf_tecn.get(i).milestones=CBData.TransfTecnologia.getColValue("milestones",j);
        tab_trf_tecn.get(i).prop_ind=CBData.TransfTecnologia.getColValue("prop_ind",j);
        tab_trf_tecn.get(i).duracao=CBData.TransfTecnologia.getColValue("duracao",j);
        tab_trf_tecn.get(i).ambito_geo=CBData.TransfTecnologia.getColValue("ambito_geo",j);
        tab_trf_tecn.get(i).fundam=CBData.TransfTecnologia.getColValue("fundam",j);
        tab_trf_tecn.get(i).obs=CBData.TransfTecnologia.getColValue("obs",j);
      }

    // limpar e recriar
    CBData.TransfTecnologia.Clear();

    for (i=0; i<tab_trf_tecn.size(); i++)
    {
      CBData.TransfTecnologia.ins_row_at(i);

      CBData.TransfTecnologia.setColValue( "n_ordem",i,String.valueOf(tab_trf_tecn.get(i).n_ordem));
      CBData.TransfTecnologia.setColValue( "design",i,String.valueOf(tab_trf_tecn.get(i).design));
      CBData.TransfTecnologia.setColValue( "investimento",i,tab_trf_tecn.get(i).investimento!=0 ? String.valueOf(tab_trf_tecn.get(i).investimento) : "");
      CBData.TransfTecnologia.setColValue( "classe",i,String.valueOf(tab_trf_tecn.get(i).classe));
      CBData.TransfTecnologia.setColValue( "classe_d",i,CTabelas.TipoDesp.lookup(0,String.valueOf(tab_trf_tecn.get(i).classe),1));
      CBData.TransfTecnologia.setColValue( "design_tecn",i,tab_trf_tecn.get(i).design_tecn);
      CBData.TransfTecnologia.setColValue( "fornecedor",i,tab_trf_tecn.get(i).fornecedor);
      CBData.TransfTecnologia.setColValue( "justif_val",i,String.valueOf(tab_trf_tecn.get(i).justif_val));
      CBData.TransfTecnologia.setColValue( "milestones",i,String.valueOf(tab_trf_tecn.get(i).milestones));
      CBData.TransfTecnologia.setColValue( "prop_ind",i,String.valueOf(tab_trf_tecn.get(i).prop_ind));
      CBData.TransfTecnologia.setColValue( "duracao",i,String.valueOf(tab_trf_tecn.get(i).duracao));
      CBData.TransfTecnologia.setColValue( "ambito_geo",i,String.valueOf(tab_trf_tecn.get(i).ambito_geo));
      CBData.TransfTecnologia.setColValue( "fundam",i,String.valueOf(tab_trf_tecn.get(i).fundam));
      CBData.TransfTecnologia.setColValue( "obs",i,String.valueOf(tab_trf_tecn.get(i).obs));
    }

    CBData.TransfTecnologia.handler.j.revalidate();
    CBData.TransfTecnologia.handler.j.repaint();

  }

  // forçar a adição de linhas aos documentos relacionados com estes investimentos
  void preenche_estudos_diagnosticos()
  {
    Vector<Frame_QInvDetalhe.CEstudosDiagn> tab_estudos_diagn=new Vector<Frame_QInvDetalhe.CEstudosDiagn>();
    int i,j;

    for (i=0; i<dados.size(); i++)
    {
       // Classes starting with "33", or equal to "320", qualify only with an investment of at
       // least 20000. Example: "331" at 25000 is included; "320" at 19999.99 is not.
       if ((getColValue("classe",i).startsWith("33")||
            getColValue("classe",i).equals("320")) &&
            _lib.to_double(getColValue("investimento",i))>=20000.0) {
          int n_ordem=_lib.to_int(getColValue("n_ordem",i));
          String design=getColValue("design",i);
          String classe=getColValue("classe",i);
          double investimento=_lib.to_double(getColValue("investimento",i));
          tab_estudos_diagn.add(PgDetalhe.new CEstudosDiagn(n_ordem,design,classe,investimento));
       }
    }

    // verificar se existem linhas previamente preenchidas em função do número de ordem
    // (integridade referencial horizontal)
    for (i=0; i<tab_estudos_diagn.size(); i++)
    for (j=0; j<CBData.EstudosDiagn.dados.size(); j++)
      if (CBData.EstudosDiagn.getColValue("n_ordem",j).equals(Integer.toString(tab_estudos_diagn.get(i).n_ordem)) &&
          CBData.EstudosDiagn.getColValue("design",j).equals(tab_estudos_diagn.get(i).design) &&
          CBData.EstudosDiagn.getColValue("classe",j).equals(tab_estudos_diagn.get(i).classe))
      {
        // reaproveitar os valores já preenchidos
        tab_estudos_diagn.get(i).design_tecn=CBData.EstudosDiagn.getColValue("design_estudo",j);
        tab_estudos_diagn.get(i).fornecedor=CBData.EstudosDiagn.getColValue("fornecedor",j);
        tab_estudos_diagn.get(i).valor_hora=CBData.EstudosDiagn.getColValue("valor_hora",j);
        tab_estudos_diagn.get(i).termos=CBData.EstudosDiagn.getColValue("termos",j);
        tab_estudos_diagn.get(i).fundam=CBData.EstudosDiagn.getColValue("fundam",j);
      }

    // limpar e recriar
    CBData.EstudosDiagn.Clear();

    for (i=0; i<tab_estudos_diagn.size(); i++)
    {
      CBData.EstudosDiagn.ins_row_at(i);

      CBData.EstudosDiagn.setColValue( "n_ordem",i,String.valueOf(tab_estudos_diagn.get(i).n_ordem));
      CBData.EstudosDiagn.setColValue( "design",i,String.valueOf(tab_estudos_diagn.get(i).design));
      CBData.EstudosDiagn.setColValue( "investimento",i,tab_estudos_diagn.get(i).investimento!=0 ? String.valueOf(tab_estudos_diagn.get(i).investimento) : "");
      CBData.EstudosDiagn.setColValue( "classe",i,String.valueOf(tab_estudos_diagn.get(i).classe));
      CBData.EstudosDiagn.setColValue( "classe_d",i,CTabelas.TipoDesp.lookup(0,String.valueOf(tab_estudos_diagn.get(i).classe),1));
      CBData.EstudosDiagn.setColValue( "design_estudo",i,tab_estudos_diagn.get(i).design_tecn);
      CBData.EstudosDiagn.setColValue( "fornecedor",i,tab_estudos_diagn.get(i).fornecedor);
      CBData.EstudosDiagn.setColValue( "valor_hora",i,tab_estudos_diagn.get(i).valor_hora);
      CBData.EstudosDiagn.setColValue( "termos",i,String.valueOf(tab_estudos_diagn.get(i).termos));
      CBData.EstudosDiagn.setColValue( "fundam",i,String.valueOf(tab_estudos_diagn.get(i).fundam));
    }

    CBData.EstudosDiagn.handler.j.revalidate();
    CBData.EstudosDiagn.handler.j.repaint();

  }

    // forçar a adição de linhas aos documentos relacionados com estes investimentos
  void preenche_material_circulante()
  {
    Vector<Frame_QInvDetalhe.CMaterialCirc> tab_material_circ=new Vector<Frame_QInvDetalhe.CMaterialCirc>();
    int i,j;

    for (i=0; i<dados.size(); i++)
    {
       // Only class 510 gets a material row.
       if (getColValue("classe",i).equals("510"))
       {
          int n_ordem=_lib.to_int(getColValue("n_ordem",i));
          String design=getColValue("design",i);
          String classe=getColValue("classe",i);
          double investimento=_lib.to_double(getColValue("investimento",i));
          tab_material_circ.add(PgDetalhe.new CMaterialCirc(n_ordem,design,classe,investimento));
       }
    }

    // verificar se existem linhas previamente preenchidas em função do número de ordem
    // (integridade referencial horizontal)
    for (i=0; i<tab_material_circ.size(); i++)
    for (j=0; j<CBData.MaterialCirc.dados.size(); j++)
        if (CBData.MaterialCirc.getColValue("n_ordem",j).equals(Integer.toString(tab_material_circ.get(i).n_ordem)) &&
          CBData.MaterialCirc.getColValue("design",j).equals(tab_material_circ.get(i).design) &&
          CBData.MaterialCirc.getColValue("classe",j).equals(tab_material_circ.get(i).classe))
      {
        // reaproveitar os valores já preenchidos
        tab_material_circ.get(i).design_tecn=CBData.MaterialCirc.getColValue("design_mc",j);
        tab_material_circ.get(i).fundam=CBData.MaterialCirc.getColValue("fundam",j);
      }

    // limpar e recriar
    CBData.MaterialCirc.Clear();

    for (i=0; i<tab_material_circ.size(); i++)
    {
      CBData.MaterialCirc.ins_row_at(i);

      CBData.MaterialCirc.setColValue( "n_ordem",i,String.valueOf(tab_material_circ.get(i).n_ordem));
      CBData.MaterialCirc.setColValue( "design",i,String.valueOf(tab_material_circ.get(i).design));
      CBData.MaterialCirc.setColValue( "investimento",i,tab_material_circ.get(i).investimento!=0 ? String.valueOf(tab_material_circ.get(i).investimento) : "");
      CBData.MaterialCirc.setColValue( "classe",i,String.valueOf(tab_material_circ.get(i).classe));
      CBData.MaterialCirc.setColValue( "classe_d",i,CTabelas.TipoDesp.lookup(0,String.valueOf(tab_material_circ.get(i).classe),1));
      CBData.MaterialCirc.setColValue( "design_mc",i,tab_material_circ.get(i).design_tecn);
      CBData.MaterialCirc.setColValue( "fundam",i,String.valueOf(tab_material_circ.get(i).fundam));
    }

    // revalidate and repaint the rebuilt table, as for the other detail tables.
    CBData.MaterialCirc.handler.j.revalidate();
    CBData.MaterialCirc.handler.j.repaint();

  }

}
