package fme;

import java.util.Vector;

import javax.swing.JComboBox;

class CTipologiaEstabs extends CTabela{
	CTabela base;
	JComboBox j;
	
	// Duplicado da tabela base, com um novo código "XX" (não aplicável)
	// à cabeça, seguido de todos os códigos da base
	CTipologiaEstabs(CTabela _base){
		base = _base;
		name = base.name+"2";
		cCol=0;
		dCol=1;
		// A new Vector leaves the base list unchanged, though the row arrays are shared with it.
		data_table = new Vector();
		String d[]=new String[2];
		d[0]="XX";
		d[1]="(não aplicável)";
		data_table.add(d);
		for (int i=0;i<base.data_table.size();++i) {
			String item[] = (String[])base.data_table.elementAt(i);
			data_table.addElement(item);
		}
		j=null;
	}

}
