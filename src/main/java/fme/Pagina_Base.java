package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

/** What every page of the form offers to the main window. */
interface Pagina_Base {
  void set_params(String tag, HashMap params);
  void print_page();
  int print(Graphics g, PageFormat pf, int pageIndex);
  void clear_page();
  CHValid_Grp validar_pg();
  Dimension getSize();
}
