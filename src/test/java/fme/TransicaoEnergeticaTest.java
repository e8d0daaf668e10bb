/*
 * Checks the energy transition page against its CBTabela_TransicaoEnergetica through cell edits,
 * the row handler and the page's button handlers. The tests drive display columns such as
 * no_proj_d and read the stored code columns with getColValue. Validation messages come from
 * validar_pg.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Before;
import org.junit.Test;

/** Energy transition: answers shared by a scope, the filtered indicator list, "Não" clears the row. */
public class TransicaoEnergeticaTest {
  Frame_TransicaoEnergetica P;
  CBTabela_TransicaoEnergetica t;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_TransicaoEnergetica) fmeApp.Paginas.getPage("TransicaoEnergetica");
    t = CBData.TransicaoEnergetica;
    // Row 0 is selected before the copy handler is called with a null event; the tests then work
    // on rows 0 and 1.
    t.handler.j.changeSelection(0, 0, false, false);
    P.jButton_TransicaoEnergeticaCopy_mouseClicked(null);
  }

  @Test
  public void scopeAnswersAndIndicators() {
    cell(t, 1, "na_empresa_d", "Não");
    // The answer is set on row 1 but read from row 0, so it is expected to be shared by the rows
    // of one scope, with "Não" stored as "N".
    assertEquals("N", t.getColValue("na_empresa", 0));

    t.handler.filter(t.cboIndicadores, 0, "indicador_d");
    // After filtering for row 0, the indicator combo is expected to offer 4 entries.
    assertEquals(4, t.cboIndicadores.getItemCount());
    cell(t, 0, "no_proj_d", "Sim");
    cell(t, 0, "indicador_d", "Consumo de energia");
    cell(t, 0, "sit_pre", "100");
    // The chosen description is stored as the code "01".
    assertEquals("01", t.getColValue("indicador", 0));
    // With the row answered and filled in, a message under "a) Energias renováveis: " is expected.
    assertTrue(msgs(P.validar_pg()).contains("a) Energias renováveis: "));

    cell(t, 0, "no_proj_d", "Não");
    // Answering "Não" empties the row's indicator and sit_pre, and also sets row 1's no_proj to
    // "N".
    assertEquals("", t.getColValue("indicador", 0));
    assertEquals("", t.getColValue("sit_pre", 0));
    assertEquals("N", t.getColValue("no_proj", 1));
    assertFalse(msgs(P.validar_pg()).contains("a) Energias renováveis: "));
  }

  @Test
  public void deletedRowGivesWayToTheNextRowsText() {
    cell(t, 0, "no_proj_d", "Sim");
    type(P.getjTextArea_Txt(), "Painéis solares");
    // Selecting row 1 switches the shared text area to that row, so the next text goes to row 1.
    t.handler.j.changeSelection(1, 0, false, false);
    cell(t, 1, "no_proj_d", "Sim");
    type(P.getjTextArea_Txt(), "Caldeira a biomassa");
    t.handler.j.changeSelection(0, 0, false, false);
    // Row 0 is deleted while selected, so the former row 1 moves to index 0 and its text should
    // fill the area.
    P.jButton_TransicaoEnergeticaDel_mouseClicked(null);
    assertEquals("Caldeira a biomassa", P.getjTextArea_Txt().getText());
    type(P.getjTextArea_Txt(), "Caldeira a biomassa nova");
    // Typing after the delete must write to the new row 0, not the removed one.
    assertEquals("Caldeira a biomassa nova", t.getColValue("texto", 0));
  }
}
