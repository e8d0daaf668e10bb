/*
 * Builds a two-block page: a dates block with two editable fields, and an investment-table block
 * with a scroll pane, three row buttons and two read-only total fields. Both blocks are stacked
 * through the shared y/h cursor. The row buttons reach CBData.QInv through adapters that call the
 * handlers at the end of the class. Printing uses CHPrint in landscape, scaled to the table block,
 * while clearing and validation go to CBData.DadosProjecto and CBData.QInv, using the caption of
 * the tag stored by set_params.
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Page of the investment table (CBData.QInv) and of the project dates and totals
 * (CBData.DadosProjecto).
 */
public class Frame_QInv extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Replaced by each print_page call and used by print, which needs a print_page first.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_DadosProjecto = null;
  private JTextField jTextField_DtInicio = null;
  private JTextField jTextField_DtFim = null;

  private JPanel jPanel_QInv = null;
  private JScrollPane jScrollPane_QInv = null;
  private JTable_Tip jTable_QInv = null;
  private JTextField jTextField_Investimento = null;
  private JTextField jTextField_Elegivel = null;

  String tag = "";
  /**
   * Layout cursor: the dates block lands at y 50 with height 70, and the table block at y 130 with
   * height 395.
   */
  int y=40;
  int h=0;

  public Frame_QInv() {
    super();
    initialize();
  }

  /**
   * Reports 130 + 395 + 10 = 535 px, not the 1000 set in initialize.
   */
  @Override
  public Dimension getSize() {
    return new Dimension(fmeApp.width-35, y+h+10);
  }

  void up_component(Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_DadosProjecto, 40);
  }

  /**
   * Keeps only the tag; params is not read.
   */
  public void set_params(String _tag, java.util.HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    this.setSize(fmeApp.width-35, 1000);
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
      jContentPane.add(getJPanel_DadosProjecto(), null);
      jContentPane.add(getJPanel_QInv(), null);
    }
    return jContentPane;
  }

  /**
   * Plain-font 18 px label with explicit bounds, as the null layouts require.
   */
  private JLabel label(String text, int x, int y, int w) {
    JLabel l = new JLabel(text);
    l.setBounds(new Rectangle(x, y, w, 18));
    l.setFont(fmeComum.letra);
    return l;
  }

  /**
   * Editable fields (the dates) are centred; read-only ones (the totals) are right-aligned,
   * unfocusable and grey. Each field is 100 × 18.
   */
  private JTextField campo(int x, int y, boolean edit) {
    JTextField t = new JTextField();
    t.setBounds(new Rectangle(x, y, 100, 18));
    t.setHorizontalAlignment(edit ? JTextField.CENTER : JTextField.RIGHT);
    if (!edit) {
      t.setEditable(false);
      t.setFocusable(false);
      t.setBackground(fmeComum.cinza_disable);
    }
    return t;
  }

  public JPanel getJPanel_DadosProjecto() {
    if (jPanel_DadosProjecto == null) {
      JLabel jLabel_DadosProjecto = new JLabel("Calendariza\u00E7\u00E3o do projeto");
      jLabel_DadosProjecto.setBounds(new Rectangle(11, 9, 600, 16));
      jLabel_DadosProjecto.setFont(fmeComum.letra_bold);

      jPanel_DadosProjecto = new JPanel();
      jPanel_DadosProjecto.setLayout(null);
      jPanel_DadosProjecto.setOpaque(false);
      // y = 40 + 0 + 10 = 50 and h = 70, since y is advanced before h is reassigned.
      jPanel_DadosProjecto.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=70));
      jPanel_DadosProjecto.setBorder(fmeComum.blocoBorder);
      jPanel_DadosProjecto.add(jLabel_DadosProjecto, null);
      jPanel_DadosProjecto.add(label("Data de in\u00EDcio (aaaa-mm-dd)", 25, 38, 190), null);
      jPanel_DadosProjecto.add(getJTextField_DtInicio(), null);
      jPanel_DadosProjecto.add(label("Data de fim (aaaa-mm-dd)", 370, 38, 180), null);
      jPanel_DadosProjecto.add(getJTextField_DtFim(), null);
    }
    return jPanel_DadosProjecto;
  }

  public JTextField getJTextField_DtInicio() {
    if (jTextField_DtInicio == null) jTextField_DtInicio = campo(220, 38, true);
    return jTextField_DtInicio;
  }

  public JTextField getJTextField_DtFim() {
    if (jTextField_DtFim == null) jTextField_DtFim = campo(550, 38, true);
    return jTextField_DtFim;
  }

  /**
   * Button at y 10 in the block's caption row; the caller attaches the listener.
   */
  private JButton botao(javax.swing.ImageIcon icon, int x, String tip) {
    JButton b = new JButton(icon);
    b.setBounds(new Rectangle(x, 10, 30, 22));
    b.setBorder(BorderFactory.createEtchedBorder());
    b.setToolTipText(tip);
    return b;
  }

  public JPanel getJPanel_QInv() {
    if (jPanel_QInv == null) {
      JLabel jLabel_QInv = new JLabel("Quadro de Investimentos");
      jLabel_QInv.setBounds(new Rectangle(11, 9, 600, 16));
      jLabel_QInv.setFont(fmeComum.letra_bold);

      // Buttons at width - 190, width - 150 and width - 110; the last ends at width - 80, inside
      // the block's width - 60.
      int xb = fmeApp.width-60-130;
      JButton jButton_QInvAdd = botao(fmeComum.novaLinha, xb, "Nova Linha");
      jButton_QInvAdd.addMouseListener(new Frame_QInv_jButton_QInvAdd_mouseAdapter(this));
      JButton jButton_QInvIns = botao(fmeComum.inserirLinha, xb+40, "Inserir Linha");
      jButton_QInvIns.addMouseListener(new Frame_QInv_jButton_QInvIns_mouseAdapter(this));
      JButton jButton_QInvDel = botao(fmeComum.apagarLinha, xb+80, "Apagar Linha");
      // The buttons are held only by the panel; their clicks reach this frame through the
      // adapters.
      jButton_QInvDel.addMouseListener(new Frame_QInv_jButton_QInvDel_mouseAdapter(this));

      jPanel_QInv = new JPanel();
      jPanel_QInv.setLayout(null);
      jPanel_QInv.setOpaque(false);
      // Second block: y = 50 + 70 + 10 = 130, height 395.
      jPanel_QInv.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=395));
      jPanel_QInv.setBorder(fmeComum.blocoBorder);
      jPanel_QInv.add(jLabel_QInv, null);
      jPanel_QInv.add(jButton_QInvAdd, null);
      jPanel_QInv.add(jButton_QInvIns, null);
      jPanel_QInv.add(jButton_QInvDel, null);
      jPanel_QInv.add(getJScrollPane_QInv(), null);

      // Totals row under the pane: 40 + 310 + 12 = 362, and getJScrollPane_QInv returns the
      // instance already built. The two total-field getters hard-code the same 40 + 310 + 12, so a
      // change to the pane's height has to be made in both places.
      int yt = 40+getJScrollPane_QInv().getHeight()+12;
      // Row layout from the left: Total at width - 480, the Investimento label at width - 430 and
      // its field at width - 340, the Elegível label at width - 230 and its field at width - 175,
      // ending at width - 75. The row's bottom at 380 leaves 15 px inside the 395 px block.
      JLabel jLabel_Total = label("Total", fmeApp.width-60-420, yt, 60);
      jLabel_Total.setFont(fmeComum.letra_bold);
      jPanel_QInv.add(jLabel_Total, null);
      jPanel_QInv.add(label("Investimento", fmeApp.width-60-370, yt, 85), null);
      jPanel_QInv.add(getJTextField_Investimento(), null);
      jPanel_QInv.add(label("Eleg\u00EDvel", fmeApp.width-60-170, yt, 55), null);
      jPanel_QInv.add(getJTextField_Elegivel(), null);
    }
    return jPanel_QInv;
  }

  public JScrollPane getJScrollPane_QInv() {
    if (jScrollPane_QInv == null) {
      jScrollPane_QInv = new JScrollPane();
      jScrollPane_QInv.setBounds(new Rectangle(14, 40, fmeApp.width-90, 310));
      jScrollPane_QInv.setViewportView(getJTable_QInv());
      // Both scroll bars are always shown; with AUTO_RESIZE_OFF the table keeps its column widths
      // and scrolls sideways when it is wider than the pane.
      jScrollPane_QInv.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_QInv.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_QInv;
  }

  public JTable getJTable_QInv() {
    if (jTable_QInv == null) {
      // Reads jScrollPane_QInv directly, so it must be reached through getJScrollPane_QInv, which
      // builds the pane and sets its bounds first; otherwise the field is null.
      jTable_QInv = new JTable_Tip(40, jScrollPane_QInv.getWidth());
      jTable_QInv.setRowHeight(18);
      jTable_QInv.setFont(fmeComum.letra);
      jTable_QInv.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_QInv.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_QInv.setName("QInv");
    }
    return jTable_QInv;
  }

  public JTextField getJTextField_Investimento() {
    if (jTextField_Investimento == null) jTextField_Investimento = campo(fmeApp.width-60-280, 40+310+12, false);
    return jTextField_Investimento;
  }

  public JTextField getJTextField_Elegivel() {
    if (jTextField_Elegivel == null) jTextField_Elegivel = campo(fmeApp.width-60-115, 40+310+12, false);
    return jTextField_Elegivel;
  }

  /**
   * Landscape, scaled to 1.05 times the table block's width; for example, a 1000 px block gives
   * scaleToWidth(1050).
   */
  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.setOrientation(PageFormat.LANDSCAPE);
    print_handler.scaleToWidth((int)(1.05*jPanel_QInv.getWidth()));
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

  /**
   * Clears both data sets before refreshing CTabelas.Invs, so the refresh runs on the emptied
   * data.
   */
  public void clear_page() {
    CBData.DadosProjecto.Clear();
    CBData.QInv.Clear();
    CTabelas.Invs.refresh();
  }

  /**
   * Groups the dates and table validation, in block order, under the page caption.
   */
  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.DadosProjecto.validar(null));
    grp.add_grp(CBData.QInv.validar(null));
    return(grp);
  }

  /**
   * The row buttons act on CBData.QInv, not on the JTable directly.
   */
  void jButton_QInvAdd_mouseClicked(MouseEvent e) {
    CBData.QInv.on_add_row();
  }

  void jButton_QInvIns_mouseClicked(MouseEvent e) {
    CBData.QInv.on_ins_row();
  }

  void jButton_QInvDel_mouseClicked(MouseEvent e) {
    CBData.QInv.on_del_row();
  }
}
