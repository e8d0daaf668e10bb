package fme;

/**
 * A table of fixed rows: row_editable says which rows the user types in, row_autocalc holds the
 * formulas of computed rows: "$soma(+a,-b,...)" adds and subtracts rows a, b, ... and
 * "$perc(a,@b)" is row a as a percentage of row b.
 */
class CHTabQuadro extends CHTabela {
  boolean[] row_editable;
  String[] row_autocalc;

  void start_rows() {
    int n = d.dados.size();
    row_editable = new boolean[n];
    row_autocalc = new String[n];
    for (int i = 0; i < n; i++) row_editable[i] = true;
  }

  /** Computes the formula rows, in row order, in every column that takes part in row sums. */
  void calc() {
    for (int i = 0; row_autocalc != null && i < row_autocalc.length; i++) {
      String f = row_autocalc[i];
      if (f == null || f.length() == 0) continue;
      String[] args = f.substring(f.indexOf('(') + 1, f.lastIndexOf(')')).split(",");
      for (int c = 0; c < d.cols.length; c++) {
        if (d.cols[c].disable_row_calc || d.cols[c].type == null || c == d.keyCol) continue;
        d.dados.elementAt(i)[c] = f.startsWith("$perc") ? perc(args, c) : soma(args, c);
      }
    }
  }

  String cell(String a, int c) {
    return d.dados.elementAt(Integer.parseInt(a.replaceAll("[^0-9]", "")))[c];
  }

  /** The sum, or "" when every row added is empty. */
  String soma(String[] args, int c) {
    double s = 0;
    boolean any = false;
    for (String a : args) {
      String v = cell(a.trim(), c);
      if (v.length() == 0) continue;
      any = true;
      s += (a.trim().startsWith("-") ? -1 : 1) * _lib.to_double(v);
    }
    return any ? _lib.to_string(_lib.round(s)) : "";
  }

  String perc(String[] args, int c) {
    double b = _lib.to_double(cell(args[1].trim(), c));
    String a = cell(args[0].trim(), c);
    return b == 0 || a.length() == 0 ? "" : _lib.to_string(_lib.round(_lib.to_double(a) / b * 100));
  }
}
