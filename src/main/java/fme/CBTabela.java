package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A table on a page: its columns, its rows (dados, String[] each) and the handler that shows them in
 * a JTable. Subclasses override the hooks: on_update when the user changes a cell, on_row when a
 * row is picked, on_external_update when a bound value changes, on_xml for extra XML after a cell.
 */
class CBTabela {
  String tag = "";
  boolean started = false;
  CHTabColModel[] cols;
  Vector<String[]> dados = new Vector<String[]>();
  CHTabela handler;
  GroupableTableHeaderUI ui;
  int keyCol = -1;
  boolean force_xml = false;
  /** Rows that Clear and the XML reader keep at least. */
  int n_rows = 0;

  CBTabela() {
    CBData.objs.add(this);
  }

  String getPagina() {
    return "";
  }

  void init_dados(int n) {
    n_rows = n;
    dados = new Vector();
    for (int i = 0; i < n; i++) dados.add(empty_row());
    if (handler != null) handler.fireTableDataChanged();
  }

  String[] empty_row() {
    String[] r = new String[cols.length];
    for (int c = 0; c < r.length; c++) r[c] = "";
    return r;
  }

  void init_handler(JTable j) {
    init_handler(new CHTabela(), j);
  }

  void init_handler(CHTabela h, JTable j) {
    handler = h;
    h.start(this, j);
  }

  int getColIndex(String col) {
    for (int c = 0; c < cols.length; c++) if (cols[c].col_tag.equals(col)) return c;
    return -1;
  }

  int getColIndexByName(String name) {
    for (int c = 0; c < cols.length; c++) if (cols[c].col_name.equals(name)) return c;
    return -1;
  }

  String getColValue(String col, int row) {
    return dados.elementAt(row)[getColIndex(col)];
  }

  /** Sets a cell; a record's own field (no column of the table) leaves the table as it is. */
  void setColValue(String col, int row, String v) {
    int c = getColIndex(col);
    if (c >= 0) dados.elementAt(row)[c] = v == null ? "" : v;
  }

  /** The value of col in the first row whose keyColumn holds key, or "". */
  String lookup(String keyColumn, String key, String col) {
    for (int i = 0; i < dados.size(); i++) if (getColValue(keyColumn, i).equals(key)) return getColValue(col, i);
    return "";
  }

  double getSum(String col) {
    double s = 0;
    for (int i = 0; i < dados.size(); i++) s += _lib.to_double(getColValue(col, i));
    return s;
  }

  /** The sum of col over the rows whose first date column starts with prefix (a year). */
  double getSum(String col, String prefix) {
    int d = -1;
    for (int c = cols.length - 1; c >= 0; c--)
      if (cols[c].type instanceof CFType_AnoMes || cols[c].type instanceof CFType_Data) d = c;
    double s = 0;
    for (int i = 0; d >= 0 && i < dados.size(); i++)
      if (dados.elementAt(i)[d].startsWith(prefix)) s += _lib.to_double(getColValue(col, i));
    return s;
  }

  double getSumIf(String col, String condCol, String condValue) {
    double s = 0;
    for (int i = 0; i < dados.size(); i++)
      if (getColValue(condCol, i).equals(condValue)) s += _lib.to_double(getColValue(col, i));
    return s;
  }

  /** A row is empty when every cell that the user fills (editable, not the key) is empty. */
  boolean isRowEmpty(int row) {
    String[] r = dados.elementAt(row);
    for (int c = 0; c < cols.length; c++)
      if (cols[c].editable && c != keyCol && r[c].trim().length() > 0) return false;
    return true;
  }

  boolean isEmpty() {
    for (int i = 0; i < dados.size(); i++) if (!isRowEmpty(i)) return false;
    return true;
  }

  boolean isColEmpty(int col) {
    for (int i = 0; i < dados.size(); i++) if (dados.elementAt(i)[col].trim().length() > 0) return false;
    return true;
  }

