/*
 * Builds a fixed-layout Swing page with a financing-conditions table, a debt list with add, insert
 * and delete buttons, and a detail panel showing the selected debt's number and description.
 * Components are created lazily by getters, and getJContentPane calls the panel getters in a fixed
 * order because each one reads and advances the shared y and h layout counters that getSize later
 * reports. Table selection, button clicks and description keystrokes are passed to the CBData
 * handlers. Validation, clearing and printing go through CBData and a CHPrint handler built by
 * print_page.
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class Frame_Dividas extends JInternalFrame implements Pagina_Base {
  private static final long serialVersionUID = 1L;
   /**
    * Created anew by each print_page call, and print delegates to it, so print_page must run
    * before print or this is still null.
    */
   CHPrint print_handler;

  private JPanel jContentPane = null;
 
  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_PT2020 = null;

  private JPanel jPanel_CondFin = null;  
  private JLabel jLabel_CondFin = null;
  private JScrollPane jScrollPane_CondFin = null;
  private JTable_Tip jTable_CondFin = null;
  private JPanel jPanel_Dividas = null;  
  private JLabel jLabel_Dividas = null;
  private JScrollPane jScrollPane_Dividas = null;
  private JTable_Tip jTable_Dividas = null;
  private JButton jButton_DividasAdd = null;
  private JButton jButton_DividasIns = null;
  private JButton jButton_DividasDel = null;  
  
  private JPanel jPanel_DadosDividas = null;    
  private JLabel jLabel_N = null;
  public JTextField jTextField_N = null;  
  private JLabel jLabel_Descricao = null;   
  private JScrollPane jScrollPane_Descricao = null;
  private JTextArea jTextArea_Descricao = null;
  public JLabel jLabel_Count = null;
  
  /**
   * Key set by set_params and used to look up the page caption for printing and validation.
   */
  String tag = ""; 
  /**
   * Running layout cursor: y is the top of the last stacked panel and h its height, and each panel
   * getter moves y down by h plus a 10 pixel gap. With y=40 and h=0, CondFin gets y=50 and h=253,
   * then Dividas gets y=313 and h=453.
   */
  int y=40;
  int h=0;
  

/**
 * This is the default constructor
 */
public Frame_Dividas() {
  super();
  initialize();
}


/**
 * Reports a fixed width of 660 and a height taken from the layout counters, not the 1500x1500 set
 * in initialize; after all panels exist that is 313+453+10=776.
 */
@Override
public Dimension getSize(){
    return new Dimension(660, y+h+10);
}

 /**
  * Moves a component up by dy pixels, keeping its x, width and height; a negative dy moves it
  * down.
  */
 void up_component(Component comp, int dy)
  {
    Rectangle bounds = comp.getBounds();
    bounds.y = bounds.y - dy;
    comp.setBounds(bounds);

  }  

 /**
  * Hides both title labels and lifts the CondFin panel by 40, the space reserved by y's starting
  * value.
  */
 public void tirar_titulo()
  {
    jLabel_Titulo.setVisible(false);
    jLabel_PT2020.setVisible(false);
    up_component(jPanel_CondFin, 40);
  }

