/*
 * Tests the financing plan on the Financ page. Investment entered in QInv flows into the plan by
 * the year of its date, and parent rubrics add up their children. The plan's total must equal that
 * investment in each year, and debts must match the rubrics of the financing structure. The tests
 * also check that some plan values make the FinanTxt texts required, and how the candidature year
 * set on Params shifts the year columns. Shared tables are cleared at the start of each test.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;



import org.junit.Test;

/** Financ: the financing plan's sums, its check against the investment from QInv, and the texts it makes required. */
public class FinancTest {




  @Test
  public void planoSomaEConfereComOInvestimento() {
    TestApp.start();
    Frame_Financ p = (Frame_Financ) fmeApp.Paginas.getPage("Financ");
    assertNotNull(p);
    CBTabela_Finan f = CBData.Finan;
    f.Clear();
    CBData.QInv.Clear();
    String ano = CBData.Params.getByName("ano_cand").getStringValue();
    // The column val_0 is labelled with the candidature year.
    assertEquals(ano, f.cols[f.getColIndex("val_0")].col_name);

    // an expense of the candidature year in QInv becomes the plan's investment row
    cell(CBData.QInv, 0, "calendario", ano + "-03");
    cell(CBData.QInv, 0, "investimento", "100000");
    // A QInv expense dated March of the candidature year ends up in the investment row of the
    // year-0 column.
    assertEquals(100000, _lib.to_double(f.getColValue("val_0", f.h(18))), 0);

    cell(f, f.h(1), "val_0", "60000");   // 0101
    cell(f, f.h(7), "val_0", "30000");   // 0401
    cell(f, f.h(10), "val_0", "10000");  // 040301
    assertEquals("01", f.getColValue("rubrica", f.h(0)));
    assertEquals(60000, _lib.to_double(f.getColValue("val_0", f.h(0))), 0);
    assertEquals(40000, _lib.to_double(f.getColValue("val_0", f.h(6))), 0);
    // Parent rubrics add up their children: 30000 + 10000 gives 40000 for the second block, while
    // the 040301 parent holds only its 10000.
    assertEquals(10000, _lib.to_double(f.getColValue("val_0", f.h(9))), 0);
    assertEquals(100000, _lib.to_double(f.getColValue("val_0", 18)), 0);
    assertEquals(30000, _lib.to_double(f.getColValue("total", f.h(7))), 0);
    assertEquals(30000, f.getSumIf("total", "rubrica", "0401"), 0);
    // The plan's total of 60000 + 40000 equals the 100000 invested, so there are no messages.
    assertEquals("", msgs(f.validar(null)));

    cell(f, f.h(7), "val_0", "20000");
    // Lowering 0401 to 20000 leaves the plan at 90000, and the message names the year that
    // differs.
    assertTrue(msgs(f.validar(null)).contains("no ano " + ano));

    // capital pr\u00F3prio and s\u00F3cios in the plan make their texts required
    CBData.FinanTxt.Clear();
    assertTrue(msgs(CBData.FinanTxt.validar_1(null)).contains("obrigat"));
    assertTrue(msgs(CBData.FinanTxt.validar_2(null)).contains("obrigat"));
    // Only the first two texts become required from the plan's values; the third does not.
    assertEquals("", msgs(CBData.FinanTxt.validar_3(null)));
    String t = "Aumento de capital pelos s\u00F3cios.";
    type(p.getJTextArea_Fundam_CapProp(), t);
    assertEquals("", msgs(CBData.FinanTxt.validar_1(null)));
    // The counter leaves 1000 minus the length of the text.
    assertEquals((1000 - t.length()) + "/1000", p.jLabel_Count_CapProp.getText());
  }

  @Test
  public void oAnoDaCandidaturaMudaOsAnosDoInvestimento() {
    TestApp.start();
    CBData.clear();
    CBTabela_Finan f = CBData.Finan;
    int ano = java.time.LocalDate.now().getYear();
    cell(CBData.QInv, 0, "calendario", ano + "-03");
    cell(CBData.QInv, 0, "investimento", "1000");
    type(((Frame_Params) fmeApp.Paginas.getPage("Params")).getJTextField_AnoCand(), "" + (ano + 1));
    assertEquals("" + ano, f.cols[f.getColIndex("val_p1")].col_name);
    // With next year as the candidature year, this year's March expense moves to the val_p1
    // column, which is now named after the current year, and val_0 drops to 0.
    assertEquals(1000, _lib.to_double(f.getColValue("val_p1", f.h(18))), 0);
    assertEquals(0, _lib.to_double(f.getColValue("val_0", f.h(18))), 0);
    // The shared data is cleared again, so the changed year does not carry into later tests.
    CBData.clear();
  }

  @Test
  public void dividasConferemComAEstrutura() {
    TestApp.start();
    CBTabela_Finan f = CBData.Finan;
    CBTabela_DividasFinan d = CBData.DividasFinan;
    f.Clear();
    d.Clear();
    cell(f, f.h(7), "val_1", "50000");  // 0401
    d.on_add_row();
    cell(d, 0, "tipo_divida_d", CTabelas.TipoDivida.getDesign("01"));
    cell(d, 0, "valor_ctr", "40000");
    // A 40000 debt of type 01 against 50000 in rubric 0401 gives a message quoting 40.000,00; at
    // 50000 the message goes away.
    assertTrue(msgs(d.validar(null)).contains("(40.000,00)"));
    cell(d, 0, "valor_ctr", "50000");
    assertFalse(msgs(d.validar(null)).contains("Estrutura de Financiamento"));
    // a debt of the kind a rubric names is compared with that rubric
    cell(f, f.h(8), "val_1", "30000");  // 0402
    d.on_add_row();
    // A debt whose type is the trimmed description of rubric 0402 is compared with that rubric,
    // and 30000 against 30000 matches.
    cell(d, 1, "tipo_divida_d", f.getColValue("rubrica_d", f.h(8)).trim());
    cell(d, 1, "valor_ctr", "30000");
    assertFalse(msgs(d.validar(null)).contains("Estrutura de Financiamento"));

    // the picked row's description is typed in the detail, with its counter
    Frame_Financ p = (Frame_Financ) fmeApp.Paginas.getPage("Financ");
    // on_row(0) makes row 0 the one the description area edits.
    d.on_row(0);
    String t = "Empr\u00E9stimo de m\u00E9dio prazo";
    type(p.getJTextArea_Descricao(), t);
    assertEquals(t, d.getColValue("texto", 0));
    assertEquals((500 - t.length()) + "/500", p.jLabel_Count.getText());
  }
}
