package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_DadosTipologias_jButton_Tip24_ProdutosDel_mouseAdapter extends MouseAdapter{
	Frame_DadosTipologias adaptee;

	Frame_DadosTipologias_jButton_Tip24_ProdutosDel_mouseAdapter(Frame_DadosTipologias adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Forwards each completed click on the Tip24 products delete button to the frame.
	 */
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_Tip24_ProdutosDel_mouseClicked(e);
	}
}
