/*
 * Builds the "Descrição do Projeto" page as one bordered block per entry of jString_SubDesign.
 * Each block holds a title, a word-wrapping text area and a grey counter label at its top right.
 * getJContentPane stacks the blocks in index order through the shared y and h fields, and getSize
 * reports the height that stacking reaches. Clearing and validation go through CBData.DescProj,
 * and printing uses a CHPrint created by print_page.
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
 * Page "Descrição do Projeto": n_panels text blocks, each with its title (jString_SubDesign), its
 * character limit (jInt_Limite) and a counter; the texts are CBData.DescProj's texto_1..n.
 */
public class Frame_DescProj extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  String[] jString_SubDesign = {
    "Objetivos do projeto",
    "Descrição do projeto e das atividades a desenvolver",
    "Resultados esperados e impacto na empresa"};
  /**
   * Index-aligned with jString_SubDesign; n_panels takes its length from the titles only, so both
   * arrays must keep the same length.
   */
  int[] jInt_Limite = {3000, 5000, 3000};
  int n_panels = jString_SubDesign.length;

  /**
   * All three arrays are sized once from n_panels; an index at or past n_panels throws
   * ArrayIndexOutOfBoundsException in the getters.
   */
  private JPanel[] jPanel_Txt = new JPanel[n_panels];
  private JTextArea[] jTextArea_Txt = new JTextArea[n_panels];
  public JLabel[] jLabel_Count = new JLabel[n_panels];

  String tag = "";
  int y = 40;
  int h = 0;

  public Frame_DescProj() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // With three 255 px blocks placed at y 50, 315 and 580, this gives 580 + 255 + 10 = 845.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    // Needs every block to exist, which the constructor ensures through getJContentPane.
    for (int i = 0; i < n_panels; i++) {
      Rectangle r = jPanel_Txt[i].getBounds();
      r.y -= 40;
      jPanel_Txt[i].setBounds(r);
    }
  }

  /**
   * The params map is not read; only the tag is kept, for the caption lookups.
   */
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
      jLabel_Titulo = new LabelTitulo("DESCRIÇÃO DO PROJETO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Index order matters: each first getjPanel_Txt call moves y forward, so block i lands below
      // block i - 1.
      for (int i = 0; i < n_panels; i++) jContentPane.add(getjPanel_Txt(i), null);
    }
    return jContentPane;
  }

  public JPanel getjPanel_Txt(int i) {
    if (jPanel_Txt[i] == null) {
      JLabel jLabel_Design = new JLabel(jString_SubDesign[i]);
      jLabel_Design.setBounds(new Rectangle(12, 10, 620, 18));
      jLabel_Design.setFont(fmeComum.letra_bold);

      JScrollPane jScrollPane_Txt = new JScrollPane();
      jScrollPane_Txt.setBounds(new Rectangle(15, 40, fmeApp.width - 90, 200));
      jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Txt.setViewportView(getjTextArea_Txt(i));

      jLabel_Count[i] = new JLabel("");
      // The counter's right edge lines up with the text pane's right edge (15 + fmeApp.width -
      // 90), and it sits 15 px above the pane, at y 25.
      jLabel_Count[i].setBounds(new Rectangle(jScrollPane_Txt.getX() + jScrollPane_Txt.getWidth() - 200, jScrollPane_Txt.getY() - 15, 200, 20));
      jLabel_Count[i].setFont(fmeComum.letra_pequena);
      jLabel_Count[i].setForeground(Color.GRAY);
      jLabel_Count[i].setHorizontalAlignment(SwingConstants.RIGHT);

      jPanel_Txt[i] = new JPanel();
      jPanel_Txt[i].setLayout(null);
      jPanel_Txt[i].setOpaque(false);
      // y and h change only when a block is first built, so a later call for the same index
      // returns it without moving the layout.
      jPanel_Txt[i].setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 255));
      jPanel_Txt[i].setBorder(fmeComum.blocoBorder);
      jPanel_Txt[i].add(jLabel_Design, null);
      jPanel_Txt[i].add(jLabel_Count[i], null);
      jPanel_Txt[i].add(jScrollPane_Txt, null);
    }
    return jPanel_Txt[i];
  }

  public JTextArea getjTextArea_Txt(int i) {
    if (jTextArea_Txt[i] == null) {
      jTextArea_Txt[i] = new JTextArea();
      jTextArea_Txt[i].setFont(fmeComum.letra);
      jTextArea_Txt[i].setLineWrap(true);
      jTextArea_Txt[i].setWrapStyleWord(true);
      jTextArea_Txt[i].setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Txt[i];
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.dx_expand = 0;
    // All blocks are fmeApp.width - 60 wide, so block 0 stands for the page width.
    print_handler.scaleToWidth((int) (1.05 * jPanel_Txt[0].getWidth()));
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
    // Clear runs first, so after_open works on the emptied data.
    CBData.DescProj.Clear();
    CBData.DescProj.after_open();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.DescProj.validar(null));
    return (grp);
  }
}
