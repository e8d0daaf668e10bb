/*
 * A test of the investment detail page. It fills five QInv rows of different classes and clicks
 * each Atualizar button through its mouse listeners. Each detail table then holds the investments
 * of its class, with their QInv order number. A value typed in a detail row is kept only while its
 * investment row is unchanged, and CBData.clear resets both the declaration data and its checkbox.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

import org.junit.Test;

/** The detail page: each Atualizar button fills its table from the investment table. */
public class QInvDetalheTest {

  /**
   * Delivers a synthetic one-click event straight to each mouse listener, as the form is started
   * headless and nothing posts real mouse events.
   */
  static void click(JButton b) {
    for (MouseListener l : b.getMouseListeners())
      l.mouseClicked(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
  }

  @Test
  public void calcButtonsFillDetailTablesFromInvestments() {
    TestApp.start();
    CBData.clear();
    Frame_QInvDetalhe D = (Frame_QInvDetalhe) fmeApp.Paginas.getPage("QInvDetalhe");
    // Each row gives a design, a class description and an investment value; the class is set
    // through its description.
    String[][] inv = {
      {"Pavilhão", "Construção e adaptação de edifícios - indústria", "50000"},
      {"Licença", "Transferência de tecnologia - patentes, licenças e saber-fazer", "10000"},
      {"Estudo", "Estudos, diagnósticos e auditorias", "25000"},
      {"Auditoria", "Estudos, diagnósticos e auditorias", "5000"},
      {"Carrinha", "Material circulante", "30000"}};
    for (int i = 0; i < inv.length; i++) {
      cell(CBData.QInv, i, "design", inv[i][0]);
      cell(CBData.QInv, i, "classe_d", inv[i][1]);
      cell(CBData.QInv, i, "investimento", inv[i][2]);
    }
    click(D.getJButton_ConstrEdificiosCalc());
    click(D.getJButton_TransfTecnologiaCalc());
    click(D.getJButton_EstudosDiagnCalc());
    click(D.getJButton_MaterialCircCalc());

    assertEquals("Pavilhão", CBData.ConstrEdificios.getColValue("design", 0));
    // n_ordem is the investment's QInv number: Pavilhão is row 1 and Licença row 2.
    assertEquals("1", CBData.ConstrEdificios.getColValue("n_ordem", 0));
    assertEquals("Licença", CBData.TransfTecnologia.getColValue("design", 0));
    assertEquals("2", CBData.TransfTecnologia.getColValue("n_ordem", 0));
    // only studies of 20000 or more
    assertEquals("Estudo", CBData.EstudosDiagn.getColValue("design", 0));
    // Auditoria, at 5000, falls under the bar, so only Estudo is listed.
    assertEquals("", CBData.EstudosDiagn.getColValue("design", 1));
    assertEquals("Carrinha", CBData.MaterialCirc.getColValue("design", 0));

    // a value typed in a detail row is kept by the next update, and lost once its investment changes
    cell(CBData.ConstrEdificios, 0, "area", "120");
    click(D.getJButton_ConstrEdificiosCalc());
    // The investment row is unchanged, so the update keeps the 120 typed earlier.
    assertEquals(120, _lib.to_double(CBData.ConstrEdificios.getColValue("area", 0)), 0);
    // Renaming the investment counts as a change: the detail row is rebuilt with the new design
    // and an empty area.
    cell(CBData.QInv, 0, "design", "Armazém");
    click(D.getJButton_ConstrEdificiosCalc());
    assertEquals("Armazém", CBData.ConstrEdificios.getColValue("design", 0));
    assertEquals("", CBData.ConstrEdificios.getColValue("area", 0));

    // Novo also clears the declarations
    D.getJCheckBox_TransfTecnologia_Visto().setSelected(true);
    // Ticking the checkbox stores "S" in decl.
    assertEquals("S", CBData.DadosTransfTecnologia.getByName("decl").v);
    CBData.clear();
    assertEquals("", CBData.DadosTransfTecnologia.getByName("decl").v);
    // Clearing the data also unticks the checkbox, so the page follows the data.
    assertFalse(D.getJCheckBox_TransfTecnologia_Visto().isSelected());
  }
}
