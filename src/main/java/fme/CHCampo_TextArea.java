package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

/**
 * A text area; each key the user releases stores the text and runs the record's on_update when it
 * changed the text on show at its press.
 */
class CHCampo_TextArea extends CHCampo {
  JTextArea jcomp;

  CHCampo_TextArea(String _tag, JTextArea c, CBRegisto _reg) {
    super(_tag, _reg);
    jcomp = c;
    c.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) { extract(); }
      public void keyReleased(KeyEvent e) { changed(jcomp.getText()); }
    });
  }

  void show(String s) {
    jcomp.setText(s);
    jcomp.setCaretPosition(0);
  }

  void extract() {
    v = jcomp.getText();
  }
}
