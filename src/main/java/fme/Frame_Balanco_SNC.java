/*
 * Builds the balance-sheet page: a bordered block holds two side-by-side tables, a 380-pixel-wide
 * fixed column and the scrolling values, tied together by Frame_DR_SNC.link_scroll. A second block
 * follows with a wrapped text area and a character counter for the forecast assumptions. Block
 * getters are lazy and advance the shared y/h layout cursor, so the order in getJContentPane sets
 * the vertical positions and getSize gives the page height. Printing is landscape and scaled to
 * the table block; clearing and validation act on CBData.Balanco_SNC and CBData.BalancoTxt.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Page of the balance sheet (CBData.Balanco_SNC beside its fixed rubric column
 * CBData.Balanco_SNCFixed, scrolling together) and its justification (CBData.BalancoTxt).
 */
public class Frame_Balanco_SNC extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Replaced on every print_page call; print delegates to it, so print needs print_page to have
   * run first.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Balanco = null;
  private JLabel jLabel_Balanco = null;
  private JScrollPane jScrollPane_Balanco_Fixed = null;
  private JTable_Tip jTable_Balanco_Fixed = null;
  private JScrollPane jScrollPane_Balanco = null;
  private JTable_Tip jTable_Balanco = null;

  private JPanel jPanel_Fundam = null;
  private JLabel jLabel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;
  public JLabel jLabel_Count = null;

  String tag = "";
  /**
   * Layout cursor: each block getter sets y += h + 10 and then h. The balance block therefore sits
   * at y 50 with height 650, and the assumptions block at 50 + 650 + 10 = 710.
   */
  int y = 40;
  int h = 0;
  /**
   * Width of the fixed table's pane; the scrolling pane starts right after it.
   */
  int w_fixed = 380;

  public Frame_Balanco_SNC() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // Gives 710 + 200 + 10 = 920 once both blocks are built, not the 1500 passed to setSize.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  /**
   * Hides the title band and lifts the balance block by 40 pixels.
   */
  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_Balanco, 40);
  }

  /**
   * Only the tag is kept; params is ignored.
   */
  public void set_params(String _tag, java.util.HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    this.setSize(1500, 1500);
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
      jLabel_Titulo = new LabelTitulo("BALAN\u00C7O");

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Balanco(), null);
      jContentPane.add(getJPanel_Fundam(), null);
    }
    return jContentPane;
  }

  public JPanel getJPanel_Balanco() {
    if (jPanel_Balanco == null) {
      jLabel_Balanco = new JLabel();
      jLabel_Balanco.setBounds(new Rectangle(11, 9, 700, 16));
      jLabel_Balanco.setText("Balan\u00E7o (hist\u00F3rico e previsional)");
      jLabel_Balanco.setFont(fmeComum.letra_bold);

      jPanel_Balanco = new JPanel();
      jPanel_Balanco.setLayout(null);
      jPanel_Balanco.setOpaque(false);
      // Height 36 + 600 + 14 = 650: the tables start 36 pixels down, are 600 high and leave 14
      // pixels below.
      jPanel_Balanco.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 36 + 600 + 14));
      jPanel_Balanco.setBorder(fmeComum.blocoBorder);
      jPanel_Balanco.add(jLabel_Balanco, null);
      jPanel_Balanco.add(getJScrollPane_Balanco_Fixed(), null);
      jPanel_Balanco.add(getJScrollPane_Balanco(), null);
      // Needs both scroll panes already built, which the two add calls above guarantee.
      Frame_DR_SNC.link_scroll(jScrollPane_Balanco_Fixed, jScrollPane_Balanco);
    }
    return jPanel_Balanco;
  }

  public JScrollPane getJScrollPane_Balanco_Fixed() {
    if (jScrollPane_Balanco_Fixed == null) {
      jScrollPane_Balanco_Fixed = new JScrollPane();
      jScrollPane_Balanco_Fixed.setBounds(new Rectangle(14, 36, w_fixed, 600));
      jScrollPane_Balanco_Fixed.setViewportView(getJTable_Balanco_Fixed());
      // Both panes are 600 high and both always show a horizontal bar, so their viewports stay the
      // same height; this pane never shows a vertical bar.
      jScrollPane_Balanco_Fixed.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_Balanco_Fixed.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_Balanco_Fixed;
  }

  public JTable getJTable_Balanco_Fixed() {
    // Runs from getJScrollPane_Balanco_Fixed after the pane field is assigned, so
    // Frame_DR_SNC.new_table receives a built pane.
    if (jTable_Balanco_Fixed == null) jTable_Balanco_Fixed = Frame_DR_SNC.new_table(jScrollPane_Balanco_Fixed, "Balanco_Fixed");
    return jTable_Balanco_Fixed;
  }

  public JScrollPane getJScrollPane_Balanco() {
    if (jScrollPane_Balanco == null) {
      jScrollPane_Balanco = new JScrollPane();
      // Starts at 14 + 380 = 394 and is fmeApp.width - 468 wide, so it ends at fmeApp.width - 74.
      // That leaves the same 14-pixel margin on the right inside the block (width fmeApp.width -
      // 60) as on the left.
      jScrollPane_Balanco.setBounds(new Rectangle(14 + w_fixed, 36, fmeApp.width - 60 - 28 - w_fixed, 600));
      jScrollPane_Balanco.setViewportView(getJTable_Balanco());
      jScrollPane_Balanco.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_Balanco.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_Balanco;
  }

  public JTable getJTable_Balanco() {
    if (jTable_Balanco == null) jTable_Balanco = Frame_DR_SNC.new_table(jScrollPane_Balanco, "Balanco");
    return jTable_Balanco;
  }

  public JPanel getJPanel_Fundam() {
    if (jPanel_Fundam == null) {
      jLabel_Fundam = new JLabel();
      jLabel_Fundam.setBounds(new Rectangle(11, 9, 800, 16));
      jLabel_Fundam.setText("Indica\u00E7\u00E3o dos pressupostos para c\u00E1lculo do balan\u00E7o previsional");
      jLabel_Fundam.setFont(fmeComum.letra_bold);

      // Builds the text pane early so the counter can be positioned from its bounds: x =
      // fmeApp.width - 274, y = 36 - 15 = 21, right edge flush with the pane's. The later getter
      // call returns this same pane.
      JScrollPane dummy = getJScrollPane_Fundam();
      jLabel_Count = new JLabel("");
      jLabel_Count.setBounds(new Rectangle(dummy.getWidth() + dummy.getX() - 200, dummy.getY() - 15, 200, 20));
      jLabel_Count.setFont(fmeComum.letra_pequena);
      jLabel_Count.setForeground(Color.GRAY);
      jLabel_Count.setHorizontalAlignment(SwingConstants.RIGHT);

      jPanel_Fundam = new JPanel();
      jPanel_Fundam.setLayout(null);
      jPanel_Fundam.setOpaque(false);
      jPanel_Fundam.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 200));
      jPanel_Fundam.setBorder(fmeComum.blocoBorder);
      jPanel_Fundam.add(jLabel_Fundam, null);
      jPanel_Fundam.add(jLabel_Count, null);
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
    }
    return jPanel_Fundam;
  }

  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      jScrollPane_Fundam.setBounds(new Rectangle(14, 36, fmeApp.width - 60 - 28, 150));
      jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
    }
    return jScrollPane_Fundam;
  }

  public JTextArea getJTextArea_Fundam() {
    if (jTextArea_Fundam == null) {
      // No font or key listener is set on this area, unlike the text areas on Frame_Atividades.
      jTextArea_Fundam = new JTextArea();
      jTextArea_Fundam.setLineWrap(true);
      jTextArea_Fundam.setWrapStyleWord(true);
      jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundam;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Landscape, scaled to 1.05 times the balance block's width; no dx_expand is added here.
    print_handler.setOrientation(PageFormat.LANDSCAPE);
    int w1 = jPanel_Balanco.getWidth();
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
    CBData.Balanco_SNC.Clear();
    // The balance table is cleared and upd_dividas is run on it before the justification text is
    // emptied and refreshed with on_update("texto").
    CBData.Balanco_SNC.upd_dividas();
    CBData.BalancoTxt.Clear();
    CBData.BalancoTxt.on_update("texto");
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // The balance table is validated with the arguments null and "", the text with null; both
    // results join one group named after the page caption.
    grp.add_grp(CBData.Balanco_SNC.validar(null, ""));
    grp.add_grp(CBData.BalancoTxt.validar(null));
    return (grp);
  }
}
