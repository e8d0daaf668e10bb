/*
 * Exercises the uploads page, whose CBRegisto_Uploads holds named fields per document id
 * (aplicavel_NN, upload_NN, file_NN). Applicability is recomputed from CBData.turismo and the
 * declaration field eleg_prom_9, either by validar_pg or by update_aplicaveis. Each document's
 * state label and upload checkbox follow that. The checks are then made against the validation
 * messages, the XML output and a save and reopen.
 */
package fme;

import static fme.TestApp.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The uploads page: applicability from the other pages and the declaration, state marks, checks. */
public class UploadsTest {
  Frame_Uploads P;
  CBRegisto_Uploads U;

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    P = (Frame_Uploads) fmeApp.Paginas.getPage("Uploads");
    U = CBData.Uploads;
  }

  @Test
  public void tourismAndDeclarationMakeDocumentsApplicable() throws Exception {
    CBData.turismo = "60";
    // Validation is run before the checks because it refreshes the aplicavel_NN fields from
    // turismo "60".
    String m = msgs(P.validar_pg());
    for (String d : new String[] {"01", "02", "03", "05"}) assertEquals("S", U.getByName("aplicavel_" + d).v);
    // With only turismo set, documents 01, 02, 03 and 05 become applicable, and 04 stays empty.
    assertEquals("", U.getByName("aplicavel_04").v);
    assertTrue(m.contains("Tomei conhecimento e declaro... - Preenchimento obrigatório"));
    assertTrue(m.contains("Documento 1 - Upload Obrigatório"));
    assertTrue(m.contains("Documento 5 - " + P.jString_PObrig[4]));
    // "!" marks an applicable document not yet uploaded; the checkbox of the non-applicable
    // document 4 is disabled.
    assertEquals("!", P.jLabel_Estado[0].getText());
    assertTrue(P.jCheckBox_Upload[0].isEnabled());
    assertFalse(P.jCheckBox_Upload[3].isEnabled());

    // Ticking eleg_prom_9 stores "S" in the declaration and makes document 4 applicable.
    P.getJCheckBox_ElegProm9().doClick();
    assertEquals("S", CBData.Decl.getByName("eleg_prom_9").v);
    assertEquals("S", U.getByName("aplicavel_04").v);
    assertTrue(P.jCheckBox_Upload[3].isEnabled());
    P.jCheckBox_Upload[3].doClick();
    P.getJCheckBox_ElegProm9().doClick();
    // Unticking eleg_prom_9 again clears the upload mark that was set while document 4 was
    // applicable.
    assertEquals("", U.getByName("upload_04").v);
    // It is ticked once more, so that document 4 is required in the later check.
    P.getJCheckBox_ElegProm9().doClick();

    P.jCheckBox_Upload[0].doClick();
    assertEquals("OK", P.jLabel_Estado[0].getText());
    U.getByName("file_01").setStringValue("/tmp/parecer.pdf");
    // The Visto checkbox answers the declaration, so its required message goes away.
    P.getJCheckBox_Visto().doClick();
    m = msgs(P.validar_pg());
    assertFalse(m.contains("Documento 1 "));
    assertTrue(m.contains("Documento 4 - Upload Obrigatório"));
    assertFalse(m.contains("Tomei conhecimento"));
    // Each record is written as Reg with id, aplicavel, upload and file, one element per line.
    assertTrue(U.xmlPrintEnd().contains("<Reg>\n<id>01</id>\n<aplicavel>S</aplicavel>\n<upload>S</upload>\n<file>/tmp/parecer.pdf</file>"));

    P.jCheckBox_Upload[0].doClick();
    // Unticking the upload clears upload_01, and document 1 is required again.
    assertEquals("", U.getByName("upload_01").v);
    assertTrue(msgs(P.validar_pg()).contains("Documento 1 - Upload Obrigatório"));
  }

  @Test
  public void notApplicableDocumentsLoseTheirFilesOnReopen() throws Exception {
    CBData.turismo = "60";
    U.update_aplicaveis();
    P.jCheckBox_Upload[2].doClick();
    U.getByName("file_03").setStringValue("turismo.pdf");
    U.getByName("file_05").setStringValue("licenca.pdf");
    // Document 5 is made not applicable by hand, so its file is expected to be dropped when the
    // data is reloaded.
    U.getByName("aplicavel_05").setStringValue("");
    saveAndReopen();
    assertEquals("turismo.pdf", U.getByName("file_03").v);
    assertEquals("S", U.getByName("upload_03").v);
    // Document 3 keeps its file, its upload mark and its "OK" state across the reopen.
    assertEquals("OK", P.jLabel_Estado[2].getText());
    assertEquals("", U.getByName("file_05").v);
    CBData.turismo = "";
    U.update_aplicaveis();
    assertEquals("", U.getByName("aplicavel_03").v);
    // Without turismo, document 3 stops being applicable and its state shows "-".
    assertEquals("-", P.jLabel_Estado[2].getText());
  }
}
