/*
 * Builds the markets page as a vertical stack of absolutely placed blocks. The first block holds
 * the per-market activity table with add/insert/delete buttons and its sales summary. The second
 * lists international markets with an editable detail panel for the selected row. Then come two
 * market-analysis texts, the commercial-actions text, and the competitive-strategy choice with its
 * justification. Data lives in CBData tables (Mercados, Mercados3, DadosMercados3 and others): the
 * row buttons and clear_page recompute the summaries with calc_mercados after changing Mercados.
 * Selecting a row in the international table commits the detail fields before switching rows.
 * print_page must run before print.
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Markets page: sales/purchases by market (CBData.Mercados) with its summaries (Mercados2,
 * Mercados3 and the detail of the selected international market), the market analysis texts,
 * the commercial actions and the competitive advantages.
 */
public class Frame_Mercados extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_Mercados = null;
  private JScrollPane jScrollPane_Mercados = null;
  private JTable_Tip jTable_Mercados = null;
  private JScrollPane jScrollPane_Mercados2 = null;
  private JTable_Tip jTable_Mercados2 = null;
  private JPanel jPanel_Mercados3 = null;
  private JScrollPane jScrollPane_Mercados3 = null;
  private JTable_Tip jTable_Mercados3 = null;
  private JPanel jPanel_DadosMercados3 = null;
  private JComboBox jComboBox_mercado = null;
  private JComboBox jComboBox_acoes_prosp = null;
  private JTextField jTextField_segmentos = null;
  private JTextField jTextField_acoes_desenv = null;
  private JTextField jTextField_canais_distrib = null;
  private JTextField jTextField_par_com = null;
  private JTextField jTextField_ident_acordos = null;

  CBTabela_Mercados cbd_mercados;

  // Análise do mercado: one block per text
  int n_panels = 2;
  /**
   * The three arrays below are indexed by text block. An empty title means that block shows only
   * its subtitle and is 25 pixels shorter.
   */
  String[] jString_Design = {"An\u00E1lise do Mercado", ""};
  String[] jString_SubDesign = {
      "Caracteriza\u00E7\u00E3o e evolu\u00E7\u00E3o dos mercados atuais e potenciais (nacional e internacional)",
      "Clientes e segmentos-alvo, tend\u00EAncias da procura e posicionamento da empresa"};
  int[] jInt_Limite = {3000, 3000};
  /**
   * Sized by n_panels and filled one slot at a time by getJPanel_Txt.
   */
  private JPanel[] jPanel_Txt = new JPanel[n_panels];
  private JTextArea[] jTextArea_Txt = new JTextArea[n_panels];
  public JLabel[] jLabel_Count = new JLabel[n_panels];

  private JPanel jPanel_AcoesCom = null;
  private JTextArea jTextArea_AcoesCom_Txt = null;
  public JLabel jLabel_AcoesCom_Count = null;

  private JPanel jPanel_VantagensComp = null;
  public JCheckBox jCheckBox_Lideranca = null;
  public JCheckBox jCheckBox_DifGlobal = null;
  public JCheckBox jCheckBox_Concentracao = null;
  public JCheckBox jCheckBox_ConcDiferenciacao = null;
  /** Hidden member of the strategy group; selecting it clears the choice. */
  public JCheckBox jCheckBox_Clear = new JCheckBox();
  public JTextArea jTextArea_Justificacao = null;
  public JLabel jLabel_Justificacao_Count = null;

  String tag = "";
  /**
   * Layout cursor shared by block(): y is the top of the last block and h its height, so the page
   * height in getSize is y + h + 10.
   */
  int y = 0, h = 0;

  /** One international market of CBTabela_Mercados.calc_mercados; sorted by growth share, largest first. */
  class CMercados3 implements Comparable<CMercados3> {
    /**
     * Values are kept as display strings. crescimento_aux is parsed back to a number only for
     * sorting.
     */
    String pais, valor_pre, perc_pre, valor_pos, perc_pos, crescimento, crescimento_aux;
    String acoes_prosp = "", segmentos = "", acoes_desenv = "", canais_distrib = "", par_com = "", ident_acordos = "";

    CMercados3(String pais, double valor_pre, double perc_pre, double valor_pos, double perc_pos,
        String crescimento, String crescimento_aux) {
      this.pais = pais;
      this.valor_pre = num(valor_pre);
      this.perc_pre = num(perc_pre);
      this.valor_pos = num(valor_pos);
      this.perc_pos = num(perc_pos);
      this.crescimento = crescimento;
      this.crescimento_aux = crescimento_aux;
    }

    // zero, or a share of a zero total, is shown empty as in Mercados2
    private String num(double v) {
      return v == 0 || Double.isNaN(v) ? "" : _lib.to_string(v);
    }

    public int compareTo(CMercados3 o) {
      // The arguments are reversed to sort in descending order. With this = "5" and o = "10",
      // Double.compare(10, 5) = 1, so this sorts after o.
      return Double.compare(_lib.to_double(o.crescimento_aux), _lib.to_double(crescimento_aux));
    }
  }

  public Frame_Mercados() {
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

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    // Only JPanel children move, which is every block but not the two title labels, which are
    // JLabels. Each block shifts up 40 to fill the space the hidden titles used.
    for (Component c : jContentPane.getComponents())
      if (c instanceof JPanel) up_component(c, 40);
  }

  public void set_params(String _tag, java.util.HashMap params) {
    tag = _tag;
  }

  private void initialize() {
    this.setSize(fmeApp.width - 30, 3000);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
    this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    // The detail fields start locked until something calls edit_fields(true).
    edit_fields(false);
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
      // blocks in page order: each advances the y/h cursor
      y = 40;
      jContentPane.add(getJPanel_Mercados(), null);
      jContentPane.add(getJPanel_Mercados3(), null);
      for (int i = 0; i < n_panels; i++)
        jContentPane.add(getJPanel_Txt(i), null);
      jContentPane.add(getJPanel_AcoesCom(), null);
      jContentPane.add(getJPanel_VantagensComp(), null);
    }
    return jContentPane;
  }

  private JLabel label(String text, int x, int y, int w, int h, java.awt.Font f) {
    JLabel l = new JLabel(text);
    l.setBounds(new Rectangle(x, y, w, h));
    l.setFont(f);
    l.setVerticalAlignment(SwingConstants.TOP);
    return l;
  }

  /**
   * All row buttons share the top row of a block (y 10) and measure 30 by 22.
   */
  private JButton button(javax.swing.ImageIcon icon, int x, String tip, java.awt.event.MouseListener ml) {
    JButton b = new JButton(icon);
    b.setBounds(new Rectangle(x, 10, 30, 22));
    b.setBorder(BorderFactory.createEtchedBorder());
    b.setToolTipText(tip);
    b.addMouseListener(ml);
    return b;
  }

  /**
   * The scroll pane's bounds must already be set: the label sits 15 pixels above its top edge,
   * right-aligned to its right edge over a 200-pixel width.
   */
  private JLabel counter(JScrollPane sp) {
    JLabel l = new JLabel("");
    l.setBounds(new Rectangle(sp.getX() + sp.getWidth() - 200, sp.getY() - 15, 200, 20));
    l.setFont(fmeComum.letra_pequena);
    l.setForeground(Color.GRAY);
    l.setHorizontalAlignment(SwingConstants.RIGHT);
    return l;
  }

  private JTextArea textArea() {
    JTextArea t = new JTextArea();
    t.setFont(fmeComum.letra);
    t.setLineWrap(true);
    t.setWrapStyleWord(true);
    t.setMargin(new Insets(5, 5, 5, 5));
    return t;
  }

  private JScrollPane textPane(JTextArea t, int x, int y, int w, int h) {
    JScrollPane sp = new JScrollPane();
    sp.setBounds(new Rectangle(x, y, w, h));
    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    sp.setViewportView(t);
    return sp;
  }

  /**
   * The header height and the scroll pane's current width are passed to JTable_Tip. The pane must
   * therefore be bounded before this runs, as the scroll-pane getters do before setViewportView.
   */
  private JTable_Tip table(JScrollPane sp, String name, int header_h) {
    JTable_Tip t = new JTable_Tip(header_h, sp.getWidth());
    t.setRowHeight(18);
    t.setFont(fmeComum.letra);
    t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    t.setName(name);
    return t;
  }

  private JPanel block(int height) {
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setOpaque(false);
    // Advances the cursor by the previous height plus a 10-pixel gap, then records the new height
    // for the next block.
    p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = height));
    p.setBorder(fmeComum.blocoBorder);
    return p;
  }

  // Atividade económica por mercado, with the national/international summary below it
  public JPanel getJPanel_Mercados() {
    if (jPanel_Mercados == null) {
      // Start x of the three row buttons, 40 pixels apart, so they end near the block's right
      // edge.
      int x0 = fmeApp.width - 60 - 130;
      jPanel_Mercados = block(480);
      jPanel_Mercados.add(label("<html><strong>Atividade econ\u00F3mica por mercado</strong><br>"
          + "(*) Tipo: Vendas, Fornecimentos e Servi\u00E7os Externos (FSE) ou Compras</html>", 15, 10, 700, 32, fmeComum.letra), null);
      jPanel_Mercados.add(button(fmeComum.novaLinha, x0, "Nova Linha", new Frame_Mercados_jButton_MercadosAdd_mouseAdapter(this)), null);
      jPanel_Mercados.add(button(fmeComum.inserirLinha, x0 + 40, "Inserir Linha", new Frame_Mercados_jButton_MercadosIns_mouseAdapter(this)), null);
      jPanel_Mercados.add(button(fmeComum.apagarLinha, x0 + 80, "Apagar Linha", new Frame_Mercados_jButton_MercadosDel_mouseAdapter(this)), null);
      jPanel_Mercados.add(getJScrollPane_Mercados(), null);
      jPanel_Mercados.add(label("Vendas por mercado", 15, 345, 400, 18, fmeComum.letra_bold), null);
      jPanel_Mercados.add(getJScrollPane_Mercados2(), null);
    }
    return jPanel_Mercados;
  }

  public JScrollPane getJScrollPane_Mercados() {
    if (jScrollPane_Mercados == null) {
      jScrollPane_Mercados = new JScrollPane();
      jScrollPane_Mercados.setBounds(new Rectangle(15, 45, fmeApp.width - 90, 285));
      jScrollPane_Mercados.setViewportView(getJTable_Mercados());
      jScrollPane_Mercados.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Mercados.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_Mercados;
  }

  public JTable getJTable_Mercados() {
    // Reads jScrollPane_Mercados directly, so this only works once getJScrollPane_Mercados has
    // assigned and bounded that pane.
    if (jTable_Mercados == null) jTable_Mercados = table(jScrollPane_Mercados, "Mercados", 50);
    return jTable_Mercados;
  }

  public JScrollPane getJScrollPane_Mercados2() {
    if (jScrollPane_Mercados2 == null) {
      jScrollPane_Mercados2 = new JScrollPane();
      jScrollPane_Mercados2.setBounds(new Rectangle(15, 368, 700, 98));
      jScrollPane_Mercados2.setViewportView(getJTable_Mercados2());
      jScrollPane_Mercados2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Mercados2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_Mercados2;
  }

  public JTable getJTable_Mercados2() {
    if (jTable_Mercados2 == null) jTable_Mercados2 = table(jScrollPane_Mercados2, "Mercados2", 40);
    return jTable_Mercados2;
  }

  // Mercados internacionais, with the detail of the selected market
  public JPanel getJPanel_Mercados3() {
    if (jPanel_Mercados3 == null) {
      jPanel_Mercados3 = block(470);
      jPanel_Mercados3.add(label("<html><strong>Atividade econ\u00F3mica por mercado internacional</strong><br>"
          + "Selecione cada mercado a justificar e preencha os respetivos dados</html>", 15, 10, 800, 32, fmeComum.letra), null);
      jPanel_Mercados3.add(getJScrollPane_Mercados3(), null);
      jPanel_Mercados3.add(getJPanel_DadosMercados3(), null);
    }
    return jPanel_Mercados3;
  }

  public JScrollPane getJScrollPane_Mercados3() {
    if (jScrollPane_Mercados3 == null) {
      jScrollPane_Mercados3 = new JScrollPane();
      jScrollPane_Mercados3.setBounds(new Rectangle(15, 45, fmeApp.width - 90, 200));
      jScrollPane_Mercados3.setViewportView(getJTable_Mercados3());
      jScrollPane_Mercados3.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Mercados3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    }
    return jScrollPane_Mercados3;
  }

  public JTable getJTable_Mercados3() {
    if (jTable_Mercados3 == null) {
      // Unlike the other tables, this one is an anonymous subclass so it can hook row changes. Its
      // setup is therefore repeated below instead of going through table().
      jTable_Mercados3 = new JTable_Tip(50, jScrollPane_Mercados3.getWidth()) {
        private static final long serialVersionUID = 1L;

        // What is typed in the detail goes to the row it belongs to; then the detail shows the
        // selected row, without that showing counting as an edit.
        @Override
        public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
          // Committing comes before super.changeSelection so the text still goes to the row that
          // is selected now; done after, it would land in the newly selected row.
          for (CHCampo c : CBData.DadosMercados3.Campos)
            if (c instanceof CHCampo_Text) ((CHCampo_Text) c).commit(false);
          super.changeSelection(rowIndex, columnIndex, toggle, extend);
          CHTabela handler = (CHTabela) getModel();
          // The finally block lowers the busy count even if on_row throws; otherwise it would stay
          // raised for every later update.
          CHCampo.busy++;
          try {
            handler.d.on_row(handler.j.getSelectedRow());
          } finally {
            CHCampo.busy--;
          }
          // Runs after busy is lowered again, once on_row has moved to the new row.
          CBData.DadosMercados3.extract();
        }
      };
      jTable_Mercados3.setRowHeight(18);
      jTable_Mercados3.setFont(fmeComum.letra);
      jTable_Mercados3.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Mercados3.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_Mercados3.setName("Mercados3");
    }
    return jTable_Mercados3;
  }

  public JPanel getJPanel_DadosMercados3() {
    if (jPanel_DadosMercados3 == null) {
      jPanel_DadosMercados3 = new JPanel();
      jPanel_DadosMercados3.setLayout(null);
      jPanel_DadosMercados3.setOpaque(true);
      jPanel_DadosMercados3.setBackground(Color.white);
      // Placed 10 pixels below the international table, which spans y 45 to 245.
      jPanel_DadosMercados3.setBounds(new Rectangle(15, 255, fmeApp.width - 90, 200));
      String[] nomes = {"Mercado", "N\u00BA de A\u00E7\u00F5es de prospe\u00E7\u00E3o realizadas",
          "Segmentos/P\u00FAblico alvo", "A\u00E7\u00F5es a desenvolver", "Canais de distribui\u00E7\u00E3o",
          "Parceiros comerciais", "Identifica\u00E7\u00E3o de acordos"};
      Component[] c = {getJComboBox_mercado(), getJComboBox_acoes_prosp(), getJTextField_segmentos(),
          getJTextField_acoes_desenv(), getJTextField_canais_distrib(), getJTextField_par_com(),
          getJTextField_ident_acordos()};
      // Rows are 26 pixels apart, with labels 2 pixels lower than their field. The two combos are
      // 300 wide; the text fields end at 320 + (width − 425), which leaves 15 pixels before the
      // panel's right edge.
      for (int i = 0; i < c.length; i++) {
        jPanel_DadosMercados3.add(label(nomes[i], 15, 12 + 26 * i, 300, 18, fmeComum.letra_bold), null);
        c[i].setBounds(new Rectangle(320, 10 + 26 * i, i < 2 ? 300 : fmeApp.width - 90 - 335, 20));
        c[i].setFont(fmeComum.letra);
        jPanel_DadosMercados3.add(c[i], null);
      }
    }
    return jPanel_DadosMercados3;
  }

  public JComboBox getJComboBox_mercado() {
    if (jComboBox_mercado == null) jComboBox_mercado = new JComboBox();
    return jComboBox_mercado;
  }

  public JComboBox getJComboBox_acoes_prosp() {
    if (jComboBox_acoes_prosp == null) jComboBox_acoes_prosp = new JComboBox();
    return jComboBox_acoes_prosp;
  }

  public JTextField getJTextField_segmentos() {
    if (jTextField_segmentos == null) jTextField_segmentos = new JTextField();
    return jTextField_segmentos;
  }

  public JTextField getJTextField_acoes_desenv() {
    if (jTextField_acoes_desenv == null) jTextField_acoes_desenv = new JTextField();
    return jTextField_acoes_desenv;
  }

  public JTextField getJTextField_canais_distrib() {
    if (jTextField_canais_distrib == null) jTextField_canais_distrib = new JTextField();
    return jTextField_canais_distrib;
  }

  public JTextField getJTextField_par_com() {
    if (jTextField_par_com == null) jTextField_par_com = new JTextField();
    return jTextField_par_com;
  }

  public JTextField getJTextField_ident_acordos() {
    if (jTextField_ident_acordos == null) jTextField_ident_acordos = new JTextField();
    return jTextField_ident_acordos;
  }

  /** The market shown is the selected row's and is never typed; the other fields follow edit. */
  public void edit_fields(boolean edit) {
    Color c = edit ? Color.WHITE : fmeComum.cinza_disable;
    // The market combo stays disabled in both modes.
    getJComboBox_mercado().setEnabled(false);
    getJComboBox_acoes_prosp().setEnabled(edit);
    JTextField[] t = {getJTextField_segmentos(), getJTextField_acoes_desenv(), getJTextField_canais_distrib(),
        getJTextField_par_com(), getJTextField_ident_acordos()};
    for (JTextField f : t) {
      f.setBackground(c);
      // Text fields are never disabled; they are greyed and made unfocusable, so they still show
      // their text but cannot be typed in.
      f.setFocusable(edit);
    }
  }

  public JPanel getJPanel_Txt(int i) {
    if (jPanel_Txt[i] == null) {
      // Height 250 with a title, 225 without: the text pane starts at y0 + 25 and is 175 high. It
      // ends at 235 or 210, leaving 15 pixels below it in both cases.
      jPanel_Txt[i] = block(jString_Design[i].length() > 0 ? 250 : 225);
      int y0 = 10;
      if (jString_Design[i].length() > 0) {
        jPanel_Txt[i].add(label(jString_Design[i], 15, y0, 600, 18, fmeComum.letra_bold), null);
        y0 += 25;
      }
      jPanel_Txt[i].add(label(jString_SubDesign[i], 15, y0, fmeApp.width - 300, 18, fmeComum.letra), null);
      jTextArea_Txt[i] = textArea();
      JScrollPane sp = textPane(jTextArea_Txt[i], 15, y0 + 25, fmeApp.width - 90, 175);
      // Created after textPane so it can be placed from the pane's final bounds.
      jLabel_Count[i] = counter(sp);
      jPanel_Txt[i].add(jLabel_Count[i], null);
      jPanel_Txt[i].add(sp, null);
    }
    return jPanel_Txt[i];
  }

  public JTextArea getjTextArea_Txt(int i) {
    return jTextArea_Txt[i];
  }

  public JPanel getJPanel_AcoesCom() {
    if (jPanel_AcoesCom == null) {
      jPanel_AcoesCom = block(250);
      jPanel_AcoesCom.add(label("A\u00E7\u00F5es de comercializa\u00E7\u00E3o e de marketing", 15, 10, 600, 18, fmeComum.letra_bold), null);
      jPanel_AcoesCom.add(label("Descreva as a\u00E7\u00F5es de comercializa\u00E7\u00E3o e de marketing previstas para os mercados identificados",
          15, 35, fmeApp.width - 300, 18, fmeComum.letra), null);
      JScrollPane sp = textPane(getjTextArea_AcoesCom_Txt(), 15, 60, fmeApp.width - 90, 175);
      jLabel_AcoesCom_Count = counter(sp);
      jPanel_AcoesCom.add(jLabel_AcoesCom_Count, null);
      jPanel_AcoesCom.add(sp, null);
    }
    return jPanel_AcoesCom;
  }

  public JTextArea getjTextArea_AcoesCom_Txt() {
    if (jTextArea_AcoesCom_Txt == null) jTextArea_AcoesCom_Txt = textArea();
    return jTextArea_AcoesCom_Txt;
  }

  public JPanel getJPanel_VantagensComp() {
    if (jPanel_VantagensComp == null) {
      jPanel_VantagensComp = block(340);
      jPanel_VantagensComp.add(label("Natureza das Vantagens Competitivas da Empresa", 15, 10, 600, 18, fmeComum.letra_bold), null);
      jPanel_VantagensComp.add(label("Estrat\u00E9gia que a empresa vai seguir:", 15, 35, 600, 18, fmeComum.letra), null);
      jCheckBox_Lideranca = new JCheckBox("Lideran\u00E7a pelos custos");
      jCheckBox_DifGlobal = new JCheckBox("Diferencia\u00E7\u00E3o global");
      jCheckBox_Concentracao = new JCheckBox("Concentra\u00E7\u00E3o (foco nos custos)");
      jCheckBox_ConcDiferenciacao = new JCheckBox("Concentra\u00E7\u00E3o com diferencia\u00E7\u00E3o");
      JCheckBox[] cb = {jCheckBox_Lideranca, jCheckBox_DifGlobal, jCheckBox_Concentracao, jCheckBox_ConcDiferenciacao};
      // The group makes the four strategies mutually exclusive. The hidden jCheckBox_Clear joins
      // it last so the choice can be reset.
      ButtonGroup g = new ButtonGroup();
      for (int i = 0; i < cb.length; i++) {
        cb[i].setBounds(new Rectangle(30, 58 + 22 * i, 400, 20));
        cb[i].setFont(fmeComum.letra);
        cb[i].setOpaque(false);
        g.add(cb[i]);
        jPanel_VantagensComp.add(cb[i], null);
      }
      g.add(jCheckBox_Clear);
      jPanel_VantagensComp.add(label("Justifique a estrat\u00E9gia que a empresa vai seguir", 15, 155, 600, 18, fmeComum.letra), null);
      jTextArea_Justificacao = textArea();
      // This pane is 145 high instead of 175, so at y 180 it ends at 325, 15 pixels above the
      // bottom of the 340-high block.
      JScrollPane sp = textPane(jTextArea_Justificacao, 15, 180, fmeApp.width - 90, 145);
      jLabel_Justificacao_Count = counter(sp);
      jPanel_VantagensComp.add(jLabel_Justificacao_Count, null);
      jPanel_VantagensComp.add(sp, null);
    }
    return jPanel_VantagensComp;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // Printed in landscape and scaled so 105% of the Mercados block width, plus the handler's
    // dx_expand, fits the page.
    print_handler.setOrientation(PageFormat.LANDSCAPE);
    int w1 = jPanel_Mercados.getWidth() + print_handler.dx_expand;
    print_handler.scaleToWidth((int) (1.05 * w1));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Relies on print_handler created by print_page; the print system calls this once per page
    // index.
    return (print_handler.print(g, pf, pageIndex));
  }

  public void clear_page() {
    CBData.Mercados.Clear();
    // the summaries and the international markets follow the emptied table
    CBData.Mercados.calc_mercados();
    CBData.Mercados3.altera_detalhe(-1);
    edit_fields(false);
    CBData.AnaliseMercados.Clear();
    // after_open follows each Clear so the text block refreshes from its emptied data.
    CBData.AnaliseMercados.after_open();
    CBData.AcoesComercializacao.Clear();
    CBData.AcoesComercializacao.after_open();
    CBData.VantagensComp.Clear();
    CBData.VantagensComp.on_update("texto");
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // One group titled with the page caption, collecting the results of the five tables in page
    // order.
    grp.add_grp(CBData.Mercados.validar(null, ""));
    grp.add_grp(CBData.Mercados3.validar(null, ""));
    grp.add_grp(CBData.AnaliseMercados.validar_1(null, ""));
    grp.add_grp(CBData.AcoesComercializacao.validar(null, ""));
    grp.add_grp(CBData.VantagensComp.validar(null, ""));
    return grp;
  }

  void jButton_MercadosAdd_mouseClicked(MouseEvent e) {
    // Adding or inserting a row does not call calc_mercados here, unlike deleting.
    CBData.Mercados.on_add_row();
  }

  void jButton_MercadosIns_mouseClicked(MouseEvent e) {
    CBData.Mercados.on_ins_row();
  }

  // a removed row leaves the summaries, so they are computed again
  void jButton_MercadosDel_mouseClicked(MouseEvent e) {
    // The summaries are recomputed only when on_del_row reports true, meaning a row was removed.
    if (CBData.Mercados.on_del_row()) CBData.Mercados.calc_mercados();
  }
}
