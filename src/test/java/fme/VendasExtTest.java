/*
 * Checks the export sales page against data from other pages. A foreign "Vendas" row on Mercados
 * fills CBData.VendasExt and makes the first text required. The import substitution table is
 * checked for the promoter's own NIF, for repeated NIFs, for incomplete rows and for its own text.
 * Messages come from validar_pg, and counters from jLabel_Count and jLabel_Count2.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Test;

/** Export sales: the markets' international sales make the first text required; import substitution. */
public class VendasExtTest {

  @Test
  public void exportSalesAndImportSubstitutionNeedTheirTexts() {
    TestApp.start();
    CBData.clear();
    Frame_VendasExt P = (Frame_VendasExt) fmeApp.Paginas.getPage("VendasExt");
    // With no data, the page is expected to report nothing.
    assertEquals("", msgs(P.validar_pg()));

    // a sale to a foreign market on the markets page
    cell(CBData.Mercados, 0, "tipo_d", "Vendas");
    cell(CBData.Mercados, 0, "pais_d", "França");
    assertFalse(CBData.VendasExt.isEmpty());
    // The message carries no field name, only "Preenchimento obrigatório".
    assertEquals("Preenchimento obrigatório\n", msgs(P.validar_pg()));
    type(P.getJTextArea_Fundam(), "Distribuidor em Paris");
    // "Distribuidor em Paris" has 21 characters: 1500 - 21 = 1479.
    assertEquals("1479/1500", P.jLabel_Count.getText());
    assertEquals("", msgs(P.validar_pg()));
    cell(CBData.Mercados, 0, "pais_d", "Portugal");
    // A sale to Portugal is not foreign, so VendasExt empties again.
    assertTrue(CBData.VendasExt.isEmpty());

    // The promoter's NIF is set equal to both rows' NIF, so row 1 is flagged as the promoter's own
    // and the pair as repeated.
    CBData.Promotor.getByName("nif").setStringValue("123456789");
    CBTabela_SubstImp t = CBData.SubstImp;
    cell(t, 0, "nif", "123456789");
    cell(t, 1, "nif", "123456789");
    cell(t, 1, "saldo_neg_d", "Sim");
    // "Sim" on the display column is stored as "S".
    assertEquals("S", t.getColValue("saldo_neg", 1));
    String s = msgs(P.validar_pg());
    assertTrue(s.contains("Linha 1: NIF do próprio Promotor"));
    assertTrue(s.contains("Não podem existir NIF's repetidos"));
    assertTrue(s.contains("Linha 2 incompleta: Designação do Cliente - Preenchimento obrigatório"));
    // The last message is the required import substitution text.
    assertTrue(s.endsWith("Preenchimento obrigatório\n"));

    // 1501 'a' characters give 1500 - 1501 = -1 in the second counter, and the too-long message
    // comes last.
    type(P.getJTextArea_TxtImportacoes(), new String(new char[1501]).replace('\0', 'a'));
    assertEquals("-1/1500", P.jLabel_Count2.getText());
    assertTrue(msgs(P.validar_pg()).endsWith("Texto demasiado extenso. Por favor, abrevie até 1500 caracteres.\n"));
  }
}
