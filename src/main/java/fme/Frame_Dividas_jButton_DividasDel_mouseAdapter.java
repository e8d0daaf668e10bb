/*
 * Forwards clicks on the delete-row button to jButton_DividasDel_mouseClicked on the Frame_Dividas
 * given at construction.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_Dividas_jButton_DividasDel_mouseAdapter extends MouseAdapter {
  Frame_Dividas adaptee;

  Frame_Dividas_jButton_DividasDel_mouseAdapter(Frame_Dividas adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_DividasDel_mouseClicked(e);
  }
}
