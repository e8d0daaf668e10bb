package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the row button to the Frame_Concorrencia handler.
 */
class Frame_Concorrencia_jButton_ConcorrentesIns_mouseAdapter extends MouseAdapter {
  Frame_Concorrencia adaptee;

  Frame_Concorrencia_jButton_ConcorrentesIns_mouseAdapter(Frame_Concorrencia adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_ConcorrentesIns_mouseClicked(e);
  }
}
