/*
 * Backs the project CAE grid on the Proj_1 page. Each row holds a code picked from CTabelas.Cae,
 * its designation looked up from that code, and a percentage. Each cae or perc edit recomputes
 * CBData.turismo as the summed percentage of rows whose code matches a fixed pattern list, and row
 * 0's code is copied into CBData.cae. validar checks for duplicates, a 100% total, required cells
 * and descending percentages. It also warns about codes missing from the beneficiary's
 * post-project CAEs in CBData.PromCae, or codes that fail the configured patterns. on_xml adds the
 * designation to the exported data.
 */
package fme;

/*******************************************************************************
Tabela Proj.CAE
*******************************************************************************/
class CBTabela_ProjCae extends CBTabela {

   /**
    * This is null when the page is not registered. The constructor then returns without defining
    * columns or a handler.
    */
   Frame_Proj_1 P07  = (Frame_Proj_1) fmeApp.Paginas.getPage("Proj_1");

   public String getPagina() { return  "Proj_1"; }

   //Construtor & Inicializa
   CBTabela_ProjCae() {
      if (P07== null) return;

      started=true;
      tag="ProjCae";

      cols = new CHTabColModel[3];
      cols[0] = new CHTabColModel("cae","CAE",true ,true,true,null);
      cols[1] = new CHTabColModel("cae_d","Designação",false ,false,true, null);
      cols[2] = new CHTabColModel("perc","%",true ,true,true,CFLib.VLD_PERC);

      init_dados(4);

      init_handler(P07.getJTable_CAE());
      P07.getJTable_CAE().addKeyListener(new TableKeyListener(this));

      // dimensões    
      handler.width=P07.getJScrollPane_CAE().getWidth()-2;

      handler.set_col_comboD ( 0 ,0.20,null, CTabelas.Cae,0,450);
      handler.set_col ( 1 ,0.70,null);
      handler.set_col_text ( 2 ,0.10,"R");
   }

    //Update
   void on_update(String tag,int row,String v) {
      if (tag.equals("cae")) {
         String design=new String("");
         // An empty code gives an empty designation instead of a lookup.
         if (v.length()>0) design=CTabelas.Cae.lookup(0,v,1);
         setColValue("cae_d",row,design);
         // Only the first row feeds CBData.cae.
         if (row==0) CBData.cae=v;
      }
      if (tag.equals("cae") || tag.equals("perc")) upd_caes();
   }
    
   void upd_caes() {
      double turismo=0;
      // String.matches must match the whole code against one alternative. "55101" matches "55.*",
      // "56210" matches nothing, and "77210" counts only as that exact code.
      String lista_turismo="55.*|561.*|563.*|771.*|79.*|77210|82300|90.*|91.*|93110|93192|93210|93292|93293|93294|96040"; 
      for (int i=0;i<dados.size();i++) {
         String cae=getColValue("cae",i);
         if (!cae.equals("") && cae.matches(lista_turismo))  turismo+=_lib.to_double(getColValue("perc",i));
      }
      // A zero total is stored as the string "0".
      CBData.turismo=(turismo!=0) ?_lib.to_string(turismo):"0";
   }

