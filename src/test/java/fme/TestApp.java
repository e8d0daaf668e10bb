package fme;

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

  /** Types s into a text area (the key listeners see the key released). */
  static void typeArea(JTextArea a, String s) {
    a.setText(s);
    for (KeyListener l : a.getKeyListeners()) l.keyReleased(new KeyEvent(a, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
  }

  /** Types v into cell (row, col) through the table model, as the cell editor does. */
  static void cell(CBTabela t, String col, int row, String v) {
    int c = t.getColIndex(col);
    for (int i = 0; i < t.handler.vis.length; i++) if (t.handler.vis[i] == c) t.handler.setValueAt(v, row, i);
  }

  /** The messages of a validation group, one "page: text" a line. */
  static String msgs(CHValid_Grp g) {
    Vector<Object[]> out = new Vector<Object[]>();
    g.collect("", out);
    String s = "";
    for (Object[] o : out) s += o[0] + ": " + ((CHValid_Msg) o[2]).text + "\n";
    return s;
  }
}
