package fme;

/** A table column: its tag, title, whether it goes to the XML file, is editable and is shown. */
class CHTabColModel {
  String col_tag, col_name;
  boolean xml, editable, visible;
  CFType type;
  boolean is_check = false;
  /** Columns that the fixed rows' $soma/$perc formulas leave alone (codes and labels). */
  boolean disable_row_calc = false;

  CHTabColModel(String _tag, String _name, boolean _xml, boolean _editable, boolean _visible, CFType _type) {
    col_tag = _tag;
    col_name = _name;
    xml = _xml;
    editable = _editable;
    visible = _visible;
    type = _type;
  }
}
