/*
 * Holds the beneficiary's project contact details on page "IdProm_1": a yes/no choice, address,
 * postcode, district and municipality combos, phone, fax, email and URL. on_update keeps the two
 * combos consistent, since a municipality code starts with its two-character district code; a
 * municipality choice sets the district, and a district choice refilters the municipality list.
 * on_xml adds description elements for both codes when saving. validar calls extract and then
 * applies rules that depend on the choice: "S" requires most fields, and "N" requires them to be
 * empty.
 */
package fme;

class CBRegisto_Contacto extends CBRegisto {
  Frame_IdProm_1 P01;
  @Override
  public String getPagina() {return "IdProm_1";}
  
  int tab_index=0;
  CBRegisto_Contacto() {
    P01 = (Frame_IdProm_1)fmeApp.Paginas.getPage("IdProm_1");
    if(P01==null) return;
    initialize();
  }
  void initialize() {
	tag="Contacto";
	started=true;
    // The record registers itself on the page as cbd_contacto.
    P01.cbd_contacto=this;
    
    // Campo Contacto (Checkbox)
    CHCampo_Opt opt_c = new CHCampo_Opt("contacto",this);
    // Checkbox values are "S" and "N". validar branches on these exact strings.
    opt_c.setOptions("S","N");
    opt_c.addComponent(P01.getJCheckBox_CSim());
    opt_c.addComponent(P01.getJCheckBox_CNao());
    opt_c.dummy=P01.jCheckBox_CContactoClear;
    Campos.add(opt_c);
    
    // Text fields take a validator constant, such as the postcode or email formats, or null for
    // none.
    Campos.add(new CHCampo_Text("morada",P01.getJTextField_CMorada(),null));
    Campos.add(new CHCampo_Text("localidade",P01.getJTextField_CLocalidade(),null));
    Campos.add(new CHCampo_Text("cod_postal",P01.getJTextField_CCodPostal(),CFLib.VLD_COD_POSTAL));
    Campos.add(new CHCampo_Text("cod_postal_loc",P01.getJTextField_CCodPostalLocal(),null));
    
    // Combos Distrito e Concelho
    Campos.add(new CHCampo_Combo("distrito","Distritos",P01.getJComboBox_CDistrito(),this));
    // ConcelhosF2 is the table whose filter on_update changes to narrow this combo.
    Campos.add(new CHCampo_Combo("concelho","ConcelhosF2",P01.getJComboBox_CConcelho(),this));
    Campos.add(new CHCampo_Text("telefone",P01.getJTextField_CTelefone(),null));
    Campos.add(new CHCampo_Text("telefax",P01.getJTextField_CTelefax(),null));
    // Formato do Email implementado
    Campos.add(new CHCampo_Text("email",P01.getJTextField_CEmail(),CFLib.VLD_EMAIL));
    Campos.add(new CHCampo_Text("url",P01.getJTextField_CUrl(),null));
  }
  @Override
  void on_update(String tag) {
    if(tag.equals("concelho")) {
	  String concelho=getByName("concelho").getStringValue();
	  if(concelho.length()>0) {
	    // The district is the municipality code's first two characters. For example, "0312"
	    // selects district "03".
	    getByName("distrito").setStringValue(concelho.substring(0,2)); // Distrito correspondente
      }
    }
    if(tag.equals("distrito")) {
	  String distrito=getByName("distrito").getStringValue();
	  String concelho=getByName("concelho").getStringValue();
	  // Clearing the district also clears the municipality and drops the filter, so the combo
	  // lists every municipality again.
	  if(distrito.length()==0) {
	    getByName("concelho").setStringValue("");
	    CTabelaF2 t1 = CTabelas.ConcelhosF2;
        t1.clear_filter();
	    t1._populateComboBox(P01.getJComboBox_CConcelho());
	  } else {
        // The list is refiltered only when no municipality is chosen or the chosen one belongs to
        // another district. For example, district "03" with municipality "0312" keeps the current
        // list.
        if(concelho.length()==0 || !distrito.equals(concelho.substring(0,2))) {
	      CTabelaF2 t1 = CTabelas.ConcelhosF2;
          // Column 3 of ConcelhosF2 is filtered by the district code.
          t1.set_filter(3,distrito); // Se distrito não é vazio vão-se buscar os respectivos concelhos (filtro en Tabelas (F2)
	      t1._populateComboBox(P01.getJComboBox_CConcelho());
        }
	  }
    }
  }
  @Override
  String on_xml(String tag) {
	String s="";
    if(tag.equals("concelho")) {
	  String c=getByName(tag).getStringValue();
      // An empty code writes an empty element, so the description element is present either way.
      if(c.length()==0) {
        s+="<concelho_d/>\n";
      } else {
	    // The description is looked up in CTabelas.Concelhos from the stored code.
	    s+=_lib.xml_encode("concelho_d",CTabelas.Concelhos.getDesign(c));
      }
    }
    if(tag.equals("distrito")) {
	  String d=getByName(tag).getStringValue();
      if(d.length()==0) {
        s+="<distrito_d/>\n";
      } else {
	    s+=_lib.xml_encode("distrito_d",CTabelas.Distritos.getDesign(d));
      }
    }
	return s;
  }
  
