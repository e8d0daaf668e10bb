/*
 * Manages one free-text area per panel of the evolution page, tagged texto_1 up to texto_n. Each
 * area's limit, counter label and caption come from parallel arrays on the page. Edits refresh the
 * matching counter, after_open refreshes all of them, and validar requires every text and rejects
 * any over its own limit.
 */
package fme;

import javax.swing.JTextArea;

// ======================================================================

class CBRegisto_Evolucao extends CBRegisto {

    // form
    public String getPagina () { return "Evolucao_Visao"; }
    Frame_Evolucao_Visao P;

    // registo
    int limite = 3000;
    CBRegisto_Evolucao () {
        P = (Frame_Evolucao_Visao)fmeApp.Paginas.getPage("Evolucao_Visao");
        // Without the page, initialize is skipped and no fields exist.
        if (P == null) return;
        initialize();
    }

    void initialize () {
        tag = "TxtEvolucao";
        started = true;
        for (int i=0;i<P.n_panels_Evolucao;i++) {
            Campos.add(new CHCampo_TextArea("texto_"+(i+1),P.getjTextArea_Txt_Evolucao(i),this));
        }
    }

    void on_update (String tag) {
        // Only texto tags carry a counter.
        if (tag.startsWith("texto")==false) return;
        CHCampo chc = getByName(tag);
        if (!(chc instanceof CHCampo_TextArea)) return;
        JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
        int n = jta.getText().length();

        for (int i=0;i<P.n_panels_Evolucao;i++) {
            if (tag.equals("texto_"+(i+1))) {
                // Tags are numbered from 1 and the arrays from 0, so texto_3 updates index 2. With
                // a limit of 3000 and 2950 characters typed, the label reads 50/3000.
                P.jLabel_Count_Evolucao[i].setText((P.jInt_Limite_Evolucao[i]-n)+"/"+P.jInt_Limite_Evolucao[i]);                
            }
        }
    }

    void after_open () {
        for (int i=0;i<P.n_panels_Evolucao;i++) {
            // Goes through the shared CBData.TxtEvolucao instance, one tag at a time, so every
            // counter reflects the loaded text.
            CBData.TxtEvolucao.on_update("texto_"+(i+1));
        }
    }

    CHValid_Grp validar (CHValid_Grp err_list) {
        if (err_list==null) err_list = new CHValid_Grp(this,"Evolução da Entidade Beneficiária");
        extract();

        for (int i=0;i<P.n_panels_Evolucao;i++) {
            // The message embeds each panel's own limit, so panels with different limits report
            // different maxima.
            String erro = "Texto demasiado extenso. Por favor, abrevie até "+P.jInt_Limite_Evolucao[i]+" caracteres.";
            String tag = "texto_"+(i+1);
            if (getByName(tag).isEmpty()) {
                err_list.add_msg(new CHValid_Msg(tag,P.jString_SubDesign_Evolucao[i]+" - %o"));
            }
            // The length check runs only on non-empty text, so an empty area gets just the
            // required-field message.
            if (!getByName(tag).isEmpty() && getByName(tag).v.length()>P.jInt_Limite_Evolucao[i]) {
                err_list.add_msg(new CHValid_Msg(tag,P.jString_SubDesign_Evolucao[i]+" - "+erro));
            }    
        }

        return err_list;
    }
}
