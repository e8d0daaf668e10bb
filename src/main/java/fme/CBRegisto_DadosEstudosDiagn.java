/*
 * Edits one selected row of the shared EstudosDiagn table from the detail panel of the QInvDetalhe
 * page, plus a "decl" checkbox. on_update copies each field edit into row tab.detalhe. on_update2
 * refreshes the remaining-character labels, and validar checks only that the checkbox is set. The
 * loop in the constructor clears xml_enabled on every field except decl, so decl is the only one
 * left enabled.
 */
package fme;

import javax.swing.JTextArea;
import javax.swing.JTextField;

@SuppressWarnings("serial")
class CBRegisto_DadosEstudosDiagn extends CBRegisto {

	CBTabela_EstudosDiagn tab = null;
	Frame_QInvDetalhe pag; 
	int limite_100 = 100;
	int limite_200 = 200;
	int limite_300 = 300;
	int limite_500 = 500;
	int limite_1000 = 1000;
	
	CBRegisto_DadosEstudosDiagn() {
		// A missing page leaves tab null, tag unset and Campos empty.
		pag = (Frame_QInvDetalhe)fmeApp.Paginas.getPage("QInvDetalhe"); if (pag==null) return ;
		this.started = true;
		this.tag = "DadosEstudosDiagnosticos";
		tab = CBData.EstudosDiagn;
		
		// The checkbox is registered with the value "S".
		Campos.add( new CHCampo_Opt("decl", "S", this, pag.getJCheckBox_EstudosDiagn_Visto()) );
		
		Campos.add( new CHCampo_Text("n_ordem", pag.getJTextField_NOrdem_ED(), null) );
		Campos.add( new CHCampo_Text("design", pag.getJTextField_Designacao_ED(), null) );
		Campos.add( new CHCampo_Text("investimento", pag.getJTextField_Investimento_ED(), CFLib.VLD_VALOR) );

		Campos.add( new CHCampo_TextArea("design_estudo", pag.getJTextArea_DesignEstudo_ED(), this) );
		// Fornecedor is capped at 100 through CFType_Lenght and also gets a live counter in
		// on_update2.
		Campos.add( new CHCampo_Text("fornecedor", pag.getJTextField_Fornecedor_ED(), new CFType_Lenght(limite_100), this) );
		Campos.add( new CHCampo_Text("valor_hora", pag.getJTextField_ValorHora_ED(), CFLib.VLD_VALOR, this) );

		Campos.add( new CHCampo_TextArea("termos", pag.getJTextArea_TermosRef_ED(), this) );
		Campos.add( new CHCampo_TextArea("fundam", pag.getJTextArea_Fundam_ED(), this) );
		
		// The fields are registered before this loop, so every field in Campos has been added by
		// the time it runs; only decl keeps its xml_enabled setting.
		for (int i=0;i<Campos.size(); i++){
			CHCampo c = Campos.elementAt(i);
			if (!c.tag.equals("decl")) c.xml_enabled = false;
		}
	}
	
	void on_update(String tag){
		if ( tag.equals("n_ordem|design|investimento") ) return ;
		// Writes only when detalhe is a valid index into dados.
		if (tab.detalhe<0 || tab.detalhe>=tab.dados.size()) return ;
		tab.handler.stop_editing();
		String v = getByName( tag ).v;
		tab.setColValue( tag , tab.detalhe , v );
		tab.on_update( tag, tab.detalhe , v ); 
	}
	
	void on_update2(String tag) {
		// Regex match: the three summary fields n_ordem, design and investimento get no counter.
		if ( tag.matches("n_ordem|design|investimento") ) return ;
		CHCampo chc = getByName( tag ); 
		if ( chc instanceof CHCampo_TextArea ) {
			JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
			int n = jta.getText().length();
			// Limits: design_estudo and fundam 200, termos 500; e.g. 180 characters in termos
			// shows "320/500".
			if ( tag.equals("design_estudo") )	pag.jLabel_DesignEstudo_ED_Count.setText( (limite_200 -n) + "/" + limite_200 );
			if ( tag.equals("termos") )			pag.jLabel_TermosRef_ED_Count.setText( (limite_500 -n) + "/" + limite_500 );
			if ( tag.equals("fundam") )			pag.jLabel_Fundam_ED_Count.setText( (limite_200 -n) + "/" + limite_200 );
		}
		if ( chc instanceof CHCampo_Text ) {
			JTextField jta = ((CHCampo_Text)chc).jcomp;
			int n = jta.getText().length();
			// A text field, not an area; 30 characters shows "70/100".
			if ( tag.equals("fornecedor") )		pag.jLabel_Fornecedor_ED_Count.setText( (limite_100-n) + "/" + limite_100 );
		}
	}
	
	CHValid_Grp validar( CHValid_Grp err_list ){
		if (err_list==null){
			err_list = new CHValid_Grp(this,"Transferência de Tecnologia");
		}
		extract();
		// No length checks here; only an unticked or empty decl yields a message.
		if (getByName("decl").isEmpty() ) err_list.add_msg(new CHValid_Msg( "decl" ,"Declaro que a aquisição é feita... - %o"));
		return err_list;
	}
	
}
