/*
 * Table whose tooltip is the text of the cell under the mouse, and whose header takes a fixed
 * height when header_h is positive.
 */
package fme;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

//==============================================================================
/**
* Class - Tabela que mostra o texto da célula como tooltip; header_h é a altura do cabeçalho e
* width a largura de referência da tabela.
*/
class JTable_Tip extends JTable {
	private static final long serialVersionUID = 1L;
	int header_h, width;
	JTable_Tip(int _header_h, int _width) {
		header_h = _header_h; width = _width;
	}
	@Override
	protected JTableHeader createDefaultTableHeader() {
		return new JTableHeader(columnModel) {
			private static final long serialVersionUID = 1L;
			@Override
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				// A header_h of 0 or less keeps the header's own preferred height.
				if(header_h > 0) d.height = header_h;
				return d;
			}
		};
	}
	@Override
	public String getToolTipText(MouseEvent e) {
		Point p = e.getPoint();
		int row = rowAtPoint(p), col = columnAtPoint(p);
		if(row < 0 || col < 0) return null;
		Object v = getValueAt(row, col);
		// Null, non-String and empty values show no tooltip.
		if(v == null || !(v instanceof String) || ((String) v).length() == 0) return null;
		String s = (String) v;
		// Text under 80 characters on one line is shown as is; longer text has & < > escaped so
		// they show literally, line breaks turned into <br>, and is wrapped at 300 px.
		if(s.length() < 80 && s.indexOf('\n') < 0) return s;
		s = s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\n","<br>");
		return "<html><div style='width:300px'>"+s+"</div></html>";
	}
}
