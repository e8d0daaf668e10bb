package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Test;

/** DR_SNC and Balanco_SNC: the statements' sums, the pressure indicators and the checks between the two. */
public class DRSNCTest {

  @Test
  public void demonstracaoEIndicadores() {
    TestApp.start();
    Frame_DR_SNC p = (Frame_DR_SNC) fmeApp.Paginas.getPage("DR_SNC");
    assertNotNull(p);
    CBTabela_DR_SNC dr = CBData.DR_SNC;
    dr.Clear();
    CBData.IndicPress.Clear();
    CBData.Balanco_SNC.Clear();
    String ano = CBData.Params.getByName("ano_cand").getStringValue();
    assertEquals(ano, dr.cols[dr.getColIndex("val_0")].col_name);

    cell(dr, 0, "val_p1", "1000");  // s01 vendas
    cell(dr, 0, "val_0", "1100");
    cell(dr, 6, "val_0", "300");    // s07 FSE
    assertEquals(800, _lib.to_double(dr.getColValue("val_0", 20)), 0);
    assertEquals(800, _lib.to_double(dr.getColValue("val_0", 28)), 0);
    // the growth of s01 shows in the indicators, and a rate typed there projects the next year
    assertEquals(10, _lib.to_double(CBData.IndicPress.getColValue("val_0", 0)), 0.001);
    cell(CBData.IndicPress, 0, "val_1", "5");
    assertEquals(1155, _lib.to_double(dr.getColValue("val_1", 0)), 0);
    assertEquals(1155, _lib.to_double(dr.getColValue("val_1", 28)), 0);

    // the net result must match the balance sheet's in each year
    String m = msgs(dr.validar(null, ""));
    assertTrue(m.contains("igual ao do Balan\u00E7o para o ano " + ano));
    cell(CBData.Balanco_SNC, 39, "val_0", "800");
    assertFalse(msgs(dr.validar(null, "")).contains("igual ao do Balan\u00E7o para o ano " + ano));

    String t = "Crescimento previsto das vendas.";
    type(p.getJTextArea_Fundam(), t);
    assertEquals((1500 - t.length()) + "/1500", p.jLabel_Count.getText());
    assertEquals("", msgs(CBData.IndicPressTxt.validar(null)));
    p.clear_page();
    assertEquals("1500/1500", p.jLabel_Count.getText());
  }

  @Test
  public void balancoTotaisEAutonomia() {
    TestApp.start();
    assertNotNull(fmeApp.Paginas.getPage("Balanco_SNC"));
    CBTabela_Balanco_SNC b = CBData.Balanco_SNC;
    b.Clear();
    CBData.Decl.Clear();
    for (String c : new String[] {"val_p1", "val_0"}) {
      cell(b, 2, c, "1000");   // ativos fixos tang\u00EDveis
      cell(b, 26, c, "500");   // caixa
      cell(b, 29, c, "150");   // capital realizado
      cell(b, 46, c, "1200");  // financiamentos obtidos (n\u00E3o corrente)
    }
    assertEquals(1500, _lib.to_double(b.getColValue("val_0", 27)), 0);
    assertEquals(1350, _lib.to_double(b.getColValue("val_0", 63)), 0);
    assertEquals(10, _lib.to_double(b.getColValue("val_p1", 64)), 0);
    // the year -1 debt reaches the financing conditions of page Dividas
    assertEquals(1200, _lib.to_double(CBData.CondFin.getColValue("val_p1", 1)), 0);

    String ano = CBData.Params.getByName("ano_cand").getStringValue();
    String m = msgs(b.validar(null, ""));
    assertTrue(m.contains("Capital Pr\u00F3prio com o Passivo, para o ano " + ano));
    assertTrue(m.contains("Autonomia Financeria"));
    cell(b, 29, "val_p1", "300");
    cell(b, 29, "val_0", "300");
    m = msgs(b.validar(null, ""));
    assertFalse(m.contains("para o ano " + ano + "\n"));
    assertFalse(m.contains("Autonomia Financeria"));
  }
}
