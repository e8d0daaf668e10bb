package fme;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JTextArea;

/**
 * Candidature parameters (page Params): the year typed, the auxiliary project chosen, and the
 * values the other pages derive (obj_tema, prioridade, tipologia from the company size; aut_gestao
 * and the NUTS II shares from the investment table). Tables bound with bind_ano_cand_update follow
 * the year in their headers.
 */
class CBRegisto_Params extends CBRegisto {
  Frame_Params P;
  @Override
  public String getPagina() {return "Params";}
  int limite = 1000;
  Vector<CBTabela> ano_cand_tabs = new Vector<CBTabela>();

  CBRegisto_Params() {
    P = (Frame_Params)fmeApp.Paginas.getPage("Params");
    if (P == null) return;
    tag = "Params";
    started = true;
    Campos.add(new CHCampo_Text("ano_cand", P.getJTextField_AnoCand(), CFLib.VLD_ANO_CAND, this));
    Campos.add(new CHCampo_Text("obj_tema", P.getJTextField_ObjTema(), null, this));
    Campos.add(new CHCampo_Text("prioridade", P.getJTextField_Prioridade(), null, this));
    Campos.add(new CHCampo_Text("tipologia", P.getJTextField_Tipologia(), null, this));
    Campos.add(new CHCampo_Combo("proj_aux", "ProjsAuxilio", P.getJComboBox_ProjAuxilio(), this));
    Campos.add(new CHCampo_TextArea("txt_auxilio", P.getJTextArea_TxtAuxilio(), this));
    Campos.add(new CHCampo_Text("aut_gestao", P.getJTextField_AutGestao(), null, this));
    Campos.add(new CHCampo_Text("norte", P.getJTextField_Norte(), CFLib.VLD_PERC, this));
    Campos.add(new CHCampo_Text("centro", P.getJTextField_Centro(), CFLib.VLD_PERC, this));
    Campos.add(new CHCampo_Text("lisboa", P.getJTextField_Lisboa(), CFLib.VLD_PERC, this));
    Campos.add(new CHCampo_Text("alentejo", P.getJTextField_Alentejo(), CFLib.VLD_PERC, this));
    Campos.add(new CHCampo_Text("algarve", P.getJTextField_Algarve(), CFLib.VLD_PERC, this));
    set_ano_default();
  }

  /** The year starts as the current one, so the bound tables have their headers from the start. */
  void set_ano_default() {
    getByName("ano_cand").setStringValue(Integer.toString(java.time.LocalDate.now().getYear()));
  }

  /** Binds a table whose headers follow ano_cand and sets them for the present year. */
  void bind_ano_cand_update(CBTabela t) {
    ano_cand_tabs.add(t);
    t.on_external_update("ano_cand");
  }

  @Override
  void on_update(String tag) {
    if (tag.equals("ano_cand")) {
      for (CBTabela t : ano_cand_tabs) t.on_external_update("ano_cand");
    }
    // The project of a file read is the one its form was made for (TabProj.after_open fixes it).
    if (tag.equals("proj_aux") && CBData.reading_xml) CBData.nproj = getByName(tag).v;
    if (tag.equals("txt_auxilio")) {
      JTextArea jta = ((CHCampo_TextArea)getByName(tag)).jcomp;
      P.jLabel_Count.setText((limite-jta.getText().length())+"/"+limite);
    }
  }

  /**
   * Runs before CBData.TabProj.after_open, which locks the project choice again when the file
   * read has no projects or names a fixed one; a file read before may have locked it.
   */
  @Override
  void after_open() {
    P.getJComboBox_ProjAuxilio().setEnabled(true);
    JTextArea t = P.getJTextArea_TxtAuxilio();
    t.setEnabled(true);
    t.setEditable(true);
    t.setFocusable(true);
    t.setBackground(Color.WHITE);
    on_update("ano_cand");
    on_update("txt_auxilio");
  }

  /**
   * Clears the projects and what is typed on the page; the derived values belong to the pages
   * they come from.
   */
  void clear_page() {
    CBData.TabProj.Clear();
    CTabelas.Projectos.refresh();
    CTabelas.Projectos._populateComboBox(P.getJComboBox_ProjAuxilio());
    set_ano_default();
    getByName("proj_aux").setStringValue("");
    CBData.nproj = "";
    getByName("txt_auxilio").setStringValue("");
    on_update("ano_cand");
    on_update("txt_auxilio");
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    if (err_list == null) err_list = new CHValid_Grp(this, "Parâmetros da candidatura");
    extract();
    if (getByName("ano_cand").isEmpty()) err_list.add_msg(new CHValid_Msg("ano_cand", "Ano da candidatura - %o"));
    if (getByName("txt_auxilio").v.length() > limite)
      err_list.add_msg(new CHValid_Msg("txt_auxilio", "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres."));
    return err_list;
  }
}
