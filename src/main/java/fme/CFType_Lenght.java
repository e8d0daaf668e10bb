/*
 * Limits text to max_len characters. Typing is refused once the current text reaches the limit,
 * and setText rejects longer values, showing a dialog when interact is set. The no-argument
 * constructor leaves max_len at 0.
 */
package fme;

import javax.swing.JOptionPane;

//==============================================================================
/**
* Class - Tipo de campo - Num. maximo de caracteres
*/
class CFType_Lenght extends CFType {
	String v;
	int max_len = 0;
	CFType_Lenght(int _max_len){max_len=_max_len;}
	CFType_Lenght(){}
	@Override
	boolean acceptKey(char c) { if(getText().length() < max_len) return true;  return false; }	
	@Override
	boolean setText(String _t,boolean interact) {
	 v = _t;
	 if(v.length() == 0) return true;
	 if(v.length() > max_len) {
	  if(interact) JOptionPane.showMessageDialog(null,"Limite máximo de "+max_len+" caracteres.","Erro",JOptionPane.ERROR_MESSAGE);
	  return false;
	 } ;
	 return true;
	}
	@Override
	boolean setString(String s) {   v = s; return true; }
	@Override
	String getText() { return v; }
	@Override
	String getString() { return v; }
}
