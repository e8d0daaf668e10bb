/*
 * Tests for the markets page. They fill the Mercados table row by row, then check the tables
 * derived from it: Mercados2 with domestic, international and total sales, and Mercados3 with the
 * per-country international markets. Both derived tables are rebuilt on each edit, yet the detail
 * typed for a country stays in its Mercados3 row. The page's detail fields read and write the
 * selected Mercados3 row, so selection order decides where typed values go. Further tests check
 * the sales total against DR_SNC, the per-row completeness, the text counters and the strategy
 * justification.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Before;
import org.junit.Test;

/** Markets: the summaries fed by the market table, the international markets' detail and the checks. */
public class MercadosTest {
  Frame_Mercados P;
  CBTabela_Mercados t;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_Mercados) fmeApp.Paginas.getPage("Mercados");
    t = CBData.Mercados;
  }

  /**
   * Fills one market row the way a user would: type, country, pre-project value, post-project
   * value.
   */
  void linha(int row, String tipo, String pais, String pre, String pos) {
    cell(t, row, "tipo_d", tipo);
    cell(t, row, "pais_d", pais);
    cell(t, row, "val_pre", pre);
    cell(t, row, "val_pos", pos);
  }

  @Test
  public void salesByMarketFeedTheSummaries() {
    linha(0, "Vendas", "Portugal", "1000", "1200");
    linha(1, "Vendas", "Espanha", "100", "100");
    linha(2, "Vendas", "França", "300", "600");
    linha(3, "Compras", "França", "50", "50");
    CBTabela_Mercados2 m2 = CBData.Mercados2;
    // Only the "Vendas" rows count and the "Compras" row is ignored. Domestic pre is 1000,
    // international is 100 + 300 = 400, and the total is 1400. The international share is 400 /
    // 1400 = 28.57.
    assertEquals("1000", m2.getColValue("valor_pre", 0));
    assertEquals("400", m2.getColValue("valor_pre", 1));
    assertEquals("1400", m2.getColValue("valor_pre", 2));
    assertEquals("28.57", m2.getColValue("perc_pre", 1));
    // Growth in percent: domestic (1200 - 1000) / 1000 = 20, international (700 - 400) / 400 = 75,
    // total (1900 - 1400) / 1400 = 35.71.
    assertEquals("20", m2.getColValue("crescimento", 0));
    assertEquals("75", m2.getColValue("crescimento", 1));
    assertEquals("35.71", m2.getColValue("crescimento", 2));

    // largest share of the international growth first; marked until 80% is reached
    CBTabela_Mercados3 m3 = CBData.Mercados3;
    // France grew by 300 and Spain by 0, so France holds 100 of the international growth. Spain's
    // pre share is 100 / 400 = 25.
    assertEquals(2, m3.dados.size());
    assertEquals("FR", m3.getColValue("pais", 0));
    assertEquals("França", m3.getColValue("pais_d", 0));
    assertEquals("100", m3.getColValue("crescimento", 0));
    assertEquals("100", m3.getColValue("crescimento_aux", 0));
    assertEquals("x", m3.getColValue("po", 0));
    assertEquals("ES", m3.getColValue("pais", 1));
    assertEquals("25", m3.getColValue("perc_pre", 1));
    assertEquals("", m3.getColValue("po", 1));

    // the detail of the selected market is stored in its row and kept across a rebuild
    m3.handler.j.changeSelection(0, 0, false, false);
    // Selecting a Mercados3 row shows its country in the page's market combo.
    assertEquals("França", P.getJComboBox_mercado().getSelectedItem());
    P.getJComboBox_acoes_prosp().setSelectedIndex(3);
    P.getJTextField_segmentos().setText("Retalho");
    // Moving the selection stores what was typed for France into its row, then shows Spain's empty
    // detail.
    m3.handler.j.changeSelection(1, 0, false, false);
    assertEquals("", P.getJTextField_segmentos().getText());
    // Combo index 3 is stored as code "03", with "3 a 5" as its description.
    assertEquals("03", m3.getColValue("acoes_prosp", 0));
    assertEquals("3 a 5", m3.getColValue("acoes_prosp_d", 0));
    assertEquals("Retalho", m3.getColValue("segmentos", 0));
    assertEquals("", m3.getColValue("acoes_prosp", 1));
    String s = msgs(P.validar_pg());
    // Only the marked market, France, is checked; its segments are filled, so they are not
    // reported. Spain, unmarked, is not checked at all.
    assertTrue(s.contains("França: Ações a desenvolver - Preenchimento obrigatório"));
    assertFalse(s.contains("França: Segmentos/Público alvo"));
    assertFalse(s.contains("Espanha:"));

    // This edit rebuilds both summaries, yet France keeps its detail, and the detail fields stay
    // empty.
    cell(t, 0, "val_pre", "800");
    assertEquals("Retalho", m3.getColValue("segmentos", 0));
    assertEquals("3 a 5", m3.getColValue("acoes_prosp_d", 0));
    assertEquals("", P.getJTextField_segmentos().getText());

    // no international sales left: the international markets are emptied
    cell(t, 1, "pais_d", "Portugal");
    cell(t, 2, "pais_d", "Portugal");
    // With both international rows now domestic, Mercados3 is empty. The total pre becomes 800 +
    // 100 + 300 = 1200.
    assertTrue(m3.isEmpty());
    assertEquals("", m2.getColValue("valor_pre", 1));
    assertEquals("1200", m2.getColValue("valor_pre", 2));
  }

  @Test
  public void salesMustMatchTheIncomeStatement() {
    linha(0, "Vendas", "Portugal", "1000", "1200");
    String s = msgs(CBData.Mercados.validar(null, ""));
    // DR_SNC is still empty, so the 1000 pre-project sales total is reported, shown in Portuguese
    // number format.
    assertTrue(s.contains("O Valor total das Vendas (1.000,00) não pode ser diferente"));
    // 1000 matches the pre-project total and clears the message, even though the post-project
    // total is 1200.
    CBData.DR_SNC.setColValue("val_p1", 0, "1000");
    s = msgs(CBData.Mercados.validar(null, ""));
    assertFalse(s.contains("O Valor total das Vendas"));
    assertFalse(s.contains("Lista vazia"));

    cell(t, 1, "tipo_d", "Vendas");
    s = msgs(CBData.Mercados.validar(null, ""));
    // A row with only its type filled is reported once for each missing column, with the line
    // number counted from 1.
    assertTrue(s.contains("Linha 2 incompleta: Mercado (País) - Preenchimento obrigatório"));
    assertTrue(s.contains("Linha 2 incompleta: Ano Pós-Projeto (Valor) - Preenchimento obrigatório"));
  }

  @Test
  public void textsCountAndStrategyNeedsJustification() {
    type(P.getjTextArea_Txt(1), "Clientes");
    // 3000 - 8 = 2992 characters left; text area 1 writes texto_2.
    assertEquals("2992/3000", P.jLabel_Count[1].getText());
    assertEquals("Clientes", CBData.AnaliseMercados.getByName("texto_2").v);
    type(P.getjTextArea_AcoesCom_Txt(), "Feiras");
    assertEquals("2994/3000", P.jLabel_AcoesCom_Count.getText());

    CHValid_Grp g = P.validar_pg();
    String s = msgs(g);
    // With no strategy chosen, the first subsection text and the strategy are required, and no
    // justification is asked for.
    assertTrue(s.contains(P.jString_SubDesign[0] + " - Preenchimento obrigatório"));
    assertTrue(s.contains("Estratégia - Preenchimento obrigatório"));
    assertFalse(s.contains("Justifique"));

    P.jCheckBox_DifGlobal.setSelected(true);
    // The global differentiation box stores "2", and that strategy makes the justification
    // required.
    assertEquals("2", CBData.VantagensComp.getByName("estrategia").v);
    s = msgs(CBData.VantagensComp.validar(null, ""));
    assertTrue(s.contains("Justifique a estratégia que a empresa vai seguir - Preenchimento obrigatório"));
    type(P.jTextArea_Justificacao, "Qualidade");
    // 2000 - 9 = 1991 characters left for the justification.
    assertEquals("1991/2000", P.jLabel_Justificacao_Count.getText());
    assertEquals("", msgs(CBData.VantagensComp.validar(null, "")));
    // VantagensComp reports this page as its own, so its messages point to Mercados.
    assertEquals("Mercados", CBData.VantagensComp.getPagina());

    // clear_page resets the strategy and puts each counter back at its full 3000.
    P.clear_page();
    assertEquals("", CBData.VantagensComp.getByName("estrategia").v);
    assertEquals("3000/3000", P.jLabel_Count[1].getText());
  }
}
