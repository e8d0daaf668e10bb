package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the MaterialCirc update button to the Frame_QInvDetalhe handler.
 */
class P_QInvDetalhe_jButton_MaterialCircCalc_mouseAdapter extends MouseAdapter {
  Frame_QInvDetalhe adaptee;

  P_QInvDetalhe_jButton_MaterialCircCalc_mouseAdapter(Frame_QInvDetalhe adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_MaterialCircCalc_mouseClicked(e);
  }
}
