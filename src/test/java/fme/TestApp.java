package fme;

import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Starts the form once per test JVM, headless: settings, pages and data objects, no window; and
 * types into its components as a user does.
 */
class TestApp {
  static boolean started = false;

  static synchronized void start() {
    if (started) return;
    System.setProperty("java.awt.headless", "true");
    fmeApp.init();
    started = true;
  }

  /** Types s into a field and presses Enter. */
  static void type(JTextField f, String s) {
    f.setText(s);
    f.postActionEvent();
  }

  /** Types s into a text area: a key is pressed, the text changes, then the key is released. */
  static void type(JTextArea a, String s) {
    for (KeyListener l : a.getKeyListeners()) l.keyPressed(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
    a.setText(s);
    for (KeyListener l : a.getKeyListeners()) l.keyReleased(new KeyEvent(a, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
  }

  /** Puts v in the shown cell of column col, as the JTable does after an edit. */
  static void cell(CBTabela t, int row, String col, Object v) {
    int c = t.getColIndex(col);
    for (int i = 0; i < t.handler.vis.length; i++)
      if (t.handler.vis[i] == c) {
        t.handler.setValueAt(v, row, i);
        return;
      }
    fail(col + " is not shown");
  }

  /** Guardar, Novo and Abrir, as the menu does. */
  static void saveAndReopen() throws Exception {
    java.io.File f = java.io.File.createTempFile("fme", ".xml");
    f.deleteOnExit();
    CBData.save(f);
    CBData.clear();
    CBData.open(f);
  }

  /** The texts of a validation group's messages, one a line. */
  static String msgs(CHValid_Grp g) {
    Vector<Object[]> out = new Vector<Object[]>();
    g.collect("", out);
    String s = "";
    for (Object[] o : out) s += ((CHValid_Msg) o[2]).text + "\n";
    return s;
  }
}
