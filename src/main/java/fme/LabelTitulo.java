package fme;

import javax.swing.JLabel;

//==============================================================================
/**
* Class - Título da página, no canto superior esquerdo.
*/
class LabelTitulo extends JLabel {
	private static final long serialVersionUID = 1L;
	LabelTitulo(String text) {
		super(text);
		setFont(fmeComum.letra_bold.deriveFont(14f));
		setBounds(15, 10, fmeApp.width-200, 25);
	}
}
