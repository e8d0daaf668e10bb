/*
 * Builds the project-data page as three bordered blocks with null layouts, each holding a scroll
 * pane around a JTable_Tip, stacked by new_block through the shared y/h cursor. The last block is
 * resized at run time by repaint_panels, which also updates h, so getSize follows the table's row
 * count. The establishments block adds three row buttons whose adapters call the handlers at the
 * end of the class, and these forward to CBData.PromLocal. Print, clear and validate act on
 * CHPrint and CBData, using the caption of the tag stored by set_params.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Page of the project's data: its CAEs (CBData.ProjCae), its establishments (CBData.PromLocal)
 * and the tipologias of the operation (CBData.Tipologia, whose rows set the last block's height).
 */
public class Frame_Proj_1 extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Replaced by each print_page call and used by print, which needs a print_page first.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_CAE = null;
  private JLabel jLabel_CAE = null;
  private JScrollPane jScrollPane_CAE = null;
  private JTable_Tip jTable_CAE = null;

  private JPanel jPanel_PromLocal = null;
  private JLabel jLabel_PromLocal = null;
  private JScrollPane jScrollPane_PromLocal = null;
  private JTable_Tip jTable_PromLocal = null;
  private JButton jButton_PromLocalAdd = null;
  private JButton jButton_PromLocalIns = null;
  private JButton jButton_PromLocalDel = null;

  private JPanel jPanel_Tipologia = null;
  private JLabel jLabel_Tipologia = null;
  private JScrollPane jScrollPane_Tipologia = null;
  private JTable_Tip jTable_Tipologia = null;

  String tag = "";
  /**
   * Layout cursor shared by new_block and repaint_panels. The blocks start at y 50, 225 and 418
   * with heights 165, 183 and 165, and getSize reads y + h.
   */
  int y = 40;
  int h = 0;

  public Frame_Proj_1() {
    super();
    initialize();
  }

  /**
   * Initially 418 + 165 + 10 = 593; after repaint_panels changes h, the reported height moves with
   * it.
   */
  @Override
  public Dimension getSize() {
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(java.awt.Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  /**
   * Lifts the three blocks by 40 px into the space the hidden title labels leave.
   */
  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_CAE, 40);
    up_component(jPanel_PromLocal, 40);
    up_component(jPanel_Tipologia, 40);
  }

  /**
   * Keeps only the tag; params is not read.
   */
  public void set_params(String _tag, java.util.HashMap params) {
    tag = _tag;
  }

  /**
   * The 1500 px height is provisional; getSize reports the laid-out height.
   */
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
      jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Order matters: each block is placed below the previous one; Tipologia is last because
      // repaint_panels resizes it to its rows.
      jContentPane.add(getJPanel_CAE(), null);
      jContentPane.add(getJPanel_PromLocal(), null);
      jContentPane.add(getJPanel_Tipologia(), null);
    }
    return jContentPane;
  }

  /**
   * Sizes the table from the pane's width, so the pane must be built first. The getJTable_*
   * getters pass the pane field, which is still null if they are called before their scroll-pane
   * getter.
   */
  private JTable_Tip new_table(JScrollPane pane, String name) {
    JTable_Tip t = new JTable_Tip(40, pane.getWidth());
    t.setRowHeight(18);
    t.setFont(fmeComum.letra);
    t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    t.setName(name);
    return t;
  }

  /**
   * Scroll pane with explicit bounds, because the blocks use null layouts, and with no horizontal
   * scroll bar. Callers may override the vertical policy, as the establishments pane does.
   */
  private JScrollPane new_pane(Rectangle r) {
    JScrollPane p = new JScrollPane();
    p.setBounds(r);
    p.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    p.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    return p;
  }

  /**
   * Places a block below the previous one: inside the Rectangle call, y grows by the previous h
   * plus a 10 px gap before h takes the new height. The label becomes the block's bold caption at
   * (11, 9).
   */
  private JPanel new_block(JLabel label, int height) {
    label.setBounds(new Rectangle(11, 9, 700, 18));
    label.setFont(fmeComum.letra_bold);
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setOpaque(false);
    p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = height));
    p.setBorder(fmeComum.blocoBorder);
    p.add(label, null);
    return p;
  }

  /**
   * Row buttons sit in the caption's row (y 8) and are 30 × 22; the listener is the adapter that
   * forwards clicks to this frame.
   */
  private JButton new_button(javax.swing.ImageIcon icon, String tip, int x, java.awt.event.MouseListener l) {
    JButton b = new JButton(icon);
    b.setBounds(new Rectangle(x, 8, 30, 22));
    b.setBorder(BorderFactory.createEtchedBorder());
    b.setToolTipText(tip);
    b.addMouseListener(l);
    return b;
  }

  public JPanel getJPanel_CAE() {
    if (jPanel_CAE == null) {
      jLabel_CAE = new JLabel("Atividade(s) Económica(s) do Projeto (CAE por ordem decrescente de %)");
      jPanel_CAE = new_block(jLabel_CAE, 165);
      jPanel_CAE.add(getJScrollPane_CAE(), null);
    }
    return jPanel_CAE;
  }

  public JScrollPane getJScrollPane_CAE() {
    if (jScrollPane_CAE == null) {
      // Height 4 * 18 + 43 = 115, and the block's 165 = 36 + 115 + 14, the same margins
      // repaint_panels applies.
      jScrollPane_CAE = new_pane(new Rectangle(14, 36, fmeApp.width - 90, 4 * 18 + 43));
      jScrollPane_CAE.setViewportView(getJTable_CAE());
    }
    return jScrollPane_CAE;
  }

  public JTable getJTable_CAE() {
    if (jTable_CAE == null) jTable_CAE = new_table(jScrollPane_CAE, "ProjCae");
    return jTable_CAE;
  }

  public JPanel getJPanel_PromLocal() {
    if (jPanel_PromLocal == null) {
      jLabel_PromLocal = new JLabel("Localização do projeto (estabelecimentos)");
      jPanel_PromLocal = new_block(jLabel_PromLocal, 183);
      // Buttons at width - 195, width - 155 and width - 115; the last ends at width - 85, inside
      // the block's width - 60.
      int x = fmeApp.width - 60 - 135;
      jButton_PromLocalAdd = new_button(fmeComum.novaLinha, "Nova Linha", x, new Frame_Proj_1_jButton_PromLocalAdd_mouseAdapter(this));
      jButton_PromLocalIns = new_button(fmeComum.inserirLinha, "Inserir Linha", x + 40, new Frame_Proj_1_jButton_PromLocalIns_mouseAdapter(this));
      jButton_PromLocalDel = new_button(fmeComum.apagarLinha, "Apagar Linha", x + 80, new Frame_Proj_1_jButton_PromLocalDel_mouseAdapter(this));
      jPanel_PromLocal.add(jButton_PromLocalAdd, null);
      jPanel_PromLocal.add(jButton_PromLocalIns, null);
      jPanel_PromLocal.add(jButton_PromLocalDel, null);
      jPanel_PromLocal.add(getJScrollPane_PromLocal(), null);
    }
    return jPanel_PromLocal;
  }

  public JScrollPane getJScrollPane_PromLocal() {
    if (jScrollPane_PromLocal == null) {
      // 5 * 18 + 43 = 133 px, so the block's 183 = 36 + 133 + 14.
      jScrollPane_PromLocal = new_pane(new Rectangle(14, 36, fmeApp.width - 90, 5 * 18 + 43));
      // Overrides new_pane's as-needed vertical policy, so the scroll bar is always shown and the
      // viewport width stays the same whatever the row count.
      jScrollPane_PromLocal.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_PromLocal.setViewportView(getJTable_PromLocal());
    }
    return jScrollPane_PromLocal;
  }

  public JTable getJTable_PromLocal() {
    if (jTable_PromLocal == null) jTable_PromLocal = new_table(jScrollPane_PromLocal, "PromLocal");
    return jTable_PromLocal;
  }

  public JPanel getJPanel_Tipologia() {
    if (jPanel_Tipologia == null) {
      jLabel_Tipologia = new JLabel("Tipologia da Operação (selecione a(s) aplicável(eis))");
      jPanel_Tipologia = new_block(jLabel_Tipologia, 165);
      jPanel_Tipologia.add(getJScrollPane_Tipologia(), null);
    }
    return jPanel_Tipologia;
  }

  public JScrollPane getJScrollPane_Tipologia() {
    if (jScrollPane_Tipologia == null) {
      // Starts at the same 115 px as the CAE pane until repaint_panels fits it to the rows.
      jScrollPane_Tipologia = new_pane(new Rectangle(14, 36, fmeApp.width - 90, 4 * 18 + 43));
      jScrollPane_Tipologia.setViewportView(getJTable_Tipologia());
    }
    return jScrollPane_Tipologia;
  }

  public JTable getJTable_Tipologia() {
    if (jTable_Tipologia == null) jTable_Tipologia = new_table(jScrollPane_Tipologia, "Tipologia");
    return jTable_Tipologia;
  }

  /**
   * Fits the tipologia block to its n rows, whose heights add up to rows_h + n: the pane gets the
   * rows plus the 40 px header, the block the pane plus its margins, and the page follows it.
   */
  void repaint_panels(int n, int rows_h) {
    Rectangle r = jScrollPane_Tipologia.getBounds();
    // Example: n = 3 rows of 18 px with rows_h = 54 gives 54 + 3 + 43 = 100 px.
    r.height = rows_h + n + 43;
    jScrollPane_Tipologia.setBounds(r);
    Rectangle p = jPanel_Tipologia.getBounds();
    // The block keeps its y and grows to 36 + 100 + 14 = 150; assigning h too makes getSize report
    // 418 + 150 + 10 = 578.
    p.height = h = r.y + r.height + 14;
    jPanel_Tipologia.setBounds(p);
  }

  /**
   * Zeroes dx_expand so the scale rests on the CAE block's width alone: a 900 px block gives
   * scaleToWidth(945).
   */
  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.dx_expand = 0;
    print_handler.scaleToWidth((int) (1.05 * jPanel_CAE.getWidth()));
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

  /**
   * Each table is emptied before its follow-up call (upd_caes, after_open), so those calls run on
   * the empty data.
   */
  public void clear_page() {
    CBData.ProjCae.Clear();
    // The main CAE and the tourism share follow the (now empty) CAE table
    CBData.cae = "";
    CBData.ProjCae.upd_caes();
    CBData.PromLocal.Clear();
    CBData.PromLocal.after_open();
    CBData.Tipologia.Clear();
  }

  /**
   * Groups the three tables' validation results, in block order, under the page caption.
   */
  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.ProjCae.validar(null));
    grp.add_grp(CBData.PromLocal.validar(null));
    grp.add_grp(CBData.Tipologia.validar(null));
    return (grp);
  }

  /**
   * The row buttons act on CBData.PromLocal, not on the JTable directly.
   */
  void jButton_PromLocalAdd_mouseClicked(MouseEvent e) {
    CBData.PromLocal.on_add_row();
  }

  void jButton_PromLocalIns_mouseClicked(MouseEvent e) {
    CBData.PromLocal.on_ins_row();
  }

  void jButton_PromLocalDel_mouseClicked(MouseEvent e) {
    CBData.PromLocal.on_del_row();
  }
}
