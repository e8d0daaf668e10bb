/*
 * Builds a page of three stacked blocks: two editable tables, each with add, insert and delete row
 * buttons, and one wrapped text area with its counter. The order in which getJContentPane creates
 * the blocks (Lisboa, Norte, D1) sets their positions through the y/h layout cursor. Each row
 * button reaches its handler at the end of the class through its own small mouse adapter. The
 * handler then calls the matching row operation on the table's data in CBData. Clearing,
 * validation and printing act on the two domain tables and on CritSelD1, and print needs
 * print_page to have run first.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * Merit criterion D: the priority-domain tables of Lisboa and Norte
 * (CBData.DominiosPrioritariosLisboa/Norte) and the observations of CBData.CritSelD1.
 */
public class Frame_CriteriosSelecao4 extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_DominiosLisboa = null;
  private JPanel jPanel_DominiosNorte = null;
  private JPanel jPanel_D1 = null;

  /**
   * The tables and their scroll panes are public and are set up when their blocks are built.
   */
  public JScrollPane jScrollPane_DominiosLisboa = null;
  public JTable_Tip jTable_DominiosLisboa = null;
  public JScrollPane jScrollPane_DominiosNorte = null;
  public JTable_Tip jTable_DominiosNorte = null;
  public JTextArea jTextArea_D1_Txt = null;
  /**
   * The counter label exists from construction; texto only positions and styles it.
   */
  public JLabel jLabel_Count_D1 = new JLabel("");

  String tag = "";
  /**
   * Layout cursor: blocks land at 50 (Lisboa, 225 high), 285 (Norte, 225 high) and 520 (D1, 305
   * high), so getSize returns 520 + 305 + 10 = 835.
   */
  int y = 40, h = 0;

  public Frame_CriteriosSelecao4() {
    super();
    initialize();
  }

  public Dimension getSize() {
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(Component comp, int dy) {
    Rectangle r = comp.getBounds(); r.y -= dy; comp.setBounds(r);
  }

  /**
   * Hides the title labels and lifts each of the three blocks by 40 px.
   */
  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_DominiosLisboa, 40);
    up_component(jPanel_DominiosNorte, 40);
    up_component(jPanel_D1, 40);
  }

  /**
   * Stores only the tag used for caption lookups; params is not read.
   */
  public void set_params(String _tag, HashMap params) {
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
    // The getters run top to bottom, so the cursor stacks the blocks in this order.
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("CRITÉRIOS DE SELEÇÃO");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getJPanel_DominiosLisboa(), null);
      jContentPane.add(getJPanel_DominiosNorte(), null);
      jContentPane.add(getJPanel_D1(), null);
    }
    return jContentPane;
  }

  /** A block with its bold title, the row buttons and the scroll pane of a table. */
  private JPanel bloco_tabela(String titulo, JScrollPane sp, JButton add, JButton ins, JButton del) {
    JLabel lbl = new JLabel(titulo);
    // The title width fmeApp.width - 220 makes it end at fmeApp.width - 205, short of the first
    // button at fmeApp.width - 183.
    lbl.setBounds(new Rectangle(15, 10, fmeApp.width - 220, 18));
    lbl.setFont(fmeComum.letra_bold);
    // The three 30 px buttons sit 40 px apart on the title row, leaving 10 px gaps between them.
    add.setBounds(new Rectangle(fmeApp.width - 183, 8, 30, 22));
    add.setBorder(BorderFactory.createEtchedBorder());
    add.setToolTipText("Nova Linha");
    ins.setBounds(new Rectangle(fmeApp.width - 143, 8, 30, 22));
    ins.setBorder(BorderFactory.createEtchedBorder());
    ins.setToolTipText("Inserir Linha");
    del.setBounds(new Rectangle(fmeApp.width - 103, 8, 30, 22));
    del.setBorder(BorderFactory.createEtchedBorder());
    del.setToolTipText("Apagar Linha");
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setOpaque(false);
    // Every table block is 225 px high: the 170 px pane starting at y 40 ends at 210, leaving 15
    // px.
    p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 225));
    p.setBorder(fmeComum.blocoBorder);
    p.add(lbl, null);
    p.add(add, null);
    p.add(ins, null);
    p.add(del, null);
    p.add(sp, null);
    return p;
  }

  private JScrollPane scroll_tabela() {
    JScrollPane sp = new JScrollPane();
    // Bounds are set here, before the table is made, because tabela sizes the table from the
    // pane's width.
    sp.setBounds(new Rectangle(15, 40, fmeApp.width - 90, 170));
    sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    return sp;
  }

  private JTable_Tip tabela(JScrollPane sp, String name) {
    // Reads sp.getWidth(), so the pane must already have bounds, which scroll_tabela supplies.
    JTable_Tip t = new JTable_Tip(40, sp.getWidth());
    t.setRowHeight(18);
    t.setFont(fmeComum.letra);
    t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    t.setName(name);
    sp.setViewportView(t);
    return t;
  }

  public JPanel getJPanel_DominiosLisboa() {
    if (jPanel_DominiosLisboa == null) {
      // The order is: make and size the pane, then the table inside it, then the buttons with
      // their adapters. The block comes last, because it places everything and advances the
      // cursor.
      jScrollPane_DominiosLisboa = scroll_tabela();
      jTable_DominiosLisboa = tabela(jScrollPane_DominiosLisboa, "DominiosLisboa");
      JButton add = new JButton(fmeComum.novaLinha), ins = new JButton(fmeComum.inserirLinha), del = new JButton(fmeComum.apagarLinha);
      add.addMouseListener(new Frame_CriteriosSelecao4_jButton_DominiosLisboaAdd_mouseAdapter(this));
      ins.addMouseListener(new Frame_CriteriosSelecao4_jButton_DominiosLisboaIns_mouseAdapter(this));
      del.addMouseListener(new Frame_CriteriosSelecao4_jButton_DominiosLisboaDel_mouseAdapter(this));
      jPanel_DominiosLisboa = bloco_tabela("D1. Domínios prioritários da estratégia de especialização inteligente - Lisboa",
          jScrollPane_DominiosLisboa, add, ins, del);
    }
    return jPanel_DominiosLisboa;
  }

  public JPanel getJPanel_DominiosNorte() {
    if (jPanel_DominiosNorte == null) {
      // Same sequence as the Lisboa block; running second, this block lands 235 px lower.
      jScrollPane_DominiosNorte = scroll_tabela();
      jTable_DominiosNorte = tabela(jScrollPane_DominiosNorte, "DominiosNorte");
      JButton add = new JButton(fmeComum.novaLinha), ins = new JButton(fmeComum.inserirLinha), del = new JButton(fmeComum.apagarLinha);
      add.addMouseListener(new Frame_CriteriosSelecao4_jButton_DominiosNorteAdd_mouseAdapter(this));
      ins.addMouseListener(new Frame_CriteriosSelecao4_jButton_DominiosNorteIns_mouseAdapter(this));
      del.addMouseListener(new Frame_CriteriosSelecao4_jButton_DominiosNorteDel_mouseAdapter(this));
      jPanel_DominiosNorte = bloco_tabela("D1. Domínios prioritários da estratégia de especialização inteligente - Norte",
          jScrollPane_DominiosNorte, add, ins, del);
    }
    return jPanel_DominiosNorte;
  }

  public JPanel getJPanel_D1() {
    if (jPanel_D1 == null) {
      jPanel_D1 = new JPanel();
      jPanel_D1.setLayout(null);
      jPanel_D1.setOpaque(false);
      // The D1 block follows the two tables, at y = 520 with height 305.
      jPanel_D1.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 305));
      jPanel_D1.setBorder(fmeComum.blocoBorder);
      JLabel lbl = new JLabel("D1. Observações");
      lbl.setFont(fmeComum.letra_bold);
      // The label goes at 10, in the block's title row. The area runs from 30 to 290, leaving 15
      // px in the 305 px block.
      jTextArea_D1_Txt = Frame_CriteriosSelecao.texto(jPanel_D1, jLabel_Count_D1, lbl, 10, 260);
    }
    return jPanel_D1;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Scales to 5% over the D1 block width plus dx_expand; all three blocks share the width
    // fmeApp.width - 60.
    print_handler.scaleToWidth((int) (1.05 * (jPanel_D1.getWidth() + print_handler.dx_expand)));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    // The domain tables are only cleared, while the observations text is cleared and then given
    // after_open.
    CBData.DominiosPrioritariosLisboa.Clear();
    CBData.DominiosPrioritariosNorte.Clear();
    CBData.CritSelD1.Clear();
    CBData.CritSelD1.after_open();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.DominiosPrioritariosLisboa.validar(null));
    grp.add_grp(CBData.DominiosPrioritariosNorte.validar(null));
    grp.add_grp(CBData.CritSelD1.validar(null));
    return grp;
  }

  /**
   * Each row handler ignores the event and runs the row action on the data behind the matching
   * table.
   */
  void jButton_DominiosLisboaAdd_mouseClicked(MouseEvent e) {
    CBData.DominiosPrioritariosLisboa.on_add_row();
  }

  void jButton_DominiosLisboaIns_mouseClicked(MouseEvent e) {
    CBData.DominiosPrioritariosLisboa.on_ins_row();
  }

  void jButton_DominiosLisboaDel_mouseClicked(MouseEvent e) {
    CBData.DominiosPrioritariosLisboa.on_del_row();
  }

  void jButton_DominiosNorteAdd_mouseClicked(MouseEvent e) {
    CBData.DominiosPrioritariosNorte.on_add_row();
  }

  void jButton_DominiosNorteIns_mouseClicked(MouseEvent e) {
    CBData.DominiosPrioritariosNorte.on_ins_row();
  }

  void jButton_DominiosNorteDel_mouseClicked(MouseEvent e) {
    CBData.DominiosPrioritariosNorte.on_del_row();
  }
}
