package fme;

//==============================================================================
/**
* Class - Tipo de campo: valida o texto escrito (setText), guarda o valor canónico (getString) e
* devolve o texto a mostrar (getText).
*/
abstract class CFType {
	/** The value; types that show it as it is stored keep the plain methods below. */
	String v = "";
	abstract boolean acceptKey(char c);
	abstract boolean setText(String _t, boolean interact);
	boolean setString(String s) { v = s == null ? "" : s; return true; }
	String getText() { return v; }
	String getString() { return v; }
}
