package fme;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * A record of fields on one page. Subclasses add their CHCampo fields to Campos and override the
 * hooks: on_update when the user changes a field, after_open after a file is read, on_xml for
 * extra XML after a field.
 */
class CBRegisto {
  String tag = "";
  boolean started = false;
  Vector<CHCampo> Campos = new Vector<CHCampo>();

  CBRegisto() {
    CBData.objs.add(this);
  }

  String getPagina() {
    return "";
  }

  CHCampo getByName(String _tag) {
    for (CHCampo c : Campos) if (c.tag.equals(_tag)) return c;
    return null;
  }

  /** Reads every field's value from its component. */
  void extract() {
    for (CHCampo c : Campos) c.extract();
  }

  boolean isEmpty() {
    extract();
    for (CHCampo c : Campos) if (!c.isEmpty()) return false;
    return true;
  }

  void Clear() {
    for (CHCampo c : Campos) c.clear();
  }

  void on_update(String _tag) {}

  void after_open() {}

  String on_xml(String _tag) {
    return "";
  }

  String xmlPrint() {
    extract();
    String s = "<" + tag + ">\n";
    for (CHCampo c : Campos)
      if (c.xml_enabled) s += _lib.xml_encode(c.tag, c.v) + on_xml(c.tag);
    return s;
  }

  String xmlPrintEnd() {
    return "</" + tag + ">\n";
  }

  /** Sets each field from its element, then runs on_update as if it had been typed. */
  void xmlRead(Element e) {
    for (CHCampo c : Campos) {
      if (!c.xml_enabled) continue;
      Element x = CBData.child(e, c.tag, 0);
      if (x == null) continue;
      c.setStringValue(x.getTextContent());
      on_update(c.tag);
    }
  }
}
