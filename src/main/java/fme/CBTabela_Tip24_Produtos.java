/*
 * Defines the two-column product and sales table shown on the DadosTipologias page for typology
 * 24, and checks it. The constructor puts this instance in the frame's cbd_tip24_prods field.
 * initialize then builds the columns, six starting rows and the handler bound to the frame's
 * table. validar reports problems only when the table is started and the typology passed in is
 * "24".
 */
package fme;

/*
  Esta classe implementa a Tabela de Tipologia 24

*/

class CBTabela_Tip24_Produtos extends CBTabela
{
  @Override
  public String getPagina() { return "DadosTipologias"; }
  int           tab_index=0;

  Frame_DadosTipologias    P;

  // construtor
  CBTabela_Tip24_Produtos( Frame_DadosTipologias p, int idx )
    {
    tab_index = idx;
    P = p;
    // The frame is given this table before initialize runs.
    P.cbd_tip24_prods = this;
    initialize();
    }
  //----------------------------------------------------------------------------// inicialização
  void initialize()
    {
    started = true;
    cols = new CHTabColModel[2];
    // key, disp, edit, show, vld
    cols[0] = new CHTabColModel( "produto", "Produtos/servi\u00e7os associados \u00e0 altera\u00e7\u00e3o fundamental", true, true, true, null );
    cols[1] = new CHTabColModel( "valor",   "Volume de neg\u00f3cios<br>vendas p\u00f3s-projeto<br>associados \u00e0<br>altera\u00e7\u00e3o fundamental",      true, true, true, CFLib.VLD_VALOR );
    init_dados( 6 );
    init_handler( P.getJTable_Tip24_Produtos() );
    P.getJTable_Tip24_Produtos().addKeyListener( new TableKeyListener( this ));
    // Width comes from the scroll pane, so the fractions below (0.655 + 0.300 = 0.955 of it) size
    // the two columns, with the value column right-aligned.
    handler.width = P.getJScrollPane_Tip24_Produtos().getWidth();

    handler.set_col_text( 0, 0.655, null );
    handler.set_col_text( 1, 0.300, "R" );
    }
  //----------------------------------------------------------------------------// outras rotinas
  CHValid_Grp validar( CHValid_Grp err_list, String nt, String tipologia )
    {
    String tipologia_d = CTabelas.TipoProj.getDesign(tipologia);

    // A null group is replaced first, so even the early returns below give the caller a non-null
    // list named after the typology description.
    if( err_list == null )
      err_list = new CHValid_Grp( this, nt+tipologia_d );

    if( ! started ) return err_list;

    if( ! tipologia.equals( "24" )) return err_list;

    if( isEmpty() )
      err_list.add_msg( new CHValid_Msg( "mercados" ,"Produtos/servi\u00e7os associados \u00e0 altera\u00e7\u00e3o fundamental - Lista vazia" ));

    for( int i=0 ; i<dados.size() ; i++ )
      {
      // The mask has one character per column, so "RR" asks isIncompletAll to check both the
      // product and the value of row i.
      StringBuffer mask = new StringBuffer( "RR" );

      TabError[] e = isIncompletAll( i, mask.toString() );
      for( int ii=0 ; e!=null && ii<e.length ; ii++ )
        err_list.add_msg( new CHValid_Msg( "incomplet", e[ii].msg( "Linha %L incompleta: %T - %o" )));
      }

    return err_list;
    }
  }
