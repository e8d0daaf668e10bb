/*
 * Holds the company size choice from the "IdProm_3" page as one option field whose values "1" to
 * "4" map to four checkboxes. Each update clears three shared parameters in CBData.Params and sets
 * them again only when a size is chosen. is_pme reports the first three sizes, and validar checks
 * the choice using an index given at construction.
 */
package fme;

class CBRegisto_Dimensao extends CBRegisto {

    @Override
    public String getPagina() { return "IdProm_3";};
    
    Frame_IdProm_3 IdProm_3=null; 
    /**
     * Only index 0 must be filled; validar skips empty records with a higher index.
     */
    int tab_index=0; // Indice do registo na lista
  
    @SuppressWarnings("LeakingThisInConstructor")
    CBRegisto_Dimensao() {
        IdProm_3 = (Frame_IdProm_3) fmeApp.Paginas.getPage("IdProm_3");
        if (IdProm_3==null) return;
        initialize();
    }
  
    @SuppressWarnings("LeakingThisInConstructor")
    CBRegisto_Dimensao(Frame_IdProm_3 p,int idx) {
        IdProm_3 = p;
        tab_index = idx;
        initialize();
    }
    
    void initialize(){
        tag="Dimensao";
        started=true;
       
        String[] opt_vl = { "1","2","3","4" };   
        // Option values are matched to components in the order added, so Micro is "1", Pequena
        // "2", Media "3" and NaoPME "4".
        CHCampo_Opt opt_dim = new CHCampo_Opt("dimensao",opt_vl,   this);
        // Componentes
        opt_dim.addComponent(IdProm_3.getJCheckBox_Micro());
        opt_dim.addComponent(IdProm_3.getJCheckBox_Pequena());
        opt_dim.addComponent(IdProm_3.getJCheckBox_Media());
        opt_dim.addComponent(IdProm_3.getJCheckBox_NaoPME());
        // Opção especial
        opt_dim.dummy = IdProm_3.jCheckBox_DimensaoClear;
        Campos.add(opt_dim);

    }
    
    @Override
    void on_update(String tag){
        
        // Reset dos parâmetros
        CBData.Params.getByName("obj_tema").setStringValue("");
        CBData.Params.getByName("prioridade").setStringValue("");
        CBData.Params.getByName("tipologia").setStringValue("");
        
        // Se não stá seleccionada uma opção....
        if (!getByName("dimensao").v.matches("1|2|3|4")) { 
            // Any value other than "1" to "4" is replaced with an empty string, which then ends
            // the update below.
            getByName("dimensao").setStringValue(""); // Limpar mesmo qualquer traço que possa estar ainda neste campo
        }
        
        if (getByName("dimensao").v.equals("")){ 
            return;
        } 

        // ............................ Actualizar parâmetros
        
        CBData.Params.getByName("obj_tema").setStringValue("03");
        CBData.Params.getByName("prioridade").setStringValue("0301");
        CBData.Params.getByName("tipologia").setStringValue("51");
        
    }

    boolean is_pme(){
       // An unstarted record reports not PME; of the four values, only "4" (NaoPME) is a started
       // non-PME case.
       if (!started) return false;
       if (getByName("dimensao").v.matches("1|2|3")) return true;
       return false;
    }
        
    CHValid_Grp validar(CHValid_Grp err_list,String cp) { // Caso especial... o título da lista tem um sufixo
        
        String titulo="Escalão dimensional da empresa";
        // The suffix cp is appended to the title, for example to tell apart several records in one
        // list.
        if (cp.length()>0) titulo +=cp;
        if (err_list==null) err_list = new CHValid_Grp(this,titulo);
        
        extract();
                
        // Passar as vazias, excepto se for a primeira
        if (isEmpty() && tab_index>0) return err_list;
        
        if (getByName("dimensao").isEmpty())   err_list.add_msg(new CHValid_Msg("dimensao","Dimensão - %o"));
     
        return err_list;
    }
  
}
