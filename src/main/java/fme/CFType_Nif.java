/*
 * Tax-number field: nine digits whose last one is the check digit computed in valid.
 */
package fme;

import javax.swing.JOptionPane;

//==============================================================================
/**
* Class - Tipo de campo - NIF/NIPC português (9 dígitos, com dígito de controlo)
*/
class CFType_Nif extends CFType {
	@Override
	boolean acceptKey(char c) { return Character.isDigit(c); }
	@Override
	boolean setText(String _t, boolean interact) {
		String t = _t.trim();
		if(t.length() > 0 && !valid(t)) {
			if(interact) JOptionPane.showMessageDialog(null,"NIF inválido.","Erro",JOptionPane.ERROR_MESSAGE);
			return false;
		}
		v = t;
		return true;
	}
	static boolean valid(String t) {
		if(!_lib.exact_match(t,"#########")) return false;
		int soma = 0;
		// Weights run 9 down to 2: 12345678 gives 156, remainder 2, check 9, so 123456789 passes;
		// a remainder of 0 or 1 gives check 0.
		for(int i = 0; i < 8; i++) soma += (t.charAt(i)-'0')*(9-i);
		int resto = soma % 11;
		return t.charAt(8)-'0' == (resto < 2 ? 0 : 11-resto);
	}
}