  /** The cells of a non-empty row that break its mask: 'R' required, 'X' must stay empty; null if none. */
  TabError[] isIncompletAll(int row, String mask) {
    if (isRowEmpty(row)) return null;
    Vector<TabError> e = new Vector<TabError>();
    String[] r = dados.elementAt(row);
    for (int c = 0; c < mask.length() && c < cols.length; c++) {
      boolean vazio = r[c].trim().length() == 0;
      char m = mask.charAt(c);
      if ((m == 'R' && vazio) || (m == 'X' && !vazio)) e.add(new TabError(row, c, m, cols[c].col_name));
    }
    return e.isEmpty() ? null : e.toArray(new TabError[0]);
  }

  TabError isIncomplet(int row, String mask) {
    TabError[] e = isIncompletAll(row, mask);
    return e == null ? null : e[0];
  }

  /** The first wrong cell of any row, or null. */
  TabError isIncomplet(String mask) {
    for (int i = 0; i < dados.size(); i++) {
      TabError e = isIncomplet(i, mask);
      if (e != null) return e;
    }
    return null;
  }

  /** No value of col repeats among the rows that have one. */
  boolean isUnique(String col) {
    java.util.HashSet<String> s = new java.util.HashSet<String>();
    for (int i = 0; i < dados.size(); i++) {
      String v = getColValue(col, i).trim();
      if (v.length() > 0 && !s.add(v)) return false;
    }
    return true;
  }

  /** Numbers the non-empty rows 1, 2, ... in column col; empty rows get no number. */
  void numerar(int col) {
    int n = 0;
    for (int i = 0; i < dados.size(); i++)
      dados.elementAt(i)[col] = isRowEmpty(i) ? "" : Integer.toString(++n);
  }

  void ins_row_at(int i) {
    ins_row_at(i, false);
  }

  /** Inserts an empty row at i, selecting it when select is set. */
  void ins_row_at(int i, boolean select) {
    dados.insertElementAt(empty_row(), i);
    if (handler == null) return;
    handler.fireTableDataChanged();
    if (select) handler.j.changeSelection(i, 0, false, false);
  }

  void del_row_at(int i) {
    dados.removeElementAt(i);
    if (handler != null) handler.fireTableDataChanged();
  }

  void clearRow(int i) {
    dados.setElementAt(empty_row(), i);
  }

  /** After rows move, the table's own rules run again as on an edit of the first column. */
  void after_rows(int row) {
    if (dados.size() == 0) return;
    row = Math.max(0, Math.min(row, dados.size() - 1));
    on_update(cols[0].col_tag, row, getColValue(cols[0].col_tag, row));
    handler.j.repaint();
  }

  boolean on_add_row() {
    handler.stop_editing();
    int n = dados.size();
    ins_row_at(n, true);
    after_rows(n);
    return true;
  }

  /** Inserts an empty row above the selected one. */
  boolean on_ins_row() {
    handler.stop_editing();
    int n = handler.j.getSelectedRow();
    if (n < 0) return false;
    ins_row_at(n, true);
    after_rows(n);
    return true;
  }

  boolean on_del_row() {
    return on_del_row(true);
  }

