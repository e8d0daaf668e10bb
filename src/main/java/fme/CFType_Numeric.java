/*
 * Numeric field: setText reads Portuguese or plain notation, rewrites it with a dot decimal,
 * checks it against sinal, dec and max, and stores it rounded; getText formats the stored value
 * back with dec places.
 */
package fme;

import javax.swing.JOptionPane;

//==============================================================================
/**
* Class - Tipo de campo numérico: guarda "1234.56" e mostra "1.234,56".
* sinal = aceita negativos; dec = casas decimais (0 = inteiros); max = limite (0 = sem limite);
* milhares = mostra o separador de milhares.
*/
class CFType_Numeric extends CFType {
	/**
	 * This field hides CFType.v, so the overrides below and CFType_Mes all work on it.
	 */
	String v = "";
	boolean sinal, milhares;
	int dec;
	double max;
	CFType_Numeric(boolean _sinal, int _dec, double _max, boolean _milhares) { sinal=_sinal; dec=_dec; max=_max; milhares=_milhares; }
	@Override
	boolean acceptKey(char c) { return Character.isDigit(c) || c=='.' || c==',' || (sinal && c=='-'); }
	@Override
	boolean setText(String _t, boolean interact) {
		String t = _t.trim();
		if(t.length() == 0) { v = ""; return true; }
		// "1.234,56" and "1234,56": ',' is the decimal mark; "1.234" and "1.234.567": '.' groups thousands.
		if(t.indexOf(',') >= 0) t = t.replace(".", "").replace(',', '.');
		else if(t.matches("-?\\d{1,3}(\\.\\d{3})+")) t = t.replace(".", "");
		String err = null;
		// Example: "1.234,56" becomes "1234.56" and "1.234" becomes "1234", while "1.5" stays a
		// decimal.
		if(!t.matches("-?(\\d+(\\.\\d*)?|\\.\\d+)")) err = "Valor numérico inválido.";
		else if(!sinal && t.startsWith("-")) err = "Não são permitidos valores negativos.";
		else if(dec == 0 && Math.abs(Double.parseDouble(t)) % 1 != 0) err = "Só são permitidos números inteiros.";
		else if(max > 0 && _lib.round(Double.parseDouble(t)) > max) err = "O valor não pode ser superior a "+_lib.to_string(max)+".";
		// A rejected text leaves the earlier v in place.
		if(err != null) {
			if(interact) JOptionPane.showMessageDialog(null,err,"Erro",JOptionPane.ERROR_MESSAGE);
			return false;
		}
		v = _lib.to_string(_lib.round(Double.parseDouble(t)));
		return true;
	}
	@Override
	boolean setString(String s) { v = s == null ? "" : s; return true; }
	@Override
	String getText() {
		if(v.length() == 0) return "";
		String s = _lib.to_format(_lib.to_double(v), dec);
		// With milhares false the '.' group marks are dropped, so 1.234,56 shows as 1234,56.
		return milhares ? s : s.replace(".", "");
	}
	@Override
	String getString() { return v; }
}