    //Valida
   CHValid_Grp validar(CHValid_Grp err_list){

      if (err_list==null) err_list=new CHValid_Grp(this,"Atividade(s) Económica(s) do Projeto");

      if (!isUnique("cae"))
        err_list.add_msg(new CHValid_Msg("unique","Não podem existir CAE's repetidas"));
      if (isEmpty()) err_list.add_msg(new CHValid_Msg("100%","Deve indicar a(s) CAE(s) onde o projeto tem impacto"));
      else
        if ( _lib.round( getSum("perc") )!=100)
          err_list.add_msg(new CHValid_Msg("100%","Deve indicar a(s) CAE(s) correspondente(s) a 100% da atividade"));

      double v=0,v_anterior=Double.MAX_VALUE;
      int nRows=dados.size();

      String n_cae_proj="";
      // n_cae_proj and cae_proj are optional regex patterns from the configuration. They stay
      // empty when the key is absent.
      if (CParseConfig.hconfig.get("n_cae_proj")!=null) n_cae_proj=CParseConfig.hconfig.get("n_cae_proj");

      String cae_proj="";
      if (CParseConfig.hconfig.get("cae_proj")!=null) cae_proj=CParseConfig.hconfig.get("cae_proj");

      String cae_prom="";
      // Only beneficiary rows with a code and a positive post-project percentage are kept. They
      // are joined with '|' into a regex alternation such as "47110|56101".
      for(int i=0;i<CBData.PromCae.dados.size();i++)
          if (!CBData.PromCae.getColValue("cae",i).equals("") && !CBData.PromCae.getColValue("perc_pos",i).equals("") && _lib.to_double(CBData.PromCae.getColValue("perc_pos",i))>0)
              cae_prom+=CBData.PromCae.getColValue("cae",i)+"|";

      // Drops the trailing '|', so the alternation does not end in an empty alternative.
      if (cae_prom.length()>0) cae_prom=cae_prom.substring(0,cae_prom.length()-1);

      System.out.println("cae_prom: "+cae_prom);

      for(int i=0;i<nRows;i++) {

        //Validar incompletos
        StringBuffer mask=new StringBuffer("R-R");
        // The "R-R" mask requires code and percentage, but not the looked-up designation.
        TabError[] e= isIncompletAll(i,mask.toString());
        for(int ii=0;e!=null && ii<e.length;ii++) err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));

        //CAEs diferentes da promotor
        String cae = getColValue("cae",i);
        // A row without a code skips every check below, including the order check.
        if (cae.length()==0) continue;
          System.out.println("cae: "+cae);

        // If cae_prom is empty, no non-empty code matches it, so every coded row gets this
        // warning.
        if (!cae.matches(cae_prom))
            err_list.add_msg(new CHValid_Msg("100%",'W',"Linha "+(i+1)+": "+cae+" - CAE não prevista no pós-projeto – Página 3 – Caracterização do Beneficiário – Quadro “Atividades Económica do Beneficiário”"));

        // If cae_proj is set, a code must match it and must not match n_cae_proj. If only
        // n_cae_proj is set, matching it is enough for the warning.
        if (cae_proj.length()>0) {
            if (cae.matches(cae_proj)) {
                if (n_cae_proj.length()>0 && cae.matches(n_cae_proj))   err_list.add_msg(new CHValid_Msg("100%",'W',"Linha "+(i+1)+": "+cae+" - atividade económica não enquadrável"));
            } else err_list.add_msg(new CHValid_Msg("100%",'W',"Linha "+(i+1)+": "+cae+" - atividade económica não enquadrável"));
        } else if (n_cae_proj.length()>0 && cae.matches(n_cae_proj)) err_list.add_msg(new CHValid_Msg("100%",'W',"Linha "+(i+1)+": "+cae+" - atividade económica não enquadrável"));

            // Double.parseDouble throws for text that is not numeric.
            String s=dados.elementAt(i)[getColIndex("perc")];
            if (s.length()>0) {
                v=Double.parseDouble(s);
                if (i==0) {
                    v_anterior=v;
                } else {
                    // Rounded values are compared. For percentages 60, 30, 40, the third row
                    // raises the error, and the immediate return skips the checks of the rows
                    // after it.
                    if (_lib.round(v) > _lib.round(v_anterior)) {
                        err_list.add_msg(new CHValid_Msg("ordem","Deve indicar as CAE's por ordem decrescente de % ("+_lib.to_format(v_anterior)+" < "+_lib.to_format(v)+")"));
                        return err_list;
                    }
                    v_anterior=v;
                }
            }

        }

       return err_list;
   }

  /**
   * Returns an extra encoded cae_d element when the tag is cae, and an empty string for every
   * other tag.
   */
  String on_xml(String tag,int row,String v) {
    String s="";
    if (tag.equals("cae"))
      s+=_lib.xml_encode("cae_d",getColValue("cae_d",row));
    return s;
  }

}
