/*
 * Keeps one justification text on the DR_SNC page with a 1500-character limit. on_update refreshes
 * a remaining-count label on each edit, and validar reports the text as missing when empty or as
 * too long when over the limit.
 */
package fme;

import javax.swing.JTextArea;

// ======================================================================

class CBRegisto_IndicPressTxt extends CBRegisto {

    // form
    public String getPagina () { return "DR_SNC"; }
    Frame_DR_SNC P;
    int limite = 1500;

    // construtor
    CBRegisto_IndicPressTxt () {
        tag = "TxtIndicPress";
        P = (Frame_DR_SNC)fmeApp.Paginas.getPage("DR_SNC");
        if (P == null) return;
        started = true;
        Campos.add(new CHCampo_TextArea("texto",P.getJTextArea_Fundam(),this));
    }

    void on_update (String tag) {
        CHCampo chc = getByName(tag);
        if (!(chc instanceof CHCampo_TextArea)) return;
        JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
        int n = jta.getText().length();
        // Shows the characters left: 1400 typed gives 100/1500, and 1600 gives -100/1500.
        P.jLabel_Count.setText((limite-n)+"/"+limite);
    }

    CHValid_Grp validar (CHValid_Grp err_list) {
        if (err_list==null) err_list = new CHValid_Grp(this,"Justifique por rubrica os pressupostos");
        extract();
        String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
        // The empty and too-long checks exclude each other, so at most one message is added.
        if (getByName("texto").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("texto","%o"));
        }
        if (!getByName("texto").isEmpty() && getByName("texto").v.length()>limite) {
            err_list.add_msg(new CHValid_Msg("texto",erro));
        }  
        return err_list;
    }
}
