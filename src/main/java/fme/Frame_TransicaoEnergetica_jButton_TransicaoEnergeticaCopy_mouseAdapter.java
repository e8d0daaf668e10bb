package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the copy button to the Frame_TransicaoEnergetica handler.
 */
class Frame_TransicaoEnergetica_jButton_TransicaoEnergeticaCopy_mouseAdapter extends MouseAdapter {
  Frame_TransicaoEnergetica adaptee;

  Frame_TransicaoEnergetica_jButton_TransicaoEnergeticaCopy_mouseAdapter(Frame_TransicaoEnergetica adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_TransicaoEnergeticaCopy_mouseClicked(e);
  }
}
