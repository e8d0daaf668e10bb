/*
 * Tests for the identification page. They drive its fields, combos and checkboxes through the
 * TestApp helpers, then read back what landed in the shared CBData blocks and in their validation
 * messages. Each test relies on the one-time application start, clears all data and then takes the
 * page from the page registry, so no test sees another test's values. The checks cover required
 * fields and stored formats, the mutually exclusive contact choice with district and municipality
 * filtering, and the rule that CAE percentages add up to a hundred.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Before;
import org.junit.Test;

/** The identification page: the beneficiary's data, the contact choice, the CAE percentages. */
public class IdProm1Test {
  Frame_IdProm_1 P;

  @Before
  public void setUp() {
    TestApp.start();
    // start runs init only once per JVM, so clearing here is what gives each test empty data
    // objects whatever an earlier test left behind.
    CBData.clear();
    P = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
  }

  @Test
  public void identificationIsRequiredAndStored() {
    String m = msgs(P.validar_pg());
    assertTrue(m.contains("Nome ou Designação Social - Preenchimento obrigatório"));
    assertTrue(m.contains("Natureza Jurídica - Preenchimento obrigatório"));
    type(P.getJTextField_Nome(), "Metalúrgica do Vale, S.A.");
    type(P.getJTextField_NIF(), "500000018");
    type(P.getJTextField_DtInicioAct(), "15/03/2010");
    // The combo index is the code's table index shifted by one, but what Promotor stores is the
    // code itself, "10", not the index.
    P.getJComboBox_NatJur().setSelectedIndex(CTabelas.NatJur.getIndexFromCode("10") + 1);
    assertEquals("10", CBData.Promotor.getByName("nat_jur").v);
    // A date typed as dd/MM/yyyy is stored in ISO order: "15/03/2010" becomes "2010-03-15".
    assertEquals("2010-03-15", CBData.Promotor.getByName("dt_inicio_act").v);
    // The XML output carries, beside the code, a _d element holding the description of the chosen
    // code.
    assertTrue(CBData.Promotor.xmlPrint().contains("<nat_jur_d>Empresário em nome individual</nat_jur_d>"));
    assertEquals("", msgs(CBData.Promotor.validar(null)));
  }

  @Test
  public void contactChoiceDecidesWhatIsFilled() {
    // With "Não" chosen, an address typed afterwards is itself an error.
    P.getJCheckBox_CNao().setSelected(true);
    type(P.getJTextField_CMorada(), "Rua Direita, 1");
    assertTrue(msgs(CBData.Contacto.validar(null, "")).contains("Morada - Neste Caso Não Preenche"));
    P.getJCheckBox_CSim().setSelected(true);
    // Ticking "Sim" unticks "Não", so the two boxes exclude each other.
    assertFalse(P.getJCheckBox_CNao().isSelected());
    String m = msgs(CBData.Contacto.validar(null, ""));
    assertFalse(m.contains("Morada"));
    assertTrue(m.contains("Concelho - Preenchimento obrigatório"));
    // The district filters the municipalities, and a municipality sets its district.
    P.getJComboBox_CDistrito().setSelectedIndex(CTabelas.Distritos.getIndexFromCode("11") + 1);
    // Index 1 is the first municipality listed once district 11 filters the combo, and its stored
    // code begins with that district's code.
    P.getJComboBox_CConcelho().setSelectedIndex(1);
    assertTrue(CBData.Contacto.getByName("concelho").v.startsWith("11"));
    // another district empties the municipality, and going back lists the first one's again
    P.getJComboBox_CDistrito().setSelectedIndex(CTabelas.Distritos.getIndexFromCode("03") + 1);
    // Changing the district clears the stored municipality instead of keeping one from another
    // district.
    assertEquals("", CBData.Contacto.getByName("concelho").v);
    P.getJComboBox_CDistrito().setSelectedIndex(CTabelas.Distritos.getIndexFromCode("11") + 1);
    P.getJComboBox_CConcelho().setSelectedIndex(1);
    assertTrue(CBData.Contacto.getByName("concelho").v.startsWith("11"));
  }

  @Test
  public void caePercentagesMustEachMakeAHundred() {
    cell(CBData.PromCae, 0, "cae", "25110");
    assertEquals("Fabricação de estruturas de construções metálicas", CBData.PromCae.getColValue("cae_d", 0));
    cell(CBData.PromCae, 0, "perc_pre", "60");
    cell(CBData.PromCae, 0, "perc_pos", "100");
    // Pre at 60 is reported while post at 100 is not, so each percentage column is checked on its
    // own.
    String m = msgs(CBData.PromCae.validar(null, ""));
    assertTrue(m.contains("100% da atividade (pré-projeto)"));
    assertFalse(m.contains("pós-projeto"));
    cell(CBData.PromCae, 0, "perc_pre", "100");
    assertEquals("", msgs(CBData.PromCae.validar(null, "")));
  }
}
