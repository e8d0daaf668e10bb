/*
 * Builds an internal frame page with three stacked bordered blocks. Each block holds an editable
 * technology table with duplicate and delete buttons, followed by three word-wrapped text areas,
 * each with a right-aligned counter label. One builder method makes every block from an index, a
 * title and a row count, stores the components in arrays indexed 0 to 2, and advances the shared y
 * and h fields, so the call order in getJContentPane decides both the vertical order and the
 * height getSize reports. Clicks reach the frame through per-table adapters and turn into row
 * operations on CBData, while printing, clearing and validation delegate to CHPrint and CBData
 * objects.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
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
 * Industry 4.0 page: three technology tables (CBData.Industria40_i/_ii/_iii), each followed by its
 * fundamentation texts (CBData.Industria40_iTxt/_iiTxt/_iiiTxt), one per innovation type.
 */
public class Frame_Industria40 extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Stays null until print_page runs, and print dereferences it.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  /** Fundamentation texts per table, for innovation types 01, 02 and 03/04. */
  int n_txt = 3;
  private JPanel[] jPanel_Industria40 = new JPanel[3];
  private JScrollPane[] jScrollPane_Industria40 = new JScrollPane[3];
  private JTable_Tip[] jTable_Industria40 = new JTable_Tip[3];
  /**
   * These arrays are sized by n_txt, which is declared above them; instance initializers run in
   * textual order, so each array gets 3 slots.
   */
  public JTextArea[] jTextArea_Fundamenta_i = new JTextArea[n_txt];
  public JTextArea[] jTextArea_Fundamenta_ii = new JTextArea[n_txt];
  public JTextArea[] jTextArea_Fundamenta_iii = new JTextArea[n_txt];
  public JLabel[] jLabel_Count_i = new JLabel[n_txt];
  public JLabel[] jLabel_Count_ii = new JLabel[n_txt];
  public JLabel[] jLabel_Count_iii = new JLabel[n_txt];

  String tag = "";
  /**
   * Top and height of the block placed last. The blocks land at y 50 (h 526), 586 (h 508) and 1104
   * (h 508).
   */
  int y=40;
  int h=0;

  public Frame_Industria40() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // After construction this gives 1104 + 508 + 10 = 1622 in height, which is more than the 1600
    // set in initialize.
    return new Dimension(fmeApp.width-35, y+h+10);
  }

  void up_component(Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  /**
   * Hides both title labels but lifts only the first block by 40 pixels; the other two blocks and
   * y stay as they are.
   */
  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_Industria40[0], 40);
  }

  public void set_params(String _tag, java.util.HashMap params) {
    // The params map is ignored.
    tag = _tag;
  }

  private void initialize() {
    this.setSize(fmeApp.width-35, 1600);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
    this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  private JPanel getJContentPane() {
    // Each builder call creates new components, overwrites slot k of the arrays and advances y and
    // h, so it has to run once per index; this null check guarantees that.
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_Industria40(0, "i - Sistemas avan\u00E7ados de informa\u00E7\u00E3o", 5, jTextArea_Fundamenta_i, jLabel_Count_i,
          new Frame_Industria40_jButton_Industria40_iCopy_mouseAdapter(this), new Frame_Industria40_jButton_Industria40_iDel_mouseAdapter(this)), null);
      jContentPane.add(getJPanel_Industria40(1, "ii - Conetividade entre sistemas, equipamentos, produtos e pessoas", 4, jTextArea_Fundamenta_ii, jLabel_Count_ii,
          new Frame_Industria40_jButton_Industria40_iiCopy_mouseAdapter(this), new Frame_Industria40_jButton_Industria40_iiDel_mouseAdapter(this)), null);
      jContentPane.add(getJPanel_Industria40(2, "iii - Sistemas avan\u00E7ados de produ\u00E7\u00E3o", 4, jTextArea_Fundamenta_iii, jLabel_Count_iii,
          new Frame_Industria40_jButton_Industria40_iiiCopy_mouseAdapter(this), new Frame_Industria40_jButton_Industria40_iiiDel_mouseAdapter(this)), null);
    }
    return jContentPane;
  }

  private JButton botao(javax.swing.ImageIcon icon, int x, String tip, MouseAdapter m) {
    JButton b = new JButton(icon);
    // Both buttons go on the block's title row, and clicks reach them only as mouse events.
    b.setBounds(new Rectangle(x, 10, 30, 22));
    b.setBorder(BorderFactory.createEtchedBorder());
    b.setToolTipText(tip);
    b.addMouseListener(m);
    return b;
  }

  /** One block: its table (rows+2 rows high, room for duplicated rows) and its texts. */
  private JPanel getJPanel_Industria40(int k, String titulo, int rows, JTextArea[] txt, JLabel[] count,
                                       MouseAdapter copy, MouseAdapter del) {
    JLabel jLabel_Bloco = new JLabel(titulo);
    jLabel_Bloco.setBounds(new Rectangle(11, 9, 700, 16));
    jLabel_Bloco.setFont(fmeComum.letra_bold);

    // The panel, scroll pane and table are stored at index k, where the getters and tirar_titulo
    // find them; k must be 0, 1 or 2.
    JPanel p = jPanel_Industria40[k] = new JPanel();
    p.setLayout(null);
    p.setOpaque(false);
    p.setBorder(fmeComum.blocoBorder);
    p.add(jLabel_Bloco, null);
    // Both buttons are right-aligned in a block fmeApp.width-60 wide. The delete button ends at
    // fmeApp.width-80, 20 pixels in from the right edge, and the duplicate button sits 40 pixels
    // to its left.
    p.add(botao(fmeComum.inserirLinha, fmeApp.width-60-90, "Duplicar Linha", copy), null);
    p.add(botao(fmeComum.apagarLinha, fmeApp.width-60-50, "Apagar Linha", del), null);

    JScrollPane sp = jScrollPane_Industria40[k] = new JScrollPane();
    // Examples: 5 rows give (5+2)*18+45 = 171 pixels, and 4 rows give 153.
    sp.setBounds(new Rectangle(14, 40, fmeApp.width-90, (rows+2)*18+45));
    // The table is created after setBounds because it takes the pane's width.
    JTable_Tip t = jTable_Industria40[k] = new JTable_Tip(40, sp.getWidth());
    t.setRowHeight(18);
    t.setFont(fmeComum.letra);
    t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    sp.setViewportView(t);
    sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    p.add(sp, null);

    // The texts start 10 pixels below the table pane. Each text section then takes 100 pixels: a
    // label at yy, and a 70-high text pane from yy+20 to yy+90.
    int yy = sp.getY()+sp.getHeight()+10;
    for (int j=0; j<n_txt; j++) {
      // The code is built as "0" plus j+1, giving "01", "02" and "03", which holds only while
      // n_txt stays below 10.
      JLabel l = new JLabel("Fundamenta\u00E7\u00E3o "+CTabelas.TipoInovacao.lookup(0, "0"+(j+1), 2));
      l.setBounds(new Rectangle(14, yy, 600, 18));
      l.setFont(fmeComum.letra);
      count[j] = new JLabel("");
      // The 200-wide counter ends at fmeApp.width-76, the same right edge as the text pane (14 +
      // fmeApp.width-90), and its right alignment keeps the text against that edge.
      count[j].setBounds(new Rectangle(fmeApp.width-90+14-200, yy+3, 200, 15));
      count[j].setFont(fmeComum.letra_pequena);
      count[j].setForeground(Color.GRAY);
      count[j].setHorizontalAlignment(SwingConstants.RIGHT);
      txt[j] = new JTextArea();
      txt[j].setFont(fmeComum.letra);
      txt[j].setLineWrap(true);
      // Wrapping at word boundaries means a horizontal bar is never needed, so only a vertical one
      // appears, when needed.
      txt[j].setWrapStyleWord(true);
      txt[j].setMargin(new Insets(5,5,5,5));
      JScrollPane s = new JScrollPane(txt[j]);
      s.setBounds(new Rectangle(14, yy+20, fmeApp.width-90, 70));
      s.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      p.add(l, null);
      p.add(count[j], null);
      p.add(s, null);
      yy += 100;
    }
    // Bounds are set last because the height depends on yy. Block 0 ends with yy 521, so h = 526.
    // The y += h + 10 argument is evaluated before h is replaced.
    p.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=yy+5));
    return p;
  }

  /**
   * These entries are filled during construction by getJContentPane.
   */
  public JScrollPane getJScrollPane_Industria40_i() { return jScrollPane_Industria40[0]; }
  public JScrollPane getJScrollPane_Industria40_ii() { return jScrollPane_Industria40[1]; }
  public JScrollPane getJScrollPane_Industria40_iii() { return jScrollPane_Industria40[2]; }
  public JTable getJTable_Industria40_i() { return jTable_Industria40[0]; }
  public JTable getJTable_Industria40_ii() { return jTable_Industria40[1]; }
  public JTable getJTable_Industria40_iii() { return jTable_Industria40[2]; }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Scales to 5% more than the first block's width. Unlike the other page, no dx_expand term is
    // added.
    print_handler.scaleToWidth((int)(1.05*jPanel_Industria40[0].getWidth()));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return(print_handler.print(g, pf, pageIndex));
  }

  public void clear_page() {
    // Each table is cleared together with its text set. No derived values are recomputed
    // afterwards.
    CBData.Industria40_i.Clear();
    CBData.Industria40_iTxt.Clear();
    CBData.Industria40_ii.Clear();
    CBData.Industria40_iiTxt.Clear();
    CBData.Industria40_iii.Clear();
    CBData.Industria40_iiiTxt.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // Results are added in page order: each table, then its texts, for i, ii and iii.
    grp.add_grp(CBData.Industria40_i.validar(null));
    grp.add_grp(CBData.Industria40_iTxt.validar(null));
    grp.add_grp(CBData.Industria40_ii.validar(null));
    grp.add_grp(CBData.Industria40_iiTxt.validar(null));
    grp.add_grp(CBData.Industria40_iii.validar(null));
    grp.add_grp(CBData.Industria40_iiiTxt.validar(null));
    return(grp);
  }

  /**
   * Each pair acts on the CBData table for its block: index 0 is Industria40_i, 1 is _ii and 2 is
   * _iii. The event is not used.
   */
  void jButton_Industria40_iCopy_mouseClicked(MouseEvent e) { CBData.Industria40_i.on_copy_row(); }
  void jButton_Industria40_iDel_mouseClicked(MouseEvent e) { CBData.Industria40_i.on_del_row(); }
  void jButton_Industria40_iiCopy_mouseClicked(MouseEvent e) { CBData.Industria40_ii.on_copy_row(); }
  void jButton_Industria40_iiDel_mouseClicked(MouseEvent e) { CBData.Industria40_ii.on_del_row(); }
  void jButton_Industria40_iiiCopy_mouseClicked(MouseEvent e) { CBData.Industria40_iii.on_copy_row(); }
  void jButton_Industria40_iiiDel_mouseClicked(MouseEvent e) { CBData.Industria40_iii.on_del_row(); }
}
