/*
 * Paints a table header split into nRows equal horizontal bands, where registered cells may span
 * several columns and bands, and sizes the header to fit them. setH sets the band count and turns
 * off column dragging, because cells are tied to view column indices. add_col records a cell and
 * its text at the same index of two parallel vectors. paint draws every registered cell first and
 * marks the grid slots it covers, then fills what is left in each column.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

//==============================================================================
/**
* Class - Cabeçalho de tabela com nRows linhas e células que ocupam várias colunas/linhas
* (setH, add_col); o texto pode ser html.
*/
class GroupableTableHeaderUI extends BasicTableHeaderUI {
	int nRows = 1;
	/** Each cell: view column, row, colspan, rowspan. */
	Vector<int[]> cells = new Vector<int[]>();
	Vector<String> texts = new Vector<String>();

	void setH(int n, JTable j) {
		nRows = n;
		j.getTableHeader().setReorderingAllowed(false);
	}
	void add_col(int col, int row, int colspan, int rowspan, String text) {
		cells.add(new int[] {col, row, colspan, rowspan});
		texts.add(text);
	}
	@Override
	public void paint(Graphics g, JComponent c) {
		TableColumnModel cm = header.getColumnModel();
		int n = cm.getColumnCount();
		if(n == 0) return;
		// One flag per band and view column, set for each slot that a registered cell covers.
		boolean[][] used = new boolean[nRows][n];
		for(int i = 0; i < cells.size(); i++) {
			int[] k = cells.get(i);
			// A cell that starts past the last column is skipped; a span running past the right
			// edge is cut at the last column, and one running past the bottom is cut at nRows.
			if(k[0] >= n) continue;
			// Example: col 2, colspan 3 with 4 columns gives last = min(5,4)-1 = 3.
			int last = Math.min(k[0]+k[2], n)-1;
			for(int r = k[1]; r < Math.min(k[1]+k[3], nRows); r++) for(int col = k[0]; col <= last; col++) used[r][col] = true;
			paintCell(g, cellRect(k[0], last, k[1], k[3]), texts.get(i));
		}
		for(int col = 0; col < n; col++) {
			boolean none = true;
			for(int r = 0; r < nRows; r++) none &= !used[r][col];
			// A column no cell touches shows its own header value over the full height; otherwise
			// each free band gets an empty cell, so the grid has no gaps.
			if(none) { paintCell(g, cellRect(col, col, 0, nRows), String.valueOf(cm.getColumn(col).getHeaderValue())); continue; }
			for(int r = 0; r < nRows; r++) if(!used[r][col]) paintCell(g, cellRect(col, col, r, 1), "");
		}
	}
	Rectangle cellRect(int first, int last, int row, int rowspan) {
		Rectangle a = header.getHeaderRect(first), b = header.getHeaderRect(last);
		int h = header.getHeight();
		// Example: height 60, nRows 3, row 1, rowspan 2 gives y = 20 and y2 = 60.
		int y = row*h/nRows, y2 = Math.min(row+rowspan, nRows)*h/nRows;
		return new Rectangle(a.x, y, b.x+b.width-a.x, y2-y);
	}
	Component renderer(String text) {
		return header.getDefaultRenderer().getTableCellRendererComponent(header.getTable(), text, false, false, -1, -1);
	}
	void paintCell(Graphics g, Rectangle r, String text) {
		rendererPane.paintComponent(g, renderer(text), header, r.x, r.y, r.width, r.height, true);
	}
	@Override
	public Dimension getPreferredSize(JComponent c) {
		int w = 0, h = 0;
		TableColumnModel cm = header.getColumnModel();
		for(int col = 0; col < cm.getColumnCount(); col++) w += cm.getColumn(col).getPreferredWidth();
		for(int i = 0; i < cells.size(); i++)
			h = Math.max(h, renderer(texts.get(i)).getPreferredSize().height*nRows/Math.max(1, cells.get(i)[3]));
		return new Dimension(w, Math.max(h, super.getPreferredSize(c).height));
	}
}
