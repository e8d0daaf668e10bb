package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the Part add-row button to the Frame_IdProm_3 handler.
 */
class Frame_IdProm_3_jButton_PartAdd_mouseAdapter extends MouseAdapter {
  Frame_IdProm_3 adaptee;

  Frame_IdProm_3_jButton_PartAdd_mouseAdapter(Frame_IdProm_3 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_PartAdd_mouseClicked(e);
  }
}
