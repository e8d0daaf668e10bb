package fme;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextArea;

import org.junit.Test;

/** Industry 4.0: duplicated technology rows, the investment number and the fundamentation texts. */
public class Industria40Test {

  static void typeArea(JTextArea a, String s) {
    a.setText(s);
    for (KeyListener l : a.getKeyListeners()) l.keyReleased(new KeyEvent(a, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
  }

  @Test
  public void rowsShareAnswersAndTextsFollowTheInnovationType() {
    TestApp.start();
    CBData.clear();
    Frame_Industria40 P = (Frame_Industria40) fmeApp.Paginas.getPage("Industria40");
    CBTabela_Industria40_i t = CBData.Industria40_i;
    QInvTest.cell(CBData.Atividades, 0, "design", "Atividade A");
    QInvTest.cell(CBData.Atividades, 0, "inovacao_d", "Inovação de produto");
    QInvTest.cell(CBData.QInv, 0, "atividade", CBData.Atividades.getColValue("atividade", 0));
    QInvTest.cell(CBData.QInv, 0, "design", "Servidor");

    t.handler.j.changeSelection(0, 0, false, false);
    P.jButton_Industria40_iCopy_mouseClicked(null);
    assertEquals(6, t.dados.size());
    assertEquals("i_1", t.getColValue("tipo_tecn", 1));
    assertFalse(t.isCellEditable(1, t.getColIndex("n_inv")));
    QInvTest.cell(t, 0, "no_proj_d", "Sim");
    assertEquals("S", t.getColValue("no_proj", 1));
    assertTrue(t.isCellEditable(1, t.getColIndex("n_inv")));
    QInvTest.cell(t, 1, "n_inv", "1");
    assertEquals("Inovação de produto", t.getColValue("inovacao_d", 1));

    String s = QInvTest.msgs(P.validar_pg());
    assertTrue(s.contains("Infraestrutura digital: "));
    assertTrue(s.contains("Fundamentação da inovação de produto - Preenchimento obrigatório"));
    typeArea(P.jTextArea_Fundamenta_i[0], "0123456789");
    assertEquals("990/1000", P.jLabel_Count_i[0].getText());
    assertFalse(QInvTest.msgs(P.validar_pg()).contains("Fundamentação da inovação de produto"));

    // the copy can go, the last row of a technology stays
    t.handler.j.changeSelection(1, 0, false, false);
    P.jButton_Industria40_iDel_mouseClicked(null);
    assertEquals(5, t.dados.size());
    t.handler.j.changeSelection(0, 0, false, false);
    P.jButton_Industria40_iDel_mouseClicked(null);
    assertEquals(5, t.dados.size());
  }
}
