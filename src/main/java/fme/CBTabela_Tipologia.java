/*
 * Builds the typology checklist on the Proj_1 page: a hidden id column, an HTML description column
 * and a selection checkbox, keyed on the id column and with force_xml set. Clear rebuilds one row
 * per entry of CTabelas.TipoProjAux. after_open drops loaded rows whose id has no entry in
 * CTabelas.TipoProj. validar requires at least one ticked row.
 */
package fme;

/*
  Esta classe implementa a tabela de Tipologia (Proj 1)

*/

class CBTabela_Tipologia extends CBTabela
{
  @Override
  public String getPagina() { return "Proj_1"; }

  Frame_Proj_1    P;
  boolean         cleaning = false;

  // construtor
  CBTabela_Tipologia()
    {
    P = (Frame_Proj_1)fmeApp.Paginas.getPage( "Proj_1" );
    // Without the Proj_1 page the constructor stops here, leaving started unset and no columns or
    // handler.
    if( P == null ) return;

    started = true;
    tag = "Tipologia";
    force_xml = true;
    cols = new CHTabColModel[3];
    // key, disp, edit, show, vld
    cols[0] = new CHTabColModel( "tipologia",   "Tipologia (id)",   true, false, false, null );
    cols[1] = new CHTabColModel( "tipologia_d", "Tipologia",        true, false, true, null );
    cols[2] = new CHTabColModel( "select",      "",                 true, true,  true, null );
    cols[2].is_check = true;
    init_handler( P.getJTable_Tipologia() );
    P.getJTable_Tipologia().addKeyListener( new TableKeyListener( this ));
    handler.width = P.getJScrollPane_Tipologia().getWidth()-2;
    keyCol = 0;
    handler.set_col_text( 1, 0.90, null );
    handler.set_col_check( 2, 0.10 );
    }
  //----------------------------------------------------------------------------// rotinas
  @Override
  public void Clear()
    {
    // cleaning is true for the whole rebuild and is reset only at the end.
    cleaning = true;
    super.Clear();
    int n=CTabelas.TipoProjAux.data_table.size();
    init_dados( n );
    String[] item = { "", "" };
    int      height = 0;
    int      h;

    for( int i=0 ; i<n ; i++ )
      {
      item = (String[])CTabelas.TipoProjAux.data_table.elementAt(i);
      String[] item2 = (String[])CTabelas.TipoProj.data_table.elementAt(i);
      // Counts the literal two-character backslash-n sequences in the description. Removing them
      // shortens the text by 2 per occurrence, so two breaks give a difference of 4, 4/2 = 2 extra
      // lines, and a row height of 18+15*2 = 48 pixels.
      int lines = (item[1].length()-item[1].replace("\\n","").length()) / 2;
      h = 18 + 15*lines;
      P.getJTable_Tipologia().setRowHeight( i, h );
      height += h;
      dados.elementAt(i)[0] = item[0];
      // The same breaks become <br> inside an <html> wrapper so the cell renders them as separate
      // lines.
      dados.elementAt(i)[1] = "<html>"+item[1].replace("\\n","<br>")+"</html>";
      }
    // The frame receives the row count and the summed row heights minus one pixel per row.
    P.repaint_panels( n, height-n );
    cleaning = false;
    }
  void after_open()
    {
    int i=0;

    // Each deletion shifts later rows up, so the inner scan restarts from row 0 after every
    // removal. The outer loop ends only when a full scan reaches the end without deleting, and an
    // empty table skips both loops.
    while( i<dados.size() )
      {
      i=0;
      while( i<dados.size() )
        {
        String tipologia = getColValue( "tipologia", i );
        // An empty lookup result means the loaded id has no entry in TipoProj.
        if( CTabelas.TipoProj.lookup( 0, tipologia, 1 ).length() == 0 )
          {
          del_row_at(i);
          break;
          }
        i++;
        }
      }
    }
  CHValid_Grp validar( CHValid_Grp err_list )
    {
    if( err_list == null )
      err_list = new CHValid_Grp( this, "Tipologia" );

    boolean  selected=false;
    int i=0;
    while( i<dados.size() )
      {
      // Only the value "S" counts as ticked, and a single ticked row satisfies the check.
      if( getColValue( "select", i ).equals( "S" ) ) selected=true;
      i++;
      }
    if( ! selected )
      err_list.add_msg( new CHValid_Msg( "q_invest" ,"Tipologia - %o" ));
    return err_list;
    }
  }
