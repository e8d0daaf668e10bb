/*
 * main sets an 11-point plain font on every UI default and then builds everything on the Swing
 * event thread. init registers the pages and the data; the window puts the page list on the left
 * and a scroll pane on the right. Choosing a list entry calls mostrar, which puts that page in the
 * scroll pane. The static fields are the shared state: tags follows the list order, pagina is the
 * page that print acts on, and ficheiro is the last file, used as the chooser's start.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Starts the form: reads the settings, creates and registers each page of the page list that this
 * build has, creates the data objects, and shows the main window with the list of pages, the page
 * on show and the file jobs.
 */
public class fmeApp {
  /** The page width that the pages lay out against. */
  static int width = 1000;
  static CPaginas Paginas = new CPaginas();
  static JFrame frame;
  static JList<String> lista;
  static JScrollPane scroll;
  /**
   * Same order as the list model, so list index i names tags.get(i).
   */
  static Vector<String> tags = new Vector<String>();
  static String pagina = null;
  static File ficheiro = null;

  /** Pages and data objects, with no window: what the program and the tests start from. */
  static void init() {
    // p[0] names the Frame_ class and is the tag the page is registered under; p[1] goes to
    // Paginas.add with it; p[2] goes to CParseConfig.params.
    for (String[] p : CParseConfig.paginas) {
      Class<?> c;
      try {
        c = Class.forName("fme.Frame_" + p[0]);
      } catch (ClassNotFoundException e) {
        // A page whose class is absent is skipped without notice, but one that exists and cannot
        // be built stops start-up with the exception below.
        continue;
      }
      try {
        // Needs a no-argument constructor; a class that is no Pagina_Base throws a
        // ClassCastException that is not caught.
        JInternalFrame page = (JInternalFrame) c.getDeclaredConstructor().newInstance();
        ((Pagina_Base) page).set_params(p[0], CParseConfig.params(p[2]));
        Paginas.add(p[0], p[1], page);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Frame_" + p[0], e);
      }
    }
    // Runs only after every page has been registered.
    CBData.init();
    CBData.clear();
  }

  public static void main(String[] args) {
    // The pages are laid out for an 11-point plain font.
    for (Object k : java.util.Collections.list(UIManager.getLookAndFeelDefaults().keys()))
      if (k.toString().endsWith(".font")) UIManager.put(k, new javax.swing.plaf.FontUIResource("Dialog", java.awt.Font.PLAIN, 11));
    SwingUtilities.invokeLater(() -> {
      init();
      frame = new JFrame(fmeComum.title);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      DefaultListModel<String> m = new DefaultListModel<String>();
      for (String tag : Paginas.tags()) {
        tags.add(tag);
        m.addElement(Paginas.getCaption(tag));
      }
      lista = new JList<String>(m);
      lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      lista.addListSelectionListener(e -> {
        // Skips the events of a selection still being dragged, and a cleared selection (index -1).
        if (!e.getValueIsAdjusting() && lista.getSelectedIndex() >= 0) mostrar(tags.get(lista.getSelectedIndex()));
      });
      scroll = new JScrollPane();
      scroll.getVerticalScrollBar().setUnitIncrement(20);
      JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(lista), scroll);
      split.setDividerLocation(230);
      frame.getContentPane().add(split, BorderLayout.CENTER);
      frame.setJMenuBar(menu());
      frame.setSize(1300, 850);
      frame.setVisible(true);
      // Selecting the first entry fires the listener, which shows the first page.
      if (!tags.isEmpty()) lista.setSelectedIndex(0);
    });
  }

  static JMenuBar menu() {
    JMenu f = new JMenu("Ficheiro");
    item(f, "Novo", KeyEvent.VK_N, () -> {
      // ficheiro is reset, so the next chooser opens in its default directory.
      if (confirmar("Limpar todas as páginas do formulário?")) { CBData.clear(); ficheiro = null; }
    });
    item(f, "Abrir...", KeyEvent.VK_O, () -> {
      File x = escolher(false);
      if (x != null) { CBData.open(x); ficheiro = x; frame.repaint(); }
    });
    item(f, "Guardar...", KeyEvent.VK_S, () -> {
      File x = escolher(true);
      if (x != null) { CBData.save(x); ficheiro = x; }
    });
    item(f, "Imprimir página...", KeyEvent.VK_P, () -> {
      // Does nothing until a page has been shown.
      if (pagina != null) ((Pagina_Base) Paginas.getPage(pagina)).print_page();
    });
    item(f, "Sair", 0, () -> System.exit(0));
    JMenu v = new JMenu("Validar");
    item(v, "Validar formulário", KeyEvent.VK_V, () -> CHValid_Dialog.mostrar(frame));
    JMenuBar b = new JMenuBar();
    b.add(f);
    b.add(v);
    return b;
  }

  interface Acao { void run() throws Exception; }

  static void item(JMenu m, String text, int key, Acao a) {
    JMenuItem i = new JMenuItem(text);
    // Key 0 means no Ctrl shortcut, as for Sair.
    if (key != 0) i.setAccelerator(KeyStroke.getKeyStroke(key, java.awt.event.InputEvent.CTRL_DOWN_MASK));
    // Any exception from the action becomes an error dialog instead of reaching the event thread.
    i.addActionListener(e -> {
      try {
        a.run();
      } catch (Exception x) {
        JOptionPane.showMessageDialog(frame, x.toString(), "Erro", JOptionPane.ERROR_MESSAGE);
      }
    });
    m.add(i);
  }

  static boolean confirmar(String s) {
    return JOptionPane.showConfirmDialog(frame, s, fmeComum.title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
  }

  static File escolher(boolean guardar) {
    JFileChooser fc = new JFileChooser(ficheiro);
    fc.setFileFilter(new FileNameExtensionFilter("Formulário (*.xml)", "xml"));
    // Cancel gives null, and each caller then does nothing.
    if ((guardar ? fc.showSaveDialog(frame) : fc.showOpenDialog(frame)) != JFileChooser.APPROVE_OPTION) return null;
    File x = fc.getSelectedFile();
    // Only on save, a name with no dot gets ".xml": "proj" becomes "proj.xml", while "proj.v1" is
    // kept.
    if (guardar && !x.getName().contains(".")) x = new File(x.getPath() + ".xml");
    return x;
  }

  /** Shows the page registered under tag in the scroll pane. */
  static void mostrar(String tag) {
    JInternalFrame page = Paginas.getPage(tag);
    if (page == null) return;
    pagina = tag;
    Dimension d = page.getSize();
    // The page is at least width wide: an 800 px page is laid out at 1000.
    d = new Dimension(Math.max(d.width, width), d.height);
    JPanel holder = new JPanel(null);
    holder.setPreferredSize(d);
    page.setBounds(0, 0, d.width, d.height);
    // Removes the internal frame's title bar when it uses the basic UI.
    if (page.getUI() instanceof BasicInternalFrameUI) ((BasicInternalFrameUI) page.getUI()).setNorthPane(null);
    page.setVisible(true);
    holder.add(page);
    // A new holder each call replaces the previous page in the view.
    scroll.setViewportView(holder);
    int i = tags.indexOf(tag);
    // Called from the list listener the index already matches, so nothing fires again; called
    // directly it selects the entry, whose listener calls mostrar once more and stops there. An
    // unknown tag never gets this far, as getPage gives null.
    if (lista.getSelectedIndex() != i) lista.setSelectedIndex(i);
  }
}
