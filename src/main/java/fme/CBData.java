/*
 * Keeps every record and table of the form in static fields, which init fills in a fixed order;
 * each constructor adds its object to objs, and that order drives saving, reading and after_open.
 * save writes one XML element for each saved object under a single root. open parses the file,
 * clears the form, then gives each saved object the k-th element of its tag, with reading_xml set
 * so that hooks can tell a file read from typing. Both clear and open end in after_open, which
 * brings every started object up to date once all the data is in place.
 */
package fme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Every data object of the form and the values the pages share. init() creates the objects after
 * the pages are registered; save and open write and read the whole form as one XML file.
 */
class CBData {
  /** Every record and table in creation order; the XML file follows this order. */
  static Vector<Object> objs = new Vector<Object>();

  /**
   * reading_xml is true only while open reads elements, and clear_pg only while clear empties
   * records and pages; both are reset in finally blocks, so an exception cannot leave them set.
   */
  static boolean reading_xml = false, clear_pg = false, tem_proj = false;
  /**
   * The initial value of T comes from CParseConfig.hconfig when the class loads, so the
   * configuration must be parsed before CBData is first used; if the key is absent, T is empty.
   */
  static String turismo = "0", cae = "", nproj = "", T = CParseConfig.hconfig.getOrDefault("T", "");
  static String nuts_ii_norte = "", nuts_ii_centro = "", nuts_ii_lisboa = "", nuts_ii_alentejo = "", nuts_ii_algarve = "";
  static String perc_internac = "", investimento = "", elegivel = "", vol_neg_pos = "";
  /**
   * Taken from the configuration when the class loads and converted with _lib.to_int; if the key
   * is absent, the text "0" is converted.
   */
  static int criar_emprego = _lib.to_int(CParseConfig.hconfig.getOrDefault("criar_emprego", "0"));

