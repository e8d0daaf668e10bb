/*
 * Each test starts the app through TestApp, empties CBData, fetches a page by name and types into
 * its text areas. The counter labels and the messages from validar_pg are then checked. The
 * Evolucao_Visao test also saves and reopens the data, and expects the typed text and its counter
 * to come back.
 */
package fme;

import static fme.TestApp.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The text pages DescProj and Evolucao_Visao: counters, required texts, limits, reopening. */
public class TextPagesTest {
  @Before
  public void setUp() {
    TestApp.start();
    // Clearing the data makes every page start empty, so the required-text messages are expected
    // on the first validation.
    CBData.clear();
  }

  @Test
  public void descProjPanelsCountAndCheckTheirLimits() {
    Frame_DescProj P = (Frame_DescProj) fmeApp.Paginas.getPage("DescProj");
    assertTrue(msgs(P.validar_pg()).contains("Objetivos do projeto - Preenchimento obrigatório"));
    // A zero-filled char array with every char replaced gives 3001 'x' characters, one over the
    // 3000 limit.
    type(P.getjTextArea_Txt(0), new String(new char[3001]).replace('\0', 'x'));
    // The label shows limit minus length over limit: 3000 - 3001 = -1.
    assertEquals("-1/3000", P.jLabel_Count[0].getText());
    String m = msgs(P.validar_pg());
    assertTrue(m.contains("Objetivos do projeto - Texto demasiado extenso. Por favor, abrevie até 3000 caracteres."));
    // Once the area holds text, only the too-long message is expected, not the required one.
    assertFalse(m.contains("Objetivos do projeto - Preenchimento"));
    P.clear_page();
    assertEquals("3000/3000", P.jLabel_Count[0].getText());
  }

  @Test
  public void evolucaoVisaoTextsAreRequiredAndReopen() throws Exception {
    Frame_Evolucao_Visao P = (Frame_Evolucao_Visao) fmeApp.Paginas.getPage("Evolucao_Visao");
    String m = msgs(P.validar_pg());
    assertTrue(m.contains("Breve historial e evolução recente da entidade beneficiária - Preenchimento obrigatório"));
    assertTrue(m.contains("Missão - Preenchimento obrigatório"));
    type(P.getjTextArea_Txt_Visao(1), "Servir bem");
    // "Servir bem" has 10 characters, so 2000 - 10 = 1990.
    assertEquals("1990/2000", P.jLabel_Count_Visao[1].getText());
    assertFalse(msgs(P.validar_pg()).contains("Missão - Preenchimento"));
    // The counter is expected to be recomputed from the reloaded text, not left at its empty
    // value.
    saveAndReopen();
    assertEquals("Servir bem", P.getjTextArea_Txt_Visao(1).getText());
    assertEquals("1990/2000", P.jLabel_Count_Visao[1].getText());
  }
}
