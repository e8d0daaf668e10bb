package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the insert-row button to the Frame_QInv handler.
 */
class Frame_QInv_jButton_QInvIns_mouseAdapter extends MouseAdapter {
  Frame_QInv adaptee;

  Frame_QInv_jButton_QInvIns_mouseAdapter(Frame_QInv adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_QInvIns_mouseClicked(e);
  }
}
