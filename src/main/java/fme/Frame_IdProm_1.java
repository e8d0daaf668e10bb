/*
 * Builds a fixed-layout Swing page of three stacked blocks: identification fields, contact fields
 * under a yes/no question, and an activities table. Each block getter advances the shared y and h
 * layout fields. The blocks must therefore be built in the order getJContentPane adds them, and
 * getSize reports y + h from the last one. Clearing and validation go to CBData.Promotor,
 * CBData.Contacto and CBData.PromCae, and printing goes through a CHPrint created by each
 * print_page call.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The beneficiary's identification (CBData.Promotor), its contacts for the project
 * (CBData.Contacto) and its economic activities (CBData.PromCae).
 */
public class Frame_IdProm_1 extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Set by print_page; print reads it, so print_page must have run first.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Promotor = null;
  private JTextField jTextField_Nome = null;
  private JTextField jTextField_NIF = null;
  private JComboBox jComboBox_NatJur = null;
  private JTextField jTextField_DtInicioAct = null;

  private JPanel jPanel_Contacto = null;
  private JCheckBox jCheckBox_CSim = null;
  private JCheckBox jCheckBox_CNao = null;
  public JCheckBox jCheckBox_CContactoClear = new JCheckBox();
  private JTextField jTextField_CMorada = null;
  private JTextField jTextField_CLocalidade = null;
  private JTextField jTextField_CCodPostal = null;
  private JTextField jTextField_CCodPostalLocal = null;
  private JComboBox jComboBox_CDistrito = null;
  private JComboBox jComboBox_CConcelho = null;
  private JTextField jTextField_CTelefone = null;
  private JTextField jTextField_CTelefax = null;
  private JTextField jTextField_CEmail = null;
  private JTextField jTextField_CUrl = null;

  private JPanel jPanel_CAE = null;
  private JScrollPane jScrollPane_CAE = null;
  private JTable_Tip jTable_CAE = null;

  public CBRegisto_Contacto cbd_contacto;

  String tag = "";
  /**
   * Layout cursor. Promotor lands at y 50 (h 130), Contacto at 190 (h 250) and CAE at 450 (h 202).
   */
  int y = 40, h = 0;

  public Frame_IdProm_1() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // After construction the height is 450 + 202 + 10 = 662; the width is the app width less 30.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(Component comp, int dy) {
    // Moves comp up by dy pixels, keeping x and size.
    Rectangle r = comp.getBounds(); r.y -= dy; comp.setBounds(r);
  }

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    // All three blocks move up 40 px into the space the hidden title labels leave.
    up_component(jPanel_Promotor, 40);
    up_component(jPanel_Contacto, 40);
    up_component(jPanel_CAE, 40);
  }

  public void set_params(String _tag, HashMap params) {
    // The params map is not read; only the tag is kept.
    tag = _tag;
  }

  private void initialize() {
    // 1000 px tall, above the 662 px the blocks need; the overridden getSize returns the computed
    // figure regardless.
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
      jLabel_Titulo = new LabelTitulo("IDENTIFICA\u00C7\u00C3O DO BENEFICI\u00C1RIO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Order matters: each block advances y and h.
      jContentPane.add(getJPanel_Promotor(), null);
      jContentPane.add(getJPanel_Contacto(), null);
      jContentPane.add(getJPanel_CAE(), null);
    }
    return jContentPane;
  }

  /**
   * Every label is 18 px tall; the parameter is named yl, so it does not shadow the layout field
   * y.
   */
  private JLabel label(String text, int x, int yl, int w, Font f) {
    JLabel l = new JLabel(text);
    l.setBounds(new Rectangle(x, yl, w, 18));
    l.setFont(f);
    return l;
  }

  /**
   * Fields share the 18 px label height, so a label and its field on the same yl line up.
   */
  private JTextField campo(int x, int yl, int w) {
    JTextField t = new JTextField();
    t.setBounds(new Rectangle(x, yl, w, 18));
    return t;
  }

  private JPanel getJPanel_Promotor() {
    if (jPanel_Promotor == null) {
      jPanel_Promotor = new JPanel();
      jPanel_Promotor.setLayout(null);
      jPanel_Promotor.setOpaque(false);
      // 130 px holds the heading and three rows at y 40, 70 and 100; the last row is a 20 px combo
      // ending at 120.
      jPanel_Promotor.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 130));
      jPanel_Promotor.setBorder(fmeComum.blocoBorder);
      jPanel_Promotor.add(label("Identifica\u00E7\u00E3o do Benefici\u00E1rio", 11, 9, 600, fmeComum.letra_bold), null);
      jPanel_Promotor.add(label("Nome ou Designa\u00E7\u00E3o Social", 30, 40, 200, fmeComum.letra), null);
      jPanel_Promotor.add(getJTextField_Nome(), null);
      jPanel_Promotor.add(label("NIF", 30, 70, 200, fmeComum.letra), null);
      jPanel_Promotor.add(getJTextField_NIF(), null);
      jPanel_Promotor.add(label("Data de In\u00EDcio de Atividade", 420, 70, 200, fmeComum.letra), null);
      jPanel_Promotor.add(getJTextField_DtInicioAct(), null);
      jPanel_Promotor.add(label("Natureza Jur\u00EDdica", 30, 100, 200, fmeComum.letra), null);
      jPanel_Promotor.add(getJComboBox_NatJur(), null);
    }
    return jPanel_Promotor;
  }

  public JTextField getJTextField_Nome() {
    // The right edge is at app width − 90, the same edge as the Morada, Concelho, Telefax and URL
    // fields. With width 1000 it spans 230 to 910 inside the 940 px block, leaving a 30 px margin.
    if (jTextField_Nome == null) jTextField_Nome = campo(230, 40, fmeApp.width - 320);
    return jTextField_Nome;
  }

  public JTextField getJTextField_NIF() {
    if (jTextField_NIF == null) {
      jTextField_NIF = campo(230, 70, 90);
      jTextField_NIF.setHorizontalAlignment(JTextField.CENTER);
    }
    return jTextField_NIF;
  }

  public JTextField getJTextField_DtInicioAct() {
    if (jTextField_DtInicioAct == null) {
      jTextField_DtInicioAct = campo(620, 70, 90);
      jTextField_DtInicioAct.setHorizontalAlignment(JTextField.CENTER);
      // The tooltip shows the expected date pattern; the field itself checks nothing.
      jTextField_DtInicioAct.setToolTipText("AAAA-MM-DD");
    }
    return jTextField_DtInicioAct;
  }

  public JComboBox getJComboBox_NatJur() {
    if (jComboBox_NatJur == null) {
      jComboBox_NatJur = new JComboBox();
      jComboBox_NatJur.setBounds(new Rectangle(230, 100, 480, 20));
      jComboBox_NatJur.setFont(fmeComum.letra);
    }
    return jComboBox_NatJur;
  }

  private JPanel getJPanel_Contacto() {
    if (jPanel_Contacto == null) {
      jPanel_Contacto = new JPanel();
      jPanel_Contacto.setLayout(null);
      jPanel_Contacto.setOpaque(false);
      // 250 px holds the question at y 40 and rows from 75 to 200, 25 px apart.
      jPanel_Contacto.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 250));
      jPanel_Contacto.setBorder(fmeComum.blocoBorder);
      jPanel_Contacto.add(label("Contactos do Benefici\u00E1rio para efeitos do projeto", 11, 9, 600, fmeComum.letra_bold), null);
      jPanel_Contacto.add(label("Dados de contacto diferentes dos da Sede Social?", 30, 40, 330, fmeComum.letra), null);
      jPanel_Contacto.add(getJCheckBox_CSim(), null);
      jPanel_Contacto.add(getJCheckBox_CNao(), null);
      jPanel_Contacto.add(label("Morada", 30, 75, 150, fmeComum.letra), null);
      jPanel_Contacto.add(getJTextField_CMorada(), null);
      jPanel_Contacto.add(label("Localidade", 30, 100, 150, fmeComum.letra), null);
      jPanel_Contacto.add(getJTextField_CLocalidade(), null);
      jPanel_Contacto.add(label("C\u00F3digo Postal", 30, 125, 150, fmeComum.letra), null);
      jPanel_Contacto.add(getJTextField_CCodPostal(), null);
      // The second postal field starts at x 230, just past the 70 px code field that begins at
      // 150.
      jPanel_Contacto.add(getJTextField_CCodPostalLocal(), null);
      jPanel_Contacto.add(label("Distrito", 30, 150, 150, fmeComum.letra), null);
      jPanel_Contacto.add(getJComboBox_CDistrito(), null);
      jPanel_Contacto.add(label("Concelho", 470, 150, 80, fmeComum.letra), null);
      jPanel_Contacto.add(getJComboBox_CConcelho(), null);
      jPanel_Contacto.add(label("Telefone(s)", 30, 175, 150, fmeComum.letra), null);
      jPanel_Contacto.add(getJTextField_CTelefone(), null);
      jPanel_Contacto.add(label("Telefax", 470, 175, 80, fmeComum.letra), null);
      jPanel_Contacto.add(getJTextField_CTelefax(), null);
      jPanel_Contacto.add(label("E-mail", 30, 200, 150, fmeComum.letra), null);
      jPanel_Contacto.add(getJTextField_CEmail(), null);
      jPanel_Contacto.add(label("URL", 470, 200, 80, fmeComum.letra), null);
      jPanel_Contacto.add(getJTextField_CUrl(), null);
    }
    return jPanel_Contacto;
  }

  public JCheckBox getJCheckBox_CSim() {
    if (jCheckBox_CSim == null) {
      jCheckBox_CSim = new JCheckBox("Sim");
      jCheckBox_CSim.setBounds(new Rectangle(370, 40, 55, 18));
      jCheckBox_CSim.setFont(fmeComum.letra);
      jCheckBox_CSim.setOpaque(false);
    }
    return jCheckBox_CSim;
  }

  public JCheckBox getJCheckBox_CNao() {
    if (jCheckBox_CNao == null) {
      jCheckBox_CNao = new JCheckBox("N\u00E3o");
      jCheckBox_CNao.setBounds(new Rectangle(430, 40, 55, 18));
      jCheckBox_CNao.setFont(fmeComum.letra);
      jCheckBox_CNao.setOpaque(false);
    }
    return jCheckBox_CNao;
  }

  public JTextField getJTextField_CMorada() {
    // Starts at 150 with width app width − 240, so it also ends at app width − 90.
    if (jTextField_CMorada == null) jTextField_CMorada = campo(150, 75, fmeApp.width - 240);
    return jTextField_CMorada;
  }

  public JTextField getJTextField_CLocalidade() {
    if (jTextField_CLocalidade == null) jTextField_CLocalidade = campo(150, 100, 300);
    return jTextField_CLocalidade;
  }

  public JTextField getJTextField_CCodPostal() {
    if (jTextField_CCodPostal == null) {
      jTextField_CCodPostal = campo(150, 125, 70);
      jTextField_CCodPostal.setHorizontalAlignment(JTextField.CENTER);
      jTextField_CCodPostal.setToolTipText("####-###");
    }
    return jTextField_CCodPostal;
  }

  public JTextField getJTextField_CCodPostalLocal() {
    if (jTextField_CCodPostalLocal == null) jTextField_CCodPostalLocal = campo(230, 125, 220);
    return jTextField_CCodPostalLocal;
  }

  public JComboBox getJComboBox_CDistrito() {
    if (jComboBox_CDistrito == null) {
      jComboBox_CDistrito = new JComboBox();
      jComboBox_CDistrito.setBounds(new Rectangle(150, 150, 300, 20));
      jComboBox_CDistrito.setFont(fmeComum.letra);
    }
    return jComboBox_CDistrito;
  }

  public JComboBox getJComboBox_CConcelho() {
    if (jComboBox_CConcelho == null) {
      jComboBox_CConcelho = new JComboBox();
      // Starts at 550 with width app width − 640, ending at app width − 90 like the other
      // right-hand fields.
      jComboBox_CConcelho.setBounds(new Rectangle(550, 150, fmeApp.width - 640, 20));
      jComboBox_CConcelho.setFont(fmeComum.letra);
    }
    return jComboBox_CConcelho;
  }

  public JTextField getJTextField_CTelefone() {
    if (jTextField_CTelefone == null) jTextField_CTelefone = campo(150, 175, 300);
    return jTextField_CTelefone;
  }

  public JTextField getJTextField_CTelefax() {
    if (jTextField_CTelefax == null) jTextField_CTelefax = campo(550, 175, fmeApp.width - 640);
    return jTextField_CTelefax;
  }

  public JTextField getJTextField_CEmail() {
    if (jTextField_CEmail == null) jTextField_CEmail = campo(150, 200, 300);
    return jTextField_CEmail;
  }

  public JTextField getJTextField_CUrl() {
    if (jTextField_CUrl == null) jTextField_CUrl = campo(550, 200, fmeApp.width - 640);
    return jTextField_CUrl;
  }

  private JPanel getJPanel_CAE() {
    if (jPanel_CAE == null) {
      jPanel_CAE = new JPanel();
      jPanel_CAE.setLayout(null);
      jPanel_CAE.setOpaque(false);
      // 202 = table top 36 + the 152 px table + a 14 px margin.
      jPanel_CAE.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 202));
      jPanel_CAE.setBorder(fmeComum.blocoBorder);
      jPanel_CAE.add(label("Atividade(s) Econ\u00F3mica(s) do Benefici\u00E1rio", 11, 9, 600, fmeComum.letra_bold), null);
      jPanel_CAE.add(getJScrollPane_CAE(), null);
    }
    return jPanel_CAE;
  }

  public JScrollPane getJScrollPane_CAE() {
    if (jScrollPane_CAE == null) {
      jScrollPane_CAE = new JScrollPane();
      // Bounds are set before the table is created because the table takes this pane's width.
      jScrollPane_CAE.setBounds(new Rectangle(14, 36, fmeApp.width - 90, 152));
      // Bounds are set on the line above, so the table created here can read this pane's width.
      jScrollPane_CAE.setViewportView(getJTable_CAE());
      jScrollPane_CAE.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_CAE.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_CAE;
  }

  public JTable getJTable_CAE() {
    if (jTable_CAE == null) {
      // jScrollPane_CAE is read directly, so getJScrollPane_CAE must create and size it first;
      // called on its own, this throws NullPointerException.
      jTable_CAE = new JTable_Tip(40, jScrollPane_CAE.getWidth());
      jTable_CAE.setRowHeight(18);
      jTable_CAE.setFont(fmeComum.letra);
      jTable_CAE.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_CAE.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_CAE.setName("PromCae");
    }
    return jTable_CAE;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Adds the handler's dx_expand to the block width before the 5% margin. For example, 940 + 20
    // = 960, which scales to 1008.
    int w = jPanel_Promotor.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int) (w * 1.05));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    // The footer takes the value named nome from CBData.Promotor.
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Valid only after print_page has created print_handler.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.Promotor.Clear();
    CBData.Contacto.Clear();
    // on_update("distrito") runs after the clear, so it sees the cleared contact data.
    CBData.Contacto.on_update("distrito");
    CBData.PromCae.Clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.Promotor.validar(null));
    // The Contacto and PromCae validar calls take an extra empty-string argument that Promotor's
    // call does not.
    grp.add_grp(CBData.Contacto.validar(null, ""));
    grp.add_grp(CBData.PromCae.validar(null, ""));
    return grp;
  }
}
