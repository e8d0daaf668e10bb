/*
 * Right-aligns table cell text and, for unselected cells, paints editable ones with the table
 * background and read-only ones with fmeComum.cinza_disable.
 */
package fme;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

//==============================================================================
/**
* Class - Formatação da célula (Direita); fundo cinzento quando a célula não é editável.
*/
class DefaultTableCellRenderer_RIGTH extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
	DefaultTableCellRenderer_RIGTH() { setHorizontalAlignment(SwingConstants.RIGHT); }
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Set on every call because this one instance paints every cell, so grey never carries
		// over to an editable cell; selected cells keep super's colours.
		if(!isSelected) setBackground(table.isCellEditable(row, column) ? table.getBackground() : fmeComum.cinza_disable);
		return this;
	}
}
