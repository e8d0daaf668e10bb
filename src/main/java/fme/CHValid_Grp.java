package fme;

import java.util.Vector;

/**
 * A group of validation messages under a title: a page's group (made from its caption) holds the
 * groups of its data objects, whose getPagina() names the page a message leads to.
 */
class CHValid_Grp {
  String titulo;
  String pagina = "";
  Vector<CHValid_Grp> grupos = new Vector<CHValid_Grp>();
  Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();

  CHValid_Grp(String caption) {
    titulo = caption;
  }

  CHValid_Grp(Object data, String _titulo) {
    titulo = _titulo;
    if (data instanceof CBRegisto) pagina = ((CBRegisto) data).getPagina();
    if (data instanceof CBTabela) pagina = ((CBTabela) data).getPagina();
  }

  void add_grp(CHValid_Grp g) {
    if (g != null) grupos.add(g);
  }

  void add_msg(CHValid_Msg m) {
    msgs.add(m);
  }

  /** Every message of this group and its subgroups, as {page tag, group title, message}. */
  void collect(String pag, Vector<Object[]> out) {
    if (pagina.length() > 0) pag = pagina;
    for (CHValid_Msg m : msgs) out.add(new Object[] {pag, titulo, m});
    for (CHValid_Grp g : grupos) g.collect(pag, out);
  }
}
