/*
 * Forwards each mouse click it receives to jButton_EconomiaCircularDel_mouseClicked on the
 * Frame_EconomiaCircular instance given at construction.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_EconomiaCircular_jButton_EconomiaCircularDel_mouseAdapter extends MouseAdapter {
  Frame_EconomiaCircular adaptee;

  Frame_EconomiaCircular_jButton_EconomiaCircularDel_mouseAdapter(Frame_EconomiaCircular adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_EconomiaCircularDel_mouseClicked(e);
  }

}
