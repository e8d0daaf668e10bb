/*
 * Builds the innovation-activities page as two absolutely positioned bordered blocks: a table of
 * activities with add, insert and delete buttons above a justification text area, and a separate
 * text area for the project's innovation text. Each block getter is lazy and advances the shared
 * layout cursor y/h, so the order of calls in getJContentPane fixes the vertical positions, and
 * getSize reports the resulting height. A change of table selection is passed to the data handler
 * through the table's model, and each key release in the justification area calls
 * CBData.AtividadesTxt.on_update2. Button clicks reach on_add_row, on_ins_row and on_del_row
 * through the mouse adapter classes, while printing, clearing and validation act on
 * CBData.Atividades, CBData.AtividadesTxt and CBData.TxtInovacao.
 */
package fme;

import java.awt.Color;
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
 * Page "Atividades de Inovação": the activities (CBData.Atividades) with the justification of the
 * selected row (CBData.AtividadesTxt), and the project's innovation text (CBData.TxtInovacao).
 */
public class Frame_Atividades extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created afresh by print_page; print delegates to it, so print must not be called before
   * print_page has run.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Atividades = null;
  private JScrollPane jScrollPane_Atividades = null;
  private JTable_Tip jTable_Atividades = null;
  private JButton jButton_AtividadesAdd = null;
  private JButton jButton_AtividadesIns = null;
  private JButton jButton_AtividadesDel = null;
  private JLabel jLabel_Descricao = null;
  private JTextArea jTextArea_Txt = null;
  public JLabel jLabel_Txt_Count = null;

  private JPanel jPanel_TxtInov = null;
  private JTextArea jTextArea_TxtInov = null;
  public JLabel jLabel_TxtInov_Count = null;

  /**
   * Page tag given by set_params; used to look up the caption for the print header, the footer and
   * the validation group.
   */
  String tag = "";
  /**
   * Layout cursor: y is the top of the last block placed and h is its height. Each block getter
   * does y += h + 10 and then sets h, so starting from 40 the activities block sits at y 50 and
   * the innovation block at 50 + 455 + 10 = 515.
   */
  int y = 40;
  int h = 0;

  public Frame_Atividades() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // Height follows the blocks actually placed rather than the 1500 given to setSize: 515 + 255 +
    // 10 = 780 once both blocks exist.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  /**
   * Moves a component up by dy pixels, keeping its x, width and height; a negative dy moves it
   * down.
   */
  void up_component(java.awt.Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  /**
   * Hides the title band and lifts both blocks by 40 pixels, the same offset the layout cursor y
   * starts from.
   */
  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_Atividades, 40);
    up_component(jPanel_TxtInov, 40);
  }

  /**
   * Only the tag is kept; params is ignored.
   */
  public void set_params(String _tag, java.util.HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    // The width matches getSize; the 1500 height is only a starting size, because getSize reports
    // the height the blocks actually use.
    this.setSize(fmeApp.width - 30, 1500);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
    this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  /**
   * Built lazily once. Adding the activities block before the innovation block is what places it
   * above, because each getter advances y.
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("ATIVIDADES DE INOVAÇÃO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Atividades(), null);
      jContentPane.add(getJPanel_TxtInov(), null);
    }
    return jContentPane;
  }

  /**
   * Makes a 30x22 toolbar button at y 8 of its block. Clicks arrive through a MouseListener, not
   * an ActionListener, so they fire on a mouse click only.
   */
  private JButton new_button(javax.swing.ImageIcon icon, String tip, int x, java.awt.event.MouseListener l) {
    JButton b = new JButton(icon);
    b.setBounds(new Rectangle(x, 8, 30, 22));
    b.setBorder(BorderFactory.createEtchedBorder());
    b.setToolTipText(tip);
    b.addMouseListener(l);
    return b;
  }

  /**
   * Places a right-aligned character counter just above a scroll pane, with its right edge flush
   * with the pane's. For the justification pane (x 15, y 240, width fmeApp.width - 90) it lands at
   * x fmeApp.width - 275, y 225, 200 wide. The pane's bounds must be set before this is called.
   */
  private JLabel new_count(JScrollPane pane) {
    JLabel c = new JLabel("");
    c.setBounds(new Rectangle(pane.getX() + pane.getWidth() - 200, pane.getY() - 15, 200, 20));
    c.setFont(fmeComum.letra_pequena);
    c.setForeground(Color.GRAY);
    c.setHorizontalAlignment(SwingConstants.RIGHT);
    return c;
  }

  private JTextArea new_area() {
    JTextArea a = new JTextArea();
    a.setFont(fmeComum.letra);
    a.setLineWrap(true);
    a.setWrapStyleWord(true);
    a.setMargin(new Insets(5, 5, 5, 5));
    return a;
  }

  public JPanel getJPanel_Atividades() {
    if (jPanel_Atividades == null) {
      JLabel jLabel_Atividades = new JLabel("Descrição das Atividades de Inovação");
      jLabel_Atividades.setBounds(new Rectangle(11, 9, 600, 18));
      jLabel_Atividades.setFont(fmeComum.letra_bold);

      // The buttons start 135 pixels left of the block's right edge and sit 40 apart. The delete
      // button therefore ends at fmeApp.width - 85, 25 pixels inside the block of width
      // fmeApp.width - 60.
      int x = fmeApp.width - 60 - 135;
      jButton_AtividadesAdd = new_button(fmeComum.novaLinha, "Nova Linha", x, new Frame_Atividades_jButton_AtividadesAdd_mouseAdapter(this));
      jButton_AtividadesIns = new_button(fmeComum.inserirLinha, "Inserir Linha", x + 40, new Frame_Atividades_jButton_AtividadesIns_mouseAdapter(this));
      jButton_AtividadesDel = new_button(fmeComum.apagarLinha, "Apagar Linha", x + 80, new Frame_Atividades_jButton_AtividadesDel_mouseAdapter(this));

      jLabel_Descricao = new JLabel("");
      jLabel_Descricao.setBounds(new Rectangle(15, 215, 600, 18));
      jLabel_Descricao.setFont(fmeComum.letra_bold);

      JScrollPane jScrollPane_Txt = new JScrollPane();
      jScrollPane_Txt.setBounds(new Rectangle(15, 240, fmeApp.width - 90, 200));
      jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Txt.setViewportView(getjTextArea_Txt());
      // The counter is made only after the pane's bounds are set, because new_count reads them.
      jLabel_Txt_Count = new_count(jScrollPane_Txt);

      jPanel_Atividades = new JPanel();
      jPanel_Atividades.setLayout(null);
      jPanel_Atividades.setOpaque(false);
      // Advances the cursor and records this block's height of 455. That covers the table pane (38
      // to 199) and the text pane (240 to 440), plus a 15-pixel bottom margin.
      jPanel_Atividades.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 455));
      jPanel_Atividades.setBorder(fmeComum.blocoBorder);
      jPanel_Atividades.add(jLabel_Atividades, null);
      jPanel_Atividades.add(jButton_AtividadesAdd, null);
      jPanel_Atividades.add(jButton_AtividadesIns, null);
      jPanel_Atividades.add(jButton_AtividadesDel, null);
      jPanel_Atividades.add(getJScrollPane_Atividades(), null);
      jPanel_Atividades.add(jLabel_Descricao, null);
      jPanel_Atividades.add(jLabel_Txt_Count, null);
      jPanel_Atividades.add(jScrollPane_Txt, null);
    }
    return jPanel_Atividades;
  }

  public JScrollPane getJScrollPane_Atividades() {
    if (jScrollPane_Atividades == null) {
      jScrollPane_Atividades = new JScrollPane();
      // Room for six 18-pixel rows plus 53 pixels. The bounds are set before the table is created
      // because getJTable_Atividades reads this pane's width.
      jScrollPane_Atividades.setBounds(new Rectangle(15, 38, fmeApp.width - 90, 6 * 18 + 53));
      jScrollPane_Atividades.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Atividades.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane_Atividades.setViewportView(getJTable_Atividades());
    }
    return jScrollPane_Atividades;
  }

  public JTable getJTable_Atividades() {
    if (jTable_Atividades == null) {
      // Needs jScrollPane_Atividades to exist with its bounds set, so this is first reached from
      // getJScrollPane_Atividades; called earlier, it would hit a null pane. The width passed is
      // the pane's width less 20.
      jTable_Atividades = new JTable_Tip(50, jScrollPane_Atividades.getWidth() - 20) {
        private static final long serialVersionUID = 1L;

        // Tells the data handler which row is now selected, so the justification follows it
        @Override
        public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
          // Super runs first so the selection is updated before on_row is called. The model must
          // be a CHTabela, or the cast throws ClassCastException.
          super.changeSelection(rowIndex, columnIndex, toggle, extend);
          CHTabela handler = (CHTabela) getModel();
          handler.d.on_row(handler.j.getSelectedRow());
        }
      };
      jTable_Atividades.setRowHeight(18);
      jTable_Atividades.setFont(fmeComum.letra);
      jTable_Atividades.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Atividades.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_Atividades.setName("Atividades");
    }
    return jTable_Atividades;
  }

  public JTextArea getjTextArea_Txt() {
    if (jTextArea_Txt == null) {
      jTextArea_Txt = new_area();
      // The record's on_update stores the text in the row; the counter is updated on each key
      jTextArea_Txt.addKeyListener(new java.awt.event.KeyListener() {
        public void keyTyped(java.awt.event.KeyEvent evt) {}
        // Fires on every key release, including arrow and modifier keys, not only on keys that
        // change the text.
        public void keyReleased(java.awt.event.KeyEvent evt) { CBData.AtividadesTxt.on_update2(); }
        public void keyPressed(java.awt.event.KeyEvent evt) {}
      });
    }
    return jTextArea_Txt;
  }

  /** Shows which activity the justification belongs to ("" when no row is selected). */
  public void setDescricao(String s) {
    // For example, "3" gives "Justificação da atividade 3"; a null s throws NullPointerException.
    jLabel_Descricao.setText(s.length() == 0 ? "Justificação (selecione uma atividade)" : "Justificação da atividade " + s);
  }

  public JPanel getJPanel_TxtInov() {
    if (jPanel_TxtInov == null) {
      JLabel jLabel_TxtInov = new JLabel("Inovação do projeto");
      jLabel_TxtInov.setBounds(new Rectangle(11, 9, 600, 18));
      jLabel_TxtInov.setFont(fmeComum.letra_bold);

      JScrollPane jScrollPane_TxtInov = new JScrollPane();
      jScrollPane_TxtInov.setBounds(new Rectangle(15, 40, fmeApp.width - 90, 200));
      jScrollPane_TxtInov.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_TxtInov.setViewportView(getjTextArea_TxtInov());
      jLabel_TxtInov_Count = new_count(jScrollPane_TxtInov);

      jPanel_TxtInov = new JPanel();
      jPanel_TxtInov.setLayout(null);
      jPanel_TxtInov.setOpaque(false);
      jPanel_TxtInov.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 255));
      jPanel_TxtInov.setBorder(fmeComum.blocoBorder);
      jPanel_TxtInov.add(jLabel_TxtInov, null);
      jPanel_TxtInov.add(jLabel_TxtInov_Count, null);
      jPanel_TxtInov.add(jScrollPane_TxtInov, null);
    }
    return jPanel_TxtInov;
  }

  public JTextArea getjTextArea_TxtInov() {
    // Unlike the justification area, this area gets no key listener.
    if (jTextArea_TxtInov == null) jTextArea_TxtInov = new_area();
    return jTextArea_TxtInov;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Measures how far the table runs past its visible pane. For a 1200-pixel table in a 930-pixel
    // pane this is 270, and the page is then scaled to (int)(1.05 × (block width + 270)).
    print_handler.dx_expand = jTable_Atividades.getWidth() - jScrollPane_Atividades.getWidth();
    print_handler.scaleToWidth((int) (1.05 * (jPanel_Atividades.getWidth() + print_handler.dx_expand)));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    // The footer carries the value of the promoter record's "nome" field.
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  /**
   * Paging is left to the CHPrint made by the last print_page call.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return (print_handler.print(g, pf, pageIndex));
  }

  public void clear_page() {
    // The table is emptied first, then -1 (JTable's value for no selected row) is passed to
    // altera_detalhe, matching the now empty table. After that the justification side is
    // refreshed, and the innovation text is cleared and refreshed with on_update("texto").
    CBData.Atividades.Clear();
    CBData.Atividades.altera_detalhe(-1);
    CBData.AtividadesTxt.on_update2();
    CBData.TxtInovacao.Clear();
    CBData.TxtInovacao.on_update("texto");
  }

  public CHValid_Grp validar_pg() {
    // Results from the activities table and the innovation text are grouped under the page caption
    // looked up from tag.
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.Atividades.validar(null));
    grp.add_grp(CBData.TxtInovacao.validar(null));
    return (grp);
  }

  void jButton_AtividadesAdd_mouseClicked(MouseEvent e) {
    CBData.Atividades.on_add_row();
  }

  void jButton_AtividadesIns_mouseClicked(MouseEvent e) {
    CBData.Atividades.on_ins_row();
  }

  void jButton_AtividadesDel_mouseClicked(MouseEvent e) {
    // Delete acts only when a row is selected, since getSelectedRow returns -1 otherwise; add and
    // insert run regardless.
    if (getJTable_Atividades().getSelectedRow() >= 0) CBData.Atividades.on_del_row();
  }
}
