/*
 * Forwards each mouse click to Frame_DadosTipologias.jButton_Tip22_AtivEconAdd_mouseClicked with
 * the event unchanged; the adaptee is fixed at construction.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_DadosTipologias_jButton_Tip22_AtivEconAdd_mouseAdapter extends MouseAdapter{
	Frame_DadosTipologias adaptee;

	Frame_DadosTipologias_jButton_Tip22_AtivEconAdd_mouseAdapter(Frame_DadosTipologias adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_Tip22_AtivEconAdd_mouseClicked(e);
	}
}
