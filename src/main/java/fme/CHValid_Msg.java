package fme;

/** One validation message: 'W' is a warning, anything else an error. */
class CHValid_Msg {
  String tag;
  char type = 'E';
  String text;
  int row = -1, col = -1;

  CHValid_Msg(String _tag, String _text) {
    tag = _tag;
    text = _text.replace("%o", "Preenchimento obrigatório");
    // Texts taken from a page's html labels are shown plain.
    if (text.contains("<html>")) text = text.replace("<br>", " ").replaceAll("<[^>]*>", "");
  }

  CHValid_Msg(String _tag, char _type, String _text) {
    this(_tag, _text);
    type = _type;
  }

  CHValid_Msg(String _tag, String _text, int _row, int _col) {
    this(_tag, _text);
    row = _row;
    col = _col;
  }

  boolean isWarning() {
    return type == 'W';
  }
}
