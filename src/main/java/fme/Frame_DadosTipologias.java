/*
 * Builds one page of the form as a fixed-layout internal frame: a header block that shows the
 * establishment and its tipologia, then one block per tipologia with tables, Sim/Não questions and
 * free-text justification areas. Each panel is created lazily by its getter, and getJContentPane
 * calls those getters in turn. Every panel takes its vertical position from the shared y and h
 * fields, so the call order decides the stacking. Data lives in CBData and in the public CB* logic
 * fields, which must be assigned before the button handlers, clear_page or validar_pg run.
 * Releasing a key in any justification area calls on_update, with that area's field tag, on the
 * CBRegisto_Tip3 entries of CBData.PromLocalTip.Lista_Tip3. print_page prepares a CHPrint handler
 * that print then relies on, and validar_pg gathers the page's checks into one group.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class Frame_DadosTipologias extends JInternalFrame implements Pagina_Base{
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by each print_page call and read by print, so it stays null until print_page
	 * has run once.
	 */
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Tip23 = null;
	private JLabel jLabel_Tip23 = null;
	private JScrollPane jScrollPane_Tip23 = null;
	private JTable_Tip jTable_Tip23 = null;
	private JLabel jLabel_Tip23_Produtos = null;
	private JScrollPane jScrollPane_Tip23_Produtos = null;
	private JTable_Tip jTable_Tip23_Produtos = null;
	private JButton jButton_Tip23_ProdutosAdd = null;
	private JButton jButton_Tip23_ProdutosIns = null;
	private JButton jButton_Tip23_ProdutosDel = null;
	private JLabel jLabel_Justificacao1 = null;
	private JScrollPane jScrollPane_Justificacao1 = null;
	public JTextArea jTextArea_Justificacao1 = null;
	/**
	 * Starts with empty text and is never filled here; it sits right-aligned just above the top
	 * right corner of its text area's scroll pane.
	 */
	public JLabel jLabel_Count1 = null;
	private JPanel jPanel_Tip24 = null;
	private JLabel jLabel_Tip24 = null;
	private JScrollPane jScrollPane_Tip24 = null;
	private JTable_Tip jTable_Tip24 = null;
	private JLabel jLabel_Tip24_Produtos = null;
	private JScrollPane jScrollPane_Tip24_Produtos = null;
	private JTable_Tip jTable_Tip24_Produtos = null;
	private JButton jButton_Tip24_ProdutosAdd = null;
	private JButton jButton_Tip24_ProdutosIns = null;
	private JButton jButton_Tip24_ProdutosDel = null;
	private JLabel jLabel_Justificacao2 = null;
	private JScrollPane jScrollPane_Justificacao2 = null;
	public JTextArea jTextArea_Justificacao2 = null;
	public JLabel jLabel_Count2 = null;
	public JLabel jLabel_Tip24_P1 = null;
	private JCheckBox jCheckBox_Tip24_P1_Sim = null;
	private JCheckBox jCheckBox_Tip24_P1_Nao = null;
	/**
	 * Built by a field initializer rather than lazily. It joins the Tip24 question's ButtonGroup
	 * but is added to no panel, so selecting it from outside the frame leaves both Sim and Não
	 * unselected.
	 */
	public JCheckBox jCheckBox_Tip24_P1_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Tip24_P1 = null;
	public JLabel jLabel_Justificacao2_P1 = null;
	private JScrollPane jScrollPane_Justificacao2_P1 = null;
	public JTextArea jTextArea_Justificacao2_P1 = null;
	public JLabel jLabel_Count2_P1 = null;
	private JPanel jPanel_Tip3 = null;
	private JLabel jLabel_Tip3 = null;
	private JLabel jLabel_Justificacao3 = null;
	private JScrollPane jScrollPane_Justificacao3 = null;
	public JTextArea jTextArea_Justificacao3 = null;
	public JLabel jLabel_Count3 = null;
	public JLabel jLabel_Tip3_P1 = null;
	private JCheckBox jCheckBox_Tip3_P1_Sim = null;
	private JCheckBox jCheckBox_Tip3_P1_Nao = null;
	/**
	 * Hidden member of the P1 group, used the same way as the Tip24 one: selecting it clears the
	 * visible Sim and Não boxes.
	 */
	public JCheckBox jCheckBox_Tip3_P1_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Tip3_P1 = null;
	public JLabel jLabel_Tip3_P2 = null;
	private JCheckBox jCheckBox_Tip3_P2_Sim = null;
	private JCheckBox jCheckBox_Tip3_P2_Nao = null;
	/**
	 * Hidden member of the P2 group; selecting it leaves that question's Sim and Não both
	 * unselected.
	 */
	public JCheckBox jCheckBox_Tip3_P2_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Tip3_P2 = null;
	public JLabel jLabel_Tip3_P3 = null;
	private JCheckBox jCheckBox_Tip3_P3_Sim = null;
	private JCheckBox jCheckBox_Tip3_P3_Nao = null;
	/**
	 * Hidden member of the P3 group; selecting it leaves that question's Sim and Não both
	 * unselected.
	 */
	public JCheckBox jCheckBox_Tip3_P3_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Tip3_P3 = null;
	private JPanel jPanel_Tip22 = null;
	private JLabel jLabel_Tip22 = null;
	private JLabel jLabel_AtivEcon = null;
	private JScrollPane jScrollPane_Tip22_AtivEcon = null;
	private JTable_Tip jTable_Tip22_AtivEcon = null;
	private JButton jButton_Tip22_AtivEconAdd = null;
	private JButton jButton_Tip22_AtivEconIns = null;
	private JButton jButton_Tip22_AtivEconDel = null;
	private JLabel jLabel_Nota = null;
	private JLabel jLabel_Justificacao4a = null;
	private JScrollPane jScrollPane_Justificacao4a = null;
	public JTextArea jTextArea_Justificacao4a = null;
	public JLabel jLabel_Count4a = null;
	private JLabel jLabel_Justificacao4b = null;
	private JScrollPane jScrollPane_Justificacao4b = null;
	public JTextArea jTextArea_Justificacao4b = null;
	public JLabel jLabel_Count4b = null;
	//_ Medidas
	int y = 40;
	int h = 0;
	/**
	 * This is the default constructor
	 */
	public Frame_DadosTipologias() {
		super();
		// Field initializers have run by now, after super(): y is 40, h is 0, y_aux is 0 and the
		// hidden Clear boxes exist. The panel getters reached from initialize depend on those
		// start values.
		initialize();
	}
	@Override
	public Dimension getSize(){
		// The height follows the last panel built, not the 1000 passed to setSize in initialize.
		// It is that panel's bottom edge y + h plus a 10 px margin.
		return new Dimension(fmeApp.width - 30, y + h +10);
	}
	/**
	 * Keeps x, width and height and subtracts dy from y only, so a positive dy moves the component
	 * up and a negative dy moves it down.
	 */
	void up_component(Component c, int dy){
		Rectangle r = c.getBounds();
		r.y -= dy;
		c.setBounds(r);
	}
	/**
	 * Moves each of the five panels up 40 px into the space of the hidden title rows.
	 */
	public void tirar_titulo(){
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		up_component(jPanel_PromLocalTip, 40);
		up_component(jPanel_Tip23, 40);
		up_component(jPanel_Tip24, 40);
		up_component(jPanel_Tip3, 40);
		up_component(jPanel_Tip22, 40);
	}
	/**
	 * Page key set by set_params. print_page and validar_pg pass it to fmeApp.Paginas.getCaption
	 * to get the page title, and it stays empty until set_params runs.
	 */
	String tag = "";
	/**
	 * Defaults to 4 and is replaced only when params holds an "n_anos" entry.
	 */
	int n_anos = 4;
	public void set_params(String _tag, HashMap params){
		tag = _tag;
		// params must not be null. A value that is not a String fails the cast, and a non-numeric
		// string makes Integer.parseInt throw NumberFormatException.
		if (params.get("n_anos") != null)
			n_anos = Integer.parseInt((String)params.get("n_anos"));
	}
	private void initialize() {
		setSize(700, 1000);
		// Building the content pane here is what runs every panel getter, so by the time the
		// constructor returns y and h already hold the last panel's top and height.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout, every child is placed only by the absolute bounds its getter sets.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Each panel lands below the last panel built, in tipologia order (21 to 24).
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("DADOS DAS TIPOLOGIAS");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setOpaque(true);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// Traced through y += h + 10, the calls below give: PromLocalTip at y 50 (h 110), Tip3
			// at 170 (h 403), Tip22 at 583 (h 733), Tip23 at 1326 (h 663) and Tip24 at 1999 (h
			// 983). getSize therefore reports 1999 + 983 + 10 = 2992.
			jContentPane.add(getJPanel_PromLocalTip(), null);
			jContentPane.add(getJPanel_Tip3(), null);
			jContentPane.add(getJPanel_Tip22(), null);
			jContentPane.add(getJPanel_Tip23(), null);
			jContentPane.add(getJPanel_Tip24(), null);
		}
		return jContentPane;
	}
	private JPanel jPanel_PromLocalTip = null;
	private JScrollPane jScrollPane_PromLocalTip = null;
	private JTable_Tip jTable_PromLocalTip = null;
	/**
	 * The establishment and tipologia that the blocks below describe (CBData.PromLocalTip).
	 */
	public JPanel getJPanel_PromLocalTip() {
		if (jPanel_PromLocalTip == null) {
			JLabel jLabel_PromLocalTip = new JLabel("Estabelecimento e Tipologia da Operação");
			jLabel_PromLocalTip.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_PromLocalTip.setFont(fmeComum.letra_bold);
			jPanel_PromLocalTip = new JPanel();
			jPanel_PromLocalTip.setLayout(null);
			jPanel_PromLocalTip.setOpaque(false);
			// Starting from y 40 and h 0, this first panel lands at y 50. Setting h to 110 fixes
			// where the next panel begins.
			jPanel_PromLocalTip.setBounds(new Rectangle(15, (y+=h+10), fmeApp.width - 60 - 30, (h=110)));
			jPanel_PromLocalTip.setBorder(fmeComum.blocoBorder);
			jPanel_PromLocalTip.add(jLabel_PromLocalTip, null);
			jPanel_PromLocalTip.add(getJScrollPane_PromLocalTip(), null);
		}
		return jPanel_PromLocalTip;
	}
	public JScrollPane getJScrollPane_PromLocalTip() {
		if (jScrollPane_PromLocalTip == null) {
			jScrollPane_PromLocalTip = new JScrollPane();
			jScrollPane_PromLocalTip.setBounds(new Rectangle(15, 35, fmeApp.width - 90 - 30, 61));
			// With both scroll bars turned off, only the rows that fit the 61 px viewport can be
			// seen.
			jScrollPane_PromLocalTip.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_PromLocalTip.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_PromLocalTip.setViewportView(getJTable_PromLocalTip());
		}
		return jScrollPane_PromLocalTip;
	}
	public JTable getJTable_PromLocalTip() {
		if (jTable_PromLocalTip == null) {
			// The table width comes from the scroll pane, so this must run from
			// getJScrollPane_PromLocalTip after its setBounds. Called any earlier,
			// jScrollPane_PromLocalTip is still null.
			jTable_PromLocalTip = new JTable_Tip(40, jScrollPane_PromLocalTip.getWidth());
			jTable_PromLocalTip.setRowHeight(18);
			jTable_PromLocalTip.setName("PromLocalTip");
		}
		return jTable_PromLocalTip;
	}
	/**
	 * This method initializes jPanel_Tip23
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJPanel_Tip23() {
		if (jPanel_Tip23 == null) {
			jLabel_Tip23 = new JLabel();
			jLabel_Tip23.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_Tip23.setText("Diversificação da produção de um estabelecimento");
			jLabel_Tip23.setFont(fmeComum.letra_bold);
			
			// The row buttons sit on the products table's top row (y 235). Add is at x
			// fmeApp.width - 370, 5 px right of that table's right edge, which is 15 +
			// fmeApp.width - 390 = fmeApp.width - 375.
			jButton_Tip23_ProdutosAdd = new JButton(fmeComum.novaLinha);
			jButton_Tip23_ProdutosAdd.addMouseListener(new Frame_DadosTipologias_jButton_Tip23_ProdutosAdd_mouseAdapter(this));
			jButton_Tip23_ProdutosAdd.setToolTipText("Nova Linha");
			jButton_Tip23_ProdutosAdd.setBounds(new Rectangle(fmeApp.width - 390 + 20, 235, 30, 22));
			
			jButton_Tip23_ProdutosIns = new JButton(fmeComum.inserirLinha);
			jButton_Tip23_ProdutosIns.addMouseListener(new Frame_DadosTipologias_jButton_Tip23_ProdutosIns_mouseAdapter(this));
			jButton_Tip23_ProdutosIns.setToolTipText("Inserir Linha");
			jButton_Tip23_ProdutosIns.setBounds(new Rectangle(fmeApp.width - 390 + 20+40, 235, 30, 22));
			
			jButton_Tip23_ProdutosDel = new JButton(fmeComum.apagarLinha);
			jButton_Tip23_ProdutosDel.addMouseListener(new Frame_DadosTipologias_jButton_Tip23_ProdutosDel_mouseAdapter(this));
			jButton_Tip23_ProdutosDel.setToolTipText("Apagar Linha");
			jButton_Tip23_ProdutosDel.setBounds(new Rectangle(fmeApp.width - 390 + 20+35, 235, 30, 22));
			
			//_Justificacao
			jLabel_Justificacao1 = new JLabel("<html>Justificação do critério de reutilização utilizado</html>");
			jLabel_Justificacao1.setBounds(new Rectangle(15, 433, fmeApp.width - 90, 19));
			jLabel_Justificacao1.setFont(fmeComum.letra);
			jTextArea_Justificacao1 = new JTextArea();
			jTextArea_Justificacao1.setFont(fmeComum.letra);
			jTextArea_Justificacao1.setLineWrap(true);
			jTextArea_Justificacao1.setWrapStyleWord(true);
			jTextArea_Justificacao1.setMargin(new Insets(5,5, 5, 5));
			// Only keyReleased acts: it calls on_update("txt_tip_23") on each CBRegisto_Tip3 in
			// Lista_Tip3. The loop bound is PromLocalTip.dados.size(), so Lista_Tip3 must hold at
			// least that many entries or elementAt throws.
			jTextArea_Justificacao1.addKeyListener( new KeyListener() {
				@Override
				public void keyTyped(KeyEvent e) {
					
				}
				@Override
				public void keyReleased(KeyEvent e) {
					for (int i = 0; i < CBData.PromLocalTip.dados.size(); i++)
						((CBRegisto_Tip3)CBData.PromLocalTip.Lista_Tip3.elementAt(i)).on_update("txt_tip_23");
				}
				@Override
				public void keyPressed(KeyEvent e) {
					
				}
			});
			jScrollPane_Justificacao1 = new JScrollPane();
			// The 200 px area spans y 451 to 651 inside a 663 px panel, leaving a 12 px bottom
			// margin.
			jScrollPane_Justificacao1.setBounds(new Rectangle(15, 451, fmeApp.width - 90 - 30, 200));
			jScrollPane_Justificacao1.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Justificacao1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Justificacao1.setViewportView(jTextArea_Justificacao1);
			jLabel_Count1 = new JLabel("");
			// The label is placed from the scroll pane's final bounds. With x 15 and width
			// fmeApp.width - 120, it starts at fmeApp.width - 305, at y 451 - 15 = 436, and is 200
			// px wide.
			jLabel_Count1.setBounds(new Rectangle(jScrollPane_Justificacao1.getX() + jScrollPane_Justificacao1.getWidth() - 200, jScrollPane_Justificacao1.getY() - 15, 200, 20));
			jLabel_Count1.setFont(fmeComum.letra_pequena);
			jLabel_Count1.setForeground(Color.GRAY);
			jLabel_Count1.setHorizontalAlignment(SwingConstants.RIGHT);
		
		
			
			
			
			this.jPanel_Tip23 = new JPanel();
			jPanel_Tip23.setLayout(null);
			jPanel_Tip23.setOpaque(false);
			jPanel_Tip23.setName("Tip23_Quadro");
			// Fourth panel: y = 583 + 733 + 10 = 1326, with h 663.
			jPanel_Tip23.setBounds(new Rectangle(15, (y+=h+10), fmeApp.width - 60 - 30, (h=663)));
			jPanel_Tip23.setBorder(fmeComum.blocoBorder);
			jPanel_Tip23.add(jLabel_Tip23, null);
			jPanel_Tip23.add(getJScrollPane_Tip23(), null);
			jPanel_Tip23.add(getJScrollPane_Tip23_Produtos(), null);
			jPanel_Tip23.add(jButton_Tip23_ProdutosAdd, null);
			jPanel_Tip23.add(jButton_Tip23_ProdutosDel, null);
			
			jPanel_Tip23.add(jLabel_Justificacao1, null);
			jPanel_Tip23.add(jScrollPane_Justificacao1, null);
			jPanel_Tip23.add(jLabel_Count1, null);
		}
		return jPanel_Tip23;
	}
	/**
	 * This method initializes jScrollPane_Tip23
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_Tip23() {
		if (jScrollPane_Tip23 == null) {
			jScrollPane_Tip23 = new JScrollPane();
			jScrollPane_Tip23.setName("Tip23_ScrollPane");
			jScrollPane_Tip23.setBounds(new Rectangle(15, 35, fmeApp.width - 390, 178));
			jScrollPane_Tip23.setViewportView(getJTable_Tip23());
			// No scroll bars here, so the upper table shows only what fits its 178 px height. The
			// products table below uses an always-on vertical bar instead.
			jScrollPane_Tip23.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Tip23.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		}
		return jScrollPane_Tip23;
	}
	/**
	 * This method initializes jTable_Tip23
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getJTable_Tip23() {
		if (jTable_Tip23 == null) {
			// Depends on jScrollPane_Tip23 existing with its bounds set, which holds when
			// getJScrollPane_Tip23 calls this after setBounds.
			jTable_Tip23 = new JTable_Tip(50, jScrollPane_Tip23.getWidth());
			jTable_Tip23.setName("Tip23_Tabela");
		}
		return jTable_Tip23;
	}
	/**
	 * This method initializes jScrollPane_Tip23_Produtos
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_Tip23_Produtos() {
		if (jScrollPane_Tip23_Produtos == null) {
			jScrollPane_Tip23_Produtos = new JScrollPane();
			jScrollPane_Tip23_Produtos.setName("Tip23_Produtos_ScrollPane");
			jScrollPane_Tip23_Produtos.setBounds(new Rectangle(15, 235, fmeApp.width - 390, 178));
			jScrollPane_Tip23_Produtos.setViewportView(getJTable_Tip23_Produtos());
			jScrollPane_Tip23_Produtos.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			// The vertical bar is always shown, so rows added through the buttons stay reachable
			// past 178 px.
			jScrollPane_Tip23_Produtos.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Tip23_Produtos;
	}
	/**
	 * This method initializes jTable_Tip23_Produtos
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getJTable_Tip23_Produtos() {
		if (jTable_Tip23_Produtos == null) {
			// Sized from jScrollPane_Tip23_Produtos, which must already have its bounds. That
			// holds when it is reached through getJScrollPane_Tip23_Produtos.
			jTable_Tip23_Produtos = new JTable_Tip(65, jScrollPane_Tip23_Produtos.getWidth());
			jTable_Tip23_Produtos.setName("Tip23_Produtos_Tabela");
		}
		return jTable_Tip23_Produtos;
	}
	/**
	 * This method initializes jPanel_Tip24
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJPanel_Tip24() {
		if (jPanel_Tip24 == null) {
			jLabel_Tip24 = new JLabel();
			// The title label is wider than in the other blocks (fmeApp.width - 120 instead of
			// 500) to fit its longer text.
			jLabel_Tip24.setBounds(new Rectangle(12, 10, fmeApp.width - 90 - 30, 18));
			jLabel_Tip24.setText("Alteração fundamental do processo global de produção de um estabelecimento já existente");
			jLabel_Tip24.setFont(fmeComum.letra_bold);
			
			jButton_Tip24_ProdutosAdd = new JButton(fmeComum.novaLinha);
			jButton_Tip24_ProdutosAdd.addMouseListener(new Frame_DadosTipologias_jButton_Tip24_ProdutosAdd_mouseAdapter(this));
			jButton_Tip24_ProdutosAdd.setToolTipText("Nova Linha");
			jButton_Tip24_ProdutosAdd.setBounds(new Rectangle(fmeApp.width - 390 + 20, 235, 30, 22));
			
			jButton_Tip24_ProdutosIns = new JButton(fmeComum.inserirLinha);
			jButton_Tip24_ProdutosIns.addMouseListener(new Frame_DadosTipologias_jButton_Tip24_ProdutosIns_mouseAdapter(this));
			jButton_Tip24_ProdutosIns.setToolTipText("Inserir Linha");
			jButton_Tip24_ProdutosIns.setBounds(new Rectangle(fmeApp.width - 390 + 20+40, 235, 30, 22));
			
			jButton_Tip24_ProdutosDel = new JButton(fmeComum.apagarLinha);
			jButton_Tip24_ProdutosDel.addMouseListener(new Frame_DadosTipologias_jButton_Tip24_ProdutosDel_mouseAdapter(this));
			jButton_Tip24_ProdutosDel.setToolTipText("Apagar Linha");
			jButton_Tip24_ProdutosDel.setBounds(new Rectangle(fmeApp.width - 390 + 20+35, 235, 30, 22));
			
			//_Justificacao
			jLabel_Justificacao2 = new JLabel("<html>Justificação do critério de reutilização utilizado</html>");
			jLabel_Justificacao2.setBounds(new Rectangle(15, 433, fmeApp.width - 90, 19));
			jLabel_Justificacao2.setFont(fmeComum.letra);
			jTextArea_Justificacao2 = new JTextArea();
			jTextArea_Justificacao2.setFont(fmeComum.letra);
			jTextArea_Justificacao2.setLineWrap(true);
			jTextArea_Justificacao2.setWrapStyleWord(true);
			jTextArea_Justificacao2.setMargin(new Insets(5,5, 5, 5));
			jTextArea_Justificacao2.addKeyListener( new KeyListener() {
				@Override
				public void keyTyped(KeyEvent e) {
					
				}
				@Override
				public void keyReleased(KeyEvent e) {
					// Same propagation as the Tip23 area, with tag txt_tip_24. Lista_Tip3 must
					// hold at least dados.size() entries.
					for (int i = 0; i < CBData.PromLocalTip.dados.size(); i++)
						((CBRegisto_Tip3)CBData.PromLocalTip.Lista_Tip3.elementAt(i)).on_update("txt_tip_24");
				}
				@Override
				public void keyPressed(KeyEvent e) {
					
				}
			});
			jScrollPane_Justificacao2 = new JScrollPane();
			jScrollPane_Justificacao2.setBounds(new Rectangle(15, 451, fmeApp.width - 90 - 30, 200));
			jScrollPane_Justificacao2.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Justificacao2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Justificacao2.setViewportView(jTextArea_Justificacao2);
			jLabel_Count2 = new JLabel("");
			jLabel_Count2.setBounds(new Rectangle(jScrollPane_Justificacao2.getX() + jScrollPane_Justificacao2.getWidth() - 200, jScrollPane_Justificacao2.getY() - 15, 200, 20));
			jLabel_Count2.setFont(fmeComum.letra_pequena);
			jLabel_Count2.setForeground(Color.GRAY);
			jLabel_Count2.setHorizontalAlignment(SwingConstants.RIGHT);
		
		
			this.jPanel_Tip24 = new JPanel();
			jPanel_Tip24.setLayout(null);
			jPanel_Tip24.setOpaque(false);
			jPanel_Tip24.setName("Tip24_Quadro");
			// Last panel: y = 1326 + 663 + 10 = 1999, with h 983. Its bottom edge is what getSize
			// uses.
			jPanel_Tip24.setBounds(new Rectangle(15, (y+=h+10), fmeApp.width - 60 - 30, (h=983)));
			jPanel_Tip24.setBorder(fmeComum.blocoBorder);
			jPanel_Tip24.add(jLabel_Tip24, null);
			jPanel_Tip24.add(getJScrollPane_Tip24(), null);
			jPanel_Tip24.add(getJScrollPane_Tip24_Produtos(), null);
			jPanel_Tip24.add(jButton_Tip24_ProdutosAdd, null);
			jPanel_Tip24.add(jButton_Tip24_ProdutosDel, null);
			
			jPanel_Tip24.add(jLabel_Justificacao2, null);
			jPanel_Tip24.add(jScrollPane_Justificacao2, null);
			jPanel_Tip24.add(jLabel_Count2, null);
			
			jLabel_Tip24_P1 = new JLabel();
			jLabel_Tip24_P1.setFont(fmeComum.letra);
			jLabel_Tip24_P1.setText("Ocorreram amortizações dos ativos associados à atividade objeto do investimento no decurso dos três exercícios fiscais precedentes?");
			// y_aux must be 671 before the checkbox getters run, because they read it to put Sim
			// and Não at 671 + 25 = 696. It then steps to 721 for the follow-up label and to 741
			// for the text area, which spans 741 to 941.
			jLabel_Tip24_P1.setBounds(new Rectangle(15, y_aux = (671), 700, 16));
			jPanel_Tip24.add(jLabel_Tip24_P1, null);
			jPanel_Tip24.add(getJCheckBox_Tip24_P1_Sim(),null);
			jPanel_Tip24.add(getJCheckBox_Tip24_P1_Nao(),null);
			// Called after both checkbox getters so that the group receives the boxes those
			// getters created.
			getJButtonGroup_Tip24_P1();
			jLabel_Justificacao2_P1 = new JLabel("<html>Caso tenha respondido “sim”, esclareça os valores registados e justifique a metodologia utilizada no apuramento dos montantes em causa</html>");
			jLabel_Justificacao2_P1.setBounds(new Rectangle(15,  y_aux+=50, fmeApp.width - 90, 19));
			jLabel_Justificacao2_P1.setFont(fmeComum.letra);
			jTextArea_Justificacao2_P1 = new JTextArea();
			jTextArea_Justificacao2_P1.setFont(fmeComum.letra);
			jTextArea_Justificacao2_P1.setLineWrap(true);
			jTextArea_Justificacao2_P1.setWrapStyleWord(true);
			jTextArea_Justificacao2_P1.setMargin(new Insets(5,5, 5, 5));
			jTextArea_Justificacao2_P1.addKeyListener( new KeyListener() {
				@Override
				public void keyTyped(KeyEvent e) {
					
				}
				@Override
				public void keyReleased(KeyEvent e) {
					// Propagates edits under tag txt_tip_24_p1, with the same loop bound as the
					// other areas.
					for (int i = 0; i < CBData.PromLocalTip.dados.size(); i++)
						((CBRegisto_Tip3)CBData.PromLocalTip.Lista_Tip3.elementAt(i)).on_update("txt_tip_24_p1");
				}
				@Override
				public void keyPressed(KeyEvent e) {
					
				}
			});
			jScrollPane_Justificacao2_P1 = new JScrollPane();
			jScrollPane_Justificacao2_P1.setBounds(new Rectangle(15, y_aux+=20, fmeApp.width - 90 - 30, 200));
			jScrollPane_Justificacao2_P1.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Justificacao2_P1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Justificacao2_P1.setViewportView(jTextArea_Justificacao2_P1);
			jLabel_Count2_P1 = new JLabel("");
			// The follow-up area's scroll pane is at y 741, so this count label sits at 726, just
			// above its top right corner.
			jLabel_Count2_P1.setBounds(new Rectangle(jScrollPane_Justificacao2_P1.getX() + jScrollPane_Justificacao2_P1.getWidth() - 200, jScrollPane_Justificacao2_P1.getY() - 15, 200, 20));
			jLabel_Count2_P1.setFont(fmeComum.letra_pequena);
			jLabel_Count2_P1.setForeground(Color.GRAY);
			jLabel_Count2_P1.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel_Tip24.add(jLabel_Justificacao2_P1, null);
			jPanel_Tip24.add(jScrollPane_Justificacao2_P1, null);
			jPanel_Tip24.add(jLabel_Count2_P1, null);
			
			
			
			
			
		}
		return jPanel_Tip24;
	}
	/**
	 * This method initializes jScrollPane_Tip24
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_Tip24() {
		if (jScrollPane_Tip24 == null) {
			jScrollPane_Tip24 = new JScrollPane();
			jScrollPane_Tip24.setName("Tip24_ScrollPane");
			jScrollPane_Tip24.setBounds(new Rectangle(15, 35, fmeApp.width - 390, 178));
			jScrollPane_Tip24.setViewportView(getJTable_Tip24());
			jScrollPane_Tip24.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Tip24.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		}
		return jScrollPane_Tip24;
	}
	/**
	 * This method initializes jTable_Tip24
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getJTable_Tip24() {
		if (jTable_Tip24 == null) {
			jTable_Tip24 = new JTable_Tip(50, jScrollPane_Tip24.getWidth());
			jTable_Tip24.setName("Tip24_Tabela");
		}
		return jTable_Tip24;
	}
	/**
	 * This method initializes jScrollPane_Tip24_Produtos
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_Tip24_Produtos() {
		if (jScrollPane_Tip24_Produtos == null) {
			jScrollPane_Tip24_Produtos = new JScrollPane();
			jScrollPane_Tip24_Produtos.setName("Tip24_Produtos_ScrollPane");
			jScrollPane_Tip24_Produtos.setBounds(new Rectangle(15, 235, fmeApp.width - 390, 178));
			jScrollPane_Tip24_Produtos.setViewportView(getJTable_Tip24_Produtos());
			jScrollPane_Tip24_Produtos.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Tip24_Produtos.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Tip24_Produtos;
	}
	/**
	 * This method initializes jTable_Tip24_Produtos
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getJTable_Tip24_Produtos() {
		if (jTable_Tip24_Produtos == null) {
			jTable_Tip24_Produtos = new JTable_Tip(65, jScrollPane_Tip24_Produtos.getWidth());
			jTable_Tip24_Produtos.setName("Tip24_Produtos_Tabela");
		}
		return jTable_Tip24_Produtos;
	}
	/**
	 * This method initializes jCheckBox_Tip24_P1_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Tip24_P1_Sim() {
		if (jCheckBox_Tip24_P1_Sim == null) {
			jCheckBox_Tip24_P1_Sim = new JCheckBox();
			// Reads y_aux on its first call only, so it must run after getJPanel_Tip24 sets y_aux
			// to 671. It lands at x 60, y 696, with Não 50 px to the right at x 110.
			jCheckBox_Tip24_P1_Sim.setBounds(new Rectangle(60, y_aux+25, 50, 16));
			jCheckBox_Tip24_P1_Sim.setText("Sim");
			jCheckBox_Tip24_P1_Sim.setFont(fmeComum.letra);
		}
		return jCheckBox_Tip24_P1_Sim;
	}
	/**
	 * This method initializes jCheckBox_Tip24_P1_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Tip24_P1_Nao() {
		if (jCheckBox_Tip24_P1_Nao == null) {
			jCheckBox_Tip24_P1_Nao = new JCheckBox();
			jCheckBox_Tip24_P1_Nao.setBounds(new Rectangle(110, y_aux+25, 50, 16));
			jCheckBox_Tip24_P1_Nao.setText("Não");
			jCheckBox_Tip24_P1_Nao.setFont(fmeComum.letra);
		}
		return jCheckBox_Tip24_P1_Nao;
	}
	/**
	 * This method initializes jButtonGroup_Tip24_P1	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_Tip24_P1() {
		if (jButtonGroup_Tip24_P1 == null) {
			// Sim, Não and the off-screen Clear box share one group, so at most one of them is
			// selected. Selecting Clear is what shows the question with no answer.
			jButtonGroup_Tip24_P1 = new ButtonGroup();
			jButtonGroup_Tip24_P1.add(jCheckBox_Tip24_P1_Sim);
			jButtonGroup_Tip24_P1.add(jCheckBox_Tip24_P1_Nao);
			jButtonGroup_Tip24_P1.add(jCheckBox_Tip24_P1_Clear);
		}
		return jButtonGroup_Tip24_P1;
	}
	/**
	 * Running y for the question rows of Tip3 and Tip24. Each panel sets it before placing its
	 * rows, and each checkbox getter uses the value it holds at the moment of its first call.
	 */
	int y_aux = 0;
	// Classes de lógica
	public CBTabela_Tip23_Produtos cbd_tip23_prods;
	public CBTabela_Tip24_Produtos cbd_tip24_prods;
	public CBTabela_Tip22_AtivEcon cbd_tip22_ativ_econ;
	public CBTabela_Tip23 CBData_Tip23 = null;
	public CBTabela_Tip24 CBData_Tip24 = null;
	public CBRegisto_Tip3 CBData_Tip3 = null;
	//_Tip3 (Tipologia 21)
	public JPanel getJPanel_Tip3() {
		if (jPanel_Tip3 == null) {
			jLabel_Tip3 = new JLabel();
			jLabel_Tip3.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_Tip3.setText("Criação de empresas");
			jLabel_Tip3.setFont(fmeComum.letra_bold);
			
			//_Justificacao
			jLabel_Justificacao3 = new JLabel("<html>Identificar o novo estabelecimento e descrever o objetivos desta criação</html>");
			jLabel_Justificacao3.setBounds(new Rectangle(15, 35, fmeApp.width - 90, 19));
			jLabel_Justificacao3.setFont(fmeComum.letra);
			jTextArea_Justificacao3 = new JTextArea();
			jTextArea_Justificacao3.setFont(fmeComum.letra);
			jTextArea_Justificacao3.setLineWrap(true);
			jTextArea_Justificacao3.setWrapStyleWord(true);
			jTextArea_Justificacao3.setMargin(new Insets(5,5, 5, 5));
			jTextArea_Justificacao3.addKeyListener( new KeyListener() {
				@Override
				public void keyTyped(KeyEvent e) {
					
				}
				@Override
				public void keyReleased(KeyEvent e) {
					// Propagates edits under tag txt_tip_21, with the same loop bound as the other
					// areas.
					for (int i = 0; i < CBData.PromLocalTip.dados.size(); i++)
						((CBRegisto_Tip3)CBData.PromLocalTip.Lista_Tip3.elementAt(i)).on_update("txt_tip_21");
				}
				@Override
				public void keyPressed(KeyEvent e) {
					
				}
			});
			jScrollPane_Justificacao3 = new JScrollPane();
			// The text area spans y 53 to 253, and its count label sits at 53 - 15 = 38.
			jScrollPane_Justificacao3.setBounds(new Rectangle(15, 53, fmeApp.width - 90 - 30, 200));
			jScrollPane_Justificacao3.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Justificacao3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Justificacao3.setViewportView(jTextArea_Justificacao3);
			jLabel_Count3 = new JLabel("");
			jLabel_Count3.setBounds(new Rectangle(jScrollPane_Justificacao3.getX() + jScrollPane_Justificacao3.getWidth() - 200, jScrollPane_Justificacao3.getY() - 15, 200, 20));
			jLabel_Count3.setFont(fmeComum.letra_pequena);
			jLabel_Count3.setForeground(Color.GRAY);
			jLabel_Count3.setHorizontalAlignment(SwingConstants.RIGHT);
		
			
			
			this.jPanel_Tip3 = new JPanel();
			jPanel_Tip3.setLayout(null);
			jPanel_Tip3.setOpaque(false);
			jPanel_Tip3.setName("Formandos_Quadro");
			// Second panel: y = 50 + 110 + 10 = 170, with h 403.
			jPanel_Tip3.setBounds(new Rectangle(15, (y+=h+10), fmeApp.width - 60 - 30, (h=403)));
			jPanel_Tip3.setBorder(fmeComum.blocoBorder);
			
			jPanel_Tip3.add(jLabel_Tip3, null);
			
			jPanel_Tip3.add(jLabel_Justificacao3, null);
			jPanel_Tip3.add(jScrollPane_Justificacao3, null);
			jPanel_Tip3.add(jLabel_Count3, null);
			
			jLabel_Tip3_P1 = new JLabel();
			jLabel_Tip3_P1.setFont(fmeComum.letra);
			jLabel_Tip3_P1.setText("Tem terreno/instalações?");
			// Question rows from y_aux: P1 at 273 with boxes at x 170 and 220; P2 at 298 with
			// boxes at x 325 and 375; the two-line P3 label at 343, with its boxes 20 px lower at
			// 363. The last box ends at 379, inside the 403 px panel.
			jLabel_Tip3_P1.setBounds(new Rectangle(15, y_aux = (273), 300, 16));
			jPanel_Tip3.add(jLabel_Tip3_P1, null);
			jPanel_Tip3.add(getJCheckBox_Tip3_P1_Sim(),null);
			jPanel_Tip3.add(getJCheckBox_Tip3_P1_Nao(),null);
			// Runs after the P1 checkbox getters so the group receives the created boxes; the P2
			// and P3 groups follow the same order.
			getJButtonGroup_Tip3_P1();
			jLabel_Tip3_P2 = new JLabel();
			jLabel_Tip3_P2.setFont(fmeComum.letra);
			jLabel_Tip3_P2.setText("Se sim, tem contrato de compra/arrendamento ou outro?");
			jLabel_Tip3_P2.setBounds(new Rectangle(15,  y_aux+=25, 400, 16));
			jPanel_Tip3.add(jLabel_Tip3_P2, null);
			jPanel_Tip3.add(getJCheckBox_Tip3_P2_Sim(),null);
			jPanel_Tip3.add(getJCheckBox_Tip3_P2_Nao(),null);
			getJButtonGroup_Tip3_P2();
			
			jLabel_Tip3_P3 = new JLabel();
			jLabel_Tip3_P3.setFont(fmeComum.letra);
			jLabel_Tip3_P3.setText("<html>Tem parecer de aprovação do projeto de arquitetura por parte da Câmara Municipal ou cópia da comunicação prévia apresentada na Câmara Municipal?</html>");
			jLabel_Tip3_P3.setBounds(new Rectangle(15,  y_aux+=45, 700, 32));
			jPanel_Tip3.add(jLabel_Tip3_P3, null);
			jPanel_Tip3.add(getJCheckBox_Tip3_P3_Sim(),null);
			jPanel_Tip3.add(getJCheckBox_Tip3_P3_Nao(),null);
			getJButtonGroup_Tip3_P3();
			
		}
		return jPanel_Tip3;
	}
	/**
	 * This method initializes jCheckBox_Tip3_P1_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Tip3_P1_Sim() {
		if (jCheckBox_Tip3_P1_Sim == null) {
			jCheckBox_Tip3_P1_Sim = new JCheckBox();
			// P1 takes y_aux as it is (273), so both boxes share the row of the question label.
			jCheckBox_Tip3_P1_Sim.setBounds(new Rectangle(170, y_aux, 50, 16));
			jCheckBox_Tip3_P1_Sim.setText("Sim");
			jCheckBox_Tip3_P1_Sim.setFont(fmeComum.letra);
		}
		return jCheckBox_Tip3_P1_Sim;
	}
	/**
	 * This method initializes jCheckBox_Tip3_P1_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Tip3_P1_Nao() {
		if (jCheckBox_Tip3_P1_Nao == null) {
			jCheckBox_Tip3_P1_Nao = new JCheckBox();
			jCheckBox_Tip3_P1_Nao.setBounds(new Rectangle(220, y_aux, 50, 16));
			jCheckBox_Tip3_P1_Nao.setText("Não");
			jCheckBox_Tip3_P1_Nao.setFont(fmeComum.letra);
		}
		return jCheckBox_Tip3_P1_Nao;
	}
	/**
	 * This method initializes jButtonGroup_Tip3_P1	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_Tip3_P1() {
		if (jButtonGroup_Tip3_P1 == null) {
			jButtonGroup_Tip3_P1 = new ButtonGroup();
			jButtonGroup_Tip3_P1.add(jCheckBox_Tip3_P1_Sim);
			jButtonGroup_Tip3_P1.add(jCheckBox_Tip3_P1_Nao);
			jButtonGroup_Tip3_P1.add(jCheckBox_Tip3_P1_Clear);
		}
		return jButtonGroup_Tip3_P1;
	}
	/**
	 * This method initializes jCheckBox_Tip3_P2_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Tip3_P2_Sim() {
		if (jCheckBox_Tip3_P2_Sim == null) {
			jCheckBox_Tip3_P2_Sim = new JCheckBox();
			// Called after y_aux has moved on by 25, so the P2 boxes sit on the P2 label's row at
			// 298, to the right of its 400 px wide label.
			jCheckBox_Tip3_P2_Sim.setBounds(new Rectangle(325, y_aux, 50, 16));
			jCheckBox_Tip3_P2_Sim.setText("Sim");
			jCheckBox_Tip3_P2_Sim.setFont(fmeComum.letra);
		}
		return jCheckBox_Tip3_P2_Sim;
	}
	/**
	 * This method initializes jCheckBox_Tip3_P2_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Tip3_P2_Nao() {
		if (jCheckBox_Tip3_P2_Nao == null) {
			jCheckBox_Tip3_P2_Nao = new JCheckBox();
			jCheckBox_Tip3_P2_Nao.setBounds(new Rectangle(375, y_aux, 50, 16));
			jCheckBox_Tip3_P2_Nao.setText("Não");
			jCheckBox_Tip3_P2_Nao.setFont(fmeComum.letra);
		}
		return jCheckBox_Tip3_P2_Nao;
	}
	/**
	 * This method initializes jButtonGroup_Tip3_P2	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_Tip3_P2() {
		if (jButtonGroup_Tip3_P2 == null) {
			jButtonGroup_Tip3_P2 = new ButtonGroup();
			jButtonGroup_Tip3_P2.add(jCheckBox_Tip3_P2_Sim);
			jButtonGroup_Tip3_P2.add(jCheckBox_Tip3_P2_Nao);
			jButtonGroup_Tip3_P2.add(jCheckBox_Tip3_P2_Clear);
		}
		return jButtonGroup_Tip3_P2;
	}
	/**
	 * This method initializes jCheckBox_Tip3_P3_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Tip3_P3_Sim() {
		if (jCheckBox_Tip3_P3_Sim == null) {
			jCheckBox_Tip3_P3_Sim = new JCheckBox();
			// The P3 label is two lines tall (32 px), so its boxes go 20 px below y_aux, at 363,
			// under the label's text.
			jCheckBox_Tip3_P3_Sim.setBounds(new Rectangle(130, y_aux+20, 50, 16));
			jCheckBox_Tip3_P3_Sim.setText("Sim");
			jCheckBox_Tip3_P3_Sim.setFont(fmeComum.letra);
		}
		return jCheckBox_Tip3_P3_Sim;
	}
	/**
	 * This method initializes jCheckBox_Tip3_P3_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Tip3_P3_Nao() {
		if (jCheckBox_Tip3_P3_Nao == null) {
			jCheckBox_Tip3_P3_Nao = new JCheckBox();
			jCheckBox_Tip3_P3_Nao.setBounds(new Rectangle(180, y_aux+20, 50, 16));
			jCheckBox_Tip3_P3_Nao.setText("Não");
			jCheckBox_Tip3_P3_Nao.setFont(fmeComum.letra);
		}
		return jCheckBox_Tip3_P3_Nao;
	}
	/**
	 * This method initializes jButtonGroup_Tip3_P3	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_Tip3_P3() {
		if (jButtonGroup_Tip3_P3 == null) {
			jButtonGroup_Tip3_P3 = new ButtonGroup();
			jButtonGroup_Tip3_P3.add(jCheckBox_Tip3_P3_Sim);
			jButtonGroup_Tip3_P3.add(jCheckBox_Tip3_P3_Nao);
			jButtonGroup_Tip3_P3.add(jCheckBox_Tip3_P3_Clear);
		}
		return jButtonGroup_Tip3_P3;
	}
	public JPanel getJPanel_Tip22() {
		if (jPanel_Tip22 == null) {
			jLabel_Tip22 = new JLabel();
			jLabel_Tip22.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_Tip22.setText("Aumento da capacidade de um estabelecimento já existente");
			jLabel_Tip22.setFont(fmeComum.letra_bold);
			
			jLabel_AtivEcon = new JLabel();
			jLabel_AtivEcon.setBounds(new Rectangle(15, 38, 294, 18));
			jLabel_AtivEcon.setText("<html>Atividade Económica por produto/estabelecimento</html>");
			jLabel_AtivEcon.setFont(fmeComum.letra);
			
			jButton_Tip22_AtivEconAdd = new JButton(fmeComum.novaLinha);
			jButton_Tip22_AtivEconAdd.addMouseListener(new Frame_DadosTipologias_jButton_Tip22_AtivEconAdd_mouseAdapter(this));
			jButton_Tip22_AtivEconAdd.setToolTipText("Nova Linha");
			// Both buttons sit on the label row (y 35), above the table, which starts at y 60. Add
			// is at fmeApp.width - 180 and Del at fmeApp.width - 140. Del's right edge is 5 px
			// left of the table's right edge at fmeApp.width - 105.
			jButton_Tip22_AtivEconAdd.setBounds(new Rectangle(fmeApp.width - 90 - 30 + 20 - 80, 35, 30, 22));
			
			jButton_Tip22_AtivEconDel = new JButton(fmeComum.apagarLinha);
			jButton_Tip22_AtivEconDel.addMouseListener(new Frame_DadosTipologias_jButton_Tip22_AtivEconDel_mouseAdapter(this));
			jButton_Tip22_AtivEconDel.setToolTipText("Apagar Linha");
			jButton_Tip22_AtivEconDel.setBounds(new Rectangle(fmeApp.width - 90 - 30 + 20 - 40, 35, 30, 22));
			
			//_Justificacao a
			jLabel_Justificacao4a = new JLabel("<html>Descrever a expansão em causa</html>");
			jLabel_Justificacao4a.setBounds(new Rectangle(15, 265, fmeApp.width - 90, 19));
			jLabel_Justificacao4a.setFont(fmeComum.letra);
			jTextArea_Justificacao4a = new JTextArea();
			jTextArea_Justificacao4a.setFont(fmeComum.letra);
			jTextArea_Justificacao4a.setLineWrap(true);
			jTextArea_Justificacao4a.setWrapStyleWord(true);
			jTextArea_Justificacao4a.setMargin(new Insets(5,5, 5, 5));
			jTextArea_Justificacao4a.addKeyListener( new KeyListener() {
				@Override
				public void keyTyped(KeyEvent e) {
					
				}
				@Override
				public void keyReleased(KeyEvent e) {
					// Propagates edits under tag txt_tip_22_a, with the same loop bound as the
					// other areas.
					for (int i = 0; i < CBData.PromLocalTip.dados.size(); i++)
						((CBRegisto_Tip3)CBData.PromLocalTip.Lista_Tip3.elementAt(i)).on_update("txt_tip_22_a");
				}
				@Override
				public void keyPressed(KeyEvent e) {
					
				}
			});
			jScrollPane_Justificacao4a = new JScrollPane();
			jScrollPane_Justificacao4a.setBounds(new Rectangle(15, 283, fmeApp.width - 90 - 30, 200));
			jScrollPane_Justificacao4a.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Justificacao4a.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Justificacao4a.setViewportView(jTextArea_Justificacao4a);
			jLabel_Count4a = new JLabel("");
			jLabel_Count4a.setBounds(new Rectangle(jScrollPane_Justificacao4a.getX() + jScrollPane_Justificacao4a.getWidth() - 200, jScrollPane_Justificacao4a.getY() - 15, 200, 20));
			jLabel_Count4a.setFont(fmeComum.letra_pequena);
			jLabel_Count4a.setForeground(Color.GRAY);
			jLabel_Count4a.setHorizontalAlignment(SwingConstants.RIGHT);
			
			
			//_Justificacao b
			jLabel_Justificacao4b = new JLabel("<html>Descrever se essa expansão cumpre o critério de Inovação</html>");
			jLabel_Justificacao4b.setBounds(new Rectangle(15, 503, fmeApp.width - 90, 19));
			jLabel_Justificacao4b.setFont(fmeComum.letra);
			jTextArea_Justificacao4b = new JTextArea();
			jTextArea_Justificacao4b.setFont(fmeComum.letra);
			jTextArea_Justificacao4b.setLineWrap(true);
			jTextArea_Justificacao4b.setWrapStyleWord(true);
			jTextArea_Justificacao4b.setMargin(new Insets(5,5, 5, 5));
			jTextArea_Justificacao4b.addKeyListener( new KeyListener() {
				@Override
				public void keyTyped(KeyEvent e) {
					
				}
				@Override
				public void keyReleased(KeyEvent e) {
					// Propagates edits under tag txt_tip_22_b, with the same loop bound as the
					// other areas.
					for (int i = 0; i < CBData.PromLocalTip.dados.size(); i++)
						((CBRegisto_Tip3)CBData.PromLocalTip.Lista_Tip3.elementAt(i)).on_update("txt_tip_22_b");
				}
				@Override
				public void keyPressed(KeyEvent e) {
					
				}
			});
			jScrollPane_Justificacao4b = new JScrollPane();
			jScrollPane_Justificacao4b.setBounds(new Rectangle(15, 521, fmeApp.width - 90 - 30, 200));
			jScrollPane_Justificacao4b.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Justificacao4b.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Justificacao4b.setViewportView(jTextArea_Justificacao4b);
			jLabel_Count4b = new JLabel("");
			jLabel_Count4b.setBounds(new Rectangle(jScrollPane_Justificacao4b.getX() + jScrollPane_Justificacao4b.getWidth() - 200, jScrollPane_Justificacao4b.getY() - 15, 200, 20));
			jLabel_Count4b.setFont(fmeComum.letra_pequena);
			jLabel_Count4b.setForeground(Color.GRAY);
			jLabel_Count4b.setHorizontalAlignment(SwingConstants.RIGHT);
			
			jLabel_Nota = new JLabel();
			// Placed right under the activity table at 60 + 178 = 238, so the note spans 238 to
			// 253, before the first justification label at 265. Calling the getter here builds the
			// table early, and the later add call receives the same instance.
			jLabel_Nota.setBounds(new Rectangle(15, getJScrollPane_Tip22_AtivEcon().getY() + getJScrollPane_Tip22_AtivEcon().getHeight(), 700, 15));
			jLabel_Nota.setText("<html>Nota: Não sendo possível indicar a Capacidade de Produção instalada utilizar o Valor Bruto da Produção</html>");
			jLabel_Nota.setFont(fmeComum.letra_pequena);
		
			this.jPanel_Tip22 = new JPanel();
			jPanel_Tip22.setLayout(null);
			jPanel_Tip22.setOpaque(false);
			jPanel_Tip22.setName("Formandos_Quadro");
			// Third panel: y = 170 + 403 + 10 = 583, with h 733. The last text area ends at 521 +
			// 200 = 721.
			jPanel_Tip22.setBounds(new Rectangle(15, (y+=h+10), fmeApp.width - 60 - 30, (h=733)));
			jPanel_Tip22.setBorder(fmeComum.blocoBorder);
			jPanel_Tip22.add(jLabel_Tip22, null);
			jPanel_Tip22.add(jLabel_AtivEcon);
			jPanel_Tip22.add(jButton_Tip22_AtivEconAdd, null);
			jPanel_Tip22.add(jButton_Tip22_AtivEconDel, null);
			jPanel_Tip22.add(getJScrollPane_Tip22_AtivEcon(), null);
			jPanel_Tip22.add(jLabel_Nota);
			jPanel_Tip22.add(jLabel_Justificacao4a, null);
			jPanel_Tip22.add(jScrollPane_Justificacao4a, null);
			jPanel_Tip22.add(jLabel_Count4a, null);
			jPanel_Tip22.add(jLabel_Justificacao4b, null);
			jPanel_Tip22.add(jScrollPane_Justificacao4b, null);
			jPanel_Tip22.add(jLabel_Count4b, null);
		
		}
		return jPanel_Tip22;
	}
	/**
	 * This method initializes jScrollPane_Tip22_AtivEcon	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Tip22_AtivEcon() {
		if (jScrollPane_Tip22_AtivEcon == null) {
			jScrollPane_Tip22_AtivEcon = new JScrollPane();
			jScrollPane_Tip22_AtivEcon.setName("Tip22_AtivEcon_ScrollPane");
			jScrollPane_Tip22_AtivEcon.setBounds(new Rectangle(15, 60, fmeApp.width - 90 - 30, 178));
			jScrollPane_Tip22_AtivEcon.setViewportView(getJTable_Tip22_AtivEcon());
			jScrollPane_Tip22_AtivEcon.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			// The vertical bar is always shown, so activity rows beyond the 178 px height stay
			// reachable.
			jScrollPane_Tip22_AtivEcon.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Tip22_AtivEcon;
	}
	/**
	 * This method initializes jTable_Tip22_AtivEcon	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getJTable_Tip22_AtivEcon() {
		if (jTable_Tip22_AtivEcon == null) {
			// Depends on jScrollPane_Tip22_AtivEcon having its bounds, which holds when reached
			// through getJScrollPane_Tip22_AtivEcon.
			jTable_Tip22_AtivEcon = new JTable_Tip(80, jScrollPane_Tip22_AtivEcon.getWidth());
			jTable_Tip22_AtivEcon.setName("Tip4_AtivEcon_Tabela");
		}
		return jTable_Tip22_AtivEcon;
	}
	//_ Handlers
	void jButton_Tip23_ProdutosAdd_mouseClicked(MouseEvent e) {
		cbd_tip23_prods.on_add_row();
	}
	void jButton_Tip23_ProdutosDel_mouseClicked(MouseEvent e) {
		cbd_tip23_prods.on_del_row();
	}
	void jButton_Tip23_ProdutosIns_mouseClicked(MouseEvent e) {
		cbd_tip23_prods.on_ins_row();
	}
	/**
	 * Same delegation for the Tip24 products table, through cbd_tip24_prods.
	 */
	void jButton_Tip24_ProdutosAdd_mouseClicked(MouseEvent e) {
		cbd_tip24_prods.on_add_row();
	}
	void jButton_Tip24_ProdutosDel_mouseClicked(MouseEvent e) {
		cbd_tip24_prods.on_del_row();
	}
	void jButton_Tip24_ProdutosIns_mouseClicked(MouseEvent e) {
		cbd_tip24_prods.on_ins_row();
	}
	/**
	 * Same delegation for the Tip22 activity table, through cbd_tip22_ativ_econ.
	 */
	void jButton_Tip22_AtivEconAdd_mouseClicked(MouseEvent e) {
		cbd_tip22_ativ_econ.on_add_row();
	}
	void jButton_Tip22_AtivEconDel_mouseClicked(MouseEvent e) {
		cbd_tip22_ativ_econ.on_del_row();
	}
	public void print_page(){
		String title = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// dx is how much wider the Tip23 table is than its scroll pane, and it sets both the
		// expansion and the scale width. For example, a 700 px table in a 610 px pane gives dx 90;
		// with a 700 px panel, scaleToWidth receives (int)(1.05 × 790) = 829.
		int dx = jTable_Tip23.getWidth() - jScrollPane_Tip23.getWidth();
		print_handler.dx_expand = dx;
		int w1 = jPanel_Tip23.getWidth() + dx;
		print_handler.scaleToWidth((int)(1.05 * w1));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(title);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(title);
		// Expects the Promotor record to have a "nome" field; its value goes into the footer.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int page_i){
		// Delegates to the handler built by print_page, so print_page must run before any call
		// here.
		return print_handler.print(g, pf, page_i);
	}
	/**
	 * CBData.clear sets clear_pg around every page's clear_page.
	 */
	public void clear_page(){
		// The header data is cleared first, then the Tip3 record, then each table's logic object
		// in block order.
		CBData.PromLocalTip.Clear();
		CBData_Tip3.Clear();
		// After clearing, on_update runs once per field tag of the Tip3 record, the same call the
		// text areas make on key release.
		for (CHCampo c : CBData_Tip3.Campos) CBData_Tip3.on_update(c.tag);
		cbd_tip22_ativ_econ.Clear();
		CBData_Tip23.Clear();
		cbd_tip23_prods.Clear();
		CBData_Tip24.Clear();
		cbd_tip24_prods.Clear();
	}
	/**
	 * Each block's checks run for the tipologia of the establishment in CBData.PromLocalTip; each
	 * check applies only to its own tipologia (the creation block to any but "XX").
	 */
	public CHValid_Grp validar_pg(){
		CHValid_Grp ret = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		ret.add_grp(CBData.PromLocalTip.validar(null));
		// Only row 0 of PromLocalTip is read. Both values are used with length(), so getColValue
		// must return a non-null string here.
		String tip = CBData.PromLocalTip.getColValue("tipologia", 0);
		String estab = CBData.PromLocalTip.getColValue("n_estab", 0);
		// With n_estab "2" the message prefix is "Estab. 2 - "; a blank n_estab gives no prefix.
		String nt = estab.length() > 0 ? "Estab. " + estab + " - " : "";
		// With no tipologia chosen, the result holds only the header group from the line above.
		if (tip.length() == 0) return ret;
		// Every later validator gets the same prefix and tipologia. Their groups appear in the
		// order of these add_grp calls.
		ret.add_grp(CBData_Tip3.validar_txt_3(null, nt, tip));
		ret.add_grp(CBData_Tip3.validar_txt_4(null, nt, tip));
		ret.add_grp(cbd_tip22_ativ_econ.validar(null, nt, tip));
		ret.add_grp(CBData_Tip3.validar_txt_1(null, nt, tip));
		ret.add_grp(CBData_Tip23.validar(null, nt, tip));
		ret.add_grp(cbd_tip23_prods.validar(null, nt, tip));
		ret.add_grp(CBData_Tip3.validar_txt_2(null, nt, tip));
		ret.add_grp(CBData_Tip24.validar(null, nt, tip));
		ret.add_grp(cbd_tip24_prods.validar(null, nt, tip));
		return ret;
	}
}
