package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the establishments' add-row button to the Frame_Proj_1 handler.
 */
class Frame_Proj_1_jButton_PromLocalAdd_mouseAdapter extends MouseAdapter {
  Frame_Proj_1 adaptee;

  Frame_Proj_1_jButton_PromLocalAdd_mouseAdapter(Frame_Proj_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_PromLocalAdd_mouseClicked(e);
  }
}
