/*
 * Builds and validates the table of capital participants shown on page IdProm_3. The constructor
 * finds the page, and initialize defines seven columns and binds them to the page's JTable, but
 * only when the page's socios flag is set. After that, on_update keeps each code column and its
 * description column in step through the CTabelas lookups. It can also fill in a participant's
 * name from a remote lookup by NIF. validar checks each row against a mask built per row by
 * getMask, then checks that the percentages add up to 100 and that no NIF repeats.
 */
package fme;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

class CBTabela_Socios extends CBTabela {
    @Override
	public String getPagina() { return "IdProm_3"; }
    /**
     * Set to true by on_update for every edit made while CBData.reading_xml is false, so values
     * loaded from XML never set it.
     */
    boolean upd=false;
    Frame_IdProm_3 P01;
    /**
     * When this is non-zero, validar checks the rows even if the table is empty, and it never
     * reports "Lista vazia".
     */
    int tab_index=0;
    CBTabela_Socios() {
        P01 = (Frame_IdProm_3)(fmeApp.Paginas.getPage("IdProm_3"));
        // If the page is not registered, no columns are built and the table is never marked
        // started.
        if (P01==null) return;
        initialize();
    }
    CBTabela_Socios(Frame_IdProm_3 p, int idx) {
        P01 = p;
        tab_index=idx;
        initialize();
    }
    void initialize() {
		// Returns before started is set, so a page without participants leaves this table
		// inactive.
		if (!P01.socios) return;
		P01.cbd_socios =this;
        tag="Socios";
        started=true;
        // The order of the columns matters, because each character of the getMask result and each
        // handler index refer to these positions.
        cols = new CHTabColModel[7];
        cols[0] =new CHTabColModel("tipo_soc" ,"Tipo(id)"        ,true, true ,false,null);
        cols[1] =new CHTabColModel("tipo_soc_d" ,"\nTipo"        ,false, true ,true,null);
        cols[2] =new CHTabColModel("pais"    ,"País (id)"       ,true , true ,false,null);
        cols[3] =new CHTabColModel("pais_d"    ,"País"          ,false , true ,true,null);
        cols[4] =new CHTabColModel("nif"    ,"NIF/NIPC"         ,true , true ,true,CFLib.VLD_NIF);
        cols[5] =new CHTabColModel("design" ,"Designação"       ,true , true ,true,null);
        cols[6] =new CHTabColModel("perc"   ,"Particip.<br>%",true , true ,true,CFLib.VLD_PERC);
        init_dados(4);
        init_handler(P01.getJTable_Socios());
        P01.getJTable_Socios().addKeyListener(new TableKeyListener(this));
        handler.width=P01.getJScrollPane_Socios().getWidth()-20;
        // criar tabela de generos
        String[] genero = {"","Feminino","Masculino"};


        // configurar largura das colunas
        handler.set_col_comboS(1,0.27,null,CTabelas.TipoPart,1,340);
        handler.set_col_comboS(3,0.2,null,CTabelas.Pais,1,170);
        handler.set_col_text(4,0.128,null);
        handler.set_col_text(5,0.3,null);
        handler.set_col_text(6,0.1,"R");
    }
    /**
     * Only runs when CBData.T is empty and fmeComum.ON is set. It posts to the service with the
     * NIF and this table's tag, then copies the value at //fme/Socios/nome into design. Any
     * exception is printed and the cell is left unchanged.
     */
    void get_dados_adc(String nif, int nRow) {
        if (CBData.T.equals("") && fmeComum.ON) {
            String url;
            url=fmeComum.atend_pas+"acesso/formulario/atend-import-adc.php?NIF="+nif+"&QDR="+tag;
            System.out.println("socios "+nif);
            Http http = new Http(url);
            org.w3c.dom.Document doc=http.doPostRequestDoc("");
            try {
                XPath xp =XPathFactory.newInstance().newXPath();
                String design =xp.evaluate("//fme/"+tag+"/nome" ,doc);
                setColValue("design", nRow, design);
            }
            catch(Exception e) { e.printStackTrace();
            }
        }
    }
    void on_update(String colname, int nRow, String v) {
        // Fires only for a 9-character NIF whose row has no name yet and only outside XML loading,
        // so reading a file sends no requests and a typed name is never overwritten.
        if (colname.equals("nif") && v.length()==9
           && getColValue("design",nRow).equals("")
           && !CBData.reading_xml
           ) {
            get_dados_adc(v,nRow);
        }
        // Each code column and its description column update each other through the lookup table:
        // a description is looked up in column 1 to get column 0, and a code does the reverse.
        // Clearing one side sets the other side to an empty string.
        if (colname.equals("tipo_soc_d")) {
           String tipo_soc="";
           if (v.length()>0) tipo_soc=CTabelas.TipoPart.lookup(1,v,0);
           setColValue("tipo_soc",nRow,tipo_soc);
           }
        if (colname.equals("tipo_soc")) {
            String tipo_soc_d="";
            if (v.length()>0) tipo_soc_d=CTabelas.TipoPart.lookup(0,v,1);
            setColValue("tipo_soc_d",nRow,tipo_soc_d);
        }
        if (colname.equals("pais_d")) {
           String pais="";
           if (v.length()>0) pais=CTabelas.Pais.lookup(1,v,0);
           setColValue("pais",nRow,pais);
           }
        if (colname.equals("pais")) {
           String pais_d="";
           if (v.length()>0) pais_d=CTabelas.Pais.lookup(0,v,1);
           setColValue("pais_d",nRow,pais_d);
           }
       if (!CBData.reading_xml) upd=true;
    }

