/*
 * Builds the export sales page as two stacked bordered blocks: a justification text area with a
 * counter label, and the import substitution block with a single-selection table, add, insert and
 * delete buttons, and a second text area with its own counter. Blocks are created lazily from
 * getJContentPane and stacked by the y/h cursor, each 10 pixels below the last. The row buttons
 * forward through mouse adapters to CBData.SubstImp, which owns the rows, and clearing and
 * validation act only on CBData.VendasExtTxt and CBData.SubstImp. Printing takes two steps:
 * print_page sets up a CHPrint, then print delegates to it.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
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
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Export sales page: the justification of the sales to external markets (required when the
 * markets page has international sales, CBData.VendasExt) and the import substitution table
 * (CBData.SubstImp) with its justification.
 */
public class Frame_VendasExt extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Set by print_page and read by print, so print only works after print_page has run.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;
  /**
   * Public counter labels; the frame positions and styles them but never sets their text.
   */
  public JLabel jLabel_Count = null;

  private JPanel jPanel_SubstImp = null;
  private JScrollPane jScrollPane_SubstImp = null;
  private JTable_Tip jTable_SubstImp = null;
  private JButton jButton_SubstImpAdd = null;
  private JButton jButton_SubstImpIns = null;
  private JButton jButton_SubstImpDel = null;
  private JScrollPane jScrollPane_TxtImportacoes = null;
  private JTextArea jTextArea_TxtImportacoes = null;
  public JLabel jLabel_Count2 = null;

  CBTabela_SubstImp cbd_subst_imp;

  String tag = "";
  int y = 40;
  /**
   * Layout cursor, the top y and height h of the last block: with the justification block at 50
   * and 250 tall and the substitution block at 310 and 540 tall, getSize reports 310+540+10 = 860.
   */
  int h = 0;

  public Frame_VendasExt() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_Fundam, 40);
    // Both blocks move up by the 40 pixels that the starting y reserved for the title.
    up_component(jPanel_SubstImp, 40);
  }

  public void set_params(String _tag, java.util.HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    // The 1500 height is only a starting size; getSize returns the computed one.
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
      // Call order fixes the stacking, since each block takes its y from the cursor left by the
      // one before.
      jContentPane.add(getJPanel_Fundam(), null);
      jContentPane.add(getJPanel_SubstImp(), null);
    }
    return jContentPane;
  }

  /**
   * Right-aligns a 200 pixel label to sp's right edge, 15 pixels above its top; sp's bounds must
   * already be set, e.g. the justification pane at (15, 60) gives the label x=fmeApp.width-275,
   * y=45.
   */
  private JLabel counter(JScrollPane sp) {
    JLabel l = new JLabel("");
    l.setBounds(new Rectangle(sp.getX() + sp.getWidth() - 200, sp.getY() - 15, 200, 20));
    l.setFont(fmeComum.letra_pequena);
    l.setForeground(Color.GRAY);
    l.setHorizontalAlignment(SwingConstants.RIGHT);
    return l;
  }

  /**
   * Shared text area settings; each call makes a new, unshared area.
   */
  private JTextArea textArea() {
    JTextArea t = new JTextArea();
    t.setFont(fmeComum.letra);
    t.setLineWrap(true);
    t.setWrapStyleWord(true);
    t.setMargin(new Insets(5, 5, 5, 5));
    return t;
  }

  public JPanel getJPanel_Fundam() {
    if (jPanel_Fundam == null) {
      JLabel l = new JLabel("<html><strong>Vendas ao exterior</strong><br>"
          + "Fundamenta\u00E7\u00E3o e caracteriza\u00E7\u00E3o das vendas aos mercados internacionais indicados nos Mercados</html>");
      l.setBounds(new Rectangle(15, 9, fmeApp.width - 90, 32));
      l.setFont(fmeComum.letra);

      jPanel_Fundam = new JPanel();
      jPanel_Fundam.setLayout(null);
      jPanel_Fundam.setOpaque(false);
      // The first block: y=40+0+10=50 and h=250.
      jPanel_Fundam.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 250));
      jPanel_Fundam.setBorder(fmeComum.blocoBorder);
      jPanel_Fundam.add(l, null);
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
      // getJScrollPane_Fundam has already run on the line above, so the scroll pane passed here
      // exists and is positioned.
      jLabel_Count = counter(jScrollPane_Fundam);
      jPanel_Fundam.add(jLabel_Count, null);
    }
    return jPanel_Fundam;
  }

  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      jScrollPane_Fundam.setBounds(new Rectangle(15, 60, fmeApp.width - 90, 175));
      jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
    }
    return jScrollPane_Fundam;
  }

  public JTextArea getJTextArea_Fundam() {
    if (jTextArea_Fundam == null) jTextArea_Fundam = textArea();
    return jTextArea_Fundam;
  }

  public JPanel getJPanel_SubstImp() {
    if (jPanel_SubstImp == null) {
      // x0 places the three buttons at x0, x0+40 and x0+80, so the last ends at fmeApp.width-80,
      // 20 pixels before the panel's right edge.
      int x0 = fmeApp.width - 60 - 130;
      jButton_SubstImpAdd = new JButton(fmeComum.novaLinha);
      jButton_SubstImpAdd.setBounds(new Rectangle(x0, 10, 30, 22));
      jButton_SubstImpAdd.setBorder(BorderFactory.createEtchedBorder());
      jButton_SubstImpAdd.setToolTipText("Nova Linha");
      jButton_SubstImpAdd.addMouseListener(new Frame_VendasExt_jButton_SubstImpAdd_mouseAdapter(this));

      jButton_SubstImpIns = new JButton(fmeComum.inserirLinha);
      jButton_SubstImpIns.setBounds(new Rectangle(x0 + 40, 10, 30, 22));
      jButton_SubstImpIns.setBorder(BorderFactory.createEtchedBorder());
      jButton_SubstImpIns.setToolTipText("Inserir Linha");
      jButton_SubstImpIns.addMouseListener(new Frame_VendasExt_jButton_SubstImpIns_mouseAdapter(this));

      jButton_SubstImpDel = new JButton(fmeComum.apagarLinha);
      jButton_SubstImpDel.setBounds(new Rectangle(x0 + 80, 10, 30, 22));
      jButton_SubstImpDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_SubstImpDel.setToolTipText("Apagar Linha");
      jButton_SubstImpDel.addMouseListener(new Frame_VendasExt_jButton_SubstImpDel_mouseAdapter(this));

      JLabel l = new JLabel("<html><strong>Substitui\u00E7\u00E3o das Importa\u00E7\u00F5es</strong><br>"
          + "Clientes nacionais cujas importa\u00E7\u00F5es s\u00E3o substitu\u00EDdas por compras \u00E0 entidade benefici\u00E1ria</html>");
      // The header is width-300 wide, ending before x0 so it does not run under the buttons.
      l.setBounds(new Rectangle(15, 9, fmeApp.width - 300, 32));
      l.setFont(fmeComum.letra);

      JLabel l2 = new JLabel("Fundamenta\u00E7\u00E3o da Substitui\u00E7\u00E3o das Importa\u00E7\u00F5es");
      l2.setBounds(new Rectangle(15, 320, 600, 18));
      l2.setFont(fmeComum.letra_bold);

      jPanel_SubstImp = new JPanel();
      jPanel_SubstImp.setLayout(null);
      jPanel_SubstImp.setOpaque(false);
      // Second block: y=50+250+10=310 and h=540.
      jPanel_SubstImp.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 540));
      jPanel_SubstImp.setBorder(fmeComum.blocoBorder);
      jPanel_SubstImp.add(l, null);
      jPanel_SubstImp.add(jButton_SubstImpAdd, null);
      jPanel_SubstImp.add(jButton_SubstImpIns, null);
      jPanel_SubstImp.add(jButton_SubstImpDel, null);
      jPanel_SubstImp.add(getJScrollPane_SubstImp(), null);
      jPanel_SubstImp.add(l2, null);
      jPanel_SubstImp.add(getJScrollPane_TxtImportacoes(), null);
      // The counter is made after getJScrollPane_TxtImportacoes so that its bounds can be read.
      jLabel_Count2 = counter(jScrollPane_TxtImportacoes);
      jPanel_SubstImp.add(jLabel_Count2, null);
    }
    return jPanel_SubstImp;
  }

  public JScrollPane getJScrollPane_SubstImp() {
    if (jScrollPane_SubstImp == null) {
      jScrollPane_SubstImp = new JScrollPane();
      jScrollPane_SubstImp.setBounds(new Rectangle(15, 45, fmeApp.width - 90, 266));
      // The table is created only after setBounds, because its constructor reads this scroll
      // pane's width; calling getJTable_SubstImp first would dereference a null scroll pane.
      jScrollPane_SubstImp.setViewportView(getJTable_SubstImp());
      jScrollPane_SubstImp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_SubstImp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_SubstImp;
  }

  public JTable getJTable_SubstImp() {
    if (jTable_SubstImp == null) {
      jTable_SubstImp = new JTable_Tip(65, jScrollPane_SubstImp.getWidth());
      jTable_SubstImp.setRowHeight(18);
      jTable_SubstImp.setFont(fmeComum.letra);
      jTable_SubstImp.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_SubstImp.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_SubstImp.setName("SubstImp");
    }
    return jTable_SubstImp;
  }

  public JScrollPane getJScrollPane_TxtImportacoes() {
    if (jScrollPane_TxtImportacoes == null) {
      jScrollPane_TxtImportacoes = new JScrollPane();
      // Starts at 350, below the label at 320, and ends at 525, leaving 15 pixels in the 540
      // block.
      jScrollPane_TxtImportacoes.setBounds(new Rectangle(15, 350, fmeApp.width - 90, 175));
      jScrollPane_TxtImportacoes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_TxtImportacoes.setViewportView(getJTextArea_TxtImportacoes());
    }
    return jScrollPane_TxtImportacoes;
  }

  public JTextArea getJTextArea_TxtImportacoes() {
    if (jTextArea_TxtImportacoes == null) jTextArea_TxtImportacoes = textArea();
    return jTextArea_TxtImportacoes;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.setOrientation(PageFormat.LANDSCAPE);
    // The print width is the substitution panel plus the handler's dx_expand; both blocks share
    // the width fmeApp.width-60, and the 1.05 factor adds 5% slack.
    int w1 = jPanel_SubstImp.getWidth() + print_handler.dx_expand;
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

  public void clear_page() {
    CBData.VendasExtTxt.Clear();
    // after_open runs right after Clear on the same object.
    CBData.VendasExtTxt.after_open();
    CBData.SubstImp.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // The subgroups are added in this order, so it sets the order in which their results are
    // grouped.
    grp.add_grp(CBData.VendasExtTxt.validar_1(null));
    grp.add_grp(CBData.SubstImp.validar(null, ""));
    grp.add_grp(CBData.VendasExtTxt.validar_2(null));
    return grp;
  }

  void jButton_SubstImpAdd_mouseClicked(MouseEvent e) {
    // The frame passes no row index; CBData.SubstImp decides where rows are added, inserted or
    // deleted.
    CBData.SubstImp.on_add_row();
  }

  void jButton_SubstImpIns_mouseClicked(MouseEvent e) {
    CBData.SubstImp.on_ins_row();
  }

  void jButton_SubstImpDel_mouseClicked(MouseEvent e) {
    CBData.SubstImp.on_del_row();
  }
}
