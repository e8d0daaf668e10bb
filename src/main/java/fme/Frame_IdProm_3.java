/*
 * Builds a fixed-layout internal frame page with five bordered blocks stacked from top to bottom:
 * company size checkboxes, a yes/no group question, two editable tables with add, insert and
 * delete buttons, and a jobs table with a summary table beneath it. Each block is placed by bloco,
 * which advances the shared y and h fields, so the order of construction sets the vertical order,
 * and getSize reports the page height from the last block. Button clicks arrive through separate
 * mouse adapter classes and become row operations on CBData tables. Printing, clearing and
 * validation delegate to CHPrint and the CBData objects, and print needs print_page to have run
 * first.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The beneficiary's characterisation: company size (CBData.Dimensao), group question
 * (CBData.ParamProj), partners (CBData.Socios), holdings (CBData.Part) and jobs
 * (CBData.PTrabalho with its summary CBData.PTrabalhoResumo).
 */
public class Frame_IdProm_3 extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Stays null until print_page creates it, and print dereferences it, so print can only follow a
   * print_page call.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Dimensao = null;
  private JCheckBox jCheckBox_Micro = null;
  private JCheckBox jCheckBox_Pequena = null;
  private JCheckBox jCheckBox_Media = null;
  private JCheckBox jCheckBox_NaoPME = null;
  public JCheckBox jCheckBox_DimensaoClear = new JCheckBox();

  private JPanel jPanel_ParamProj = null;
  private JCheckBox jCheckBox_Sim_1 = null;
  private JCheckBox jCheckBox_Nao_1 = null;
  public JCheckBox jCheckBox_1Clear = new JCheckBox();

  private JPanel jPanel_Socios = null;
  private JScrollPane jScrollPane_Socios = null;
  private JTable_Tip jTable_Socios = null;
  private JPanel jPanel_Part = null;
  private JScrollPane jScrollPane_Part = null;
  private JTable_Tip jTable_Part = null;
  private JPanel jPanel_PTrabalho = null;
  private JScrollPane jScrollPane_PTrabalho = null;
  private JTable_Tip jTable_PTrabalho = null;
  private JScrollPane jScrollPane_PTrabalho_Resumo = null;
  private JTable_Tip jTable_PTrabalho_Resumo = null;

  /** This page shows the partners and the holdings tables. */
  boolean socios = true, particip = true;
  public CBTabela_Socios cbd_socios;
  public CBTabela_Part cbd_part;
  public CBTabela_PTrabalho cbd_ptrabalho;

  /**
   * Key passed to fmeApp.Paginas.getCaption for the print header, the footer and the validation
   * group name; it stays empty until set_params runs.
   */
  String tag = "";
  /**
   * y is the top of the block placed last and h is its height; y starts at 40 to leave room for
   * the two title labels. Traced through bloco: Dimensao 50/65, ParamProj 125/65, Socios 200/175,
   * Part 385/175, PTrabalho 570/450.
   */
  int y = 40, h = 0;

  public Frame_IdProm_3() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // Height comes from the layout counters, not from the 1500 set in initialize: 570 + 450 + 10 =
    // 1030 once all blocks exist.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(Component comp, int dy) {
    // Moves the component up by dy pixels and keeps its x, width and height.
    Rectangle r = comp.getBounds(); r.y -= dy; comp.setBounds(r);
  }

  public void tirar_titulo() {
    // Hides both title labels and lifts all five blocks by the 40 pixels reserved above the first
    // one; y is left as is, so getSize still includes those 40 pixels.
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_Dimensao, 40);
    up_component(jPanel_ParamProj, 40);
    up_component(jPanel_Socios, 40);
    up_component(jPanel_Part, 40);
    up_component(jPanel_PTrabalho, 40);
  }

  public void set_params(String _tag, HashMap params) {
    // Only the tag is kept; the params map is not read.
    tag = _tag;
  }

  private void initialize() {
    this.setSize(fmeApp.width - 30, 1500);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  private JPanel getJContentPane() {
    // The null check makes the build run once; a second run would call bloco again and push y and
    // h further down.
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("CARACTERIZA\u00C7\u00C3O DO BENEFICI\u00C1RIO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Order matters: each block advances y and h.
      jContentPane.add(getJPanel_Dimensao(), null);
      jContentPane.add(getJPanel_ParamProj(), null);
      jContentPane.add(getJPanel_Socios(), null);
      jContentPane.add(getJPanel_Part(), null);
      jContentPane.add(getJPanel_PTrabalho(), null);
    }
    return jContentPane;
  }

  private JLabel label(String text, int x, int yl, int w, Font f) {
    // Every label gets the fixed 18-pixel height used for rows across this page.
    JLabel l = new JLabel(text);
    l.setBounds(new Rectangle(x, yl, w, 18));
    l.setFont(f);
    return l;
  }

  private JCheckBox caixa(String text, int x, int yl, int w) {
    // Built with the same 18-pixel height as the labels. Non-opaque, so the block behind it shows
    // through.
    JCheckBox c = new JCheckBox(text);
    c.setBounds(new Rectangle(x, yl, w, 18));
    c.setFont(fmeComum.letra);
    c.setOpaque(false);
    return c;
  }

  private JButton botao(javax.swing.ImageIcon icon, int x, String tip, java.awt.event.MouseListener l) {
    // All buttons sit in the block's title row at y 10 and are 30x22. The callers space them 40
    // pixels apart (814, 854, 894). They react to mouse clicks only, because they listen through a
    // MouseListener and not an ActionListener.
    JButton b = new JButton(icon);
    b.setBounds(new Rectangle(x, 10, 30, 22));
    b.setBorder(BorderFactory.createEtchedBorder());
    b.setToolTipText(tip);
    b.addMouseListener(l);
    return b;
  }

  private JPanel bloco(String titulo, int altura) {
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setOpaque(false);
    // Java evaluates the arguments from left to right, so y += h + 10 uses the previous block's
    // height before h = altura stores the new one. Example: after Dimensao (y 50, h 65), the next
    // block starts at 50 + 65 + 10 = 125.
    p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = altura));
    p.setBorder(fmeComum.blocoBorder);
    p.add(label(titulo, 11, 9, 600, fmeComum.letra_bold), null);
    return p;
  }

  private JPanel getJPanel_Dimensao() {
    if (jPanel_Dimensao == null) {
      // A height of 65 holds the title at y 9 and the checkbox row at y 36, which ends at 54.
      jPanel_Dimensao = bloco("Escal\u00E3o dimensional da empresa", 65);
      jPanel_Dimensao.add(getJCheckBox_Micro(), null);
      jPanel_Dimensao.add(getJCheckBox_Pequena(), null);
      jPanel_Dimensao.add(getJCheckBox_Media(), null);
      jPanel_Dimensao.add(getJCheckBox_NaoPME(), null);
    }
    return jPanel_Dimensao;
  }

  public JCheckBox getJCheckBox_Micro() {
    if (jCheckBox_Micro == null) jCheckBox_Micro = caixa("Micro", 30, 36, 120);
    return jCheckBox_Micro;
  }

  public JCheckBox getJCheckBox_Pequena() {
    if (jCheckBox_Pequena == null) jCheckBox_Pequena = caixa("Pequena", 180, 36, 120);
    return jCheckBox_Pequena;
  }

  public JCheckBox getJCheckBox_Media() {
    if (jCheckBox_Media == null) jCheckBox_Media = caixa("M\u00E9dia", 330, 36, 120);
    return jCheckBox_Media;
  }

  public JCheckBox getJCheckBox_NaoPME() {
    if (jCheckBox_NaoPME == null) jCheckBox_NaoPME = caixa("N\u00E3o PME", 480, 36, 120);
    return jCheckBox_NaoPME;
  }

  private JPanel getJPanel_ParamProj() {
    if (jPanel_ParamProj == null) {
      jPanel_ParamProj = bloco("Outros dados de caracteriza\u00E7\u00E3o", 65);
      // The 720-wide question label ends at x 750, which leaves room for Sim at 770 and Não at 830
      // on the same row.
      jPanel_ParamProj.add(label("Possui ou pertence a um grupo empresarial com fatura\u00E7\u00E3o anual consolidada superior a 75 milh\u00F5es de Euros?",
          30, 36, 720, fmeComum.letra), null);
      jPanel_ParamProj.add(getJCheckBox_Sim_1(), null);
      jPanel_ParamProj.add(getJCheckBox_Nao_1(), null);
    }
    return jPanel_ParamProj;
  }

  public JCheckBox getJCheckBox_Sim_1() {
    if (jCheckBox_Sim_1 == null) jCheckBox_Sim_1 = caixa("Sim", 770, 36, 55);
    return jCheckBox_Sim_1;
  }

  public JCheckBox getJCheckBox_Nao_1() {
    if (jCheckBox_Nao_1 == null) jCheckBox_Nao_1 = caixa("N\u00E3o", 830, 36, 55);
    return jCheckBox_Nao_1;
  }

  private JPanel getJPanel_Socios() {
    if (jPanel_Socios == null) {
      jPanel_Socios = bloco("Participantes no Capital do Benefici\u00E1rio", 175);
      // In the 175-high block, the buttons sit on the title row and the 120-high table pane runs
      // from y 40 to 160.
      jPanel_Socios.add(botao(fmeComum.novaLinha, 814, "Nova Linha", new Frame_IdProm_3_jButton_SociosAdd_mouseAdapter(this)), null);
      jPanel_Socios.add(botao(fmeComum.inserirLinha, 854, "Inserir Linha", new Frame_IdProm_3_jButton_SociosIns_mouseAdapter(this)), null);
      jPanel_Socios.add(botao(fmeComum.apagarLinha, 894, "Apagar Linha", new Frame_IdProm_3_jButton_SociosDel_mouseAdapter(this)), null);
      jPanel_Socios.add(getJScrollPane_Socios(), null);
    }
    return jPanel_Socios;
  }

  public JScrollPane getJScrollPane_Socios() {
    if (jScrollPane_Socios == null) {
      jScrollPane_Socios = new JScrollPane();
      // Bounds are set before the table is created because the table takes this pane's width.
      jScrollPane_Socios.setBounds(new Rectangle(14, 40, fmeApp.width - 90, 120));
      jScrollPane_Socios.setViewportView(getJTable_Socios());
      // The table's auto-resize is off, and with no horizontal bar the columns have to fit inside
      // the pane width that tabela passes to JTable_Tip.
      jScrollPane_Socios.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Socios.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_Socios;
  }

  public JTable getJTable_Socios() {
    // tabela calls getWidth on jScrollPane_Socios, so that pane must already exist with its
    // bounds. Called before getJScrollPane_Socios, this would throw a NullPointerException.
    if (jTable_Socios == null) jTable_Socios = tabela(jScrollPane_Socios, "Socios");
    return jTable_Socios;
  }

  private JTable_Tip tabela(JScrollPane pane, String name) {
    // The second argument is the width of the scroll pane, so the pane must have its bounds before
    // this call.
    JTable_Tip t = new JTable_Tip(40, pane.getWidth());
    t.setRowHeight(18);
    t.setFont(fmeComum.letra);
    t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Allows at most one selected row at a time.
    t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    t.setName(name);
    return t;
  }

  private JPanel getJPanel_Part() {
    if (jPanel_Part == null) {
      jPanel_Part = bloco("Participa\u00E7\u00F5es do Benefici\u00E1rio no Capital de Outras Entidades", 175);
      jPanel_Part.add(botao(fmeComum.novaLinha, 814, "Nova Linha", new Frame_IdProm_3_jButton_PartAdd_mouseAdapter(this)), null);
      jPanel_Part.add(botao(fmeComum.inserirLinha, 854, "Inserir Linha", new Frame_IdProm_3_jButton_PartIns_mouseAdapter(this)), null);
      jPanel_Part.add(botao(fmeComum.apagarLinha, 894, "Apagar Linha", new Frame_IdProm_3_jButton_PartDel_mouseAdapter(this)), null);
      jPanel_Part.add(getJScrollPane_Part(), null);
    }
    return jPanel_Part;
  }

  public JScrollPane getJScrollPane_Part() {
    if (jScrollPane_Part == null) {
      jScrollPane_Part = new JScrollPane();
      // Same geometry as the partners pane. Bounds come before getJTable_Part for the same width
      // reason.
      jScrollPane_Part.setBounds(new Rectangle(14, 40, fmeApp.width - 90, 120));
      jScrollPane_Part.setViewportView(getJTable_Part());
      jScrollPane_Part.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Part.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_Part;
  }

  public JTable getJTable_Part() {
    if (jTable_Part == null) jTable_Part = tabela(jScrollPane_Part, "Part");
    return jTable_Part;
  }

  private JPanel getJPanel_PTrabalho() {
    if (jPanel_PTrabalho == null) {
      // The 450-high block stacks the main table pane at y 36 to 312, the summary label at 325 and
      // the summary pane at 347 to 439.
      jPanel_PTrabalho = bloco("Postos de Trabalho do Benefici\u00E1rio", 450);
      jPanel_PTrabalho.add(getJScrollPane_PTrabalho(), null);
      jPanel_PTrabalho.add(label("Resumo por n\u00EDvel de qualifica\u00E7\u00E3o", 14, 325, 400, fmeComum.letra_bold), null);
      jPanel_PTrabalho.add(getJScrollPane_PTrabalho_Resumo(), null);
    }
    return jPanel_PTrabalho;
  }

  public JScrollPane getJScrollPane_PTrabalho() {
    if (jScrollPane_PTrabalho == null) {
      jScrollPane_PTrabalho = new JScrollPane();
      jScrollPane_PTrabalho.setBounds(new Rectangle(14, 36, fmeApp.width - 90, 276));
      jScrollPane_PTrabalho.setViewportView(getJTable_PTrabalho());
      jScrollPane_PTrabalho.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // This pane never shows a scroll bar, so the number of visible rows is bounded by the
      // 276-pixel height.
      jScrollPane_PTrabalho.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_PTrabalho;
  }

  public JTable getJTable_PTrabalho() {
    if (jTable_PTrabalho == null) jTable_PTrabalho = tabela(jScrollPane_PTrabalho, "PTrabalho");
    return jTable_PTrabalho;
  }

  public JScrollPane getJScrollPane_PTrabalho_Resumo() {
    if (jScrollPane_PTrabalho_Resumo == null) {
      jScrollPane_PTrabalho_Resumo = new JScrollPane();
      jScrollPane_PTrabalho_Resumo.setBounds(new Rectangle(14, 347, fmeApp.width - 90, 92));
      jScrollPane_PTrabalho_Resumo.setViewportView(getJTable_PTrabalho_Resumo());
      jScrollPane_PTrabalho_Resumo.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // With no scroll bar, the summary is limited to what fits in 92 pixels, table header
      // included.
      jScrollPane_PTrabalho_Resumo.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_PTrabalho_Resumo;
  }

  public JTable getJTable_PTrabalho_Resumo() {
    if (jTable_PTrabalho_Resumo == null) jTable_PTrabalho_Resumo = tabela(jScrollPane_PTrabalho_Resumo, "PTrabalhoResumo");
    return jTable_PTrabalho_Resumo;
  }

  public void print_page() {
    // Each call builds a new CHPrint. dx_expand is read only after start(), and the print width is
    // the block width plus dx_expand with 5% added; for example, a 940-wide block with dx_expand 0
    // is scaled to (int)(987.0) = 987.
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    int w = jPanel_Dimensao.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int) (w * 1.05));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Page rendering is delegated to the handler that the last print_page call created.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.Dimensao.Clear();
    // The framing on Params follows the size, so it is cleared with it.
    CBData.Dimensao.on_update("dimensao");
    CBData.ParamProj.Clear();
    CBData.Socios.Clear();
    CBData.Part.Clear();
    CBData.PTrabalho.Clear();
    // Runs after PTrabalho.Clear, so it works on the emptied jobs rows.
    CBData.PTrabalho.calc_resumo();
  }

  public CHValid_Grp validar_pg() {
    // The group is named after the page caption and collects each block's results in page order.
    // Part.validar is the only one that takes a single argument.
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.Dimensao.validar(null, ""));
    grp.add_grp(CBData.ParamProj.validar(null, ""));
    grp.add_grp(CBData.Socios.validar(null, ""));
    grp.add_grp(CBData.Part.validar(null));
    grp.add_grp(CBData.PTrabalho.validar(null, ""));
    return grp;
  }

  void jButton_SociosAdd_mouseClicked(MouseEvent e) {
    // Reached from the adapter's mouseClicked. The event is not used, and the row work happens in
    // CBData.Socios.
    CBData.Socios.on_add_row();
  }

  void jButton_SociosIns_mouseClicked(MouseEvent e) {
    CBData.Socios.on_ins_row();
  }

  void jButton_SociosDel_mouseClicked(MouseEvent e) {
    CBData.Socios.on_del_row();
  }

  void jButton_PartAdd_mouseClicked(MouseEvent e) {
    // The Part buttons mirror the Socios ones but act on CBData.Part.
    CBData.Part.on_add_row();
  }

  void jButton_PartIns_mouseClicked(MouseEvent e) {
    CBData.Part.on_ins_row();
  }

  void jButton_PartDel_mouseClicked(MouseEvent e) {
    CBData.Part.on_del_row();
  }
}
