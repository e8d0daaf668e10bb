package fme;

import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * A choice over check boxes, one value per box in the order they are added; checking one unchecks
 * the others. The hidden dummy box is checked when the choice is cleared.
 */
class CHCampo_Opt extends CHCampo {
  String[] options = {"S"};
  Vector<JCheckBox> boxes = new Vector<JCheckBox>();
  JCheckBox dummy;

  CHCampo_Opt(String _tag) {
    this(_tag, null);
  }

  CHCampo_Opt(String _tag, CBRegisto _reg) {
    super(_tag, _reg);
  }

  CHCampo_Opt(String _tag, String[] values, CBRegisto _reg) {
    super(_tag, _reg);
    options = values;
  }

  CHCampo_Opt(String _tag, String value, CBRegisto _reg, JCheckBox box) {
    super(_tag, _reg);
    options = new String[] {value};
    addComponent(box);
  }

  void setOptions(String... values) {
    options = values;
  }

  void addComponent(JCheckBox box) {
    boxes.add(box);
    box.addItemListener(e -> {
      if (busy > 0) return;
      if (box.isSelected()) {
        busy++;
        try {
          for (JCheckBox b : boxes) if (b != box) b.setSelected(false);
        } finally {
          busy--;
        }
      }
      changed(value());
    });
  }

  /** The value of the checked box, or "" when none is. */
  String value() {
    for (int i = 0; i < boxes.size() && i < options.length; i++)
      if (boxes.get(i).isSelected()) return options[i];
    return "";
  }

  void show(String s) {
    for (int i = 0; i < boxes.size(); i++) boxes.get(i).setSelected(i < options.length && options[i].equals(s));
    if (dummy != null) dummy.setSelected(s.length() == 0);
  }

  void extract() {
    v = value();
  }
}
