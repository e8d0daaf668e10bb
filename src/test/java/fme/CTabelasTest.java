package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import javax.swing.JComboBox;

import org.junit.Test;

/** The lookup tables as the form uses them: code/description, filtered lists, columns read by rules. */
public class CTabelasTest {

  /** Contact block: choosing a distrito narrows the concelhos to it; codes are stored, names written. */
  @Test
  public void contactoDistritoFiltraConcelhos() {
    TestApp.start();
    CBRegisto_Contacto c = CBData.Contacto;
    JComboBox dist = c.P01.getJComboBox_CDistrito(), conc = c.P01.getJComboBox_CConcelho();

    dist.setSelectedItem("Lisboa");
    assertEquals("11", c.getByName("distrito").getStringValue());
    assertEquals("<distrito_d>Lisboa</distrito_d>\n", c.on_xml("distrito"));
    assertEquals(17, conc.getItemCount());
    assertEquals("Alenquer", conc.getItemAt(1));

    conc.setSelectedItem("Lisboa");
    assertEquals("1106", c.getByName("concelho").getStringValue());
    assertEquals("<concelho_d>Lisboa</concelho_d>\n", c.on_xml("concelho"));

    dist.setSelectedIndex(0);
    assertEquals("", c.getByName("concelho").getStringValue());
    assertEquals(CTabelas.Concelhos.data_table.size() + 1, conc.getItemCount());
  }

  /** An investment's concelho gives its NUTS II through the concelho's NUTS III column; abroad gives none. */
  @Test
  public void qinvConcelhoDaNutsII() {
    TestApp.start();
    CBTabela_QInv q = CBData.QInv;
    q.setColValue("concelho", 0, "1512");
    q.on_update("concelho", 0, "1512");
    assertEquals("Setúbal", q.getColValue("concelho_d", 0));
    assertEquals("17", q.getColValue("nuts_ii", 0));
    assertEquals("Área Metropolitana de Lisboa", q.getColValue("nuts_ii_d", 0));

    q.setColValue("concelho", 0, "9999");
    q.on_update("concelho", 0, "9999");
    assertEquals("", q.getColValue("nuts_ii", 0));
    q.Clear();
  }

  /** Reading a file drops the tipologia rows whose code the table no longer has. */
  @Test
  public void tipologiaDesconhecidaSaiAoAbrir() {
    TestApp.start();
    CBTabela_Tipologia t = CBData.Tipologia;
    t.Clear();
    int n = t.dados.size();
    t.dados.elementAt(0)[0] = "77";
    t.after_open();
    assertEquals(n - 1, t.dados.size());
    t.Clear();
  }
}