  CHValid_Grp validar(CHValid_Grp err_list, String cp) {
	String titulo = "Contactos do Beneficiário para efeitos do projeto";
	if(cp.length()>0) titulo+=cp;
	String s;
	if(err_list==null) {
	  err_list=new CHValid_Grp(this,titulo);
	}
    extract();
    
    // A missing yes/no answer is reported only when tab_index is 0.
    if(getByName("contacto").isEmpty() && tab_index==0) {
      err_list.add_msg(new CHValid_Msg("contacto","Dados de contacto diferentes dos da Sede Social? - %o"));
    } else if(getByName("contacto").v.equals("S")) {
      // Telefax and url are not required under "S".
      if(getByName("morada").isEmpty()) err_list.add_msg(new CHValid_Msg("morada","Morada - %o"));
      if(getByName("localidade").isEmpty()) err_list.add_msg(new CHValid_Msg("localidade","Localidade - %o"));
      if(getByName("cod_postal").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal","Código Postal - %o"));
      if(getByName("cod_postal_loc").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal_loc","Código Postal (localidade) - %o"));
      if(getByName("distrito").isEmpty()) err_list.add_msg(new CHValid_Msg("distrito","Distrito - %o"));
      if(getByName("concelho").isEmpty()) err_list.add_msg(new CHValid_Msg("concelho","Concelho - %o"));
      if(getByName("telefone").isEmpty()) err_list.add_msg(new CHValid_Msg("telefone","Telefone(s) - %o"));
      if(getByName("email").isEmpty()) err_list.add_msg(new CHValid_Msg("email","E-mail - %o"));
    } else if(getByName("contacto").v.equals("N")) {
      // This text is the shared suffix for every "must be empty" message in this branch.
      s="Neste Caso Não Preenche";
      if(!getByName("morada").isEmpty()) err_list.add_msg(new CHValid_Msg("morada","Morada - "+s));
      if(!getByName("localidade").isEmpty()) err_list.add_msg(new CHValid_Msg("localidade","Localidade - "+s));
      if(!getByName("cod_postal").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal","Código Postal - "+s));
      if(!getByName("cod_postal_loc").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal_loc","Código Postal (localidade) - "+s));
      if(!getByName("concelho").isEmpty()) err_list.add_msg(new CHValid_Msg("concelho","Concelho - "+s));
      if(!getByName("telefone").isEmpty()) err_list.add_msg(new CHValid_Msg("telefone","Telefone(s) - "+s));
      if(!getByName("email").isEmpty()) err_list.add_msg(new CHValid_Msg("email","E-mail - "+s));
    }
  	return err_list;
  }
}
