/*
 * Builds a fixed-layout page with two bordered blocks holding three wrapped text areas, each with
 * a small grey counter label, and ties the page to the CritSelA and CritSelB data for clearing,
 * validation and printing. The constructor runs initialize, which builds the content pane. The
 * content pane creates block A and then block B. Each block is placed by the shared y/h layout
 * cursor, so the order in which the blocks are created fixes their vertical positions. getSize
 * reports the height the cursor reached, not the 1500 px set in initialize. print only works after
 * print_page, which creates the handler print delegates to.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Merit criteria A and B: the texts of CBData.CritSelA (A1, A2) and CBData.CritSelB (B1) with
 * their counters.
 */
public class Frame_CriteriosSelecao extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_A = null;
  private JPanel jPanel_B = null;

  public JTextArea jTextArea_Txt_A1 = null;
  public JTextArea jTextArea_Txt_A2 = null;
  public JTextArea jTextArea_Txt_B1 = null;
  /**
   * Counter labels are created with the object, before texto positions and styles them, and are
   * public so other classes can reach them.
   */
  public JLabel jLabel_Count_A1 = new JLabel("");
  public JLabel jLabel_Count_A2 = new JLabel("");
  public JLabel jLabel_Count_B1 = new JLabel("");

  String tag = "";
  /**
   * Layout cursor: y is the top of the last placed block and h its height, and each new block goes
   * at y + h + 10. With A at 50 (height 460) and B at 520 (height 275), getSize returns 520 + 275
   * + 10 = 805.
   */
  int y = 40, h = 0;

  public Frame_CriteriosSelecao() {
    super();
    initialize();
  }

  public Dimension getSize() {
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  /**
   * Moves a component up by dy pixels and keeps its x, width and height.
   */
  void up_component(Component comp, int dy) {
    Rectangle r = comp.getBounds(); r.y -= dy; comp.setBounds(r);
  }

  /**
   * Hides the title and logo labels and lifts both blocks by the 40 px the layout cursor starts
   * at.
   */
  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_A, 40);
    up_component(jPanel_B, 40);
  }

  /**
   * Only the tag is kept, for the later caption lookups; params is not read.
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
    // Built once. The calls to getJPanel_A and getJPanel_B must stay in this order because each
    // advances the layout cursor.
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("CRITÉRIOS DE SELEÇÃO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_A(), null);
      jContentPane.add(getJPanel_B(), null);
    }
    return jContentPane;
  }

  /** A bold-titled block placed at the cursor. */
  private JPanel bloco(String titulo, int altura) {
    JLabel lbl = new JLabel(titulo);
    lbl.setBounds(new Rectangle(15, 10, fmeApp.width - 120, 18));
    lbl.setFont(fmeComum.letra_bold);
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setOpaque(false);
    // Advances the shared cursor and records the new height in one expression: from y = 40, h = 0
    // the first block lands at y = 50.
    p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = altura));
    p.setBorder(fmeComum.blocoBorder);
    p.add(lbl, null);
    return p;
  }

  /** A titled text area at y1 in the block, with its counter at the top right of the area. */
  static JTextArea texto(JPanel p, JLabel count, JLabel lbl, int y1, int altura) {
    // The label width fmeApp.width - 300 makes the label end at fmeApp.width - 285. That is 10 px
    // left of the counter, which starts 200 px before the area's right edge, at fmeApp.width -
    // 275.
    lbl.setBounds(new Rectangle(15, y1, fmeApp.width - 300, 18));
    lbl.setFont(fmeComum.letra);
    JTextArea jta = new JTextArea();
    jta.setFont(fmeComum.letra);
    jta.setLineWrap(true);
    jta.setWrapStyleWord(true);
    jta.setMargin(new Insets(5, 5, 5, 5));
    JScrollPane sp = new JScrollPane();
    sp.setBounds(new Rectangle(15, y1 + 20, fmeApp.width - 90, altura));
    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    sp.setViewportView(jta);
    // The counter sits 15 px above the area's top, inside the label's row. For y1 = 40 the label
    // is at 40, the counter at 45 and the area at 60.
    count.setBounds(new Rectangle(sp.getX() + sp.getWidth() - 200, sp.getY() - 15, 200, 20));
    count.setFont(fmeComum.letra_pequena);
    count.setForeground(Color.GRAY);
    count.setHorizontalAlignment(SwingConstants.RIGHT);
    p.add(lbl, null);
    p.add(count, null);
    p.add(sp, null);
    return jta;
  }

  public JPanel getJPanel_A() {
    if (jPanel_A == null) {
      // Height 460 fits A1 (area 60 to 260) and A2 (label at 275, area 295 to 445) with 15 px to
      // spare.
      jPanel_A = bloco("A. Qualidade do Projeto", 460);
      jTextArea_Txt_A1 = texto(jPanel_A, jLabel_Count_A1,
          new JLabel("A1. Grau de inovação e diferenciação do projeto (produtos, processos e mercados)"), 40, 200);
      jTextArea_Txt_A2 = texto(jPanel_A, jLabel_Count_A2,
          new JLabel("A2. Contributo do projeto para a transição digital e a sustentabilidade ambiental"), 275, 150);
    }
    return jPanel_A;
  }

  public JPanel getJPanel_B() {
    if (jPanel_B == null) {
      jPanel_B = bloco("B. Impacto do Projeto na Competitividade da Empresa", 275);
      jTextArea_Txt_B1 = texto(jPanel_B, jLabel_Count_B1,
          new JLabel("B1. Impacto do projeto na produtividade, no valor acrescentado e na internacionalização"), 40, 200);
    }
    return jPanel_B;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Scales the printout to 5% wider than block A plus the handler's dx_expand.
    print_handler.scaleToWidth((int) (1.05 * (jPanel_A.getWidth() + print_handler.dx_expand)));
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
    // Each data group is cleared and then after_open runs on it, A before B.
    CBData.CritSelA.Clear();
    CBData.CritSelA.after_open();
    CBData.CritSelB.Clear();
    CBData.CritSelB.after_open();
  }

  public CHValid_Grp validar_pg() {
    // The validation group is titled with this page's caption and gathers the results of A and B.
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.CritSelA.validar(null));
    grp.add_grp(CBData.CritSelB.validar(null));
    return grp;
  }
}
