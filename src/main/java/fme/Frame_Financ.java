/*
 * Builds a fixed-layout Swing page of five stacked blocks. The first is a financing-plan table.
 * The second holds three wrapped text areas with counters and a source combo. The third is a list
 * table with add/insert/delete buttons and a description editor for the picked row. The fourth is
 * a second editable table, and the last holds two yes/no questions. Each block getter advances the
 * shared y and h fields, so the blocks must be built in the order getJContentPane adds them, and
 * getSize reads the final y + h. Data, validation, clearing and row actions go to CBData objects,
 * and mouse clicks reach the row handlers through the small adapter classes.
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Page of the financing: the financing plan (CBData.Finan), the texts on its sources and the
 * alternative source (CBData.FinanTxt), the list of financings (CBData.DividasFinan with its detail
 * CBData.DadosDividaFinan), other financing (CBData.OutrosFinan) and the tax-benefit questions.
 */
public class Frame_Financ extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  /**
   * Created anew by each print_page call; print forwards to it, so print must not run before
   * print_page has run once, or it dereferences null.
   */
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Finan = null;
  private JScrollPane jScrollPane_Finan = null;
  private JTable_Tip jTable_Finan = null;

  private JPanel jPanel_Fontes = null;
  private JTextArea jTextArea_Fundam_CapProp = null;
  private JTextArea jTextArea_Fundam_Socios = null;
  private JTextArea jTextArea_Fundam_Forn = null;
  /**
   * Counter label returned by add_text for the first text area; it starts with empty text and
   * nothing in this class writes to it.
   */
  public JLabel jLabel_Count_CapProp = null;
  public JLabel jLabel_Count_Socios = null;
  public JLabel jLabel_Count_Forn = null;
  private JComboBox jComboBox_Fonte = null;

  private JPanel jPanel_Dividas = null;
  private JScrollPane jScrollPane_Dividas = null;
  private JTable_Tip jTable_Dividas = null;
  private JTextField jTextField_N = null;
  private JScrollPane jScrollPane_Descricao = null;
  private JTextArea jTextArea_Descricao = null;
  /**
   * Counter label of the description area; clear_page empties it.
   */
  public JLabel jLabel_Count = null;

  private JPanel jPanel_OutroFin = null;
  private JScrollPane jScrollPane_OutroFin = null;
  private JTable_Tip jTable_OutroFin = null;

  private JPanel jPanel_BenefFisc = null;
  private JCheckBox jCheckBox_ApreBenefFisc_Sim = null;
  private JCheckBox jCheckBox_ApreBenefFisc_Nao = null;
  /**
   * Never added to a panel. As a third member of the first ButtonGroup, selecting it leaves
   * neither visible Sim nor Não selected, which a ButtonGroup otherwise cannot do once one of them
   * is picked.
   */
  public JCheckBox jCheckBox_ApreBenefFisc_Clear = new JCheckBox();
  private JCheckBox jCheckBox_SubBenefFisc_Sim = null;
  private JCheckBox jCheckBox_SubBenefFisc_Nao = null;
  /**
   * Same role for the second question's group.
   */
  public JCheckBox jCheckBox_SubBenefFisc_Clear = new JCheckBox();

  /**
   * Page key set by set_params and passed to fmeApp.Paginas.getCaption for the print header and
   * the validation group title.
   */
  String tag = "";
  /**
   * Running layout cursor: y is the top of the last block placed and h its height, and each block
   * getter does y += h + 10 and then sets h. Trace: plan at y 50 (h 475), sources 535 (500), list
   * 1045 (370), other 1425 (170), tax 1605 (125).
   */
  int y = 40;
  int h = 0;

  public Frame_Financ() {
    super();
    initialize();
  }

  @Override
  public Dimension getSize() {
    // After all blocks are built, y + h is the bottom of the last block, so the height is 1605 +
    // 125 + 10 = 1740; the width is the app width less 30.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(Component comp, int dy) {
    Rectangle bounds = comp.getBounds();
    // Moves the component up by dy pixels; x, width and height are kept.
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);
  }

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    // Shifts the financing-plan block up 40 px into the space left by the hidden title labels.
    up_component(jPanel_Finan, 40);
  }

  public void set_params(String _tag, java.util.HashMap params) {
    // The params map is not read; only the tag is kept.
    tag = _tag;
  }

  private void initialize() {
    // The overridden getSize returns the computed page size, not this 1500 × 1500 figure; with the
    // null layout set below, every child carries explicit bounds.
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
      jLabel_Titulo = new LabelTitulo("FINANCIAMENTO DO PROJETO");

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // These adds fix the vertical order: each getter reads and advances y and h, so swapping two
      // calls changes where the blocks land.
      jContentPane.add(getJPanel_Finan(), null);
      jContentPane.add(getJPanel_Fontes(), null);
      jContentPane.add(getJPanel_Dividas(), null);
      jContentPane.add(getJPanel_OutroFin(), null);
      jContentPane.add(getJPanel_BenefFisc(), null);
    }
    return jContentPane;
  }

  /**
   * The parameters y and h here shadow the layout fields of the same names, so this helper never
   * moves the cursor.
   */
  static JLabel label(String text, int x, int y, int w, int h, java.awt.Font f) {
    JLabel l = new JLabel(text);
    l.setBounds(new Rectangle(x, y, w, h));
    l.setFont(f);
    return l;
  }

  /**
   * Transparent null-layout block with the shared border; callers compute r from the y/h cursor.
   */
  static JPanel bloco(Rectangle r) {
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setOpaque(false);
    p.setBounds(r);
    p.setBorder(fmeComum.blocoBorder);
    return p;
  }

  /**
   * Wraps at word boundaries with a 5 px inner margin on every side.
   */
  static JTextArea text_area() {
    JTextArea t = new JTextArea();
    t.setLineWrap(true);
    t.setWrapStyleWord(true);
    t.setMargin(new Insets(5, 5, 5, 5));
    return t;
  }

  /** Adds a text area in its scroll pane with the grey counter at its top right; returns the counter. */
  static JLabel add_text(JPanel p, JTextArea t, Rectangle r) {
    JScrollPane s = new JScrollPane();
    s.setBounds(r);
    s.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    s.setViewportView(t);
    JLabel count = new JLabel("");
    // The counter sits right-aligned over the last 200 px of the scroll pane, starting 15 px above
    // its top. For a pane at y 58 it spans y 43 to 63, overlapping the pane by 5 px.
    count.setBounds(new Rectangle(r.x + r.width - 200, r.y - 15, 200, 20));
    count.setFont(fmeComum.letra_pequena);
    count.setForeground(Color.GRAY);
    count.setHorizontalAlignment(SwingConstants.RIGHT);
    p.add(count, null);
    p.add(s, null);
    return count;
  }

  /**
   * Buttons sit at y 10, 30 × 22, and callers space them 40 px apart (667, 707, 747).
   */
  static JButton row_button(javax.swing.Icon icon, int x, String tip, java.awt.event.MouseListener l) {
    JButton b = new JButton(icon);
    b.setBounds(new Rectangle(x, 10, 30, 22));
    b.setBorder(BorderFactory.createEtchedBorder());
    b.setToolTipText(tip);
    b.addMouseListener(l);
    return b;
  }

  static JTable_Tip new_table(JScrollPane pane, String name) {
    // Reads pane.getWidth(), so the scroll pane must already exist with its bounds set; a null
    // pane throws NullPointerException.
    JTable_Tip t = new JTable_Tip(40, pane.getWidth());
    t.setRowHeight(18);
    t.setFont(fmeComum.letra);
    t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    t.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    t.setName(name);
    return t;
  }

  public JPanel getJPanel_Finan() {
    if (jPanel_Finan == null) {
      // The height is the table's top offset 36 plus its 425 px height plus a 14 px bottom margin,
      // 475 in all.
      jPanel_Finan = bloco(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 36 + 425 + 14));
      jPanel_Finan.add(label("Estrutura de financiamento do projeto", 11, 9, 700, 16, fmeComum.letra_bold), null);
      jPanel_Finan.add(getJScrollPane_Finan(), null);
    }
    return jPanel_Finan;
  }

  public JScrollPane getJScrollPane_Finan() {
    if (jScrollPane_Finan == null) {
      jScrollPane_Finan = new JScrollPane();
      // Width is the block width less 28, leaving 14 px on each side of the table inside the
      // block.
      jScrollPane_Finan.setBounds(new Rectangle(14, 36, fmeApp.width - 60 - 28, 425));
      // Bounds are set before getJTable_Finan runs because new_table takes this pane's width.
      jScrollPane_Finan.setViewportView(getJTable_Finan());
      jScrollPane_Finan.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Finan.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    }
    return jScrollPane_Finan;
  }

  public JTable getJTable_Finan() {
    // jScrollPane_Finan is read directly, so the first call must come from getJScrollPane_Finan;
    // called earlier, it hands new_table a null pane.
    if (jTable_Finan == null) jTable_Finan = new_table(jScrollPane_Finan, "Finan");
    return jTable_Finan;
  }

  public JPanel getJPanel_Fontes() {
    if (jPanel_Fontes == null) {
      // Width shared by the three text areas and the alternative-source label: block width less
      // 28.
      int w = fmeApp.width - 60 - 28;
      jPanel_Fontes = bloco(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 500));
      jPanel_Fontes.add(label("Descri\u00E7\u00E3o das fontes de financiamento", 11, 9, 700, 16, fmeComum.letra_bold), null);
      jPanel_Fontes.add(label("Financiamento por capitais pr\u00F3prios", 14, 36, 600, 18, fmeComum.letra_bold), null);
      // The three areas start at y 58, 190 and 322, 132 px apart. Each has an 18 px heading 22 px
      // above it, then a 100 px area, then a 10 px gap.
      jLabel_Count_CapProp = add_text(jPanel_Fontes, getJTextArea_Fundam_CapProp(), new Rectangle(14, 58, w, 100));
      jPanel_Fontes.add(label("Financiamento de s\u00F3cios/acionistas", 14, 168, 600, 18, fmeComum.letra_bold), null);
      jLabel_Count_Socios = add_text(jPanel_Fontes, getJTextArea_Fundam_Socios(), new Rectangle(14, 190, w, 100));
      jPanel_Fontes.add(label("Financiamento de fornecedores de investimentos/outros", 14, 300, 600, 18, fmeComum.letra_bold), null);
      jLabel_Count_Forn = add_text(jPanel_Fontes, getJTextArea_Fundam_Forn(), new Rectangle(14, 322, w, 100));
      jPanel_Fontes.add(label("Caso o financiamento previsto n\u00E3o se concretize, indique uma fonte de financiamento alternativa",
          14, 436, w, 18, fmeComum.letra_bold), null);
      // The combo at y 460, 22 px tall, ends at 482, inside the 500 px block.
      jPanel_Fontes.add(getJComboBox_Fonte(), null);
    }
    return jPanel_Fontes;
  }

  public JTextArea getJTextArea_Fundam_CapProp() {
    if (jTextArea_Fundam_CapProp == null) jTextArea_Fundam_CapProp = text_area();
    return jTextArea_Fundam_CapProp;
  }

  public JTextArea getJTextArea_Fundam_Socios() {
    if (jTextArea_Fundam_Socios == null) jTextArea_Fundam_Socios = text_area();
    return jTextArea_Fundam_Socios;
  }

  public JTextArea getJTextArea_Fundam_Forn() {
    if (jTextArea_Fundam_Forn == null) jTextArea_Fundam_Forn = text_area();
    return jTextArea_Fundam_Forn;
  }

  public JComboBox getJComboBox_Fonte() {
    if (jComboBox_Fonte == null) {
      jComboBox_Fonte = new JComboBox();
      // Created empty; nothing in this class fills its items.
      jComboBox_Fonte.setBounds(new Rectangle(14, 460, 500, 22));
      jComboBox_Fonte.setFont(fmeComum.letra);
    }
    return jComboBox_Fonte;
  }

  public JPanel getJPanel_Dividas() {
    if (jPanel_Dividas == null) {
      // The fixed height 370 holds the table (y 44 to 194), the number row at 206, the heading at
      // 232 and the 100 px description area ending at 354.
      jPanel_Dividas = bloco(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 370));
      jPanel_Dividas.add(label("<html><strong>Lista de principais financiamentos</strong>"
          + "<br>Registe os financiamentos previstos na estrutura de financiamento</html>", 11, 9, 600, 32, fmeComum.letra), null);
      jPanel_Dividas.add(row_button(fmeComum.novaLinha, 667, "Nova Linha", new Frame_Financ_jButton_DividasAdd_mouseAdapter(this)), null);
      jPanel_Dividas.add(row_button(fmeComum.inserirLinha, 707, "Inserir Linha", new Frame_Financ_jButton_DividasIns_mouseAdapter(this)), null);
      jPanel_Dividas.add(row_button(fmeComum.apagarLinha, 747, "Apagar Linha", new Frame_Financ_jButton_DividasDel_mouseAdapter(this)), null);
      jPanel_Dividas.add(getJScrollPane_Dividas(), null);

      jPanel_Dividas.add(label("N\u00BA", 14, 206, 30, 18, fmeComum.letra_bold), null);
      jPanel_Dividas.add(getJTextField_N(), null);
      jPanel_Dividas.add(label("Descri\u00E7\u00E3o do financiamento", 14, 232, 300, 18, fmeComum.letra_bold), null);
      jLabel_Count = add_text(jPanel_Dividas, getJTextArea_Descricao(), new Rectangle(14, 254, fmeApp.width - 60 - 28, 100));
      // The description starts locked and stays so until edit_fields(true) is called.
      edit_fields(false);
    }
    return jPanel_Dividas;
  }

  public JScrollPane getJScrollPane_Dividas() {
    if (jScrollPane_Dividas == null) {
      jScrollPane_Dividas = new JScrollPane();
      jScrollPane_Dividas.setBounds(new Rectangle(14, 44, fmeApp.width - 60 - 28, 150));
      jScrollPane_Dividas.setViewportView(getJTable_Dividas());
      jScrollPane_Dividas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_Dividas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_Dividas;
  }

  public JTable getJTable_Dividas() {
    if (jTable_Dividas == null) {
      // Reads jScrollPane_Dividas' width, so getJScrollPane_Dividas must create and size the pane
      // before this runs.
      jTable_Dividas = new JTable_Tip(40, jScrollPane_Dividas.getWidth()) {
        private static final long serialVersionUID = 1L;

        // Tells the data handler which row is now selected
        @Override
        public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
          // super runs first so the selection is already updated when the selected row is read
          // below; the model must be a CHTabela, or the cast throws ClassCastException.
          super.changeSelection(rowIndex, columnIndex, toggle, extend);
          CHTabela handler = (CHTabela) getModel();
          handler.d.on_row(handler.j.getSelectedRow());
        }
      };
      jTable_Dividas.setRowHeight(18);
      jTable_Dividas.setFont(fmeComum.letra);
      jTable_Dividas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Dividas.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      jTable_Dividas.setName("DividasFinan");
    }
    return jTable_Dividas;
  }

  public JTextField getJTextField_N() {
    if (jTextField_N == null) {
      jTextField_N = new JTextField();
      jTextField_N.setBounds(new Rectangle(44, 206, 40, 18));
      jTextField_N.setHorizontalAlignment(SwingConstants.CENTER);
      // Disabled here as well as made unfocusable by edit_fields, so the number is display-only.
      jTextField_N.setEnabled(false);
    }
    return jTextField_N;
  }

  public JTextArea getJTextArea_Descricao() {
    if (jTextArea_Descricao == null) {
      jTextArea_Descricao = text_area();
      jTextArea_Descricao.addKeyListener(new java.awt.event.KeyAdapter() {
        // Fires on every key release, after the key's text change has reached the area, so
        // on_update2 runs once per key.
        public void keyReleased(java.awt.event.KeyEvent evt) { CBData.DadosDividaFinan.on_update2(); }
      });
    }
    return jTextArea_Descricao;
  }

  /** The number stays grey; the description is typed only while a row is picked. */
  public void edit_fields(boolean edit) {
    // The number field is greyed and unfocusable for either value of edit.
    getJTextField_N().setBackground(fmeComum.cinza_disable);
    getJTextField_N().setFocusable(false);
    getJTextArea_Descricao().setBackground(edit ? Color.WHITE : fmeComum.cinza_disable);
    // Locking works through focus and background, not setEditable: with focus off, keys cannot
    // reach the area, so its key listener does not fire.
    getJTextArea_Descricao().setFocusable(edit);
  }

  public JPanel getJPanel_OutroFin() {
    if (jPanel_OutroFin == null) {
      // Height 170 = table top 44 + the 112 px table + a 14 px margin.
      jPanel_OutroFin = bloco(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 170));
      jPanel_OutroFin.add(label("Outros financiamentos ao projeto", 11, 9, 600, 16, fmeComum.letra_bold), null);
      jPanel_OutroFin.add(row_button(fmeComum.novaLinha, 667, "Nova Linha", new Frame_Financ_jButton_OutroFinAdd_mouseAdapter(this)), null);
      jPanel_OutroFin.add(row_button(fmeComum.inserirLinha, 707, "Inserir Linha", new Frame_Financ_jButton_OutroFinIns_mouseAdapter(this)), null);
      jPanel_OutroFin.add(row_button(fmeComum.apagarLinha, 747, "Apagar Linha", new Frame_Financ_jButton_OutroFinDel_mouseAdapter(this)), null);
      jPanel_OutroFin.add(getJScrollPane_OutroFin(), null);
    }
    return jPanel_OutroFin;
  }

  public JScrollPane getJScrollPane_OutroFin() {
    if (jScrollPane_OutroFin == null) {
      jScrollPane_OutroFin = new JScrollPane();
      jScrollPane_OutroFin.setBounds(new Rectangle(14, 44, fmeApp.width - 60 - 28, 112));
      jScrollPane_OutroFin.setViewportView(getJTable_OutroFin());
      jScrollPane_OutroFin.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_OutroFin.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_OutroFin;
  }

  public JTable getJTable_OutroFin() {
    // Same ordering rule as getJTable_Finan: the scroll pane must exist first, or new_table gets
    // null.
    if (jTable_OutroFin == null) jTable_OutroFin = new_table(jScrollPane_OutroFin, "OutrosFinan");
    return jTable_OutroFin;
  }

  public JPanel getJPanel_BenefFisc() {
    if (jPanel_BenefFisc == null) {
      // Two questions at y 36 and 80, each with its check boxes 22 px below, at 58 and 102.
      jPanel_BenefFisc = bloco(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = 125));
      jPanel_BenefFisc.add(label("Benef\u00EDcios fiscais", 11, 9, 600, 16, fmeComum.letra_bold), null);
      jPanel_BenefFisc.add(label("O presente projeto de investimento apresentou ou pretende apresentar candidatura a benef\u00EDcios fiscais?",
          14, 36, 800, 18, fmeComum.letra), null);
      jPanel_BenefFisc.add(getJCheckBox_ApreBenefFisc_Sim(), null);
      jPanel_BenefFisc.add(getJCheckBox_ApreBenefFisc_Nao(), null);
      jPanel_BenefFisc.add(label("J\u00E1 submeteu a candidatura a benef\u00EDcios fiscais?", 14, 80, 800, 18, fmeComum.letra), null);
      jPanel_BenefFisc.add(getJCheckBox_SubBenefFisc_Sim(), null);
      jPanel_BenefFisc.add(getJCheckBox_SubBenefFisc_Nao(), null);
      // Each ButtonGroup makes Sim and Não mutually exclusive; its unshown Clear member is the
      // extra choice used to show no answer.
      ButtonGroup g1 = new ButtonGroup();
      g1.add(jCheckBox_ApreBenefFisc_Sim);
      g1.add(jCheckBox_ApreBenefFisc_Nao);
      g1.add(jCheckBox_ApreBenefFisc_Clear);
      ButtonGroup g2 = new ButtonGroup();
      g2.add(jCheckBox_SubBenefFisc_Sim);
      g2.add(jCheckBox_SubBenefFisc_Nao);
      g2.add(jCheckBox_SubBenefFisc_Clear);
    }
    return jPanel_BenefFisc;
  }

  /**
   * 50 × 16 and transparent so the block background shows through.
   */
  static JCheckBox check(String text, int x, int y) {
    JCheckBox c = new JCheckBox(text);
    c.setBounds(new Rectangle(x, y, 50, 16));
    c.setFont(fmeComum.letra);
    c.setOpaque(false);
    return c;
  }

  public JCheckBox getJCheckBox_ApreBenefFisc_Sim() {
    if (jCheckBox_ApreBenefFisc_Sim == null) jCheckBox_ApreBenefFisc_Sim = check("Sim", 60, 58);
    return jCheckBox_ApreBenefFisc_Sim;
  }

  public JCheckBox getJCheckBox_ApreBenefFisc_Nao() {
    if (jCheckBox_ApreBenefFisc_Nao == null) jCheckBox_ApreBenefFisc_Nao = check("N\u00E3o", 110, 58);
    return jCheckBox_ApreBenefFisc_Nao;
  }

  public JCheckBox getJCheckBox_SubBenefFisc_Sim() {
    if (jCheckBox_SubBenefFisc_Sim == null) jCheckBox_SubBenefFisc_Sim = check("Sim", 60, 102);
    return jCheckBox_SubBenefFisc_Sim;
  }

  public JCheckBox getJCheckBox_SubBenefFisc_Nao() {
    if (jCheckBox_SubBenefFisc_Nao == null) jCheckBox_SubBenefFisc_Nao = check("N\u00E3o", 110, 102);
    return jCheckBox_SubBenefFisc_Nao;
  }

  public void print_page() {
    // Looked up by the tag given to set_params; the tag stays empty if set_params was never
    // called.
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.setOrientation(PageFormat.LANDSCAPE);
    int w1 = jPanel_Finan.getWidth();
    // Scales to 5% wider than the plan block; for example, a 1000 px block scales to 1050.
    print_handler.scaleToWidth((int) (1.05 * w1));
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
    return (print_handler.print(g, pf, pageIndex));
  }

  public void clear_page() {
    CBData.Finan.Clear();
    CBData.FinanTxt.Clear();
    CBData.DividasFinan.Clear();
    // altera_detalhe(-1) runs after the list is cleared and before its detail data is cleared.
    CBData.DividasFinan.altera_detalhe(-1);
    CBData.DadosDividaFinan.Clear();
    CBData.OutrosFinan.Clear();
    // With the list emptied, the description is locked again and its counter text emptied.
    edit_fields(false);
    jLabel_Count.setText("");
    // on_update runs for each of the three text keys only after FinanTxt has been cleared.
    CBData.FinanTxt.on_update("texto_cap_prop");
    CBData.FinanTxt.on_update("texto_socios");
    CBData.FinanTxt.on_update("texto_forn");
  }

  public CHValid_Grp validar_pg() {
    // The group is titled with the page caption; sub-groups are added in call order, with
    // validar_4 of the texts after the two lists.
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.Finan.validar(null));
    grp.add_grp(CBData.FinanTxt.validar_1(null));
    grp.add_grp(CBData.FinanTxt.validar_2(null));
    grp.add_grp(CBData.FinanTxt.validar_3(null));
    grp.add_grp(CBData.FinanTxt.validar(null));
    grp.add_grp(CBData.DividasFinan.validar(null));
    grp.add_grp(CBData.OutrosFinan.validar(null));
    grp.add_grp(CBData.FinanTxt.validar_4(null));
    return (grp);
  }

  void jButton_DividasAdd_mouseClicked(MouseEvent e) {
    // Each of these six handlers only forwards to the matching CBData list action; the adapter
    // classes call them on mouse click.
    CBData.DividasFinan.on_add_row();
  }

  void jButton_DividasIns_mouseClicked(MouseEvent e) {
    CBData.DividasFinan.on_ins_row();
  }

  void jButton_DividasDel_mouseClicked(MouseEvent e) {
    CBData.DividasFinan.on_del_row();
  }

  void jButton_OutroFinAdd_mouseClicked(MouseEvent e) {
    CBData.OutrosFinan.on_add_row();
  }

  void jButton_OutroFinIns_mouseClicked(MouseEvent e) {
    CBData.OutrosFinan.on_ins_row();
  }

  void jButton_OutroFinDel_mouseClicked(MouseEvent e) {
    CBData.OutrosFinan.on_del_row();
  }
}
