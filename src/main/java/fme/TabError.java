package fme;

/** A cell that a row mask finds wrong: 'R' required and empty, 'X' filled where it must be empty. */
class TabError {
  int row, col;
  char type;
  String titulo;

  TabError(int _row, int _col, char _type, String _titulo) {
    row = _row;
    col = _col;
    type = _type;
    titulo = _titulo.replaceAll("<br>", " ").replaceAll("<[^>]*>", "").trim();
  }

  String msg(String fmt) {
    return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", titulo).replace("%o", "Preenchimento obrigatório");
  }

  String msg(String fmt_required, String fmt_empty) {
    return msg(type == 'X' ? fmt_empty : fmt_required);
  }
}
