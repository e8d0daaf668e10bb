/*
 * Tests for the project page. They fill the ProjCae, PromLocal and Tipologia tables and check the
 * derived values: the CBData globals cae and turismo, establishment numbering and the EstabsF1
 * look-up. They also check that renumbering or deleting an establishment reaches PromLocalTip,
 * Atividades and QInv. The last test saves, clears and reopens, and expects the same page data and
 * globals back. The estab helper fills a full establishment row the way a user would.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;



import org.junit.Before;
import org.junit.Test;

/** The project page: CAEs (main CAE, tourism share), establishments, tipologias; save and reopen. */
public class Proj1Test {
  Frame_Proj_1 P;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_Proj_1) fmeApp.Paginas.getPage("Proj_1");
  }




  static void estab(int row, String design, String concelho, String freguesia) {
    cell(CBData.PromLocal, row, "design", design);
    // The municipality is given by its description from CTabelas.Concelhos, so the table maps it
    // back to the code. The parish description is built from its code.
    cell(CBData.PromLocal, row, "concelho_d", CTabelas.Concelhos.getDesign(concelho));
    cell(CBData.PromLocal, row, "freguesia", freguesia);
    cell(CBData.PromLocal, row, "freguesia_d", "Freguesia " + freguesia);
  }


  @Test
  public void caeTableSetsMainCaeAndTourismShare() {
    cell(CBData.ProjCae, 0, "cae", "55111");
    cell(CBData.ProjCae, 0, "perc", "60");
    cell(CBData.ProjCae, 1, "cae", "47111");
    cell(CBData.ProjCae, 1, "perc", "40");
    assertEquals("Hotéis com restaurante", CBData.ProjCae.getColValue("cae_d", 0));
    // The first row's CAE becomes CBData.cae, and turismo takes 60 from row 0 only; 47111 adds
    // nothing to it here.
    assertEquals("55111", CBData.cae);
    assertEquals(60, _lib.to_double(CBData.turismo), 0);
    // 60 + 40 = 100, so no 100% message is given.
    assertFalse(msgs(P.validar_pg()).contains("100%"));

    cell(CBData.ProjCae, 1, "perc", "70");
    String m = msgs(P.validar_pg());
    assertTrue(m.contains("correspondente(s) a 100% da atividade"));
    // 60 + 70 = 130 breaks the sum of 100, and 60 before 70 breaks the descending order.
    assertTrue(m.contains("ordem decrescente de % (60,00 < 70,00)"));

    P.clear_page();
    assertEquals("", CBData.cae);
    // clear_page also resets the globals set from the CAE table.
    assertEquals(0, _lib.to_double(CBData.turismo), 0);
  }

  @Test
  public void establishmentsAreNumberedCheckedAndFeedTheEstabCombos() {
    estab(0, "Fábrica", "1106", "110601");
    estab(2, "Loja", "1312", "110602");
    assertEquals("Lisboa", CBData.PromLocal.getColValue("concelho_d", 0));
    // Only filled rows are numbered: row 1 is empty, so row 2 takes number 2.
    assertEquals("1", CBData.PromLocal.getColValue("n_estab", 0));
    assertEquals("", CBData.PromLocal.getColValue("n_estab", 1));
    assertEquals("2", CBData.PromLocal.getColValue("n_estab", 2));
    CTabelas.EstabsF1.set_filter(3, "0");
    // After this filter, establishment number 2 resolves to its designation "Loja".
    assertEquals("Loja", CTabelas.EstabsF1.lookup(0, "2", 1));

    String m = msgs(P.validar_pg());
    // Parish 110602 with municipality 1312 is reported, while 110601 with 1106 is not.
    assertTrue(m.contains("Linha 3: Código de freguesia inválido"));
    assertFalse(m.contains("Linha 1: Código de freguesia"));
    cell(CBData.PromLocal, 2, "design", "");
    cell(CBData.PromLocal, 2, "concelho_d", "");
    assertTrue(msgs(P.validar_pg()).contains("Linha 3 incompleta: Concelho - Preenchimento obrigatório"));
  }

  @Test
  public void pagesThatPointAtAnEstablishmentFollowItsNumber() {
    estab(0, "Fábrica", "1106", "110601");
    estab(1, "Loja", "1312", "131201");
    cell(CBData.PromLocalTip, 0, "n_estab", "2");
    cell(CBData.Atividades, 0, "estab", "2");
    cell(CBData.QInv, 0, "estab", "2");
    // Atividades row 0 is selected here to check that the selection survives the renumbering.
    CBData.Atividades.handler.j.changeSelection(0, 0, false, false);
    P.getJTable_PromLocal().changeSelection(0, 0, false, false);
    // The new row goes above the selected row 0, making Armazém 1, Fábrica 2 and Loja 3, so every
    // reference to 2 becomes 3.
    CBData.PromLocal.on_ins_row();
    cell(CBData.PromLocal, 0, "design", "Armazém");
    assertEquals("3", CBData.PromLocalTip.getColValue("n_estab", 0));
    assertEquals("Loja", CBData.PromLocalTip.getColValue("design", 0));
    assertEquals("3", CBData.Atividades.getColValue("estab", 0));
    assertEquals(0, CBData.Atividades.handler.j.getSelectedRow());
    assertEquals("3", CBData.QInv.getColValue("estab", 0));

    cell(CBData.PromLocal, 2, "concelho_d", CTabelas.Concelhos.getDesign("1106"));
    // Changing Loja's municipality updates the concelho of the investment that points at it.
    assertEquals("1106", CBData.QInv.getColValue("concelho", 0));
    P.getJTable_PromLocal().changeSelection(2, 0, false, false);
    CBData.PromLocal.on_del_row();
    // Deleting Loja blanks each reference to it rather than pointing it at another establishment.
    assertEquals("", CBData.PromLocalTip.getColValue("n_estab", 0));
    assertEquals("", CBData.QInv.getColValue("estab", 0));
  }

  @Test
  public void oneTipologiaMustBeChosenAndThePageReopensUnchanged() throws Exception {
    // Tipologia comes preloaded with one row for each TipoProj entry.
    assertEquals(CTabelas.TipoProj.data_table.size(), CBData.Tipologia.dados.size());
    assertTrue(msgs(P.validar_pg()).contains("Tipologia - Preenchimento obrigatório"));
    // A ticked Boolean is stored as "S".
    cell(CBData.Tipologia, 2, "select", Boolean.TRUE);
    assertFalse(msgs(P.validar_pg()).contains("Tipologia - Preenchimento obrigatório"));
    cell(CBData.ProjCae, 0, "cae", "55111");
    cell(CBData.ProjCae, 0, "perc", "100");
    estab(0, "Fábrica", "1106", "110601");

    // saveAndReopen goes through save, clear and open, so everything checked below comes back from
    // the file.
    saveAndReopen();
    assertEquals("S", CBData.Tipologia.getColValue("select", 2));
    assertEquals("23", CBData.Tipologia.getColValue("tipologia", 2));
    assertEquals("Lisboa", CBData.PromLocal.getColValue("concelho_d", 0));
    assertEquals("55111", CBData.cae);
    // After reopening, the globals and EstabsF1 are rebuilt from the loaded tables, not from
    // values saved for them.
    assertEquals(100, _lib.to_double(CBData.turismo), 0);
    assertEquals("Fábrica", CTabelas.EstabsF1.lookup(0, "1", 1));
  }
}
