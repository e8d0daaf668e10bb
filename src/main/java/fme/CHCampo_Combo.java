package fme;

import javax.swing.JComboBox;

/** A combo filled from a lookup table named by string: it shows descriptions, its value is the code. */
class CHCampo_Combo extends CHCampo {
  JComboBox jcomp;
  CTabela tab;

  CHCampo_Combo(String _tag, String table, JComboBox c, CBRegisto _reg) {
    super(_tag, _reg);
    jcomp = c;
    tab = CTabelas.getTabByName(table);
    busy++;
    try {
      tab._populateComboBox(c);
    } finally {
      busy--;
    }
    // A list refilled inside another field's on_update shows no entry: the value follows it.
    c.addActionListener(e -> {
      if (busy > 0 && c.getItemCount() == 0) v = "";
      changed(selected());
    });
  }

  /** The code of the entry on show; the first entry is the empty one. */
  String selected() {
    int i = jcomp.getSelectedIndex();
    if (i <= 0 || i > tab.data_table.size()) return "";
    return ((String[]) tab.data_table.elementAt(i - 1))[tab.cCol];
  }

  void show(String s) {
    int i = s.length() == 0 ? -1 : tab.getIndexFromCode(s);
    if (jcomp.getItemCount() > 0) jcomp.setSelectedIndex(i + 1);
  }

  void extract() {
    v = selected();
  }
}
