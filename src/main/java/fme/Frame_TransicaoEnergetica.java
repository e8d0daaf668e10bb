/*
 * Builds the Energy Transition page as a fixed-layout internal frame: one bordered block holding a
 * single-selection table, copy and delete row buttons, a description label and a wrapped text area
 * with a counter label above it. Widgets are made lazily by their getters, and getJContentPane
 * starts the chain, so the table is only built once its scroll pane exists. Button clicks, row
 * changes and key releases go straight to CBData.TransicaoEnergetica or
 * CBData.TransicaoEnergeticaTxt, which hold the data; the frame keeps only widgets, its tag and
 * the y/h layout cursor. Printing takes two steps: print_page sets up a CHPrint, which then calls
 * back print.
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
 * Page of the Energy Transition scopes (CBData.TransicaoEnergetica) with the fundamentation text of the selected row
 * (CBData.TransicaoEnergeticaTxt).
 */
public class Frame_TransicaoEnergetica extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Set by print_page and read by print, so print only works after print_page has run.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_TransicaoEnergetica = null;
  private JScrollPane jScrollPane_TransicaoEnergetica = null;
  private JTable_Tip jTable_TransicaoEnergetica = null;
  private JLabel jLabel_Descricao = null;
  private JScrollPane jScrollPane_Txt = null;
  private JTextArea jTextArea_Txt = null;
  /**
   * Public, and never given text here: the frame only positions and styles it, leaving its text to
   * whoever holds the reference.
   */
  public JLabel jLabel_Txt_Count = null;

  String tag = "";
  /**
   * Layout cursor: y is the top of the latest block and h its height, so y+h+10 is the page
   * bottom; building the block turns 40+0+10 into y=50 and sets h=475.
   */
  int y=40;
  int h=0;

  public Frame_TransicaoEnergetica() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // Reports the laid-out height rather than the 1000 set in initialize: 50+475+10 = 535 once the
    // block is built.
    return new Dimension(fmeApp.width-35, y+h+10);
  }

  /**
   * Moves a component up by dy while keeping its x, width and height.
   */
  void up_component(Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    // The 40 pixels match the starting y that left room for the now hidden title row.
    up_component(jPanel_TransicaoEnergetica, 40);
  }

  /**
   * Only the tag is kept; it is later used to look up the page caption for printing and
   * validation, and params is ignored.
   */
  public void set_params(String _tag, java.util.HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    // The 1000 height is only a starting size; getSize returns the computed one.
    this.setSize(fmeApp.width-35, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    // With a null layout every child stays where its setBounds call puts it.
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
      // Fetching the panel here is what triggers the lazy creation of the table, both scroll panes
      // and the text area.
      jContentPane.add(getJPanel_TransicaoEnergetica(), null);
    }
    return jContentPane;
  }

  public JPanel getJPanel_TransicaoEnergetica() {
    if (jPanel_TransicaoEnergetica == null) {
      JLabel jLabel_TransicaoEnergetica = new JLabel("\u00C2mbitos da Transi\u00E7\u00E3o Energ\u00E9tica");
      jLabel_TransicaoEnergetica.setBounds(new Rectangle(11, 9, 600, 16));
      jLabel_TransicaoEnergetica.setFont(fmeComum.letra_bold);

      JButton jButton_TransicaoEnergeticaCopy = new JButton(fmeComum.inserirLinha);
      // The buttons sit right-aligned in a panel fmeApp.width-60 wide: copy at width-150 and
      // delete at width-110, so delete ends 20 pixels before the panel's right edge.
      jButton_TransicaoEnergeticaCopy.setBounds(new Rectangle(fmeApp.width-60-90, 10, 30, 22));
      jButton_TransicaoEnergeticaCopy.setBorder(BorderFactory.createEtchedBorder());
      jButton_TransicaoEnergeticaCopy.setToolTipText("Duplicar Linha");
      jButton_TransicaoEnergeticaCopy.addMouseListener(new Frame_TransicaoEnergetica_jButton_TransicaoEnergeticaCopy_mouseAdapter(this));

      JButton jButton_TransicaoEnergeticaDel = new JButton(fmeComum.apagarLinha);
      jButton_TransicaoEnergeticaDel.setBounds(new Rectangle(fmeApp.width-60-50, 10, 30, 22));
      jButton_TransicaoEnergeticaDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_TransicaoEnergeticaDel.setToolTipText("Apagar Linha");
      jButton_TransicaoEnergeticaDel.addMouseListener(new Frame_TransicaoEnergetica_jButton_TransicaoEnergeticaDel_mouseAdapter(this));

      JLabel jLabel_Fundamenta = new JLabel("Fundamenta\u00E7\u00E3o");
      jLabel_Fundamenta.setBounds(new Rectangle(14, 280, 200, 18));
      jLabel_Fundamenta.setFont(fmeComum.letra_bold);

      jLabel_Descricao = new JLabel("");
      jLabel_Descricao.setBounds(new Rectangle(14, 300, fmeApp.width-300, 18));
      jLabel_Descricao.setFont(fmeComum.letra);

      // The text scroll pane is fetched before the counter label because the label's bounds are
      // taken from it: right-aligned to its right edge and 15 pixels above its top, e.g. with
      // fmeApp.width 1000 the label lands at x=14+910-200=724, y=310.
      JScrollPane txt = getJScrollPane_Txt();
      jLabel_Txt_Count = new JLabel("");
      jLabel_Txt_Count.setBounds(new Rectangle(txt.getX()+txt.getWidth()-200, txt.getY()-15, 200, 15));
      jLabel_Txt_Count.setFont(fmeComum.letra_pequena);
      jLabel_Txt_Count.setForeground(Color.GRAY);
      jLabel_Txt_Count.setHorizontalAlignment(SwingConstants.RIGHT);

      jPanel_TransicaoEnergetica = new JPanel();
      jPanel_TransicaoEnergetica.setLayout(null);
      jPanel_TransicaoEnergetica.setOpaque(false);
      // The cursor is updated inside the call: y becomes y+h+10 before h is set to 475 for
      // getSize.
      jPanel_TransicaoEnergetica.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=475));
      jPanel_TransicaoEnergetica.setBorder(fmeComum.blocoBorder);
      jPanel_TransicaoEnergetica.add(jLabel_TransicaoEnergetica, null);
      jPanel_TransicaoEnergetica.add(jButton_TransicaoEnergeticaCopy, null);
      jPanel_TransicaoEnergetica.add(jButton_TransicaoEnergeticaDel, null);
      jPanel_TransicaoEnergetica.add(getJScrollPane_TransicaoEnergetica(), null);
      jPanel_TransicaoEnergetica.add(jLabel_Fundamenta, null);
      jPanel_TransicaoEnergetica.add(jLabel_Descricao, null);
      jPanel_TransicaoEnergetica.add(jLabel_Txt_Count, null);
      jPanel_TransicaoEnergetica.add(txt, null);
    }
    return jPanel_TransicaoEnergetica;
  }

  public JScrollPane getJScrollPane_TransicaoEnergetica() {
    if (jScrollPane_TransicaoEnergetica == null) {
      jScrollPane_TransicaoEnergetica = new JScrollPane();
      jScrollPane_TransicaoEnergetica.setBounds(new Rectangle(14, 40, fmeApp.width-90, 230));
      // The table is created only here, after setBounds, because its constructor reads this scroll
      // pane's width; calling getJTable_TransicaoEnergetica first would dereference a null scroll
      // pane.
      jScrollPane_TransicaoEnergetica.setViewportView(getJTable_TransicaoEnergetica());
      // Both bars are always shown, since auto-resize is off and the columns can be wider than the
      // viewport.
      jScrollPane_TransicaoEnergetica.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_TransicaoEnergetica.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_TransicaoEnergetica;
  }

  public JTable getJTable_TransicaoEnergetica() {
    if (jTable_TransicaoEnergetica == null) {
      jTable_TransicaoEnergetica = new JTable_Tip(40, jScrollPane_TransicaoEnergetica.getWidth()) {
        private static final long serialVersionUID = 1L;

        // Tells the data handler which row is now selected
        @Override
        public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
          // super runs first so that getSelectedRow below already returns the new row; the model
          // must be a CHTabela or the cast throws.
          super.changeSelection(rowIndex, columnIndex, toggle, extend);
          CHTabela handler = (CHTabela)getModel();
          handler.d.on_row(handler.j.getSelectedRow());
        }
      };
      jTable_TransicaoEnergetica.setRowHeight(18);
      jTable_TransicaoEnergetica.setFont(fmeComum.letra);
      jTable_TransicaoEnergetica.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // With single selection getSelectedRow in changeSelection names at most one row.
      jTable_TransicaoEnergetica.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_TransicaoEnergetica.setName("TransicaoEnergetica");
    }
    return jTable_TransicaoEnergetica;
  }

  public JScrollPane getJScrollPane_Txt() {
    if (jScrollPane_Txt == null) {
      jScrollPane_Txt = new JScrollPane();
      jScrollPane_Txt.setBounds(new Rectangle(14, 325, fmeApp.width-90, 135));
      jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Txt.setViewportView(getjTextArea_Txt());
    }
    return jScrollPane_Txt;
  }

  public JTextArea getjTextArea_Txt() {
    if (jTextArea_Txt == null) {
      jTextArea_Txt = new JTextArea();
      jTextArea_Txt.setFont(fmeComum.letra);
      jTextArea_Txt.setLineWrap(true);
      jTextArea_Txt.setWrapStyleWord(true);
      jTextArea_Txt.setMargin(new Insets(5,5,5,5));
      jTextArea_Txt.addKeyListener(new java.awt.event.KeyAdapter() {
        // Runs on every key release, including keys that change nothing such as arrows, after the
        // keystroke's edit has reached the area.
        public void keyReleased(java.awt.event.KeyEvent evt) {CBData.TransicaoEnergeticaTxt.on_update2();}
      });
    }
    return jTextArea_Txt;
  }

  public void setDescricao(String s) {
    // The html wrapper lets the label wrap long text and lets s carry markup, since s is inserted
    // unescaped.
    jLabel_Descricao.setText("<html>"+s+"</html>");
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.setOrientation(PageFormat.LANDSCAPE);
    // Fits the block to the page with 5% slack, e.g. a 940 pixel panel scales to 987.
    print_handler.scaleToWidth((int)(1.05*jPanel_TransicaoEnergetica.getWidth()));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Delegates to the handler created by print_page, which must have run first.
    return(print_handler.print(g, pf, pageIndex));
  }

  public void clear_page() {
    CBData.TransicaoEnergetica.Clear();
    // Passes -1 once the table is emptied, when no row index is left.
    CBData.TransicaoEnergetica.altera_detalhe(-1);
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // The group is captioned with the page caption and holds a single subgroup from the table's
    // validation.
    grp.add_grp(CBData.TransicaoEnergetica.validar(null));
    return(grp);
  }

  void jButton_TransicaoEnergeticaCopy_mouseClicked(MouseEvent e) {
    // The frame passes no row index; CBData.TransicaoEnergetica picks the row to copy or delete.
    CBData.TransicaoEnergetica.on_copy_row();
  }

  void jButton_TransicaoEnergeticaDel_mouseClicked(MouseEvent e) {
    CBData.TransicaoEnergetica.on_del_row();
  }
}
