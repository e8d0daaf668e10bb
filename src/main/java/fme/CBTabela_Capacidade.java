/*
 * Builds the fixed capacity grid of the DescFisica page, with one row for each facility type
 * present among ids 1 to 34, its name and unit, and two capacity columns checked by
 * CFLib.VLD_VALOR. The constructor fills rows in ascending id order. It then shrinks the scroll
 * pane, its panel and the frame's h by the space of the absent ids. validar checks shared CBData
 * values and adds a message when they call for capacities while the grid is empty.
 */
package fme;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * Control Block Model for DFS: Capacidade (tab=DescFisica)
 */
class CBTabela_Capacidade extends CBTabela {

    /**
     * Frame that owns the table, scroll pane and panel resized below; null when the page lookup
     * fails.
     */
    Frame_DescFisica P09;

    
	@Override
	public String getPagina() {
        return "DescFisica";
	}
	
	/** Tab DescFisica constructor */
	CBTabela_Capacidade()  {
        // The tag is set before the page check, so it is present even when the constructor returns
        // early.
        tag ="Capacidade";

        P09 = (Frame_DescFisica)fmeApp.Paginas.getPage("DescFisica");
        // Without the page the rest is skipped and started is never set to true.
        if(P09 == null) return;
        
        started = true;
 
        // Setup CBTabela: Declare Columns & add to JTable
        cols = new CHTabColModel[5];
        cols[0] =new CHTabColModel("codigo" ,"Id"                        ,true,false,false,null);
        cols[1] =new CHTabColModel("design" ,"Componentes"               ,true,false,true ,null);
        cols[2] =new CHTabColModel("unidade","Unidade"                   ,false,false,true  ,null);
        cols[3] =new CHTabColModel("pre_proj","Capacidade Pré-Projeto"   ,true,true,true  ,CFLib.VLD_VALOR );
        // Only the two capacity columns pass a validator, CFLib.VLD_VALOR; the first three pass
        // null.
        cols[4] =new CHTabColModel("pos_proj","Capacidade Pós-Projeto"   ,true,true,true  ,CFLib.VLD_VALOR );

        
        
        // Setup CHTabela access to JTable
        // - pass JTable      to Handler
        // - pass CBTabela    to Handler navigateFrom()
        init_handler(P09.getJTable_Capacidade());
        P09.getJTable_Capacidade().addKeyListener(new TableKeyListener(this)); // navigate

        // Fill JTable grid, format columns 
    	handler.width = P09.getJScrollPane_Capacidade().getWidth()-2;

    	// Shares 0.3, 0.2, 0.25 and 0.25 add up to 1.0 across columns 1 to 4; column 0 gets no
    	// call.
    	handler.set_col_text( 1 ,0.3,null);	
    	handler.set_col_text( 2 ,0.2,"C");	
    	handler.set_col_text( 3 ,0.25,"R");	
    	handler.set_col_text( 4 ,0.25,"R");	

    	// autofill Identification field
    	keyCol = 0;

    	// Both maps use the same string ids; 29 ids are present and 13, 15, 28, 31 and 32 are
    	// absent, which sets both the row count and the height cut below.
    	Map<String, String> capacidades = new HashMap<>();
        Map<String, String> medidas = new HashMap<>();

    	capacidades.put("1","Quartos Simples");
    	capacidades.put("2","Quartos Duplos");
    	capacidades.put("3","Quartos Triplos");
    	capacidades.put("4","Suites");
    	capacidades.put("5","Apartamentos T0");
    	capacidades.put("6","Apartamentos T1");
    	capacidades.put("7","Apartamentos T2");
    	capacidades.put("8","Outros Apartamentos");
    	capacidades.put("9","Moradias");
    	capacidades.put("10","Bungalows");
    	capacidades.put("11","Bares");
    	capacidades.put("12","Esplanadas");
    	capacidades.put("14","Restaurantes");
    	capacidades.put("16","Salas Polivalentes");
    	capacidades.put("17","Salas de Congressos");
    	capacidades.put("18","Salas de Reuniões");
    	capacidades.put("19","Campos de Golfe");
    	capacidades.put("20","Picadeiros");
    	capacidades.put("21","Mini-Golfe");
    	capacidades.put("22","Campos de Ténis/Squash");
    	capacidades.put("23","Piscinas");
    	capacidades.put("24","Ginásios");
    	capacidades.put("25","Sauna");
    	capacidades.put("26","Banho Turco");
    	capacidades.put("27","Jacuzzi");
    	capacidades.put("29","Gabinetes de Tratamento");
    	capacidades.put("30","Salas de Internet");
    	capacidades.put("33","Parques Infantis");
    	capacidades.put("34","Lojas");
    	
    	// Every id in capacidades needs an entry here too, since a missing one would put null in
    	// the Unidade column.
    	medidas.put("1","n.º");
    	medidas.put("2","n.º");
    	medidas.put("3","n.º");
    	medidas.put("4","n.º");
    	medidas.put("5","n.º");
    	medidas.put("6","n.º");
    	medidas.put("7","n.º");
    	medidas.put("8","n.º");
    	medidas.put("9","n.º");
    	medidas.put("10","n.º");
    	medidas.put("11","n.º lugares");
    	medidas.put("12","n.º lugares");
    	medidas.put("14","n.º lugares");
    	medidas.put("16","n.º lugares");
    	medidas.put("17","n.º lugares");
    	medidas.put("18","n.º lugares");
    	medidas.put("19","n.º buracos");
    	medidas.put("20","n.º");
    	medidas.put("21","n.º");
    	medidas.put("22","n.º");
    	medidas.put("23","n.º");
    	medidas.put("24","n.º");
    	medidas.put("25","n.º");
    	medidas.put("26","n.º");
    	medidas.put("27","n.º");
    	medidas.put("29","n.º");
    	medidas.put("30","n.º");
    	medidas.put("33","n.º");
    	medidas.put("34","n.º");
    	// One row per id in capacidades, 29 in all.
    	init_dados(capacidades.size());
    	
    	// n starts at -1 and rises before each write, so the first id found fills row 0. Scanning
    	// ids 1 to 34 in order makes row order independent of HashMap order: id 14 lands on row 12
    	// because 13 is skipped. An id above 34 would still count in size, but its row would stay
    	// blank.
    	int n = -1;
    	for (int i = 0; i < 34; i++) {
    		if(capacidades.containsKey(""+Integer.toString(i + 1))) {
    			n++;
    			String key = Integer.toString(i + 1);
    			String capac = capacidades.get(Integer.toString(i + 1));
    			String med = medidas.get(Integer.toString(i + 1));
    			dados.elementAt(n)[ 0]=key;
    	    	dados.elementAt(n)[ 1]=capac;
    	    	dados.elementAt(n)[ 2]=med;
    		} 
    	}
    
       // Reduz altura do Jscrollpane com o numero de linhas usadas
    	int dif = (34-capacidades.size())*18;
    	
    	// dif is 18 pixels per absent id, here (34 - 29) * 18 = 90; the scroll pane, the panel and
    	// P09.h all lose the same amount so they stay in step.
    	Rectangle r = P09.getJScrollPane_Capacidade().getBounds();
    	r.height=r.height-dif;
    	P09.getJScrollPane_Capacidade().setBounds(r);
    	
    	r = P09.getjPanel_DescFisica().getBounds();
    	r.height=r.height-dif;
    	P09.getjPanel_DescFisica().setBounds(r);
       
    	P09.h=P09.h-dif;
	}

