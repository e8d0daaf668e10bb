package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the establishments' delete-row button to the Frame_Proj_1 handler.
 */
class Frame_Proj_1_jButton_PromLocalDel_mouseAdapter extends MouseAdapter {
  Frame_Proj_1 adaptee;

  Frame_Proj_1_jButton_PromLocalDel_mouseAdapter(Frame_Proj_1 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_PromLocalDel_mouseClicked(e);
  }
}
