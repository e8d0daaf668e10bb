/*
 * Builds a Swing internal-frame page of four stacked, bordered blocks: building construction,
 * technology transfer, studies and diagnostics, and rolling stock. Each block holds a table in a
 * scroll pane and an "Atualizar" button whose click handler asks CBData.QInv to refill that block.
 * The last three blocks add a detail area under the table. Selecting a row there calls on_row
 * through the table's CHTabela model, and key releases in the detail text fields call on_update2
 * on the matching CBData.Dados* object with a field key. Placement is absolute: the shared
 * counters y/h stack the outer blocks and y2/h2 stack rows inside each detail panel, so the lazy
 * getters must run in the order the constructor triggers them. Printing, clearing and validation
 * delegate to CHPrint and the CBData collections.
 */
package fme;

import java.awt.Color;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Every widget is created lazily by its getter and kept in a field, so a second call to a getter
 * returns the same component. The constructor's call to initialize is what first triggers the
 * whole chain of getters.
 */
public class Frame_QInvDetalhe extends JInternalFrame implements Pagina_Base {

	/**
	 * A new handler is created on each print_page call. print dereferences it directly, so the
	 * print callback only works after print_page has run at least once on this frame; before that
	 * it throws NullPointerException.
	 */
	CHPrint print_handler;
	
	/**
	 * Value holder for one building-construction row. compareTo orders rows by n_ordem, so sorting
	 * a list of them puts the lowest order number first. tipo_area and area start empty, while
	 * data_fim stays null until something assigns it.
	 */
	class CConstrEdificios implements Comparable<CConstrEdificios> {
		int n_ordem;
		String design;
		double investimento;
		String classe;
		String tipo_area;
		String area;
		String data_fim;
		/**
		 * Takes only the four identifying values. The other text fields are set to empty strings
		 * so readers need no null check; data_fim is the exception and stays null.
		 */
		public CConstrEdificios(int n_ordem, String design, String classe,
				double investimento) {
			super();
			this.n_ordem = n_ordem;
			this.design = design;
			this.investimento = investimento;
			this.classe = classe;
			this.tipo_area = "";
			this.area = "";
		}
		/**
		 * Compares order numbers with explicit branches instead of subtraction, so very large or
		 * negative n_ordem values cannot overflow. For example, this=3 against outro=5 gives -1.
		 * Two rows with the same number compare as equal, and no tie-break is applied.
		 */
		public int compareTo(CConstrEdificios outro) {
			int ordem = this.n_ordem;
			int outraOrdem = outro.n_ordem; 

	        if(outraOrdem < ordem){
	            return 1;
	        }else if (outraOrdem > ordem){
	            return -1;
	        }else{
	            return 0;
	        }
	     } 
	}
	
	/**
	 * Value holder for one studies/diagnostics row. All five descriptive text fields start as
	 * empty strings, and compareTo orders rows by ascending n_ordem, the same rule as
	 * CConstrEdificios.
	 */
	class CEstudosDiagn implements Comparable<CEstudosDiagn> {
		int n_ordem;
		String design;
		double investimento;
		String classe;
		String design_tecn;
		String fornecedor;
		String valor_hora;
		String fundam;
		String termos;
		public CEstudosDiagn(int n_ordem, String design, String classe,
				double investimento) {
			super();
			this.n_ordem = n_ordem;
			this.design = design;
			this.investimento = investimento;
			this.classe = classe;
			this.design_tecn = "";
			this.fornecedor = "";
			this.valor_hora = "";
			this.termos = "";
			this.fundam = "";
		}
		/**
		 * Same ascending rule: this=7 against outro=2 returns 1, so this row sorts after the
		 * other.
		 */
		public int compareTo(CEstudosDiagn outro) {
			int ordem = this.n_ordem;
			int outraOrdem = outro.n_ordem; 

	        if(outraOrdem < ordem){
	            return 1;
	        }else if (outraOrdem > ordem){
	            return -1;
	        }else{
	            return 0;
	        }
	     } 
	}
	
	/**
	 * Value holder for one rolling-stock row with only two descriptive texts, both starting empty.
	 * Rows order by ascending n_ordem.
	 */
	class CMaterialCirc implements Comparable<CMaterialCirc> {
		int n_ordem;
		String design;
		double investimento;
		String classe;
		String design_tecn;
		String fundam;
		public CMaterialCirc(int n_ordem, String design, String classe,
				double investimento) {
			super();
			this.n_ordem = n_ordem;
			this.design = design;
			this.investimento = investimento;
			this.classe = classe;
			this.design_tecn = "";
			this.fundam = "";
		}
		/**
		 * Returns 0 for equal order numbers, so duplicate numbers are not told apart when sorting.
		 */
		public int compareTo(CMaterialCirc outro) {
			int ordem = this.n_ordem;
			int outraOrdem = outro.n_ordem; 

	        if(outraOrdem < ordem){
	            return 1;
	        }else if (outraOrdem > ordem){
	            return -1;
	        }else{
	            return 0;
	        }
	     } 
	}
	
	/**
	 * Value holder for one technology-transfer row. Its nine text fields all start empty and carry
	 * the same names as the keys that the technology-transfer detail fields pass to
	 * DadosTransfTecnologia.on_update2. Rows order by ascending n_ordem.
	 */
	class CTransfTecnologia implements Comparable<CTransfTecnologia> {
		int n_ordem;
		String design;
		double investimento;
		String classe;
		String design_tecn;
		String fornecedor;
		String justif_val;
		String milestones;
		String prop_ind;
		String duracao;
		String ambito_geo;
		String fundam;
		String obs;
		public CTransfTecnologia(int n_ordem, String design, String classe,
				double investimento) {
			super();
			this.n_ordem = n_ordem;
			this.design = design;
			this.investimento = investimento;
			this.classe = classe;
			this.design_tecn = "";
			this.fornecedor = "";
			this.justif_val = "";
			this.milestones = "";
			this.prop_ind = "";
			this.duracao = "";
			this.ambito_geo = "";
			this.fundam = "";
			this.obs = "";
		}
		public int compareTo(CTransfTecnologia outro) {
			int ordem = this.n_ordem;
			int outraOrdem = outro.n_ordem; 

	        if(outraOrdem < ordem){
	            return 1;
	        }else if (outraOrdem > ordem){
	            return -1;
	        }else{
	            return 0;
	        }
	     } 
	}
	
	/**
	 * Root panel with null layout. Every block is placed by explicit bounds, so the block heights
	 * and the detail panel offsets must be kept consistent by hand.
	 */
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	
	/**
	 * Widgets of the building-construction block. This is the only block with neither a detail
	 * area nor a declaration checkbox.
	 */
	private JPanel jPanel_ConstrEdificios = null;
	private JLabel jLabel_ConstrEdificios = null;
	private JScrollPane jScrollPane_ConstrEdificios = null;
	// valor
	private JTable_Tip jTable_ConstrEdificios = null;
	private JButton jButton_ConstrEdificiosCalc = null;
	
	/**
	 * Widgets of the technology-transfer block. Selection changes in its table are forwarded to
	 * on_row, and the detail widgets declared below show the selected row.
	 */
	private JPanel jPanel_TransfTecnologia = null;
	private JLabel jLabel_TransfTecnologia = null;
	private JScrollPane jScrollPane_TransfTecnologia = null;
	// valor
	private JTable_Tip jTable_TransfTecnologia = null;
	private JButton jButton_TransfTecnologiaCalc = null;
	private JLabel jLabel_TransfTecnologia_Visto = null;
	private JCheckBox jCheckBox_TransfTecnologia_Visto = null;
	
	/**
	 * Detail widgets for the selected technology-transfer row: a read-only header with number,
	 * designation and investment, then nine editable fields stacked by getJPanel_DetalheAux_TT.
	 */
	private JPanel jPanel_Detalhe_TT = null;
	private JPanel jPanel_Cabecalho_TT = null;
	private JLabel jLabel_NOrdem_TT = null;
	// valor
	private JTextField jTextField_NOrdem_TT = null;
	private JLabel jLabel_Designacao_TT = null;
	// valor
	private JTextField jTextField_Designacao_TT = null;
	private JLabel jLabel_Investimento_TT = null;
	// valor
	private JTextField jTextField_Investimento_TT = null;
	private JPanel jPanel_DetalheAux_TT;
	private JLabel jLabel_DesignTecn_TT = null;
	/**
	 * Public and created with empty text. Nothing in this class writes to these count labels, so
	 * their text is set from outside.
	 */
	public JLabel jLabel_DesignTecn_TT_Count = null;
	private JScrollPane jScrollPane_DesignTecn_TT = null;
	// valor
	private JTextArea jTextArea_DesignTecn_TT = null;
	private JLabel jLabel_Fornecedor_TT = null;
	public JLabel jLabel_Fornecedor_TT_Count = null;
	// valor
	private JTextField jTextField_Fornecedor_TT = null;
	private JLabel jLabel_JustifValor_TT = null;
	public JLabel jLabel_JustifValor_TT_Count = null;
	private JScrollPane jScrollPane_JustifValor_TT = null;
	// valor
	private JTextArea jTextArea_JustifValor_TT = null;
	private JLabel jLabel_Milestones_TT = null;
	public JLabel jLabel_Milestones_TT_Count = null;
	private JScrollPane jScrollPane_Milestones_TT = null;
	// valor
	private JTextArea jTextArea_Milestones_TT = null;
	private JLabel jLabel_PropIndustrial_TT = null;
	public JLabel jLabel_PropIndustrial_TT_Count = null;
	private JScrollPane jScrollPane_PropIndustrial_TT = null;
	// valor
	private JTextArea jTextArea_PropIndustrial_TT = null;
	private JLabel jLabel_Duracao_TT = null;
	public JLabel jLabel_Duracao_TT_Count = null;
	// valor
	private JTextField jTextField_Duracao_TT = null;
	private JLabel jLabel_AmbitoGeografico_TT = null;
	public JLabel jLabel_AmbitoGeografico_TT_Count = null;
	// valor
	private JTextField jTextField_AmbitoGeografico_TT = null;
	private JLabel jLabel_Fundam_TT = null;
	public JLabel jLabel_Fundam_TT_Count = null;
	private JScrollPane jScrollPane_Fundam_TT = null;
	// valor
	private JTextArea jTextArea_Fundam_TT = null;
	private JLabel jLabel_Obs_TT = null;
	public JLabel jLabel_Obs_TT_Count = null;
	private JScrollPane jScrollPane_Obs_TT = null;
	// valor
	private JTextArea jTextArea_Obs_TT = null;
	
	/**
	 * Widgets of the studies/diagnostics block, laid out like the technology-transfer block, with
	 * a declaration checkbox and a detail area.
	 */
	private JPanel jPanel_EstudosDiagn = null;
	private JLabel jLabel_EstudosDiagn = null;
	private JScrollPane jScrollPane_EstudosDiagn = null;
	// valor
	private JTable_Tip jTable_EstudosDiagn = null;
	private JButton jButton_EstudosDiagnCalc = null;
	private JLabel jLabel_EstudosDiagn_Visto = null;
	private JCheckBox jCheckBox_EstudosDiagn_Visto = null;
	