	/**
	 * Adds to err_list, or to a new group named Capacidade when null is passed, and returns that
	 * same group so calls can be chained.
	 */
	CHValid_Grp validar(CHValid_Grp err_list) {
		if(err_list==null) err_list=new CHValid_Grp(this,"Capacidade");
			
		// String.matches must match the whole CAE: 55.* accepts 5510, while 82300 accepts only
		// itself, so 8230 fails.
		String lista_turismo="55.*|561.*|563.*|82300|90.*|91041|91042|93110|93192|93210|93292|96040";

		// Validar campos obrigatorios em caso de:
		// Se Tipologia Empreendimento turistico for 14 ou 08,
		// Turismo do imóvel > 50% e CAE contida em lista_turismo
		
		String grupo_empreend = CBData.Emp.getByName("grupo_empreend").v;

	    // All four must hold: turismo above 50 (exactly 50 fails), a listed CAE, group 14 or 08,
	    // and an empty grid; isEmpty is evaluated only when the first three pass.
	    if ( (_lib.to_double(CBData.turismo)>50) && 
				  CBData.cae.matches(lista_turismo) && 
				  grupo_empreend.matches("14|08") && isEmpty()) {
				err_list.add_msg(new CHValid_Msg("capacidade", "%o"));
	    }
	    
	    
		return(err_list);
	}

}
