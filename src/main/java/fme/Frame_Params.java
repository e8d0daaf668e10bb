/*
 * Builds the candidature-parameters page as three bordered blocks with null layouts, stacked top
 * to bottom by advancing the shared y/h cursor, so getSize reports the height the last block
 * reaches. Fields whose values come from other pages are made read-only by campo_derivado, and the
 * widgets are reached through public getters; nothing in this class moves values between them and
 * CBData. Printing, clearing and validation go to CHPrint and CBData.Params, using the caption
 * looked up from the tag that set_params stores, so set_params should run before print_page or
 * validar_pg.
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
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Candidature parameters: the year, the framing derived from the company size, the auxiliary
 * projects (CBData.TabProj) with the one chosen, and the NUTS II shares derived from the
 * investment table; the data sits in CBData.Params.
 */
public class Frame_Params extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created anew by each print_page call and then used by print, so calling print before any
   * print_page would dereference null.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Params = null;
  private JTextField jTextField_AnoCand = null;
  private JTextField jTextField_ObjTema = null;
  private JTextField jTextField_Prioridade = null;
  private JTextField jTextField_Tipologia = null;

  private JPanel jPanel_Projs = null;
  private JScrollPane jScrollPane_Projs = null;
  private JTable_Tip jTable_Projs = null;
  private JComboBox jComboBox_ProjAuxilio = null;
  private JScrollPane jScrollPane_TxtAuxilio = null;
  private JTextArea jTextArea_TxtAuxilio = null;
  public JLabel jLabel_Count = null;

  private JPanel jPanel_Nuts = null;
  private JTextField jTextField_AutGestao = null;
  private JTextField jTextField_Norte = null;
  private JTextField jTextField_Centro = null;
  private JTextField jTextField_Lisboa = null;
  private JTextField jTextField_Alentejo = null;
  private JTextField jTextField_Algarve = null;

  /**
   * Key set by set_params; print_page and validar_pg pass it to fmeApp.Paginas.getCaption, so
   * until set_params runs they use the initial value.
   */
  String tag = "";
  /**
   * Layout cursor: y is the top of the last block placed and h its height. Each block getter sets
   * y to y + h + 10 and then h to its own height, so the blocks land at 50, 210 and 596 with
   * heights 150, 376 and 115.
   */
  int y = 40, h = 0;

  public Frame_Params() {
    super();
    initialize();
  }

  /**
   * Reports the height reached by the last block plus a 10 px margin, 596 + 115 + 10 = 721, rather
   * than the 1000 set in initialize.
   */
  @Override
  public Dimension getSize() {
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  /**
   * Moves a component up by dy pixels, keeping its x, width and height.
   */
  void up_component(Component comp, int dy) {
    Rectangle r = comp.getBounds(); r.y -= dy; comp.setBounds(r);
  }

  /**
   * Hides the title and logo labels and lifts the three blocks by 40 px, the offset the cursor y
   * started from.
   */
  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_Params, 40);
    up_component(jPanel_Projs, 40);
    up_component(jPanel_Nuts, 40);
  }

  /**
   * Only the tag is kept; the params map is not read.
   */
  public void set_params(String _tag, HashMap params) {
    tag = _tag;
  }

  /**
   * The 1000 px height is provisional, since getSize supplies the reported one. The content pane
   * is built here, so every widget exists once the constructor returns.
   */
  private void initialize() {
    this.setSize(fmeApp.width - 30, 1000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("PAR\u00C2METROS DA CANDIDATURA");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Order matters: each block advances y and h.
      jContentPane.add(getJPanel_Params(), null);
      jContentPane.add(getJPanel_Projs(), null);
      jContentPane.add(getJPanel_Nuts(), null);
    }
    return jContentPane;
  }

  /**
   * Builds an 18 px high label at (x, yl) with width w; the blocks use null layouts, so each child
   * needs explicit bounds like these.
   */
  private JLabel label(String text, int x, int yl, int w, java.awt.Font f) {
    JLabel l = new JLabel(text);
    l.setBounds(new Rectangle(x, yl, w, 18));
    l.setFont(f);
    return l;
  }

  /** A text field for a value derived on another page: shown, never typed. */
  private JTextField campo_derivado(int x, int yl, int w) {
    JTextField t = new JTextField();
    t.setBounds(new Rectangle(x, yl, w, 18));
    t.setHorizontalAlignment(JTextField.CENTER);
    t.setEditable(false);
    t.setFocusable(false);
    t.setBackground(fmeComum.cinza_disable);
    return t;
  }

  private JPanel getJPanel_Params() {
    if (jPanel_Params == null) {
      jPanel_Params = new JPanel();
      jPanel_Params.setLayout(null);
      jPanel_Params.setOpaque(false);
      // y += h + 10 runs before h = 150 because arguments are evaluated left to right: with y = 40
      // and h = 0 the block lands at y = 50, and h becomes 150 for the next block.
      jPanel_Params.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 150));
      jPanel_Params.setBorder(fmeComum.blocoBorder);
      jPanel_Params.add(label("Par\u00E2metros da candidatura", 11, 9, 600, fmeComum.letra_bold), null);
      jPanel_Params.add(label("Ano da candidatura", 30, 40, 250, fmeComum.letra), null);
      jPanel_Params.add(getJTextField_AnoCand(), null);
      jPanel_Params.add(label("Objetivo Tem\u00E1tico", 30, 70, 250, fmeComum.letra), null);
      jPanel_Params.add(getJTextField_ObjTema(), null);
      jPanel_Params.add(label("Prioridade de Investimento", 30, 95, 250, fmeComum.letra), null);
      jPanel_Params.add(getJTextField_Prioridade(), null);
      jPanel_Params.add(label("Tipologia de Interven\u00E7\u00E3o", 30, 120, 250, fmeComum.letra), null);
      jPanel_Params.add(getJTextField_Tipologia(), null);
      // Note placed to the right of the Prioridade field: x 370 clears the fields' right edge at
      // 290 + 60 = 350.
      jPanel_Params.add(label("(segundo o escal\u00E3o dimensional indicado na caracteriza\u00E7\u00E3o do benefici\u00E1rio)",
          370, 95, 500, fmeComum.letra_pequena), null);
    }
    return jPanel_Params;
  }

  /**
   * The only editable field in this block; the other three come from campo_derivado.
   */
  public JTextField getJTextField_AnoCand() {
    if (jTextField_AnoCand == null) {
      jTextField_AnoCand = new JTextField();
      jTextField_AnoCand.setBounds(new Rectangle(290, 40, 60, 18));
      jTextField_AnoCand.setHorizontalAlignment(JTextField.CENTER);
    }
    return jTextField_AnoCand;
  }

  public JTextField getJTextField_ObjTema() {
    if (jTextField_ObjTema == null) jTextField_ObjTema = campo_derivado(290, 70, 60);
    return jTextField_ObjTema;
  }

  public JTextField getJTextField_Prioridade() {
    if (jTextField_Prioridade == null) jTextField_Prioridade = campo_derivado(290, 95, 60);
    return jTextField_Prioridade;
  }

  public JTextField getJTextField_Tipologia() {
    if (jTextField_Tipologia == null) jTextField_Tipologia = campo_derivado(290, 120, 60);
    return jTextField_Tipologia;
  }

  private JPanel getJPanel_Projs() {
    if (jPanel_Projs == null) {
      jPanel_Projs = new JPanel();
      jPanel_Projs.setLayout(null);
      jPanel_Projs.setOpaque(false);
      // Second block: y = 50 + 150 + 10 = 210 with height 376, enough for the observations pane,
      // which ends at 221 + 140 = 361, plus a 15 px margin.
      jPanel_Projs.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 376));
      jPanel_Projs.setBorder(fmeComum.blocoBorder);
      jPanel_Projs.add(label("Projetos de aux\u00EDlio", 11, 9, 600, fmeComum.letra_bold), null);
      jPanel_Projs.add(getJScrollPane_Projs(), null);
      jPanel_Projs.add(label("Projeto de aux\u00EDlio a que se refere a candidatura", 14, 166, 340, fmeComum.letra), null);
      jPanel_Projs.add(getJComboBox_ProjAuxilio(), null);
      jPanel_Projs.add(label("Observa\u00E7\u00F5es", 14, 201, 300, fmeComum.letra), null);
      JScrollPane pane = getJScrollPane_TxtAuxilio();
      jLabel_Count = new JLabel("");
      // Right-aligned over the observations pane. Its right edge matches the pane's: x = 14 +
      // (width - 90) - 200 = width - 276, and it is 200 wide. Its top is 18 px above the pane (221
      // - 18 = 203), beside the Observações label at 201.
      jLabel_Count.setBounds(new Rectangle(pane.getX() + pane.getWidth() - 200, pane.getY() - 18, 200, 20));
      jLabel_Count.setFont(fmeComum.letra_pequena);
      jLabel_Count.setForeground(Color.GRAY);
      jLabel_Count.setHorizontalAlignment(SwingConstants.RIGHT);
      jPanel_Projs.add(jLabel_Count, null);
      jPanel_Projs.add(pane, null);
    }
    return jPanel_Projs;
  }

  public JScrollPane getJScrollPane_Projs() {
    if (jScrollPane_Projs == null) {
      jScrollPane_Projs = new JScrollPane();
      // Bounds are set before the table is created because the table takes this pane's width.
      jScrollPane_Projs.setBounds(new Rectangle(14, 36, fmeApp.width - 90, 116));
      jScrollPane_Projs.setViewportView(getJTable_Projs());
      jScrollPane_Projs.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Projs.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    }
    return jScrollPane_Projs;
  }

  /**
   * Reads jScrollPane_Projs directly, so it must be reached through getJScrollPane_Projs; called
   * first, the field is still null and the width lookup throws a NullPointerException.
   */
  public JTable getJTable_Projs() {
    if (jTable_Projs == null) {
      jTable_Projs = new JTable_Tip(40, jScrollPane_Projs.getWidth());
      jTable_Projs.setRowHeight(18);
      jTable_Projs.setFont(fmeComum.letra);
      jTable_Projs.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Projs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_Projs.setName("Projs");
    }
    return jTable_Projs;
  }

  public JComboBox getJComboBox_ProjAuxilio() {
    if (jComboBox_ProjAuxilio == null) {
      jComboBox_ProjAuxilio = new JComboBox();
      // Width width - 436 from x 360 puts its right edge at width - 76, the same as both scroll
      // panes (14 + width - 90).
      jComboBox_ProjAuxilio.setBounds(new Rectangle(360, 166, fmeApp.width - 436, 20));
      jComboBox_ProjAuxilio.setFont(fmeComum.letra);
    }
    return jComboBox_ProjAuxilio;
  }

  public JScrollPane getJScrollPane_TxtAuxilio() {
    if (jScrollPane_TxtAuxilio == null) {
      jScrollPane_TxtAuxilio = new JScrollPane();
      jScrollPane_TxtAuxilio.setBounds(new Rectangle(14, 221, fmeApp.width - 90, 140));
      jScrollPane_TxtAuxilio.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_TxtAuxilio.setViewportView(getJTextArea_TxtAuxilio());
    }
    return jScrollPane_TxtAuxilio;
  }

  public JTextArea getJTextArea_TxtAuxilio() {
    if (jTextArea_TxtAuxilio == null) {
      jTextArea_TxtAuxilio = new JTextArea();
      jTextArea_TxtAuxilio.setFont(fmeComum.letra);
      // With word wrapping, the text never needs the pane's horizontal scroll bar; only the
      // vertical one is set.
      jTextArea_TxtAuxilio.setLineWrap(true);
      jTextArea_TxtAuxilio.setWrapStyleWord(true);
      jTextArea_TxtAuxilio.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_TxtAuxilio;
  }

  private JPanel getJPanel_Nuts() {
    if (jPanel_Nuts == null) {
      jPanel_Nuts = new JPanel();
      jPanel_Nuts.setLayout(null);
      jPanel_Nuts.setOpaque(false);
      // Third block: y = 210 + 376 + 10 = 596 with height 115; its bottom gives the 721 px
      // reported by getSize.
      jPanel_Nuts.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 115));
      jPanel_Nuts.setBorder(fmeComum.blocoBorder);
      jPanel_Nuts.add(label("Localiza\u00E7\u00E3o do investimento (segundo o quadro de investimentos)", 11, 9, 600, fmeComum.letra_bold), null);
      jPanel_Nuts.add(label("Autoridade(s) de gest\u00E3o", 30, 40, 250, fmeComum.letra), null);
      jPanel_Nuts.add(getJTextField_AutGestao(), null);
      // Parallel arrays: label i is centred over field i, both at x = 290 + i * 120 (290, 410,
      // 530, 650, 770). The x values hard-coded in the five getters must stay in step with this
      // spacing.
      String[] regioes = {"Norte", "Centro", "Lisboa", "Alentejo", "Algarve"};
      JTextField[] campos = {getJTextField_Norte(), getJTextField_Centro(), getJTextField_Lisboa(),
          getJTextField_Alentejo(), getJTextField_Algarve()};
      jPanel_Nuts.add(label("Investimento por NUTS II (%)", 30, 80, 250, fmeComum.letra), null);
      for (int i = 0; i < regioes.length; i++) {
        JLabel l = label(regioes[i], 290 + i * 120, 65, 80, fmeComum.letra);
        l.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel_Nuts.add(l, null);
        jPanel_Nuts.add(campos[i], null);
      }
    }
    return jPanel_Nuts;
  }

  public JTextField getJTextField_AutGestao() {
    if (jTextField_AutGestao == null) jTextField_AutGestao = campo_derivado(290, 40, 200);
    return jTextField_AutGestao;
  }

  public JTextField getJTextField_Norte() {
    if (jTextField_Norte == null) jTextField_Norte = campo_derivado(290, 85, 80);
    return jTextField_Norte;
  }

  public JTextField getJTextField_Centro() {
    if (jTextField_Centro == null) jTextField_Centro = campo_derivado(410, 85, 80);
    return jTextField_Centro;
  }

  public JTextField getJTextField_Lisboa() {
    if (jTextField_Lisboa == null) jTextField_Lisboa = campo_derivado(530, 85, 80);
    return jTextField_Lisboa;
  }

  public JTextField getJTextField_Alentejo() {
    if (jTextField_Alentejo == null) jTextField_Alentejo = campo_derivado(650, 85, 80);
    return jTextField_Alentejo;
  }

  public JTextField getJTextField_Algarve() {
    if (jTextField_Algarve == null) jTextField_Algarve = campo_derivado(770, 85, 80);
    return jTextField_Algarve;
  }

  /**
   * Builds a fresh CHPrint for this frame and passes 1.05 times the first block's width plus the
   * handler's dx_expand to scaleToWidth; for example, a 900 px block with dx_expand 0 gives
   * scaleToWidth(945). The header and footer come from the page caption and the promoter name in
   * CBData.Promotor.
   */
  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    int w = jPanel_Params.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int) (w * 1.05));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  /**
   * Delegates to the handler built by the latest print_page.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  /**
   * Clearing acts on the data in CBData.Params, not on the widgets.
   */
  public void clear_page() {
    CBData.Params.clear_page();
  }

  /**
   * Collects the result of CBData.Params.validar in a group titled with the page caption.
   */
  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.Params.validar(null));
    return grp;
  }
}