	private JPanel jPanel_Detalhe_ED = null;
	private JPanel jPanel_Cabecalho_ED = null;
	private JLabel jLabel_NOrdem_ED = null;
	// valor
	private JTextField jTextField_NOrdem_ED = null;
	private JLabel jLabel_Designacao_ED = null;
	// valor
	private JTextField jTextField_Designacao_ED = null;
	private JLabel jLabel_Investimento_ED = null;
	// valor
	private JTextField jTextField_Investimento_ED = null;
	private JPanel jPanel_DetalheAux_ED;
	private JLabel jLabel_DesignEstudo_ED = null;
	public JLabel jLabel_DesignEstudo_ED_Count = null;
	private JScrollPane jScrollPane_DesignEstudo_ED = null;
	// valor
	private JTextArea jTextArea_DesignEstudo_ED = null;
	private JLabel jLabel_Fornecedor_ED = null;
	public JLabel jLabel_Fornecedor_ED_Count = null;
	// valor
	private JTextField jTextField_Fornecedor_ED = null;
	/**
	 * The Valor/Hora field is the only detail field here declared as a JFormattedTextField. It is
	 * also the only editable detail field without a key listener, so typing in it does not call
	 * on_update2.
	 */
	private JLabel jLabel_ValorHora_ED = null;
	public JLabel jLabel_ValorHora_ED_Count = null;
	// valor
	private JFormattedTextField jTextField_ValorHora_ED = null;
	private JLabel jLabel_TermosRef_ED = null;
	public JLabel jLabel_TermosRef_ED_Count = null;
	private JScrollPane jScrollPane_TermosRef_ED = null;
	// valor
	private JTextArea jTextArea_TermosRef_ED = null;
	private JLabel jLabel_Fundam_ED = null;
	public JLabel jLabel_Fundam_ED_Count = null;
	private JScrollPane jScrollPane_Fundam_ED = null;
	// valor
	private JTextArea jTextArea_Fundam_ED = null;
	
	/**
	 * Widgets of the rolling-stock block. It has a detail area but no declaration checkbox, so its
	 * table and button start at y=40 instead of y=70.
	 */
	private JPanel jPanel_MaterialCirc = null;
	private JLabel jLabel_MaterialCirc = null;
	private JScrollPane jScrollPane_MaterialCirc = null;
	// valor
	private JTable_Tip jTable_MaterialCirc = null;
	private JButton jButton_MaterialCircCalc = null;
	
	private JPanel jPanel_Detalhe_MC = null;
	private JPanel jPanel_Cabecalho_MC = null;
	private JLabel jLabel_NOrdem_MC = null;
	// valor
	private JTextField jTextField_NOrdem_MC = null;
	private JLabel jLabel_Designacao_MC = null;
	// valor
	private JTextField jTextField_Designacao_MC = null;
	private JLabel jLabel_Investimento_MC = null;
	// valor
	private JTextField jTextField_Investimento_MC = null;
	private JPanel jPanel_DetalheAux_MC;
	private JLabel jLabel_Design_MC = null;
	public JLabel jLabel_Design_MC_Count = null;
	private JScrollPane jScrollPane_Design_MC = null;
	// valor
	private JTextArea jTextArea_Design_MC = null;
	private JLabel jLabel_Fundam_MC = null;
	public JLabel jLabel_Fundam_MC_Count = null;
	private JScrollPane jScrollPane_Fundam_MC = null;
	// valor
	private JTextArea jTextArea_Fundam_MC = null;
	
	JLabel jLabel14 = new JLabel();
	TitledBorder titledBorder1;
	private JButton jButton_RTF = null;
	
	// posicionamento dos elementos
	private int stack( JComponent c ) {
		// Returns the y just below c plus a 10-pixel gap. A component at y=50 with height 280
		// yields 340, the same gap the outer blocks use when they stack through y and h.
		return c.getY() + c.getHeight() + 10;
	}
	
	// verify how tag was called
	String tag = "";
	
	// dados consolidados
	int y = 0;
	/**
	 * y and h hold the top and height of the outer block placed last; each block after the first
	 * is placed at y+h+10 and overwrites both. In constructor order the pairs are 50/280, 340/940,
	 * 1290/690 and 1990/500, which leaves getSize a height of 2500.
	 */
	int h = 0;

	// painel desenhado na vertical
	int y2 = 0;
	/**
	 * y2 and h2 are a row cursor inside the detail panels. Each label advances y2 by the previous
	 * height plus 10, and the field getter after it advances y2 by the label height. Values left
	 * by one panel are reset before the next panel starts stacking.
	 */
	int h2 = 0;
	
	/**
	 * This is the default constructor
	 */
	public Frame_QInvDetalhe() {
		// Builds every widget at once through initialize, so the y/h and y2/h2 counters hold their
		// final values once construction returns.
		super();
		initialize();
	}

	/**
	 * Reports width fmeApp.width-35 and a height that follows the block stack (y+h+10, which is
	 * 2500 after construction) instead of the 800x1500 set in initialize. Callers of getSize
	 * therefore see the full stacked page height.
	 */
	@Override
	public Dimension getSize () {
		return new Dimension ( fmeApp.width-35, y+h+10 );
	}

	public void set_params( String _tag, HashMap params ) {
		// Only the tag is kept, for the caption lookup in print_page; the params map is not read.
		tag = _tag;
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Sets an initial 800x1500 size, then installs the content pane. Building the content pane
		// is the step that creates all four blocks and fixes y and h.
		this.setSize(800, 1500);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once. The order of the four add calls below is also the vertical order, because
		// each getJPanel_* call reads the y/h left by the block before it. Swapping two calls
		// would move the blocks, and getSize would then base its height on whichever block was
		// built last.
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();			
			jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setAutoscrolls(true);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);

			// Construção de Edifícios
			jContentPane.add(getJPanel_ConstrEdificios(), null);
			
			// Transferência de Tecnologia
			jContentPane.add(getJPanel_TransfTecnologia(), null);
			
			// Estudos e Diagnósticos; Serviços de Engenharia
			jContentPane.add(getJPanel_EstudosDiagn(), null);
			
