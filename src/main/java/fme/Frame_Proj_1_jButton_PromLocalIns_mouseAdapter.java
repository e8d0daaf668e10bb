package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the establishments' insert-row button to the Frame_Proj_1 handler.
 */
class Frame_Proj_1_jButton_PromLocalIns_mouseAdapter extends MouseAdapter {
  Frame_Proj_1 adaptee;

  Frame_Proj_1_jButton_PromLocalIns_mouseAdapter(Frame_Proj_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_PromLocalIns_mouseClicked(e);
  }
}
