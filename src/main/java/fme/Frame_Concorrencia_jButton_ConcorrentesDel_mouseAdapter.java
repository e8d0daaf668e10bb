package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the row button to the Frame_Concorrencia handler.
 */
class Frame_Concorrencia_jButton_ConcorrentesDel_mouseAdapter extends MouseAdapter {
  Frame_Concorrencia adaptee;

  Frame_Concorrencia_jButton_ConcorrentesDel_mouseAdapter(Frame_Concorrencia adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_ConcorrentesDel_mouseClicked(e);
  }
}
