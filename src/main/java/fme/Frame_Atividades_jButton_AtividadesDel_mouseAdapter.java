package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the activities' delete-row button to the Frame_Atividades handler.
 */
class Frame_Atividades_jButton_AtividadesDel_mouseAdapter extends MouseAdapter {
  Frame_Atividades adaptee;

  Frame_Atividades_jButton_AtividadesDel_mouseAdapter(Frame_Atividades adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_AtividadesDel_mouseClicked(e);
  }
}
