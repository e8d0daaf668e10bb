/*
 * Binds one typology tab of a Frame_DadosTipologias to named fields, keeps its remaining-character
 * labels current and validates answers per typology code. The constructor stores the frame, then
 * initialize registers this record on the frame and adds text-area and S/N option fields to
 * Campos. Each validar_txt method creates the error group when given null and calls extract before
 * checking the code: methods 1, 2 and 4 act only on codes 23, 24 and 22, while method 3 acts on
 * every code except "XX".
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Tip3 extends CBRegisto {
	public String getPagina() {return "DadosTipologias";}
	Frame_DadosTipologias P;

	int tab_index=0;
	/**
	 * Character limit shared by every text area here: the counter labels show limite minus the
	 * current length and the validators reject longer texts, so changing it moves both.
	 */
	int limite=5000;
	
	CBRegisto_Tip3(Frame_DadosTipologias p0, int idx) {
		tab_index=idx;
		P=p0;
		// P must be assigned before initialize runs, because initialize reads the frame's text
		// areas and check boxes.
		initialize();
	}

	void initialize() {
    tag="Tipologia_3";
    started=true;
    // Points the frame's CBData_Tip3 at this record; a later record built on the same frame
    // replaces it.
    P.CBData_Tip3=this;
    Campos.add(new CHCampo_TextArea("txt_tip_21", P.jTextArea_Justificacao3, this));
    CHCampo_Opt opt;
    opt = new CHCampo_Opt("p1_tip_21", this);
    opt.setOptions("S","N");
    opt.addComponent(P.getJCheckBox_Tip3_P1_Sim());
    opt.addComponent(P.getJCheckBox_Tip3_P1_Nao());
    opt.dummy= P.jCheckBox_Tip3_P1_Clear;
    Campos.add(opt);
    opt = new CHCampo_Opt("p2_tip_21", this);
    opt.setOptions("S","N");
    opt.addComponent(P.getJCheckBox_Tip3_P2_Sim());
    opt.addComponent(P.getJCheckBox_Tip3_P2_Nao());
    opt.dummy= P.jCheckBox_Tip3_P2_Clear;
    Campos.add(opt);
    opt = new CHCampo_Opt("p3_tip_21", this);
    opt.setOptions("S","N");
    opt.addComponent(P.getJCheckBox_Tip3_P3_Sim());
    opt.addComponent(P.getJCheckBox_Tip3_P3_Nao());
    opt.dummy= P.jCheckBox_Tip3_P3_Clear;
    Campos.add(opt);
    Campos.add(new CHCampo_TextArea("txt_tip_22_a", P.jTextArea_Justificacao4a, this));
    Campos.add(new CHCampo_TextArea("txt_tip_22_b", P.jTextArea_Justificacao4b, this));
    // Tag numbers do not follow the text-area names: txt_tip_23 binds Justificacao1, txt_tip_24
    // binds Justificacao2 and txt_tip_21 binds Justificacao3.
    Campos.add(new CHCampo_TextArea("txt_tip_23", P.jTextArea_Justificacao1, this));
    Campos.add(new CHCampo_TextArea("txt_tip_24", P.jTextArea_Justificacao2, this));
    opt = new CHCampo_Opt("p1_tip_24", this);
    opt.setOptions("S","N");
    opt.addComponent(P.getJCheckBox_Tip24_P1_Sim());
    opt.addComponent(P.getJCheckBox_Tip24_P1_Nao());
    opt.dummy= P.jCheckBox_Tip24_P1_Clear;
    Campos.add(opt);
    Campos.add(new CHCampo_TextArea("txt_tip_24_p1", P.jTextArea_Justificacao2_P1, this));
	}

	void after_open() {
		// Only the txt_tip_21 counter is refreshed when the record is opened; the other labels
		// wait for their own field updates.
		on_update("txt_tip_21");
	}

	// Atualiza o contador de caracteres restantes do texto alterado
	void on_update(String tag) {
    CHCampo chc=getByName(tag);
    if (chc instanceof CHCampo_TextArea) {
      JTextArea jta=((CHCampo_TextArea)chc).jcomp;
      // The count is taken from the text area's live text, so the label follows typing; with 4200
      // characters the label reads 800/5000, and with 5200 it reads -200/5000.
      int n=jta.getText().length();
      // Each text tag has its own label: 23 uses Count1, 24 Count2, 24_p1 Count2_P1, 21 Count3,
      // and 22_a and 22_b use Count4a and Count4b.
      if (tag.equals("txt_tip_23")) 
	      P.jLabel_Count1.setText((limite-n)+"/"+limite);
      if (tag.equals("txt_tip_24")) 
        P.jLabel_Count2.setText((limite-n)+"/"+limite);
      if (tag.equals("txt_tip_24_p1")) 
        P.jLabel_Count2_P1.setText((limite-n)+"/"+limite);
      if (tag.equals("txt_tip_21")) 
        P.jLabel_Count3.setText((limite-n)+"/"+limite);
      if (tag.equals("txt_tip_22_a")) 
        P.jLabel_Count4a.setText((limite-n)+"/"+limite);
      if (tag.equals("txt_tip_22_b")) 
      	P.jLabel_Count4b.setText((limite-n)+"/"+limite);
    }
  }
  
	/**
	 * Checks the reuse justification for typology 23: txt_tip_23 must be filled and at most limite
	 * characters long.
	 */
	CHValid_Grp validar_txt_1(CHValid_Grp err_list, String nt, String tipologia) { // tipologia 23
 	  // REUTILIZACAO
		String tipologia_d=CTabelas.TipoProj.getDesign(tipologia);
		if (err_list==null) err_list=new CHValid_Grp(this, nt+tipologia_d); // GRUPO
		extract(); // Recolhe dados da stream para memoria
		// extract runs before this return, so field values are loaded even when the typology does
		// not match.
		if (!tipologia.equals("23")) return err_list;
		// 1_. ---------------
		String label="Justificação do critério de reutilização utilizado"; 
		String erro=" - Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		if (getByName("txt_tip_23").isEmpty())
			err_list.add_msg(new CHValid_Msg("txt_tip_23", label+" - %o")); // OBRIGATORIO								
		// The length test requires a non-empty value, so an empty text gets only the mandatory
		// message, never both.
		if ((!getByName("txt_tip_23").isEmpty()) && (getByName("txt_tip_23").v.length()>limite))
			err_list.add_msg(new CHValid_Msg("txt_tip_23", label+erro)); // EXCESSO		
		// Pronto
		return err_list;
	}


	/**
	 * For typology 24, requires txt_tip_24 within limite and an answer to p1_tip_24; a
	 * justification in txt_tip_24_p1 is required and length-checked only when that answer is S, so
	 * with N any text there is ignored.
	 */
	CHValid_Grp validar_txt_2(CHValid_Grp err_list, String nt, String tipologia) { // tipologia 24
		String tipologia_d=CTabelas.TipoProj.getDesign(tipologia);
		if (err_list==null) err_list=new CHValid_Grp(this, nt+tipologia_d); // GRUPO
		extract(); // Recolhe dados da stream para memoria
		if (!tipologia.equals("24")) return err_list;

		// 1_. ---------------
		String label="Justificação do critério de reutilização utilizado"; 
		String erro=" - Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";

		if (getByName("txt_tip_24").isEmpty())
			err_list.add_msg(new CHValid_Msg("txt_tip_24", label+" - %o")); // OBRIGATORIO								
		if ((!getByName("txt_tip_24").isEmpty()) && (getByName("txt_tip_24").v.length()>limite))
			err_list.add_msg(new CHValid_Msg("txt_tip_24", label+erro)); // EXCESSO		
		
		// 2_. ---------------
		if (getByName("p1_tip_24").isEmpty())
			err_list.add_msg(new CHValid_Msg("p1_tip_24", P.jLabel_Tip24_P1.getText()+" - %o")); // OBRIGATORIO								
		else if(getByName("p1_tip_24").v.equals("S")) {
			if (getByName("txt_tip_24_p1").isEmpty())
				err_list.add_msg(new CHValid_Msg("txt_tip_24_p1", P.jLabel_Justificacao2_P1.getText()+" - %o")); // OBRIGATORIO								
			if ((!getByName("txt_tip_24_p1").isEmpty()) && (getByName("txt_tip_24_p1").v.length()>limite))
				err_list.add_msg(new CHValid_Msg("txt_tip_24_p1", P.jLabel_Justificacao2_P1.getText()+erro)); // EXCESSO		
		}
		
		// Pronto
		return err_list;
	}

  /**
   * Checks the creation answers for every typology except "XX": txt_tip_21 is required and
   * length-limited, p1_tip_21 and p3_tip_21 are required, and p2_tip_21 is required only when
   * p1_tip_21 is S.
   */
  CHValid_Grp validar_txt_3(CHValid_Grp err_list, String nt, String tipologia) {
 	  // CRIACAO
		String tipologia_d=CTabelas.TipoProj.getDesign(tipologia);
		if (err_list==null) err_list=new CHValid_Grp(this, nt+tipologia_d); // GRUPO
		extract(); // Recolhe dados da stream para memoria
		if (tipologia.equals("XX")) return err_list;
		// 1_. ---------------
		String label="Identificar o novo estabelecimento e descrever o objetivos desta criação"; 
		String erro=" - Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		if (getByName("txt_tip_21").isEmpty())
			err_list.add_msg(new CHValid_Msg("txt_tip_21", label+" - %o")); // OBRIGATORIO								
		if ((!getByName("txt_tip_21").isEmpty()) && (getByName("txt_tip_21").v.length()>limite))
			err_list.add_msg(new CHValid_Msg("txt_tip_21", label+erro)); // EXCESSO		
		// 3_. ---------------
		if (getByName("p1_tip_21").isEmpty())
			err_list.add_msg(new CHValid_Msg("p1_tip_21", P.jLabel_Tip3_P1.getText()+" - %o")); // OBRIGATORIO								
		else if (getByName("p1_tip_21").v.equals("S"))
			if (getByName("p2_tip_21").isEmpty())
				err_list.add_msg(new CHValid_Msg("p2_tip_21", P.jLabel_Tip3_P2.getText()+" - %o")); // OBRIGATORIO		
		// 4_. ---------------
		if (getByName("p3_tip_21").isEmpty())
			err_list.add_msg(new CHValid_Msg("p3_tip_21", P.jLabel_Tip3_P3.getText()+" - %o")); // OBRIGATORIO								
		// Pronto
		return err_list;
  }
  
	/**
	 * For typology 22, both the expansion description txt_tip_22_a and the innovation description
	 * txt_tip_22_b must be filled and at most limite characters.
	 */
	CHValid_Grp validar_txt_4(CHValid_Grp err_list, String nt, String tipologia) { // tipologia 22
 	  // EXPANSAO
		String tipologia_d=CTabelas.TipoProj.getDesign(tipologia);
		if (err_list==null) err_list=new CHValid_Grp(this, nt+tipologia_d); // GRUPO
		extract(); // Recolhe dados da stream para memoria
		if (!tipologia.equals("22")) return err_list;
		// 1_. ---------------
		String label_a="Descrever a expansão em causa"; 
		String erro=" - Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		if (getByName("txt_tip_22_a").isEmpty())
			err_list.add_msg(new CHValid_Msg("txt_tip_22_a", label_a+" - %o")); // OBRIGATORIO								
		if ((!getByName("txt_tip_22_a").isEmpty()) && (getByName("txt_tip_22_a").v.length()>limite))
			err_list.add_msg(new CHValid_Msg("txt_tip_22_a", label_a+erro)); // EXCESSO		
		// 2_. ---------------
		String label_b="Descrever se essa expansão cumpre o critério de Inovação"; 
		if (getByName("txt_tip_22_b").isEmpty())
			err_list.add_msg(new CHValid_Msg("txt_tip_22_b", label_b+" - %o")); // OBRIGATORIO								
		if ((!getByName("txt_tip_22_b").isEmpty()) && (getByName("txt_tip_22_b").v.length()>limite))
			err_list.add_msg(new CHValid_Msg("txt_tip_22_b", label_b+erro)); // EXCESSO		
		// Pronto
		return err_list;
	}
  
}
