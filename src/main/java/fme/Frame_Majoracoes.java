/*
 * Builds a one-block page asking whether the project comes with a reinforcement of the SME's own
 * capital. Two mutually exclusive check boxes (Sim/Não) and a fundamentation text area sit inside
 * one absolutely positioned panel. The page joins the page framework through Pagina_Base:
 * clear_page, validar_pg and print_page hand the work to CBData.Majoracoes and CHPrint. Layout
 * height comes from the y/h cursor, not from the frame size set in initialize. print_page must run
 * before print, because print uses the handler that print_page creates.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Majorações: the Capitalização PME answer (Sim/Não) and its fundamentation, CBData.Majoracoes.
 */
public class Frame_Majoracoes extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_CapitalPME = null;

  private JCheckBox jCheckBox_CapitalPMESim = null;
  private JCheckBox jCheckBox_CapitalPMENao = null;
  /**
   * Never placed on the panel, only put in the button group: a ButtonGroup cannot deselect all its
   * members, so selecting this hidden box is how both Sim and Não end up unselected.
   */
  public JCheckBox jCheckBox_CapitalPMEClear = new JCheckBox();
  private ButtonGroup jButtonGroup_CapitalPME = null;
  private JTextArea jTextArea_Fundamenta = null;
  public JLabel jLabel_Count = new JLabel("");

  /**
   * Page key received in set_params; fmeApp.Paginas.getCaption maps it to the caption used by
   * printing and validation.
   */
  String tag = "";
  /**
   * Layout cursor: y is the top of the last block and h its height. Placing a block does y += h +
   * 10, then h = its height. From y=40, h=0 the panel lands at y=50 with h=335.
   */
  int y = 40, h = 0;

  public Frame_Majoracoes() {
    super();
    initialize();
  }

  public Dimension getSize() {
    // The height follows the cursor: 50 + 335 + 10 = 395, whatever the 1500 set in initialize.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(Component comp, int dy) {
    Rectangle r = comp.getBounds(); r.y -= dy; comp.setBounds(r);
  }

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    // The title labels take the top 40 pixels, so the panel moves up by that much to close the
    // gap.
    up_component(jPanel_CapitalPME, 40);
  }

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
      jLabel_Titulo = new LabelTitulo("MAJORAÇÕES");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_CapitalPME(), null);
    }
    return jContentPane;
  }

  public JPanel getJPanel_CapitalPME() {
    if (jPanel_CapitalPME == null) {
      JLabel lbl = new JLabel("Capitalização PME");
      lbl.setBounds(new Rectangle(15, 10, 400, 18));
      lbl.setFont(fmeComum.letra_bold);
      JLabel lbl_p = new JLabel("<html>O projeto é acompanhado de uma operação de reforço dos capitais próprios da PME"
          + " (aumento de capital ou prestações suplementares)?</html>");
      lbl_p.setBounds(new Rectangle(15, 35, fmeApp.width - 220, 32));
      lbl_p.setFont(fmeComum.letra);
      jPanel_CapitalPME = new JPanel();
      jPanel_CapitalPME.setLayout(null);
      jPanel_CapitalPME.setOpaque(false);
      // The y += h + 10 is evaluated before h = 335, so the gap uses the previous block's height.
      jPanel_CapitalPME.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 335));
      jPanel_CapitalPME.setBorder(fmeComum.blocoBorder);
      jPanel_CapitalPME.add(lbl, null);
      jPanel_CapitalPME.add(lbl_p, null);
      jPanel_CapitalPME.add(getJCheckBox_CapitalPMESim(), null);
      jPanel_CapitalPME.add(getJCheckBox_CapitalPMENao(), null);
      // Runs after both check boxes are created, because the group adds the fields directly rather
      // than through their getters. Called earlier, the group would receive null entries instead
      // of the boxes.
      getJButtonGroup_CapitalPME();
      // The shared helper builds the labelled text area inside the panel and drives jLabel_Count
      // as its counter. Its returned area is what getJTextArea_Fundamenta exposes.
      jTextArea_Fundamenta = Frame_CriteriosSelecao.texto(jPanel_CapitalPME, jLabel_Count,
          new JLabel("Fundamentação (obrigatória quando a resposta é Sim)"), 80, 220);
    }
    return jPanel_CapitalPME;
  }

  public JCheckBox getJCheckBox_CapitalPMESim() {
    if (jCheckBox_CapitalPMESim == null) {
      jCheckBox_CapitalPMESim = new JCheckBox("Sim");
      jCheckBox_CapitalPMESim.setBounds(new Rectangle(fmeApp.width - 190, 40, 50, 16));
      jCheckBox_CapitalPMESim.setFont(fmeComum.letra);
    }
    return jCheckBox_CapitalPMESim;
  }

  public JCheckBox getJCheckBox_CapitalPMENao() {
    if (jCheckBox_CapitalPMENao == null) {
      jCheckBox_CapitalPMENao = new JCheckBox("Não");
      jCheckBox_CapitalPMENao.setBounds(new Rectangle(fmeApp.width - 135, 40, 50, 16));
      jCheckBox_CapitalPMENao.setFont(fmeComum.letra);
    }
    return jCheckBox_CapitalPMENao;
  }

  private ButtonGroup getJButtonGroup_CapitalPME() {
    if (jButtonGroup_CapitalPME == null) {
      jButtonGroup_CapitalPME = new ButtonGroup();
      jButtonGroup_CapitalPME.add(jCheckBox_CapitalPMESim);
      jButtonGroup_CapitalPME.add(jCheckBox_CapitalPMENao);
      jButtonGroup_CapitalPME.add(jCheckBox_CapitalPMEClear);
    }
    return jButtonGroup_CapitalPME;
  }

  public JTextArea getJTextArea_Fundamenta() {
    return jTextArea_Fundamenta;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Scales the page so that 105% of the panel width, plus the handler's dx_expand, fits the
    // printable width.
    print_handler.scaleToWidth((int) (1.05 * (jPanel_CapitalPME.getWidth() + print_handler.dx_expand)));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Called by the print system for each page index; it relies on print_handler already set up by
    // print_page.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.Majoracoes.Clear();
    CBData.Majoracoes.on_update("fundamenta");
  }

  public CHValid_Grp validar_pg() {
    // The group is titled with the page caption and holds whatever CBData.Majoracoes reports when
    // validated with a null argument.
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.Majoracoes.validar(null));
    return grp;
  }
}
