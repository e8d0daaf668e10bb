package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the delete button to the Frame_TransicaoEnergetica handler.
 */
class Frame_TransicaoEnergetica_jButton_TransicaoEnergeticaDel_mouseAdapter extends MouseAdapter {
  Frame_TransicaoEnergetica adaptee;

  Frame_TransicaoEnergetica_jButton_TransicaoEnergeticaDel_mouseAdapter(Frame_TransicaoEnergetica adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_TransicaoEnergeticaDel_mouseClicked(e);
  }
}
