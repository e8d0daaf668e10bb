/*
 * Exercises the innovation-activities page through its table and the justification text area tied
 * to the selected row. Each test starts the shared test application, empties every form block with
 * CBData.clear and fetches the page. It then types into cells and text areas through the TestApp
 * helpers and reads back the stored columns, the character counters and the messages of
 * validar_pg. Because CBData is static and shared by all tests, the clear in setUp keeps rows from
 * an earlier test out of these checks.
 */
package fme;

import static fme.TestApp.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The innovation activities: numbering, the selected row's justification, checks. */
public class AtividadesTest {
  Frame_Atividades P;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_Atividades) fmeApp.Paginas.getPage("Atividades");
  }

  @Test
  public void theSelectedRowCarriesItsJustification() {
    // Delete is pressed, with a null event, while no row is selected, to show the button then
    // leaves the table as it is.
    P.jButton_AtividadesDel_mouseClicked(null); // no row picked: nothing happens
    cell(CBData.Atividades, 1, "design", "Novo processo");
    // Only row 1 holds data, so it is numbered "1"; the empty row 0 gets no number.
    assertEquals("1", CBData.Atividades.getColValue("atividade", 1));
    // The justification area stays read-only until a table row is selected.
    assertFalse(P.getjTextArea_Txt().isEditable());
    P.getJTable_Atividades().changeSelection(1, 0, false, false);
    assertTrue(P.getjTextArea_Txt().isEditable());
    type(P.getjTextArea_Txt(), "Porque inova");
    assertEquals("Porque inova", CBData.Atividades.getColValue("texto", 1));
    // The counter shows characters left over the limit: 4500 minus the 12 characters of "Porque
    // inova" gives 4488.
    assertEquals("4488/4500", P.jLabel_Txt_Count.getText());
    P.getJTable_Atividades().changeSelection(0, 0, false, false);
    // Row 0 has no text of its own, so selecting it empties the area instead of carrying over row
    // 1's text.
    assertEquals("", P.getjTextArea_Txt().getText());
    // the same text put in another row is stored there too
    type(P.getjTextArea_Txt(), "Porque inova");
    assertEquals("Porque inova", CBData.Atividades.getColValue("texto", 0));
  }

  @Test
  public void rowsNeedTheirFieldsAndATipologiaChosenOnTheProjectPage() {
    assertTrue(msgs(P.validar_pg()).contains("Lista vazia"));
    cell(CBData.Atividades, 0, "design", "Novo processo");
    cell(CBData.Atividades, 0, "tipologia_d", CTabelas.TipoProj.getDesign("23"));
    assertEquals("23", CBData.Atividades.getColValue("tipologia", 0));
    String m = msgs(P.validar_pg());
    assertTrue(m.contains("Linha 1 incompleta: Estab. - Preenchimento obrigatório"));
    assertTrue(m.contains("Linha 1: Tipologia de Operação não selecionada"));
    cell(CBData.Tipologia, 2, "select", Boolean.TRUE);
    assertFalse(msgs(P.validar_pg()).contains("Tipologia de Operação não selecionada"));

    type(P.getjTextArea_TxtInov(), new String(new char[1001]).replace('\0', 'x'));
    assertEquals("-1/1000", P.jLabel_TxtInov_Count.getText());
    assertTrue(msgs(P.validar_pg()).contains("abrevie até 1000 caracteres"));
  }
}
