/*
 * Holds the fixed six-row area table of the "DescFisica" page. Only the area column is editable,
 * while codes, designations and the "m2" unit are preset in the constructor. validar creates or
 * reuses an "Áreas" group, and it adds CBData.Emp's validation only for tourism-classified
 * projects.
 */
package fme;

/** Tabela Áreas (Descrição Física do Projeto)
 */
  class CBTabela_Areas extends CBTabela {
	/** Pagina (Parent) */
	Frame_DescFisica P09;
	@Override public String getPagina() { return "DescFisica"; }

	/** Construtor */
	CBTabela_Areas() {
	  tag="Areas";
	  P09=(Frame_DescFisica)fmeApp.Paginas.getPage("DescFisica");
	  if (P09==null)return;
	  started=true;
	  cols=new CHTabColModel[4];
	  // The code column is not editable, and keyCol marks it as the row key.
	  cols[0]=new CHTabColModel("codigo","Id",true,false,false,null);
	  cols[1]=new CHTabColModel("design","Designação",true,false,true,null);
	  cols[2]=new CHTabColModel("unidade","Unidade",false,false,true,null);
	  cols[3]=new CHTabColModel("area","Área",true,true,true,CFLib.VLD_VALOR);
	  init_dados(6);
	  init_handler(P09.getJTable_Areas());
	  P09.getJTable_Areas().addKeyListener(new TableKeyListener(this));
	  handler.width=P09.getJScrollPane_Areas().getWidth()-2;
	  handler.set_col_text(1,0.65050,null);
	  handler.set_col_text(2,0.150,"C");
	  handler.set_col_text(3,0.20,"R");
	  keyCol=0;
	  dados.elementAt(0)[0]="01";
	  dados.elementAt(1)[0]="02";
	  dados.elementAt(2)[0]="03";
	  dados.elementAt(3)[0]="04";
	  dados.elementAt(4)[0]="05";
	  dados.elementAt(5)[0]="06";
	  dados.elementAt(0)[1]="Área do Terreno existente";
	  dados.elementAt(1)[1]="Área do Terreno a adquirir";
	  dados.elementAt(2)[1]="Área de Construção existente";
	  dados.elementAt(3)[1]="Área de Construção a ampliar";
	  dados.elementAt(4)[1]="Área Total de Construção";
	  dados.elementAt(5)[1]="Área de Logradouro";
	  // Every row is given the unit "m2".
	  for (int i=0;i<dados.size();i++) {
		dados.elementAt(i)[2]="m2";
	  }
	} // Constructor

	CHValid_Grp validar(CHValid_Grp err_list) {
	  if (err_list==null) err_list=new CHValid_Grp(this, "Áreas");
	  // String.matches needs the whole code to match, so "5510" matches "55.*" while "56210"
	  // matches nothing here.
	  String lista_turismo="55.*|561.*|563.*|82300|90.*|91041|91042|93110|93192|93210|93292|96040";
	  // Both conditions must hold, e.g. turismo "60" with cae "5510". The messages from CBData.Emp
	  // are then added to this same Áreas group; otherwise the group returns with no area checks
	  // at all.
	  if ((_lib.to_double(CBData.turismo)>50) && (CBData.cae.matches(lista_turismo)))
	    CBData.Emp.validar(err_list);

	  return err_list;
	} //validar
  } // CBTabela_Areas
