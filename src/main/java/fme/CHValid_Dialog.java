/*
 * Gathers every page's validation messages and shows them in a dialog with two tabs, errors and
 * warnings. Each tab holds a tree of messages grouped under page captions. Selecting a message
 * opens its page. The static d holds the one open dialog, which each call replaces.
 */
package fme;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/** Validar: each page's messages, errors apart from warnings; picking one shows its page. */
class CHValid_Dialog {
  static JDialog d;

  /** Runs every page's validar_pg, in page order; each entry is {page tag, group title, message}. */
  static Vector<Object[]> validar() {
    Vector<Object[]> out = new Vector<Object[]>();
    for (String tag : fmeApp.Paginas.tags()) {
      CHValid_Grp g = ((Pagina_Base) fmeApp.Paginas.getPage(tag)).validar_pg();
      // A group with no page of its own takes this tag, so collect files its messages under this
      // page.
      if (g.pagina.length() == 0) g.pagina = tag;
      g.collect(tag, out);
    }
    return out;
  }

  static void mostrar(JFrame owner) {
    Vector<Object[]> all = validar();
    JTabbedPane tabs = new JTabbedPane();
    for (boolean avisos : new boolean[] {false, true}) {
      DefaultMutableTreeNode root = new DefaultMutableTreeNode();
      int n = 0;
      String pag = null;
      DefaultMutableTreeNode pnode = null;
      for (Object[] o : all) {
        CHValid_Msg m = (CHValid_Msg) o[2];
        if (m.isWarning() != avisos) continue;
        // A page node starts whenever the tag differs from the previous message's, so only
        // consecutive messages share a node.
        if (!o[0].equals(pag)) {
          pag = (String) o[0];
          pnode = new DefaultMutableTreeNode(fmeApp.Paginas.getCaption(pag));
          root.add(pnode);
        }
        // The user object keeps the page tag for navigation; toString shows only the text.
        pnode.add(new DefaultMutableTreeNode(new Object[] {pag, o[1] + ": " + m.text}) {
          public String toString() { return (String) ((Object[]) getUserObject())[1]; }
        });
        n++;
      }
      JTree tree = new JTree(root);
      tree.setRootVisible(false);
      // getRowCount grows as rows expand, so this loop opens every level.
      for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
      tree.addTreeSelectionListener(e -> {
        TreePath p = e.getNewLeadSelectionPath();
        if (p == null) return;
        Object u = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
        // Only message leaves carry an Object[]; page nodes hold captions and do nothing when
        // picked.
        if (u instanceof Object[]) fmeApp.mostrar((String) ((Object[]) u)[0]);
      });
      tabs.addTab((avisos ? "Avisos" : "Erros") + " (" + n + ")", new JScrollPane(tree));
    }
    if (d != null) d.dispose();
    d = new JDialog(owner, "Validação", false);
    d.getContentPane().add(tabs, BorderLayout.CENTER);
    d.setSize(700, 500);
    d.setLocationRelativeTo(owner);
    d.setVisible(true);
  }
}
