/*
 * Backs the energy-transition grid, with one row per scope: five scopes a–e are preloaded, and
 * further rows are copies of them. Each id column is paired with a description column, and
 * on_update keeps the pair in step. The answers for "existe na empresa" and "contemplado no
 * projeto" are spread to every row that shares the scope, and an "N" on the project column clears
 * the investment fields. The selected row's texto is shown in the frame's text area, and detalhe
 * records which row that is. validar checks each row against a mask that widens when no_proj is
 * "S".
 */
package fme;

class CBTabela_TransicaoEnergetica extends CBTabela
{		
	public String getPagina() { return "TransicaoEnergetica"; }
	boolean upd=false;
	Frame_TransicaoEnergetica P;
	int tab_index=0;
	public SteppedComboBox cboIndicadores=null;
	public SteppedComboBox cboInvs=null;
		
	int limite=500;
	/**
	 * Row whose texto is loaded in the text area, or -1 when none; on_row compares against it to
	 * decide whether to reload.
	 */
	int detalhe=-1;
//==============================================================================
 /**
 * Construtor
 */
 CBTabela_TransicaoEnergetica()
 {
  // Without the registered page there is no table or frame to bind, so initialization is skipped
  // and P stays null.
  P=(Frame_TransicaoEnergetica)fmeApp.Paginas.getPage("TransicaoEnergetica");
  if(P==null) return;
  initialize();
 }
//==============================================================================
 void initialize()
 {		
	tag="TransicaoEnergetica";
	force_xml = true;	
	// Fourteen columns; the literal mask in getMask has one character per position here, so
	// reordering columns means rewriting that string as well.
	cols=new CHTabColModel[14];
	cols[0] =new CHTabColModel("ambito","Âmbitos da Transição Energética (id)",true,false,true,null);
	cols[1] =new CHTabColModel("ambito_d","Âmbitos da Transição Energética",true,false,true,null);	
	cols[2] =new CHTabColModel("na_empresa","Existe na empresa (id)",true,true,false,null);	
	cols[3] =new CHTabColModel("na_empresa_d","Existe na empresa?",false,true,true,null);
	cols[4] =new CHTabColModel("no_proj","Contemplado no projeto? (id)",true,true,false,null);
	cols[5] =new CHTabColModel("no_proj_d","Contemplado no projeto?",false,true,true,null);
	cols[6] =new CHTabColModel("n_inv","Nº da Rubrica de Investimento",true,true,true,null);
	cols[7] =new CHTabColModel("inovacao","Tipo de Atividade de Inovação (id)",true,true,false,null);
	cols[8] =new CHTabColModel("inovacao_d","Tipo de Atividade<br>de Inovação",false,false,true,null);
	cols[9] =new CHTabColModel("indicador","Indicador principal de redução ao nível de (id)",true,true,false,null);
	cols[10] =new CHTabColModel("indicador_d","Indicador principal de redução ao nível de",false,true,true,null);	
	cols[11] =new CHTabColModel("sit_pre","Situação Pré-Projeto",true,true,true,CFLib.VLD_NUM_0);
	cols[12] =new CHTabColModel("sit_pos","Meta a<br>atingir no<br>Pós-Projeto",true,true,true,CFLib.VLD_NUM_0);
	cols[13] =new CHTabColModel("texto","Fundamentação",true,true,false,null);
	// Creates the five fixed rows; their scope letters and names are filled in further down.
	init_dados(5);
	
	init_handler(P.getJTable_TransicaoEnergetica());
	P.getJTable_TransicaoEnergetica().addKeyListener(new TableKeyListener(this));
			
	handler.width = P.getJScrollPane_TransicaoEnergetica().getWidth() - 20;		
	ui=new GroupableTableHeaderUI();	
	ui.setH(1,P.getJTable_TransicaoEnergetica());

	// Top header row: the first group spans two columns (scope id and name), and each later group
	// sits over one displayed column, so these indices count shown columns rather than positions
	// in cols.
	ui.add_col(0,0,2,1,"<html><div style='text-align:center'>Âmbito da Transição Energética</div></html>");
	
	ui.add_col(2,0,1,1,"<html><div style='text-align:center'>Existe na<br>empresa?</div></html>");		
	ui.add_col(3,0,1,1,"<html><div style='text-align:center'>Contemplado<br>no projeto?</div></html>");
	
	ui.add_col(4,0,1,1,"<html><div style='text-align:center'>Nº da Rubrica<br>de Investimento</div></html>");
	ui.add_col(5,0,1,1,"<html><div style='text-align:center'>Tipo de<br>Atividade<br>de Inovação</div></html>");
	ui.add_col(6,0,1,1,"<html><div style='text-align:center'>Indicador principal de<br>redução ao nível de</div></html>");
		
	ui.add_col(7,0,1,1,"<html><div style='text-align:center'>Situação<br>Pré-Projeto</div></html>");
	ui.add_col(8,0,1,1,"<html><div style='text-align:center'>Meta a<br>atingir no<br>Pós-Projeto</div></html>");

	P.getJTable_TransicaoEnergetica().getTableHeader().setUI(ui);
	
	// Widths are fractions of handler.width, for example 0.22 of it for the scope name.
	handler.set_col_text(0,0.04,"C");
	handler.set_col_text(1,0.22,null);
	// Sim/Não combos sit on the description columns, so a choice reaches on_update as na_empresa_d
	// or no_proj_d.
	handler.set_col_comboS(3,0.11,null,CTabelas.SimNao,1,0);
	handler.set_col_comboS(5,0.12,null,CTabelas.SimNao,1,0);	
	cboInvs=handler.set_col_comboD(6,0.128,"C",CTabelas.Invs,1,200);
	this.handler.set_col_comboS(8,0.128,null,CTabelas.TipoInovacao,1,0);	
	// The indicator combo is created with no source table and kept in cboIndicadores.
	this.cboIndicadores=this.handler.set_col_comboF(10,0.2,null,null,1,0);	
	
	handler.set_col_text(11,0.11,"C");
	handler.set_col_text(12,0.11,"C");	
	// Fixed scope letters and names; Clear writes the same values, so both places must change
	// together.
	dados.elementAt(0)[0]="a";dados.elementAt(1)[0]="b";dados.elementAt(2)[0]="c";dados.elementAt(3)[0]="d";
	dados.elementAt(4)[0]="e";
	dados.elementAt(0)[1]="Energias renováveis";dados.elementAt(1)[1]="Eficiência energética";
	dados.elementAt(2)[1]="Biomassa florestal";dados.elementAt(3)[1]="Transportes";
	dados.elementAt(4)[1]="Tecnologias";
	
	CBData.QInv.addClient(this,"n_inv",cboInvs," no Quadro de Transição Energética");
	
	started=true;
	// With no row selected yet, this clears the description and makes the text area read-only.
	set_detalhe();
 }
//------------------------------------------------------------------------------
 public void Clear()
 {
  super.Clear();  
  // After the base clear, only the five preset rows are recreated, so any copied rows are gone.
  init_dados(5);
  dados.elementAt(0)[0]="a";dados.elementAt(1)[0]="b";dados.elementAt(2)[0]="c";dados.elementAt(3)[0]="d";
  dados.elementAt(4)[0]="e";
  dados.elementAt(0)[1]="Energias renováveis";dados.elementAt(1)[1]="Eficiência energética";
  dados.elementAt(2)[1]="Biomassa florestal";dados.elementAt(3)[1]="Transportes";
  dados.elementAt(4)[1]="Tecnologias";
  handler.j.revalidate();
  handler.j.repaint();
 }
//------------------------------------------------------------------------------
 void _filter_populate_indic_energetico(SteppedComboBox cboTipos,int row)
 {
  String indicador=getColValue("indicador",row);	
  // Applies the filter value "x" on column 2 of IndicEnergeticoF1 before filling the combo, then
  // reselects the row's indicator at n+1, one place past its table index.
  CTabelas.IndicEnergeticoF1.set_filter(2,"x");
  CTabelas.IndicEnergeticoF1._populateComboBox(cboTipos,1);
  if(indicador.length()>0)
  {
   int n=CTabelas.IndicEnergeticoF1.getIndexFromCode(indicador);
   if(n>=0) cboTipos.setSelectedIndex(n+1);
  }
 }
//------------------------------------------------------------------------------
 boolean isCellEditable(int i, int j)
 {
  String no_proj=getColValue("no_proj",i);
  // Columns from n_inv onward are locked unless the row's no_proj is "S"; earlier columns use the
  // column's own editable flag.
  if(j>=getColIndex("n_inv"))	  
   if(!no_proj.equals("S")) 
    return false;
  return cols[j].editable;
 }
//------------------------------------------------------------------------------
 public void set_detalhe()
 {
  int nRow = P.getJTable_TransicaoEnergetica().getSelectedRow();	
  if(nRow>=0 && nRow<P.getJTable_TransicaoEnergetica().getRowCount())
  {
   String no_proj=getColValue("no_proj",nRow);	
   if(no_proj.equals("S"))
   {   
	// Example: scope "b", name "Eficiência energética" and n_inv "3" give "<strong>b) Eficiência
	// energética</strong> - Investimento nº 3"; without n_inv the suffix is dropped.
	String n_inv=getColValue("n_inv",nRow);
    if(n_inv.length()>0)
     n_inv=" - Investimento nº "+n_inv;
    P.setDescricao("<strong>"+getColValue("ambito",nRow)+") "+getColValue("ambito_d", nRow)+"</strong>"+n_inv);
    P.getjTextArea_Txt().setEditable(true);
   }
   else
   {
    P.setDescricao("");
    P.getjTextArea_Txt().setEditable(false);
   }
  }
  else
  {  	
   P.setDescricao("");
   P.getjTextArea_Txt().setEditable(false);
  }
 }
//------------------------------------------------------------------------------
 public void after_update()
 {
  set_detalhe();
  handler.j.repaint();
 }
//------------------------------------------------------------------------------
 void on_current_row(){ on_row(P.getJTable_TransicaoEnergetica().getSelectedRow()); }
//------------------------------------------------------------------------------
 void on_row(int nRow)
  {
   // The text area is reloaded only when the selection moves to another row, so repeated calls for
   // the same row do not overwrite typed text.
   if(nRow != detalhe)
    altera_detalhe(nRow);   
   CBData.TransicaoEnergeticaTxt.on_update2();
  }
//------------------------------------------------------------------------------
  void altera_detalhe(int nRow)
  {
   // Any out-of-range row, -1 included, empties the text area; after_update then refreshes the
   // header and repaints.
   if(nRow>=0 && nRow<P.getJTable_TransicaoEnergetica().getRowCount())
    P.getjTextArea_Txt().setText(getColValue("texto",nRow));
   else
   	P.getjTextArea_Txt().setText("");
   detalhe = nRow;
   after_update();
  }
//------------------------------------------------------------------------------
 public boolean on_ins_row(){ altera_detalhe(-1); if(super.on_ins_row()) { on_current_row(); return true; } return false; }
//------------------------------------------------------------------------------
 public boolean on_add_row(){ altera_detalhe(-1); if(super.on_add_row()) { on_current_row(); return true; } return false; }
//------------------------------------------------------------------------------
 boolean on_del_row()
 {
   handler.stop_editing();
   int n=handler.j.getSelectedRow();
   if(n >= 0)
   {
    String ambito=getColValue("ambito",n);
    int count=0;
    // Counts rows with the same scope letter; the last row of a scope is never deleted, so each of
    // a–e keeps at least one row.
    for(int i=0;i<dados.size();i++) if(getColValue("ambito",i).equals(ambito)) count++;
    if(count <= 1) return false; 
   }   
   altera_detalhe(-1);
   return on_del_row(false);
 }	
//------------------------------------------------------------------------------
  boolean on_copy_row()
  {
   handler.stop_editing();
   int n=handler.j.getSelectedRow();
   if(n >= 0)
   {   
	// Inserts a blank row below the source, then replaces it with a new array holding the source
	// values, so the two rows do not share one array.
	ins_row_at(n+1,false);	
	String col_[]=dados.elementAt(n);
	String col[]=new String[cols.length];
	for(int j=0;j<cols.length;j++) col[j]=col_[j];
	dados.setElementAt(col,n+1);	
	// The copy keeps the scope and the Sim/Não answers, but its investment number is emptied;
	// on_update for n_inv then clears sit_pre, sit_pos, texto, indicador and inovacao.
	setColValue("n_inv",n+1,"");
	on_update("n_inv",n+1,"");
	handler.j.revalidate();
	handler.j.repaint();	
	return true;
   }
   return false;
  }
//------------------------------------------------------------------------------
 void on_update(String colname,int nRow,String v)
 {
  // Sets the id on this row and the same id on every other row of the scope; the nested on_update
  // for na_empresa refreshes each of those rows' descriptions.
  if(colname.equals("na_empresa_d"))
  {
   String na_empresa="";
   {
    if(v.length()>0) na_empresa=CTabelas.SimNao.lookup(1,v,0);
	setColValue("na_empresa",nRow,na_empresa);	
   }		
   String ambito=getColValue("ambito",nRow);
   for(int i=0;i<dados.size();i++)
   {
    if(i==nRow) continue;
    if(getColValue("ambito",i).equals(ambito))
    {
     setColValue("na_empresa",i,na_empresa);
	 on_update("na_empresa",i,na_empresa);
    }   	   	
   }
  }
  // Id-to-description direction, reached from the loop above for sibling rows.
  if(colname.equals("na_empresa"))
  {
   String na_empresa_d="";
   if(v.length()>0) na_empresa_d=CTabelas.SimNao.lookup(0,v,1);
   setColValue("na_empresa_d",nRow,na_empresa_d);   
  }	      
  // Indicator id and description map through IndicEnergetico, with column 0 for the id and column
  // 1 for the description.
  if(colname.equals("indicador"))
  {
   String indicador_d="";
   if(v.length()>0) indicador_d=CTabelas.IndicEnergetico.lookup(0,v,1);
   setColValue("indicador_d",nRow,indicador_d);   
  }  
  if(colname.equals("indicador_d"))
  {
   String indicador="";
   if(v.length()>0) indicador=CTabelas.IndicEnergetico.lookup(1,v,0);
   setColValue("indicador",nRow,indicador);   
  }  
  // On "N", this row loses its investment number, figures, indicator and texto. The answer is then
  // copied to the scope's other rows, and each of those also loses its n_inv and the fields that
  // on_update clears with it.
  if(colname.equals("no_proj_d"))
  {
   String no_proj="";
   if(v.length()>0) no_proj=CTabelas.SimNao.lookup(1,v,0);		
   setColValue("no_proj",nRow,no_proj);	  
   if(no_proj.equals("N"))
   {
	setColValue("n_inv",nRow,"");
	on_update("n_inv",nRow,"");  
	setColValue("sit_pre",nRow,"");
	setColValue("sit_pos",nRow,"");
	setColValue("indicador",nRow,"");
	setColValue("indicador_d",nRow,"");	
	setColValue("texto",nRow,"");		
   }
   String ambito=getColValue("ambito",nRow);
   for(int i=0;i<dados.size();i++)
   {
    if(i==nRow) continue;
    if(getColValue("ambito",i).equals(ambito))
    {
     setColValue("no_proj",i,no_proj);
	 on_update("no_proj",i,no_proj);
     if(no_proj.equals("N"))
     {
	  setColValue("n_inv",i,"");
	  on_update("n_inv",i,"");  	  	
     }
    }
   }		
  }
  if(colname.equals("no_proj"))
  {
   String no_proj_d="";
   if(v.length()>0) no_proj_d=CTabelas.SimNao.lookup(0,v,1);
   setColValue("no_proj_d",nRow,no_proj_d);   
  }
  if(colname.equals("inovacao"))
  {
   String inovacao_d="";
   if(v.length()>0) inovacao_d=CTabelas.TipoInovacao.lookup(0,v,1);
   setColValue("inovacao_d",nRow,inovacao_d);   
  }	   
  // The innovation type is taken from column 2 of the chosen investment in Invs. An emptied number
  // clears the figures, texto and indicator, and leaves inovacao empty so its description is
  // cleared too.
  if(colname.equals("n_inv"))
  {  
   String inovacao="";
   if(v.length()>0) 
   {
    inovacao=CTabelas.Invs.lookup(0,v,2);
   }
   else
   {
	  setColValue("sit_pre",nRow,"");
	  setColValue("sit_pos",nRow,"");	
	  setColValue("texto",nRow,"");
	  setColValue("indicador",nRow,"");
	  setColValue("indicador_d",nRow,"");	  
   }
   setColValue("inovacao",nRow,inovacao);
   on_update("inovacao",nRow,inovacao);	
  }   
  // While XML is being read or the page cleared, the detail refresh and repaint are skipped for
  // each cell.
  if(CBData.reading_xml || CBData.clear_pg) return;   
  after_update();  
 }
//------------------------------------------------------------------------------
 CHValid_Grp validar(CHValid_Grp err_list)
 {	 
  String titulo="Âmbitos da Transição Energética";
  handler.stop_editing();
  if(err_list==null)
   err_list=new CHValid_Grp(this,titulo);
  TabError e[];
  for(int i=0;i<dados.size();i++)
  {	     
   // Each message is prefixed with the scope label, for example "a) Energias renováveis", before
   // the pattern handed to msg.
   String ambito = getColValue("ambito",i)+") "+getColValue("ambito_d",i);
   e=isIncompletAll(i,getMask(i));
   for(int ii=0;e!=null && ii<e.length;ii++)
    err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg(ambito+": %T - %o")));	   
  } 
  return err_list;
 }
