/*
 * Drives the physical-description fields of a tourism project: cascading combos for group,
 * tipologia and grupo, further combos, bed and room counts, and a three-way nature-tourism option.
 * on_update narrows each dependent combo by filtering an F1 table on the parent code and clears
 * the levels below it. on_xml exports code descriptions, and validar applies requirements that
 * depend on the chosen group and tipologia.
 */
package fme;

// ======================================================================
// CBRegisto_Emp [CTabelaF1]
// Respetante a tabela EmpreendTipoF1/EmpreendGrupoF1
//   (tipologias turismo)
// ======================================================================

class CBRegisto_Emp extends CBRegisto {

    // form
    public String getPagina () { return "DescFisica"; }
    /**
     * Stays null when the DescFisica page is unavailable, in which case the constructor returns
     * before marking the record started.
     */
    Frame_DescFisica P09;

    // registo
    CBRegisto_Emp () {
        tag = "DescFisicaEmp";
        P09 = (Frame_DescFisica)fmeApp.Paginas.getPage("DescFisica");

        if (P09 == null) return;
        started = true;

        // Each field pairs a tag with a page widget. The combo fields also name the lookup table
        // that fills them.
        Campos.add(new CHCampo_Combo("grupo_empreend","GrupoEmpreend_Inov",P09.getJComboBox_GrupoEmp(),this));
        Campos.add(new CHCampo_Combo("tipologia","EmpreendTipoF1",P09.getJComboBox_Tipologia(),this));
        Campos.add(new CHCampo_Combo("grupo","EmpreendGrupoF1",P09.getJComboBox_Grupo(),this));
        Campos.add(new CHCampo_Combo("criacao","EmpreendCriacao",P09.getJComboBox_Criacao(),this));
        Campos.add(new CHCampo_Text("novas_camas",P09.getJTextField_NovasCamas(),CFLib.VLD_NUM_0,this));
        Campos.add(new CHCampo_Text("novos_quartos",P09.getJTextField_NovosQuartos(),CFLib.VLD_NUM_0,this));
        Campos.add(new CHCampo_Combo("reg_constr","RegimeConstrucao",P09.getJComboBox_Regime(),this));
        Campos.add(new CHCampo_Combo("controlo_previo","TipoControlo",P09.getJComboBox_Controlo(),this));
        // The three checkboxes are added in the same order as the values, so Sim maps to S, Não to
        // N and Não aplicável to NA.
        String[] opt_v_all = new String[]{"S","N","NA"};
        CHCampo_Opt opt_1 = new CHCampo_Opt("tur_natureza",opt_v_all,this);
        opt_1.addComponent(P09.getJCheckBox_Reconhece_Sim());
        opt_1.addComponent(P09.getJCheckBox_Reconhece_Nao());
        opt_1.addComponent(P09.getJCheckBox_Reconhece_NaoAplic());
        // The clear checkbox is attached as dummy rather than as one of the options.
        opt_1.dummy = P09.jCheckBox_Reconhece_Clear;
        Campos.add(opt_1);

    }

    // ----------------------------------------------
    // on_update
    // ----------------------------------------------

    void on_update (String tag) {

        // A group change rebuilds the tipologia combo, and a tipologia change in turn rebuilds the
        // grupo combo.
        if (tag.equals("grupo_empreend")) {

            String grupo_empreend = getByName("grupo_empreend").getStringValue();
            String tipologia = getByName("tipologia").getStringValue();

            // An empty group empties both lower combos. Otherwise the tipologia list is reloaded
            // only when no tipologia is chosen or its first two characters differ from the group
            // code, so a still-consistent choice is kept.
            if (grupo_empreend.length()==0) { clear_combo_tipologia(); }
            else if (tipologia.length()==0 || !grupo_empreend.equals(tipologia.substring(0,2))) {
                CTabelaF1 t = CTabelas.EmpreendTipoF1;
                // set_filter(2, group) restricts EmpreendTipoF1 to the chosen group before the
                // combo is repopulated. The old tipologia is then cleared, and the grupo combo is
                // emptied with it.
                t.set_filter(2,grupo_empreend);
                t._populateComboBox(P09.getJComboBox_Tipologia());
                getByName("tipologia").setStringValue("");
                clear_combo_grupo();
            }

        }

        if (tag.equals("tipologia")) {

            String tipologia = getByName("tipologia").getStringValue();
            String grupo = getByName("grupo").getStringValue();

            // Same rule one level down: grupo is kept only while its first two characters equal
            // the chosen tipologia.
            if (tipologia.length()==0) { clear_combo_grupo(); }
            else if (grupo.length()==0 || !tipologia.equals(grupo.substring(0,2))) {
                CTabelaF1 t = CTabelas.EmpreendGrupoF1;
                t.set_filter(2,tipologia);
                t._populateComboBox(P09.getJComboBox_Grupo());
                getByName("grupo").setStringValue("");
            }

        }

    }

    // ----------------------------------------------
    // controlo combo tipologia / combo grupo
    // ----------------------------------------------

