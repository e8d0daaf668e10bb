/*
 * Postal code field: digits and '-' can be typed, and setText keeps the trimmed text only when it
 * is empty or shaped ####-###, as in 1000-001; a rejected text leaves v unchanged.
 */
package fme;

import javax.swing.JOptionPane;

//==============================================================================
/**
* Class - Tipo de campo - Código Postal (####-###)
*/
class CFType_CodPostal extends CFType {
	@Override
	boolean acceptKey(char c) { return Character.isDigit(c) || c == '-'; }
	@Override
	boolean setText(String _t, boolean interact) {
		String t = _t.trim();
		if(t.length() > 0 && !_lib.exact_match(t,"####-###")) {
			if(interact) JOptionPane.showMessageDialog(null,"Código Postal inválido (####-###).","Erro",JOptionPane.ERROR_MESSAGE);
			return false;
		}
		v = t;
		return true;
	}
}
