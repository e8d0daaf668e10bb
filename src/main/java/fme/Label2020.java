package fme;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

//==============================================================================
/**
* Class - Nome do programa (definição "programa"), no canto superior direito da página.
*/
class Label2020 extends JLabel {
	private static final long serialVersionUID = 1L;
	Label2020() {
		super(fmeComum.conf("programa"));
		setFont(fmeComum.letra_bold);
		setHorizontalAlignment(SwingConstants.RIGHT);
		setBounds(fmeApp.width-215, 10, 170, 25);
	}
}
