package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_DadosTipologias_jButton_Tip24_ProdutosAdd_mouseAdapter extends MouseAdapter{
	Frame_DadosTipologias adaptee;

	Frame_DadosTipologias_jButton_Tip24_ProdutosAdd_mouseAdapter(Frame_DadosTipologias adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Forwards each completed click on the Tip24 products add button to the frame.
	 */
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_Tip24_ProdutosAdd_mouseClicked(e);
	}
}
