package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Test;

/** Energy transition: answers shared by a scope, the filtered indicator list, "Não" clears the row. */
public class TransicaoEnergeticaTest {

  @Test
  public void scopeAnswersAndIndicators() {
    TestApp.start();
    CBData.clear();
    Frame_TransicaoEnergetica P = (Frame_TransicaoEnergetica) fmeApp.Paginas.getPage("TransicaoEnergetica");
    CBTabela_TransicaoEnergetica t = CBData.TransicaoEnergetica;

    t.handler.j.changeSelection(0, 0, false, false);
    P.jButton_TransicaoEnergeticaCopy_mouseClicked(null);
    cell(t, 1, "na_empresa_d", "Não");
    assertEquals("N", t.getColValue("na_empresa", 0));

    t.handler.filter(t.cboIndicadores, 0, "indicador_d");
    assertEquals(4, t.cboIndicadores.getItemCount());
    cell(t, 0, "no_proj_d", "Sim");
    cell(t, 0, "indicador_d", "Consumo de energia");
    cell(t, 0, "sit_pre", "100");
    assertEquals("01", t.getColValue("indicador", 0));
    assertTrue(msgs(P.validar_pg()).contains("a) Energias renováveis: "));

    cell(t, 0, "no_proj_d", "Não");
    assertEquals("", t.getColValue("indicador", 0));
    assertEquals("", t.getColValue("sit_pre", 0));
    assertEquals("N", t.getColValue("no_proj", 1));
    assertFalse(msgs(P.validar_pg()).contains("a) Energias renováveis: "));
  }
}
