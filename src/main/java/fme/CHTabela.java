package fme;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * The table model between a CBTabela (d) and its JTable (j): it shows the visible columns, checks
 * what is typed with the column's CFType, stores it and runs d.on_update; set_col_* give each
 * column its width, alignment and editor.
 */
class CHTabela extends AbstractTableModel {
  CBTabela d;
  JTable j;
  int width = 0;
  /** Model column of each shown column. */
  int[] vis;

  void start(CBTabela _d, JTable _j) {
    d = _d;
    j = _j;
    Vector<Integer> v = new Vector<Integer>();
    for (int c = 0; c < d.cols.length; c++) if (d.cols[c].visible) v.add(c);
    vis = new int[v.size()];
    for (int i = 0; i < vis.length; i++) vis[i] = v.get(i);
    j.setModel(this);
    j.getTableHeader().setReorderingAllowed(false);
    j.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
  }

  public int getRowCount() {
    return d.dados.size();
  }

  public int getColumnCount() {
    return vis.length;
  }

  public String getColumnName(int c) {
    String s = d.cols[vis[c]].col_name;
    return s.contains("<br>") && !s.startsWith("<html>") ? "<html>" + s + "</html>" : s;
  }

  public Class<?> getColumnClass(int c) {
    return d.cols[vis[c]].is_check ? Boolean.class : String.class;
  }

  public boolean isCellEditable(int r, int c) {
    return d.isCellEditable(r, vis[c]);
  }

  /** What a cell shows: a check box state, or the value in its type's display form. */
  public Object getValueAt(int r, int c) {
    CHTabColModel m = d.cols[vis[c]];
    String v = d.dados.elementAt(r)[vis[c]];
    if (m.is_check) return Boolean.valueOf(v.equals("S"));
    if (m.type != null && v.length() > 0 && m.type.setString(v)) return m.type.getText();
    return v;
  }

  /** A cell the user changed: checked by its type, stored, then the table's rules run. */
  public void setValueAt(Object o, int r, int c) {
    CHTabColModel m = d.cols[vis[c]];
    String v = o instanceof Boolean ? (((Boolean) o) ? "S" : "") : (o == null ? "" : o.toString().trim());
    if (m.type != null && v.length() > 0) {
      if (!m.type.setText(v, CHCampo.interact())) return;
      v = m.type.getString();
    }
    String[] row = d.dados.elementAt(r);
    if (row[vis[c]].equals(v)) return;
    row[vis[c]] = v;
    d.on_update(m.col_tag, r, v);
    if (this instanceof CHTabQuadro) d.autocalc();
    j.repaint();
  }

  TableColumn column(int col) {
    for (int i = 0; i < vis.length; i++) if (vis[i] == col) return j.getColumnModel().getColumn(i);
    return null;
  }

  /** Width as a share of the table's width, and alignment "R", "C" or null (left). */
  void set_col(int col, double frac, String align) {
    TableColumn t = column(col);
    if (t == null) return;
    t.setPreferredWidth((int) (frac * width));
    if ("R".equals(align)) t.setCellRenderer(CFLib.TCRenderer_Rigth);
    if ("C".equals(align)) t.setCellRenderer(CFLib.TCRenderer_Center);
  }

  /** A text cell: typing in a cell replaces its value, a double click edits it. */
  void set_col_text(int col, double frac, String align) {
    set_col(col, frac, align);
    TableColumn t = column(col);
    if (t != null) t.setCellEditor(new DefaultCellEditor(new JTextField()) {
      public Component getTableCellEditorComponent(JTable table, Object value, boolean sel, int row, int c) {
        Component comp = super.getTableCellEditorComponent(table, value, sel, row, c);
        if (EventQueue.getCurrentEvent() instanceof KeyEvent) ((JTextField) comp).setText("");
        return comp;
      }
    });
  }

  void set_col_check(int col, double frac) {
    TableColumn t = column(col);
    if (t != null) t.setPreferredWidth((int) (frac * width));
  }

  /** A combo of column tcol of table tab (with an empty first entry). */
  SteppedComboBox set_col_comboS(int col, double frac, String align, CTabela tab, int tcol, int popup) {
    return combo(col, frac, align, tab, tcol, popup, false);
  }

  /** A combo of codes whose list shows each code with its description. */
  SteppedComboBox set_col_comboD(int col, double frac, String align, CTabela tab, int tcol, int popup) {
    return designs(set_col_comboS(col, frac, align, tab, tcol, popup), tab);
  }

  /** A combo whose list the table fills for each row with its _filter_populate_* method. */
  SteppedComboBox set_col_comboF(int col, double frac, String align, CTabela tab, int tcol, int popup) {
    return combo(col, frac, align, tab, tcol, popup, true);
  }

  SteppedComboBox set_col_comboFD(int col, double frac, String align, CTabela tab, int tcol, int popup) {
    return designs(set_col_comboF(col, frac, align, tab, tcol, popup), tab);
  }

  SteppedComboBox designs(SteppedComboBox cbo, CTabela tab) {
    cbo.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList l, Object v, int i, boolean sel, boolean foc) {
        String d = v == null ? "" : tab.getDesign(v.toString());
        return super.getListCellRendererComponent(l, d.length() > 0 ? v + " - " + d : v == null || v.equals("") ? " " : v, i, sel, foc);
      }
    });
    return cbo;
  }

  SteppedComboBox combo(int col, double frac, String align, CTabela tab, int tcol, int popup, boolean filtered) {
    SteppedComboBox cbo = new SteppedComboBox();
    if (tab != null) tab._populateComboBox(cbo, tcol);
    set_col(col, frac, align);
    if (popup > 0) cbo.setPopupWidth(popup);
    TableColumn t = column(col);
    if (t == null) return cbo;
    String colname = d.cols[col].col_tag;
    t.setCellEditor(new DefaultCellEditor(cbo) {
      public Component getTableCellEditorComponent(JTable table, Object value, boolean sel, int row, int c) {
        if (filtered) filter(cbo, row, colname);
        Component comp = super.getTableCellEditorComponent(table, value, sel, row, c);
        cbo.setSelectedItem(value);
        return comp;
      }
    });
    return cbo;
  }

  /** Runs the table's _filter_populate_* method for the row being edited. */
  void filter(JComboBox cbo, int row, String colname) {
    for (Method m : d.getClass().getDeclaredMethods()) {
      if (!m.getName().startsWith("_filter_populate")) continue;
      try {
        m.setAccessible(true);
        if (m.getParameterCount() == 2) m.invoke(d, cbo, row);
        else m.invoke(d, cbo, row, colname);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }
  }

  void repaint_col_names() {
    for (int i = 0; i < vis.length; i++) j.getColumnModel().getColumn(i).setHeaderValue(getColumnName(i));
    j.getTableHeader().repaint();
  }

  void stop_editing() {
    if (j.isEditing()) j.getCellEditor().stopCellEditing();
  }
}
