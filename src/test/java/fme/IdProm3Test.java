/*
 * Tests for the characterisation page. They tick checkboxes and fill table cells, then read the
 * results from CBData blocks, from the Params page and from the derived jobs summary. The size
 * checkbox writes both to Dimensao and to Params, and clearing the page undoes the Params part
 * too. The job rules depend on Promotor values (legal form, start of activity) that are set
 * directly here as if typed on the identification page.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Before;
import org.junit.Test;

/** The characterisation page: size and framing, partners and holdings, jobs and their summary. */
public class IdProm3Test {
  Frame_IdProm_3 P;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_IdProm_3) fmeApp.Paginas.getPage("IdProm_3");
  }

  @Test
  public void sizeSetsTheFramingOnParams() {
    P.getJCheckBox_Micro().setSelected(true);
    assertEquals("1", CBData.Dimensao.getByName("dimensao").v);
    // One checkbox on this page sets data owned by another page: the Params priority and the
    // typology text shown on the Params page.
    assertEquals("0301", CBData.Params.getByName("prioridade").v);
    assertEquals("51", ((Frame_Params) fmeApp.Paginas.getPage("Params")).getJTextField_Tipologia().getText());
    P.getJCheckBox_NaoPME().setSelected(true);
    // Choosing "not an SME" unticks Micro, and is_pme then answers false.
    assertFalse(P.getJCheckBox_Micro().isSelected() || CBData.Dimensao.is_pme());
    P.clear_page();
    assertEquals("", CBData.Params.getByName("obj_tema").v);
  }

  @Test
  public void jobsAddUpIntoTheSummary() {
    cell(CBData.PTrabalho, 0, "area_d", "Produção");
    cell(CBData.PTrabalho, 0, "nivel_d", "Nível 3");
    cell(CBData.PTrabalho, 0, "val_m_pre", "2");
    cell(CBData.PTrabalho, 0, "val_h_pre", "3");
    cell(CBData.PTrabalho, 0, "val_h_pos", "6");
    cell(CBData.PTrabalho, 1, "nivel_d", "Nível 6");
    cell(CBData.PTrabalho, 1, "val_m_pos", "1");
    // The area description is mapped back to its code. The pre total adds women and men: 2 + 3 =
    // 5.
    assertEquals("04", CBData.PTrabalho.getColValue("area", 0));
    assertEquals("5", CBData.PTrabalho.getColValue("val_tt_pre", 0));
    CBTabela r = CBData.PTrabalhoResumo;
    // Row 0 of the summary gathers levels 1 to 5. Nível 3 has 5 jobs before and 6 after, so the
    // difference is 6 - 5 = 1. Nível 6 gives 1 after, and the total row gives 6 + 1 = 7.
    assertEquals("1 - 5", r.getColValue("nivel_d", 0));
    assertEquals("1", r.getColValue("diferencial", 0));
    assertEquals("1", r.getColValue("val_tt_pos", 1));
    assertEquals("7", r.getColValue("val_tt_pos", 2));
  }

  @Test
  public void jobsRulesFollowLegalFormAndStartOfActivity() {
    String m = msgs(P.validar_pg());
    // With no legal form the empty job list is reported, and with "10" it is not, so that rule
    // depends on the legal form.
    assertTrue(m.contains("Lista vazia"));
    CBData.Promotor.getByName("nat_jur").setStringValue("10");
    assertFalse(msgs(CBData.PTrabalho.validar(null, "")).contains("Lista vazia"));
    // Started before the candidature year: the pre-project counts are required too.
    CBData.Promotor.getByName("dt_inicio_act").setStringValue("2010-01-01");
    cell(CBData.PTrabalho, 0, "area_d", "Produção");
    cell(CBData.PTrabalho, 0, "nivel_d", "Nível 3");
    cell(CBData.PTrabalho, 0, "val_m_pos", "1");
    cell(CBData.PTrabalho, 0, "val_h_pos", "1");
    m = msgs(CBData.PTrabalho.validar(null, ""));
    assertTrue(m.contains("Linha 1 incompleta: Ano Pré-Projeto Mulheres"));
    // With the start date empty, the same row passes, because only the post-project counts are
    // then required.
    CBData.Promotor.getByName("dt_inicio_act").setStringValue("");
    assertEquals("", msgs(CBData.PTrabalho.validar(null, "")));
  }

  @Test
  public void holdingAboveHalfMeansControl() {
    // A holding above 50% takes control "Sim" unless "Não" is chosen, which is then reported.
    cell(CBData.Part, 0, "perc", "70");
    // A 70% holding is above half, so controlo is set to "S" without being typed.
    assertEquals("S", CBData.Part.getColValue("controlo", 0));
    cell(CBData.Part, 0, "controlo_d", "Não");
    assertTrue(msgs(CBData.Part.validar(null)).contains("Linha 1: se a Participação é superior a 50,00%"));
  }
}
