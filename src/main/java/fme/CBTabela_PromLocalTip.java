/*
 * Holds one row naming an establishment and a tipologia, and builds the page's other blocks for
 * that row. _filter_populate_estabs fills a combo from CTabelas.EstabsF1 after set_filter(3, "0").
 * Choosing a number fills the designation from the same table, and tipologia code and description
 * are kept in step through Tipologias. PromLocal rewrites n_estab here when establishments are
 * renumbered, which runs on_update again. validar reports a missing establishment or tipologia.
 */
package fme;

import java.util.Vector;

/**
 * The establishment and the tipologia of the operation that page DadosTipologias describes (one
 * row; "XX" = not applicable). It creates the page's blocks' objects, with Lista_Tip3 holding the
 * CBRegisto_Tip3 record of each row.
 */
class CBTabela_PromLocalTip extends CBTabela {
  Frame_DadosTipologias P;
  Vector Lista_Tip3 = new Vector();
  /**
   * Built over CTabelas.TipoProj, it serves both the tipologia combo and the two lookups in
   * on_update.
   */
  CTipologiaEstabs Tipologias = new CTipologiaEstabs(CTabelas.TipoProj);

  @Override
  public String getPagina() { return "DadosTipologias"; }

  CBTabela_PromLocalTip() {
    P = (Frame_DadosTipologias) fmeApp.Paginas.getPage("DadosTipologias");
    if (P == null) return;
    started = true;
    tag = "PromLocalTip";

    cols = new CHTabColModel[4];
    cols[0] = new CHTabColModel("n_estab", "Estab.", true, true, true, null);
    cols[1] = new CHTabColModel("design", "Designação do estabelecimento", false, false, true, null);
    cols[2] = new CHTabColModel("tipologia", "Tipologia da Operação (id)", true, true, false, null);
    cols[3] = new CHTabColModel("tipologia_d", "Tipologia da Operação", false, true, true, null);

    init_dados(1);
    init_handler(P.getJTable_PromLocalTip());
    P.getJTable_PromLocalTip().addKeyListener(new TableKeyListener(this));
    handler.width = P.getJScrollPane_PromLocalTip().getWidth() - 2;
    handler.set_col_comboFD(0, 0.10, "C", CTabelas.EstabsF1, 0, 200);
    handler.set_col_text(1, 0.40, null);
    handler.set_col_comboS(3, 0.50, null, Tipologias, 1, 600);

    // The blocks of the page, one set for its one row, under tags of their own
    Lista_Tip3.add(new CBRegisto_Tip3(P, 0));
    // Only Tip23 and Tip24 are kept, on the page; the other blocks are created and tagged here
    // with row 0.
    new CBTabela_Tip22_AtivEcon(P, 0).tag = "Tip22_AtivEcon";
    (P.CBData_Tip23 = new CBTabela_Tip23(P, 0)).tag = "Tip23";
    new CBTabela_Tip23_Produtos(P, 0).tag = "Tip23_Produtos";
    (P.CBData_Tip24 = new CBTabela_Tip24(P, 0)).tag = "Tip24";
    new CBTabela_Tip24_Produtos(P, 0).tag = "Tip24_Produtos";
  }

  void _filter_populate_estabs(SteppedComboBox cbo, int row) {
    CTabelas.EstabsF1.set_filter(3, "0");
    CTabelas.EstabsF1._populateComboBox(cbo, 0);
  }

  void on_update(String colname, int row, String v) {
    // This also runs when PromLocal renumbers establishments, so the designation follows the new
    // number.
    if (colname.equals("n_estab")) setColValue("design", row, CTabelas.EstabsF1.lookup(0, v, 1));
    // Each branch fills the other column; an empty value clears it.
    if (colname.equals("tipologia_d")) setColValue("tipologia", row, v.length() > 0 ? Tipologias.lookup(1, v, 0) : "");
    if (colname.equals("tipologia")) setColValue("tipologia_d", row, v.length() > 0 ? Tipologias.lookup(0, v, 1) : "");
  }

  String on_xml(String tag, int row, String v) {
    if (tag.equals("tipologia")) return _lib.xml_encode("tipologia_d", getColValue("tipologia_d", row));
    return "";
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    if (err_list == null) err_list = new CHValid_Grp(this, "Estabelecimento e Tipologia da Operação");
    for (int i = 0; i < dados.size(); i++) {
      // The two columns are checked apart, so an empty row gives two messages.
      if (getColValue("n_estab", i).length() == 0) err_list.add_msg(new CHValid_Msg("n_estab", "Estabelecimento - %o"));
      if (getColValue("tipologia", i).length() == 0) err_list.add_msg(new CHValid_Msg("tipologia", "Tipologia da Operação - %o"));
    }
    return err_list;
  }
}