    private void clear_combo_tipologia () {
        getByName("tipologia").setStringValue("");
        CTabelaF1 t = CTabelas.EmpreendTipoF1;
        // Resets tipologia and reloads its combo under the fixed filter value "99". It then
        // cascades to grupo, so that no stale child value survives an empty parent.
        t.set_filter(2,"99");
        t._populateComboBox(P09.getJComboBox_Tipologia());
        clear_combo_grupo();
    }

    private void clear_combo_grupo () {
        getByName("grupo").setStringValue("");
        CTabelaF1 t = CTabelas.EmpreendGrupoF1;
        t.set_filter(2,"99");
        t._populateComboBox(P09.getJComboBox_Grupo());
    }

    // ----------------------------------------------
    // on_xml
    // ----------------------------------------------

    String on_xml (String tag) {
        // For each coded combo tag, emits an element named tag plus "_d" holding the description
        // looked up in the matching CTabelas table. An empty code yields an empty self-closing
        // element, and any other tag returns "".
        String s = "";
        if (tag.equals("grupo_empreend")) {
            String c = getByName(tag).getStringValue();
            if (c.length()==0) s += "<grupo_empreend_d/>\n";
            else s += _lib.xml_encode("grupo_empreend_d",CTabelas.GrupoEmpreend.getDesign(c));
        }
        if (tag.equals("tipologia")) {
            String c = getByName(tag).getStringValue();
            if (c.length()==0) s += "<tipologia_d/>\n";
            else s += _lib.xml_encode("tipologia_d",CTabelas.EmpreendTipo.getDesign(c));
        }
        if (tag.equals("grupo")) {
            String c = getByName(tag).getStringValue();
            if (c.length()==0) s += "<grupo_d/>\n";
            else s += _lib.xml_encode("grupo_d",CTabelas.EmpreendGrupo.getDesign(c));
        }
        if (tag.equals("criacao")) {
            String c = getByName(tag).getStringValue();
            if (c.length()==0) s += "<criacao_d/>\n";
            else s += _lib.xml_encode("criacao_d",CTabelas.EmpreendCriacao.getDesign(c));
        }
        if (tag.equals("reg_constr")) {
            String c = getByName(tag).getStringValue();
            if (c.length()==0) s += "<reg_constr_d/>\n";
            else s += _lib.xml_encode("reg_constr_d",CTabelas.RegimeConstrucao.getDesign(c));
        }
        if (tag.equals("controlo_previo")) {
            String c = getByName(tag).getStringValue();
            if (c.length()==0) s += "<controlo_previo_d/>\n";
            else s += _lib.xml_encode("controlo_previo_d",CTabelas.TipoControlo.getDesign(c));
        }
        return s;
    }

    // ----------------------------------------------
    // validar [nível registo]
    // ----------------------------------------------
    //  a seleção efetuada implica o preenchimento de determinados campos
    CHValid_Grp validar (CHValid_Grp err_list) {
        String msg="";
        // The group is created only when the caller passes none, so messages can be appended to an
        // existing list.
        if (err_list==null) err_list = new CHValid_Grp(this,"Descrição Física do Empreendimento");
        System.out.println("validar, emp: "+CBData.turismo);

        // The group is always required.
        if (getByName("grupo_empreend").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("grupo_empreend","Grupo de Empreendimento - %o"));
        }

        String grupo_empreend = getByName("grupo_empreend").v;

        // Tipologia is required only for groups 14, 08 or 12. String.matches needs a whole-string
        // match, so a code like 140 does not qualify.
        if (grupo_empreend.matches("14|08|12") && getByName("tipologia").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("tipologia","Tipologia - %o"));
        }

        String tipologia = getByName("tipologia").v;

        // Grupo becomes mandatory only when tipologia is 01 or 06.
        if (getByName("grupo").isEmpty() && tipologia.matches("01|06")) {
            err_list.add_msg(new CHValid_Msg("grupo","Grupo - %o"));
        }

        // Groups 14 and 08 additionally require the creation/requalification choice and both the
        // new-bed and new-room counts.
        if (grupo_empreend.matches("14|08")) {
            if (getByName("criacao").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("criacao","Criação/Requalificação - %o"));
            }
            if (getByName("novas_camas").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("novas_camas","Nº novas camas - %o"));
            }
            if (getByName("novos_quartos").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("novos_quartos","Nº novos quartos - %o"));
            }
        }

        // Every group except 15 requires the construction regime, and the prior-control type is
        // required for all.
        if (!grupo_empreend.equals("15") && getByName("reg_constr").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("reg_constr","Regime de Construção - %o"));
        }

        if (getByName("controlo_previo").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("controlo_previo","Tipo de Controlo Prévio (RJUE) - %o"));
        }

        // opção turismo natureza
        if (getByName("tur_natureza").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("tur_natureza","Pretende reconhecer o empreendimento/atividade como turismo natureza? - %o"));
        }

        return err_list;
    }

}
