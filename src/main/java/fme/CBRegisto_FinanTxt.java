/*
 * Handles the financing page's free-text part: a funding-source combo, three justification texts
 * sharing a 1000-character limit, and two yes/no fiscal-benefit options. validar checks the combo.
 * validar_1 to validar_3 each require their text only when related totals in CBData.Finan are
 * positive, and also enforce the length limit. validar_4 checks the benefit answers, and on_xml
 * exports the description of the chosen source.
 */
package fme;

import javax.swing.JTextArea;

// ======================================================================

class CBRegisto_FinanTxt extends CBRegisto {

    // form
    public String getPagina () { return "Financ"; }
    Frame_Financ P;
    /**
     * Shared by all three text areas, both for the counters and for the length messages.
     */
    int limite = 1000;

    // construtor
    CBRegisto_FinanTxt () {
        tag = "TxtFinanc";
        P = (Frame_Financ)fmeApp.Paginas.getPage("Financ");
        if (P == null) return;
        started = true;
        Campos.add(new CHCampo_Combo("fonte","FontesFinan",P.getJComboBox_Fonte(),this));
        Campos.add(new CHCampo_TextArea("texto_cap_prop",P.getJTextArea_Fundam_CapProp(),this));
        Campos.add(new CHCampo_TextArea("texto_socios",P.getJTextArea_Fundam_Socios(),this));
        Campos.add(new CHCampo_TextArea("texto_forn",P.getJTextArea_Fundam_Forn(),this)); 
        // The first box added stands for S and the second for N, with the clear box held
        // separately as dummy.
        CHCampo_Opt pretende_apr = new CHCampo_Opt("pretende_apr");
        pretende_apr.setOptions(new String[]{"S","N"});
        pretende_apr.addComponent(P.getJCheckBox_ApreBenefFisc_Sim());
        pretende_apr.addComponent(P.getJCheckBox_ApreBenefFisc_Nao());
        pretende_apr.dummy = P.jCheckBox_ApreBenefFisc_Clear;
        Campos.add(pretende_apr);
        CHCampo_Opt submeteu_benef = new CHCampo_Opt("submeteu_benef");
        submeteu_benef.setOptions(new String[]{"S","N"});
        submeteu_benef.addComponent(P.getJCheckBox_SubBenefFisc_Sim());
        submeteu_benef.addComponent(P.getJCheckBox_SubBenefFisc_Nao());
        submeteu_benef.dummy = P.jCheckBox_SubBenefFisc_Clear;
        Campos.add(submeteu_benef);       
    }

    /**
     * Picks the counter label matching the edited area; non-text fields such as the combo return
     * early. For example, 400 characters shows 600/1000.
     */
    void on_update (String tag) {
        CHCampo chc = getByName(tag);
        if (!(chc instanceof CHCampo_TextArea)) return;
        JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
        int n = jta.getText().length();
        if (tag.equals("texto_cap_prop")) {
            P.jLabel_Count_CapProp.setText((limite-n)+"/"+limite);
        }
        if (tag.equals("texto_socios")) {
            P.jLabel_Count_Socios.setText((limite-n)+"/"+limite);
        }
        if (tag.equals("texto_forn")) {
            P.jLabel_Count_Forn.setText((limite-n)+"/"+limite);
        } 
    }

    CHValid_Grp validar (CHValid_Grp err_list) {
        if (err_list==null) err_list = new CHValid_Grp(this,"Descrição das Fontes de Financiamento");
        extract();
        if (getByName("fonte").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("fonte","... indique uma fonte de financiamento alternativa - %o"));
        }
        return err_list;
    }

    CHValid_Grp validar_1 (CHValid_Grp err_list) {
        if (err_list==null) err_list = new CHValid_Grp(this,"Financiamento por Capitais Próprios");
        extract();

        String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";

        if (getByName("texto_cap_prop").isEmpty()) {
            // The own-capital text is demanded when the rounded total of row h(0) or row h(3) is
            // positive. If both are zero or less, it may stay empty.
            double t1 = _lib.round(_lib.to_double(CBData.Finan.getColValue("total",CBData.Finan.h(0))));
            double t2 = _lib.round(_lib.to_double(CBData.Finan.getColValue("total",CBData.Finan.h(3))));
            if (t1>0 || t2>0) {
                err_list.add_msg(new CHValid_Msg("texto_cap_prop","%o"));
            }
        }

        // 1001 characters or more triggers the message, while exactly 1000 passes.
        if (!getByName("texto_cap_prop").isEmpty() && getByName("texto_cap_prop").v.length()>limite) {
            err_list.add_msg(new CHValid_Msg("texto_cap_prop",erro));
        }

        return err_list;
    }

    CHValid_Grp validar_2 (CHValid_Grp err_list) {
        if (err_list==null) err_list = new CHValid_Grp(this,"Financiamento de Sócios/Acionistas");
        extract();

        String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";

        if (getByName("texto_socios").isEmpty()) {
            // Only row h(9)'s rounded total decides whether the partners' justification is needed.
            double total = _lib.round(_lib.to_double(CBData.Finan.getColValue("total",CBData.Finan.h(9))));
            if (total>0) {
                err_list.add_msg(new CHValid_Msg("texto_socios","%o"));
            }
        }

        if (!getByName("texto_socios").isEmpty() && getByName("texto_socios").v.length()>limite) {
            err_list.add_msg(new CHValid_Msg("texto_socios",erro));
        }

        return err_list;
    }

    CHValid_Grp validar_3 (CHValid_Grp err_list) {
        if (err_list==null) err_list = new CHValid_Grp(this,"Financiamento de Fornecedores de Investimentos/Outros");
        extract();

        String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";

        if (getByName("texto_forn").isEmpty()) {
            // Rows h(12) and h(16) are summed before rounding, so the text is needed when their
            // combined total is positive. For example, 500 and -500 give 0 and no message.
            double total = _lib.round(
                _lib.to_double(CBData.Finan.getColValue("total",CBData.Finan.h(12)))+
                _lib.to_double(CBData.Finan.getColValue("total",CBData.Finan.h(16)))
            );
            if (total>0) {
                err_list.add_msg(new CHValid_Msg("texto_forn","%o"));
            }
        }

        if (!getByName("texto_forn").isEmpty() && getByName("texto_forn").v.length()>limite) {
            err_list.add_msg(new CHValid_Msg("texto_forn",erro));
        }

        return err_list;
    }

    CHValid_Grp validar_4 (CHValid_Grp err_list) {
        if (err_list==null) err_list = new CHValid_Grp(this,"Benefícios Fiscais");
        extract();

        // An empty first answer is the only message raised. The second question is checked only
        // when the first is S, so an answer of N leaves it optional.
        if (getByName("pretende_apr").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("pretende_apr","O presente projeto de investimento apresentou ou pretende apresentar candidatura a benefícios fiscais? - %o"));
        }
        else if (getByName("pretende_apr").v.equals("S") && getByName("submeteu_benef").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("submeteu_benef","Já submeteu a candidatura a benefícios fiscais? - %o"));
        }
        
        return err_list;
    }

    /**
     * An empty source gives an empty fonte_d element, and any tag other than fonte adds nothing.
     */
    String on_xml (String tag) {
        String s = "";
        if (tag.equals("fonte")) {
            String c = getByName(tag).getStringValue();
            if (c.length()==0) s += "<fonte_d/>\n";
            else s += _lib.xml_encode("fonte_d",CTabelas.FontesFinan.getDesign(c));
        }
        return s;
    }

}
