/*
 * Tests for the look-up of a partner's designation from its NIF. A local HTTP server from NifStub
 * is started once per class on a free port, and each test points the fmeComum URL and its ON
 * switch at it. setUp saves those two globals and tearDown restores them, so other test classes
 * are unaffected. A typed NIF that the server knows fills the designation. An unknown NIF, a file
 * being opened, or an unreachable server each leave the designation empty.
 */
package fme;

import static org.junit.Assert.*;
import static fme.TestApp.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import fmestub.NifStub;

/** A partner's NIF fills its designation from the look-up service (the stand-in in stubs/). */
public class SociosNifTest {
  static HttpServer srv;
  String atend_pas;
  boolean on;

  @BeforeClass
  public static void startService() throws Exception {
    // Port 0 lets the system pick a free port, and the NIFs served are read from stubs/nifs.txt.
    srv = NifStub.start(0, Paths.get("stubs/nifs.txt"));
  }

  @AfterClass
  public static void stopService() {
    srv.stop(0);
  }

  @Before
  public void setUp() {
    TestApp.start();
    CBData.clear();
    atend_pas = fmeComum.atend_pas;
    on = fmeComum.ON;
    use(srv);
  }

  @After
  public void tearDown() {
    fmeComum.atend_pas = atend_pas;
    fmeComum.ON = on;
  }

  static void use(HttpServer s) {
    fmeComum.ON = true;
    // The base URL is built from the port the server actually bound.
    fmeComum.atend_pas = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
  }

  @Test
  public void typedNifFillsTheDesignation() {
    cell(CBData.Socios, 0, "nif", "501234560");
    assertEquals("Têxteis Ribeira & Filhos, Lda.", CBData.Socios.getColValue("design", 0));
    cell(CBData.Socios, 1, "nif", "123456789");
    // A NIF the server does not list leaves the designation empty.
    assertEquals("", CBData.Socios.getColValue("design", 1));
  }

  @Test
  public void openingAFileAsksNothing() throws Exception {
    File f = File.createTempFile("socios", ".xml");
    try {
      Files.writeString(f.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<fme><Socios><Reg><nif>501234560</nif></Reg></Socios></fme>\n");
      CBData.open(f);
      assertEquals("501234560", CBData.Socios.getColValue("nif", 0));
      // Loading a NIF from a file leaves the designation empty, so no look-up runs on open.
      assertEquals("", CBData.Socios.getColValue("design", 0));
    } finally {
      f.delete();
    }
  }

  @Test
  public void withTheServiceDownTheDesignationIsLeftToType() throws Exception {
    // Started then stopped, so its port no longer answers. The NIF is still stored, and only the
    // designation stays empty.
    HttpServer down = NifStub.start(0, Paths.get("stubs/nifs.txt"));
    down.stop(0);
    use(down);
    cell(CBData.Socios, 0, "nif", "501234560");
    assertEquals("501234560", CBData.Socios.getColValue("nif", 0));
    assertEquals("", CBData.Socios.getColValue("design", 0));
  }
}
