/*
 * Tests for the investment page. Totals go to the page field, to CBData.elegivel, to Finan rows
 * split by calendar year, to regional shares and to Params aut_gestao. Emptying an investment
 * renumbers the rows and keeps the Industria40_i references and combos aligned. Validation covers
 * project dates, calendar months against the start date, and eligible against investment values. Y
 * is the year at run time, so the calendar values move with the clock.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;



import org.junit.Before;
import org.junit.Test;

/** The investment page: totals, financing rows and regional shares, numbering, validation. */
public class QInvTest {
  Frame_QInv P;
  static final int Y = java.time.LocalDate.now().getYear();

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_QInv) fmeApp.Paginas.getPage("QInv");
  }




  /** Sets a row's concelho as the estab look-up does. */
  static void concelho(int row, String c) {
    // setColValue only stores the code; on_update is then called by hand so the table reacts to it
    // as it would to an edit.
    CBData.QInv.setColValue("concelho", row, c);
    CBData.QInv.on_update("concelho", row, c);
  }

  @Test
  public void totalsGoToProjectFinancingAndRegions() {
    // With ano_cand at Y, year Y lands in Finan column 3 and Y + 1 in column 4.
    CBData.Params.getByName("ano_cand").setStringValue("" + Y);
    concelho(0, "1106");
    cell(CBData.QInv, 0, "calendario", Y + "-03");
    cell(CBData.QInv, 1, "calendario", Y + "-00");
    // Month "00" is rejected, and the cell is left empty.
    assertEquals("", CBData.QInv.getColValue("calendario", 1));
    cell(CBData.QInv, 0, "investimento", "1000");
    cell(CBData.QInv, 0, "elegivel", "800");
    concelho(1, "1312");
    cell(CBData.QInv, 1, "calendario", (Y + 1) + "-01");
    cell(CBData.QInv, 1, "investimento", "3000");
    cell(CBData.QInv, 1, "elegivel", "3000");

    // 1000 + 3000 = 4000 is shown in Portuguese format, and eligible is 800 + 3000 = 3800.
    assertEquals("4.000,00", P.getJTextField_Investimento().getText());
    assertEquals("3800", CBData.elegivel);
    String[] inv = CBData.Finan.dados.elementAt(CBData.Finan.h(18));
    String[] eleg = CBData.Finan.dados.elementAt(CBData.Finan.h(19));
    assertEquals("1000", inv[3]);
    assertEquals("3000", inv[4]);
    assertEquals("800", eleg[3]);
    // Shares follow investment by region: 1000 / 4000 = 25 and 3000 / 4000 = 75.
    assertEquals("25", CBData.nuts_ii_lisboa);
    assertEquals("75", CBData.nuts_ii_norte);
    // Investment in both regions gives aut_gestao the two codes "05;07".
    assertEquals("05;07", CBData.Params.getByName("aut_gestao").v);
    // settings: nuts_invest=n_pode_lisboa
    assertTrue(msgs(P.validar_pg()).contains("não deverá incluir investimentos localizados na região NUTS II Lisboa"));
  }

  @Test
  public void editsRenumberRowsAndKeepInvestmentCombosInStep() {
    // An activity must exist so that the QInv rows can point at it.
    cell(CBData.Atividades, 0, "design", "Atividade A");
    cell(CBData.Atividades, 0, "inovacao_d", "Inovação de produto");
    String a = CBData.Atividades.getColValue("atividade", 0);
    for (int i = 0; i < 3; i++) {
      cell(CBData.QInv, i, "atividade", a);
      cell(CBData.QInv, i, "design", "Inv " + i);
    }
    assertEquals("3", CBData.QInv.getColValue("n_ordem", 2));
    // The combo holds one entry more than the three investments.
    assertEquals(4, CBData.Industria40_i.cboInvs.getItemCount());
    cell(CBData.Industria40_i, 0, "no_proj_d", "Sim");
    cell(CBData.Industria40_i, 0, "n_inv", "3");
    // Picking investment 3 brings in its activity's innovation code, "01" for product innovation.
    assertEquals("01", CBData.Industria40_i.getColValue("inovacao", 0));

    // emptying the second row: the reference follows its investment, the combos lose one entry
    cell(CBData.QInv, 1, "design", "");
    cell(CBData.QInv, 1, "atividade", "");
    // The number is read from the table, not assumed, because emptying row 1 renumbers the rows
    // after it.
    String n = CBData.QInv.getColValue("n_ordem", 2);
    assertEquals(n, CBData.Industria40_i.getColValue("n_inv", 0));
    assertEquals("Inv 2", CTabelas.Invs.lookup(0, n, 1));
    assertEquals(3, CBData.Industria40_i.cboInvs.getItemCount());
    // Invs now lists the two investments left, and the combo has one entry more.
    assertEquals(2, CTabelas.Invs.data_table.size());
  }

  @Test
  public void validarChecksDatesAndRows() {
    String s = msgs(P.validar_pg());
    assertTrue(s.contains("Data de início do projeto - Preenchimento obrigatório"));

    type(P.getJTextField_DtInicio(), Y + "-05-01");
    // The start is in May and the end in January of the same year, so the end comes before the
    // start.
    type(P.getJTextField_DtFim(), Y + "-01-31");
    cell(CBData.QInv, 0, "design", "Torno");
    cell(CBData.QInv, 0, "classe_d", "Máquinas e equipamentos");
    // The April calendar falls before the May start.
    cell(CBData.QInv, 0, "calendario", Y + "-04");
    cell(CBData.QInv, 0, "investimento", "100");
    // Eligible 200 exceeds investment 100.
    cell(CBData.QInv, 0, "elegivel", "200");
    s = msgs(P.validar_pg());
    assertTrue(s.contains("A data de fim do projeto não pode ser anterior à data de início"));
    assertTrue(s.contains("Linha 1: Calendarização Ano-Mês anterior à Data de Início do Projeto"));
    assertTrue(s.contains("Linha 1: o Elegível não pode ser superior ao Investimento"));

    // A later end, a June calendar and eligible equal to investment clear all three messages.
    type(P.getJTextField_DtFim(), (Y + 1) + "-12-31");
    cell(CBData.QInv, 0, "calendario", Y + "-06");
    cell(CBData.QInv, 0, "elegivel", "100");
    s = msgs(P.validar_pg());
    assertFalse(s.contains("Data de") || s.contains("Elegível não pode"));
  }
}
