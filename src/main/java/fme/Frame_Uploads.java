/*
 * Builds the upload checklist page as three stacked blocks whose positions come from the y/h
 * cursor advanced by bloco: the document grid, the declaration and the observations. The grid has
 * one row per entry of jString_PObrig, with an always-disabled applicability box, an upload box, a
 * local file field with a chooser button, a read-only server name field and a coloured state
 * label. update_icon sets each row's enabled state and colour from "S" flags, and runs with blank
 * flags at build time and on clear; the chooser writes the chosen path into CBData.Uploads.
 * Applicability is refreshed through an ancestor listener each time the page is shown.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Documents to upload (CBData.Uploads): per document its text, whether it applies (from the other
 * pages), whether it was uploaded, the local and server file names and a state mark; the visto box,
 * the declaration of CBData.Decl and the observations. Nothing is sent anywhere.
 */
public class Frame_Uploads extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  CHPrint print_handler;

  /**
   * Every per-row array below is sized by n_docs, and the text and flag arrays hold exactly ten
   * entries each, so all of them must change together.
   */
  int n_docs = 10;
  String[] jString_PObrig = {
    "Parecer de aprovação da arquitetura ou comunicação prévia à Câmara Municipal (tipologia 2.1)",
    "Contrato de compra, arrendamento ou outro que titule o terreno ou as instalações (tipologia 2.1)",
    "Projetos de turismo: parecer ou informação prévia da entidade competente em matéria de turismo",
    "Balanço intercalar certificado, reportado a data posterior ao último exercício encerrado",
    "Projetos de turismo: licenciamento ou classificação do empreendimento turístico",
    "Comprovativo da submissão do pedido de benefícios fiscais",
    "Obras de construção de edifícios: orçamentos e licenças das obras",
    "Transferência de tecnologia: contratos ou propostas dos fornecedores",
    "Comprovativos do financiamento por capitais próprios",
    "Financiamento bancário: declaração de intenção de financiamento da instituição de crédito"};
  /**
   * true marks an obligatory upload, here documents 1, 2, 3, 4 and 6; these get the " *" mark and
   * a red rather than orange missing state.
   */
  boolean[] jBoolean_PObrig = {true, true, true, true, false, true, false, false, false, false};

  JCheckBox[] jCheckBox_Aplicavel = new JCheckBox[n_docs];
  JCheckBox[] jCheckBox_Aplicavel_Clear = new JCheckBox[n_docs];
  JCheckBox[] jCheckBox_Upload = new JCheckBox[n_docs];
  JCheckBox[] jCheckBox_Upload_Clear = new JCheckBox[n_docs];
  JTextField[] jTextField_FileUpld = new JTextField[n_docs];
  JTextField[] jTextField_FileSrvUpld = new JTextField[n_docs];
  JButton[] jButton_File = new JButton[n_docs];
  JLabel[] jLabel_Estado = new JLabel[n_docs];

  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_Docs = null;
  private JPanel jPanel_Decl = null;
  private JPanel jPanel_Obs = null;
  private JCheckBox jCheckBox_Visto = null;
  private JCheckBox jCheckBox_ElegProm9 = null;
  private JTextArea jTextArea_Obs = null;

  String tag = "";
  /**
   * The cursor bloco advances; y starts at 40, below the title row.
   */
  int y = 40, h = 0;

  public Frame_Uploads() {
    super();
    initialize();
  }

  public Dimension getSize() {
    // Height of the stacked blocks: docs at y=50 with h=502, declaration at 562 with 75,
    // observations at 647 with 215, giving 647+215+10 = 872.
    return new Dimension(fmeApp.width - 30, y + h + 10);
  }

  void up_component(Component comp, int dy) {
    Rectangle r = comp.getBounds(); r.y -= dy; comp.setBounds(r);
  }

  public void tirar_titulo() {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    // All three blocks move up by the same 40, so their spacing is kept.
    up_component(jPanel_Docs, 40);
    up_component(jPanel_Decl, 40);
    up_component(jPanel_Obs, 40);
  }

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
    // Applicability follows the other pages: recomputed whenever this page comes on show.
    this.addAncestorListener(new AncestorListener() {
      public void ancestorAdded(AncestorEvent e) {
        // Showing the page before CBData.Uploads exists or is started simply leaves the rows as
        // they are.
        if (CBData.Uploads != null && CBData.Uploads.started) CBData.Uploads.update_aplicaveis();
      }
      public void ancestorRemoved(AncestorEvent e) {}
      public void ancestorMoved(AncestorEvent e) {}
    });
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("DOCUMENTOS PARA UPLOAD");
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);
      // Call order fixes the stacking: each bloco call takes its y below the previous block, so
      // swapping these lines swaps the blocks on screen.
      jContentPane.add(getJPanel_Docs(), null);
      jContentPane.add(getJPanel_Decl(), null);
      jContentPane.add(getJPanel_Obs(), null);
    }
    return jContentPane;
  }

  /**
   * Shared label factory: places, styles with the normal font and adds to p, returning the label
   * so callers can still change its font or alignment.
   */
  private JLabel label(JPanel p, String text, int x, int y1, int w, int h1, int align) {
    JLabel l = new JLabel(text);
    l.setBounds(new Rectangle(x, y1, w, h1));
    l.setFont(fmeComum.letra);
    l.setHorizontalAlignment(align);
    p.add(l, null);
    return l;
  }

  private JPanel bloco(String titulo, int altura) {
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setOpaque(false);
    // y += h + 10 moves below the previous block with a 10 pixel gap before h takes this block's
    // height; the first call gives y=50.
    p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = altura));
    p.setBorder(fmeComum.blocoBorder);
    label(p, titulo, 15, 10, fmeApp.width - 120, 18, SwingConstants.LEFT).setFont(fmeComum.letra_bold);
    return p;
  }

  public JPanel getJPanel_Docs() {
    if (jPanel_Docs == null) {
      int y1 = 40, hr = 36;
      // Height follows the grid: 40 to the header, 22 for the header, 10 rows of 36 and 80 for the
      // footnote and visto box, 502 in all.
      jPanel_Docs = bloco("Documentos a anexar à candidatura", y1 + 22 + n_docs * hr + 80);
      int c = SwingConstants.CENTER;
      label(jPanel_Docs, "Nº", 15, y1, 25, 18, c);
      label(jPanel_Docs, "Documento", 45, y1, 355, 18, SwingConstants.LEFT);
      label(jPanel_Docs, "Aplicável", 405, y1, 60, 18, c);
      label(jPanel_Docs, "Anexado", 470, y1, 60, 18, c);
      label(jPanel_Docs, "Ficheiro local", 535, y1, 230, 18, c);
      label(jPanel_Docs, "Ficheiro no servidor", 765, y1, 125, 18, c);
      y1 += 22;
      // Rows start at 62 and step 36, so row i sits at 62+36*i and the loop ends with y1=422.
      for (int i = 0; i < n_docs; i++, y1 += hr) {
        label(jPanel_Docs, "" + (i + 1), 15, y1, 25, 18, c);
        // Obligatory documents get " *" appended; html lets the long text wrap inside the 34 pixel
        // tall cell.
        label(jPanel_Docs, "<html>" + jString_PObrig[i] + (jBoolean_PObrig[i] ? " *" : "") + "</html>", 45, y1, 355, hr - 2, SwingConstants.LEFT)
          .setVerticalAlignment(SwingConstants.TOP);
        // Applicability is set by the other pages, not typed.
        jCheckBox_Aplicavel[i] = new JCheckBox();
        jCheckBox_Aplicavel[i].setBounds(new Rectangle(425, y1, 20, 18));
        jCheckBox_Aplicavel[i].setEnabled(false);
        jCheckBox_Aplicavel_Clear[i] = new JCheckBox();
        jCheckBox_Upload[i] = new JCheckBox();
        jCheckBox_Upload[i].setBounds(new Rectangle(490, y1, 20, 18));
        jCheckBox_Upload_Clear[i] = new JCheckBox();
        jTextField_FileUpld[i] = new JTextField();
        jTextField_FileUpld[i].setBounds(new Rectangle(535, y1, 200, 18));
        jButton_File[i] = new JButton("...");
        jButton_File[i].setBounds(new Rectangle(737, y1, 28, 18));
        jButton_File[i].setMargin(new Insets(0, 0, 0, 0));
        jButton_File[i].setToolTipText("Escolher ficheiro");
        // The anonymous listener cannot capture the changing loop variable, so a final copy
        // carries the row index.
        final int k = i;
        jButton_File[i].addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) { escolher_ficheiro(k); }
        });
        jTextField_FileSrvUpld[i] = new JTextField();
        jTextField_FileSrvUpld[i].setBounds(new Rectangle(770, y1, 110, 18));
        jTextField_FileSrvUpld[i].setEditable(false);
        jLabel_Estado[i] = label(jPanel_Docs, "", 887, y1, 30, 18, c);
        // A JLabel paints its background only when opaque, so without this the state colours would
        // not show.
        jLabel_Estado[i].setOpaque(true);
        jLabel_Estado[i].setFont(fmeComum.letra_bold);
        jPanel_Docs.add(jCheckBox_Aplicavel[i], null);
        jPanel_Docs.add(jCheckBox_Upload[i], null);
        jPanel_Docs.add(jTextField_FileUpld[i], null);
        jPanel_Docs.add(jButton_File[i], null);
        jPanel_Docs.add(jTextField_FileSrvUpld[i], null);
        // Starts each row as not applicable, greyed and disabled, until real flags arrive.
        update_icon("upload_" + doc(i), "", "");
      }
      // The footnote sits 5 pixels below the last row, at 427.
      label(jPanel_Docs, "* Upload obrigatório quando o documento é aplicável.", 15, y1 + 5, 500, 18, SwingConstants.LEFT)
        .setFont(fmeComum.letra_pequena);
      jPanel_Docs.add(getJCheckBox_Visto(), null);
      // The visto box goes at 452 and is 32 tall, ending at 484 inside the 502 block; setting
      // bounds after add still takes effect under the null layout.
      jCheckBox_Visto.setBounds(new Rectangle(15, y1 + 30, fmeApp.width - 100, 32));
    }
    return jPanel_Docs;
  }

  static String doc(int i) {
    // Two-digit suffix: prefix a zero and keep the last two characters, so 0 gives "01" and 9
    // gives "010", then "10".
    String d = "0" + (i + 1);
    return d.substring(d.length() - 2);
  }

  /** Fills the local file name of document i from a file chooser. */
  void escolher_ficheiro(int i) {
    JFileChooser fc = new JFileChooser();
    // Cancelling or closing the dialog leaves the stored file name untouched.
    if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
    // Writes the full path to the data field file_NN, not to the text field directly.
    CBData.Uploads.getByName("file_" + doc(i)).setStringValue(fc.getSelectedFile().getPath());
  }

  /**
   * Shows the state of a document (tag "upload_NN"): grey when not applicable, green when
   * uploaded, red (obligatory) or orange when still missing; upload and file choice only when
   * applicable.
   */
  public void update_icon(String tag, String aplicavel, String upload) {
    // Row index from the digits after the last underscore: "upload_04" gives 4, then 3.
    int i = _lib.to_int(tag.substring(tag.lastIndexOf("_") + 1)) - 1;
    // Any tag whose number falls outside 1 to n_docs is ignored.
    if (i < 0 || i >= n_docs) return;
    // Only the exact string "S" counts as yes; an empty string or anything else means no, so the
    // blank call made during the build marks the row not applicable.
    boolean apl = aplicavel.equals("S"), up = upload.equals("S");
    // The upload box, file field and chooser button follow applicability, while the state label is
    // always shown.
    jCheckBox_Upload[i].setEnabled(apl);
    jTextField_FileUpld[i].setEnabled(apl);
    jButton_File[i].setEnabled(apl);
    JLabel l = jLabel_Estado[i];
    if (!apl) {
      l.setText("-"); l.setBackground(Color.LIGHT_GRAY); l.setToolTipText("Não aplicável");
    } else if (up) {
      l.setText("OK"); l.setBackground(new Color(120, 200, 120)); l.setToolTipText("Documento anexado");
    } else {
      l.setText("!");
      // A missing obligatory document shows red, a missing optional one orange.
      l.setBackground(jBoolean_PObrig[i] ? new Color(230, 110, 110) : new Color(245, 180, 90));
      l.setToolTipText(jBoolean_PObrig[i] ? "Upload obrigatório em falta" : "Upload em falta");
    }
  }

  public JCheckBox getJCheckBox_Visto() {
    if (jCheckBox_Visto == null) {
      jCheckBox_Visto = new JCheckBox("<html>Tomei conhecimento e declaro que os documentos assinalados como aplicáveis"
          + " acompanham a candidatura.</html>");
      jCheckBox_Visto.setFont(fmeComum.letra);
    }
    return jCheckBox_Visto;
  }

  public JPanel getJPanel_Decl() {
    if (jPanel_Decl == null) {
      // A 75 pixel block holding only the checkbox, placed at y=35 below the block title.
      jPanel_Decl = bloco("Declaração", 75);
      jPanel_Decl.add(getJCheckBox_ElegProm9(), null);
    }
    return jPanel_Decl;
  }

  /** CBData.Decl's eleg_prom_9: an interim balance sheet is presented (document 4). */
  public JCheckBox getJCheckBox_ElegProm9() {
    if (jCheckBox_ElegProm9 == null) {
      jCheckBox_ElegProm9 = new JCheckBox("<html>A empresa apresenta balanço intercalar certificado, reportado a data posterior"
          + " ao último exercício encerrado, que anexa como documento 4.</html>");
      jCheckBox_ElegProm9.setBounds(new Rectangle(15, 35, fmeApp.width - 100, 32));
      jCheckBox_ElegProm9.setFont(fmeComum.letra);
    }
    return jCheckBox_ElegProm9;
  }

  public JPanel getJPanel_Obs() {
    if (jPanel_Obs == null) {
      // A 215 pixel block: its title, then a 165 pixel text area from y=35, leaving 15 pixels at
      // the bottom.
      jPanel_Obs = bloco("Observações", 215);
      JScrollPane sp = new JScrollPane();
      sp.setBounds(new Rectangle(15, 35, fmeApp.width - 90, 165));
      sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      sp.setViewportView(getJTextArea_Obs());
      jPanel_Obs.add(sp, null);
    }
    return jPanel_Obs;
  }

  public JTextArea getJTextArea_Obs() {
    if (jTextArea_Obs == null) {
      jTextArea_Obs = new JTextArea();
      jTextArea_Obs.setFont(fmeComum.letra);
      jTextArea_Obs.setLineWrap(true);
      jTextArea_Obs.setWrapStyleWord(true);
      jTextArea_Obs.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Obs;
  }

  public void print_page() {
    String caption = fmeApp.Paginas.getCaption(tag);
    print_handler = new CHPrint(this);
    print_handler.start();
    // The scale width is the docs block plus the handler's dx_expand, with 5% slack.
    print_handler.scaleToWidth((int) (1.05 * (jPanel_Docs.getWidth() + print_handler.dx_expand)));
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    // Only works after print_page has set print_handler.
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
    CBData.Uploads.Clear();
    // Clears both data objects the page shows, then redraws every row as not applicable because
    // update_icon gets empty flags.
    CBData.Decl.Clear();
    for (int i = 0; i < n_docs; i++) update_icon("upload_" + doc(i), "", "");
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    // Only CBData.Uploads is validated here; CBData.Decl adds no subgroup.
    grp.add_grp(CBData.Uploads.validar(null));
    return grp;
  }
}
