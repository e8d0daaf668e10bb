/*
 * Tests the circular-economy page, where the text area edits the "texto" column of the selected
 * scope row. The text area unlocks only when the row's no_proj_d is "Sim". The copy button adds
 * another row for the same scope, and the delete button removes rows. The counter and validar_pg
 * messages are checked along the way.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Test;

/** Circular economy: the text of the selected scope, its counter, copy and delete. */
public class EconomiaCircularTest {

  @Test
  public void selectedScopeTextIsStoredInItsRow() {
    TestApp.start();
    CBData.clear();
    Frame_EconomiaCircular P = (Frame_EconomiaCircular) fmeApp.Paginas.getPage("EconomiaCircular");
    CBTabela_EconomiaCircular t = CBData.EconomiaCircular;

    t.handler.j.changeSelection(0, 0, false, false);
    // Selecting the row is not enough; the area stays read-only until no_proj_d is Sim.
    assertFalse(P.getjTextArea_Txt().isEditable());
    cell(t, 0, "no_proj_d", "Sim");
    assertTrue(P.getjTextArea_Txt().isEditable());
    type(P.getjTextArea_Txt(), "Reduzir desperdício");
    assertEquals("Reduzir desperdício", t.getColValue("texto", 0));
    // The 19 characters of "Reduzir desperdício" leave 481 of 500.
    assertEquals("481/500", P.jLabel_Txt_Count.getText());

    assertTrue(msgs(P.validar_pg()).contains("a) Eco-design de processos e produtos: "));

    P.jButton_EconomiaCircularCopy_mouseClicked(null);
    // Copy adds a ninth row, with the same scope "a" and an empty text.
    assertEquals(9, t.dados.size());
    assertEquals("a", t.getColValue("ambito", 1));
    assertEquals("", t.getColValue("texto", 1));
    t.handler.j.changeSelection(1, 0, false, false);
    assertEquals("", P.getjTextArea_Txt().getText());
    P.jButton_EconomiaCircularDel_mouseClicked(null);
    assertEquals(8, t.dados.size());
    t.handler.j.changeSelection(0, 0, false, false);
    P.jButton_EconomiaCircularDel_mouseClicked(null);
    // When row 0 is the only row of its scope, delete keeps the count at 8 and its text in place.
    assertEquals(8, t.dados.size());
    assertEquals("Reduzir desperdício", P.getjTextArea_Txt().getText());
    P.jButton_EconomiaCircularCopy_mouseClicked(null);
    t.handler.j.changeSelection(0, 0, false, false);
    P.jButton_EconomiaCircularDel_mouseClicked(null);
    // Once a copy exists, deleting row 0 leaves the copy's empty text showing.
    assertEquals("", P.getjTextArea_Txt().getText());
  }
}
