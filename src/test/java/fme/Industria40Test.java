/*
 * A single test walks the Industry 4.0 page. It creates an activity and an investment linked to
 * it, then works on the Industria40_i table through its JTable selection and the page's button
 * handlers. It checks row copying, answers shared between rows of one technology, when the
 * investment number is editable, the fundamentation texts with their counter, and deletion. The
 * order of steps matters: the investment exists before n_inv is chosen, and a row is selected
 * before each button call.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;



import org.junit.Test;

/** Industry 4.0: duplicated technology rows, the investment number and the fundamentation texts. */
public class Industria40Test {


  @Test
  public void rowsShareAnswersAndTextsFollowTheInnovationType() {
    TestApp.start();
    CBData.clear();
    Frame_Industria40 P = (Frame_Industria40) fmeApp.Paginas.getPage("Industria40");
    CBTabela_Industria40_i t = CBData.Industria40_i;
    cell(CBData.Atividades, 0, "design", "Atividade A");
    cell(CBData.Atividades, 0, "inovacao_d", "Inovação de produto");
    // The investment is tied to the activity by the code Atividades generated for it, read back
    // rather than typed.
    cell(CBData.QInv, 0, "atividade", CBData.Atividades.getColValue("atividade", 0));
    cell(CBData.QInv, 0, "design", "Servidor");

    t.handler.j.changeSelection(0, 0, false, false);
    P.jButton_Industria40_iCopy_mouseClicked(null);
    // Copying the selected row brings the table to 6 rows, and the copy keeps the technology
    // "i_1".
    assertEquals(6, t.dados.size());
    assertEquals("i_1", t.getColValue("tipo_tecn", 1));
    assertFalse(t.isCellEditable(1, t.getColIndex("n_inv")));
    cell(t, 0, "no_proj_d", "Sim");
    // Setting no_proj on row 0 also sets it on row 1, which unlocks n_inv there.
    assertEquals("S", t.getColValue("no_proj", 1));
    assertTrue(t.isCellEditable(1, t.getColIndex("n_inv")));
    cell(t, 1, "n_inv", "1");
    // Choosing investment 1 brings in the innovation type of that investment's activity.
    assertEquals("Inovação de produto", t.getColValue("inovacao_d", 1));

    String s = msgs(P.validar_pg());
    assertTrue(s.contains("Infraestrutura digital: "));
    assertTrue(s.contains("Fundamentação da inovação de produto - Preenchimento obrigatório"));
    type(P.jTextArea_Fundamenta_i[0], "0123456789");
    // The counter shows characters left out of the maximum: 1000 - 10 = 990.
    assertEquals("990/1000", P.jLabel_Count_i[0].getText());
    assertFalse(msgs(P.validar_pg()).contains("Fundamentação da inovação de produto"));

    // the copy can go, the last row of a technology stays
    t.handler.j.changeSelection(1, 0, false, false);
    P.jButton_Industria40_iDel_mouseClicked(null);
    assertEquals(5, t.dados.size());
    t.handler.j.changeSelection(0, 0, false, false);
    // Row 0 is now the only row of its technology, so this delete leaves the count at 5.
    P.jButton_Industria40_iDel_mouseClicked(null);
    assertEquals(5, t.dados.size());
  }
}
