package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import java.io.File;
import java.nio.file.Files;


import org.junit.Before;
import org.junit.Test;

/** The parameters page: the year and the headers that follow it, the auxiliary projects. */
public class ParamsTest {
  static final int Y = java.time.LocalDate.now().getYear();
  Frame_Params P;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_Params) fmeApp.Paginas.getPage("Params");
  }





  @Test
  public void yearDrivesBoundHeaders() {
    // Bound at start with the present year, so the headers are right before anything is typed.
    assertEquals("" + Y, CBData.Params.getByName("ano_cand").v);
    assertEquals("" + (Y - 1), CBData.CondFin.cols[2].col_name);
    type(P.getJTextField_AnoCand(), "2021");
    assertEquals("2021", CBData.Params.getByName("ano_cand").v);
    assertEquals("2020", CBData.CondFin.cols[2].col_name);
    assertTrue(CBData.Dividas.cols[8].col_name.contains("31.12.2020"));
    // Novo goes back to the present year, and the headers with it.
    CBData.clear();
    assertEquals("" + (Y - 1), CBData.CondFin.cols[2].col_name);
    assertEquals("", msgs(P.validar_pg()));
    type(P.getJTextField_AnoCand(), "");
    assertTrue(msgs(P.validar_pg()).contains("Ano da candidatura"));
  }

  @Test
  public void projectsOfTheFileFillTheAuxiliaryCombo() throws Exception {
    File f = File.createTempFile("params", ".xml");
    try {
      Files.writeString(f.toPath(), "<fme><Params><ano_cand>2022</ano_cand></Params></fme>");
      CBData.open(f);
      assertFalse(P.getJComboBox_ProjAuxilio().isEnabled());
      assertEquals("2021", CBData.CondFin.cols[2].col_name);
      Files.writeString(f.toPath(), "<fme><TabProj><Reg><id>P01</id><design>Projeto anterior</design></Reg></TabProj></fme>");
      CBData.open(f);
    } finally {
      f.delete();
    }
    assertTrue(P.getJComboBox_ProjAuxilio().isEnabled());
    assertEquals(2, P.getJComboBox_ProjAuxilio().getItemCount());
    P.getJComboBox_ProjAuxilio().setSelectedIndex(1);
    assertEquals("P01", CBData.Params.getByName("proj_aux").v);
  }
}
