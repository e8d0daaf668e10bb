/*
 * Binds one text area on the circular-economy page to the text of the selected row of the shared
 * CBData.EconomiaCircular table. Each edit is written into that row, and a remaining-characters
 * label is refreshed from the table's limit.
 */
package fme;

import javax.swing.JTextArea;

// ======================================================================

class CBRegisto_EconomiaCircularTxt extends CBRegisto {

    // variáveis nível form
    CBTabela_EconomiaCircular tab = null;
    Frame_EconomiaCircular pag = (Frame_EconomiaCircular)fmeApp.Paginas.getPage("EconomiaCircular");

    // construtor
    CBRegisto_EconomiaCircularTxt () {

        // Without the page the record stays unstarted and has no fields.
        if (pag == null) return;
        started = true;
        tab = CBData.EconomiaCircular;

        Campos.add(new CHCampo_TextArea("texto",pag.getjTextArea_Txt(),this));

    }

    // propaga o valor alterado para a linha selecionada da tabela
    void on_update (String tag) {
        // Edits are dropped when no row is selected (detalhe negative) or the index lies past the
        // table data. Otherwise the table's cell editing is stopped, the value is stored, and the
        // table's own on_update is notified.
        if (tab.detalhe<0 || tab.detalhe>=tab.dados.size()) return;
        tab.handler.stop_editing();
        String v = getByName(tag).v;
        tab.setColValue(tag,tab.detalhe,v);
        tab.on_update(tag,tab.detalhe,v);
    }

    void on_update2 () {
        CHCampo chc = getByName("texto");
        if (!(chc instanceof CHCampo_TextArea)) return;
        JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
        int n = jta.getText().length();
        // Shows the characters left against the table's limit. For example, a limit of 1500 with
        // 1200 typed shows 300/1500, and the count turns negative once the text is too long.
        pag.jLabel_Txt_Count.setText((tab.limite-n)+"/"+tab.limite);
    }


}
