/*
 * Builds and drives the editable grid for technology group i (advanced information systems) on the
 * Industria40 page: five fixed rows, one per technology, with yes/no answers for "exists in the
 * firm" and "covered by the project", an investment rubric number and the innovation activity type
 * derived from it. initialize sets up the columns, header and combo editors and seeds the rows,
 * and Clear restores the same seed. on_update keeps each id column in step with its text column
 * and copies answers across rows sharing a tipo_tecn, which on_copy_row creates. validar checks
 * each row against the mask from getMask, and on_xml adds the text columns to the XML output.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_Industria40_i  extends CBTabela
{


    public
    String getPagina()
    {
        return "Industria40";
    } 


    boolean upd = false;

    /**
     * Page frame that owns the JTable and scroll pane this grid is bound to; initialize
     * dereferences it, so it must be set before initialize runs.
     */
    Frame_Industria40 P01;

    int tab_index = 0;

    /**
     * Combo editor for the n_inv column, kept so it can be registered with CBData.QInv.
     */
    public SteppedComboBox cboInvs = null;

    /**
     * Combo editor for the inovacao_d column, as returned by set_col_comboS.
     */
    public SteppedComboBox cboInovacao = null;

    /**
     * Looks the frame up by page name; when no such page exists, the object is left without
     * columns, data or handler.
     */
    CBTabela_Industria40_i()
    {
        P01 = (Frame_Industria40) fmeApp.Paginas.getPage("Industria40");

        if( P01 == null )
            return;
        initialize();
    }

    CBTabela_Industria40_i( Frame_Industria40 p, int idx )
    {
            P01 = p;
        tab_index = idx;
        initialize();
    }

    /**
     * Sets tag and flags, then the column models; handler and header setup need P01's table and
     * the cols array, and the seeded ids go into the dados rows created by init_dados(5), so the
     * order of these steps matters.
     */
    void initialize()
    {
        tag = "Industria40_i";
        started = true;
        force_xml   = true;

        // Nine columns: each id column (tipo_tecn, na_empresa, no_proj, inovacao) is followed by a
        // _d text column that on_update keeps in step with it, and n_inv has no pair.
        cols    =
            new CHTabColModel[9] ;

        cols[0] = new CHTabColModel( "tipo_tecn", "Tipo de Tecnologia (id)", true,  false, false,    null);
        cols[1] = new CHTabColModel( "tipo_tecn_d","Tipo de Tecnologia", true,      false, true,    null);
        cols[2] = new CHTabColModel( "na_empresa", "País (id)", true,               true, false,    null);
        cols[3] = new CHTabColModel( "na_empresa_d","Existe na empresa?", false,    true, true,    null);
        cols[4] = new CHTabColModel( "no_proj", "País (id)", true,                  true, false,    null);
        cols[5] = new CHTabColModel( "no_proj_d","Contemplado<br>no projeto?", false,        true, true,    null);
        cols[6] = new CHTabColModel( "n_inv",   "Nº da Rubrica<br>de Investimento", true,          true, true,    null);

        cols[7] = new CHTabColModel( "inovacao", "Tipo de Atividade de Inovação (id)", true,  true, false,    null);
        cols[8] = new CHTabColModel( "inovacao_d","Tipo de Atividade<br>de Inovação", false,  false, true,    null);

        

        // Five rows, one per technology i_1 to i_5, whose ids and labels are filled in below.
        init_dados(5);

        init_handler( P01.getJTable_Industria40_i() );
        
        P01.getJTable_Industria40_i().addKeyListener(new TableKeyListener(this));
        
        // The grid width is the scroll pane's current width less 20, read once here.
        handler.width = P01.getJScrollPane_Industria40_i().getWidth() - 20;
       
        // Header with a single row of five captions, the first naming this technology group.
        ui = new GroupableTableHeaderUI();
        ui.setH(1, P01.getJTable_Industria40_i() );
       
        ui.add_col( 0,0, 1,1, "<html><div style='text-align:center'>Tipo de Tecnologia<br><strong>i - Sistemas avançados de informação</strong></div></html>" );
        ui.add_col( 1,0, 1,1, "Existe na empresa?" );
        ui.add_col( 2,0, 1,1, "<html><div style='text-align:center'>Contemplado<br>no projeto?</div></html>" );
        ui.add_col( 3,0, 1,1, "<html><div style='text-align:center'>Nº da Rubrica<br>de Investimento</div></html>" );
        ui.add_col( 4,0, 1,1, "<html><div style='text-align:center'>Tipo de Atividade<br>de Inovação</div></html>" );
        
        P01.getJTable_Industria40_i().getTableHeader().setUI(ui);
        
        // Editors are attached by model column index: 1 is text, 3 and 5 are yes/no combos from
        // CTabelas.SimNao, 6 is an investment combo from CTabelas.Invs, and 8 is an innovation
        // type combo.
        handler.set_col_text( 1,       0.35 , null  );
        handler.set_col_comboS( 3,     0.15, null, CTabelas.SimNao,        1,0 );
        handler.set_col_comboS( 5,     0.15, null, CTabelas.SimNao,        1,0 );
        cboInvs = handler.set_col_comboD( 6,       0.128,"C", CTabelas.Invs, 1, 200 );

        cboInovacao =  handler.set_col_comboS( 8,     0.20, null, CTabelas.TipoInovacao,        1,0 );

        // Row ids: isCellEditable, on_del_row and on_copy_row read tipo_tecn, and on_update uses
        // it to find the rows of the same technology.
        dados.elementAt(0)[0] = "i_1";
        dados.elementAt(1)[0] = "i_2";
        dados.elementAt(2)[0] = "i_3";
        dados.elementAt(3)[0] = "i_4";
        dados.elementAt(4)[0] = "i_5";


        dados.elementAt(0)[1] = "Infraestrutura digital";
        dados.elementAt(1)[1] = "Inteligência artificial e algoritmos preditivos";
        dados.elementAt(2)[1]= "Análise avançada de dados";
        dados.elementAt(3)[1] = "Cloud Computing";
        dados.elementAt(4)[1] = "Cibersegurança";



        // Registers this table's n_inv column and its combo with CBData.QInv.
        CBData.QInv.addClient(this, "n_inv", cboInvs, " no Quadro de Indústria 4.0");
        
    }

    /**
     * After the base clear, rebuilds five rows and re-seeds the same ids and labels that
     * initialize writes, so that every technology is still listed, then refreshes the JTable.
     */
    public
    void Clear()
    {
        super.Clear();

        this.init_dados( 5 ); 
        
        dados.elementAt(0)[0] = "i_1";
        dados.elementAt(1)[0] = "i_2";
        dados.elementAt(2)[0] = "i_3";
        dados.elementAt(3)[0] = "i_4";
        dados.elementAt(4)[0] = "i_5";


        dados.elementAt(0)[1] = "Infraestrutura digital";
        dados.elementAt(1)[1] = "Inteligência artificial e algoritmos preditivos";
        dados.elementAt(2)[1]= "Análise avançada de dados";
        dados.elementAt(3)[1] = "Cloud Computing";
        dados.elementAt(4)[1] = "Cibersegurança";

        handler.j.revalidate();
        handler.j.repaint();
    }


    /**
     * A row is locked entirely when its tipo_tecn ends with '-'. The rubric column opens only when
     * no_proj is 'S'. In every other case, the column model's editable flag decides.
     */
    boolean isCellEditable( int i, int j )
    {

        String  tipo_tecn = getColValue( "tipo_tecn",  i );

        if (tipo_tecn.endsWith("-"))
                return false;

        String no_proj =  this.getColValue("no_proj", i);

        if ( j == this.getColIndex("n_inv")  &&
             !(no_proj.equals("S")) )
                return false;

        return  cols[j].editable;
    }

    /**
     * Deletion is refused for a row whose tipo_tecn is '-' and for the last remaining row of a
     * technology. For example, if i_1 appears twice, either copy can be removed, but the single
     * copy left afterwards cannot. With no selection, the call goes to the base on_del_row(false).
     */
    boolean on_del_row( )
    {
        handler.stop_editing();
        int n = handler.j.getSelectedRow();

        if (n >= 0)
        {
           if (getColValue("tipo_tecn",  n )
                            .equals("-"))
                return false;

           String tipo_tecn  = getColValue("tipo_tecn",  n );
           int count = 0;
           for( int i=0; i < dados.size(); i++ )
           {   
               if (getColValue("tipo_tecn",  i ).equals(tipo_tecn))
                   count = count +1;
           }
           if ( count <= 1)
               return false;
        }
        return on_del_row( false );
    }
    
    /**
     * Duplicates the selected row just below it and then blanks n_inv, so the copy needs its own
     * rubric; on_update("n_inv") also clears inovacao and inovacao_d. Row n keeps its index
     * because the new row goes in at n+1. Returns false when nothing is selected or the row is
     * '-'.
     */
    boolean on_copy_row( )
    {
        handler.stop_editing();

        int n = handler.j.getSelectedRow();

        if (n >= 0)
        {
           if (getColValue("tipo_tecn",  n )
                            .equals("-"))
           {
                        JOptionPane.showMessageDialog(null,
                                "Impossivel duplicar esta linha!\n"+
                                " P.f., selecione uma das linhas abaixo, com o Tipo de Tecnologia que pretende duplicar.",
                            "Duplicar Linha",
                            JOptionPane.ERROR_MESSAGE,
                            null);

                return false;         
           }
           ins_row_at(n+1, false);
           
           
           String[] col_= dados.elementAt(n);
           // A fresh array, so the two rows do not share one; the String values themselves are
           // shared.
           String[] col = new String[cols.length];

           for( int j=0; j < cols.length; j++ )
               col[j] = col_[ j ];

           dados.setElementAt( col, n+1 );
           setColValue("n_inv", n+1,  "");
           this.on_update( "n_inv",n+1,  "");

           handler.j.revalidate();
           handler.j.repaint();

           return true;
        }
        return false; 
    }



    /**
     * Each branch writes the paired column for the given row and may call this method again for
     * further columns, so a single edit can cascade across columns and across rows of the same
     * technology.
     */
    void on_update( String colname, int nRow, String v )
    {
        

        // Text chosen in the "Existe na empresa?" combo: the id is looked up in SimNao (lookup 1
        // to 0) and stored, then every other row of the same technology gets that id, and its own
        // na_empresa branch fills in the text.
        if( colname.equals("na_empresa_d") )
        {
            String  na_empresa = "";
            if (v.length() > 0)
                na_empresa = CTabelas.SimNao.lookup( 1 , v , 0 );

            setColValue("na_empresa",  nRow,  na_empresa);

            String  tipo_tecn = getColValue( "tipo_tecn",  nRow );

            for( int i=0; i < dados.size(); i++ )
            { 
               if (i== nRow)
                   continue; 

               if (getColValue("tipo_tecn",  i ).equals(tipo_tecn))
               {
                   setColValue("na_empresa",  i , na_empresa);
                   on_update( "na_empresa", i, na_empresa );
               }

            }
        }


        // The reverse lookup (0 to 1) fills in the text from an id; the branch above calls it for
        // sibling rows only.
        if( colname.equals("na_empresa") )
        {
                            
            String na_empresa_d = "";
            if (v.length() > 0)
                na_empresa_d = CTabelas.SimNao.lookup( 0 , v , 1 );

            setColValue("na_empresa_d",  nRow, na_empresa_d);
        }

        // Same row sync as na_empresa_d. In addition, an 'N' clears the rubric in this row and in
        // every sibling, which through the n_inv branch also empties inovacao and inovacao_d.
        // Example: setting 'N' on i_2 when it has one copy clears those three columns in both
        // rows.
        if( colname.equals("no_proj_d") )
        {
            String  no_proj = "";
            if (v.length() > 0)
                no_proj = CTabelas.SimNao.lookup( 1 , v , 0 );

            setColValue("no_proj",  nRow,  no_proj);

            if (no_proj.equals("N"))
            {
                setColValue( "n_inv", nRow,  "");
                this.on_update("n_inv",  nRow,  "");
            }
            String  tipo_tecn = getColValue( "tipo_tecn",  nRow );

            for( int i=0; i < dados.size(); i++ )
            { 
               if (i== nRow)
                   continue; 

               if (getColValue("tipo_tecn",  i ).equals(tipo_tecn))
               {
                   setColValue("no_proj",  i , no_proj);
                   on_update( "no_proj", i, no_proj );

                   if (no_proj.equals("N"))
                   {
                        setColValue( "n_inv", i,  "");
                        this.on_update("n_inv", i,  "");
                   }


               }

            }
        }


        if( colname.equals("no_proj") )
        {
            String no_proj_d = "";
            if (v.length() > 0)
                no_proj_d = CTabelas.SimNao.lookup( 0 , v , 1 );

            setColValue("no_proj_d", nRow,   no_proj_d);
        }
        
        if( colname.equals("inovacao") )
        {
            String inovacao_d = "";
            if (v.length() > 0)
                inovacao_d = CTabelas.TipoInovacao.lookup( 0 , v , 1 );
            setColValue("inovacao_d", nRow,   inovacao_d);   
        }


        // The rubric determines the innovation type: inovacao is read from column 2 of
        // CTabelas.Invs for that rubric, and the inovacao branch then fills in inovacao_d. An
        // empty rubric empties both.
        if( colname.equals("n_inv") )
        {
            String inovacao = "";
            if (v.length() > 0)
                inovacao = CTabelas.Invs.lookup( 0 , v , 2 );
            setColValue("inovacao", nRow,   inovacao);   
            this.on_update("inovacao" ,nRow ,   inovacao);  
        }
    }

   


    /**
     * Stops any cell edit first so that the check sees committed values. Each row is checked
     * against its own mask, and each message is prefixed with the row's technology text. A
     * caller's err_list is appended to, and a new group titled for this table is created only when
     * it is null.
     */
    CHValid_Grp validar( CHValid_Grp err_list )
    {
        TabError[]  e;

        String      tipo;
        String      titulo = "i - Sistemas avançados de informação";

         handler.stop_editing();

        if( err_list==null )
            err_list = new CHValid_Grp( this, titulo );


        for( int i=0; i < dados.size(); i++ )
        {
            tipo = getColValue("tipo_tecn_d",  i );
            
           
            e = isIncompletAll( i,  getMask( i ));

            for( int ii=0; e!=null && ii<e.length; ii++  )
                err_list.add_msg( new CHValid_Msg("incomplet", e[ii].msg(tipo+": %T - %o") ));
        }

        return err_list;
    }
   
    /**
     * One character per column, in cols order, with R at positions 1, 3 and 5 (tipo_tecn_d,
     * na_empresa_d, no_proj_d). When no_proj is 'S', positions 6 and 8 (n_inv, inovacao_d) also
     * become R, giving "-R-R-RR-R".
     */
    String getMask( int nRow )
    {
        StringBuffer m = new StringBuffer( "-R-R-R---" );

        String no_proj =  this.getColValue("no_proj", nRow);

        if ( no_proj != null &&
             no_proj.equals("S")  
             )  
             {
                m.setCharAt(this.getColIndex("n_inv"), 'R');
                m.setCharAt(this.getColIndex("inovacao_d"), 'R');
             }

        return m.toString();
    }

    
    /**
     * For the na_empresa, no_proj and inovacao tags, returns an extra element holding that row's
     * matching _d text, so both the id and the text are written. Any other tag yields an empty
     * string.
     */
    String on_xml( String tag, int row, String v )
    {


        String  s = "";

        if( tag.equals("na_empresa") )
              s += _lib.xml_encode( "na_empresa_d", getColValue("na_empresa_d",   row) );

        if( tag.equals("no_proj") )
              s += _lib.xml_encode( "no_proj_d", getColValue("no_proj_d",   row) );
   
        if( tag.equals("inovacao") )
              s += _lib.xml_encode( "inovacao_d", getColValue("inovacao_d",   row) );

        return s;
    }
}
