package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import org.junit.Before;
import org.junit.Test;

/** The internal analysis page: the texts with their counters and their place among the checks. */
public class AnaliseInternaTest {
  Frame_AnaliseInterna P;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_AnaliseInterna) fmeApp.Paginas.getPage("AnaliseInterna");
  }

  @Test
  public void hiddenTitleMovesBothBlocksUp() {
    Frame_AnaliseInterna F = new Frame_AnaliseInterna();
    F.tirar_titulo();
    assertEquals(10, F.getjPanel_Txt().getY());
    assertTrue(F.getjPanel_Txt().getY() + F.getjPanel_Txt().getHeight() < F.getJPanel_Swot().getY());
  }

  @Test
  public void textsAreCountedStoredAndChecked() {
    type(P.getjTextArea_Txt(), "Empresa exportadora.");
    assertEquals("Empresa exportadora.", CBData.AnaliseInterna.getByName("txt_descricao").v);
    assertEquals("2980/3000", P.jLabel_Count.getText());
    type(P.jTextArea_Riscos, "x".repeat(510));
    assertEquals("-10", P.jLabel_Count_Riscos.getText());
    String m = msgs(P.validar_pg());
    assertFalse(m.contains("Análise Interna - Preenchimento"));
    // validar_1 comes before the SWOT lists and validar_2 after them.
    assertTrue(m.indexOf("Lista vazia") < m.indexOf("maximizar as oportunidades - Preenchimento obrigatório"));
    assertTrue(m.contains("Conter as fraquezas e as ameaças - Texto demasiado extenso. Por favor, abrevie até 500 caracteres."));
    cell(CBData.Ameacas, 0, "topico", "Concorrência");
    assertTrue(P.jLabel_Ameac_Topicos.getText().contains("1.</strong> Concorrência"));
    // Novo empties the texts, their counters and the topics of the SWOT matrix.
    CBData.clear();
    assertFalse(P.jLabel_Ameac_Topicos.getText().contains("Concorrência"));
    assertEquals("", P.jTextArea_Riscos.getText());
    assertEquals("500", P.jLabel_Count_Riscos.getText());
    assertTrue(msgs(P.validar_pg()).contains("Análise Interna - Preenchimento obrigatório"));
  }
}