public void set_params(String _tag, java.util.HashMap params)
  {
    tag = _tag;
  }    

 /**
  * getJContentPane runs here, so all panels are built and y and h are final once the constructor
  * returns.
  */
 private void initialize() {
  this.setSize(1500, 1500);
  this.setContentPane(getJContentPane());
  this.setResizable(false);
  this.setBorder(null);
  this.getContentPane().setLayout(null);
  this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);  
  this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));    
}

  /**
   * The getter order matters: CondFin and Dividas each advance y and h, and DadosDividas is placed
   * from the y that Dividas leaves behind.
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {
    	
      jLabel_PT2020 = new Label2020();
    	jLabel_Titulo = new LabelTitulo("CARACTERIZA\u00C7\u00C3O DO BENEFICI\u00C1RIO");
      
      jContentPane = new JPanel();
      jContentPane.setLayout(null);

      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_Titulo, null);
      jContentPane.add(jLabel_PT2020, null);

      jContentPane.add(getJPanel_CondFin(), null);
      jContentPane.add(getJPanel_Dividas(), null);      
      jContentPane.add(getJPanel_DadosDividas(), null);            
      
    }
    return jContentPane;
  }

  public JPanel getJPanel_CondFin() {
    if (this.jPanel_CondFin == null) {
      jLabel_CondFin = new JLabel();
      jLabel_CondFin.setBounds(new Rectangle(11, 9, 600, 16));  
      jLabel_CondFin.setText("Condi\u00E7\u00F5es dos principais financiamentos e d\u00EDvidas existentes no ano pr\u00E9-projeto");    
      jLabel_CondFin.setFont(fmeComum.letra_bold);    
          
          
      
      this.jPanel_CondFin = new JPanel();
      this.jPanel_CondFin.setLayout(null); 
      this.jPanel_CondFin.setOpaque(false);
      // First panel: y becomes 40+0+10=50 and h is set to 253, which the Dividas panel then builds
      // on.
      this.jPanel_CondFin.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=253));   
      this.jPanel_CondFin.setBorder(fmeComum.blocoBorder);

      this.jPanel_CondFin.add(jLabel_CondFin, null);  	      
      this.jPanel_CondFin.add(getJScrollPane_CondFin(), null);
                
    }
    return this.jPanel_CondFin;
  }

  public JScrollPane getJScrollPane_CondFin() {
    if (jScrollPane_CondFin == null) {
      jScrollPane_CondFin = new JScrollPane();
      jScrollPane_CondFin.setBounds(new Rectangle(14, 36, 300, 203));

      // The table getter reads this pane's width, so setBounds must come before this call or the
      // table would be built with width 0.
      jScrollPane_CondFin.setViewportView(getJTable_CondFin());
      jScrollPane_CondFin.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_CondFin.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);      
    }
    return jScrollPane_CondFin;
  }

  public JTable getJTable_CondFin() {
    if (jTable_CondFin == null) {             
      // Reads the scroll pane's width, so getJScrollPane_CondFin must have created and sized the
      // pane first; called on its own, this would throw a NullPointerException.
      jTable_CondFin = new JTable_Tip(40, jScrollPane_CondFin.getWidth());    
      jTable_CondFin.setRowHeight(18);
      jTable_CondFin.setFont(fmeComum.letra);
      jTable_CondFin.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_CondFin.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_CondFin.setName("CondFin");      
    }
    return jTable_CondFin;
  }

  public JPanel getJPanel_Dividas() {
    if (jPanel_Dividas == null) 
    {
      jButton_DividasAdd = new JButton(fmeComum.novaLinha);
      // The three row buttons sit side by side at x 667, 707 and 747, each 30 wide with a 10 pixel
      // gap.
      jButton_DividasAdd.setBounds(new Rectangle(667, 10, 30, 22)); 
      jButton_DividasAdd.setBorder(BorderFactory.createEtchedBorder());
      jButton_DividasAdd.setToolTipText("Nova Linha");      
      jButton_DividasAdd.addMouseListener(new Frame_Dividas_jButton_DividasAdd_mouseAdapter(this));

      jButton_DividasIns = new JButton(fmeComum.inserirLinha);
      jButton_DividasIns.setBounds(new Rectangle(707, 10, 30, 22)); 
      jButton_DividasIns.setBorder(BorderFactory.createEtchedBorder());
      jButton_DividasIns.setToolTipText("Inserir Linha"); 
      jButton_DividasIns.addMouseListener(new Frame_Dividas_jButton_DividasIns_mouseAdapter(this));
      
      jButton_DividasDel = new JButton(fmeComum.apagarLinha);  
      jButton_DividasDel.setBounds(new Rectangle(747, 10, 30, 22));
      jButton_DividasDel.setBorder(BorderFactory.createEtchedBorder());
      jButton_DividasDel.setToolTipText("Apagar Linha");  
      jButton_DividasDel.addMouseListener(new Frame_Dividas_jButton_DividasDel_mouseAdapter(this));   
     
      jLabel_Dividas = new JLabel();
      jLabel_Dividas.setBounds(new Rectangle(11, 9, 600, 32));  
      jLabel_Dividas.setText("<html><strong>Lista de financiamentos/d\u00EDvidas</strong>"
      		+"<br>Caso aplic\u00E1vel, registe a informa\u00e7\u00E3o acerca das principais d\u00EDvidas at\u00E9 justificar o valor total acima identificado</html>");    
     
 
      jPanel_Dividas = new JPanel();
      jPanel_Dividas.setLayout(null);
      jPanel_Dividas.setOpaque(false);
      // y becomes 50+253+10=313, and h grows by 200 to 453 instead of being replaced, so this
      // bordered block also spans the detail panel placed 196 below its top.
      jPanel_Dividas.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h+=200));
      jPanel_Dividas.setBorder(fmeComum.blocoBorder);

      jPanel_Dividas.add(jLabel_Dividas, null);   
      
      jPanel_Dividas.add(jButton_DividasAdd, null);
      jPanel_Dividas.add(jButton_DividasIns, null);
      jPanel_Dividas.add(jButton_DividasDel, null);

      jPanel_Dividas.add(getJScrollPane_Dividas(), null);            
    }
    return jPanel_Dividas;
  }

  public JScrollPane getJScrollPane_Dividas() {
    if (jScrollPane_Dividas == null) 
    {
    	jScrollPane_Dividas = new JScrollPane();
      jScrollPane_Dividas.setBounds(new Rectangle(14, 40, fmeApp.width-90, 150));
      // As with CondFin, the bounds above must be set before the table getter reads the pane's
      // width.
      jScrollPane_Dividas.setViewportView(getJTable_Dividas());
      jScrollPane_Dividas.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_Dividas.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);      
    }
    return jScrollPane_Dividas;
  }

  public JTable getJTable_Dividas() {
    if (jTable_Dividas == null) {
      jTable_Dividas = new JTable_Tip(40, jScrollPane_Dividas.getWidth()) {
        private static final long serialVersionUID = 1L;

        // Tells the data handler which row is now selected
        @Override  
        public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
          super.changeSelection(rowIndex, columnIndex, toggle, extend);
          // The model must be a CHTabela or this cast throws ClassCastException; the row passed on
          // is read after super.changeSelection, so it is the new selection.
          CHTabela handler = (CHTabela)getModel();
          handler.d.on_row(handler.j.getSelectedRow());          
        }
      };          
      jTable_Dividas.setRowHeight(18);
      jTable_Dividas.setFont(fmeComum.letra);
      jTable_Dividas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable_Dividas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable_Dividas.setName("Dividas");      
    }
    return jTable_Dividas;
  }

public JPanel getJPanel_DadosDividas() {
  if (jPanel_DadosDividas == null) {
	  
    jLabel_N = new JLabel();
    jLabel_N.setBounds(new Rectangle(45, 9, 102, 18));  
    jLabel_N.setText("N\u00BA D\u00EDvida");    
    jLabel_N.setFont(fmeComum.letra_bold);    
    
    jLabel_Descricao = new JLabel();
    jLabel_Descricao.setBounds(new Rectangle(45, 37, 250, 18));  
    jLabel_Descricao.setText("Descri\u00E7\u00E3o do financiamento");    
    jLabel_Descricao.setFont(fmeComum.letra_bold);        
    
    // The description pane is fetched early so the counter label can be aligned to its right edge;
    // the getter is lazy, so the add below reuses the same instance.
    JScrollPane dummy = getJScrollPane_Descricao();
    
    jLabel_Count = new JLabel("");
    // Right-aligned 200 pixel label ending at the pane's right edge, 15 above it:
    // x=45+660-200=505, y=65-15=50.
    jLabel_Count.setBounds(new Rectangle(dummy.getWidth()+dummy.getX()-200, dummy.getY()-15, 200, 20));
    jLabel_Count.setFont(fmeComum.letra_pequena);
    jLabel_Count.setForeground(Color.GRAY);
    jLabel_Count.setHorizontalAlignment(SwingConstants.RIGHT);

    
    
    jPanel_DadosDividas = new JPanel();
    jPanel_DadosDividas.setLayout(null);   
    jPanel_DadosDividas.setOpaque(true);
    jPanel_DadosDividas.setBackground(Color.white);    
    // Uses y without advancing it, so this must be built after getJPanel_Dividas: with y=313 the
    // panel starts at 509 and ends at 752, inside the Dividas block that reaches 766.
    jPanel_DadosDividas.setBounds(new Rectangle(35, y+196, fmeApp.width-70-30, 243));    
    
    jPanel_DadosDividas.add(jLabel_N, null);
    jPanel_DadosDividas.add(getJTextField_N(), null);
    jPanel_DadosDividas.add(jLabel_Descricao, null);     
    jPanel_DadosDividas.add(jLabel_Count, null);     
    jPanel_DadosDividas.add(getJScrollPane_Descricao(), null);         
  }
    
  return jPanel_DadosDividas;
}

public JTextField getJTextField_N() {
  if (jTextField_N == null) {
	  
    jTextField_N = new JTextField();
    jTextField_N.setBounds(new Rectangle(105, 9, 40, 18));   
    jTextField_N.setHorizontalAlignment(SwingConstants.CENTER);    
    jTextField_N.setEnabled(false);

  }
  
   
  return jTextField_N;
}               

public JScrollPane getJScrollPane_Descricao() {
  if (jScrollPane_Descricao == null) {
    jScrollPane_Descricao = new JScrollPane();

    jScrollPane_Descricao.setBounds(new Rectangle(45, 65, 660, 162));
    jScrollPane_Descricao.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);    
    jScrollPane_Descricao.setViewportView(getJTextArea_Descricao());
    jScrollPane_Descricao.setPreferredSize(new java.awt.Dimension(250, 250));        
  }
  return jScrollPane_Descricao;
}

public JTextArea getJTextArea_Descricao() {
  if (jTextArea_Descricao == null) {
    jTextArea_Descricao = new JTextArea();
    jTextArea_Descricao.setLineWrap(true);
    jTextArea_Descricao.setWrapStyleWord(true);
    jTextArea_Descricao.setMargin(new Insets(5,5,5,5));
    // Each key release calls CBData.DadosDivida.on_update2, so the handler is notified after every
    // keystroke in the description.
    jTextArea_Descricao.addKeyListener(new java.awt.event.KeyListener() {
       public void keyTyped(java.awt.event.KeyEvent evt){}
       public void keyReleased(java.awt.event.KeyEvent evt) {CBData.DadosDivida.on_update2();}
       public void keyPressed(java.awt.event.KeyEvent evt){}
    });    
  }
  return jTextArea_Descricao;
}

/**
 * The number field is always grey and unfocusable whatever edit is; only the description switches
 * between white and focusable, or grey and unfocusable.
 */
