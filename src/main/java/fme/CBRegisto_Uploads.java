/*
 * Keeps the upload checklist: for each of the page's n_docs documents, fields hold whether it
 * applies, whether it was uploaded and its local and server file names, plus a declaration tick
 * and observations. update_aplicaveis derives applicability from other records and refreshes
 * icons, validar runs it before reporting missing uploads, on_update clears a document's files
 * when it stops applying, and xmlPrintEnd appends one Reg per document.
 */
package fme;

class CBRegisto_Uploads extends CBRegisto {
	public String getPagina() {return "Uploads";}

	Frame_Uploads P;

	CBRegisto_Uploads() {
		P=(Frame_Uploads)fmeApp.Paginas.getPage("Uploads");
		if (P==null) return;
		initialize();
	}
	CBRegisto_Uploads(Frame_Uploads p1) {
		P=p1;
		initialize();
	}
	
	void initialize() {
    tag="Uploads";
    String opt_v[]={"S"};
    Campos.add(new CHCampo_Opt("visto", "S", this, P.getJCheckBox_Visto()));
    for (int i=0;i<P.n_docs;i++) {
    	// Builds a two-digit suffix: index 0 gives "01", index 9 gives "010" cut to "10".
    	String doc= ("0"+(i+1));
    	doc=doc.substring(doc.length()-2);
    	CHCampo_Opt opt_g;
    	opt_g=new CHCampo_Opt("aplicavel_"+doc, opt_v, this);
    	opt_g.addComponent(P.jCheckBox_Aplicavel[i]);
    	opt_g.dummy=P.jCheckBox_Aplicavel_Clear[i];
      Campos.add(opt_g);
   		opt_g=new CHCampo_Opt("upload_"+doc, opt_v, this);
      opt_g.addComponent(P.jCheckBox_Upload[i]);
     	opt_g.dummy=P.jCheckBox_Upload_Clear[i];
			Campos.add(opt_g);
    	Campos.add(new CHCampo_Text("file_"+doc, P.jTextField_FileUpld[i],null, this));
    	Campos.add(new CHCampo_Text("file_srv_"+doc, P.jTextField_FileSrvUpld[i], null, this));
    }
    Campos.add(new CHCampo_TextArea("observacoes",P.getJTextArea_Obs(),null));
    started=true;
	}

	void update_aplicaveis() {
	
    if (CBData.Decl.started) CBData.Decl.on_update("eleg_prom_9");
    
    // A turismo value above 50 makes documents 01, 02, 03 and 05 applicable outright; otherwise 01
    // and 02 depend on the typology answers and 03 and 05 are cleared.
    boolean turismo=_lib.to_double(CBData.turismo)>50;
    if (!turismo) {
			boolean upld_01=false;
			boolean upld_02=false;
    	// Walks every typology row: one row answering S to p3_tip_21 is enough for document 01,
    	// and one answering S to p2_tip_21 for document 02.
    	for (int i=0;i<CBData.PromLocalTip.dados.size();i++) {
    		if (((CBRegisto_Tip3)CBData.PromLocalTip.Lista_Tip3.elementAt(i)).getByName("p3_tip_21").v.equals("S")) upld_01=true;
    		if (((CBRegisto_Tip3)CBData.PromLocalTip.Lista_Tip3.elementAt(i)).getByName("p2_tip_21").v.equals("S")) upld_02=true;
    	}
      getByName("aplicavel_01").setStringValue(upld_01?"S":"");
      getByName("aplicavel_02").setStringValue(upld_02?"S":"");
      getByName("aplicavel_03").setStringValue("");
      getByName("aplicavel_05").setStringValue("");
    } else {
      getByName("aplicavel_01").setStringValue("S");
      getByName("aplicavel_02").setStringValue("S");
      getByName("aplicavel_03").setStringValue("S");
      getByName("aplicavel_05").setStringValue("S");
    }
    on_update("upload_01");
    on_update("upload_02");
    on_update("upload_03");
    on_update("upload_05");

    boolean bf=CBData.FinanTxt.getByName("submeteu_benef").v.equals("S");
    // Document 06 follows FinanTxt's submeteu_benef answer, 07 a non-empty ConstrEdificios table
    // and 08 a non-empty TransfTecnologia table.
    getByName("aplicavel_06").setStringValue(bf?"S":"");
    getByName("aplicavel_07").setStringValue(!CBData.ConstrEdificios.isEmpty()?"S":"");
    getByName("aplicavel_08").setStringValue(!CBData.TransfTecnologia.isEmpty()?"S":"");
    on_update("upload_06");
    on_update("upload_07");
    on_update("upload_08");

    boolean upld_09=false;
		boolean upld_10=false;
    
    // Finds the column tagged "total"; if none exists col_tt stays -1 and documents 09 and 10
    // become not applicable.
    int col_tt=-1;
    for (int j=0;j<CBData.Finan.cols.length;j++) {
      if (CBData.Finan.cols[j].col_tag.equals("total")) col_tt=j;
    }
	   	if (col_tt>-1) {
				// Rubricas com montante total diferente de zero
				for (int i=0;i<CBData.Finan.dados.size();i++) {
					// String.matches needs the whole rubrica to match, so 01 or 040301 with a
					// non-zero total marks document 09, 0401 marks document 10, and 0403 marks
					// neither.
					if (CBData.Finan.getColValue("rubrica",i).matches("01|040301") && _lib.to_double(CBData.Finan.getColValue(CBData.Finan.cols[col_tt].col_tag,i))!=0 ) {
						upld_09=true;
					}
					if (CBData.Finan.getColValue("rubrica",i).equals("0401") && _lib.to_double(CBData.Finan.getColValue(CBData.Finan.cols[col_tt].col_tag,i))!=0 ) {
						upld_10=true;
					}
				}	
			}
    getByName("aplicavel_09").setStringValue(upld_09?"S":"");
  	getByName("aplicavel_10").setStringValue(upld_10?"S":"");
    
    on_update("upload_09");
    on_update("upload_10");

  }

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list=new CHValid_Grp(this, "Documentos para Upload"); // GRUPO
		extract(); // Recolhe dados da stream para memoria
	  // Applicability is recomputed after extract and before the upload checks, so the checks see
	  // current data from the other records.
	  update_aplicaveis();
	  