  /** Deletes the selected row, asking first when ask is set and the row holds data; kept, it stays picked. */
  boolean on_del_row(boolean ask) {
    handler.stop_editing();
    int n = handler.j.getSelectedRow();
    if (n < 0) return false;
    if (ask && CHCampo.interact() && !isRowEmpty(n) && JOptionPane.showConfirmDialog(handler.j, "Apagar a linha " + (n + 1) + "?",
        "Apagar Linha", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
      on_row(n);
      return false;
    }
    del_row_at(n);
    if (n < dados.size()) handler.j.changeSelection(n, 0, false, false);
    else if (n > 0) handler.j.changeSelection(n - 1, 0, false, false);
    after_rows(n);
    return true;
  }

  /** Copies the selected row below itself. */
  boolean on_copy_row() {
    handler.stop_editing();
    int n = handler.j.getSelectedRow();
    if (n < 0) return false;
    ins_row_at(n + 1, true);
    dados.setElementAt(dados.elementAt(n).clone(), n + 1);
    after_rows(n + 1);
    return true;
  }

  /**
   * Empties the table: a table of fixed rows keeps its rows, keys and labels and loses its values;
   * any other goes back to its first number of empty rows. No row stays picked.
   */
  void Clear() {
    if (handler != null) handler.stop_editing();
    if (fixed()) {
      for (int i = 0; i < dados.size(); i++)
        for (int c = 0; c < cols.length; c++)
          if (cols[c].type != null && c != keyCol) dados.elementAt(i)[c] = "";
      autocalc();
    } else init_dados(n_rows);
    if (handler == null) return;
    changed();
    handler.j.clearSelection();
    on_row(-1);
  }

  /** A table of fixed rows: a CHTabQuadro, or rows known by their key column. */
  boolean fixed() {
    return handler instanceof CHTabQuadro || keyCol >= 0;
  }

  /** Runs the fixed rows' formulas. */
  void autocalc() {
    if (handler instanceof CHTabQuadro) ((CHTabQuadro) handler).calc();
  }

  void on_update(String col, int row, String v) {}

  void on_row(int row) {}

  void on_external_update(String _tag) {}

  void after_open() {}

  String getMask(int row) {
    return "";
  }

  String on_xml(String _tag, int row, String v) {
    return "";
  }

  boolean isCellEditable(int i, int j) {
    if (handler instanceof CHTabQuadro && !((CHTabQuadro) handler).row_editable[i]) return false;
    return cols[j].editable;
  }

  /** The rows as XML: every row of a fixed or force_xml table, the non-empty rows of the others. */
  String xmlPrint() {
    if (handler != null) handler.stop_editing();
    boolean all = force_xml || fixed();
    String s = "<" + tag + ">\n";
    for (int i = 0; i < dados.size(); i++) {
      if (!all && isRowEmpty(i)) continue;
      s += "<Reg>\n";
      for (int c = 0; c < cols.length; c++) {
        if (!cols[c].xml) continue;
        String v = dados.elementAt(i)[c];
        s += _lib.xml_encode(cols[c].col_tag, v) + on_xml(cols[c].col_tag, i, v);
      }
      s += "</Reg>\n";
    }
    return s + "</" + tag + ">\n";
  }

  /**
   * Reads the rows back: a fixed table finds each row by its key (or its place), any other is
   * rebuilt from the rows read. Each cell read runs on_update as if it had been typed.
   */
  void xmlRead(Element e) {
    boolean fixed = fixed();
    if (!fixed) {
      dados = new Vector();
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
        if (n.getNodeName().equals("Reg")) dados.add(empty_row());
      while (dados.size() < n_rows) dados.add(empty_row());
    }
    int i = -1;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!n.getNodeName().equals("Reg")) continue;
      int row = ++i;
      if (fixed && keyCol >= 0) {
        Element k = CBData.child((Element) n, cols[keyCol].col_tag, 0);
        row = k == null ? -1 : indexOfKey(k.getTextContent());
      }
      if (row < 0 || row >= dados.size()) continue;
      for (int c = 0; c < cols.length; c++) {
        Element x = cols[c].xml ? CBData.child((Element) n, cols[c].col_tag, 0) : null;
        if (x == null || c == keyCol) continue;
        dados.elementAt(row)[c] = x.getTextContent();
        on_update(cols[c].col_tag, row, x.getTextContent());
      }
    }
    autocalc();
    if (handler != null) changed();
  }

  /** Shows the rows anew; fixed rows keep the heights their page gave them. */
  void changed() {
    if (fixed() && dados.size() > 0) handler.fireTableRowsUpdated(0, dados.size() - 1);
    else handler.fireTableDataChanged();
  }

  int indexOfKey(String key) {
    for (int i = 0; i < dados.size(); i++) if (dados.elementAt(i)[keyCol].equals(key)) return i;
    return -1;
  }

  /** The Delete key empties the selected cell when it is editable. */
  static class TableKeyListener extends KeyAdapter {
    CBTabela t;

    TableKeyListener(CBTabela _t) {
      t = _t;
    }

    public void keyPressed(KeyEvent e) {
      JTable j = t.handler.j;
      int r = j.getSelectedRow(), c = j.getSelectedColumn();
      if (e.getKeyCode() != KeyEvent.VK_DELETE || j.isEditing() || r < 0 || c < 0) return;
      if (j.isCellEditable(r, c)) j.setValueAt("", r, c);
      j.repaint();
    }
  }
}
