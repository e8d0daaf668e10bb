package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the delete button to the Frame_Industria40 handler.
 */
class Frame_Industria40_jButton_Industria40_iiDel_mouseAdapter extends MouseAdapter {
  Frame_Industria40 adaptee;

  Frame_Industria40_jButton_Industria40_iiDel_mouseAdapter(Frame_Industria40 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_Industria40_iiDel_mouseClicked(e);
  }
}
