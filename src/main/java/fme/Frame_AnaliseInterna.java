/*
 * Builds a fixed-position Swing page with a free-text description block and a SWOT block, and lets
 * the page print, clear and validate the matching CBData records. Each block is created lazily by
 * its getter, and getJContentPane calls those getters in a set order. Two cursors carry positions
 * between the getters: y/h stacks the top-level panels, and yx/hx/xx walks down the SWOT panel.
 * getSize derives the page height from the y/h cursor. Key releases in the text areas notify
 * CBData.AnaliseInterna, and print only works after print_page has created the print handler.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Every child is placed with setBounds inside null-layout panels, so each offset is fixed. Moving
 * or resizing one component means rechecking every position that later code derives from the
 * cursors.
 */
public class Frame_AnaliseInterna extends JInternalFrame implements Pagina_Base
{
  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;
  private JPanel jPanel_Txt = null;
  public JLabel jLabel_Design = null;
  private JLabel jLabel_SubDesign = null;
  private JScrollPane jScrollPane_Txt = null;
  private JTextArea jTextArea_Txt = null;
  public JLabel jLabel_Count = null;
  private JPanel jPanel_Swot = null;
  private JLabel jLabel_Swot = null;
  private JLabel jLabel_FactInternos = null;
  private JLabel jLabel_PontosFortes = null;
  private JScrollPane jScrollPane_PontosFortes = null;
  private JTable_Tip jTable_PontosFortes = null;
  private JLabel jLabel_PontosFracos = null;
  private JScrollPane jScrollPane_PontosFracos = null;
  private JTable_Tip jTable_PontosFracos = null;
  private JLabel jLabel_FactExternos = null;
  private JLabel jLabel_Oportunidades = null;
  private JScrollPane jScrollPane_Oportunidades = null;
  private JTable_Tip jTable_Oportunidades = null;
  private JLabel jLabel_Ameacas = null;
  private JScrollPane jScrollPane_Ameacas = null;
  private JTable_Tip jTable_Ameacas = null;
  private JLabel jLabel_Swot2 = null;
  private JPanel jPanel_PFortes = null;
  private JLabel jLabel_PFortes = null;
  public JLabel jLabel_PFortes_Topicos = null;
  private JPanel jPanel_PFracos = null;
  private JLabel jLabel_PFracos = null;
  public JLabel jLabel_PFracos_Topicos = null;
  private JPanel jPanel_Oport = null;
  private JLabel jLabel_Oport = null;
  public JLabel jLabel_Oport_Topicos = null;
  private JPanel jPanel_Ameac = null;
  private JLabel jLabel_Ameac = null;
  public JLabel jLabel_Ameac_Topicos = null;
  public JLabel jLabel_Apostas = null;
  private JScrollPane jScrollPane_Apostas = null;
  public JTextArea jTextArea_Apostas = null;
  public JLabel jLabel_Count_Apostas = null;
  public JLabel jLabel_Avisos = null;
  private JScrollPane jScrollPane_Avisos = null;
  public JTextArea jTextArea_Avisos = null;
  public JLabel jLabel_Count_Avisos = null;
  public JLabel jLabel_Restricoes = null;
  private JScrollPane jScrollPane_Restricoes = null;
  public JTextArea jTextArea_Restricoes = null;
  public JLabel jLabel_Count_Restricoes = null;
  public JLabel jLabel_Riscos = null;
  private JScrollPane jScrollPane_Riscos = null;
  public JTextArea jTextArea_Riscos = null;
  public JLabel jLabel_Count_Riscos = null;
  private JPanel jPanel_CadeiaValor = null;
  private JLabel jLabel_CadeiaValor = null;
  private JLabel jLabel_Capacidade = null;
  private JLabel jLabel_Natureza = null;
  private JLabel jLabel_3Principais = null;
  private JLabel jLabel_B = null;
  private JLabel jLabel_C = null;
  public JScrollPane jScrollPane_CadeiaValor = null;
  public JTable_Tip3 jTable_CadeiaValor = null;
  private JLabel jLabel_Escala = null;

  /**
   * Page-level vertical cursor: y is the top of the last panel placed in the content pane and h is
   * its height. Each new top-level panel goes at y + h + 10, and getSize reports y + h + 10 as the
   * page height.
   */
  int y = 0, h = 0;

  /**
   * Page key set by set_params; print_page and validar_pg use it to look up the caption in
   * fmeApp.Paginas, so it stays empty until set_params runs.
   */
  String tag = "";

  /**
   * Height is computed from the cursor rather than taken from the 3000 set in initialize. With the
   * text and SWOT panels built, y = 356 and h = 1298, giving 356 + 1298 + 10 = 1664. Width is
   * fmeApp.width + 170.
   */
  public Dimension getSize()
  {
    return(new Dimension(fmeApp.width - 30 + 200, y + h + 10));
  }

  /**
   * Shifts a component up by n pixels within its parent; a negative n moves it down. The shift
   * lasts because the parents here use null layouts, so nothing recomputes the bounds afterwards.
   */
  void up_component(Component c, int n)
  {
    Rectangle r = c.getBounds(); r.y -= n; c.setBounds(r);
  }

  public void tirar_titulo()
  {
    // Moves jPanel_Txt and jPanel_Swot up, by the 40 px the hidden title took. The y/h cursor is
    // left as it was, so getSize reports the same height.
    jLabel_Titulo.setVisible(false); jLabel_PT2020.setVisible(false); up_component(jPanel_Txt, 40); up_component(jPanel_Swot, 40);
  }

  /**
   * The text and SWOT blocks are fully built, through initialize and getJContentPane, before the
   * constructor returns.
   */
  public Frame_AnaliseInterna()
  {
    super();
    initialize();
  }
  /**
   * Year count; it stays 4 unless set_params receives an n_anos entry.
   */
  int n_anos = 4;

