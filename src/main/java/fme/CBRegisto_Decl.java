package fme;

/**
 * Declarations shown on the Uploads page: eleg_prom_9, an interim balance sheet is presented,
 * which makes document 04 applicable.
 */
class CBRegisto_Decl extends CBRegisto {
  public String getPagina() {return "Uploads";}

  Frame_Uploads P;

  CBRegisto_Decl() {
    P = (Frame_Uploads)fmeApp.Paginas.getPage("Uploads");
    if (P==null) return;
    tag = "Decl";
    started = true;
    Campos.add(new CHCampo_Opt("eleg_prom_9", "S", this, P.getJCheckBox_ElegProm9()));
  }

  void on_update(String tag) {
    if (!tag.equals("eleg_prom_9") || !CBData.Uploads.started) return;
    CBData.Uploads.getByName("aplicavel_04").setStringValue(getByName("eleg_prom_9").v.equals("S")?"S":"");
    CBData.Uploads.on_update("aplicavel_04");
    CBData.Uploads.on_update("upload_04");
  }
}
