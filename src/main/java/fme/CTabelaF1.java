package fme;

import java.util.Vector;

/**
 * A base table seen through a filter: set_filter keeps the base rows (the same row arrays) whose
 * column col equals v; clear_filter shows all of them again.
 */
class CTabelaF1 extends CTabela {
	CTabela base;
	int fcol=-1;
	String fval="";

	CTabelaF1(String _name, CTabela _base) {
		name=_name;
		base=_base;
		cCol=base.cCol;
		dCol=base.dCol;
		data_table=base.data_table;
	}

	boolean match(String cell, String v) {
		return cell.equals(v);
	}

	void set_filter(int col, String v) {
		fcol=col;
		fval=v;
		data_table=new Vector();
		for (int i=0;i<base.data_table.size();i++) {
			String r[]=(String[])base.data_table.elementAt(i);
			if (col<r.length && match(r[col],v)) data_table.add(r);
		}
	}

	void clear_filter() {
		fcol=-1;
		data_table=base.data_table;
	}

	/** Rebuilds the base, then applies the current filter again. */
	void refresh() {
		base.refresh();
		if (fcol<0) clear_filter(); else set_filter(fcol,fval);
	}
}