//------------------------------------------------------------------------------
 String getMask(int nRow)
 {
  // The 'R' marks fall on ambito_d, na_empresa_d and no_proj_d; rows in the project also get
  // n_inv, inovacao_d, indicador_d, sit_pre, sit_pos and texto marked.
  StringBuffer mask=new StringBuffer     ( "-R-R-R--------" );
  String no_proj=getColValue("no_proj",nRow);	 
  if(no_proj!=null && no_proj.equals("S"))
  {
   mask.setCharAt(getColIndex("n_inv"),'R');
   mask.setCharAt(getColIndex("inovacao_d"),'R');
   mask.setCharAt(getColIndex("indicador_d"),'R');
   mask.setCharAt(getColIndex("sit_pre"),'R');
   mask.setCharAt(getColIndex("sit_pos"),'R');
   mask.setCharAt(getColIndex("texto"),'R');
  }
  return mask.toString();
 }
//------------------------------------------------------------------------------
 String on_xml(String tag,int row,String v)
 {
  // For each id tag written, the matching description element is appended (na_empresa gives
  // na_empresa_d, and likewise for no_proj, inovacao and indicador); other tags add nothing.
  String s="";		
  if(tag.equals("na_empresa")) s+=_lib.xml_encode("na_empresa_d",getColValue("na_empresa_d",row));		
  if(tag.equals("no_proj"))    s+=_lib.xml_encode("no_proj_d",getColValue("no_proj_d",row));	
  if(tag.equals("inovacao"))   s+=_lib.xml_encode("inovacao_d",getColValue("inovacao_d",row));	
  if(tag.equals("indicador"))  s+=_lib.xml_encode("indicador_d",getColValue("indicador_d",row));	
  return s;
 }
}
