package fme;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Lookup table: rows of String[] in data_table, with a code column (cCol) and a description column
 * (dCol). A combo filled from it holds a leading "" item, so combo index = row index + 1.
 */
class CTabela {
	String name="";
	int cCol=0, dCol=1;
	Vector data_table=new Vector();

	CTabela() {}

	CTabela(String _name, Vector rows) {
		name=_name;
		data_table=rows;
	}

	/** Column col2 of the first row whose column col equals v; "" when none. */
	String lookup(int col, String v, int col2) {
		for (int i=0;i<data_table.size();i++) {
			String r[]=(String[])data_table.elementAt(i);
			if (col<r.length && r[col].equals(v)) return col2<r.length ? r[col2] : "";
		}
		return "";
	}

	/** The row with this code, or null. */
	String[] lookup(String code) {
		int i=getIndexFromCode(code);
		return i<0 ? null : (String[])data_table.elementAt(i);
	}

	String getDesign(String code) {
		String r[]=lookup(code);
		return r==null ? "" : r[dCol];
	}

	/** Row index of the code, -1 if absent. */
	int getIndexFromCode(String code) {
		for (int i=0;i<data_table.size();i++)
			if (((String[])data_table.elementAt(i))[cCol].equals(code)) return i;
		return -1;
	}

	/** Column col of the row at combo index idx (1 = first row); "" for the blank item or out of range. */
	String getColFromIndex(int idx, int col) {
		if (idx<1 || idx>data_table.size()) return "";
		String r[]=(String[])data_table.elementAt(idx-1);
		return col<r.length ? r[col] : "";
	}

	void _populateComboBox(JComboBox c) {
		_populateComboBox(c,dCol);
	}

	void _populateComboBox(JComboBox c, int col) {
		c.removeAllItems();
		c.addItem("");
		for (int i=0;i<data_table.size();i++) {
			String r[]=(String[])data_table.elementAt(i);
			c.addItem(col<r.length ? r[col] : "");
		}
	}

	void refresh() {}
}
