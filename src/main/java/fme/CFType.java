package fme;

//==============================================================================
/**
* Class - Tipo de campo: valida o texto escrito (setText), guarda o valor canónico (getString) e
* devolve o texto a mostrar (getText).
*/
abstract class CFType {
	abstract boolean acceptKey(char c);
	abstract boolean setText(String _t, boolean interact);
	abstract boolean setString(String s);
	abstract String getText();
	abstract String getString();
}
