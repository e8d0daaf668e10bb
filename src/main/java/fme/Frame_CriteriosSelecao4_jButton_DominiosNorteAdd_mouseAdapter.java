package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the add-row button of the Norte domains to the Frame_CriteriosSelecao4 handler.
 */
class Frame_CriteriosSelecao4_jButton_DominiosNorteAdd_mouseAdapter extends MouseAdapter {
  Frame_CriteriosSelecao4 adaptee;

  Frame_CriteriosSelecao4_jButton_DominiosNorteAdd_mouseAdapter(Frame_CriteriosSelecao4 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_DominiosNorteAdd_mouseClicked(e);
  }
}
