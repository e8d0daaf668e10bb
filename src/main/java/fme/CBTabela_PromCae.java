/*
 * Backs the beneficiary CAE grid on the IdProm_1 page, with columns for origin, CAE code,
 * looked-up designation, and pre- and post-project percentages. The table can be bound by looking
 * the page up, or by receiving a frame and an index. A non-zero index makes validation run even on
 * an empty list. The cae cell is locked on rows whose origem is "ADC". before_get_dados_adc must
 * run before after_get_dados_adc. The first snapshots each row with cae and perc_pos into
 * lst_caes_pos, and the second writes those post percentages back, placing missing codes in the
 * first row without a code.
 */
package fme;

/*******************************************************************************
 Tabela IdProm.CAE
*******************************************************************************/
class CBTabela_PromCae extends CBTabela {

     Frame_IdProm_1 P01;

    @Override
    public String getPagina() { return  "IdProm_1"; }

     /**
      * Zero for the page-bound table. Any other value keeps validar checking rows even when
      * isEmpty() is true.
      */
     int tab_index=0;

     /**
      * Construtor
      */
     CBTabela_PromCae(){

        P01= (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
        // Without the page, initialize is never called and the table has no columns or handler.
        if (P01== null) return;

         initialize();
     }

     /**
      * This constructor initialises straight away and does not check p for null.
      */
     CBTabela_PromCae(Frame_IdProm_1 p,int idx){

         P01=p;
         tab_index=idx;
         initialize();
     }

     void initialize() {

      tag="PromCae";
      started=true;
      force_xml=true;

      cols = new CHTabColModel[5];
      cols[0] = new CHTabColModel("origem","Origem",true ,false,false, null);
      cols[1] = new CHTabColModel("cae","CAE",true ,true,true,null);
      cols[2] = new CHTabColModel("cae_d","Designação",false ,false,true, null);
      cols[3] = new CHTabColModel("perc_pre","% (pré)",true ,true,true, CFLib.VLD_PERC);
      cols[4] = new CHTabColModel("perc_pos","% (pós)",true ,true,true, CFLib.VLD_PERC);

      init_dados(6);

      init_handler(P01.getJTable_CAE());
      P01.getJTable_CAE().addKeyListener(new TableKeyListener(this));

      // dimensões    
      handler.width=P01.getJScrollPane_CAE().getWidth()-2;

      handler.set_col_comboD ( 1 ,0.08,"C", CTabelas.Cae,0,450);
      handler.set_col ( 2 ,0.78,null);
      handler.set_col_text ( 3 ,0.07,"R");
      handler.set_col_text ( 4 ,0.07,"R");
     }

    boolean isCellEditable( int i,int j)
    {
      String origem=getColValue("origem",i);

      // The code of an "ADC" row cannot be edited. Every other cell follows its column's editable
      // flag.
      if (j== getColIndex("cae") && origem.equals("ADC")) return false;

      return cols[j].editable;
    }

    //Update
     void on_update(String tag,int row,String v) {
         if (tag.equals("cae")) {
             String design= "";
             if (v.length()>0) design=CTabelas.Cae.lookup(0,v,1);
             setColValue("cae_d", row,design);
         }
     }

    /**
     * Every column counts, origem included, so a row that holds only an origin is not empty.
     */
    boolean isRowEmpty(int row)
    {
    //Percorrer Colunas
      for(int j=0;j<cols.length;j++) {
        String s=dados.elementAt(row)[j];
        if (s.length()>0) return false;
      }
      return true;
    }

    CHValid_Grp validar(CHValid_Grp err_list,String cp){
        String titulo="Atividade(s) Económica(s) do Beneficiário";
        if (cp.length()>0) titulo+=cp;

        //Inicializacoes
        if (err_list==null) err_list=new CHValid_Grp(this,titulo);

        //1.Lista nao vazia
        if (!isEmpty() || tab_index!=0) {

            if (!isUnique("cae"))
                err_list.add_msg(new CHValid_Msg("unique","Não podem existir CAE's repetidas"));

            //2.Incompletos
            TabError e = isIncomplet("-R---");
            if (e!=null) err_list.add_msg(new CHValid_Msg("incomplet",e.msg("Linha %L incompleta: %T - %o",""),e.row,e.col));

            //Valida soma
            if (_lib.round( getSum("perc_pre") )!=100 && !isEmpty())
                err_list.add_msg(new CHValid_Msg("100%","Deve indicar as CAE's correspondentes a 100% da atividade (pré-projeto)"));
            if (_lib.round( getSum("perc_pos") )!=100 && !isEmpty())
                err_list.add_msg(new CHValid_Msg("100%","Deve indicar as CAE's correspondentes a 100% da atividade (pós-projeto)"));

            double v=0,v_anterior=0;
            int nRows=dados.size();

            //Incompletude das percentagens pre/pos
            for(int i=0;i<nRows;i++) {

                String pos=dados.elementAt(i)[getColIndex("perc_pos")];
                String s=dados.elementAt(i)[getColIndex("perc_pre")];

                // For example, a row with code 47110 and percentages that sum to zero fails
                // "-R-RR", which requires the code and both percentages. That row gets this
                // message.
                if ((_lib.to_double(pos)+_lib.to_double(s)==0) && isIncomplet(i, "-R-RR")!=null) {
                    err_list.add_msg(new CHValid_Msg("soma","Linha "+(i+1)+" - Deve indicar pelo menos uma das % (pré ou pós)"));
                }

            }

        }

        // alguma linha tem que estar preenchida
        else err_list.add_msg(new CHValid_Msg("prom_cae","Lista vazia"));

       return err_list;
   }

    @Override
  String on_xml(String tag,int row,String v) {
    String s="";
    if (tag.equals("cae")) s+=_lib.xml_encode("cae_d",getColValue("cae_d",row));
    return s;
  }

  //lista das CAE com % (pós), no formato origem::cae=perc separado por ';'
  String lst_caes_pos="";
  /**
   * Builds a snapshot such as "ADC::47110=60;::56101=40". Rows missing a code or a post percentage
   * are left out.
   */
  void before_get_dados_adc() {
    lst_caes_pos="";
    for(int i=0;i<dados.size();i++) {
      if (getColValue("cae",i).equals("") || getColValue("perc_pos",i).equals("")) continue;
      lst_caes_pos+=getColValue("origem",i)+"::"+getColValue("cae",i)+"="+getColValue("perc_pos",i)+";";
    }
    if (lst_caes_pos.length()>0) lst_caes_pos=lst_caes_pos.substring(0,lst_caes_pos.length()-1);
  }

  void after_get_dados_adc() {
    // An empty snapshot means there is nothing to write back.
    if (lst_caes_pos.length()==0) return;
    String[] clist=lst_caes_pos.split(";");
    for(int i=0;i<dados.size();i++) {
        // One pass restores every CAE of the snapshot, whatever the rows now hold.
        if (i>0) break;
        for(int j=0;j<clist.length;j++) {
          // "ADC::47110=60" splits into cae = ["ADC::47110","60"] and cae2 = ["ADC","47110"].
          // cae2[1] is the code and cae[1] is the percentage.
          String[] cae=clist[j].split("=");
          String[] cae2=cae[0].split("::");

          int ii=0;
          boolean on_tab=false;

          // The scan stops at the first row with an empty code. A match only overwrites perc_pos.
          // With no match, ii is left at that first empty row, or at dados.size().
          for(ii=0;ii<dados.size() && !"".equals(getColValue("cae",ii));ii++) {
            if (cae2[1].equals(getColValue("cae",ii))) {
              setColValue("perc_pos",ii,cae[1]);
              on_tab=true;
            }
            if (on_tab) break;
          }
          // A code not found is written into row ii. on_update fills in its designation, then the
          // percentage is set. The origin from the snapshot is not written.
          if (!on_tab) {
            setColValue("cae",ii,cae2[1]);
            on_update("cae",ii,cae2[1]);
            setColValue("perc_pos",ii,cae[1]);
          }
        }
      }

      // The snapshot is rebuilt from the rows as they now stand.
      lst_caes_pos="";
      for(int i=0;i<dados.size();i++) {
        if (getColValue("cae",i).equals("") || getColValue("perc_pos",i).equals("")) continue;
        lst_caes_pos+=getColValue("origem",i)+"::"+getColValue("cae",i)+"="+getColValue("perc_pos",i)+";";
      }
      if (lst_caes_pos.length()>0) lst_caes_pos=lst_caes_pos.substring(0,lst_caes_pos.length()-1);
  }
  /**
   * on_update runs for every column, so clearing cae also clears the cae_d designation.
   */
  void clearRow(int i) {
    for(int j=0;j<cols.length;j++) {
      dados.elementAt(i)[j]="";
      if (dados.elementAt(i)[j]==null) dados.elementAt(i)[j]="";
      on_update(cols[j].col_tag,i,"");
    }
  }

}
