package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the delete-row button of the Norte domains to the Frame_CriteriosSelecao4 handler.
 */
class Frame_CriteriosSelecao4_jButton_DominiosNorteDel_mouseAdapter extends MouseAdapter {
  Frame_CriteriosSelecao4 adaptee;

  Frame_CriteriosSelecao4_jButton_DominiosNorteDel_mouseAdapter(Frame_CriteriosSelecao4 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_DominiosNorteDel_mouseClicked(e);
  }
}
