/*
 * Keeps the promoter's establishments in five rows and keeps other pages in step with them. Each
 * edit runs on_update, which fills the municipality code from its description or the reverse,
 * renumbers the filled rows and rebuilds CTabelas.EstabsF1. Unless a file is being read or the
 * page cleared, it then passes the old-to-new numbers to PromLocalTip, Atividades and QInv through
 * upd_client. validar checks that the list has rows, that filled rows are complete and that each
 * parish code fits its municipality.
 */
package fme;

import java.util.HashMap;

/**
 * The promoter's establishments where the project takes place (page Proj_1). Numbered rows with
 * municipality and parish; CTabelas.EstabsF1 is rebuilt from them for the QInv/Atividades combos.
 */
class CBTabela_PromLocal extends CBTabela {
  Frame_Proj_1 P;

  @Override
  public String getPagina() { return "Proj_1"; }

  CBTabela_PromLocal() {
    P = (Frame_Proj_1) fmeApp.Paginas.getPage("Proj_1");
    if (P == null) return;
    started = true;
    tag = "PromLocal";

    cols = new CHTabColModel[6];
    cols[0] = new CHTabColModel("n_estab", "Nº", true, false, true, null);
    cols[1] = new CHTabColModel("design", "Designação do estabelecimento", true, true, true, null);
    cols[2] = new CHTabColModel("concelho", "Concelho (id)", true, true, false, null);
    cols[3] = new CHTabColModel("concelho_d", "Concelho", false, true, true, null);
    cols[4] = new CHTabColModel("freguesia", "Freguesia (código)", true, true, true, new CFType_Lenght(6));
    cols[5] = new CHTabColModel("freguesia_d", "Freguesia", true, true, true, null);

    init_dados(5);
    init_handler(P.getJTable_PromLocal());
    P.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));

    handler.width = P.getJScrollPane_PromLocal().getWidth() - 20;
    handler.set_col_text(0, 0.05, "C");
    handler.set_col_text(1, 0.33, null);
    // Only the description column has a combo over CTabelas.Concelhos; picking an entry reaches
    // on_update as concelho_d, which writes the code, and an empty choice clears it.
    handler.set_col_comboS(3, 0.20, null, CTabelas.Concelhos, 1, 250);
    handler.set_col_text(4, 0.14, "C");
    handler.set_col_text(5, 0.28, null);
  }

  void on_update(String colname, int row, String v) {
    if (colname.equals("concelho_d")) {
      String concelho = "";
      if (v.length() > 0) concelho = CTabelas.Concelhos.lookup(1, v, 0);
      setColValue("concelho", row, concelho);
    }
    if (colname.equals("concelho")) {
      String concelho_d = "";
      // The reverse direction, for a change to the code column, fills the description; each branch
      // writes only the other column.
      if (v.length() > 0) concelho_d = CTabelas.Concelhos.lookup(0, v, 1);
      setColValue("concelho_d", row, concelho_d);
    }
    // Filled rows are numbered in order; the tables that point at an establishment follow its new
    // number, and one whose row is gone or emptied is cleared.
    HashMap<String, String> alt = new HashMap<String, String>();
    int n = 0;
    for (int i = 0; i < dados.size(); i++) {
      // Example: numbers 1, 2, 3 with the second row emptied give 1, "", 2 and alt {1→1, 2→"",
      // 3→2}; rows that had no number add no entry.
      String old = getColValue("n_estab", i), w = isRowEmpty(i) ? "" : Integer.toString(++n);
      if (old.length() > 0) alt.put(old, w);
      setColValue("n_estab", i, w);
    }
    // EstabsF1 is rebuilt before the clients are touched, since a client's on_update, such as
    // PromLocalTip's, reads establishment data from it.
    CTabelas.EstabsF1.refresh();
    if (CBData.reading_xml || CBData.clear_pg) return;
    upd_client(CBData.PromLocalTip, "n_estab", alt);
    upd_client(CBData.Atividades, "estab", alt);
    upd_client(CBData.QInv, "estab", alt);
  }

  /** The client's establishment numbers follow alt (old -> new); its on_update refreshes what it takes from the establishment. */
  void upd_client(CBTabela t, String col, HashMap<String, String> alt) {
    if (t == null || !t.started) return;
    for (int i = 0; i < t.dados.size(); i++) {
      String v = t.getColValue(col, i);
      if (v.length() == 0) continue;
      // A number with no entry in alt also becomes empty, so no client is left pointing at a
      // number that has no establishment.
      String w = alt.containsKey(v) ? alt.get(v) : "";
      t.setColValue(col, i, w);
      // The client's own on_update then refreshes what it takes from the number, such as
      // PromLocalTip's design.
      t.on_update(col, i, w);
    }
    t.handler.fireTableRowsUpdated(0, t.dados.size() - 1);
  }

  void after_open() {
    CTabelas.EstabsF1.refresh();
  }

  String on_xml(String tag, int row, String v) {
    if (tag.equals("concelho")) return _lib.xml_encode("concelho_d", getColValue("concelho_d", row));
    return "";
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    if (err_list == null) err_list = new CHValid_Grp(this, "Localização do projeto (estabelecimentos)");
    if (!started) return err_list;
    if (isEmpty()) err_list.add_msg(new CHValid_Msg("PromLocal", "Estabelecimentos - Lista vazia"));
    for (int i = 0; i < dados.size(); i++) {
      if (isRowEmpty(i)) continue;
      // One letter per column: R marks design, concelho_d, freguesia and freguesia_d.
      TabError[] e = isIncompletAll(i, "-R-RRR");
      for (int ii = 0; e != null && ii < e.length; ii++)
        err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
      // The parish code (6 digits) starts with its municipality's code (4 digits).
      String freguesia = getColValue("freguesia", i);
      // Example: concelho 0106 accepts 010603 but not 020603 or 01060; an empty parish is left to
      // the completeness check.
      if (freguesia.length() > 0 && !(freguesia.matches("[0-9]{6}") && freguesia.startsWith(getColValue("concelho", i))))
        err_list.add_msg(new CHValid_Msg("freguesia", "Linha " + (i + 1) + ": Código de freguesia inválido (6 dígitos, iniciados pelo código do concelho)"));
    }
    return err_list;
  }
}
