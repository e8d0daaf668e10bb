/*
 * Builds the competitors page: one bordered block with a two-line heading, add, insert and delete
 * buttons, and a scrolling table of CBData.Concorrentes. The block getter is lazy and advances the
 * y/h layout cursor, which getSize uses for the page height. Button clicks arrive through the
 * mouse adapter classes and call the record's row operations. Printing is landscape and scaled to
 * the block, and clearing and validation act only on CBData.Concorrentes.
 */
package fme;

import java.awt.Component;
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
 * Competition page: the five main competitors (CBData.Concorrentes).
 */
public class Frame_Concorrencia extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Replaced by each print_page call; print delegates to it, so print_page must run first.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Concorrentes = null;
  private JLabel jLabel_Concorrentes = null;
  private JScrollPane jScrollPane_Concorrentes = null;
  private JTable_Tip jTable_Concorrentes = null;
  private JButton jButton_ConcorrentesAdd = null;
  private JButton jButton_ConcorrentesIns = null;
  private JButton jButton_ConcorrentesDel = null;

  String tag = "";
  /**
   * Layout cursor: the single block is placed at y = 40 + 0 + 10 = 50 with h = 290.
   */
  int y = 40;
  int h = 0;

  public Frame_Concorrencia() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // Yields 50 + 290 + 10 = 350 once the block is built.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  /**
   * Hides the title band and lifts the block by 40 pixels.
   */
  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_Concorrentes, 40);
  }

  /**
   * Only the tag is kept; params is ignored.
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
      jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Concorrentes(), null);
    }
    return jContentPane;
  }

  public JPanel getJPanel_Concorrentes() {
    if (jPanel_Concorrentes == null) {
      // The buttons begin 130 pixels left of the block's right edge and sit 40 apart. The delete
      // button therefore ends at fmeApp.width - 80, 20 pixels inside the block of width
      // fmeApp.width - 60.
      int x0 = fmeApp.width - 60 - 130;
      jButton_ConcorrentesAdd = new JButton(fmeComum.novaLinha);
      jButton_ConcorrentesAdd.setBounds(new Rectangle(x0, 10, 30, 22));
      jButton_ConcorrentesAdd.setBorder(BorderFactory.createEtchedBorder());
      jButton_ConcorrentesAdd.setToolTipText("Nova Linha");
      jButton_ConcorrentesAdd.addMouseListener(new Frame_Concorrencia_jButton_ConcorrentesAdd_mouseAdapter(this));

      jButton_ConcorrentesIns = new JButton(fmeComum.inserirLinha);
      jButton_ConcorrentesIns.setBounds(new Rectangle(x0 + 40, 10, 30, 22));
      jButton_ConcorrentesIns.setBorder(BorderFactory.createEtchedBorder());
      jButton_ConcorrentesIns.setToolTipText("Inserir Linha");
      jButton_ConcorrentesIns.addMouseListener(new Frame_Concorrencia_jButton_ConcorrentesIns_mouseAdapter(this));

      jButton_ConcorrentesDel = new JButton(fmeComum.apagarLinha);
      jButton_ConcorrentesDel.setBounds(new Rectangle(x0 + 80, 10, 30, 22));
      jButton_ConcorrentesDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_ConcorrentesDel.setToolTipText("Apagar Linha");
      jButton_ConcorrentesDel.addMouseListener(new Frame_Concorrencia_jButton_ConcorrentesDel_mouseAdapter(this));

      jLabel_Concorrentes = new JLabel();
      // 32 pixels tall for the two HTML lines, ending at 41, just above the table pane at 45.
      jLabel_Concorrentes.setBounds(new Rectangle(15, 9, 700, 32));
      jLabel_Concorrentes.setText("<html><strong>Identifica\u00E7\u00E3o dos 5 principais concorrentes</strong>"
          + "<br>Concorrentes diretos da empresa nos bens e servi\u00E7os objeto do projeto</html>");
      jLabel_Concorrentes.setFont(fmeComum.letra);

      jPanel_Concorrentes = new JPanel();
      jPanel_Concorrentes.setLayout(null);
      jPanel_Concorrentes.setOpaque(false);
      // Height 290 covers the table pane from 45 to 275, plus a 15-pixel bottom margin.
      jPanel_Concorrentes.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 290));
      jPanel_Concorrentes.setBorder(fmeComum.blocoBorder);
      jPanel_Concorrentes.add(jLabel_Concorrentes, null);
      jPanel_Concorrentes.add(jButton_ConcorrentesAdd, null);
      jPanel_Concorrentes.add(jButton_ConcorrentesIns, null);
      jPanel_Concorrentes.add(jButton_ConcorrentesDel, null);
      jPanel_Concorrentes.add(getJScrollPane_Concorrentes(), null);
    }
    return jPanel_Concorrentes;
  }

  public JScrollPane getJScrollPane_Concorrentes() {
    if (jScrollPane_Concorrentes == null) {
      jScrollPane_Concorrentes = new JScrollPane();
      // Bounds are set before the table is created because getJTable_Concorrentes reads this
      // pane's width.
      jScrollPane_Concorrentes.setBounds(new Rectangle(15, 45, fmeApp.width - 90, 230));
      jScrollPane_Concorrentes.setViewportView(getJTable_Concorrentes());
      jScrollPane_Concorrentes.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_Concorrentes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_Concorrentes;
  }

  public JTable getJTable_Concorrentes() {
    if (jTable_Concorrentes == null) {
      // Requires jScrollPane_Concorrentes to exist, so this is first reached from
      // getJScrollPane_Concorrentes. Unlike the activities table, the full pane width is passed.
      jTable_Concorrentes = new JTable_Tip(65, jScrollPane_Concorrentes.getWidth());
      jTable_Concorrentes.setRowHeight(18);
      jTable_Concorrentes.setFont(fmeComum.letra);
      jTable_Concorrentes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Concorrentes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_Concorrentes.setName("Concorrentes");
    }
    return jTable_Concorrentes;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.setOrientation(PageFormat.LANDSCAPE);
    // dx_expand is not set on this page, so the width is the block's width plus whatever value the
    // handler holds after start(), then scaled by 1.05.
    int w1 = jPanel_Concorrentes.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int) (1.05 * w1));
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
   * Empties the competitors record; nothing else on the page is reset.
   */
  public void clear_page() {
    CBData.Concorrentes.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // The validation arguments are null and "", as for the balance table; the results are grouped
    // under the page caption.
    grp.add_grp(CBData.Concorrentes.validar(null, ""));
    return grp;
  }

  void jButton_ConcorrentesAdd_mouseClicked(MouseEvent e) {
    CBData.Concorrentes.on_add_row();
  }

  void jButton_ConcorrentesIns_mouseClicked(MouseEvent e) {
    CBData.Concorrentes.on_ins_row();
  }

  void jButton_ConcorrentesDel_mouseClicked(MouseEvent e) {
    // Deletes with no selection check on this page; add and insert likewise act directly on the
    // record.
    CBData.Concorrentes.on_del_row();
  }
}
