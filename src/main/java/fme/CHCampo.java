package fme;

/**
 * A field of a record: its tag, its value v and its component. busy is above zero while the
 * program itself changes components, so that only the user's changes reach on_update.
 */
abstract class CHCampo {
  static int busy = 0;
  String tag;
  String v = "";
  boolean xml_enabled = true;
  CBRegisto reg;

  /** Messages go to the user only where there is a screen to show them on. */
  static boolean interact() {
    return !java.awt.GraphicsEnvironment.isHeadless();
  }

  CHCampo(String _tag, CBRegisto _reg) {
    tag = _tag;
    reg = _reg;
  }

  /** Shows s in the component. */
  abstract void show(String s);

  /** Reads the value from the component into v. */
  abstract void extract();

  void clear() {
    setStringValue("");
  }

  boolean isEmpty() {
    return v.trim().length() == 0;
  }

  String getStringValue() {
    return v;
  }

  void setStringValue(String s) {
    v = s == null ? "" : s;
    busy++;
    try {
      show(v);
    } finally {
      busy--;
    }
  }

  double valueAsDouble() {
    return _lib.to_double(v);
  }

  /** A user change: the new value goes to v and the record's on_update runs. */
  void changed(String s) {
    if (busy > 0 || s.equals(v)) return;
    v = s;
    if (reg != null) {
      busy++;
      try {
        reg.on_update(tag);
      } finally {
        busy--;
      }
    }
  }
}
