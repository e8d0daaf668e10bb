/*
 * Binds the beneficiary's name, NIF, legal form and start date to the IdProm_1 page, writes the
 * legal form's description next to its code in the XML, and reports each of the four fields left
 * empty. Without that page the record stays unstarted and has no fields.
 */
package fme;

/**
 * The beneficiary's identification (page IdProm_1): name, NIF, legal form and start of activity.
 */
class CBRegisto_Promotor extends CBRegisto {
  Frame_IdProm_1 P;
  @Override
  public String getPagina() {return "IdProm_1";}

  CBRegisto_Promotor() {
    P = (Frame_IdProm_1)fmeApp.Paginas.getPage("IdProm_1");
    if (P == null) return;
    tag = "Promotor";
    started = true;
    Campos.add(new CHCampo_Text("nome", P.getJTextField_Nome(), CFLib.VLD_LEN, this));
    Campos.add(new CHCampo_Text("nif", P.getJTextField_NIF(), CFLib.VLD_NIF, this));
    Campos.add(new CHCampo_Combo("nat_jur", "NatJur", P.getJComboBox_NatJur(), this));
    Campos.add(new CHCampo_Text("dt_inicio_act", P.getJTextField_DtInicioAct(), CFLib.VLD_DATA, this));
  }

  @Override
  String on_xml(String tag) {
    // Called after each field is written, and it adds XML only after nat_jur. The extra nat_jur_d
    // element holds the description that the combo's table gives for the code, or an empty value
    // when no code is chosen.
    if (!tag.equals("nat_jur")) return "";
    String c = getByName(tag).getStringValue();
    return _lib.xml_encode("nat_jur_d", c.length() == 0 ? "" : ((CHCampo_Combo)getByName(tag)).tab.getDesign(c));
  }

  /**
   * Only emptiness is checked here, with one message per missing field. The group passed in is
   * filled and returned, and a new one is created when it is null.
   */
  CHValid_Grp validar(CHValid_Grp err_list) {
    if (err_list == null) err_list = new CHValid_Grp(this, "Identificação do Beneficiário");
    extract();
    if (getByName("nome").isEmpty()) err_list.add_msg(new CHValid_Msg("nome", "Nome ou Designação Social - %o"));
    if (getByName("nif").isEmpty()) err_list.add_msg(new CHValid_Msg("nif", "NIF - %o"));
    if (getByName("nat_jur").isEmpty()) err_list.add_msg(new CHValid_Msg("nat_jur", "Natureza Jurídica - %o"));
    if (getByName("dt_inicio_act").isEmpty()) err_list.add_msg(new CHValid_Msg("dt_inicio_act", "Data de Início de Atividade - %o"));
    return err_list;
  }
}
