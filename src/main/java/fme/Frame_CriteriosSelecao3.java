/*
 * Builds a one-block page with a single wrapped text area and its counter, and ties it to
 * CritSelC1 for clearing, validation and printing. The area itself comes from
 * Frame_CriteriosSelecao.texto. The y/h layout cursor places the block at y = 50 with height 335,
 * so getSize reports 50 + 335 + 10 = 395. The print handler is created by print_page, so print
 * only works after that call.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Merit criterion C: the text of CBData.CritSelC1 with its counter.
 */
public class Frame_CriteriosSelecao3 extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_C = null;

  public JLabel jLabel_C1_Design_1 = null;
  public JTextArea jTextArea_C1_Txt_1 = null;
  /**
   * The counter label exists from construction; texto only positions and styles it.
   */
  public JLabel jLabel_Count_C1_1 = new JLabel("");

  String tag = "";
  /**
   * Layout cursor: the top and height of the last placed block. The next block goes at y + h + 10.
   */
  int y = 40, h = 0;

  public Frame_CriteriosSelecao3() {
    super();
    initialize();
  }

  public Dimension getSize() {
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(Component comp, int dy) {
    Rectangle r = comp.getBounds(); r.y -= dy; comp.setBounds(r);
  }

  /**
   * Hides the title and logo and lifts the block by the 40 px the cursor starts at.
   */
  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_C, 40);
  }

  /**
   * Only the tag is kept, for the caption lookups; params is not read.
   */
  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    this.setSize(fmeApp.width - 30, 1500);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("CRITÉRIOS DE SELEÇÃO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_C(), null);
    }
    return jContentPane;
  }

  public JPanel getJPanel_C() {
    if (jPanel_C == null) {
      JLabel lbl = new JLabel("C. Contributo do Projeto para os Resultados do Programa Operacional");
      lbl.setBounds(new Rectangle(15, 10, fmeApp.width - 120, 18));
      lbl.setFont(fmeComum.letra_bold);
      jPanel_C = new JPanel();
      jPanel_C.setLayout(null);
      jPanel_C.setOpaque(false);
      // Advances the cursor from y = 40, h = 0 to y = 50 and stores the block height 335.
      jPanel_C.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 335));
      jPanel_C.setBorder(fmeComum.blocoBorder);
      jPanel_C.add(lbl, null);
      jLabel_C1_Design_1 = new JLabel("C1. Contributo para os indicadores de resultado do Programa Operacional");
      // The area label is at 40 and the area runs from 60 to 320, leaving 15 px below it inside
      // the 335 px block.
      jTextArea_C1_Txt_1 = Frame_CriteriosSelecao.texto(jPanel_C, jLabel_Count_C1_1, jLabel_C1_Design_1, 40, 260);
    }
    return jPanel_C;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // The scale target is 5% over block C's width plus dx_expand.
    print_handler.scaleToWidth((int) (1.05 * (jPanel_C.getWidth() + print_handler.dx_expand)));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // Clear is followed by after_open on the same data.
    CBData.CritSelC1.Clear();
    CBData.CritSelC1.after_open();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // The group is titled with the page caption and holds only the C1 result.
    grp.add_grp(CBData.CritSelC1.validar(null));
    return grp;
  }
}