  // Params
  static CBRegisto_Params Params;
  static CBTabela_TabProj TabProj;
  // IdProm_1
  static CBRegisto_Promotor Promotor;
  static CBRegisto_Contacto Contacto;
  static CBTabela_PromCae PromCae;
  // IdProm_3
  static CBRegisto_Dimensao Dimensao;
  static CBRegisto_ParamProj ParamProj;
  static CBTabela_Socios Socios;
  static CBTabela_Part Part;
  static CBTabela_PTrabalhoResumo PTrabalhoResumo;
  static CBTabela_PTrabalho PTrabalho;
  // Dividas
  static CBTabela_CondFin CondFin;
  static CBTabela_Dividas Dividas;
  static CBRegisto_DadosDivida DadosDivida;
  // AnaliseInterna
  static CBRegisto_AnaliseInterna AnaliseInterna;
  static CBTabela_PontosFortes PontosFortes;
  static CBTabela_PontosFracos PontosFracos;
  static CBTabela_Oportunidades Oportunidades;
  static CBTabela_Ameacas Ameacas;
  // Proj_1
  static CBTabela_ProjCae ProjCae;
  static CBTabela_Tipologia Tipologia;
  // DescProj
  static CBRegisto_DescProj DescProj;
  // DadosTipologias
  static CBTabela_PromLocal PromLocal;
  static CBTabela_PromLocalTip PromLocalTip;
  // DescFisica
  static CBTabela_Areas Areas;
  static CBTabela_Capacidade Capacidade;
  static CBRegisto_Emp Emp;
  // Atividades
  static CBTabela_Atividades Atividades;
  static CBRegisto_Atividades AtividadesTxt;
  static CBRegisto_TxtInovacao TxtInovacao;
  // Evolucao_Visao
  static CBRegisto_Evolucao TxtEvolucao;
  static CBRegisto_Visao TxtVisao;
  // QInv
  static CBRegisto_DadosProjecto DadosProjecto;
  static CBTabela_QInv QInv;
  // QInvDetalhe
  static CBTabela_ConstrEdificios ConstrEdificios;
  static CBTabela_EstudosDiagn EstudosDiagn;
  static CBRegisto_DadosEstudosDiagn DadosEstudosDiagn;
  static CBTabela_MaterialCirc MaterialCirc;
  static CBRegisto_DadosMaterialCirc DadosMaterialCirc;
  static CBTabela_TransfTecnologia TransfTecnologia;
  static CBRegisto_DadosTransfTecnologia DadosTransfTecnologia;
  // Industria40
  static CBTabela_Industria40_i Industria40_i;
  static CBRegisto_Industria40_iTxt Industria40_iTxt;
  static CBTabela_Industria40_ii Industria40_ii;
  static CBRegisto_Industria40_iiTxt Industria40_iiTxt;
  static CBTabela_Industria40_iii Industria40_iii;
  static CBRegisto_Industria40_iiiTxt Industria40_iiiTxt;
  // EconomiaCircular
  static CBTabela_EconomiaCircular EconomiaCircular;
  static CBRegisto_EconomiaCircularTxt EconomiaCircularTxt;
  // TransicaoEnergetica
  static CBTabela_TransicaoEnergetica TransicaoEnergetica;
  static CBRegisto_TransicaoEnergeticaTxt TransicaoEnergeticaTxt;
  // DR_SNC
  static CBTabela_DR_SNCFixed DR_SNCFixed;
  static CBTabela_DR_SNC DR_SNC;
  static CBTabela_IndicPressFixed IndicPressFixed;
  static CBTabela_IndicPress IndicPress;
  static CBRegisto_IndicPressTxt IndicPressTxt;
  // Balanco_SNC
  static CBTabela_Balanco_SNCFixed Balanco_SNCFixed;
  static CBTabela_Balanco_SNC Balanco_SNC;
  static CBRegisto_BalancoTxt BalancoTxt;
  // Mercados
  static CBTabela_Mercados Mercados;
  static CBTabela_Mercados2 Mercados2;
  static CBTabela_Mercados3 Mercados3;
  static CBRegisto_DadosMercados3 DadosMercados3;
  static CBRegisto_AnaliseMercados AnaliseMercados;
  static CBRegisto_AcoesComercializacao AcoesComercializacao;
  static CBRegisto_VantagensComp VantagensComp;
  // Concorrencia
  static CBTabela_Concorrentes Concorrentes;
  // VendasExt
  static CBTabela_SubstImp SubstImp;
  static CBRegisto_VendasExtTxt VendasExtTxt;
  /** The export sales: the international markets of Mercados3. */
  static CBTabela_Mercados3 VendasExt;
  // Financ
  static CBTabela_Finan Finan;
  static CBRegisto_FinanTxt FinanTxt;
  static CBTabela_DividasFinan DividasFinan;
  static CBRegisto_DadosDividaFinan DadosDividaFinan;
  static CBTabela_OutrosFinan OutrosFinan;
  // CriteriosSelecao
  static CBRegisto_CritSelA CritSelA;
  static CBRegisto_CritSelB CritSelB;
  // CriteriosSelecao3
  static CBRegisto_CritSelC1 CritSelC1;
  // CriteriosSelecao4
  static CBRegisto_CritSelD1 CritSelD1;
  static CBTabela_DominiosPrioritariosLisboa DominiosPrioritariosLisboa;
  static CBTabela_DominiosPrioritariosNorte DominiosPrioritariosNorte;
  // Majoracoes
  static CBRegisto_Majoracoes Majoracoes;
  // Uploads
  static CBRegisto_Decl Decl;
  static CBRegisto_Uploads Uploads;
  // Pages this program does not have: never started
  static CBRegisto CaracConjuntos = new CBRegisto();
  /**
   * These are built by the static initializers when the class loads, so they enter objs before
   * anything init creates; their started flag stays false, so save, open and after_open skip them.
   */
  static CBTabela QuadrosTecn = new CBTabela(), QuadrosTecn_Conj = new CBTabela();

