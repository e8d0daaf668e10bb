package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the add-row button to the Frame_Financ handler.
 */
class Frame_Financ_jButton_DividasAdd_mouseAdapter extends MouseAdapter {
  Frame_Financ adaptee;

  Frame_Financ_jButton_DividasAdd_mouseAdapter(Frame_Financ adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_DividasAdd_mouseClicked(e);
  }
}
