/*
 * Builds a landscape-printed page with two blocks. Each block shows a table split into a
 * fixed-width rubric column and a scrollable pane of year columns, and the two parts scroll
 * together vertically. The two halves of each table are separate JTable_Tip instances in separate
 * scroll panes, joined by link_scroll, which shares the vertical scroll model and forwards wheel
 * events from the fixed side. The second block adds a wrapped justification text area with a
 * counter. Blocks are stacked by the y/h layout cursor in the order getJContentPane requests them.
 * Clearing and validation act on DR_SNC, IndicPress and IndicPressTxt, and print depends on
 * print_page having created the handler.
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Page of the income statement (CBData.DR_SNC beside its fixed rubric column CBData.DR_SNCFixed),
 * the pressure indicators (CBData.IndicPress, CBData.IndicPressFixed) and their justification
 * (CBData.IndicPressTxt).
 */
public class Frame_DR_SNC extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_DR_SNC = null;
  private JLabel jLabel_DR_SNC = null;
  private JScrollPane jScrollPane_DR_SNC_Fixed = null;
  private JTable_Tip jTable_DR_SNC_Fixed = null;
  private JScrollPane jScrollPane_DR_SNC = null;
  private JTable_Tip jTable_DR_SNC = null;

  private JPanel jPanel_IndicPress = null;
  private JLabel jLabel_IndicPress = null;
  private JScrollPane jScrollPane_IdentPress_Fixed = null;
  private JTable_Tip jTable_IndicPress_Fixed = null;
  private JScrollPane jScrollPane_IndicPress = null;
  private JTable_Tip jTable_IdentPress = null;
  private JLabel jLabel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;
  /**
   * Public counter label, created while the second block is built and placed from the
   * justification pane's bounds.
   */
  public JLabel jLabel_Count = null;

  String tag = "";
  int y = 40;
  /**
   * Layout cursor: the income statement block sits at 50 with height 655 and the indicator block
   * at 715 with height 370, so getSize returns 715 + 370 + 10 = 1095.
   */
  int h = 0;
  /** Width of the rubric column beside the year columns. */
  int w_fixed = 380;

  public Frame_DR_SNC() {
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

  /**
   * Hides the title labels and lifts the income statement block by 40 px.
   */
  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_DR_SNC, 40);
  }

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
    // The income statement block is requested before the indicator block, so it takes the upper
    // cursor position.
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("DEMONSTRA\u00C7\u00C3O DE RESULTADOS");

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_DR_SNC(), null);
      jContentPane.add(getJPanel_IndicPress(), null);
    }
    return jContentPane;
  }

  /** Makes the fixed pane follow the vertical scrolling of the year pane; its wheel scrolls both. */
  static void link_scroll(JScrollPane fixed, JScrollPane anos) {
    // Both vertical bars now share one model, so scrolling the year pane also moves the fixed
    // pane's viewport, even though the fixed pane never shows its own bar.
    fixed.getVerticalScrollBar().setModel(anos.getVerticalScrollBar().getModel());
    // Wheel scrolling on the fixed pane is turned off so it cannot scroll on its own. Instead,
    // each wheel event is converted to the year pane's coordinates and redispatched there, which
    // moves both panes through the shared model.
    fixed.setWheelScrollingEnabled(false);
    fixed.addMouseWheelListener(e -> anos.dispatchEvent(SwingUtilities.convertMouseEvent(fixed, e, anos)));
  }

  static JTable_Tip new_table(JScrollPane pane, String name) {
    // Reads pane.getWidth(), so the pane must already exist and have bounds when this runs.
    JTable_Tip t = new JTable_Tip(40, pane.getWidth());
    t.setRowHeight(18);
    t.setFont(fmeComum.letra);
    t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    t.setName(name);
    return t;
  }

  public JPanel getJPanel_DR_SNC() {
    if (jPanel_DR_SNC == null) {
      jLabel_DR_SNC = new JLabel();
      jLabel_DR_SNC.setBounds(new Rectangle(11, 9, 700, 16));
      jLabel_DR_SNC.setText("Demonstra\u00E7\u00E3o de Resultados (hist\u00F3rica e previsional)");
      jLabel_DR_SNC.setFont(fmeComum.letra_bold);

      jPanel_DR_SNC = new JPanel();
      jPanel_DR_SNC.setLayout(null);
      jPanel_DR_SNC.setOpaque(false);
      // Height 36 + 605 + 14: the panes start 36 px down, are 605 px tall and leave a 14 px bottom
      // margin, 655 in all.
      jPanel_DR_SNC.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 36 + 605 + 14));
      jPanel_DR_SNC.setBorder(fmeComum.blocoBorder);
      jPanel_DR_SNC.add(jLabel_DR_SNC, null);
      // Both getters assign their pane fields before link_scroll runs, which it needs because it
      // uses both panes.
      jPanel_DR_SNC.add(getJScrollPane_DR_SNC_Fixed(), null);
      jPanel_DR_SNC.add(getJScrollPane_DR_SNC(), null);
      link_scroll(jScrollPane_DR_SNC_Fixed, jScrollPane_DR_SNC);
    }
    return jPanel_DR_SNC;
  }

  public JScrollPane getJScrollPane_DR_SNC_Fixed() {
    if (jScrollPane_DR_SNC_Fixed == null) {
      jScrollPane_DR_SNC_Fixed = new JScrollPane();
      // Bounds are set before the table getter runs because new_table sizes the table from this
      // pane's width of 380 px.
      jScrollPane_DR_SNC_Fixed.setBounds(new Rectangle(14, 36, w_fixed, 605));
      jScrollPane_DR_SNC_Fixed.setViewportView(getJTable_DR_SNC_Fixed());
      // Both panes always show a horizontal bar, so their viewports keep the same height and the
      // rows stay level.
      jScrollPane_DR_SNC_Fixed.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_DR_SNC_Fixed.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_DR_SNC_Fixed;
  }

  /**
   * Must first be reached through getJScrollPane_DR_SNC_Fixed. Called alone while the pane is
   * still null, new_table would throw on pane.getWidth().
   */
  public JTable getJTable_DR_SNC_Fixed() {
    if (jTable_DR_SNC_Fixed == null) jTable_DR_SNC_Fixed = new_table(jScrollPane_DR_SNC_Fixed, "DR_SNC_Fixed");
    return jTable_DR_SNC_Fixed;
  }

  public JScrollPane getJScrollPane_DR_SNC() {
    if (jScrollPane_DR_SNC == null) {
      jScrollPane_DR_SNC = new JScrollPane();
      // Starts right after the fixed column and takes the rest of the block: block width
      // fmeApp.width - 60, minus 14 px on each side, minus w_fixed. Changing w_fixed moves the
      // split without changing the total width.
      jScrollPane_DR_SNC.setBounds(new Rectangle(14 + w_fixed, 36, fmeApp.width - 60 - 28 - w_fixed, 605));
      jScrollPane_DR_SNC.setViewportView(getJTable_DR_SNC());
      jScrollPane_DR_SNC.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      // Only this pane shows a vertical bar; the fixed pane follows it through link_scroll.
      jScrollPane_DR_SNC.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    }
    return jScrollPane_DR_SNC;
  }

  public JTable getJTable_DR_SNC() {
    // As with the fixed table, this relies on getJScrollPane_DR_SNC having assigned and sized the
    // pane first.
    if (jTable_DR_SNC == null) jTable_DR_SNC = new_table(jScrollPane_DR_SNC, "DR_SNC");
    return jTable_DR_SNC;
  }

  public JPanel getJPanel_IndicPress() {
    if (jPanel_IndicPress == null) {
      jLabel_IndicPress = new JLabel();
      jLabel_IndicPress.setBounds(new Rectangle(11, 9, 800, 16));
      jLabel_IndicPress.setText("Indica\u00E7\u00E3o dos pressupostos (taxa de varia\u00E7\u00E3o anual, %)");
      jLabel_IndicPress.setFont(fmeComum.letra_bold);

      jLabel_Fundam = new JLabel();
      // The justification label sits at 181, 10 px below the indicator panes, which end at 36 +
      // 135 = 171.
      jLabel_Fundam.setBounds(new Rectangle(14, 181, 600, 18));
      jLabel_Fundam.setText("Justifique por rubrica os pressupostos");
      jLabel_Fundam.setFont(fmeComum.letra_bold);

      // The justification pane is built early so its bounds can place the counter; the later
      // getter call returns the same pane.
      JScrollPane dummy = getJScrollPane_Fundam();
      jLabel_Count = new JLabel("");
      // The counter's right edge matches the pane's right edge. Its top is 205 - 15 = 190, inside
      // the label row from 181 to 199.
      jLabel_Count.setBounds(new Rectangle(dummy.getWidth() + dummy.getX() - 200, dummy.getY() - 15, 200, 20));
      jLabel_Count.setFont(fmeComum.letra_pequena);
      jLabel_Count.setForeground(Color.GRAY);
      jLabel_Count.setHorizontalAlignment(SwingConstants.RIGHT);

      jPanel_IndicPress = new JPanel();
      jPanel_IndicPress.setLayout(null);
      jPanel_IndicPress.setOpaque(false);
      // Height 370 holds the panes (36 to 171), the label (181) and the text pane (205 to 355),
      // with 15 px below.
      jPanel_IndicPress.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 370));
      jPanel_IndicPress.setBorder(fmeComum.blocoBorder);
      jPanel_IndicPress.add(jLabel_IndicPress, null);
      jPanel_IndicPress.add(getJScrollPane_IdentPress_Fixed(), null);
      jPanel_IndicPress.add(getJScrollPane_IndicPress(), null);
      // Linked only after both indicator panes exist, as with the income statement.
      link_scroll(jScrollPane_IdentPress_Fixed, jScrollPane_IndicPress);
      jPanel_IndicPress.add(jLabel_Fundam, null);
      jPanel_IndicPress.add(jLabel_Count, null);
      jPanel_IndicPress.add(getJScrollPane_Fundam(), null);
    }
    return jPanel_IndicPress;
  }

  public JScrollPane getJScrollPane_IdentPress_Fixed() {
    if (jScrollPane_IdentPress_Fixed == null) {
      jScrollPane_IdentPress_Fixed = new JScrollPane();
      // Same split as the income statement: a fixed column of width w_fixed, 135 px tall, sized
      // before its table is made.
      jScrollPane_IdentPress_Fixed.setBounds(new Rectangle(14, 36, w_fixed, 135));
      jScrollPane_IdentPress_Fixed.setViewportView(getJTable_IndicPress_Fixed());
      jScrollPane_IdentPress_Fixed.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_IdentPress_Fixed.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_IdentPress_Fixed;
  }

  public JTable getJTable_IndicPress_Fixed() {
    // Like the income statement tables, this getter relies on the scroll pane field being set and
    // sized first.
    if (jTable_IndicPress_Fixed == null) jTable_IndicPress_Fixed = new_table(jScrollPane_IdentPress_Fixed, "IndicPress_Fixed");
    return jTable_IndicPress_Fixed;
  }

  public JScrollPane getJScrollPane_IndicPress() {
    if (jScrollPane_IndicPress == null) {
      jScrollPane_IndicPress = new JScrollPane();
      jScrollPane_IndicPress.setBounds(new Rectangle(14 + w_fixed, 36, fmeApp.width - 60 - 28 - w_fixed, 135));
      jScrollPane_IndicPress.setViewportView(getJTable_IdentPress());
      jScrollPane_IndicPress.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_IndicPress.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    }
    return jScrollPane_IndicPress;
  }

  public JTable getJTable_IdentPress() {
    if (jTable_IdentPress == null) jTable_IdentPress = new_table(jScrollPane_IndicPress, "IndicPress");
    return jTable_IdentPress;
  }

  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      // Spans the block's full inner width, 14 px in from each side.
      jScrollPane_Fundam.setBounds(new Rectangle(14, 205, fmeApp.width - 60 - 28, 150));
      jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
    }
    return jScrollPane_Fundam;
  }

  public JTextArea getJTextArea_Fundam() {
    if (jTextArea_Fundam == null) {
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
    // Printed in landscape and scaled to 5% over the income statement block's width; a 1000 px
    // block gives a target of 1050.
    print_handler.setOrientation(PageFormat.LANDSCAPE);
    int w1 = jPanel_DR_SNC.getWidth();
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
    // Clears both tables and the justification text; only the text then gets an on_update call.
    CBData.DR_SNC.Clear();
    CBData.IndicPress.Clear();
    CBData.IndicPressTxt.Clear();
    CBData.IndicPressTxt.on_update("texto");
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // Tables use the two-argument validar and the text uses the one-argument form, all collected
    // into one group titled with the caption.
    grp.add_grp(CBData.DR_SNC.validar(null, ""));
    grp.add_grp(CBData.IndicPress.validar(null, ""));
    grp.add_grp(CBData.IndicPressTxt.validar(null));
    return (grp);
  }
}