  /**
   * The order of these assignments is the order of objs, and so the order of elements in the saved
   * file and of the after_open calls. A constructor whose page is not registered leaves its object
   * unstarted, so pages must be registered before this runs.
   */
  static void init() {
    Params = new CBRegisto_Params();
    TabProj = new CBTabela_TabProj();
    Promotor = new CBRegisto_Promotor();
    Contacto = new CBRegisto_Contacto();
    PromCae = new CBTabela_PromCae();
    Dimensao = new CBRegisto_Dimensao();
    ParamProj = new CBRegisto_ParamProj();
    Socios = new CBTabela_Socios();
    Part = new CBTabela_Part();
    PTrabalhoResumo = new CBTabela_PTrabalhoResumo();
    PTrabalho = new CBTabela_PTrabalho();
    CondFin = new CBTabela_CondFin();
    Dividas = new CBTabela_Dividas();
    DadosDivida = new CBRegisto_DadosDivida();
    AnaliseInterna = new CBRegisto_AnaliseInterna();
    PontosFortes = new CBTabela_PontosFortes();
    PontosFracos = new CBTabela_PontosFracos();
    Oportunidades = new CBTabela_Oportunidades();
    Ameacas = new CBTabela_Ameacas();
    ProjCae = new CBTabela_ProjCae();
    Tipologia = new CBTabela_Tipologia();
    DescProj = new CBRegisto_DescProj();
    PromLocal = new CBTabela_PromLocal();
    PromLocalTip = new CBTabela_PromLocalTip();
    Areas = new CBTabela_Areas();
    Capacidade = new CBTabela_Capacidade();
    Emp = new CBRegisto_Emp();
    Atividades = new CBTabela_Atividades();
    AtividadesTxt = new CBRegisto_Atividades();
    TxtInovacao = new CBRegisto_TxtInovacao();
    TxtEvolucao = new CBRegisto_Evolucao();
    TxtVisao = new CBRegisto_Visao();
    DadosProjecto = new CBRegisto_DadosProjecto();
    QInv = new CBTabela_QInv();
    ConstrEdificios = new CBTabela_ConstrEdificios();
    EstudosDiagn = new CBTabela_EstudosDiagn();
    DadosEstudosDiagn = new CBRegisto_DadosEstudosDiagn();
    MaterialCirc = new CBTabela_MaterialCirc();
    DadosMaterialCirc = new CBRegisto_DadosMaterialCirc();
    TransfTecnologia = new CBTabela_TransfTecnologia();
    DadosTransfTecnologia = new CBRegisto_DadosTransfTecnologia();
    Industria40_i = new CBTabela_Industria40_i();
    Industria40_iTxt = new CBRegisto_Industria40_iTxt();
    Industria40_ii = new CBTabela_Industria40_ii();
    Industria40_iiTxt = new CBRegisto_Industria40_iiTxt();
    Industria40_iii = new CBTabela_Industria40_iii();
    Industria40_iiiTxt = new CBRegisto_Industria40_iiiTxt();
    EconomiaCircular = new CBTabela_EconomiaCircular();
    EconomiaCircularTxt = new CBRegisto_EconomiaCircularTxt();
    TransicaoEnergetica = new CBTabela_TransicaoEnergetica();
    TransicaoEnergeticaTxt = new CBRegisto_TransicaoEnergeticaTxt();
    // The indicators come first: read from a file, their rates would project the sales read before.
    IndicPressFixed = new CBTabela_IndicPressFixed();
    IndicPress = new CBTabela_IndicPress();
    DR_SNCFixed = new CBTabela_DR_SNCFixed();
    DR_SNC = new CBTabela_DR_SNC();
    IndicPressTxt = new CBRegisto_IndicPressTxt();
    Balanco_SNCFixed = new CBTabela_Balanco_SNCFixed();
    Balanco_SNC = new CBTabela_Balanco_SNC();
    BalancoTxt = new CBRegisto_BalancoTxt();
    Mercados = new CBTabela_Mercados();
    Mercados2 = new CBTabela_Mercados2();
    Mercados3 = new CBTabela_Mercados3();
    DadosMercados3 = new CBRegisto_DadosMercados3();
    AnaliseMercados = new CBRegisto_AnaliseMercados();
    AcoesComercializacao = new CBRegisto_AcoesComercializacao();
    VantagensComp = new CBRegisto_VantagensComp();
    Concorrentes = new CBTabela_Concorrentes();
    SubstImp = new CBTabela_SubstImp();
    VendasExtTxt = new CBRegisto_VendasExtTxt();
    // An alias, not a new object: nothing is added to objs, and the rows are saved and read once,
    // under Mercados3's tag.
    VendasExt = Mercados3;
    Finan = new CBTabela_Finan();
    FinanTxt = new CBRegisto_FinanTxt();
    DividasFinan = new CBTabela_DividasFinan();
    DadosDividaFinan = new CBRegisto_DadosDividaFinan();
    OutrosFinan = new CBTabela_OutrosFinan();
    CritSelA = new CBRegisto_CritSelA();
    CritSelB = new CBRegisto_CritSelB();
    CritSelC1 = new CBRegisto_CritSelC1();
    CritSelD1 = new CBRegisto_CritSelD1();
    DominiosPrioritariosLisboa = new CBTabela_DominiosPrioritariosLisboa();
    DominiosPrioritariosNorte = new CBTabela_DominiosPrioritariosNorte();
    Majoracoes = new CBRegisto_Majoracoes();
    Decl = new CBRegisto_Decl();
    Uploads = new CBRegisto_Uploads();
  }

