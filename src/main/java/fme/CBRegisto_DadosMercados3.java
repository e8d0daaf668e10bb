/*
 * Copies edits from the Mercados page's combo boxes and text fields into the selected row of the
 * shared Mercados3 table. The constructor registers the fields only when the page exists, and
 * on_update writes each changed value into row tab.detalhe.
 */
package fme;

@SuppressWarnings("serial")
class CBRegisto_DadosMercados3 extends CBRegisto {

	CBTabela_Mercados3 tab = null;
	Frame_Mercados pag = (Frame_Mercados)fmeApp.Paginas.getPage("Mercados"); 
	
	CBRegisto_DadosMercados3() {
		if (pag==null) return ; 
		this.started = true;
		tab = CBData.Mercados3;
		// The second argument of each combo names the list it draws from: "Pais" for country and
		// "MercadoInterv" for the prospecting actions.
		Campos.add( new CHCampo_Combo("pais", "Pais", pag.getJComboBox_mercado(),this) );
		Campos.add( new CHCampo_Combo("acoes_prosp", "MercadoInterv", pag.getJComboBox_acoes_prosp(),this) );
		
		Campos.add( new CHCampo_Text("segmentos", pag.getJTextField_segmentos(),null, this) );
		Campos.add( new CHCampo_Text("acoes_desenv", pag.getJTextField_acoes_desenv(), null, this) );
		Campos.add( new CHCampo_Text("canais_distrib", pag.getJTextField_canais_distrib(), null, this) );
		Campos.add( new CHCampo_Text("par_com", pag.getJTextField_par_com(), null, this) );
		Campos.add( new CHCampo_Text("ident_acordos", pag.getJTextField_ident_acordos(), null, this) );

	}
	
	void on_update(String tag){
		// Changes to the country combo are not copied into the table by this method.
		if (tag.equals("pais") ) return ;
		// The write happens only when detalhe is a valid index into dados; editing is stopped
		// first, then the value is set and passed to the table's on_update.
		if (tab.detalhe<0 || tab.detalhe>=tab.dados.size()) return ;
		tab.handler.stop_editing();
		String v = getByName( tag ).v;
		tab.setColValue( tag , tab.detalhe , v );
		tab.on_update( tag, tab.detalhe , v ); 
	}	
}
