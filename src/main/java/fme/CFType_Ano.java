/*
 * Year field: only digits can be typed, and setText keeps the trimmed text when it is empty or
 * four digits within min and max.
 */
package fme;

import javax.swing.JOptionPane;

//==============================================================================
/**
* Class - Tipo de campo - Ano (AAAA, entre min e max)
*/
class CFType_Ano extends CFType {
	int min = 1900, max = 2100;
	@Override
	boolean acceptKey(char c) { return Character.isDigit(c); }
	@Override
	boolean setText(String _t, boolean interact) {
		String t = _t.trim();
		// The pattern test runs first, so parseInt only sees text that passed it.
		if(t.length() > 0 && (!_lib.exact_match(t,"####") || Integer.parseInt(t) < min || Integer.parseInt(t) > max)) {
			if(interact) JOptionPane.showMessageDialog(null,"Ano inválido (entre "+min+" e "+max+").","Erro",JOptionPane.ERROR_MESSAGE);
			return false;
		}
		v = t;
		return true;
	}
}
