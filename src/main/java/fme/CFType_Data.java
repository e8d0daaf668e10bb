/*
 * Date field stored as AAAA-MM-DD; '/' is read as '-' and empty text clears the value.
 */
package fme;

import java.time.LocalDate;

import javax.swing.JOptionPane;

//==============================================================================
/**
* Class - Tipo de campo - Data (AAAA-MM-DD, aceita também DD-MM-AAAA e '/')
*/
class CFType_Data extends CFType {
	@Override
	boolean acceptKey(char c) { return Character.isDigit(c) || c == '-' || c == '/'; }
	@Override
	boolean setText(String _t, boolean interact) {
		String t = _t.trim().replace('/', '-');
		if(t.length() == 0) { v = ""; return true; }
		// Example: 31/12/2024 becomes 31-12-2024 and then 2024-12-31.
		if(_lib.exact_match(t,"##-##-####")) t = t.substring(6)+"-"+t.substring(3,5)+"-"+t.substring(0,2);
		boolean ok = _lib.exact_match(t,"####-##-##");
		// LocalDate.parse turns away days that don't exist, such as 2023-02-30.
		try { if(ok) LocalDate.parse(t); } catch(Exception e) { ok = false; }
		if(!ok) {
			if(interact) JOptionPane.showMessageDialog(null,"Data inválida (AAAA-MM-DD).","Erro",JOptionPane.ERROR_MESSAGE);
			return false;
		}
		v = t;
		return true;
	}
}