			// Material Circulante
			jContentPane.add(getJPanel_MaterialCirc(), null);
		}
		return jContentPane;
	}

	// Construção de Edifícios
	private JPanel getJPanel_ConstrEdificios() {
		// Starts the stack at the absolute position y=50 with h=280. This block must be built
		// first, because every later block derives its y from these two values.
		if (this.jPanel_ConstrEdificios == null) {
			
			jLabel_ConstrEdificios = new JLabel();
			jLabel_ConstrEdificios.setBounds(new Rectangle(15, 10, 541, 18));
			jLabel_ConstrEdificios.setText("<html>Construção de Edifícios</html>"); 
			jLabel_ConstrEdificios.setFont(fmeComum.letra_bold);
				
			this.jPanel_ConstrEdificios = new JPanel();
			this.jPanel_ConstrEdificios.setLayout(null);
			this.jPanel_ConstrEdificios.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=280));
			this.jPanel_ConstrEdificios.setBorder( fmeComum.blocoBorder );
			this.jPanel_ConstrEdificios.add(jLabel_ConstrEdificios, null);
			
			this.jPanel_ConstrEdificios.add(getJScrollPane_ConstrEdificios(), null);
			this.jPanel_ConstrEdificios.add(getJButton_ConstrEdificiosCalc(), null);
		}
		return this.jPanel_ConstrEdificios;
	}

	public JButton getJButton_ConstrEdificiosCalc() {
		if ( jButton_ConstrEdificiosCalc == null ) {
			jButton_ConstrEdificiosCalc = new JButton("Atualizar");
			// x works out to fmeApp.width-140, and with a width of 65 the button's right edge
			// lands at fmeApp.width-75. That matches the right edge of the table below (15 plus
			// fmeApp.width-90).
			jButton_ConstrEdificiosCalc.setBounds(new Rectangle(fmeApp.width-90-65+15, 10, 65, 22));
			jButton_ConstrEdificiosCalc.setBackground(new Color(228, 228, 228));
			jButton_ConstrEdificiosCalc.setFont(fmeComum.letra);
			jButton_ConstrEdificiosCalc.setMargin(new Insets(0, 0, 0, 0));
			jButton_ConstrEdificiosCalc.addMouseListener(new P_QInvDetalhe_jButton_ConstrEdificiosCalc_mouseAdapter(this));
		}
		return jButton_ConstrEdificiosCalc;
	}

	public JScrollPane getJScrollPane_ConstrEdificios() {
		// Bounds are set before the viewport view is requested because getJTable_ConstrEdificios
		// reads this pane's width. Reversing those two steps would hand the table a width of 0.
		if ( jScrollPane_ConstrEdificios == null ) {
			jScrollPane_ConstrEdificios = new JScrollPane();
			jScrollPane_ConstrEdificios.setName("Leasings_ScrollPane");
			jScrollPane_ConstrEdificios.setBounds( new Rectangle( 15, 40, fmeApp.width-90, 228 ) );
			jScrollPane_ConstrEdificios.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_ConstrEdificios.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ConstrEdificios.setViewportView( getJTable_ConstrEdificios() );
		}
		return jScrollPane_ConstrEdificios;
	}

	public JTable_Tip getJTable_ConstrEdificios() {
		// Reads jScrollPane_ConstrEdificios directly rather than through its getter, so it must
		// only be reached from getJScrollPane_ConstrEdificios; called first, it would throw
		// NullPointerException. Unlike the other three tables, this one does not override
		// changeSelection, so selecting a row here triggers no on_row call.
		if ( jTable_ConstrEdificios == null ) {
			jTable_ConstrEdificios = new JTable_Tip( 40, jScrollPane_ConstrEdificios.getWidth() );
			jTable_ConstrEdificios.setName("ConstrEdificios_Tabela");
			jTable_ConstrEdificios.setAutoResizeMode( JTable_Tip.AUTO_RESIZE_OFF );
			jTable_ConstrEdificios.setRowHeight(18);
			jTable_ConstrEdificios.setFont( fmeComum.letra );
		}
		return jTable_ConstrEdificios;
	}

	void jButton_ConstrEdificiosCalc_mouseClicked(MouseEvent e) {
		// Refilling is left entirely to CBData.QInv; the frame itself keeps no row data.
		CBData.QInv.preenche_construcao_edificios();
	}

	// Transferência de Tecnologia
	private JPanel getJPanel_TransfTecnologia() {
		// This block's bounds are set last, after all its children exist. y becomes 50+280+10 =
		// 340 and h becomes 940, which leaves room for the lowest detail field, ending at
		// 323+60+556 = 939 inside the block.
		if (this.jPanel_TransfTecnologia == null) {
			
			jLabel_TransfTecnologia = new JLabel();
			jLabel_TransfTecnologia.setBounds(new Rectangle(15, 10, 741, 18));
			jLabel_TransfTecnologia.setText("<html>Transferência de Tecnologia; Licenças, saber-fazer ou conhecimentos técnicos</html>"); 
			jLabel_TransfTecnologia.setFont( fmeComum.letra_bold );

			jLabel_TransfTecnologia_Visto = new JLabel();
			jLabel_TransfTecnologia_Visto.setBounds(new Rectangle(15, 35, 700, 18));
			jLabel_TransfTecnologia_Visto.setText( "Declaro que a aquisição é feita a um terceiro não relacionado com a empresa (alínea b) do nº 2 do artigo 32º do RECI)" ); 
			jLabel_TransfTecnologia_Visto.setFont( fmeComum.letra );
			
			this.jPanel_TransfTecnologia = new JPanel();
			this.jPanel_TransfTecnologia.setLayout(null);
			this.jPanel_TransfTecnologia.setBorder( fmeComum.blocoBorder );
			this.jPanel_TransfTecnologia.add(jLabel_TransfTecnologia, null);
			this.jPanel_TransfTecnologia.add(getJCheckBox_TransfTecnologia_Visto(), null);

			this.jPanel_TransfTecnologia.add(getJScrollPane_TransfTecnologia(), null);
			this.jPanel_TransfTecnologia.add(getJButton_TransfTecnologiaCalc(), null);
			
			this.jPanel_TransfTecnologia.add( getJPanel_Detalhe_TT(), null );

			this.jPanel_TransfTecnologia.setBounds(new Rectangle(15, y=(y+h+10), fmeApp.width-60, h=940));
		}
		return this.jPanel_TransfTecnologia;
	}

	public JCheckBox getJCheckBox_TransfTecnologia_Visto() {
		if ( jCheckBox_TransfTecnologia_Visto == null ) {
			jCheckBox_TransfTecnologia_Visto = new JCheckBox( "Declaro que a aquisição é feita a um terceiro não relacionado com a empresa (alínea b) do nº 2 do artigo 32º do RECI)" );
			// Transparent so the block's border and background show behind it. It uses the same
			// bounds as the declaration label created in getJPanel_TransfTecnologia.
			jCheckBox_TransfTecnologia_Visto.setOpaque( false );
			jCheckBox_TransfTecnologia_Visto.setBounds(new Rectangle(15, 35, 700, 18));
		}
		return jCheckBox_TransfTecnologia_Visto;
	}
	
	public JButton getJButton_TransfTecnologiaCalc() {
		if ( jButton_TransfTecnologiaCalc == null ) {
			jButton_TransfTecnologiaCalc = new JButton("Atualizar");
			// Placed beside the narrowed table rather than above it. x = fmeApp.width-345 falls 10
			// pixels right of the table's right edge at fmeApp.width-355, level with the table's
			// top at y=70.
			jButton_TransfTecnologiaCalc.setBounds(new Rectangle(fmeApp.width-90+15+10-280, 70, 65, 22));
			jButton_TransfTecnologiaCalc.setBackground(new Color(228, 228, 228));
			jButton_TransfTecnologiaCalc.setFont(fmeComum.letra);
			jButton_TransfTecnologiaCalc.setMargin(new Insets(0, 0, 0, 0));
			jButton_TransfTecnologiaCalc.addMouseListener(new P_QInvDetalhe_jButton_TransfTecnologiaCalc_mouseAdapter(this));
		}
		return jButton_TransfTecnologiaCalc;
	}

	public JScrollPane getJScrollPane_TransfTecnologia() {
		if ( jScrollPane_TransfTecnologia == null ) {
			jScrollPane_TransfTecnologia = new JScrollPane();
			jScrollPane_TransfTecnologia.setName("Leasings_ScrollPane");
			// 280 pixels narrower than the construction table, to leave a column for the Atualizar
			// button. y=70 keeps it clear of the declaration checkbox at y=35.
			jScrollPane_TransfTecnologia.setBounds( new Rectangle( 15, 70, fmeApp.width-90-280, 228 ) );
			jScrollPane_TransfTecnologia.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_TransfTecnologia.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_TransfTecnologia.setViewportView( getJTable_TransfTecnologia() );
		}
		return jScrollPane_TransfTecnologia;
	}

	public JTable_Tip getJTable_TransfTecnologia() {
		if ( jTable_TransfTecnologia == null ) {
			// The anonymous subclass is created after getJScrollPane_TransfTecnologia has set the
			// pane's bounds, so the width passed here is the real one.
			jTable_TransfTecnologia = new JTable_Tip( 40, jScrollPane_TransfTecnologia.getWidth() ) {
				private static final long serialVersionUID = 1L;
				@Override
				public void changeSelection( int rowIndex, int columnIndex, boolean toggle, boolean extend )
				{
					// The super call stays first so that JTable has updated its selection before
					// on_row is asked for the selected row. The override runs on each selection
					// change, whether made by mouse or keyboard.
					super.changeSelection(rowIndex, columnIndex, toggle, extend);
					// Requires the table's model to be a CHTabela; any other model makes this cast
					// throw ClassCastException on the first selection.
					CHTabela handler = (CHTabela) this.getModel();
					handler.d.on_row( handler.j.getSelectedRow() );
				}
			};
			jTable_TransfTecnologia.setName("TransfTecnologia_Tabela");
			jTable_TransfTecnologia.setAutoResizeMode( JTable_Tip.AUTO_RESIZE_OFF );
			jTable_TransfTecnologia.setRowHeight(18);
			jTable_TransfTecnologia.setFont( fmeComum.letra );
		}
		return jTable_TransfTecnologia;
	}

	void jButton_TransfTecnologiaCalc_mouseClicked(MouseEvent e) {
		// Refilling the technology-transfer table is delegated to CBData.QInv.
		CBData.QInv.preenche_transf_tecnologia();
	}

	// dados da tecnologia selecionada
	public JPanel getJPanel_Detalhe_TT() {
		// Combines the header and the stacked field panel and places them 25 pixels under the
		// table, at 70+228+25 = 323 within the block. The size is a fixed 800x900 regardless of
		// fmeApp.width, so the block's 940-pixel height is what clips it.
		if ( jPanel_Detalhe_TT == null ) {
			jPanel_Detalhe_TT = new JPanel();
			jPanel_Detalhe_TT.setLayout(null);
			// The header getter sets y2=0 and h2=50. getJPanel_DetalheAux_TT resets both before
			// stacking, so these header values do not shift the fields.
			jPanel_Detalhe_TT.add( getJPanel_Cabecalho_TT(), null );
			jPanel_Detalhe_TT.add(getJPanel_DetalheAux_TT(), null);
			
			Rectangle rect = getJScrollPane_TransfTecnologia().getBounds();
			getJPanel_DetalheAux_TT().getBounds(); 
			jPanel_Detalhe_TT.setBounds( new Rectangle( 0, rect.y+rect.height+25, 800, 900 ) );
			jPanel_Detalhe_TT.setOpaque( false );
		}
		return jPanel_Detalhe_TT;
	}

	public JPanel getJPanel_Cabecalho_TT() {
		// Read-only summary of the selected row, 50 pixels high. Its labels and fields use
		// hard-coded positions and do not read the y2 cursor.
		if ( jPanel_Cabecalho_TT == null ) {
			jLabel_NOrdem_TT = new JLabel( "Nº" );
			jLabel_NOrdem_TT.setBounds(new Rectangle(20, 2, 35, 18));
			
			jLabel_Designacao_TT = new JLabel( "Designação" );
			jLabel_Designacao_TT.setBounds(new Rectangle(130, 2, 65, 18));
			
			jLabel_Investimento_TT = new JLabel( "Investimento" );
			jLabel_Investimento_TT.setBounds(new Rectangle(130, 30, 136, 18));
						
			jPanel_Cabecalho_TT = new JPanel();
			jPanel_Cabecalho_TT.setLayout(null);
			jPanel_Cabecalho_TT.setBounds( new Rectangle( 0, y2=0, 800, h2=50 ) );
			jPanel_Cabecalho_TT.setOpaque( false );
						
			jPanel_Cabecalho_TT.add( jLabel_NOrdem_TT, null );
			jPanel_Cabecalho_TT.add( getJTextField_NOrdem_TT(), null );
			jPanel_Cabecalho_TT.add( jLabel_Designacao_TT, null );	
			jPanel_Cabecalho_TT.add( getJTextField_Designacao_TT(), null );
			jPanel_Cabecalho_TT.add( jLabel_Investimento_TT, null );
			jPanel_Cabecalho_TT.add( getJTextField_Investimento_TT(), null );
		}
		return jPanel_Cabecalho_TT;
	}

	public JTextField getJTextField_NOrdem_TT() {
		// Always grey, non-editable and non-focusable. edit_fields_tt reapplies the grey,
		// non-focusable state whatever its argument.
		if ( jTextField_NOrdem_TT == null ) {
			jTextField_NOrdem_TT = new JTextField();
			jTextField_NOrdem_TT.setBackground( fmeComum.cinza_disable );
			jTextField_NOrdem_TT.setEditable( false );
			jTextField_NOrdem_TT.setFocusable( false );
			jTextField_NOrdem_TT.setBounds(new Rectangle(45, 2, 50, 18));
			jTextField_NOrdem_TT.setHorizontalAlignment(JTextField.CENTER);
		}
		return jTextField_NOrdem_TT;
	}

	public JTextField getJTextField_Designacao_TT() {
		// Non-editable display of the designation, starting at x=210 and 550 wide, so it ends at
		// x=760.
		if ( jTextField_Designacao_TT == null ) {
			jTextField_Designacao_TT = new JTextField();
			jTextField_Designacao_TT.setBounds(new Rectangle(210, 2, 550, 18));
			jTextField_Designacao_TT.setHorizontalAlignment(JTextField.LEFT);
			jTextField_Designacao_TT.setBackground( fmeComum.cinza_disable );
			jTextField_Designacao_TT.setEditable( false );
			jTextField_Designacao_TT.setFocusable( false );
		}
		return jTextField_Designacao_TT;
	}

	public JTextField getJTextField_Investimento_TT() {
		// Created as a JFormattedTextField but stored and returned as a JTextField. Callers that
		// need formatter methods must cast.
		if ( jTextField_Investimento_TT == null ) {
			jTextField_Investimento_TT = new JFormattedTextField();
			jTextField_Investimento_TT.setBounds(new Rectangle(210, 30, 100, 18));
			jTextField_Investimento_TT.setBackground( fmeComum.cinza_disable );
			jTextField_Investimento_TT.setEditable( false );
			jTextField_Investimento_TT.setFocusable( false );
			jTextField_Investimento_TT.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_Investimento_TT;
	}
	
	// sizes calculados de forma dinamica
	public JPanel getJPanel_DetalheAux_TT() {
		if ( jPanel_DetalheAux_TT == null ) {
			// Resets the cursor so stacking starts at the top of this panel, whatever earlier
			// panels left in y2 and h2.
			y2=0; h2=0;
			
			jPanel_DetalheAux_TT = new JPanel();
			jPanel_DetalheAux_TT.setLayout(null);
			jPanel_DetalheAux_TT.setOpaque( false );
			
			// Designação da Tecnologia
			jLabel_DesignTecn_TT = new JLabel( "Designação da Tecnologia" );
			// Each row places its label first, with h2 set to 18. The field getter then adds that
			// 18 to y2, so the field sits directly under its label; the next label adds the
			// field's height plus 10.
			jLabel_DesignTecn_TT.setBounds(new Rectangle(20,y2,235, h2=18));
			jLabel_DesignTecn_TT_Count = new JLabel( "" );
			// x of fmeApp.width-195 with width 100 makes the right-aligned count text end at
			// fmeApp.width-95. That is 5 pixels left of the field's right edge at fmeApp.width-90.
			// The y2+2 offset drops it 2 pixels below the label's top.
			jLabel_DesignTecn_TT_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_DesignTecn_TT_Count.setFont( fmeComum.letra_pequena );
			jLabel_DesignTecn_TT_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_DesignTecn_TT_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_TT.add( jLabel_DesignTecn_TT, null );
			jPanel_DetalheAux_TT.add( jLabel_DesignTecn_TT_Count, null );
			jPanel_DetalheAux_TT.add( getJScrollPane_DesignTecn_TT(), null );
			
			// Fornecedor
			jLabel_Fornecedor_TT = new JLabel( "Fornecedor" );
			// Advances past the previous field. The design text area sits at y=18 with height 40,
			// so this label lands at 18+40+10 = 68 and the supplier field below it at 86.
			jLabel_Fornecedor_TT.setBounds(new Rectangle(20,y2+=(h2+10),135, h2=18));
			jLabel_Fornecedor_TT_Count = new JLabel( "" );
			jLabel_Fornecedor_TT_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_Fornecedor_TT_Count.setFont( fmeComum.letra_pequena );
			jLabel_Fornecedor_TT_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_Fornecedor_TT_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_TT.add( jLabel_Fornecedor_TT, null );
			jPanel_DetalheAux_TT.add( jLabel_Fornecedor_TT_Count, null );
			jPanel_DetalheAux_TT.add( getJTextField_Fornecedor_TT(), null );

			// Justificação do valor / Formação do preço
			jLabel_JustifValor_TT = new JLabel( "Justificação do valor / Formação do preço" );
			// After the single-line supplier field at 86, this label moves down only 18+10, to
			// 114.
			jLabel_JustifValor_TT.setBounds(new Rectangle(20,y2+=(h2+10),300, h2=18));
			jLabel_JustifValor_TT_Count = new JLabel( "" );
			jLabel_JustifValor_TT_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_JustifValor_TT_Count.setFont( fmeComum.letra_pequena );
			jLabel_JustifValor_TT_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_JustifValor_TT_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_TT.add( jLabel_JustifValor_TT, null );
			jPanel_DetalheAux_TT.add( jLabel_JustifValor_TT_Count, null );
			jPanel_DetalheAux_TT.add( getJScrollPane_JustifValor_TT(), null );
			
			// Milestones e deliverables
			jLabel_Milestones_TT = new JLabel( "Milestones e deliverables" );
			jLabel_Milestones_TT.setBounds(new Rectangle(20,y2+=(h2+10),300, h2=18));
			jLabel_Milestones_TT_Count = new JLabel( "" );
			jLabel_Milestones_TT_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_Milestones_TT_Count.setFont( fmeComum.letra_pequena );
			jLabel_Milestones_TT_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_Milestones_TT_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_TT.add( jLabel_Milestones_TT, null );
			jPanel_DetalheAux_TT.add( jLabel_Milestones_TT_Count, null );
			jPanel_DetalheAux_TT.add( getJScrollPane_Milestones_TT(), null );
			
			// Propriedade industrial associada
			jLabel_PropIndustrial_TT = new JLabel( "Propriedade Industrial associada" );
			jLabel_PropIndustrial_TT.setBounds(new Rectangle(20,y2+=(h2+10),300, h2=18));
			jLabel_PropIndustrial_TT_Count = new JLabel( "" );
			jLabel_PropIndustrial_TT_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_PropIndustrial_TT_Count.setFont( fmeComum.letra_pequena );
			jLabel_PropIndustrial_TT_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_PropIndustrial_TT_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_TT.add( jLabel_PropIndustrial_TT, null );
			jPanel_DetalheAux_TT.add( jLabel_PropIndustrial_TT_Count, null );
			jPanel_DetalheAux_TT.add( getJScrollPane_PropIndustrial_TT(), null );
			
			// Duração
			jLabel_Duracao_TT = new JLabel( "Duração" );
			jLabel_Duracao_TT.setBounds(new Rectangle(20,y2+=(h2+10),100, h2=18));
			jLabel_Duracao_TT_Count = new JLabel( "" );
			jLabel_Duracao_TT_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_Duracao_TT_Count.setFont( fmeComum.letra_pequena );
			jLabel_Duracao_TT_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_Duracao_TT_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_TT.add( jLabel_Duracao_TT, null );
			jPanel_DetalheAux_TT.add( jLabel_Duracao_TT_Count, null );
			jPanel_DetalheAux_TT.add( getJTextField_Duracao_TT(), null );
					
			// Âmbito Geográfico
			jLabel_AmbitoGeografico_TT = new JLabel( "Âmbito Geográfico" );
			// After the single-line Duração field at y=336, this label moves down only 18+10, to
			// 364; after a 40-pixel text area the step is 50.
			jLabel_AmbitoGeografico_TT.setBounds(new Rectangle(20,y2+=(h2+10),300, h2=18));
			jLabel_AmbitoGeografico_TT_Count = new JLabel( "" );
			jLabel_AmbitoGeografico_TT_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_AmbitoGeografico_TT_Count.setFont( fmeComum.letra_pequena );
			jLabel_AmbitoGeografico_TT_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_AmbitoGeografico_TT_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_TT.add( jLabel_AmbitoGeografico_TT, null );
			jPanel_DetalheAux_TT.add( jLabel_AmbitoGeografico_TT_Count, null );
			jPanel_DetalheAux_TT.add( getJTextField_AmbitoGeografico_TT(), null );
			
			// Fundamentação de relação com a implementação do projeto
			jLabel_Fundam_TT = new JLabel( "Fundamentação de relação com a implementação do projeto" );
			jLabel_Fundam_TT.setBounds(new Rectangle(20,y2+=(h2+10),400, h2=18));
			jLabel_Fundam_TT_Count = new JLabel( "" );
			jLabel_Fundam_TT_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_Fundam_TT_Count.setFont( fmeComum.letra_pequena );
			jLabel_Fundam_TT_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_Fundam_TT_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_TT.add( jLabel_Fundam_TT, null );
			jPanel_DetalheAux_TT.add( jLabel_Fundam_TT_Count, null );
			jPanel_DetalheAux_TT.add( getJScrollPane_Fundam_TT(), null );

			// Observações
			jLabel_Obs_TT = new JLabel( "Observações" );
			jLabel_Obs_TT.setBounds(new Rectangle(20,y2+=(h2+10),300, h2=18));
			jLabel_Obs_TT_Count = new JLabel( "" );
			jLabel_Obs_TT_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_Obs_TT_Count.setFont( fmeComum.letra_pequena );
			jLabel_Obs_TT_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_Obs_TT_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_TT.add( jLabel_Obs_TT, null );
			jPanel_DetalheAux_TT.add( jLabel_Obs_TT_Count, null );
			jPanel_DetalheAux_TT.add( getJScrollPane_Obs_TT(), null );
						
			// Takes the panel height from the last field. The Observações area ends at 496+40 =
			// 536; adding 20 gives h2 = 556. The panel sits at y=60, below the 50-pixel header.
			jPanel_DetalheAux_TT.setBounds(new Rectangle(0,60,fmeApp.width-90,h2=((y2+h2)+20) ));
		}
		return jPanel_DetalheAux_TT;
	}

	public JScrollPane getJScrollPane_DesignTecn_TT() {
		// Uses and advances the shared cursor, so its first call must come right after its label
		// in getJPanel_DetalheAux_TT. A first call from anywhere else would place the pane at
		// whatever y2 holds then. The parent's null layout positions it by these bounds alone.
		if ( jScrollPane_DesignTecn_TT == null ) {
			jScrollPane_DesignTecn_TT = new JScrollPane();
			jScrollPane_DesignTecn_TT.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_DesignTecn_TT.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_DesignTecn_TT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_DesignTecn_TT.setViewportView( getJTextArea_DesignTecn_TT() );
		}
		return jScrollPane_DesignTecn_TT;
	}

	public JTextArea getJTextArea_DesignTecn_TT() {
		// Wraps at word boundaries within the pane's width. Each key release sends "design_tecn"
		// to DadosTransfTecnologia.on_update2, including releases of keys that change no text,
		// such as arrows or Shift.
		if ( jTextArea_DesignTecn_TT == null ) {
			jTextArea_DesignTecn_TT = new JTextArea();
			jTextArea_DesignTecn_TT.setFont(fmeComum.letra);
			jTextArea_DesignTecn_TT.setLineWrap( true );
			jTextArea_DesignTecn_TT.setWrapStyleWord( true );
			jTextArea_DesignTecn_TT.setMargin(new Insets(5,5,5,5));
			
			jTextArea_DesignTecn_TT.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DadosTransfTecnologia.on_update2( "design_tecn" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_DesignTecn_TT;
	}

	public JTextField getJTextField_Fornecedor_TT() {
		// Single-line field, 18 high, that also advances y2, so the same first-call ordering
		// applies. Key releases report "fornecedor".
		if ( jTextField_Fornecedor_TT == null ) {
			jTextField_Fornecedor_TT = new JTextField();
			jTextField_Fornecedor_TT.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=18));
			
			jTextField_Fornecedor_TT.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DadosTransfTecnologia.on_update2( "fornecedor" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextField_Fornecedor_TT;
	}

	public JScrollPane getJScrollPane_JustifValor_TT() {
		// First placed at y2 = 114+18 = 132 with a height of 40. The vertical scroll bar appears
		// only when the text outgrows the pane.
		if ( jScrollPane_JustifValor_TT == null ) {
			jScrollPane_JustifValor_TT = new JScrollPane();
			jScrollPane_JustifValor_TT.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_JustifValor_TT.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_JustifValor_TT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_JustifValor_TT.setViewportView( getJTextArea_JustifValor_TT() );
		}
		return jScrollPane_JustifValor_TT;
	}

	public JTextArea getJTextArea_JustifValor_TT() {
		// Key releases report "justif_val" to DadosTransfTecnologia.
		if ( jTextArea_JustifValor_TT == null ) {
			jTextArea_JustifValor_TT = new JTextArea();
			jTextArea_JustifValor_TT.setFont(fmeComum.letra);
			jTextArea_JustifValor_TT.setLineWrap( true );
			jTextArea_JustifValor_TT.setWrapStyleWord( true );
			jTextArea_JustifValor_TT.setMargin(new Insets(5,5,5,5));

			jTextArea_JustifValor_TT.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DadosTransfTecnologia.on_update2( "justif_val" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_JustifValor_TT;
	}

	public JScrollPane getJScrollPane_Milestones_TT() {
		// Placed at 182+18 = 200, after the Milestones label at 172+10 = 182.
		if ( jScrollPane_Milestones_TT == null ) {
			jScrollPane_Milestones_TT = new JScrollPane();
			jScrollPane_Milestones_TT.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_Milestones_TT.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_Milestones_TT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Milestones_TT.setViewportView( getJTextArea_Milestones_TT() );
		}
		return jScrollPane_Milestones_TT;
	}

	public JTextArea getJTextArea_Milestones_TT() {
		// Key releases report "milestones".
		if ( jTextArea_Milestones_TT == null ) {
			jTextArea_Milestones_TT = new JTextArea();
			jTextArea_Milestones_TT.setFont(fmeComum.letra);
			jTextArea_Milestones_TT.setLineWrap( true );
			jTextArea_Milestones_TT.setWrapStyleWord( true );
			jTextArea_Milestones_TT.setMargin(new Insets(5,5,5,5));

			jTextArea_Milestones_TT.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DadosTransfTecnologia.on_update2( "milestones" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_Milestones_TT;
	}

	public JScrollPane getJScrollPane_PropIndustrial_TT() {
		// Placed at 250+18 = 268, under its label at 200+40+10 = 250.
		if ( jScrollPane_PropIndustrial_TT == null ) {
			jScrollPane_PropIndustrial_TT = new JScrollPane();
			jScrollPane_PropIndustrial_TT.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_PropIndustrial_TT.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_PropIndustrial_TT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_PropIndustrial_TT.setViewportView( getJTextArea_PropIndustrial_TT() );
		}
		return jScrollPane_PropIndustrial_TT;
	}

	public JTextArea getJTextArea_PropIndustrial_TT() {
		// Key releases report "prop_ind".
		if ( jTextArea_PropIndustrial_TT == null ) {
			jTextArea_PropIndustrial_TT = new JTextArea();
			jTextArea_PropIndustrial_TT.setFont(fmeComum.letra);
			jTextArea_PropIndustrial_TT.setLineWrap( true );
			jTextArea_PropIndustrial_TT.setWrapStyleWord( true );
			jTextArea_PropIndustrial_TT.setMargin(new Insets(5,5,5,5));

			jTextArea_PropIndustrial_TT.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DadosTransfTecnologia.on_update2( "prop_ind" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_PropIndustrial_TT;
	}

	public JTextField getJTextField_Duracao_TT() {
		// Placed at 318+18 = 336 and only 18 high, which is why the next label steps down just 28.
		if ( jTextField_Duracao_TT == null ) {
			jTextField_Duracao_TT = new JTextField();
			jTextField_Duracao_TT.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=18));
			
			jTextField_Duracao_TT.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DadosTransfTecnologia.on_update2( "duracao" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextField_Duracao_TT;
	}

	/**
	 * Placed at 364+18 = 382. Key releases report "ambito_geo".
	 */
	public JTextField getJTextField_AmbitoGeografico_TT() {
		if ( jTextField_AmbitoGeografico_TT == null ) {
			jTextField_AmbitoGeografico_TT = new JTextField();
			jTextField_AmbitoGeografico_TT.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=18));
			
			jTextField_AmbitoGeografico_TT.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DadosTransfTecnologia.on_update2( "ambito_geo" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextField_AmbitoGeografico_TT;
	}

	public JScrollPane getJScrollPane_Fundam_TT() {
		// Placed at 410+18 = 428, under the Fundamentação label at 382+18+10 = 410.
		if ( jScrollPane_Fundam_TT == null ) {
			jScrollPane_Fundam_TT = new JScrollPane();
			jScrollPane_Fundam_TT.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_Fundam_TT.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_Fundam_TT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam_TT.setViewportView( getJTextArea_Fundam_TT() );
		}
		return jScrollPane_Fundam_TT;
	}

	public JTextArea getJTextArea_Fundam_TT() {
		// Key releases report "fundam" to DadosTransfTecnologia; the studies and rolling-stock
		// blocks use the same key with their own Dados objects.
		if ( jTextArea_Fundam_TT == null ) {
			jTextArea_Fundam_TT = new JTextArea();
			jTextArea_Fundam_TT.setFont(fmeComum.letra);
			jTextArea_Fundam_TT.setLineWrap( true );
			jTextArea_Fundam_TT.setWrapStyleWord( true );
			jTextArea_Fundam_TT.setMargin(new Insets(5,5,5,5));
			
			jTextArea_Fundam_TT.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DadosTransfTecnologia.on_update2( "fundam" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_Fundam_TT;
	}

	public JScrollPane getJScrollPane_Obs_TT() {
		// Last row of the panel, at 478+18 = 496. Its bottom at 536 sets the panel height computed
		// in getJPanel_DetalheAux_TT.
		if ( jScrollPane_Obs_TT == null ) {
			jScrollPane_Obs_TT = new JScrollPane();
			jScrollPane_Obs_TT.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_Obs_TT.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_Obs_TT.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Obs_TT.setViewportView( getJTextArea_Obs_TT() );
		}
		return jScrollPane_Obs_TT;
	}

	public JTextArea getJTextArea_Obs_TT() {
		// Key releases report "obs".
		if ( jTextArea_Obs_TT == null ) {
			jTextArea_Obs_TT = new JTextArea();
			jTextArea_Obs_TT.setFont(fmeComum.letra);
			jTextArea_Obs_TT.setLineWrap( true );
			jTextArea_Obs_TT.setWrapStyleWord( true );
			jTextArea_Obs_TT.setMargin(new Insets(5,5,5,5));
			
			jTextArea_Obs_TT.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DadosTransfTecnologia.on_update2( "obs" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_Obs_TT;
	}

	/**
	 * Switches the nine editable detail fields between an enabled look (white, focusable) and a
	 * disabled look (cinza_disable, not focusable) without calling setEditable, so blocking input
	 * relies on focus. With edit=false all nine turn grey and cannot take keyboard focus. The
	 * number field is forced grey either way, and the designation and investment fields keep their
	 * creation state.
	 */
	public void edit_fields_tt( boolean edit ) {
		Color c = Color.WHITE;
		if ( !edit ) c = fmeComum.cinza_disable;
		
		getJTextField_NOrdem_TT().setBackground( fmeComum.cinza_disable );
		getJTextField_NOrdem_TT().setFocusable( false );
		
		getJTextArea_DesignTecn_TT().setBackground( c );
		getJTextArea_DesignTecn_TT().setFocusable( edit );
		getJTextField_Fornecedor_TT().setBackground( c );
		getJTextField_Fornecedor_TT().setFocusable( edit );
		getJTextArea_JustifValor_TT().setBackground( c );
		getJTextArea_JustifValor_TT().setFocusable( edit );
		getJTextArea_Milestones_TT().setBackground( c );
		getJTextArea_Milestones_TT().setFocusable( edit );
		getJTextArea_PropIndustrial_TT().setBackground( c );
		getJTextArea_PropIndustrial_TT().setFocusable( edit );
		getJTextField_Duracao_TT().setBackground( c );
		getJTextField_Duracao_TT().setFocusable( edit );
		getJTextField_AmbitoGeografico_TT().setBackground( c );
		getJTextField_AmbitoGeografico_TT().setFocusable( edit );
		getJTextArea_Fundam_TT().setBackground( c );
		getJTextArea_Fundam_TT().setFocusable( edit );
		getJTextArea_Obs_TT().setBackground( c );
		getJTextArea_Obs_TT().setFocusable( edit );
	}

	// Estudos e Diagnósticos; Serviços de Engenharia
	private JPanel getJPanel_EstudosDiagn() {
		// Placed at 340+940+10 = 1290 with h=690; its detail rows end at 323+60+306 = 689. The
		// title uses HTML bold markup instead of setFont, so the bracketed threshold text stays in
		// regular weight.
		if (this.jPanel_EstudosDiagn == null) {
			
			jLabel_EstudosDiagn = new JLabel();
			jLabel_EstudosDiagn.setBounds(new Rectangle( 15, 10, 741, 18 ) );
			jLabel_EstudosDiagn.setText("<html><strong>Estudos e Diagnósticos; Serviços de engenharia</strong> [com valor total superior ou igual a 20.000€]</html>"); 

			jLabel_EstudosDiagn_Visto = new JLabel();
			jLabel_EstudosDiagn_Visto.setBounds(new Rectangle(15, 35, 700, 18));
			jLabel_EstudosDiagn_Visto.setText( "Declaro que a aquisição é feita a um terceiro não relacionado com a empresa (alínea b) do nº 2 do artigo 32º do RECI)" ); 
			jLabel_EstudosDiagn_Visto.setFont( fmeComum.letra );
			
			this.jPanel_EstudosDiagn = new JPanel();
			this.jPanel_EstudosDiagn.setLayout(null);
			this.jPanel_EstudosDiagn.setBorder( fmeComum.blocoBorder );
			this.jPanel_EstudosDiagn.add(jLabel_EstudosDiagn, null);
			this.jPanel_EstudosDiagn.add(getJCheckBox_EstudosDiagn_Visto(), null);

			this.jPanel_EstudosDiagn.add(getJScrollPane_EstudosDiagn(), null);
			this.jPanel_EstudosDiagn.add(getJButton_EstudosDiagnCalc(), null);

			this.jPanel_EstudosDiagn.add( getJPanel_Detalhe_ED(), null );
			
			this.jPanel_EstudosDiagn.setBounds(new Rectangle(15, y=(y+h+10), fmeApp.width-60, h=690));
		}
		return this.jPanel_EstudosDiagn;
	}

	public JCheckBox getJCheckBox_EstudosDiagn_Visto() {
		// Same text and position as the technology-transfer checkbox, but a separate component, so
		// the two ticks are independent.
		if ( jCheckBox_EstudosDiagn_Visto == null ) {
			jCheckBox_EstudosDiagn_Visto = new JCheckBox( "Declaro que a aquisição é feita a um terceiro não relacionado com a empresa (alínea b) do nº 2 do artigo 32º do RECI)" );
			jCheckBox_EstudosDiagn_Visto.setOpaque( false );
			jCheckBox_EstudosDiagn_Visto.setBounds(new Rectangle(15, 35, 700, 18));
		}
		return jCheckBox_EstudosDiagn_Visto;
	}
	
	public JButton getJButton_EstudosDiagnCalc() {
		if ( jButton_EstudosDiagnCalc == null ) {
			jButton_EstudosDiagnCalc = new JButton("Atualizar");
			// Uses the same formula as the technology-transfer button, fmeApp.width-345, 10 pixels
			// right of the narrowed table, at y=70.
			jButton_EstudosDiagnCalc.setBounds(new Rectangle(fmeApp.width-90+15+10-280, 70, 65, 22));
			jButton_EstudosDiagnCalc.setBackground(new Color(228, 228, 228));
			jButton_EstudosDiagnCalc.setFont(fmeComum.letra);
			jButton_EstudosDiagnCalc.setMargin(new Insets(0, 0, 0, 0));
			jButton_EstudosDiagnCalc.addMouseListener(new P_QInvDetalhe_jButton_EstudosDiagnCalc_mouseAdapter(this));
		}
		return jButton_EstudosDiagnCalc;
	}

	public JScrollPane getJScrollPane_EstudosDiagn() {
		if ( jScrollPane_EstudosDiagn == null ) {
			jScrollPane_EstudosDiagn = new JScrollPane();
			jScrollPane_EstudosDiagn.setName("Leasings_ScrollPane");
			// Bounds are assigned before the table is requested, for the same width-reading reason
			// as in the other blocks.
			jScrollPane_EstudosDiagn.setBounds( new Rectangle( 15, 70, fmeApp.width-90-280, 228 ) );
			jScrollPane_EstudosDiagn.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_EstudosDiagn.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_EstudosDiagn.setViewportView( getJTable_EstudosDiagn() );
		}
		return jScrollPane_EstudosDiagn;
	}

	public JTable_Tip getJTable_EstudosDiagn() {
		if ( jTable_EstudosDiagn == null ) {
			// Same changeSelection forwarding as the technology-transfer table, with the same
			// requirement of a CHTabela model.
			jTable_EstudosDiagn = new JTable_Tip( 40, jScrollPane_EstudosDiagn.getWidth() ) {
				private static final long serialVersionUID = 1L;
				@Override
				public void changeSelection( int rowIndex, int columnIndex, boolean toggle, boolean extend )
				{
					super.changeSelection(rowIndex, columnIndex, toggle, extend);
					CHTabela handler = (CHTabela) this.getModel();
					handler.d.on_row( handler.j.getSelectedRow() );
				}
			};			
			jTable_EstudosDiagn.setName("Estudos_Tabela");
			jTable_EstudosDiagn.setAutoResizeMode( JTable_Tip.AUTO_RESIZE_OFF );
			jTable_EstudosDiagn.setRowHeight(18);
			jTable_EstudosDiagn.setFont( fmeComum.letra );
		}
		return jTable_EstudosDiagn;
	}

	void jButton_EstudosDiagnCalc_mouseClicked(MouseEvent e) {
		// Refilling the studies/diagnostics table is delegated to CBData.QInv.
		CBData.QInv.preenche_estudos_diagnosticos();
	}

	// dados do estudo selecionado
	public JPanel getJPanel_Detalhe_ED() {
		if ( jPanel_Detalhe_ED == null ) {
			jPanel_Detalhe_ED = new JPanel();
			jPanel_Detalhe_ED.setLayout(null);
			jPanel_Detalhe_ED.add( getJPanel_Cabecalho_ED(), null );
			jPanel_Detalhe_ED.add( getJPanel_DetalheAux_ED(), null );
			
			// The table bounds (y=70, height 228) place the detail panel at 323, the same offset
			// as in the technology-transfer block.
			Rectangle rect = getJScrollPane_EstudosDiagn().getBounds();
			getJPanel_DetalheAux_ED().getBounds(); 
			jPanel_Detalhe_ED.setBounds( new Rectangle( 0, rect.y+rect.height+25, 800, 900 ) );
			jPanel_Detalhe_ED.setOpaque( false );
		}
		return jPanel_Detalhe_ED;
	}

	public JPanel getJPanel_Cabecalho_ED() {
		if ( jPanel_Cabecalho_ED == null ) {
			jLabel_NOrdem_ED = new JLabel( "Nº" );
			jLabel_NOrdem_ED.setBounds(new Rectangle(20, 2, 35, 18));
			
			jLabel_Designacao_ED = new JLabel( "Designação" );
			jLabel_Designacao_ED.setBounds(new Rectangle(130, 2, 65, 18));
			
			jLabel_Investimento_ED = new JLabel( "Investimento" );
			jLabel_Investimento_ED.setBounds(new Rectangle(130, 30, 136, 18));
						
			jPanel_Cabecalho_ED = new JPanel();
			jPanel_Cabecalho_ED.setLayout(null);
			// As in the other headers, y2=0 and h2=50 are overwritten when getJPanel_DetalheAux_ED
			// resets the cursor.
			jPanel_Cabecalho_ED.setBounds( new Rectangle( 0, y2=0, 800, h2=50 ) );
			jPanel_Cabecalho_ED.setOpaque( false );
						
			jPanel_Cabecalho_ED.add( jLabel_NOrdem_ED, null );
			jPanel_Cabecalho_ED.add( getJTextField_NOrdem_ED(), null );
			jPanel_Cabecalho_ED.add( jLabel_Designacao_ED, null );	
			jPanel_Cabecalho_ED.add( getJTextField_Designacao_ED(), null );
			jPanel_Cabecalho_ED.add( jLabel_Investimento_ED, null );
			jPanel_Cabecalho_ED.add( getJTextField_Investimento_ED(), null );
		}
		return jPanel_Cabecalho_ED;
	}

	public JTextField getJTextField_NOrdem_ED() {
		if ( jTextField_NOrdem_ED == null ) {
			jTextField_NOrdem_ED = new JTextField();
			jTextField_NOrdem_ED.setBackground( fmeComum.cinza_disable );
			jTextField_NOrdem_ED.setEditable( false );
			jTextField_NOrdem_ED.setFocusable( false );
			jTextField_NOrdem_ED.setBounds(new Rectangle(45, 2, 50, 18));
			jTextField_NOrdem_ED.setHorizontalAlignment(JTextField.CENTER);
		}
		return jTextField_NOrdem_ED;
	}

	public JTextField getJTextField_Designacao_ED() {
		if ( jTextField_Designacao_ED == null ) {
			jTextField_Designacao_ED = new JTextField();
			jTextField_Designacao_ED.setBounds(new Rectangle(210, 2, 550, 18));
			jTextField_Designacao_ED.setHorizontalAlignment(JTextField.LEFT);
			jTextField_Designacao_ED.setBackground( fmeComum.cinza_disable );
			jTextField_Designacao_ED.setEditable( false );
			jTextField_Designacao_ED.setFocusable( false );
		}
		return jTextField_Designacao_ED;
	}

	public JTextField getJTextField_Investimento_ED() {
		if ( jTextField_Investimento_ED == null ) {
			jTextField_Investimento_ED = new JFormattedTextField();
			jTextField_Investimento_ED.setBounds(new Rectangle(210, 30, 100, 18));
			jTextField_Investimento_ED.setBackground( fmeComum.cinza_disable );
			jTextField_Investimento_ED.setEditable( false );
			jTextField_Investimento_ED.setFocusable( false );
			jTextField_Investimento_ED.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_Investimento_ED;
	}
	
	// sizes calculados de forma dinamica
	public JPanel getJPanel_DetalheAux_ED() {
		if ( jPanel_DetalheAux_ED == null ) {
			// Resets the cursor so the studies rows start at the top of their own panel.
			y2=0; h2=0;
			
			jPanel_DetalheAux_ED = new JPanel();
			jPanel_DetalheAux_ED.setLayout(null);
			jPanel_DetalheAux_ED.setOpaque( false );
			
			// Designação do estudo/consultoria
			jLabel_DesignEstudo_ED = new JLabel( "Designação do estudo/consultoria" );
			jLabel_DesignEstudo_ED.setBounds(new Rectangle(20,y2,235, h2=18));
			jLabel_DesignEstudo_ED_Count = new JLabel( "" );
			jLabel_DesignEstudo_ED_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_DesignEstudo_ED_Count.setFont( fmeComum.letra_pequena );
			jLabel_DesignEstudo_ED_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_DesignEstudo_ED_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_ED.add( jLabel_DesignEstudo_ED, null );
			jPanel_DetalheAux_ED.add( jLabel_DesignEstudo_ED_Count, null );
			jPanel_DetalheAux_ED.add( getJScrollPane_DesignEstudo_ED(), null );
			
			// Fornecedor
			jLabel_Fornecedor_ED = new JLabel( "Fornecedor" );
			jLabel_Fornecedor_ED.setBounds(new Rectangle(20,y2+=(h2+10),135, h2=18));
			jLabel_Fornecedor_ED_Count = new JLabel( "" );
			jLabel_Fornecedor_ED_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_Fornecedor_ED_Count.setFont( fmeComum.letra_pequena );
			jLabel_Fornecedor_ED_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_Fornecedor_ED_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_ED.add( jLabel_Fornecedor_ED, null );
			jPanel_DetalheAux_ED.add( jLabel_Fornecedor_ED_Count, null );
			jPanel_DetalheAux_ED.add( getJTextField_Fornecedor_ED(), null );

			// Valor/Hora
			jLabel_ValorHora_ED = new JLabel( "Valor/Hora" );
			// Valor/Hora row: the label sits at 86+18+10 = 114, and its field below at 132 is 18
			// high and only 100 pixels wide, unlike the full-width fields.
			jLabel_ValorHora_ED.setBounds(new Rectangle(20,y2+=(h2+10),100, h2=18));
			jLabel_ValorHora_ED_Count = new JLabel( "" );
			jLabel_ValorHora_ED_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_ValorHora_ED_Count.setFont( fmeComum.letra_pequena );
			jLabel_ValorHora_ED_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_ValorHora_ED_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_ED.add( jLabel_ValorHora_ED, null );
			jPanel_DetalheAux_ED.add( jLabel_ValorHora_ED_Count, null );
			jPanel_DetalheAux_ED.add( getJTextField_ValorHora_ED(), null );
			
			// Termos de referência/Trabalho
			jLabel_TermosRef_ED = new JLabel( "Termos de referência/Trabalho" );
			jLabel_TermosRef_ED.setBounds(new Rectangle(20,y2+=(h2+10),300, h2=18));
			jLabel_TermosRef_ED_Count = new JLabel( "" );
			jLabel_TermosRef_ED_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_TermosRef_ED_Count.setFont( fmeComum.letra_pequena );
			jLabel_TermosRef_ED_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_TermosRef_ED_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_ED.add( jLabel_TermosRef_ED, null );
			jPanel_DetalheAux_ED.add( jLabel_TermosRef_ED_Count, null );
			jPanel_DetalheAux_ED.add( getJScrollPane_TermosRef_ED(), null );
			
			// Fundamentação de relação com a implementação do projeto
			jLabel_Fundam_ED = new JLabel( "Fundamentação de relação com a implementação do projeto" );
			jLabel_Fundam_ED.setBounds(new Rectangle(20,y2+=(h2+10),400, h2=18));
			jLabel_Fundam_ED_Count = new JLabel( "" );
			jLabel_Fundam_ED_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_Fundam_ED_Count.setFont( fmeComum.letra_pequena );
			jLabel_Fundam_ED_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_Fundam_ED_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_ED.add( jLabel_Fundam_ED, null );
			jPanel_DetalheAux_ED.add( jLabel_Fundam_ED_Count, null );
			jPanel_DetalheAux_ED.add( getJScrollPane_Fundam_ED(), null );

			// Height from the last field: the Fundamentação area at 246 plus 40 ends at 286, and
			// adding 20 gives 306.
			jPanel_DetalheAux_ED.setBounds(new Rectangle(0,60,fmeApp.width-90,h2=((y2+h2)+20) ));
		}
		return jPanel_DetalheAux_ED;
	}

	public JScrollPane getJScrollPane_DesignEstudo_ED() {
		if ( jScrollPane_DesignEstudo_ED == null ) {
			jScrollPane_DesignEstudo_ED = new JScrollPane();
			// Placed at y2 = 0+18 = 18, directly under its label.
			jScrollPane_DesignEstudo_ED.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_DesignEstudo_ED.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_DesignEstudo_ED.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_DesignEstudo_ED.setViewportView( getJTextArea_DesignEstudo_ED() );
		}
		return jScrollPane_DesignEstudo_ED;
	}

	public JTextArea getJTextArea_DesignEstudo_ED() {
		if ( jTextArea_DesignEstudo_ED == null ) {
			jTextArea_DesignEstudo_ED = new JTextArea();
			jTextArea_DesignEstudo_ED.setFont(fmeComum.letra);
			jTextArea_DesignEstudo_ED.setLineWrap( true );
			jTextArea_DesignEstudo_ED.setWrapStyleWord( true );
			jTextArea_DesignEstudo_ED.setMargin(new Insets(5,5,5,5));
			
			jTextArea_DesignEstudo_ED.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					// Sends "design_estudo" to DadosEstudosDiagn on every key release.
					CBData.DadosEstudosDiagn.on_update2( "design_estudo" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_DesignEstudo_ED;
	}

	public JTextField getJTextField_Fornecedor_ED() {
		if ( jTextField_Fornecedor_ED == null ) {
			jTextField_Fornecedor_ED = new JTextField();
			// Placed at 68+18 = 86. Key releases report "fornecedor" to DadosEstudosDiagn, not to
			// the technology-transfer data.
			jTextField_Fornecedor_ED.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=18));
			
			jTextField_Fornecedor_ED.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					CBData.DadosEstudosDiagn.on_update2( "fornecedor" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextField_Fornecedor_ED;
	}

	public JScrollPane getJScrollPane_TermosRef_ED() {
		if ( jScrollPane_TermosRef_ED == null ) {
			jScrollPane_TermosRef_ED = new JScrollPane();
			// Placed at 160+18 = 178 with a height of 40.
			jScrollPane_TermosRef_ED.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_TermosRef_ED.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_TermosRef_ED.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_TermosRef_ED.setViewportView( getJTextArea_TermosRef_ED() );
		}
		return jScrollPane_TermosRef_ED;
	}

	public JTextArea getJTextArea_TermosRef_ED() {
		if ( jTextArea_TermosRef_ED == null ) {
			jTextArea_TermosRef_ED = new JTextArea();
			jTextArea_TermosRef_ED.setFont(fmeComum.letra);
			jTextArea_TermosRef_ED.setLineWrap( true );
			jTextArea_TermosRef_ED.setWrapStyleWord( true );
			jTextArea_TermosRef_ED.setMargin(new Insets(5,5,5,5));
			
			jTextArea_TermosRef_ED.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					// Key releases report "termos".
					CBData.DadosEstudosDiagn.on_update2( "termos" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_TermosRef_ED;
	}

	public JFormattedTextField getJTextField_ValorHora_ED() {
		if ( jTextField_ValorHora_ED == null ) {
			jTextField_ValorHora_ED = new JFormattedTextField();
			// Advances y2 like the other field getters, to 132, so its first call also belongs
			// right after its label. It attaches no key listener.
			jTextField_ValorHora_ED.setBounds(new Rectangle(20,y2+=h2,100, h2=18));
			jTextField_ValorHora_ED.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_ValorHora_ED;
	}

	public JScrollPane getJScrollPane_Fundam_ED() {
		if ( jScrollPane_Fundam_ED == null ) {
			jScrollPane_Fundam_ED = new JScrollPane();
			// Placed at 228+18 = 246, the last row of the studies panel.
			jScrollPane_Fundam_ED.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_Fundam_ED.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_Fundam_ED.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam_ED.setViewportView( getJTextArea_Fundam_ED() );
		}
		return jScrollPane_Fundam_ED;
	}

	public JTextArea getJTextArea_Fundam_ED() {
		if ( jTextArea_Fundam_ED == null ) {
			jTextArea_Fundam_ED = new JTextArea();
			jTextArea_Fundam_ED.setFont(fmeComum.letra);
			jTextArea_Fundam_ED.setLineWrap( true );
			jTextArea_Fundam_ED.setWrapStyleWord( true );
			jTextArea_Fundam_ED.setMargin(new Insets(5,5,5,5));
			
			jTextArea_Fundam_ED.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					// Key releases report "fundam" to DadosEstudosDiagn.
					CBData.DadosEstudosDiagn.on_update2( "fundam" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_Fundam_ED;
	}

	/**
	 * Toggles five fields, Valor/Hora included. With edit=true all five turn white and focusable;
	 * the number field stays grey and non-focusable in both cases.
	 */
	public void edit_fields_ed( boolean edit ) {
		Color c = Color.WHITE;
		if ( !edit ) c = fmeComum.cinza_disable;
		
		getJTextField_NOrdem_ED().setBackground( fmeComum.cinza_disable );
		getJTextField_NOrdem_ED().setFocusable( false );
		
		getJTextArea_DesignEstudo_ED().setBackground( c );
		getJTextArea_DesignEstudo_ED().setFocusable( edit );
		getJTextField_Fornecedor_ED().setBackground( c );
		getJTextField_Fornecedor_ED().setFocusable( edit );
		getJTextArea_TermosRef_ED().setBackground( c );
		getJTextArea_TermosRef_ED().setFocusable( edit );
		getJTextField_ValorHora_ED().setBackground( c );
		getJTextField_ValorHora_ED().setFocusable( edit );
		getJTextArea_Fundam_ED().setBackground( c );
		getJTextArea_Fundam_ED().setFocusable( edit );
	}

	// Material Circulante
	private JPanel getJPanel_MaterialCirc() {
		// Last block: y = 1290+690+10 = 1990 and h=500, so getSize's height becomes 1990+500+10 =
		// 2500. Its table starts at y=40, so the detail panel sits at 40+228+25 = 293 and its rows
		// end at 293+60+146 = 499.
		if (this.jPanel_MaterialCirc == null) {
			
			jLabel_MaterialCirc = new JLabel();
			jLabel_MaterialCirc.setBounds(new Rectangle( 15, 10, 741, 18 ) );
			jLabel_MaterialCirc.setText("<html><strong>Material Circulante</strong> (turismo)</html>"); 
			
			this.jPanel_MaterialCirc = new JPanel();
			this.jPanel_MaterialCirc.setLayout(null);
			this.jPanel_MaterialCirc.setBorder(fmeComum.blocoBorder);
			this.jPanel_MaterialCirc.add( jLabel_MaterialCirc, null );
			
			this.jPanel_MaterialCirc.add(getJScrollPane_MaterialCirc(), null);
			this.jPanel_MaterialCirc.add(getJButton_MaterialCircCalc(), null);

			this.jPanel_MaterialCirc.add( getJPanel_Detalhe_MC(), null );
			
			this.jPanel_MaterialCirc.setBounds(new Rectangle(15, y=(y+h+10), fmeApp.width-60, h=500));
		}
		return this.jPanel_MaterialCirc;
	}

	public JButton getJButton_MaterialCircCalc() {
		if ( jButton_MaterialCircCalc == null ) {
			jButton_MaterialCircCalc = new JButton("Atualizar");
			// Same x as the other side buttons, but at y=40 to stay level with this block's higher
			// table.
			jButton_MaterialCircCalc.setBounds(new Rectangle(fmeApp.width-90+15+10-280, 40, 65, 22));
			jButton_MaterialCircCalc.setBackground(new Color(228, 228, 228));
			jButton_MaterialCircCalc.setFont(fmeComum.letra);
			jButton_MaterialCircCalc.setMargin(new Insets(0, 0, 0, 0));
			jButton_MaterialCircCalc.addMouseListener(new P_QInvDetalhe_jButton_MaterialCircCalc_mouseAdapter(this));
		}
		return jButton_MaterialCircCalc;
	}

	public JScrollPane getJScrollPane_MaterialCirc() {
		if ( jScrollPane_MaterialCirc == null ) {
			jScrollPane_MaterialCirc = new JScrollPane();
			jScrollPane_MaterialCirc.setName("Leasings_ScrollPane");
			// Starts at y=40 because this block has no declaration checkbox to clear.
			jScrollPane_MaterialCirc.setBounds( new Rectangle( 15, 40, fmeApp.width-90-280, 228 ) );
			jScrollPane_MaterialCirc.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_MaterialCirc.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_MaterialCirc.setViewportView( getJTable_MaterialCirc() );
		}
		return jScrollPane_MaterialCirc;
	}

	public JTable_Tip getJTable_MaterialCirc() {
		if ( jTable_MaterialCirc == null ) {
			// Same changeSelection forwarding as the two tables above, with the same requirement
			// of a CHTabela model.
			jTable_MaterialCirc = new JTable_Tip( 40, jScrollPane_MaterialCirc.getWidth() ) {
				private static final long serialVersionUID = 1L;
				@Override
				public void changeSelection( int rowIndex, int columnIndex, boolean toggle, boolean extend )
				{
					super.changeSelection(rowIndex, columnIndex, toggle, extend);
					CHTabela handler = (CHTabela) this.getModel();
					handler.d.on_row( handler.j.getSelectedRow() );
				}
			};			
			jTable_MaterialCirc.setName("Estudos_Tabela");
			jTable_MaterialCirc.setAutoResizeMode( JTable_Tip.AUTO_RESIZE_OFF );
			jTable_MaterialCirc.setRowHeight(18);
			jTable_MaterialCirc.setFont( fmeComum.letra );
		}
		return jTable_MaterialCirc;
	}

	void jButton_MaterialCircCalc_mouseClicked(MouseEvent e) {
		// Refilling the rolling-stock table is delegated to CBData.QInv.
		CBData.QInv.preenche_material_circulante();
	}

	// dados do material selecionado
	public JPanel getJPanel_Detalhe_MC() {
		if ( jPanel_Detalhe_MC == null ) {
			jPanel_Detalhe_MC = new JPanel();
			jPanel_Detalhe_MC.setLayout(null);
			jPanel_Detalhe_MC.add( getJPanel_Cabecalho_MC(), null );
			jPanel_Detalhe_MC.add( getJPanel_DetalheAux_MC(), null );
			
			// The table at y=40 with height 228 puts this detail panel at 293, 30 pixels higher
			// than in the other two blocks.
			Rectangle rect = getJScrollPane_MaterialCirc().getBounds();
			getJPanel_DetalheAux_MC().getBounds(); 
			jPanel_Detalhe_MC.setBounds( new Rectangle( 0, rect.y+rect.height+25, 800, 900 ) );
			jPanel_Detalhe_MC.setOpaque( false );
		}
		return jPanel_Detalhe_MC;
	}

	public JPanel getJPanel_Cabecalho_MC() {
		if ( jPanel_Cabecalho_MC == null ) {
			jLabel_NOrdem_MC = new JLabel( "Nº" );
			jLabel_NOrdem_MC.setBounds(new Rectangle(20, 2, 35, 18));
			
			jLabel_Designacao_MC = new JLabel( "Designação" );
			jLabel_Designacao_MC.setBounds(new Rectangle(130, 2, 65, 18));
			
			jLabel_Investimento_MC = new JLabel( "Investimento" );
			jLabel_Investimento_MC.setBounds(new Rectangle(130, 30, 136, 18));
						
			jPanel_Cabecalho_MC = new JPanel();
			jPanel_Cabecalho_MC.setLayout(null);
			jPanel_Cabecalho_MC.setBounds( new Rectangle( 0, y2=0, 800, h2=50 ) );
			jPanel_Cabecalho_MC.setOpaque( false );
						
			jPanel_Cabecalho_MC.add( jLabel_NOrdem_MC, null );
			jPanel_Cabecalho_MC.add( getJTextField_NOrdem_MC(), null );
			jPanel_Cabecalho_MC.add( jLabel_Designacao_MC, null );	
			jPanel_Cabecalho_MC.add( getJTextField_Designacao_MC(), null );
			jPanel_Cabecalho_MC.add( jLabel_Investimento_MC, null );
			jPanel_Cabecalho_MC.add( getJTextField_Investimento_MC(), null );
		}
		return jPanel_Cabecalho_MC;
	}

	public JTextField getJTextField_NOrdem_MC() {
		if ( jTextField_NOrdem_MC == null ) {
			jTextField_NOrdem_MC = new JTextField();
			jTextField_NOrdem_MC.setBackground( fmeComum.cinza_disable );
			jTextField_NOrdem_MC.setEditable( false );
			jTextField_NOrdem_MC.setFocusable( false );
			jTextField_NOrdem_MC.setBounds(new Rectangle(45, 2, 50, 18));
			jTextField_NOrdem_MC.setHorizontalAlignment(JTextField.CENTER);
		}
		return jTextField_NOrdem_MC;
	}

	public JTextField getJTextField_Designacao_MC() {
		if ( jTextField_Designacao_MC == null ) {
			jTextField_Designacao_MC = new JTextField();
			jTextField_Designacao_MC.setBounds(new Rectangle(210, 2, 550, 18));
			jTextField_Designacao_MC.setHorizontalAlignment(JTextField.LEFT);
			jTextField_Designacao_MC.setBackground( fmeComum.cinza_disable );
			jTextField_Designacao_MC.setEditable( false );
			jTextField_Designacao_MC.setFocusable( false );
		}
		return jTextField_Designacao_MC;
	}

	public JTextField getJTextField_Investimento_MC() {
		if ( jTextField_Investimento_MC == null ) {
			jTextField_Investimento_MC = new JFormattedTextField();
			jTextField_Investimento_MC.setBounds(new Rectangle(210, 30, 100, 18));
			jTextField_Investimento_MC.setBackground( fmeComum.cinza_disable );
			jTextField_Investimento_MC.setEditable( false );
			jTextField_Investimento_MC.setFocusable( false );
			jTextField_Investimento_MC.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_Investimento_MC;
	}
	
	// sizes calculados de forma dinamica
	public JPanel getJPanel_DetalheAux_MC() {
		if ( jPanel_DetalheAux_MC == null ) {
			// Resets the cursor before the two rolling-stock rows are stacked.
			y2=0; h2=0;
			
			jPanel_DetalheAux_MC = new JPanel();
			jPanel_DetalheAux_MC.setLayout(null);
			jPanel_DetalheAux_MC.setOpaque( false );
			
			// Designação do Material Circulante
			jLabel_Design_MC = new JLabel( "Designação do Material Circulante" );
			jLabel_Design_MC.setBounds(new Rectangle(20,y2,235, h2=18));
			jLabel_Design_MC_Count = new JLabel( "" );
			jLabel_Design_MC_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_Design_MC_Count.setFont( fmeComum.letra_pequena );
			jLabel_Design_MC_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_Design_MC_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_MC.add( jLabel_Design_MC, null );
			jPanel_DetalheAux_MC.add( jLabel_Design_MC_Count, null );
			jPanel_DetalheAux_MC.add( getJScrollPane_Design_MC(), null );
			
			// Fundamentação de relação com a implementação do projeto
			jLabel_Fundam_MC = new JLabel( "Fundamentação de relação com a implementação do projeto" );
			// Fundamentação label at 18+40+10 = 68, with its text area at 86.
			jLabel_Fundam_MC.setBounds(new Rectangle(20,y2+=(h2+10),400, h2=18));
			jLabel_Fundam_MC_Count = new JLabel( "" );
			jLabel_Fundam_MC_Count.setBounds(new Rectangle( fmeApp.width-90-20-70-15, y2+2, 100, h2) );
			jLabel_Fundam_MC_Count.setFont( fmeComum.letra_pequena );
			jLabel_Fundam_MC_Count.setForeground( Color.LIGHT_GRAY );
	  		jLabel_Fundam_MC_Count.setHorizontalAlignment( JLabel.RIGHT );
			jPanel_DetalheAux_MC.add( jLabel_Fundam_MC, null );
			jPanel_DetalheAux_MC.add( jLabel_Fundam_MC_Count, null );
			jPanel_DetalheAux_MC.add( getJScrollPane_Fundam_MC(), null );

			// Height from the last field: 86 plus 40 is 126, and adding 20 gives 146.
			jPanel_DetalheAux_MC.setBounds(new Rectangle(0,60,fmeApp.width-90,h2=((y2+h2)+20) ));
		}
		return jPanel_DetalheAux_MC;
	}

	public JScrollPane getJScrollPane_Design_MC() {
		if ( jScrollPane_Design_MC == null ) {
			jScrollPane_Design_MC = new JScrollPane();
			jScrollPane_Design_MC.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_Design_MC.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_Design_MC.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Design_MC.setViewportView( getJTextArea_Design_MC() );
		}
		return jScrollPane_Design_MC;
	}

	public JTextArea getJTextArea_Design_MC() {
		if ( jTextArea_Design_MC == null ) {
			jTextArea_Design_MC = new JTextArea();
			jTextArea_Design_MC.setFont(fmeComum.letra);
			jTextArea_Design_MC.setLineWrap( true );
			jTextArea_Design_MC.setWrapStyleWord( true );
			jTextArea_Design_MC.setMargin(new Insets(5,5,5,5));
			
			jTextArea_Design_MC.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					// Sends "design_mc" to DadosMaterialCirc on every key release.
					CBData.DadosMaterialCirc.on_update2( "design_mc" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_Design_MC;
	}

	public JScrollPane getJScrollPane_Fundam_MC() {
		if ( jScrollPane_Fundam_MC == null ) {
			jScrollPane_Fundam_MC = new JScrollPane();
			jScrollPane_Fundam_MC.setBounds(new Rectangle(20,y2+=h2,fmeApp.width-90-20, h2=40));
			jScrollPane_Fundam_MC.setPreferredSize(new Dimension( 250, 250 ) );
			jScrollPane_Fundam_MC.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam_MC.setViewportView( getJTextArea_Fundam_MC() );
		}
		return jScrollPane_Fundam_MC;
	}

	public JTextArea getJTextArea_Fundam_MC() {
		if ( jTextArea_Fundam_MC == null ) {
			jTextArea_Fundam_MC = new JTextArea();
			jTextArea_Fundam_MC.setFont(fmeComum.letra);
			jTextArea_Fundam_MC.setLineWrap( true );
			jTextArea_Fundam_MC.setWrapStyleWord( true );
			jTextArea_Fundam_MC.setMargin(new Insets(5,5,5,5));
			
			jTextArea_Fundam_MC.addKeyListener( new KeyListener(){
				public void keyTyped(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					// Key releases report "fundam" to DadosMaterialCirc.
					CBData.DadosMaterialCirc.on_update2( "fundam" );
				}
				public void keyPressed(KeyEvent e) {}
			} );
		}
		return jTextArea_Fundam_MC;
	}

	/**
	 * Toggles only the two rolling-stock text areas. The number field is kept grey and
	 * non-focusable whatever edit is.
	 */
	public void edit_fields_mc( boolean edit ) {
		Color c = Color.WHITE;
		if ( !edit ) c = fmeComum.cinza_disable;
		
		getJTextField_NOrdem_MC().setBackground( fmeComum.cinza_disable );
		getJTextField_NOrdem_MC().setFocusable( false );
		
		getJTextArea_Design_MC().setBackground( c );
		getJTextArea_Design_MC().setFocusable( edit );
		getJTextArea_Fundam_MC().setBackground( c );
		getJTextArea_Fundam_MC().setFocusable( edit );
	}
	
	// Print Functions
	public void print_page() {
		
		// The caption comes from the tag stored by set_params; without a set_params call the empty
		// initial tag is passed as is.
		String title = fmeApp.Paginas.getCaption( tag );

		// A new CHPrint bound to this frame replaces any earlier one; print later reads this same
		// instance.
		print_handler = new CHPrint( this );
		print_handler.start();
	
		// Scales to 5% more than the construction block's width, truncated to int. A block width
		// of 740 asks for 777.
		print_handler.scaleToWidth( (int) (jPanel_ConstrEdificios.getWidth() * 1.05) );
		
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(title);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina( title );
		// The footer carries the promoter's stored name, read from CBData.Promotor by the key
		// "nome".
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		// Called last, after the margin, header and every footer field have been assigned on the
		// handler.
		print_handler.print_page();
	}

	// Print Functions
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Page callback passed straight to the handler. It reads print_handler with no null check.
		return print_handler.print(g, pf, pageIndex);
	}

	// Page actions
	public void clear_page() {
		// Clears the four block collections in CBData. The detail widgets in this frame are not
		// reset here.
		CBData.ConstrEdificios.Clear();
		CBData.TransfTecnologia.Clear();
		CBData.EstudosDiagn.Clear();
		CBData.MaterialCirc.Clear();
	}

	public CHValid_Grp validar_pg() {
		// The group is titled with the caption for the fixed key "QInvDetalhe", not with the tag
		// from set_params. Results are added in page order, construction first, and each validar
		// call receives null.
		CHValid_Grp grp = new CHValid_Grp( fmeApp.Paginas.getCaption( "QInvDetalhe" ) );

		grp.add_grp( CBData.ConstrEdificios.validar(null) );
		grp.add_grp( CBData.TransfTecnologia.validar(null) );
		grp.add_grp( CBData.EstudosDiagn.validar(null) );
		grp.add_grp( CBData.MaterialCirc.validar(null) );
		
		return grp;
	}
}
