package fme;

/** Filtered table whose filter keeps the rows whose column starts with the value (a code prefix). */
class CTabelaF2 extends CTabelaF1 {
	CTabelaF2(String _name, CTabela _base) {
		super(_name,_base);
	}

	boolean match(String cell, String v) {
		return cell.startsWith(v);
	}
}
