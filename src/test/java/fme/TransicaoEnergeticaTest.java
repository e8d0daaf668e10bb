package fme;

import static org.junit.Assert.*;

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
    QInvTest.cell(t, 1, "na_empresa_d", "Não");
    assertEquals("N", t.getColValue("na_empresa", 0));

    t.handler.filter(t.cboIndicadores, 0, "indicador_d");
    assertEquals(4, t.cboIndicadores.getItemCount());
    QInvTest.cell(t, 0, "no_proj_d", "Sim");
    QInvTest.cell(t, 0, "indicador_d", "Consumo de energia");
    QInvTest.cell(t, 0, "sit_pre", "100");
    assertEquals("01", t.getColValue("indicador", 0));
    assertTrue(QInvTest.msgs(P.validar_pg()).contains("a) Energias renováveis: "));

    QInvTest.cell(t, 0, "no_proj_d", "Não");
    assertEquals("", t.getColValue("indicador", 0));
    assertEquals("", t.getColValue("sit_pre", 0));
    assertEquals("N", t.getColValue("no_proj", 1));
    assertFalse(QInvTest.msgs(P.validar_pg()).contains("a) Energias renováveis: "));
  }
}
