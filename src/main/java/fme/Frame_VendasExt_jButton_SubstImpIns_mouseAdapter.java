package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the row button to the Frame_VendasExt handler.
 */
class Frame_VendasExt_jButton_SubstImpIns_mouseAdapter extends MouseAdapter {
  Frame_VendasExt adaptee;

  Frame_VendasExt_jButton_SubstImpIns_mouseAdapter(Frame_VendasExt adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_SubstImpIns_mouseClicked(e);
  }
}
