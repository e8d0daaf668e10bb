package fme;

import javax.swing.JLabel;

/**
 * The texts of the internal analysis page: the description of the company's situation and the
 * four strategies built on the SWOT (apostas, restricoes, avisos, riscos), each with its counter.
 */
class CBRegisto_AnaliseInterna extends CBRegisto {
  Frame_AnaliseInterna P;
  @Override
  public String getPagina() {return "AnaliseInterna";}
  int limite = 3000;
  int limite_swot = 500;

  CBRegisto_AnaliseInterna() {
    P = (Frame_AnaliseInterna)fmeApp.Paginas.getPage("AnaliseInterna");
    if (P == null) return;
    tag = "AnaliseInterna";
    started = true;
    Campos.add(new CHCampo_TextArea("txt_descricao", P.getjTextArea_Txt(), this));
    Campos.add(new CHCampo_TextArea("txt_apostas", P.jTextArea_Apostas, this));
    Campos.add(new CHCampo_TextArea("txt_restricoes", P.jTextArea_Restricoes, this));
    Campos.add(new CHCampo_TextArea("txt_avisos", P.jTextArea_Avisos, this));
    Campos.add(new CHCampo_TextArea("txt_riscos", P.jTextArea_Riscos, this));
  }

  @Override
  void on_update(String tag) {
    CHCampo chc = getByName(tag);
    if (!(chc instanceof CHCampo_TextArea)) return;
    int n = ((CHCampo_TextArea)chc).jcomp.getText().length();
    // The four strategy counters are 30 px wide, so they show only what is left.
    if (tag.equals("txt_descricao")) P.jLabel_Count.setText((limite-n)+"/"+limite);
    else contador(tag).setText(""+(limite_swot-n));
  }

  JLabel contador(String tag) {
    if (tag.equals("txt_apostas")) return P.jLabel_Count_Apostas;
    if (tag.equals("txt_restricoes")) return P.jLabel_Count_Restricoes;
    if (tag.equals("txt_avisos")) return P.jLabel_Count_Avisos;
    return P.jLabel_Count_Riscos;
  }

  /** Counters and the SWOT matrix topics follow the texts and lists read or cleared. */
  @Override
  void after_open() {
    for (CHCampo c : Campos) on_update(c.tag);
    CBData.PontosFortes.upd_labels();
    CBData.PontosFracos.upd_labels();
    CBData.Oportunidades.upd_labels();
    CBData.Ameacas.upd_labels();
  }

  /** The description of the company's situation. */
  CHValid_Grp validar_1(CHValid_Grp err_list, String cp) {
    String titulo = "Análise Interna";
    if (cp.length() > 0) titulo += cp;
    if (err_list == null) err_list = new CHValid_Grp(this, titulo);
    extract();
    texto(err_list, "txt_descricao", "Análise Interna", limite);
    return err_list;
  }

  /** The four strategies drawn from the SWOT. */
  CHValid_Grp validar_2(CHValid_Grp err_list, String cp) {
    String titulo = "Análise SWOT :: Análise qualificada/dinâmica";
    if (cp.length() > 0) titulo += cp;
    if (err_list == null) err_list = new CHValid_Grp(this, titulo);
    extract();
    texto(err_list, "txt_apostas", "Alavancar as forças para maximizar as oportunidades", limite_swot);
    texto(err_list, "txt_restricoes", "Conter as fraquezas para explorar as oportunidades", limite_swot);
    texto(err_list, "txt_avisos", "Alavancar as forças para minimizar as ameaças", limite_swot);
    texto(err_list, "txt_riscos", "Conter as fraquezas e as ameaças", limite_swot);
    return err_list;
  }

  void texto(CHValid_Grp err_list, String tag, String nome, int max) {
    if (getByName(tag).isEmpty()) err_list.add_msg(new CHValid_Msg(tag, nome+" - %o"));
    else if (getByName(tag).v.length() > max)
      err_list.add_msg(new CHValid_Msg(tag, nome+" - Texto demasiado extenso. Por favor, abrevie até "+max+" caracteres."));
  }
}
