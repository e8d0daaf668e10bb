package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the Socios insert-row button to the Frame_IdProm_3 handler.
 */
class Frame_IdProm_3_jButton_SociosIns_mouseAdapter extends MouseAdapter {
  Frame_IdProm_3 adaptee;

  Frame_IdProm_3_jButton_SociosIns_mouseAdapter(Frame_IdProm_3 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_SociosIns_mouseClicked(e);
  }
}
