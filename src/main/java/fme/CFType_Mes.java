/*
 * Month field: CFType_Numeric limits it to whole, non-negative numbers up to 12.
 */
package fme;

import javax.swing.JOptionPane;

//==============================================================================
/**
* Class - Tipo de campo - Mês (1 a 12)
*/
class CFType_Mes extends CFType_Numeric {
	CFType_Mes() { super(false, 0, 12, false); }
	@Override
	boolean setText(String _t, boolean interact) {
		if(!super.setText(_t, interact)) return false;
		// 0 passes that check, so it is cleared and rejected here.
		if(!v.equals("0")) return true;
		v = "";
		if(interact) JOptionPane.showMessageDialog(null,"Mês inválido.","Erro",JOptionPane.ERROR_MESSAGE);
		return false;
	}
}
