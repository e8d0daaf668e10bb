package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the insert-row button of the Lisboa domains to the Frame_CriteriosSelecao4 handler.
 */
class Frame_CriteriosSelecao4_jButton_DominiosLisboaIns_mouseAdapter extends MouseAdapter {
  Frame_CriteriosSelecao4 adaptee;

  Frame_CriteriosSelecao4_jButton_DominiosLisboaIns_mouseAdapter(Frame_CriteriosSelecao4 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_DominiosLisboaIns_mouseClicked(e);
  }
}
