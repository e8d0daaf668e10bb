/*
 * Checks the competitors table on the Concorrencia page: country and municipality columns that
 * update each other, columns usable only for tourism rows, row numbering and the page checks.
 * Cells are set through the TestApp cell helper, the derived columns are read back, and the text
 * from validar_pg is searched for specific messages.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Test;

/** Competitors: country and municipality kept in step, tourism-only columns, numbering and checks. */
public class ConcorrenciaTest {

  @Test
  public void countryMunicipalityAndTourismColumns() {
    TestApp.start();
    CBData.clear();
    Frame_Concorrencia P = (Frame_Concorrencia) fmeApp.Paginas.getPage("Concorrencia");
    CBTabela_Concorrentes t = CBData.Concorrentes;
    // The table handler drives the same JTable the page shows.
    assertSame(t.handler.j, P.getJTable_Concorrentes());

    cell(t, 1, "design", "Hotel Mar");
    assertEquals("", t.getColValue("n_ordem", 0));
    assertEquals("1", t.getColValue("n_ordem", 1));
    cell(t, 1, "concelho_d", "Lisboa");
    assertEquals("1106", t.getColValue("concelho", 1));
    assertEquals("PT", t.getColValue("pais", 1));
    cell(t, 1, "pais_d", "Espanha");
    // Choosing a foreign country forces the municipality to the code 9999, described as
    // Estrangeiro; choosing Portugal again blanks that description.
    assertEquals("9999", t.getColValue("concelho", 1));
    assertEquals("Estrangeiro", t.getColValue("concelho_d", 1));
    cell(t, 1, "pais_d", "Portugal");
    assertEquals("", t.getColValue("concelho_d", 1));

    int precos = t.getColIndex("precos");
    // Prices stay locked until the row's type is the tourism one.
    assertFalse(t.isCellEditable(1, precos));
    cell(t, 1, "tipo_d", "Empreendimento turístico");
    assertTrue(t.isCellEditable(1, precos));
    cell(t, 1, "segmento_d", "Golfe");
    cell(t, 1, "precos", "120");
    String s = msgs(P.validar_pg());
    assertTrue(s.contains("Linha 2 incompleta: Concelho - Preenchimento obrigatório"));
    assertTrue(s.contains("Motivos de diferenciação - Preenchimento obrigatório"));
    // A segment was chosen, so no Segmento message appears.
    assertFalse(s.contains("Segmento"));
    assertFalse(s.contains("Lista vazia"));

    cell(t, 1, "tipo_d", "Indústria");
    // Switching to a non-tourism type empties the tourism-only columns, which also removes the
    // Motivos requirement.
    assertEquals("", t.getColValue("segmento", 1));
    assertEquals("", t.getColValue("precos", 1));
    assertFalse(msgs(P.validar_pg()).contains("Motivos"));

    P.clear_page();
    assertTrue(msgs(P.validar_pg()).contains("Lista vazia"));
  }
}