  /**
   * tag is assigned before n_anos is parsed. If the n_anos entry is not a String, the cast throws
   * ClassCastException; if it is non-numeric, parseInt throws NumberFormatException. In both cases
   * tag is already updated and n_anos keeps its previous value.
   */
  public void set_params(String _tag, HashMap params)
  {
    tag = _tag;
    if(params.get("n_anos") != null)
      n_anos = Integer.parseInt((String)params.get("n_anos"));
  }
  
  private void initialize()
  {
    // Starting size only; the reported height comes from the getSize override.
    this.setSize(fmeApp.width - 35 + 200, 3000);
    this.setContentPane(getJContentPane());
  	   this.setResizable(false);
  	   this.setBorder(null);
    // Null layout keeps the absolute bounds assigned in the getters, which up_component and
    // tirar_titulo rely on.
    this.getContentPane().setLayout(null);
    setDebugGraphicsOptions(0);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  /**
   * getjPanel_Txt must run before getJPanel_Swot, because it seeds the cursor (y = 50, h = 296)
   * that the SWOT panel reads to place itself at y + h + 10.
   */
  private JPanel getJContentPane()
  {
    if(jContentPane == null)
    {
      jLabel_PT2020 = new Label2020();
      jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO BENEFICIÁRIO");

      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setOpaque(false);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
   		jContentPane.add(jLabel_Titulo, null);
   		jContentPane.add(jLabel_PT2020, null);
      jContentPane.add(getjPanel_Txt(), null);
      jContentPane.add(getJPanel_Swot(), null);
    }
    return(jContentPane);
  }

  public JPanel getjPanel_Txt()
  {
    if(jPanel_Txt == null)
    {
      jLabel_Design = new JLabel("Análise Interna");
      jLabel_Design.setBounds(new Rectangle(12, 10, 620, 18));
      jLabel_Design.setVerticalAlignment(JLabel.TOP);
      jLabel_Design.setFont(fmeComum.letra_bold);

      jLabel_SubDesign = new JLabel("<html>(i) Situação da empresa nas áreas de competitividade críticas;<br>" +
          "(ii) Posicionamento na cadeia de valor (atual e perspetiva futura).</html>");
      jLabel_SubDesign.setBounds(new Rectangle(15, 25, fmeApp.width - 90, 37));
      jLabel_SubDesign.setFont(fmeComum.letra);

   		jPanel_Txt = new JPanel();
      jPanel_Txt.setLayout(null);
      jPanel_Txt.setOpaque(false);
   		// The bounds assignment also seeds the page cursor. h = 296 covers the text scroll pane at
   		// offset 61 with height 220, which ends at 281, plus a 15 px margin.
   		jPanel_Txt.setBounds(new Rectangle(15, y = 50, fmeApp.width - 60, h = 296));
      jPanel_Txt.setBorder(fmeComum.blocoBorder);
      jPanel_Txt.setName("evolucao_texto");

      jLabel_Count = new JLabel("");
      // Right-aligned counter, 200 px wide, ending 15 px from the panel's right edge and sitting
      // 15 px above the scroll pane (61 - 15 = 46). Calling getjScrollPane_Txt here creates the
      // pane early; the later add call receives the same cached instance.
      jLabel_Count.setBounds(new Rectangle(jPanel_Txt.getWidth() - 200 - 15, getjScrollPane_Txt().getY() - 15, 200, 20));
      jLabel_Count.setFont(fmeComum.letra_pequena);
      jLabel_Count.setForeground(Color.GRAY);
      jLabel_Count.setHorizontalAlignment(SwingConstants.RIGHT);

      jPanel_Txt.add(jLabel_Design, null);
      jPanel_Txt.add(jLabel_SubDesign, null);
      jPanel_Txt.add(jLabel_Count, null);
      jPanel_Txt.add(getjScrollPane_Txt(), null);
    }
    return(jPanel_Txt);
  }

  public JScrollPane getjScrollPane_Txt()
  {
    if(jScrollPane_Txt == null)
    {
      jScrollPane_Txt = new JScrollPane();
      // Same x and width as the sub-heading label, so the text box lines up under it.
      jScrollPane_Txt.setBounds(new Rectangle(15, 61, fmeApp.width - 90, 220));
      jScrollPane_Txt.setPreferredSize(new Dimension(250, 250));
      jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Txt.setViewportView(getjTextArea_Txt());
    }
    return(jScrollPane_Txt);
  }

  public JTextArea getjTextArea_Txt()
  {
    if(jTextArea_Txt == null)
    {
      jTextArea_Txt = new JTextArea();
      jTextArea_Txt.setFont(fmeComum.letra);
      jTextArea_Txt.setLineWrap(true);
      jTextArea_Txt.setWrapStyleWord(true);
      jTextArea_Txt.setMargin(new Insets(5, 5, 5, 5));
      // Only key releases reach on_update, with the key txt_descricao. Text changed without the
      // keyboard, for example by setText, does not notify through this listener.
      jTextArea_Txt.addKeyListener(new KeyListener() {
        public void keyTyped(KeyEvent arg0) { }
        public void keyReleased(KeyEvent arg0) { CBData.AnaliseInterna.on_update("txt_descricao"); }
        public void keyPressed(KeyEvent arg0) { } });
    }
    return(jTextArea_Txt);
  }

  // layout cursor (top, last height, left) shared by the SWOT block builders
  int yx = 0, hx = 0, xx = 0;

  /**
   * Builds the SWOT block once by walking the yx/hx/xx cursor down the panel. Each step moves yx
   * past the previous component (yx += hx + gap) and stores the new component's height in hx. The
   * four scroll-pane getters called in between advance the same cursor, so the call order here
   * fixes every position.
   */
  public JPanel getJPanel_Swot()
  {
    if(jPanel_Swot == null)
    {
      jPanel_Swot = new JPanel();
      jPanel_Swot.setLayout(null);
      jPanel_Swot.setOpaque(false);
      jPanel_Swot.setBorder(fmeComum.blocoBorder);
      
      int x = 30, y1 = 40, w0 = 80, w = 285, h1 = 25, h2 = 150;
      
      jLabel_Swot = new JLabel();
      jLabel_Swot.setBounds(new Rectangle(15, 10, 294, 18));
      jLabel_Swot.setText("Análise SWOT");
      jLabel_Swot.setFont(fmeComum.letra_bold);
      
      jLabel_FactInternos = new JLabel(); jLabel_FactInternos.setBackground(new Color(220, 220, 220));
        jLabel_FactInternos.setOpaque(true);
        // Starts the cursor: xx = 30 is the left edge of the full-width rows, yx = 45 is the first
        // row and hx = 25 is its height. The width (fmeApp.width - 90) - 30 is reused by all four
        // table panes.
        jLabel_FactInternos.setBounds(new Rectangle(xx = 30, yx = 45, (fmeApp.width - 90) - xx, hx = 25));
        jLabel_FactInternos.setText("<html><center>Fatores Internos</center></html>");
        jLabel_FactInternos.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_FactInternos.setBorder(fmeComum.blocoBorder);
        jLabel_FactInternos.setFont(fmeComum.letra_bold);

      jPanel_Swot.add(jLabel_Swot, null);
      jPanel_Swot.add(jLabel_FactInternos, null);
      
      // Label at yx = 45 + 25 + 15 = 85 with hx = 18, so getJScrollPane_PontosFortes puts its
      // table directly below, at 85 + 18 = 103.
      jLabel_PontosFortes = new JLabel(); jLabel_PontosFortes.setBounds(new Rectangle(x, yx += hx + 15, 294, hx = 18));
        jLabel_PontosFortes.setText("Pontos Fortes");

      jPanel_Swot.add(jLabel_PontosFortes, null);
      jPanel_Swot.add(getJScrollPane_PontosFortes(), null);
      
      // The previous table ends at 103 + 122 = 225, so this label lands at 225 + 15 = 240 and its
      // table at 258.
      jLabel_PontosFracos = new JLabel(); jLabel_PontosFracos.setBounds(new Rectangle(x, yx += hx + 15, 294, hx = 18));
        jLabel_PontosFracos.setText("Pontos Fracos");

      jPanel_Swot.add(jLabel_PontosFracos, null);
      jPanel_Swot.add(getJScrollPane_PontosFracos(), null);

      jLabel_FactExternos = new JLabel(); jLabel_FactExternos.setBackground(fmeComum.colorBorder);
        jLabel_FactExternos.setOpaque(true);
        // A double gap separates the external-factors header: the previous table ends at 258 + 122
        // = 380, and the header starts at 380 + 30 = 410.
        jLabel_FactExternos.setBounds(new Rectangle(xx, yx += hx + 15 + 15, (fmeApp.width - 90) - xx, hx = 25));
        jLabel_FactExternos.setText("<html><center>Fatores Externos</center></html>");
        jLabel_FactExternos.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_FactExternos.setBorder(fmeComum.blocoBorder);
        jLabel_FactExternos.setFont(fmeComum.letra_bold);

      jPanel_Swot.add(jLabel_FactExternos, null);
      
      // Label at 410 + 25 + 15 = 450 and its table at 468. The Ameaças label then follows at 605,
      // with its table at 623.
      jLabel_Oportunidades = new JLabel(); jLabel_Oportunidades.setBounds(new Rectangle(x, yx += hx + 15, 294, hx = 18));
        jLabel_Oportunidades.setText("Oportunidades");

      jPanel_Swot.add(jLabel_Oportunidades, null);
      jPanel_Swot.add(getJScrollPane_Oportunidades(), null);
      
      jLabel_Ameacas = new JLabel(); jLabel_Ameacas.setBounds(new Rectangle(x, yx += hx + 15, 294, hx = 18));
        jLabel_Ameacas.setText("Ameaças");

      jPanel_Swot.add(jLabel_Ameacas, null);
      jPanel_Swot.add(getJScrollPane_Ameacas(), null);
      
      // Instruction row at 623 + 122 + 30 = 775, with the same width as the text block.
      jLabel_Swot2 = new JLabel(); jLabel_Swot2.setBounds(new Rectangle(xx, yx += hx + 15 + 15, fmeApp.width - 90, hx = 18));
        jLabel_Swot2.setText("<html>Desenvolva uma análise qualificada/dinâmica baseada na SWOT referida:</html>");
        jLabel_Swot2.setFont(fmeComum.letra);

      // Placed by these bounds, because the box it goes into has a null layout.
      jLabel_PFortes = new JLabel(); jLabel_PFortes.setBounds(0, 5, w, 25);
        jLabel_PFortes.setText("<html><div align='center'><strong>Pontos Fortes</strong></div></html>");
        jLabel_PFortes.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_PFortes.setVerticalAlignment(JLabel.TOP);

      jLabel_PFortes_Topicos = new JLabel();
        // The empty first div takes one line, so the five numbered lines start below the heading,
        // which occupies the same top area of the box.
        jLabel_PFortes_Topicos.setOpaque(false); jLabel_PFortes_Topicos.setBounds(5, 5, w, 90);
        jLabel_PFortes_Topicos.setText("<html><div></div><div>§1</div><div>§2</div><div>§3</div><div>§4</div><div>§5</div></html>");
        jLabel_PFortes_Topicos.setVerticalAlignment(JLabel.TOP);
      
      jPanel_PFortes = new JPanel(); jPanel_PFortes.setLayout(null); jPanel_PFortes.setOpaque(true); jPanel_PFortes.setBackground(fmeComum.colorBorder);
        // Box at x = 30 + 150 = 180 and y = 775 + 18 + 10 = 803, sized 285 x 95. The 150 px offset
        // leaves the left column free for the 145 px row labels below plus a 5 px gap.
        jPanel_PFortes.setBorder(fmeComum.blocoBorder); jPanel_PFortes.setBounds(new Rectangle(xx + 150, yx += hx + 10, w, hx = 95));

        jPanel_PFortes.add(jLabel_PFortes, BorderLayout.NORTH);
        jPanel_PFortes.add(jLabel_PFortes_Topicos, BorderLayout.SOUTH);
      
      jLabel_PFracos = new JLabel(); jLabel_PFracos.setBounds(0, 5, w, 25);
        jLabel_PFracos.setText("<html><div align='center'><strong>Pontos Fracos</strong></div></html>");
        jLabel_PFracos.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_PFracos.setVerticalAlignment(JLabel.TOP);

      jLabel_PFracos_Topicos = new JLabel();
        jLabel_PFracos_Topicos.setOpaque(false); jLabel_PFracos_Topicos.setBounds(5, 5, w, 90);
        jLabel_PFracos_Topicos.setText("<html><div></div><div>§1</div><div>§2</div><div>§3</div><div>§4</div><div>§5</div></html>");
        jLabel_PFracos_Topicos.setVerticalAlignment(JLabel.TOP);
      
      jPanel_PFracos = new JPanel(); jPanel_PFracos.setLayout(null); jPanel_PFracos.setOpaque(true); jPanel_PFracos.setBackground(fmeComum.colorBorder);
        jPanel_PFracos.setBorder(fmeComum.blocoBorder);
        // Second column at 180 + 285 + 5 = 470. yx is not advanced, so both boxes share y = 803.
        jPanel_PFracos.setBounds(new Rectangle(xx + 150 + w + 5, yx, w, hx = 95));

        jPanel_PFracos.add(jLabel_PFracos, BorderLayout.NORTH);
        jPanel_PFracos.add(jLabel_PFracos_Topicos, BorderLayout.SOUTH);

      jLabel_Oport = new JLabel(); jLabel_Oport.setBounds(0, 5, 145, 25);
        jLabel_Oport.setText("<html><div align='center'><strong>Oportunidades</strong></div></html>");
        jLabel_Oport.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Oport.setVerticalAlignment(JLabel.TOP);

      jLabel_Oport_Topicos = new JLabel();
        jLabel_Oport_Topicos.setOpaque(false); jLabel_Oport_Topicos.setBounds(5, 5, 195, 90);
        jLabel_Oport_Topicos.setText("<html><div></div><div>§1</div><div>§2</div><div>§3</div><div>§4</div><div>§5</div></html>");
        jLabel_Oport_Topicos.setVerticalAlignment(JLabel.TOP);
      
      
      jPanel_Oport = new JPanel(); jPanel_Oport.setLayout(null); jPanel_Oport.setOpaque(true); jPanel_Oport.setBackground(fmeComum.colorBorder);
        // Left row label at y = 803 + 95 + 5 = 903, sized 145 x 185. The two text areas of this
        // row read the same yx and hx.
        jPanel_Oport.setBorder(fmeComum.blocoBorder); jPanel_Oport.setBounds(new Rectangle(xx, yx += hx + 5, 145, hx = 185));

        jPanel_Oport.add(jLabel_Oport, BorderLayout.NORTH);
        jPanel_Oport.add(jLabel_Oport_Topicos, BorderLayout.SOUTH);

      jTextArea_Apostas = new JTextArea(); jTextArea_Apostas.setFont(fmeComum.letra);
        jTextArea_Apostas.setLineWrap(true); jTextArea_Apostas.setWrapStyleWord(true);
        jTextArea_Apostas.setMargin(new Insets(5, 5, 5, 5));
        // Each of the four grid text areas reports its own key to on_update: txt_apostas here,
        // then txt_restricoes, txt_avisos and txt_riscos below.
        jTextArea_Apostas.addKeyListener(new KeyListener() {
          public void keyTyped(KeyEvent arg0) { }
          public void keyReleased(KeyEvent arg0) { CBData.AnaliseInterna.on_update("txt_apostas"); }
          public void keyPressed(KeyEvent arg0) { } });

      jScrollPane_Apostas = new JScrollPane();
        // Starts 15 px below the row top to make room for the caption and counter. Its height, hx
        // - 15 = 170, makes it end flush with the 185 px row label.
        jScrollPane_Apostas.setBounds(new Rectangle(xx + 150, yx + 15, w, hx - 15));
        jScrollPane_Apostas.setPreferredSize(new Dimension(250, 250));
        jScrollPane_Apostas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        jScrollPane_Apostas.setBorder(fmeComum.blocoBorder);
        jScrollPane_Apostas.setViewportView(jTextArea_Apostas);

      jLabel_Apostas = new JLabel("<html><i>Alavancar as forças para maximizar as oportunidades</i></html>");
        
        jLabel_Apostas.setVerticalAlignment(JLabel.TOP);
        // The caption is 30 px narrower than the column, so the counter fits at x = 180 + 255 =
        // 435 and ends at the column edge, 465.
        jLabel_Apostas.setBounds(new Rectangle(xx + 150, yx, w - 30, 20));
      
      jLabel_Count_Apostas = new JLabel("");
        jLabel_Count_Apostas.setBounds(new Rectangle(xx + 150 + w - 30, yx, 30, 15));
        jLabel_Count_Apostas.setFont(fmeComum.letra_pequena); jLabel_Count_Apostas.setForeground(Color.GRAY);
        jLabel_Count_Apostas.setHorizontalAlignment(JLabel.RIGHT);

        jTextArea_Restricoes = new JTextArea(); jTextArea_Restricoes.setFont(fmeComum.letra);
        jTextArea_Restricoes.setLineWrap(true); jTextArea_Restricoes.setWrapStyleWord(true);
        jTextArea_Restricoes.setMargin(new Insets(5, 5, 5, 5));
        jTextArea_Restricoes.addKeyListener(new KeyListener() {
          public void keyTyped(KeyEvent arg0) { }
          public void keyReleased(KeyEvent arg0) { CBData.AnaliseInterna.on_update("txt_restricoes"); }
          public void keyPressed(KeyEvent arg0) { } });

      jScrollPane_Restricoes = new JScrollPane();
        // Same vertical rule as the first column, shifted right by w + 5 = 290 px to x = 470.
        jScrollPane_Restricoes.setBounds(new Rectangle(xx + 150 + w + 5, yx + 15, w, hx - 15));
        jScrollPane_Restricoes.setPreferredSize(new Dimension(250, 250));
        jScrollPane_Restricoes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        jScrollPane_Restricoes.setBorder(fmeComum.blocoBorder);
        jScrollPane_Restricoes.setViewportView(jTextArea_Restricoes);

      jLabel_Restricoes = new JLabel("<html><i>Conter as fraquezas para explorar as oportunidades</i></html>");
        jLabel_Restricoes.setVerticalAlignment(JLabel.TOP);
        jLabel_Restricoes.setBounds(new Rectangle(xx + 150 + w + 5, yx, w - 30, 20));
      
      jLabel_Count_Restricoes = new JLabel("");
        // Counter for the second column at 435 + 290 = 725.
        jLabel_Count_Restricoes.setBounds(new Rectangle(xx + 150 + w - 30 + w + 5, yx, 30, 15));
        jLabel_Count_Restricoes.setFont(fmeComum.letra_pequena); jLabel_Count_Restricoes.setForeground(Color.GRAY);
        jLabel_Count_Restricoes.setHorizontalAlignment(JLabel.RIGHT);

      jLabel_Ameac = new JLabel(); jLabel_Ameac.setBounds(new Rectangle(0, 5, 145, 25));
        jLabel_Ameac.setText("<html><div align='center'><strong>Ameaças</strong></div></html>");
        jLabel_Ameac.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Ameac.setVerticalAlignment(JLabel.TOP);

      jLabel_Ameac_Topicos = new JLabel();
        jLabel_Ameac_Topicos.setOpaque(false); jLabel_Ameac_Topicos.setBounds(5, 5, 195, 90);
        jLabel_Ameac_Topicos.setText("<html><div></div><div>§1</div><div>§2</div><div>§3</div><div>§4</div><div>§5</div></html>");
        jLabel_Ameac_Topicos.setVerticalAlignment(JLabel.TOP);
      
      jPanel_Ameac = new JPanel(); jPanel_Ameac.setLayout(null); jPanel_Ameac.setOpaque(true); jPanel_Ameac.setBackground(fmeComum.colorBorder);
        // Next row at 903 + 185 + 5 = 1093. The Avisos and Riscos areas below use this yx and hx =
        // 185 exactly as the row above did.
        jPanel_Ameac.setBorder(fmeComum.blocoBorder); jPanel_Ameac.setBounds(new Rectangle(xx, yx += hx + 5, 145, hx = 185));

        jPanel_Ameac.add(jLabel_Ameac, BorderLayout.NORTH);
        jPanel_Ameac.add(jLabel_Ameac_Topicos, BorderLayout.SOUTH);
      
      jTextArea_Avisos = new JTextArea(); jTextArea_Avisos.setFont(fmeComum.letra);
        jTextArea_Avisos.setLineWrap(true); jTextArea_Avisos.setWrapStyleWord(true);
        jTextArea_Avisos.setMargin(new Insets(5, 5, 5, 5));
        jTextArea_Avisos.addKeyListener(new KeyListener() {
          public void keyTyped(KeyEvent arg0) { }
          public void keyReleased(KeyEvent arg0) { CBData.AnaliseInterna.on_update("txt_avisos"); }
          public void keyPressed(KeyEvent arg0) { } });

      jScrollPane_Avisos = new JScrollPane();
        // Same placement as the Apostas pane, one row lower: y = 1093 + 15, height 170.
        jScrollPane_Avisos.setBounds(new Rectangle(xx + 150, yx + 15, w, hx - 15));
        jScrollPane_Avisos.setPreferredSize(new Dimension(250, 250));
        jScrollPane_Avisos.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        jScrollPane_Avisos.setBorder(fmeComum.blocoBorder);
        jScrollPane_Avisos.setViewportView(jTextArea_Avisos);

      jLabel_Avisos = new JLabel("<html><i>Alavancar as forças para minimizar as ameaças</i></html>");
        
        jLabel_Avisos.setVerticalAlignment(JLabel.TOP);
        jLabel_Avisos.setBounds(new Rectangle(xx + 150, yx, w - 30, 20));
      
      jLabel_Count_Avisos = new JLabel("");
        jLabel_Count_Avisos.setBounds(new Rectangle(xx + 150 + w - 30, yx, 30, 15));
        jLabel_Count_Avisos.setFont(fmeComum.letra_pequena); jLabel_Count_Avisos.setForeground(Color.GRAY);
        jLabel_Count_Avisos.setHorizontalAlignment(JLabel.RIGHT);

        jTextArea_Riscos = new JTextArea(); jTextArea_Riscos.setFont(fmeComum.letra);
        jTextArea_Riscos.setLineWrap(true); jTextArea_Riscos.setWrapStyleWord(true);
        jTextArea_Riscos.setMargin(new Insets(5, 5, 5, 5));
        jTextArea_Riscos.addKeyListener(new KeyListener() {
          public void keyTyped(KeyEvent arg0) { }
          public void keyReleased(KeyEvent arg0) { CBData.AnaliseInterna.on_update("txt_riscos"); }
          public void keyPressed(KeyEvent arg0) { } });

      jScrollPane_Riscos = new JScrollPane();
        // Second-column pane of the lower row at x = 470, matching Restrições above it.
        jScrollPane_Riscos.setBounds(new Rectangle(xx + 150 + w + 5, yx + 15, w, hx - 15));
        jScrollPane_Riscos.setPreferredSize(new Dimension(250, 250));
        jScrollPane_Riscos.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        jScrollPane_Riscos.setBorder(fmeComum.blocoBorder);
        jScrollPane_Riscos.setViewportView(jTextArea_Riscos);

      jLabel_Riscos = new JLabel("<html><i>Conter as fraquezas e as ameaças</i></html>");
        jLabel_Riscos.setVerticalAlignment(JLabel.TOP);
        jLabel_Riscos.setBounds(new Rectangle(xx + 150 + w + 5, yx, w - 30, 20));
      
      jLabel_Count_Riscos = new JLabel("");
        jLabel_Count_Riscos.setBounds(new Rectangle(xx + 150 + w - 30 + w + 5, yx, 30, 15));
        jLabel_Count_Riscos.setFont(fmeComum.letra_pequena); jLabel_Count_Riscos.setForeground(Color.GRAY);
        jLabel_Count_Riscos.setHorizontalAlignment(JLabel.RIGHT);
      
      y1 += h1 + 5 + h2 + 5 + h2 + 20;

      h1 = 35;
      y1 += 25;

      // Places the block under the text panel at y = 50 + 296 + 10 = 356. Its height ends 20 px
      // below the last row: 1093 + 185 + 20 = 1298. This also updates the page cursor that getSize
      // and getJPanel_CadeiaValor read.
      jPanel_Swot.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = yx + hx + 20));

      // The grid components are added here, after the panel's bounds are final; the table rows
      // above were added as they were built.
      jPanel_Swot.add(jLabel_Swot2, null);
      jPanel_Swot.add(jPanel_PFortes, null);
      jPanel_Swot.add(jPanel_PFracos, null);
      jPanel_Swot.add(jPanel_Oport, null);
      jPanel_Swot.add(jPanel_Ameac, null);
      jPanel_Swot.add(jLabel_Apostas, null);
      jPanel_Swot.add(jScrollPane_Apostas, null);
      jPanel_Swot.add(jLabel_Count_Apostas, null);
      jPanel_Swot.add(jLabel_Restricoes, null);
      jPanel_Swot.add(jScrollPane_Restricoes, null);
      jPanel_Swot.add(jLabel_Count_Restricoes, null);
      jPanel_Swot.add(jLabel_Avisos, null);
      jPanel_Swot.add(jScrollPane_Avisos, null);
      jPanel_Swot.add(jLabel_Count_Avisos, null);
      jPanel_Swot.add(jLabel_Riscos, null);
      jPanel_Swot.add(jScrollPane_Riscos, null);
      jPanel_Swot.add(jLabel_Count_Riscos, null);
    }
    return jPanel_Swot;
  }

  /**
   * Lazy getter that also moves the shared cursor. The pane goes right below the label just placed
   * (yx += hx) and sets hx = 122 for the next gap. It is correct only when called right after that
   * label is positioned; later calls return the cached pane and leave the cursor unchanged.
   */
  public JScrollPane getJScrollPane_PontosFortes()
  {
    if(jScrollPane_PontosFortes == null)
    {
      jScrollPane_PontosFortes = new JScrollPane(); jScrollPane_PontosFortes.setBounds(new Rectangle(xx, yx += hx, (fmeApp.width - 90) - xx, hx = 122));
      // The table is created inside this call, after setBounds, because getJTable_PontosFortes
      // reads this pane's width. Calling the table getter before the pane exists would dereference
      // a null field.
      jScrollPane_PontosFortes.setViewportView(getJTable_PontosFortes());
      jScrollPane_PontosFortes.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // Both scroll bars are off, so only the 18 px rows that fit in the 122 px pane are visible.
      jScrollPane_PontosFortes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
  return jScrollPane_PontosFortes;
  }

  public JTable getJTable_PontosFortes()
  {
    if(jTable_PontosFortes == null)
    {
      // Requires jScrollPane_PontosFortes to exist and be sized. Auto-resize is turned off, so
      // JTable does not redistribute column widths to fill the table.
      jTable_PontosFortes = new JTable_Tip(30, jScrollPane_PontosFortes.getWidth());

      jTable_PontosFortes.setRowHeight(18);
      jTable_PontosFortes.setFont(fmeComum.letra);
      jTable_PontosFortes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_PontosFortes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
  return jTable_PontosFortes;
  }

  public JScrollPane getJScrollPane_PontosFracos()
  {
    if(jScrollPane_PontosFracos == null)
    {
      // Same placement rule as the Pontos Fortes pane: it lands at yx + hx and sets hx = 122.
      jScrollPane_PontosFracos = new JScrollPane(); jScrollPane_PontosFracos.setBounds(new Rectangle(xx, yx += hx, (fmeApp.width - 90) - xx, hx = 122));
      jScrollPane_PontosFracos.setViewportView(getJTable_PontosFracos());
      jScrollPane_PontosFracos.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_PontosFracos.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
  return jScrollPane_PontosFracos;
  }

  public JTable getJTable_PontosFracos()
  {
    if(jTable_PontosFracos == null)
    {
      // Same precondition as the Pontos Fortes table: the pane must already exist with its width
      // set.
      jTable_PontosFracos = new JTable_Tip(30, jScrollPane_PontosFracos.getWidth());

      jTable_PontosFracos.setRowHeight(18);
      jTable_PontosFracos.setFont(fmeComum.letra);
      jTable_PontosFracos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_PontosFracos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
  return jTable_PontosFracos;
  }

  public JScrollPane getJScrollPane_Oportunidades()
  {
    if(jScrollPane_Oportunidades == null)
    {
      // Same cursor rule, reached after the Oportunidades label at 450, so the pane lands at 468.
      jScrollPane_Oportunidades = new JScrollPane(); jScrollPane_Oportunidades.setBounds(new Rectangle(xx, yx += hx, (fmeApp.width - 90) - xx, hx = 122));
      jScrollPane_Oportunidades.setViewportView(getJTable_Oportunidades());
      jScrollPane_Oportunidades.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Oportunidades.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
  return jScrollPane_Oportunidades;
  }

  public JTable getJTable_Oportunidades()
  {
    if(jTable_Oportunidades == null)
    {
      jTable_Oportunidades = new JTable_Tip(30, jScrollPane_Oportunidades.getWidth());

      jTable_Oportunidades.setRowHeight(18);
      jTable_Oportunidades.setFont(fmeComum.letra);
      jTable_Oportunidades.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Oportunidades.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
  return jTable_Oportunidades;
  }

  public JScrollPane getJScrollPane_Ameacas()
  {
    if(jScrollPane_Ameacas == null)
    {
      // Same cursor rule; it lands at 623, and its 122 px height feeds the instruction-row offset
      // that follows.
      jScrollPane_Ameacas = new JScrollPane(); jScrollPane_Ameacas.setBounds(new Rectangle(xx, yx += hx, (fmeApp.width - 90) - xx, hx = 122));
      jScrollPane_Ameacas.setViewportView(getJTable_Ameacas());
      jScrollPane_Ameacas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_Ameacas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    }
  return jScrollPane_Ameacas;
  }

  public JTable getJTable_Ameacas()
  {
    if(jTable_Ameacas == null)
    {
      jTable_Ameacas = new JTable_Tip(30, jScrollPane_Ameacas.getWidth());

      jTable_Ameacas.setRowHeight(18);
      jTable_Ameacas.setFont(fmeComum.letra);
      jTable_Ameacas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Ameacas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
  return jTable_Ameacas;
  }

  /**
   * Builds a block with a left column of five stacked labels beside a JTable_Tip3 scroll pane, and
   * a scale legend underneath. It places itself at y + h + 10 and then overwrites y and h, so
   * getSize grows to include it. Where it lands depends on which panel last set the cursor.
   */
  public JPanel getJPanel_CadeiaValor()
  {
    if(jPanel_CadeiaValor == null)
    {
      int x = 25, y1 = 40, w0 = 85, w = 650, h1 = 35, h2 = 0, h3 = 0, h4 = 0, h5 = 30;

      jLabel_CadeiaValor = new JLabel(); jLabel_CadeiaValor.setBounds(new Rectangle(15, 10, 294, 18));
        jLabel_CadeiaValor.setText("<html>Posicionamento na cadeia de valor</html>");
        jLabel_CadeiaValor.setFont(fmeComum.letra_bold);
        
      jLabel_Capacidade = new JLabel(); jLabel_Capacidade.setBackground(fmeComum.colorBorder);
        jLabel_Capacidade.setOpaque(true);
        // The label column starts at y1 + h1 + 2 = 77, which is 37 px below the table pane's top
        // at 40. The label heights are 190, 91, 92, 30 and 32.
        jLabel_Capacidade.setBounds(new Rectangle(x, y1 + h1 + 2, w0, h2 = 190));
        jLabel_Capacidade.setText("<html><center>Capacidade de agregação de valor</center></html>");
        jLabel_Capacidade.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Capacidade.setBorder(fmeComum.blocoBorder);

      jLabel_Natureza = new JLabel(); jLabel_Natureza.setBackground(fmeComum.colorBorder);
        jLabel_Natureza.setOpaque(true);
        // Each label starts 1 px above the previous label's bottom edge: Natureza starts at 266
        // while Capacidade ends at 267. Adjacent borders therefore overlap rather than stack.
        jLabel_Natureza.setBounds(new Rectangle(x, y1 + h1 + h2 + 1, w0, h3 = 91));
        jLabel_Natureza.setText("<html><center>Natureza do posicionamento na cadeia de valor completa</center></html>");
        jLabel_Natureza.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Natureza.setBorder(fmeComum.blocoBorder);

      jLabel_3Principais = new JLabel(); jLabel_3Principais.setBackground(fmeComum.colorBorder);
        jLabel_3Principais.setOpaque(true);
        // Starts at 40 + 35 + 190 + 91 = 356 and ends at 448.
        jLabel_3Principais.setBounds(new Rectangle(x, y1 + h1 + h2 + h3, w0, h4 = 92));
        jLabel_3Principais.setText("<html><center>Três principais fontes de custo associadas à cadeia de valor da própria empresa (a)</center></html>");
        jLabel_3Principais.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_3Principais.setBorder(fmeComum.blocoBorder);

      jLabel_B = new JLabel(); jLabel_B.setBackground(fmeComum.colorBorder);
        jLabel_B.setOpaque(true);
        // Starts at 447. h5 is then reassigned to 32 by the next label, so the legend and the
        // panel height below use 2 * 32 = 64.
        jLabel_B.setBounds(new Rectangle(x, y1 + h1 + h2 + h3 + h4 - 1, w0, h5 = 30));
        jLabel_B.setText("<html><center>(b)</center></html>");
        jLabel_B.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_B.setBorder(fmeComum.blocoBorder);

      jLabel_C = new JLabel(); jLabel_C.setBackground(fmeComum.colorBorder);
        jLabel_C.setOpaque(true);
        // Starts at 40 + 35 + 190 + 91 + 92 + 30 - 2 = 476 and ends at 508.
        jLabel_C.setBounds(new Rectangle(x, y1 + h1 + h2 + h3 + h4 + h5 - 2, w0, h5 = 32));
        jLabel_C.setText("<html><center>(c)</center></html>");
        jLabel_C.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_C.setBorder(fmeComum.blocoBorder);

      // The constructor receives h1 = 35; rows are 30 px high.
      jTable_CadeiaValor = new JTable_Tip3(h1);
      jTable_CadeiaValor.setName("CadeiaValor_Tabela");
        jTable_CadeiaValor.setRowHeight(30);
        
      jScrollPane_CadeiaValor = new JScrollPane();
        // Pane at x = 25 + 85 - 1 = 109, overlapping the label column by 1 px. It is 650 wide and
        // 190 + 91 + 92 + 60 + 35 = 468 tall, so its bottom is at 508, level with label (c).
        jScrollPane_CadeiaValor.setBounds(new Rectangle(x + w0 - 1, y1, w, h2 + h3 + h4 + 60 + h1));
        jScrollPane_CadeiaValor.setPreferredSize(new Dimension(250, 250));
        jScrollPane_CadeiaValor.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane_CadeiaValor.setBorder(fmeComum.blocoBorder);
        jScrollPane_CadeiaValor.setViewportView(jTable_CadeiaValor);
        
      jLabel_Escala = new JLabel("<html>(a) Escala: 1 - muito fraco se comparado com o valor das empresas mais avançadas a nível mundial na indústria/sector onde a empresa está presente"
         + " a 5 - muito forte se comparado com o valor das empresas mais avançadas a nível mundial da indústria/sector onde a empresa está presente<br>"
         + "(b) Escala: 1- custos muito centrados a montante; 5 - custos muito centrados a jusante e na investigação e desenvolvimento<br>"
         + "(c) Escala: 1 - muito fraco se comparado com o das empresas mais avançadas a nível mundial na indústria/sector onde a empresa está presente"
         + " a 5 - muito forte se comparado com o das empresas mais avançadas a nível mundial da indústria/sector onde a empresa está presente</html>");
        // Legend at 40 + 35 + 190 + 91 + 92 + 64 = 512, spanning 85 + 650 = 735 px.
        jLabel_Escala.setBounds(new Rectangle(x, y1 + h1 + h2 + h3 + h4 + 2 * h5, w0 + w, 91));
        jLabel_Escala.setFont(fmeComum.letra);
        
      jPanel_CadeiaValor = new JPanel(); jPanel_CadeiaValor.setLayout(null); jPanel_CadeiaValor.setOpaque(false);
        // Panel height is 613, which leaves 10 px below the legend's bottom at 512 + 91 = 603.
        jPanel_CadeiaValor.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = y1 + h1 + h2 + h3 + h4 + 10 + 1 + 90 + 2 * h5));
        jPanel_CadeiaValor.setBorder(fmeComum.blocoBorder);

        jPanel_CadeiaValor.add(jLabel_CadeiaValor, null);
        jPanel_CadeiaValor.add(jLabel_Capacidade, null);
        jPanel_CadeiaValor.add(jLabel_Natureza, null);
        jPanel_CadeiaValor.add(jLabel_3Principais, null);
        jPanel_CadeiaValor.add(jLabel_B, null);
        jPanel_CadeiaValor.add(jLabel_C, null);
        jPanel_CadeiaValor.add(jScrollPane_CadeiaValor, null);
        jPanel_CadeiaValor.add(jLabel_Escala, null);
    }
    return jPanel_CadeiaValor;
  }
  
  /**
   * Replaced by each print_page call and read by print for the page callbacks.
   */
  CHPrint print_handler;

  /**
   * start runs before dx_expand is read and before scaling. The scale targets 105% of the text
   * panel width plus dx_expand; that width equals the SWOT panel's, since both use fmeApp.width -
   * 60. The header and footers come from the page caption, fmeComum.title and the nome field of
   * CBData.Promotor.
   */
  public void print_page()
  {
    String caption = fmeApp.Paginas.getCaption(tag);

    print_handler = new CHPrint(this);
    print_handler.start();

    int w = jPanel_Txt.getWidth() + print_handler.dx_expand;
    
    print_handler.scaleToWidth((int) (w * 1.05));
    
    print_handler.margem_x = 10; print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = fmeComum.title;
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

    print_handler.print_page();
  }

  /**
   * Printable callback that delegates to the handler. print_handler is only assigned in
   * print_page, so this requires print_page to have run first.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex)
  {
    return(print_handler.print(g, pf, pageIndex));
  }

  /**
   * Clears the description record and immediately calls after_open on it, then empties the four
   * SWOT lists. No Swing component is modified directly here.
   */
  public void clear_page()
  {
    CBData.AnaliseInterna.Clear();
    CBData.AnaliseInterna.after_open();

    CBData.PontosFortes.Clear();
    CBData.PontosFracos.Clear();
    CBData.Oportunidades.Clear();
    CBData.Ameacas.Clear();
  }

  /**
   * Results are added under the page caption in this order: validar_1 on CBData.AnaliseInterna,
   * then the four lists in their on-screen order, then validar_2. Every call receives null and an
   * empty string.
   */
  public CHValid_Grp validar_pg()
  {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));

    grp.add_grp(CBData.AnaliseInterna.validar_1(null, ""));
    grp.add_grp(CBData.PontosFortes.validar(null, ""));
    grp.add_grp(CBData.PontosFracos.validar(null, ""));
    grp.add_grp(CBData.Oportunidades.validar(null, ""));
    grp.add_grp(CBData.Ameacas.validar(null, ""));
    grp.add_grp(CBData.AnaliseInterna.validar_2(null, ""));
    return grp;
  }
}
