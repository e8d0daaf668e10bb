/*
 * Builds one text-area field per panel of the "DescProj" page, tagged "texto_1" to "texto_n".
 * on_update keeps each panel's counter label at limit minus length, after_open refreshes every
 * counter, and validar reports texts that are empty or longer than the panel's limit.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_DescProj extends CBRegisto {
        
    @Override
    public String getPagina() { return "DescProj";};
    
    Frame_DescProj P;
    
    @SuppressWarnings("LeakingThisInConstructor")
    CBRegisto_DescProj() {

        tag="DescProj";
        P = (Frame_DescProj) fmeApp.Paginas.getPage("DescProj");
        // Without the page the record stays unstarted and P stays null.
        if (P==null) return;
        started=true;

        for (int i=0;i<P.n_panels;i++){
            // Tags are 1-based while panel indexes are 0-based, so panel i maps to "texto_(i+1)".
            Campos.add(new CHCampo_TextArea("texto_"+(i+1), P.getjTextArea_Txt(i), this));
        }

    }
    
    @Override
    void on_update(String tag){
 
       if (!tag.startsWith("texto")) return;
    
       CHCampo chc = getByName(tag);
       
       if (chc instanceof CHCampo_TextArea ){
        JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
        int n = jta.getText().length();
        for (int i=0;i<P.n_panels;i++){
         // For example, with a limit of 500 and 520 characters typed, the label reads "-20/500".
         if (tag.equals("texto_"+(i+1))) P.jLabel_Count[i].setText((P.jInt_Limite[i]-n)+"/"+P.jInt_Limite[i]);
        }
       return;
      }
    }

    /**
     * Recomputes every counter, one on_update call per panel.
     */
    void after_open(){
        for (int i=0;i<P.n_panels;i++){
        on_update("texto_"+(i+1));
        }    
    }
    
    CHValid_Grp validar(CHValid_Grp err_list){
        
        if (err_list==null) err_list = new CHValid_Grp(this,"Descrição do Projeto");
        
        extract();

         for (int i=0;i<P.n_panels;i++){

             String erro = "Texto demasiado extenso. Por favor, abrevie até " +P.jInt_Limite[i]+ " caracteres.";
             String tag="texto_"+(i+1);
                  
             // A panel gets at most one message: the empty check and the length check exclude each
             // other.
             if (getByName(tag).isEmpty()) err_list.add_msg(new CHValid_Msg(tag,P.jString_SubDesign[i]+" - %o"));
             if (!getByName(tag).isEmpty() && getByName(tag).v.length()>P.jInt_Limite[i]) err_list.add_msg(new CHValid_Msg(tag,P.jString_SubDesign[i]+" - "+erro));
            
         }
     
        return err_list;
    }
 
}
