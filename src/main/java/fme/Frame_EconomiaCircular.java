/*
 * Builds a one-block page with a table of Circular Economy scope rows and buttons to duplicate or
 * delete a row. Below the table are a description label, a free-text area and its counter.
 * Selecting a table row passes the new row to the table model, which must be a CHTabela, and every
 * key released in the text area calls CBData.EconomiaCircularTxt.on_update2. Button clicks arrive
 * through the two mouse adapters and go to on_copy_row and on_del_row of CBData.EconomiaCircular.
 * print_page sets up a landscape CHPrint, which print then uses.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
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
 * Page of the Circular Economy scopes (CBData.EconomiaCircular) with the fundamentation text of the selected row
 * (CBData.EconomiaCircularTxt).
 */
public class Frame_EconomiaCircular extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Set only by print_page; print reads it.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_EconomiaCircular = null;
  private JScrollPane jScrollPane_EconomiaCircular = null;
  private JTable_Tip jTable_EconomiaCircular = null;
  private JLabel jLabel_Descricao = null;
  private JScrollPane jScrollPane_Txt = null;
  private JTextArea jTextArea_Txt = null;
  public JLabel jLabel_Txt_Count = null;

  String tag = "";
  int y=40;
  int h=0;

  public Frame_EconomiaCircular() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // Width is fmeApp.width - 35; the height traces as y 50 + h 475 + 10 = 535.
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
    // Only the one block needs moving; it takes the 40 px freed by the hidden title.
    up_component(jPanel_EconomiaCircular, 40);
  }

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
      jContentPane.add(getJPanel_EconomiaCircular(), null);
    }
    return jContentPane;
  }

  public JPanel getJPanel_EconomiaCircular() {
    if (jPanel_EconomiaCircular == null) {
      JLabel jLabel_EconomiaCircular = new JLabel("\u00C2mbitos da Economia Circular");
      jLabel_EconomiaCircular.setBounds(new Rectangle(11, 9, 600, 16));
      jLabel_EconomiaCircular.setFont(fmeComum.letra_bold);

      JButton jButton_EconomiaCircularCopy = new JButton(fmeComum.inserirLinha);
      // Buttons are placed from the right edge: in a block fmeApp.width - 60 wide, copy spans
      // width - 150 to width - 120 and delete spans width - 110 to width - 80, ending 20 px inside
      // the border.
      jButton_EconomiaCircularCopy.setBounds(new Rectangle(fmeApp.width-60-90, 10, 30, 22));
      jButton_EconomiaCircularCopy.setBorder(BorderFactory.createEtchedBorder());
      jButton_EconomiaCircularCopy.setToolTipText("Duplicar Linha");
      // A mouse listener reacts only to mouse clicks, not to keyboard activation of the button.
      jButton_EconomiaCircularCopy.addMouseListener(new Frame_EconomiaCircular_jButton_EconomiaCircularCopy_mouseAdapter(this));

      JButton jButton_EconomiaCircularDel = new JButton(fmeComum.apagarLinha);
      jButton_EconomiaCircularDel.setBounds(new Rectangle(fmeApp.width-60-50, 10, 30, 22));
      jButton_EconomiaCircularDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_EconomiaCircularDel.setToolTipText("Apagar Linha");
      jButton_EconomiaCircularDel.addMouseListener(new Frame_EconomiaCircular_jButton_EconomiaCircularDel_mouseAdapter(this));

      JLabel jLabel_Fundamenta = new JLabel("Fundamenta\u00E7\u00E3o");
      jLabel_Fundamenta.setBounds(new Rectangle(14, 280, 200, 18));
      jLabel_Fundamenta.setFont(fmeComum.letra_bold);

      jLabel_Descricao = new JLabel("");
      jLabel_Descricao.setBounds(new Rectangle(14, 300, fmeApp.width-300, 18));
      jLabel_Descricao.setFont(fmeComum.letra);

      // The text pane is built first because the counter's bounds come from the pane's position: x
      // = 14 + (fmeApp.width - 90) - 200 and y = 325 - 15 = 310.
      JScrollPane txt = getJScrollPane_Txt();
      jLabel_Txt_Count = new JLabel("");
      jLabel_Txt_Count.setBounds(new Rectangle(txt.getX()+txt.getWidth()-200, txt.getY()-15, 200, 15));
      jLabel_Txt_Count.setFont(fmeComum.letra_pequena);
      jLabel_Txt_Count.setForeground(Color.GRAY);
      jLabel_Txt_Count.setHorizontalAlignment(SwingConstants.RIGHT);

      jPanel_EconomiaCircular = new JPanel();
      jPanel_EconomiaCircular.setLayout(null);
      jPanel_EconomiaCircular.setOpaque(false);
      // Vertical order inside the 475 px block: title at 9, table from 40 to 270, Fundamentação at
      // 280, description at 300, counter at 310 and text from 325 to 460.
      jPanel_EconomiaCircular.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=475));
      jPanel_EconomiaCircular.setBorder(fmeComum.blocoBorder);
      jPanel_EconomiaCircular.add(jLabel_EconomiaCircular, null);
      jPanel_EconomiaCircular.add(jButton_EconomiaCircularCopy, null);
      jPanel_EconomiaCircular.add(jButton_EconomiaCircularDel, null);
      jPanel_EconomiaCircular.add(getJScrollPane_EconomiaCircular(), null);
      jPanel_EconomiaCircular.add(jLabel_Fundamenta, null);
      jPanel_EconomiaCircular.add(jLabel_Descricao, null);
      jPanel_EconomiaCircular.add(jLabel_Txt_Count, null);
      jPanel_EconomiaCircular.add(txt, null);
    }
    return jPanel_EconomiaCircular;
  }

  public JScrollPane getJScrollPane_EconomiaCircular() {
    if (jScrollPane_EconomiaCircular == null) {
      jScrollPane_EconomiaCircular = new JScrollPane();
      jScrollPane_EconomiaCircular.setBounds(new Rectangle(14, 40, fmeApp.width-90, 230));
      jScrollPane_EconomiaCircular.setViewportView(getJTable_EconomiaCircular());
      // The table's pane always shows both bars, whereas the text pane shows a vertical bar only
      // when needed.
      jScrollPane_EconomiaCircular.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_EconomiaCircular.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_EconomiaCircular;
  }

  public JTable getJTable_EconomiaCircular() {
    if (jTable_EconomiaCircular == null) {
      // Reads jScrollPane_EconomiaCircular's width, so that field must already be assigned and
      // sized; getJScrollPane_EconomiaCircular does this before calling this getter.
      jTable_EconomiaCircular = new JTable_Tip(40, jScrollPane_EconomiaCircular.getWidth()) {
        private static final long serialVersionUID = 1L;

        // Tells the data handler which row is now selected
        @Override
        public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
          // super runs first, so the selection has already changed when getSelectedRow is read
          // below.
          super.changeSelection(rowIndex, columnIndex, toggle, extend);
          // The model must be a CHTabela by the time a row is selected, or this cast throws
          // ClassCastException.
          CHTabela handler = (CHTabela)getModel();
          handler.d.on_row(handler.j.getSelectedRow());
        }
      };
      jTable_EconomiaCircular.setRowHeight(18);
      jTable_EconomiaCircular.setFont(fmeComum.letra);
      jTable_EconomiaCircular.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_EconomiaCircular.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_EconomiaCircular.setName("EconomiaCircular");
    }
    return jTable_EconomiaCircular;
  }

  public JScrollPane getJScrollPane_Txt() {
    if (jScrollPane_Txt == null) {
      jScrollPane_Txt = new JScrollPane();
      jScrollPane_Txt.setBounds(new Rectangle(14, 325, fmeApp.width-90, 135));
      jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Txt.setViewportView(getjTextArea_Txt());
    }
    return jScrollPane_Txt;
  }

  public JTextArea getjTextArea_Txt() {
    if (jTextArea_Txt == null) {
      jTextArea_Txt = new JTextArea();
      jTextArea_Txt.setFont(fmeComum.letra);
      jTextArea_Txt.setLineWrap(true);
      jTextArea_Txt.setWrapStyleWord(true);
      jTextArea_Txt.setMargin(new Insets(5,5,5,5));
      jTextArea_Txt.addKeyListener(new java.awt.event.KeyAdapter() {
        // Runs after every released key, including keys that leave the text unchanged, such as the
        // arrow keys.
        public void keyReleased(java.awt.event.KeyEvent evt) {CBData.EconomiaCircularTxt.on_update2();}
      });
    }
    return jTextArea_Txt;
  }

  public void setDescricao(String s) {
    // The html wrapper makes the label render s as HTML, so markup characters in s are interpreted
    // instead of shown.
    jLabel_Descricao.setText("<html>"+s+"</html>");
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Among these pages only this one sets landscape orientation; the scale is 1.05 times the
    // block width.
    print_handler.setOrientation(PageFormat.LANDSCAPE);
    print_handler.scaleToWidth((int)(1.05*jPanel_EconomiaCircular.getWidth()));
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
    CBData.EconomiaCircular.Clear();
    // -1 is passed once the rows are gone; it is the same value JTable.getSelectedRow gives when
    // nothing is selected.
    CBData.EconomiaCircular.altera_detalhe(-1);
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // Only CBData.EconomiaCircular is added to the group; CBData.EconomiaCircularTxt is not
    // validated here.
    grp.add_grp(CBData.EconomiaCircular.validar(null));
    return(grp);
  }

  void jButton_EconomiaCircularCopy_mouseClicked(MouseEvent e) {
    // Reached through the mouse adapter on the copy button; choosing which row to copy is left to
    // CBData.EconomiaCircular.
    CBData.EconomiaCircular.on_copy_row();
  }

  void jButton_EconomiaCircularDel_mouseClicked(MouseEvent e) {
    CBData.EconomiaCircular.on_del_row();
  }
}
