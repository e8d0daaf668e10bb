/*
 * Tests the debts page: a description area that follows the selected debt row, the term worked out
 * from the two dates, and the check that the debts add up to the liabilities total held in
 * CondFin. setUp clears the shared data and keeps the page and the Dividas table in fields for
 * both tests.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Before;
import org.junit.Test;

/** The debts page: the description of the selected debt, the term, the total to match. */
public class DividasTest {
  Frame_Dividas P;
  CBTabela_Dividas D;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_Dividas) fmeApp.Paginas.getPage("Dividas");
    D = CBData.Dividas;
  }

  @Test
  public void descriptionFollowsTheSelectedDebt() {
    cell(D, 1, "tipo_divida_d", "Outras dívidas");
    assertEquals("06", D.getColValue("tipo_divida", 1));
    P.getJTable_Dividas().changeSelection(1, 0, false, false);
    // Row 1 is the only filled row, so its number is 1.
    assertEquals("1", P.getJTextField_N().getText());
    type(P.getJTextArea_Descricao(), "Dívida a fornecedores");
    assertEquals("Dívida a fornecedores", D.getColValue("texto", 1));
    // The 21 characters of "Dívida a fornecedores" leave 479 of 500.
    assertEquals("479/500", P.jLabel_Count.getText());
    P.getJTable_Dividas().changeSelection(0, 0, false, false);
    assertEquals("", P.getJTextArea_Descricao().getText());
  }

  @Test
  public void debtsMatchTheLiabilitiesTotal() {
    // Liability values are put straight into CondFin; its row 8 holds their sum. The finally block
    // blanks them even if an assertion fails.
    CBData.CondFin.insert_val("s3102", "1000");
    CBData.CondFin.insert_val("s3205", "500");
    try {
      assertEquals(1500, _lib.to_double(CBData.CondFin.getColValue("val_p1", 8)), 0);
      cell(D, 0, "dt_ini", "2015-01-01");
      cell(D, 0, "dt_fim", "2022-06-30");
      // From 2015-01-01 to 2022-06-30 is 7 years and about 6 months, and the term reads 7.
      assertEquals("7", D.getColValue("prazo", 0));
      cell(D, 0, "montante", "1000");
      // Amounts in the message use a dot for thousands and a comma for decimals.
      assertTrue(msgs(P.validar_pg()).contains("O TOTAL de Dívidas (1.500,00) tem de ser igual à soma dos Montantes em dívida (1.000,00)"));
      cell(D, 1, "montante", "500");
      assertFalse(msgs(P.validar_pg()).contains("O TOTAL de Dívidas"));
    } finally {
      CBData.CondFin.insert_val("s3102", "");
      CBData.CondFin.insert_val("s3205", "");
    }
  }
}