  /**
   * Novo: every saved record is emptied and every page clears its objects, with clear_pg set while
   * they do; then the empty form is taken up as a file read is (after_open).
   */
  static void clear() {
    clear_pg = true;
    try {
      // Only saved records are emptied here; tables get no Clear call in this loop.
      for (Object o : objs) if (o instanceof CBRegisto && saved(o)) ((CBRegisto) o).Clear();
      // Every registered page is cast to Pagina_Base, and a page of any other type throws
      // ClassCastException; the finally block still resets clear_pg.
      for (String tag : fmeApp.Paginas.tags()) ((Pagina_Base) fmeApp.Paginas.getPage(tag)).clear_page();
    } finally {
      clear_pg = false;
    }
    // Runs after clear_pg is false again, so the after_open hooks see an ordinary state.
    after_open();
  }

  /**
   * An object that is not a CBRegisto is cast to CBTabela; an object of any other type in objs
   * would throw ClassCastException.
   */
  static String tagOf(Object o) {
    return o instanceof CBRegisto ? ((CBRegisto) o).tag : ((CBTabela) o).tag;
  }

  /** Objects set up on a page of this build. */
  static boolean started(Object o) {
    return o instanceof CBRegisto ? ((CBRegisto) o).started : ((CBTabela) o).started;
  }

  /** Objects that go to the file: started, with a tag (detail records without one are mirrored in their table). */
  static boolean saved(Object o) {
    // For example, a record whose page is missing stays unstarted and is not saved, and a started
    // object whose tag is empty is not saved either.
    return started(o) && tagOf(o).length() > 0;
  }

  /** Guardar: one element per started object, in creation order, under the root fme. */
  static void save(File f) throws Exception {
    // try-with-resources closes the writer even when a write fails; the UTF-8 writer matches the
    // encoding declared in the header.
    try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8)) {
      w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n");
      for (Object o : objs) {
        if (!saved(o)) continue;
        // A record's opening tag and its fields come from xmlPrint, and its closing tag from
        // xmlPrintEnd; both are written together here.
        if (o instanceof CBRegisto) w.write(((CBRegisto) o).xmlPrint() + ((CBRegisto) o).xmlPrintEnd());
        else w.write(((CBTabela) o).xmlPrint());
      }
      w.write("</fme>\n");
    }
  }

  /** Abrir: clears the form, reads each object from its element, then runs every after_open. */
  static void open(File f) throws Exception {
    // The file is parsed before clear runs, so a file that does not parse throws here and leaves
    // the current form as it was.
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
    clear();
    // Counts the objects seen for each tag, so that the k-th saved object with a tag reads the
    // k-th child element with that tag. For example, two objects tagged X read the first and the
    // second X elements in objs order.
    HashMap<String,Integer> seen = new HashMap<String,Integer>();
    reading_xml = true;
    try {
      for (Object o : objs) {
        if (!saved(o)) continue;
        String tag = tagOf(o);
        int k = seen.getOrDefault(tag, 0);
        seen.put(tag, k + 1);
        Element e = child(root, tag, k);
        // If the file has no such element, the object keeps the empty state that clear gave it.
        if (e == null) continue;
        if (o instanceof CBRegisto) ((CBRegisto) o).xmlRead(e);
        else ((CBTabela) o).xmlRead(e);
      }
    } finally {
      // Reset even when an xmlRead throws; in that case after_open is not run and the exception
      // reaches the caller.
      reading_xml = false;
    }
    after_open();
  }

  /** Each object's after_open, once the whole form is in. */
  static void after_open() {
    // Runs for started objects even without a tag, in objs order; that order is why
    // Params.after_open comes before TabProj.after_open.
    for (Object o : objs) {
      if (!started(o)) continue;
      if (o instanceof CBRegisto) ((CBRegisto) o).after_open();
      else ((CBTabela) o).after_open();
    }
    // The activities' look-up table and the combos of their client tables follow the rows read.
    if (Atividades.started) Atividades.after_update();
  }

  /** The k-th child element of e named tag, or null. */
  static Element child(Element e, String tag, int k) {
    // Looks only at direct children. k-- compares and then decrements, and only matching elements
    // decrement it. With k = 1, the first match sees 1 and leaves k at 0, and the second match is
    // returned. A negative k never matches and gives null.
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && n.getNodeName().equals(tag) && k-- == 0) return (Element) n;
    return null;
  }
}
