/*
 * Builds a page of two stacked bordered blocks, one for the beneficiary's history and one for
 * vision, mission and strategic goals. new_block makes each block from an array of subtitles. It
 * fills the text-area and counter arrays it is given in place and moves the shared y and h fields
 * forward, so the blocks must be built in the order getJContentPane asks for them. The area
 * getters return null until then. Clearing and validation act on CBData.TxtEvolucao and
 * CBData.TxtVisao, and print_page builds the CHPrint that print uses.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Page of the beneficiary's evolution (CBData.TxtEvolucao) and of its vision, mission and
 * strategic goals (CBData.TxtVisao): one block each, with one text panel per title and limit.
 */
public class Frame_Evolucao_Visao extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_Evolucao = null;
  private JPanel jPanel_Visao = null;

  String[] jString_SubDesign_Evolucao = {"Breve historial e evolução recente da entidade beneficiária"};
  /**
   * Index-aligned with the subtitles; only the subtitles' length sizes the arrays, so both must
   * keep the same length.
   */
  int[] jInt_Limite_Evolucao = {3000};
  int n_panels_Evolucao = jString_SubDesign_Evolucao.length;
  /**
   * Left empty here; new_block creates the areas and stores each one at its subtitle's index.
   */
  private JTextArea[] jTextArea_Txt_Evolucao = new JTextArea[n_panels_Evolucao];
  public JLabel[] jLabel_Count_Evolucao = new JLabel[n_panels_Evolucao];

  String[] jString_SubDesign_Visao = {"Visão", "Missão", "Objetivos estratégicos"};
  /**
   * Same rule as the history block: three limits for the three subtitles.
   */
  int[] jInt_Limite_Visao = {2000, 2000, 2000};
  int n_panels_Visao = jString_SubDesign_Visao.length;
  private JTextArea[] jTextArea_Txt_Visao = new JTextArea[n_panels_Visao];
  public JLabel[] jLabel_Count_Visao = new JLabel[n_panels_Visao];

  String tag = "";
  int y = 40;
  int h = 0;

  public Frame_Evolucao_Visao() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // With Evolução at y 50 (h 250) and Visão at y 310 (h 670), this gives 310 + 670 + 10 = 990.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(java.awt.Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_Evolucao, 40);
    up_component(jPanel_Visao, 40);
  }

  public void set_params(String _tag, java.util.HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    this.setSize(fmeApp.width - 30, 1500);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
    this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO BENEFICIÁRIO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Evolucao(), null);
      jContentPane.add(getJPanel_Visao(), null);
    }
    return jContentPane;
  }

  public JPanel getJPanel_Evolucao() {
    if (jPanel_Evolucao == null)
      jPanel_Evolucao = new_block("Evolução da Entidade Beneficiária", jString_SubDesign_Evolucao, jTextArea_Txt_Evolucao, jLabel_Count_Evolucao);
    return jPanel_Evolucao;
  }

  public JPanel getJPanel_Visao() {
    if (jPanel_Visao == null)
      jPanel_Visao = new_block("Visão, Missão e Objetivos Estratégicos", jString_SubDesign_Visao, jTextArea_Txt_Visao, jLabel_Count_Visao);
    return jPanel_Visao;
  }

  /**
   * One block with a bold title and, per subtitle, a label, a counter and a 180 px text area.
   */
  private JPanel new_block(String title, String[] sub, JTextArea[] areas, JLabel[] counts) {
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setOpaque(false);
    p.setBorder(fmeComum.blocoBorder);
    JLabel jLabel_Design = new JLabel(title);
    jLabel_Design.setBounds(new Rectangle(12, 10, 620, 18));
    jLabel_Design.setFont(fmeComum.letra_bold);
    p.add(jLabel_Design, null);
    // The first subtitle starts at 35, below the 18 px title at y 10.
    int yy = 35;
    for (int i = 0; i < sub.length; i++) {
      JLabel jLabel_Sub = new JLabel(sub[i]);
      jLabel_Sub.setBounds(new Rectangle(15, yy, 600, 18));
      jLabel_Sub.setFont(fmeComum.letra);
      areas[i] = new JTextArea();
      areas[i].setFont(fmeComum.letra);
      areas[i].setLineWrap(true);
      areas[i].setWrapStyleWord(true);
      areas[i].setMargin(new Insets(5, 5, 5, 5));
      JScrollPane pane = new JScrollPane();
      // The text pane sits 20 px below its subtitle and is 180 px tall, which leaves 10 px before
      // the next subtitle at yy + 210.
      pane.setBounds(new Rectangle(15, yy + 20, fmeApp.width - 90, 180));
      pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      pane.setViewportView(areas[i]);
      counts[i] = new JLabel("");
      // The counter's right edge lines up with the pane's, and its top is at yy + 5, on the
      // subtitle's row.
      counts[i].setBounds(new Rectangle(pane.getX() + pane.getWidth() - 200, pane.getY() - 15, 200, 20));
      counts[i].setFont(fmeComum.letra_pequena);
      counts[i].setForeground(Color.GRAY);
      counts[i].setHorizontalAlignment(SwingConstants.RIGHT);
      p.add(jLabel_Sub, null);
      p.add(counts[i], null);
      p.add(pane, null);
      yy += 210;
    }
    // Block height follows the subtitle count: one subtitle ends at yy 245 for a height of 250,
    // and three end at 665 for a height of 670.
    p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = yy + 5));
    return p;
  }

  public JTextArea getjTextArea_Txt_Evolucao(int i) {
    // Returns null before getJPanel_Evolucao has run, and throws for any i at or past
    // n_panels_Evolucao.
    return jTextArea_Txt_Evolucao[i];
  }

  public JTextArea getjTextArea_Txt_Visao(int i) {
    return jTextArea_Txt_Visao[i];
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.dx_expand = 0;
    // Both blocks are fmeApp.width - 60 wide, so the Evolução block sets the scale for the whole
    // page.
    print_handler.scaleToWidth((int) (1.05 * jPanel_Evolucao.getWidth()));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return (print_handler.print(g, pf, pageIndex));
  }

  public void clear_page() {
    CBData.TxtEvolucao.Clear();
    // Each set is cleared before its own after_open runs.
    CBData.TxtEvolucao.after_open();
    CBData.TxtVisao.Clear();
    CBData.TxtVisao.after_open();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.TxtEvolucao.validar(null));
    grp.add_grp(CBData.TxtVisao.validar(null));
    return (grp);
  }
}