    CHValid_Grp validar(CHValid_Grp err_list, String cp) {
        String titulo = "Participantes no Capital do Beneficiário";
        if (cp.length() > 0) {
            titulo += cp;
        }
        // Commits any cell still being edited, so its value is included in the checks.
        handler.stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, titulo);
        }
        if (!isEmpty() || tab_index != 0) {

            // validar todas as linhas
            for (int i = 0; i < dados.size(); i++) {
                TabError[] e = isIncompletAll(i, getMask(i));
                for (int ii = 0; e != null && ii < e.length; ii++) {
                    err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg
                        ("Linha %L incompleta: %T - %o","Linha %L: %T - Neste Caso Não Preenche")));
                }
            }
            // a soma das participacoes deve ser 100%
             double p=getSum("perc");
            // The sum check is skipped for an empty table, which can only reach this point when
            // tab_index is non-zero. For example, rows of 50 and 40 give 90, so the 100% message
            // is added.
            if (_lib.round(p)!=100 && !isEmpty() ) {
                err_list.add_msg(new CHValid_Msg("100%",
                    "Deve indicar as Participações correspondentes a 100% do Capital"));
            }
            // verificar se existem NIFs repetidos
            if (!isUnique("nif")) {
                err_list.add_msg(new CHValid_Msg("unique", "Não podem existir NIF's repetidos"));
            }
        }
        else err_list.add_msg(new CHValid_Msg("socios", "Lista vazia"));
        return err_list;
    }
     /**
      * Returns one flag per column, in cols order, for isIncompletAll to read. The default is
      * "-R-R-RR". Code "08" replaces the whole buffer with "-R----R", because replace clamps the
      * end index 10 to the length 7. Country PT then sets nif (index 4) to R, but a later "08"
      * check forces it back to '-'. So tipo 01 with PT gives "-R-RRRR", and tipo 08 always gives
      * "-R----R".
      */
     String getMask(int nRow) {
        StringBuffer mask = new StringBuffer("-R-R-RR");
        String codigo=getColValue("tipo_soc",nRow);
        if (codigo!=null && codigo.equals("08")) mask.replace(0,10,"-R----R");
        String pais=getColValue("pais",nRow);
        if (pais.length()>0) if (pais.equals("PT")) mask.setCharAt(getColIndex("nif"),'R');
        if (codigo!=null && codigo.equals("08")) mask.setCharAt(getColIndex("nif"),'-');
        return mask.toString();
    }

    /**
     * When the code column is written, the matching description is written next to it as an extra
     * element. For every other tag this returns an empty string.
     */
    String on_xml(String tag, int row, String v) {
        String s="";
        if (tag.equals("tipo_soc")) s+=_lib.xml_encode
            ("tipo_soc_d",getColValue("tipo_soc_d",row));
        if (tag.equals("pais")) s+=_lib.xml_encode
            ("pais_d",getColValue("pais_d",row));
        return s;
    }

}
