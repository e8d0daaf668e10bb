package fme;

import javax.swing.JOptionPane;

//==============================================================================
/**
* Class - Tipo de campo - Email
*/
class CFType_Email extends CFType {
	@Override
	boolean acceptKey(char c) { return !Character.isWhitespace(c); }
	@Override
	boolean setText(String _t, boolean interact) {
		String t = _t.trim();
		if(t.length() > 0 && !t.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+")) {
			if(interact) JOptionPane.showMessageDialog(null,"Email inválido.","Erro",JOptionPane.ERROR_MESSAGE);
			// A rejected text leaves v as it was.
			return false;
		}
		v = t;
		return true;
	}
}
