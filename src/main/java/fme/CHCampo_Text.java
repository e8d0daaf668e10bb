package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/** A text field checked by its CFType when the user leaves it or presses Enter. */
class CHCampo_Text extends CHCampo {
  JTextField jcomp;
  CFType type;

  CHCampo_Text(String _tag, JTextField c, CFType _type) {
    this(_tag, c, _type, null);
  }

  CHCampo_Text(String _tag, JTextField c, CFType _type, CBRegisto _reg) {
    super(_tag, _reg);
    jcomp = c;
    type = _type;
    // The user starts from the text on show, which the program may have put there; leaving the field
    // stores a valid text quietly, as the InputVerifier has already told of a wrong one.
    c.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) { extract(); }
      public void focusLost(FocusEvent e) { commit(false); }
    });
    c.addActionListener(e -> commit(interact()));
    if (type == null) return;
    c.putClientProperty("CFType", type);
    c.setInputVerifier(CFLib.CHInputVerifier);
    c.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        char k = e.getKeyChar();
        if (Character.isISOControl(k)) return;
        type.setString(jcomp.getText());
        if (!type.acceptKey(k)) e.consume();
      }
    });
  }

  /** Checks the text typed; a valid one is stored and shown in its display form. */
  void commit(boolean interact) {
    String t = jcomp.getText().trim();
    if (type == null || t.length() == 0) {
      changed(t);
      return;
    }
    if (type.setText(t, interact)) {
      String s = type.getString();
      jcomp.setText(type.getText());
      changed(s);
    }
  }

  void show(String s) {
    if (type != null && s.length() > 0 && type.setString(s)) jcomp.setText(type.getText());
    else jcomp.setText(s);
  }

  void extract() {
    String t = jcomp.getText().trim();
    if (type == null || t.length() == 0) v = t;
    else if (type.setText(t, false)) v = type.getString();
  }

  void changed(String s) {
    if (reg == null) v = s;
    else super.changed(s);
  }
}