public void edit_fields(boolean edit) {
  Color c = Color.WHITE;
  if(!edit) c = fmeComum.cinza_disable;
  
  getJTextField_N().setBackground(fmeComum.cinza_disable);
  getJTextField_N().setFocusable(false);  
      
  getJTextArea_Descricao().setBackground(c);
      
  getJTextArea_Descricao().setFocusable(edit);
 }

 /**
  * Builds a fresh CHPrint on each call, sets landscape orientation, scaling, margins, header and
  * footers, then starts printing, which reaches back through print.
  */
 public void print_page()
 {
   String caption = fmeApp.Paginas.getCaption(tag);
         
   print_handler = new CHPrint(this);
   print_handler.start();
    
   print_handler.setOrientation(PageFormat.LANDSCAPE); 
   int w1;
   print_handler.dx_expand = jPanel_CondFin.getWidth() - jPanel_CondFin.getWidth();   
   w1 = jPanel_CondFin.getWidth() + print_handler.dx_expand;
   
   
   // Scales so that 105% of the CondFin panel width fits the page; a panel 940 wide gives a target
   // of 987.
   print_handler.scaleToWidth((int)(1.05*w1));
   print_handler.margem_x = 10; print_handler.margem_y = 50;  
   
   print_handler.header = _lib.get_titulo(caption); 
   print_handler.footer_medida = fmeComum.title;
   print_handler.footer_pag = _lib.get_pagina(caption);   
   // The footer shows the "nome" value of the promoter record.
   print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;   
       
   print_handler.print_page();
 }

/**
 * Printable callback that passes each page request to the handler set up by the latest print_page.
 */
public int print(Graphics g, PageFormat pf, int pageIndex)
{
  return(print_handler.print(g, pf, pageIndex));
}

/**
 * Clears the debt list data through CBData.Dividas.
 */
public void clear_page()
 {
   CBData.Dividas.Clear();     
 }

/**
 * Collects the CondFin and Dividas validation results into one group titled with this page's
 * caption.
 */
public CHValid_Grp validar_pg()
  {
    CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    grp.add_grp(CBData.CondFin.validar(null, ""));
    grp.add_grp(CBData.Dividas.validar(null));
    return(grp);    
  }

/**
 * The row buttons pass straight to the CBData.Dividas row operations; the table's changeSelection
 * override keeps that handler told of the selected row.
 */
void jButton_DividasAdd_mouseClicked(MouseEvent e) {
  CBData.Dividas.on_add_row();
}

void jButton_DividasDel_mouseClicked(MouseEvent e) {
  CBData.Dividas.on_del_row();
}

void jButton_DividasIns_mouseClicked(MouseEvent e) {
  CBData.Dividas.on_ins_row();
}
}
