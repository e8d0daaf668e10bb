/*
 * Backs the "Pontos Fortes" grid of the AnaliseInterna page. The grid has an order number, a topic
 * and a description, and starts with five rows. Each edit renumbers the rows, and a topic edit
 * also rebuilds an HTML label that lists every numbered topic. validar first commits any pending
 * edit. It then reports an empty list, or any row where only one of topic and description is
 * filled. When the page is not registered, construction stops early and leaves the columns and
 * handler unset.
 */
package fme;

/*******************************************************************************
 Tabela Internal.PontosFortes
*******************************************************************************/
class CBTabela_PontosFortes extends CBTabela {

    @Override
    public String getPagina() { return  "AnaliseInterna"; }

     boolean upd=false;

     /**
      * This is resolved while the fields initialise, before the constructor body runs. It is null
      * when the page is absent, and in that case initialize is skipped.
      */
     Frame_AnaliseInterna P= (Frame_AnaliseInterna) fmeApp.Paginas.getPage("AnaliseInterna");

    /***************************************************************************
      Construtor & Inicializa
    ***************************************************************************/
    CBTabela_PontosFortes(){
        if (P==null) return;
        initialize();
    }

    void initialize() {
      tag="PontosFortes";
      started=true;

        cols = new CHTabColModel[3];
        cols[0] = new CHTabColModel("n_ordem","Nº" ,true ,false,true,null);
        cols[1] = new CHTabColModel("topico","Tópico",true ,true ,true, new CFType_Lenght(20));
        cols[2] = new CHTabColModel("descricao","Descrição dos tópicos",true ,true ,true, new CFType_Lenght(100));

        init_dados(5);

        init_handler(P.getJTable_PontosFortes());
        P.getJTable_PontosFortes().addKeyListener(new TableKeyListener(this));

        // dimensões    
        handler.width= P.getJScrollPane_PontosFortes().getWidth()-20;
        // The fractions split handler.width, which is the scroll pane width less 20 pixels, among
        // the order, topic and description columns.
        handler.set_col_text ( 0 ,0.05, "C");
        handler.set_col_text ( 1 ,0.25, null);
        handler.set_col_text ( 2 ,0.727, null);
    }

    /***************************************************************************
       Update
    ***************************************************************************/
    void on_update(String colname,int nRow,String v) {
        // numerar(0) runs first on every edit, so upd_labels, which reads n_ordem, sees its
        // result.
        numerar(0);
        if (colname.equals("topico")) upd_labels();
    }

    void upd_labels() {
        // The label starts with an empty div and adds one div per row whose n_ordem is non-empty,
        // for example "<div><strong>2.</strong> Equipa</div>". Rows without a number add nothing.
        String topicos="<div></div>";
        int i=0;
        for(i=0;i<dados.size();i++) {
            String n=getColValue("n_ordem",i);
            if (n.length()>0) topicos+="<div><strong>"+n+".</strong> "+getColValue("topico",i)+"</div>";
        }
        for(;i<dados.size();i++) {
            topicos+="<div></div>";
        }
        // The html wrapper makes the Swing label render the divs.
        P.jLabel_PFortes_Topicos.setText("<html>"+topicos+"</html>");
    }

    /***************************************************************************
      Validar
    ***************************************************************************/
    CHValid_Grp validar(CHValid_Grp err_list,String cp){
        String titulo="Fatores Internos :: Pontos Fortes";
        // cp is appended to the group title, so it must be non-null.
        if (cp.length()>0) titulo+=cp;

        // Commits the cell still in the editor, so validation reads its value.
        handler.stop_editing();

        //Inicializacoes
        if (err_list==null) err_list=new CHValid_Grp(this,titulo);

        //Lista nao vazia
        if (!isEmpty()) {

            //Validar Incompletos
            for(int i=0;i<dados.size();i++) {
                // In the mask, 'R' marks the required columns. A blank row gets "---" and requires
                // nothing. A row with only a topic gets "-RR", so its missing description is
                // reported.
                StringBuffer mask=new StringBuffer("---");
                if (!( (getColValue("topico",i).equals("") && getColValue("descricao",i).equals(""))))
                    mask = new StringBuffer("-RR");
                TabError[] e= isIncompletAll(i,mask.toString());
                // Every TabError returned for the row becomes its own message, so one row can add
                // several.
                for(int ii=0;e!=null && ii<e.length;ii++) err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o","Linha %L: %T - Neste Caso Não Preenche")));
            }

        }

        //2.Alguma linha tem que estar preenchida
        else err_list.add_msg(new CHValid_Msg("ref_banc","Lista vazia"));

        // When a group is passed in, the messages are added to it and it is returned, so several
        // tables can share one list.
        return err_list;
    }

}
