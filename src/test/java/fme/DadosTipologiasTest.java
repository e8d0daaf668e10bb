/*
 * Tests the tipologia-data page, where the tipologia set on the establishment's row decides which
 * blocks validar_pg requires. setUp clears the shared data, registers establishment 1 through
 * Proj1Test.estab and links row 0 of PromLocalTip to it. The tipologia helper then picks a
 * tipologia by its description. Messages, counters, computed columns and a save/reopen round trip
 * are checked against that choice.
 */
package fme;

import static fme.TestApp.*;
import static fme.Proj1Test.estab;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The tipologia data page: the establishment's tipologia decides which blocks are required. */
public class DadosTipologiasTest {
  Frame_DadosTipologias P;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_DadosTipologias) fmeApp.Paginas.getPage("DadosTipologias");
    estab(0, "Fábrica", "1106", "110601");
    // n_estab "1" ties the row to the registered establishment, which is how its design becomes
    // "Fábrica".
    cell(CBData.PromLocalTip, 0, "n_estab", "1");
  }

  /**
   * Looks up the description for code and writes it to the description column; the table then
   * stores the matching code, as the next test's assertion shows.
   */
  static void tipologia(String code) {
    cell(CBData.PromLocalTip, 0, "tipologia_d", CBData.PromLocalTip.Tipologias.getDesign(code));
  }

  @Test
  public void theTipologiaDecidesTheRequiredBlocks() {
    assertEquals("Fábrica", CBData.PromLocalTip.getColValue("design", 0));
    assertTrue(msgs(P.validar_pg()).contains("Tipologia da Operação - Preenchimento obrigatório"));
    tipologia("23");
    assertEquals("23", CBData.PromLocalTip.getColValue("tipologia", 0));
    String m = msgs(P.validar_pg());
    assertTrue(m.contains("Justificação do critério de reutilização utilizado - Preenchimento obrigatório"));
    assertTrue(m.contains("associados à diversificação - Lista vazia"));
    assertTrue(m.contains("Identificar o novo estabelecimento e descrever o objetivos desta criação - Preenchimento"));
    assertFalse(m.contains("Descrever a expansão em causa"));

    type(P.jTextArea_Justificacao1, "Critério");
    assertEquals("4992/5000", P.jLabel_Count1.getText());
    P.getJCheckBox_Tip3_P1_Sim().setSelected(true);
    m = msgs(P.validar_pg());
    // The typed justification clears its required message.
    assertFalse(m.contains("reutilização utilizado - Preenchimento"));
    // Answering Sim makes the follow-up contract question required.
    assertTrue(m.contains("Se sim, tem contrato de compra/arrendamento ou outro? - Preenchimento"));

    tipologia("XX");
    // With "XX" as the tipologia, no block is required and the page reports nothing.
    assertEquals("", msgs(P.validar_pg()));
  }

  @Test
  public void blocksOfTipologia24ComputeAndReopen() throws Exception {
    tipologia("24");
    cell(P.CBData_Tip24, 0, "valor", "1000");
    cell(P.CBData_Tip24, 0, "tx_pro_rata", "50");
    cell(P.CBData_Tip24, 1, "valor", "400");
    cell(P.CBData_Tip24, 1, "tx_pro_rata", "25");
    // Row 6 sums value times pro-rata rate: 1000 × 50% + 400 × 25% = 500 + 100 = 600.
    assertEquals(600, _lib.to_double(P.CBData_Tip24.getColValue("valor_act", 6)), 0);
    // The add-product adapter is called directly with a null event, and it adds a row to the
    // products table.
    new Frame_DadosTipologias_jButton_Tip24_ProdutosAdd_mouseAdapter(P).mouseClicked(null);
    assertEquals(7, P.cbd_tip24_prods.dados.size());
    cell(P.cbd_tip24_prods, 6, "produto", "Peças");
    type(P.jTextArea_Justificacao2, "Reutilização");
    P.getJCheckBox_Tip24_P1_Sim().setSelected(true);
    assertTrue(msgs(P.validar_pg()).contains("justifique a metodologia utilizada no apuramento dos montantes em causa - Preenchimento"));

    saveAndReopen();
    assertEquals("24", CBData.PromLocalTip.getColValue("tipologia", 0));
    assertEquals("Reutilização", P.jTextArea_Justificacao2.getText());
    assertTrue(P.getJCheckBox_Tip24_P1_Sim().isSelected());
    // Row 0 is computed again after reopening: 1000 × 50% = 500.
    assertEquals(500, _lib.to_double(P.CBData_Tip24.getColValue("valor_act", 0)), 0);
    // The product entered in row 6 comes back in row 0 after reopening.
    assertEquals("Peças", P.cbd_tip24_prods.getColValue("produto", 0));
  }
}
