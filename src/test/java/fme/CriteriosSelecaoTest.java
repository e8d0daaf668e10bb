/*
 * Covers the merit-criteria pages A/B, C and D and the Majorações page through their text areas,
 * counters, checkboxes and validar_pg messages. setUp restarts the shared application and clears
 * all data, so each test begins with empty pages. Texts are typed with the TestApp type helper,
 * often at exact lengths made by x, to land on or just past each limit. Two tests save to a file
 * and reopen with saveAndReopen, to show the texts, counters and table rows come back.
 */
package fme;

import static fme.TestApp.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The merit-criteria pages (A/B, C, D with the priority domains) and Majorações. */
public class CriteriosSelecaoTest {
  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
  }

  /**
   * Builds n zero chars and swaps each for 'x', giving a string of exactly n characters; for
   * example x(1001) is one past a 1000 limit.
   */
  static String x(int n) {
    return new String(new char[n]).replace('\0', 'x');
  }

  @Test
  public void criteriosABCountAndCheckLimitsAndReopen() throws Exception {
    Frame_CriteriosSelecao P = (Frame_CriteriosSelecao) fmeApp.Paginas.getPage("CriteriosSelecao");
    assertEquals("1000/1000", P.jLabel_Count_A1.getText());
    type(P.jTextArea_Txt_A1, x(1001));
    // Counters show the limit minus the length, so 1001 characters give -1.
    assertEquals("-1/1000", P.jLabel_Count_A1.getText());
    String m = msgs(P.validar_pg());
    assertTrue(m.contains("A1 - Texto demasiado extenso. Por favor, abrevie até 1000 caracteres."));
    // An over-long A1 reports only the length error, not the required one.
    assertFalse(m.contains("A1. - Preenchimento"));
    assertTrue(m.contains("A2. - Preenchimento obrigatório"));
    assertTrue(m.contains("B1. - Preenchimento obrigatório"));
    type(P.jTextArea_Txt_A1, "Inovador");
    type(P.jTextArea_Txt_A2, x(500));
    type(P.jTextArea_Txt_B1, "Impacto");
    // With all three texts present and within their limits, validation returns no messages.
    assertEquals("", msgs(P.validar_pg()));
    saveAndReopen();
    assertEquals(x(500), P.jTextArea_Txt_A2.getText());
    // After reopening, counters are worked out again from the loaded texts: 500 of 500 gives 0,
    // and the 7 characters of "Impacto" leave 993 of 1000.
    assertEquals("0/500", P.jLabel_Count_A2.getText());
    assertEquals("993/1000", P.jLabel_Count_B1.getText());
  }

  @Test
  public void criterioC1RequiredMessageTakesItsLabel() {
    Frame_CriteriosSelecao3 P = (Frame_CriteriosSelecao3) fmeApp.Paginas.getPage("CriteriosSelecao3");
    // The required message for C1 begins with the text of its own label.
    assertEquals(P.jLabel_C1_Design_1.getText() + " - Preenchimento obrigatório\n", msgs(P.validar_pg()));
    type(P.jTextArea_C1_Txt_1, x(1000));
    assertEquals("0/1000", P.jLabel_Count_C1_1.getText());
    assertEquals("", msgs(P.validar_pg()));
  }

  @Test
  public void dominiosFollowTheirParentsAndAreRequiredByRegion() throws Exception {
    Frame_CriteriosSelecao4 P = (Frame_CriteriosSelecao4) fmeApp.Paginas.getPage("CriteriosSelecao4");
    CBTabela_DominiosPrioritariosLisboa L = CBData.DominiosPrioritariosLisboa;
    CBTabela_DominiosPrioritariosNorte N = CBData.DominiosPrioritariosNorte;
    assertEquals("Preenchimento obrigatório\n", msgs(P.validar_pg()));
    CBData.Params.getByName("lisboa").setStringValue("40");
    // Setting the Params value "lisboa" to "40" adds a second required message, the Lisbon one.
    assertEquals("Preenchimento obrigatório\nPreenchimento obrigatório\n", msgs(P.validar_pg()));
    type(P.jTextArea_D1_Txt, "Obs");
    // The 3 characters of "Obs" leave 8997 of 9000.
    assertEquals("8997/9000", P.jLabel_Count_D1.getText());

    cell(L, 0, "dominio_d", "Turismo e Hospitalidade");
    assertEquals("04", L.getColValue("dominio", 0));
    assertEquals("1", L.getColValue("n_ordem", 0));
    assertTrue(msgs(P.validar_pg()).contains("Linha 1 incompleta: Domínio Prioritário - Preenchimento obrigatório"));
    // The subdomain list of row 0 is filled with a fresh combo box before a subdomain description
    // is chosen for that row.
    L._filter_populate_areas(new SteppedComboBox(), 0, "subdominio_d");
    cell(L, 0, "subdominio_d", "Tecnologias para o turismo");
    assertEquals("0402", L.getColValue("subdominio", 0));
    assertEquals("", msgs(P.validar_pg()));
    cell(L, 0, "dominio_d", "Mobilidade e Transportes");
    assertEquals("05", L.getColValue("dominio", 0));
    // Changing the parent domain empties both the subdomain code and its description.
    assertEquals("", L.getColValue("subdominio", 0));
    assertEquals("", L.getColValue("subdominio_d", 0));

    cell(N, 0, "dominio_d", "Simbiose Industrial");
    assertEquals("08", N.getColValue("dominio", 0));
    P.jButton_DominiosNorteIns_mouseClicked(null);
    assertTrue(N.dados.size() >= 7);
    saveAndReopen();
    assertEquals("Simbiose Industrial", N.getColValue("dominio_d", 0));
    assertEquals("Mobilidade e Transportes", L.getColValue("dominio_d", 0));
  }

  @Test
  public void majoracoesTextRequiredOnlyWhenSim() {
    Frame_Majoracoes P = (Frame_Majoracoes) fmeApp.Paginas.getPage("Majoracoes");
    // With neither answer ticked, the page reports nothing.
    assertEquals("", msgs(P.validar_pg()));
    P.getJCheckBox_CapitalPMESim().setSelected(true);
    assertEquals("Fundamentação - Preenchimento obrigatório\n", msgs(P.validar_pg()));
    type(P.getJTextArea_Fundamenta(), x(2001));
    assertEquals("-1/2000", P.jLabel_Count.getText());
    assertEquals("Texto demasiado extenso. Por favor, abrevie até 2000 caracteres.\n", msgs(P.validar_pg()));
    // Ticking Não unticks Sim, and the text is then neither required nor checked for length, even
    // at 2001 characters.
    P.getJCheckBox_CapitalPMENao().setSelected(true);
    assertFalse(P.getJCheckBox_CapitalPMESim().isSelected());
    assertEquals("", msgs(P.validar_pg()));
    P.clear_page();
    // clear_page empties the stored answer and resets the counter to its full 2000.
    assertEquals("", CBData.Majoracoes.getByName("capital_pme").v);
    assertEquals("2000/2000", P.jLabel_Count.getText());
  }
}
