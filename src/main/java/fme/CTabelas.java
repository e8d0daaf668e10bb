package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Vector;

/**
 * The lookup tables, read at start-up from /fme/tabelas.txt (sections "[Name]", rows "code|text|..."),
 * and the tables that mirror the form's own lists (Invs, Projectos, Atividades, EstabsF1).
 */
class CTabelas {
	static HashMap<String,Vector> dados=ler("/fme/tabelas.txt");
	static Vector<CTabela> todas=new Vector<CTabela>();

	static CTabela Pais=tab("Pais");
	static CTabela Distritos=tab("Distritos");
	// {codigo, concelho, NUTS III, distrito}
	static CTabela Concelhos=tab("Concelhos");
	static CTabelaF2 ConcelhosF2=reg(new CTabelaF2("ConcelhosF2",Concelhos));
	static CTabela NUTS_II=tab("NUTS_II");
	static CTabela Cae=tab("Cae");
	static CTabela NatJur=tab("NatJur");
	static CTabela SimNao=tab("SimNao");
	static CTabela TipoProj=tab("TipoProj");
	// the same codes, in the same order, with the text of the Tipologia list ("\n" = new line)
	static CTabela TipoProjAux=tab("TipoProjAux");
	static CTabela TipoDesp=tab("TipoDesp");
	// {codigo, designacao, classe de despesa}
	static CTabela TipoAreas=tab("TipoAreas");
	static CTabelaF1 TipoAreasF1=reg(new CTabelaF1("TipoAreasF1",TipoAreas));
	static CTabela RubricasSNC=tab("RubricasSNC");
	// {codigo, designacao, "F" se entra na lista de financiamentos}
	static CTabela TipoDivida=tab("TipoDivida");
	static CTabelaF1 TipoDividaF1=reg(new CTabelaF1("TipoDividaF1",TipoDivida));
	static CTabela TipoPassivo=tab("TipoPassivo");
	static CTabela Bancos=tab("Bancos");
	// {codigo, designacao, rótulo da fundamentação}
	static CTabela TipoInovacao=tab("TipoInovacao");
	static CTabela GrauNovidade=tab("GrauNovidade");
	// {codigo, designacao, "x" se indicador de transição energética}
	static CTabela IndicEnergetico=tab("IndicEnergetico");
	static CTabelaF1 IndicEnergeticoF1=reg(new CTabelaF1("IndicEnergeticoF1",IndicEnergetico));
	static CTabela TipoMercado=tab("TipoMercado");
	static CTabela NovoExist=tab("NovoExist");
	static CTabela BensServicos=tab("BensServicos");
	static CTabela MercadoInterv=tab("MercadoInterv");
	static CTabela TipoEstabelecimento=tab("TipoEstabelecimento");
	static CTabela SegmentosMercado=tab("SegmentosMercado");
	static CTabela TipoPart=tab("TipoPart");
	static CTabela AreasFunc=tab("AreasFunc");
	static CTabela NiveisQual=tab("NiveisQual");
	static CTabela FontesFinan=tab("FontesFinan");
	static CTabela GrupoEmpreend=tab("GrupoEmpreend_Inov");
	// {codigo, designacao, grupo de empreendimento}
	static CTabela EmpreendTipo=tab("EmpreendTipo");
	static CTabelaF1 EmpreendTipoF1=reg(new CTabelaF1("EmpreendTipoF1",EmpreendTipo));
	// {codigo, designacao, tipologia}
	static CTabela EmpreendGrupo=tab("EmpreendGrupo");
	static CTabelaF1 EmpreendGrupoF1=reg(new CTabelaF1("EmpreendGrupoF1",EmpreendGrupo));
	static CTabela EmpreendCriacao=tab("EmpreendCriacao");
	static CTabela RegimeConstrucao=tab("RegimeConstrucao");
	static CTabela TipoControlo=tab("TipoControlo");
	static CTabela ENEIDominioNorte=tab("ENEIDominioNorte");
	static CTabela ENEIDominioLisboa=tab("ENEIDominioLisboa");
	// {codigo, designacao, domínio}
	static CTabela ENEISubDominioLisboa=tab("ENEISubDominioLisboa");
	static CTabelaF1 ENEISubDominioLisboaF1=reg(new CTabelaF1("ENEISubDominioLisboaF1",ENEISubDominioLisboa));
	// {codigo, designacao, subdomínio}
	static CTabelaF1 ENEIAreaLisboaF1=reg(new CTabelaF1("ENEIAreaLisboaF1",tab("ENEIAreaLisboa")));

	static CInvs Invs=reg(new CInvs());
	static CProjectos Projectos=reg(new CProjectos());

	// {atividade, design, tipologia} das linhas numeradas de CBData.Atividades
	static CTabela Atividades=reg(new CTabela("Atividades",new Vector()) {
		void refresh() {
			data_table.clear();
			for (int i=0;i<CBData.Atividades.dados.size();i++) {
				String atividade=CBData.Atividades.getColValue("atividade",i);
				if (atividade.length()>0) data_table.add(new String[] {atividade,
					CBData.Atividades.getColValue("design",i),CBData.Atividades.getColValue("tipologia",i)});
			}
		}
	});

	// {n_estab, design, concelho, empresa ("0" = o promotor), freguesia} dos estabelecimentos do promotor
	static CTabelaF1 EstabsF1=reg(new CTabelaF1("EstabsF1",new CTabela("Estabs",new Vector()) {
		void refresh() {
			data_table.clear();
			if (!CBData.PromLocal.started) return;
			for (int i=0;i<CBData.PromLocal.dados.size();i++) {
				String n_estab=CBData.PromLocal.getColValue("n_estab",i);
				if (n_estab.length()>0) data_table.add(new String[] {n_estab,CBData.PromLocal.getColValue("design",i),
					CBData.PromLocal.getColValue("concelho",i),"0",CBData.PromLocal.getColValue("freguesia",i)});
			}
		}
	}));

	static CTabela getTabByName(String name) {
		for (CTabela t : todas) if (t.name.equals(name)) return t;
		return null;
	}

	static CTabela tab(String name) {
		Vector rows=dados.get(name);
		return reg(new CTabela(name,rows!=null ? rows : new Vector()));
	}

	static <T extends CTabela> T reg(T t) {
		todas.add(t);
		return t;
	}

	static HashMap<String,Vector> ler(String resource) {
		HashMap<String,Vector> h=new HashMap<String,Vector>();
		try (BufferedReader in=new BufferedReader(new InputStreamReader(CTabelas.class.getResourceAsStream(resource),StandardCharsets.UTF_8))) {
			Vector rows=null;
			String s;
			while ((s=in.readLine())!=null) {
				if (s.trim().length()==0 || s.startsWith("#")) continue;
				if (s.startsWith("[")) h.put(s.substring(1,s.indexOf(']')),rows=new Vector());
				else rows.add(s.split("\\|",-1));
			}
		} catch (Exception e) {
			throw new RuntimeException("Erro ao ler "+resource,e);
		}
		return h;
	}
}
