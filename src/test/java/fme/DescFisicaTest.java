/*
 * Checks the physical-description page, whose tourism block and capacity table depend on the
 * project's CAE rows. Group, tipologia and grupo combo boxes are linked: each choice is stored in
 * CBData.Emp and refills the next list. The tests drive the combos by index, read the stored
 * codes, and check validar_pg messages, the page layout and a save/reopen of the areas and
 * capacity rows.
 */
package fme;

import static fme.TestApp.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The physical description: the tourism block and capacity follow the project's CAEs. */
public class DescFisicaTest {
  Frame_DescFisica P;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_DescFisica) fmeApp.Paginas.getPage("DescFisica");
  }

  @Test
  public void tourismProjectRequiresTheEstablishmentAndItsCapacity() {
    // With no CAE rows the page requires nothing.
    assertEquals("", msgs(P.validar_pg()));
    cell(CBData.ProjCae, 0, "cae", "55111");
    // One CAE row at 100% with code 55111 makes the tourism fields required.
    cell(CBData.ProjCae, 0, "perc", "100");
    String m = msgs(P.validar_pg());
    assertTrue(m.contains("Grupo de Empreendimento - Preenchimento obrigatório"));
    assertTrue(m.contains("turismo natureza? - Preenchimento obrigatório"));

    // Combo index is the table index plus one, since position 0 is a blank entry; with no group
    // chosen the tipologia list holds only that entry.
    P.getJComboBox_GrupoEmp().setSelectedIndex(CTabelas.GrupoEmpreend.getIndexFromCode("08") + 1);
    assertEquals("08", CBData.Emp.getByName("grupo_empreend").v);
    assertEquals(8, P.getJComboBox_Tipologia().getItemCount());
    P.getJComboBox_Tipologia().setSelectedIndex(1);
    assertEquals("01", CBData.Emp.getByName("tipologia").v);
    assertEquals(4, P.getJComboBox_Grupo().getItemCount());
    P.getJCheckBox_Reconhece_NaoAplic().setSelected(true);
    // Ticking Não aplicável stores "NA", which removes the turismo natureza requirement.
    assertEquals("NA", CBData.Emp.getByName("tur_natureza").v);
    m = msgs(P.validar_pg());
    assertTrue(m.contains("Grupo - Preenchimento obrigatório"));
    assertTrue(m.contains("Nº novas camas - Preenchimento obrigatório"));
    assertFalse(m.contains("turismo natureza"));
    // The bare "Preenchimento obrigatório" line is the capacity requirement, met once a
    // post-project figure is entered.
    assertTrue(m.contains("\nPreenchimento obrigatório\n"));

    cell(CBData.Capacidade, 0, "pos_proj", "20");
    assertFalse(msgs(P.validar_pg()).contains("\nPreenchimento obrigatório\n"));
  }

  @Test
  public void anotherGroupClearsTheTipologiaAndRefillsTheGruposWhenItIsChosenAgain() {
    assertEquals(1, P.getJComboBox_Tipologia().getItemCount());
    P.getJComboBox_GrupoEmp().setSelectedIndex(CTabelas.GrupoEmpreend.getIndexFromCode("08") + 1);
    P.getJComboBox_Tipologia().setSelectedIndex(1);
    P.getJComboBox_GrupoEmp().setSelectedIndex(CTabelas.GrupoEmpreend.getIndexFromCode("14") + 1);
    // Choosing another group empties the tipologia already chosen.
    assertEquals("", CBData.Emp.getByName("tipologia").v);
    P.getJComboBox_GrupoEmp().setSelectedIndex(CTabelas.GrupoEmpreend.getIndexFromCode("08") + 1);
    P.getJComboBox_Tipologia().setSelectedIndex(1);
    // Choosing group 08 and its first tipologia again fills the grupo list once more.
    assertEquals(4, P.getJComboBox_Grupo().getItemCount());
  }

  @Test
  public void capacityFitsItsRowsAndAreasReopenByRow() throws Exception {
    assertEquals(29, CBData.Capacidade.dados.size());
    // The panel is sized from its rows: 34 × 18 + 93 − 90 = 615 pixels.
    assertEquals(34 * 18 + 93 - 90, P.getjPanel_DescFisica().getHeight());
    // The page ends 10 pixels below the panel.
    assertEquals(P.getjPanel_DescFisica().getY() + P.getjPanel_DescFisica().getHeight() + 10, P.getSize().height);

    cell(CBData.Areas, 3, "area", "120");
    cell(CBData.Capacidade, 1, "pre_proj", "12");
    saveAndReopen();
    assertEquals("120", CBData.Areas.getColValue("area", 3));
    // Rows keep their fixed codes and designs through reopening, so row 3 is still code "04" and
    // capacity row 1 still "Quartos Duplos".
    assertEquals("04", CBData.Areas.getColValue("codigo", 3));
    assertEquals("12", CBData.Capacidade.getColValue("pre_proj", 1));
    assertEquals("Quartos Duplos", CBData.Capacidade.getColValue("design", 1));
  }
}