		if (getByName("visto").isEmpty()) err_list.add_msg(new CHValid_Msg("visto", "Tomei conhecimento e declaro... - %o"));

		int n=0;
		for (int i=0;i<P.n_docs;i++) {
			String doc= ("0"+(i+1));
    	doc=doc.substring(doc.length()-2);
    	n++;
    	// A missing upload of an applicable document is an error when jBoolean_PObrig is set and
    	// otherwise a 'W' warning carrying the page's jString_PObrig text.
    	if (P.jBoolean_PObrig[i]) {
    		if (getByName("aplicavel_"+doc).v.equals("S") && !getByName("upload_"+doc).v.equals("S"))
    			err_list.add_msg(new CHValid_Msg("upload_"+doc, "Documento "+n+" - Upload Obrigatório")); // OBRIGATORIO
    	} else {
    		if (getByName("aplicavel_"+doc).v.equals("S") && !getByName("upload_"+doc).v.equals("S"))
    			err_list.add_msg(new CHValid_Msg("upload_"+doc, 'W',"Documento "+n+" - "+P.jString_PObrig[i])); // WARNING
    	}
		}	

		String erro="Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";
		if ((!getByName("observacoes").isEmpty()) && (getByName("observacoes").v.length()>32000))
			err_list.add_msg(new CHValid_Msg("observacoes", erro)); // EXCESSO		
	
		return err_list;
	}

	/**
	 * Running on_update on each aplicavel_ tag clears the file and upload fields of every document
	 * that does not apply.
	 */
	void after_open() {
	  for (int i=0;i<P.n_docs;i++) {
	   	String doc= ("0"+(i+1));
	  	doc=doc.substring(doc.length()-2);
	  	on_update("aplicavel_"+doc);
		}
	}

  void on_update(String tag) {
    if (tag.startsWith("upload_")) {
    	String suffix=tag.substring("upload_".length());
      P.update_icon(tag,getByName("aplicavel_"+suffix).v, getByName(tag).v);
    }
    if (tag.startsWith("aplicavel_")) {
    	if (getByName(tag).isEmpty()) {
    		String suffix=tag.substring("aplicavel_".length());
      	getByName("file_srv_"+suffix).clear();
      	getByName("file_"+suffix).clear();
      	getByName("upload_"+suffix).clear();
    	}
    }
  }

	/**
	 * Clears uploads and file names of every document but keeps aplicavel values, then reapplies
	 * the clearing rule for non-applicable documents.
	 */
	void limpar_registo() {
    for (int i=0;i<P.n_docs;i++) {
    	String doc= ("0"+(i+1));
    	doc=doc.substring(doc.length()-2);
    	getByName("upload_"+doc).setStringValue("");
    	getByName("file_"+doc).setStringValue("");
    	getByName("file_srv_"+doc).setStringValue("");
    	on_update("aplicavel_"+doc);
    }
	}

	// Acrescenta a lista de uploads no fim do XML
  public String xmlPrintEnd() {
  	String xml=super.xmlPrintEnd()+"\n";
  	xml+="<ListaUploads>\n";
  	for(int i=0;i<this.Campos.size();i++) {
  		String tag=Campos.elementAt(i).tag;
  		if (tag.startsWith("aplicavel_")) {
  			// The suffix keeps its underscore, e.g. _03, so the id written is 03 and the inner
  			// loop matches aplicavel_03, upload_03, file_03 and file_srv_03, each written under
  			// its name without the suffix.
  			String suffix=tag.substring(tag.lastIndexOf("_"),tag.length());
  			xml+="<Reg>\n";
  			xml+="<id>"+suffix.substring(1,suffix.length())+"</id>\n";
  			for(int j=0;j<this.Campos.size();j++) {
  				String tag2=Campos.elementAt(j).tag;
  				if (tag2.endsWith(suffix)) {
  					tag2=tag2.substring(0,tag2.lastIndexOf("_"));
  					xml+=_lib.xml_encode(tag2,getByName(tag2+suffix).v);
  				}
  			}
  			xml+="</Reg>\n";
  		}

    }
  	xml+="</ListaUploads>\n";
  	return xml;
  }
  
}
