/*
 * Checks the shared form framework through the Dividas page and its CondFin totals, then the
 * whole-form jobs. It covers a fixed-row sum total, numeric cells that reject bad input,
 * description columns that set their codes, the term from two dates, and a save to a temporary XML
 * file that reopens with the same values. It also checks that the form-wide validation labels each
 * message with a real page name and keeps warnings apart from errors. setUp restarts the
 * application and clears all data before each test.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import java.io.File;
import java.util.Vector;

import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Test;

/**
 * The framework as the Dividas page uses it (a fixed-row $soma total, typed cells checked by their
 * type, code/description columns, row masks) and the file jobs: Guardar/Abrir and Validar.
 */
public class FormTest {
  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
  }

  @Test
  public void condFinTotalIsTheSumRow() {
    CBData.CondFin.insert_val("s3102", "1000");
    CBData.CondFin.insert_val("s3204", "250.5");
    // Row 8 sums the rows above it: 1000 + 250.5 = 1250.5.
    assertEquals("1250.5", CBData.CondFin.getColValue("val_p1", 8));
    CBData.CondFin.insert_val("s3102", "0");
    // A zero is stored as an empty cell, and the total drops to 250.5.
    assertEquals("", CBData.CondFin.getColValue("val_p1", 1));
    assertEquals("250.5", CBData.CondFin.getColValue("val_p1", 8));
  }

  @Test
  public void typedCellsAreCheckedAndDescriptionsGiveCodes() {
    CBTabela_Dividas d = CBData.Dividas;
    cell(d, 0, "montante", "1.234");
    assertEquals("1234", d.getColValue("montante", 0));
    // "1.234" is read with the dot as a thousands separator: it is stored as 1234 and shown again
    // as "1.234".
    assertEquals("1.234", d.handler.getValueAt(0, 5));
    cell(d, 0, "montante", "abc");
    // Text that is not a number is rejected, and the cell keeps its previous value.
    assertEquals("1234", d.getColValue("montante", 0));
    cell(d, 0, "tipo_divida_d", CTabelas.TipoDivida.getDesign("01"));
    assertEquals("01", d.getColValue("tipo_divida", 0));
    cell(d, 0, "dt_ini", "2015-01-10");
    cell(d, 0, "dt_fim", "2022-06-30");
    // From 2015-01-10 to 2022-06-30 the term is 7.
    assertEquals("7", d.getColValue("prazo", 0));
    assertEquals("1", d.getColValue("n_ordem", 0));
    String m = msgs(d.validar(null));
    assertTrue(m, m.contains("Linha 1 incompleta: Passivo - Preenchimento obrigatório"));
    assertTrue(m, m.contains("Co-Financiamento BEI - Preenchimento obrigatório"));
    assertFalse(m, m.contains("Linha 2"));
    // No liabilities were entered, so the 1234 in debts does not match the total.
    assertTrue(m, m.contains("tem de ser igual à soma dos Montantes em dívida (1.234,00)"));
  }

  @Test
  public void savedFormReopensUnchanged() throws Exception {
    // A Balanco_SNC value reaches CondFin, so after reopening it shows as the 800 in CondFin's
    // total row.
    cell(CBData.Balanco_SNC, CBData.Balanco_SNC.indexOfKey("s3205"), "val_p1", "800");
    cell(CBData.Dividas, 0, "tipo_divida_d", CTabelas.TipoDivida.getDesign("02"));
    cell(CBData.Dividas, 0, "montante", "800");
    Frame_Dividas p = (Frame_Dividas) fmeApp.Paginas.getPage("Dividas");
    p.getJTable_Dividas().changeSelection(0, 0, false, false);
    JTextArea a = p.getJTextArea_Descricao();
    // The text holds <, > and &, and it must come back unchanged through the XML save and reopen.
    type(a, "Empréstimo <bancário> & leasing");
    assertEquals("Empréstimo <bancário> & leasing", CBData.Dividas.getColValue("texto", 0));
    File f = File.createTempFile("form", ".xml");
    CBData.save(f);
    CBData.clear();
    assertTrue(CBData.Dividas.isEmpty());
    // Clearing empties the tables and the derived total as well, so the values checked after
    // opening must come from the file.
    assertEquals("", CBData.CondFin.getColValue("val_p1", 8));
    CBData.open(f);
    assertEquals("800", CBData.CondFin.getColValue("val_p1", 8));
    assertEquals("02", CBData.Dividas.getColValue("tipo_divida", 0));
    assertEquals(CTabelas.TipoDivida.getDesign("02"), CBData.Dividas.getColValue("tipo_divida_d", 0));
    assertEquals("Empréstimo <bancário> & leasing", CBData.Dividas.getColValue("texto", 0));
    // The reopened debts table has 5 rows.
    assertEquals(5, CBData.Dividas.dados.size());
    f.delete();
  }

  @Test
  public void validarGroupsMessagesByPageWithWarningsApart() {
    // The bank coded 9999 on row 1 makes a Financial Institution message on Dividas, which must be
    // a warning, while the incomplete-row message must be an error.
    cell(CBData.Dividas, 0, "banco_d", CTabelas.Bancos.getDesign("9999"));
    Vector<Object[]> all = CHValid_Dialog.validar();
    boolean erro = false, aviso = false;
    for (Object[] o : all) {
      CHValid_Msg m = (CHValid_Msg) o[2];
      // Every message is labelled with a page name that the page registry knows.
      assertNotNull(fmeApp.Paginas.getPage((String) o[0]));
      if (o[0].equals("Dividas") && m.text.startsWith("Linha 1 incompleta")) erro = !m.isWarning();
      if (o[0].equals("Dividas") && m.text.contains("Instituição Financeira")) aviso = m.isWarning();
    }
    assertTrue(erro);
    assertTrue(aviso);
  }
}
