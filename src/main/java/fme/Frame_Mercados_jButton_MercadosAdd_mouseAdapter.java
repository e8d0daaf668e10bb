package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the row button to the Frame_Mercados handler.
 */
class Frame_Mercados_jButton_MercadosAdd_mouseAdapter extends MouseAdapter {
  Frame_Mercados adaptee;

  Frame_Mercados_jButton_MercadosAdd_mouseAdapter(Frame_Mercados adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_MercadosAdd_mouseClicked(e);
  }
}
