/*
 * Binds the technology-transfer detail controls on the "QInvDetalhe" page to named fields and
 * keeps them in step with the shared CBData.TransfTecnologia table. The constructor registers the
 * fields and leaves only the "decl" option with xml_enabled set. on_update copies an edited value
 * into the table row selected by tab.detalhe. on_update2 refreshes the remaining-character labels.
 * validar requires the declaration option to be set.
 */
package fme;

import javax.swing.JTextArea;
import javax.swing.JTextField;

class CBRegisto_DadosTransfTecnologia extends CBRegisto {

    /**
     * Table that receives edited values; the row written is its detalhe index.
     */
    CBTabela_TransfTecnologia tab = null;
    Frame_QInvDetalhe pag;

    /**
     * These limits feed the "remaining/limit" counter labels in on_update2; only limite_100 is
     * also passed to CFType_Lenght for the short text fields.
     */
    int limite_100 = 100;
    int limite_200 = 200;
    int limite_300 = 300;
    int limite_500 = 500;
    int limite_1000 = 1000;

    @SuppressWarnings("LeakingThisInConstructor")
    CBRegisto_DadosTransfTecnologia() {
        // If the page is not registered, the constructor returns with started still unset and no
        // fields added.
        pag = (Frame_QInvDetalhe) fmeApp.Paginas.getPage("QInvDetalhe");
        if (pag == null) {
            return;
        }
        started = true;
        tag = "DadosTransfTecnologia";
        tab = CBData.TransfTecnologia;
        
        // Informação e escolha de opção
        Campos.add(new CHCampo_Opt("decl", "S", this, pag.getJCheckBox_TransfTecnologia_Visto()));
        
        // Dados do bem a investir
        Campos.add(new CHCampo_Text("n_ordem", pag.getJTextField_NOrdem_TT(), null));
        Campos.add(new CHCampo_Text("design", pag.getJTextField_Designacao_TT(), null));
        Campos.add(new CHCampo_Text("investimento", pag.getJTextField_Investimento_TT(), CFLib.VLD_VALOR));
        // Mais informação técnica
        Campos.add(new CHCampo_TextArea("design_tecn", pag.getJTextArea_DesignTecn_TT(), this));
        Campos.add(new CHCampo_Text("fornecedor", pag.getJTextField_Fornecedor_TT(), new CFType_Lenght(limite_100), this));
        Campos.add(new CHCampo_TextArea("justif_val", pag.getJTextArea_JustifValor_TT(), this));
        // Milestones
        Campos.add(new CHCampo_TextArea("milestones", pag.getJTextArea_Milestones_TT(), this));
        // Propriedade Industrial
        Campos.add(new CHCampo_TextArea("prop_ind", pag.getJTextArea_PropIndustrial_TT(), this));
        // Informação sobre o licenciamento
        Campos.add(new CHCampo_Text("duracao", pag.getJTextField_Duracao_TT(), new CFType_Lenght(limite_100), this));
        Campos.add(new CHCampo_Text("ambito_geo", pag.getJTextField_AmbitoGeografico_TT(), new CFType_Lenght(limite_100), this));
        Campos.add(new CHCampo_TextArea("fundam", pag.getJTextArea_Fundam_TT(), this));
        Campos.add(new CHCampo_TextArea("obs", pag.getJTextArea_Obs_TT(), this));

        // Todos inactivos excepto opção
        for (int i=0;i<Campos.size();i++){
            // Every field except "decl" gets xml_enabled set to false, so the other fields start
            // with it disabled.
            CHCampo c = Campos.elementAt(i);
            if (!c.tag.equals("decl")){
                c.xml_enabled=false;
            }
        }

    }

    @Override
    void on_update(String tag) {
        // Este handler serve para actualizar a tabela
        if (tag.equals("n_ordem|design|investimento")) {
            return;
        }

        // The write happens only when detalhe points at an existing row; a negative value or one
        // at or past dados.size() leaves the table untouched.
        if (tab.detalhe >= 0 && tab.detalhe < tab.dados.size()) {
            // Any table editing is stopped before the column is overwritten, and then the table's
            // own on_update is told which column and row changed.
            tab.handler.stop_editing();
            String v = getByName(tag).v;
            tab.setColValue(tag, tab.detalhe, v);
            tab.on_update(tag, tab.detalhe, v);
        }
    }

    void on_update2(String tag) {

        // The three base fields have no counter label, so they are skipped.
        if (tag.matches("n_ordem|design|investimento")) {
            return;
        }

        CHCampo chc = getByName(tag);

        if (chc instanceof CHCampo_TextArea) {
            JTextArea jta = ((CHCampo_TextArea) chc).jcomp;
            // Each label shows limit minus current length, for example 150 characters in
            // "design_tecn" gives "50/200", and 210 gives "-10/200".
            int n = jta.getText().length();
            if (tag.equals("design_tecn")) {
                pag.jLabel_DesignTecn_TT_Count.setText((limite_200 - n) + "/" + limite_200);
            }
            if (tag.equals("justif_val")) {
                pag.jLabel_JustifValor_TT_Count.setText((limite_300 - n) + "/" + limite_300);
            }
            if (tag.equals("milestones")) {
                pag.jLabel_Milestones_TT_Count.setText((limite_500 - n) + "/" + limite_500);
            }
            if (tag.equals("prop_ind")) {
                pag.jLabel_PropIndustrial_TT_Count.setText((limite_300 - n) + "/" + limite_300);
            }
            if (tag.equals("fundam")) {
                pag.jLabel_Fundam_TT_Count.setText((limite_1000 - n) + "/" + limite_1000);
            }
            if (tag.equals("obs")) {
                pag.jLabel_Obs_TT_Count.setText((limite_1000 - n) + "/" + limite_1000);
            }
        }

        if (chc instanceof CHCampo_Text) {
            // Single-line fields are handled separately because their component is a JTextField,
            // not a JTextArea.
            JTextField jta = ((CHCampo_Text) chc).jcomp;
            int n = jta.getText().length();
            if (tag.equals("fornecedor")) {
                pag.jLabel_Fornecedor_TT_Count.setText((limite_100 - n) + "/" + limite_100);
            }
            if (tag.equals("duracao")) {
                pag.jLabel_Duracao_TT_Count.setText((limite_100 - n) + "/" + limite_100);
            }
            if (tag.equals("ambito_geo")) {
                pag.jLabel_AmbitoGeografico_TT_Count.setText((limite_100 - n) + "/" + limite_100);
            }
        }

    }

    CHValid_Grp validar(CHValid_Grp err_list) {

        if (err_list == null) {
            // A fresh group titled for this section is created only when the caller passes none;
            // otherwise messages are appended to the caller's group.
            err_list = new CHValid_Grp(this, "Transferência de Tecnologia");
        }

        // Field values are refreshed by extract() before they are checked.
        extract();

        // Only the declaration is checked here; the other fields produce no messages.
        if (getByName("decl").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("decl", "Declaro que a aquisição é feita... - %o"));
        }

        return err_list;
    }
}
