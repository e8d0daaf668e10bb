package fme;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

//==============================================================================
/**
* Class - Verificador de entrada: valida o texto de um JTextField com o CFType guardado na sua
* client property "CFType" e repõe no campo o texto formatado.
*/
class CHCampo_InputVerifier extends InputVerifier {
	@Override
	public boolean verify(JComponent input) {
		if(!(input instanceof JTextField)) return true;
		JTextField f = (JTextField) input;
		CFType t = (CFType) f.getClientProperty("CFType");
		if(t == null) return true;
		if(!t.setText(f.getText(), true)) return false;
		String s = t.getText();
		if(!f.getText().equals(s)) f.setText(s);
		return true;
	}
}
