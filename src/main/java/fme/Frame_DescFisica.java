/*
 * Builds the "Descrição Física" page as three bordered blocks stacked in a null-layout content
 * pane: an areas table, a form for the establishment, and a capacity table. The form holds combo
 * boxes, text fields and a three-way check group. Each block is placed by new_block, which moves
 * the shared y and h fields forward, so blocks must be created in the order getJContentPane adds
 * them, and getSize reports where the last one ends. clear_page and validar_pg act on the CBData
 * sets, not on the widgets. print_page must run before print because it is what creates
 * print_handler.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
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
 * Page "Descrição Física do Projeto": areas (CBData.Areas), the tourist establishment
 * (CBData.Emp) and the capacity (CBData.Capacidade, last block, which shrinks it to its rows).
 */
public class Frame_DescFisica extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created anew by each print_page call and read by print; null until the first print_page.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Areas = null;
  private JScrollPane jScrollPane_Areas = null;
  private JTable_Tip jTable_Areas = null;

  private JPanel jPanel_Emp = null;
  private JComboBox jComboBox_GrupoEmp = null;
  private JComboBox jComboBox_Tipologia = null;
  private JComboBox jComboBox_Grupo = null;
  private JComboBox jComboBox_Criacao = null;
  private JComboBox jComboBox_Regime = null;
  private JComboBox jComboBox_Controlo = null;
  private JTextField jTextField_NovasCamas = null;
  private JTextField jTextField_NovosQuartos = null;
  private JCheckBox jCheckBox_Reconhece_Sim = null;
  private JCheckBox jCheckBox_Reconhece_Nao = null;
  private JCheckBox jCheckBox_Reconhece_NaoAplic = null;
  /** Hidden member of the Sim/Não/Não aplicável group: selecting it clears the choice. */
  public JCheckBox jCheckBox_Reconhece_Clear = new JCheckBox();
  private ButtonGroup jButtonGroup_Reconhece = null;

  private JPanel jPanel_DescFisica = null;
  private JScrollPane jScrollPane_Capacidade = null;
  private JTable_Tip jTable_Capacidade = null;

  /**
   * Key of this page in fmeApp.Paginas, set by set_params and used to look up the caption for
   * printing and validation.
   */
  String tag = "";
  /**
   * Top of the last block placed, starting below the 40 px title strip; together with h it is the
   * layout cursor shared by every new_block call.
   */
  int y = 40;
  /**
   * Height of the last block placed; zero before the first block, so that block lands at y = 40 +
   * 0 + 10 = 50.
   */
  int h = 0;

  public Frame_DescFisica() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // Reports the laid-out height instead of the 1700 set in initialize: Areas sits at y 50 (h
    // 201), Emp at 261 (h 300) and Capacidade at 571 (h 705), giving 571 + 705 + 10 = 1286.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  /**
   * Shifts a component up by dy pixels, keeping its x, width and height.
   */
  void up_component(java.awt.Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    // Each block moves up by the 40 px the hidden title strip used; y and h keep their values.
    up_component(jPanel_Areas, 40);
    up_component(jPanel_Emp, 40);
    up_component(jPanel_DescFisica, 40);
  }

  public void set_params(String _tag, java.util.HashMap params) {
    // The params map is not read; only the tag is kept.
    tag = _tag;
  }

  private void initialize() {
    // This size is only a starting value, since getSize is overridden to return the height
    // computed from the blocks.
    this.setSize(fmeApp.width - 30, 1700);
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
      jLabel_Titulo = new LabelTitulo("DESCRIÇÃO FÍSICA DO PROJETO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Capacity last: CBTabela_Capacidade shrinks its block and h to the rows it fills.
      jContentPane.add(getJPanel_Areas(), null);
      jContentPane.add(getJPanel_Emp(), null);
      jContentPane.add(getjPanel_DescFisica(), null);
    }
    return jContentPane;
  }

  /**
   * Places a block 10 px below the previous one with y += h + 10, then sets h to the new height,
   * so each call depends on the one before; the title label sits at (11, 9) inside the block.
   */
  private JPanel new_block(String title, int height) {
    JLabel label = new JLabel(title);
    label.setBounds(new Rectangle(11, 9, 700, 18));
    label.setFont(fmeComum.letra_bold);
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setOpaque(false);
    p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = height));
    p.setBorder(fmeComum.blocoBorder);
    p.add(label, null);
    return p;
  }

  private JTable_Tip new_table(JScrollPane pane, String name) {
    JTable_Tip t = new JTable_Tip(40, pane.getWidth());
    t.setRowHeight(18);
    t.setFont(fmeComum.letra);
    t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    t.setName(name);
    return t;
  }

  private JScrollPane new_pane(Rectangle r) {
    JScrollPane p = new JScrollPane();
    p.setBounds(r);
    // Both scroll bars are off, so a table shows only what fits in its pane's fixed height; the
    // heights below reserve room for a set number of 18 px rows.
    p.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    p.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    return p;
  }

  public JPanel getJPanel_Areas() {
    if (jPanel_Areas == null) {
      // Six 18 px rows plus 43 px for the scroll pane, and 50 px more for the block's title and
      // margins: 108 + 43 + 50 = 201.
      jPanel_Areas = new_block("Áreas", 6 * 18 + 43 + 50);
      jPanel_Areas.add(getJScrollPane_Areas(), null);
    }
    return jPanel_Areas;
  }

  public JScrollPane getJScrollPane_Areas() {
    if (jScrollPane_Areas == null) {
      jScrollPane_Areas = new_pane(new Rectangle(14, 36, 600, 6 * 18 + 43));
      jScrollPane_Areas.setViewportView(getJTable_Areas());
    }
    return jScrollPane_Areas;
  }

  public JTable getJTable_Areas() {
    // Passes the jScrollPane_Areas field, which is null unless getJScrollPane_Areas has already
    // assigned it; that getter assigns the field before asking for the table, so the table gets
    // the pane's 600 px width.
    if (jTable_Areas == null) jTable_Areas = new_table(jScrollPane_Areas, "Areas");
    return jTable_Areas;
  }

  /** Label at (15, yy) and its field to the right of it, in the establishment block. */
  private void add_row(String text, java.awt.Component c, int yy, int w) {
    JLabel l = new JLabel(text);
    l.setBounds(new Rectangle(15, yy, 330, 18));
    l.setFont(fmeComum.letra);
    // Fields are 20 px tall against the label's 18 px, and start at x 350, 5 px past the 330 px
    // label column.
    c.setBounds(new Rectangle(350, yy, w, 20));
    c.setFont(fmeComum.letra);
    jPanel_Emp.add(l, null);
    jPanel_Emp.add(c, null);
  }

  public JPanel getJPanel_Emp() {
    if (jPanel_Emp == null) {
      jPanel_Emp = new_block("Empreendimento Turístico", 300);
      // Field width that stops 15 px short of the block's right edge: the block is fmeApp.width -
      // 60 wide and fields start at 350, so they end at fmeApp.width - 75.
      int w = fmeApp.width - 60 - 365;
      // Rows step 25 px from y 38 to 213; the two count fields get a fixed 80 px width instead of
      // w.
      add_row("Grupo de Empreendimento", getJComboBox_GrupoEmp(), 38, w);
      add_row("Tipologia", getJComboBox_Tipologia(), 63, w);
      add_row("Grupo", getJComboBox_Grupo(), 88, w);
      add_row("Criação/Requalificação", getJComboBox_Criacao(), 113, w);
      add_row("Nº novas camas", getJTextField_NovasCamas(), 138, 80);
      add_row("Nº novos quartos", getJTextField_NovosQuartos(), 163, 80);
      add_row("Regime de Construção", getJComboBox_Regime(), 188, w);
      add_row("Tipo de Controlo Prévio (RJUE)", getJComboBox_Controlo(), 213, w);

      JLabel l = new JLabel("Pretende reconhecer o empreendimento/atividade como turismo natureza?");
      // The question sits at y 245, and the three check boxes sit at y 268 just below it, inside
      // the 300 px block.
      l.setBounds(new Rectangle(15, 245, 600, 18));
      l.setFont(fmeComum.letra);
      jPanel_Emp.add(l, null);
      jPanel_Emp.add(getJCheckBox_Reconhece_Sim(), null);
      jPanel_Emp.add(getJCheckBox_Reconhece_Nao(), null);
      jPanel_Emp.add(getJCheckBox_Reconhece_NaoAplic(), null);
      // A ButtonGroup lets at most one member be selected, so the three visible boxes behave as
      // radio choices.
      jButtonGroup_Reconhece = new ButtonGroup();
      jButtonGroup_Reconhece.add(jCheckBox_Reconhece_Sim);
      jButtonGroup_Reconhece.add(jCheckBox_Reconhece_Nao);
      jButtonGroup_Reconhece.add(jCheckBox_Reconhece_NaoAplic);
      // The Clear box joins the group but is never added to jPanel_Emp, so selecting it deselects
      // the other three without anything being shown.
      jButtonGroup_Reconhece.add(jCheckBox_Reconhece_Clear);
    }
    return jPanel_Emp;
  }

  public JComboBox getJComboBox_GrupoEmp() {
    if (jComboBox_GrupoEmp == null) jComboBox_GrupoEmp = new JComboBox();
    return jComboBox_GrupoEmp;
  }

  public JComboBox getJComboBox_Tipologia() {
    if (jComboBox_Tipologia == null) jComboBox_Tipologia = new JComboBox();
    return jComboBox_Tipologia;
  }

  public JComboBox getJComboBox_Grupo() {
    if (jComboBox_Grupo == null) jComboBox_Grupo = new JComboBox();
    return jComboBox_Grupo;
  }

  public JComboBox getJComboBox_Criacao() {
    if (jComboBox_Criacao == null) jComboBox_Criacao = new JComboBox();
    return jComboBox_Criacao;
  }

  public JComboBox getJComboBox_Regime() {
    if (jComboBox_Regime == null) jComboBox_Regime = new JComboBox();
    return jComboBox_Regime;
  }

  public JComboBox getJComboBox_Controlo() {
    if (jComboBox_Controlo == null) jComboBox_Controlo = new JComboBox();
    return jComboBox_Controlo;
  }

  public JTextField getJTextField_NovasCamas() {
    if (jTextField_NovasCamas == null) {
      jTextField_NovasCamas = new JTextField();
      jTextField_NovasCamas.setHorizontalAlignment(JTextField.RIGHT);
    }
    return jTextField_NovasCamas;
  }

  public JTextField getJTextField_NovosQuartos() {
    if (jTextField_NovosQuartos == null) {
      jTextField_NovosQuartos = new JTextField();
      jTextField_NovosQuartos.setHorizontalAlignment(JTextField.RIGHT);
    }
    return jTextField_NovosQuartos;
  }

  private JCheckBox new_check(String text, int x, int w) {
    JCheckBox c = new JCheckBox(text);
    // Every check box shares the row at y 268; the callers set only x (15, 95 or 175) and width.
    c.setBounds(new Rectangle(x, 268, w, 18));
    c.setFont(fmeComum.letra);
    c.setOpaque(false);
    return c;
  }

  public JCheckBox getJCheckBox_Reconhece_Sim() {
    if (jCheckBox_Reconhece_Sim == null) jCheckBox_Reconhece_Sim = new_check("Sim", 15, 75);
    return jCheckBox_Reconhece_Sim;
  }

  public JCheckBox getJCheckBox_Reconhece_Nao() {
    if (jCheckBox_Reconhece_Nao == null) jCheckBox_Reconhece_Nao = new_check("Não", 95, 75);
    return jCheckBox_Reconhece_Nao;
  }

  public JCheckBox getJCheckBox_Reconhece_NaoAplic() {
    if (jCheckBox_Reconhece_NaoAplic == null) jCheckBox_Reconhece_NaoAplic = new_check("Não aplicável", 175, 130);
    return jCheckBox_Reconhece_NaoAplic;
  }

  /** Capacity block: room for 34 rows, which CBTabela_Capacidade cuts to the rows it fills. */
  public JPanel getjPanel_DescFisica() {
    if (jPanel_DescFisica == null) {
      // 34 * 18 + 43 + 50 = 705 px, the height this block has when the page is first laid out.
      jPanel_DescFisica = new_block("Capacidade", 34 * 18 + 43 + 50);
      jPanel_DescFisica.add(getJScrollPane_Capacidade(), null);
    }
    return jPanel_DescFisica;
  }

  public JScrollPane getJScrollPane_Capacidade() {
    if (jScrollPane_Capacidade == null) {
      // Wider than the Areas pane (750 px against 600 px) and tall enough for 34 rows of 18 px
      // plus 43 px.
      jScrollPane_Capacidade = new_pane(new Rectangle(14, 36, 750, 34 * 18 + 43));
      jScrollPane_Capacidade.setViewportView(getJTable_Capacidade());
    }
    return jScrollPane_Capacidade;
  }

  public JTable getJTable_Capacidade() {
    // Same order rule as the Areas table: jScrollPane_Capacidade must already be assigned when
    // this runs.
    if (jTable_Capacidade == null) jTable_Capacidade = new_table(jScrollPane_Capacidade, "Capacidade");
    return jTable_Capacidade;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    // A new handler on every call, so settings made on an earlier handler are not reused.
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.dx_expand = 0;
    // Scales the page to 1.05 times the Areas block's width, which all three blocks share
    // (fmeApp.width - 60).
    print_handler.scaleToWidth((int) (1.05 * jPanel_Areas.getWidth()));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    // The footer carries the value of the "nome" field of CBData.Promotor.
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Renders through the handler made by print_page; print_handler is null until print_page has
    // run.
    return (print_handler.print(g, pf, pageIndex));
  }

  public void clear_page() {
    // Empties the data behind all three blocks.
    CBData.Areas.Clear();
    CBData.Emp.Clear();
    // The tipologia and grupo lists follow the (now empty) group, as when a file is read
    CBData.Emp.on_update("grupo_empreend");
    CBData.Capacidade.Clear();
  }

  /** Areas' validar also runs CBData.Emp's checks when the project is a tourism one. */
  public CHValid_Grp validar_pg() {
    // Results are grouped under the page caption, with Areas first and then Capacidade.
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.Areas.validar(null));
    grp.add_grp(CBData.Capacidade.validar(null));
    return (grp);
  }
}
