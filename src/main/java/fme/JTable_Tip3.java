package fme;

//==============================================================================
/**
* Class - Tabela com tooltip nas células e cabeçalho de altura h, sem largura de referência (a do
* seu scroll pane).
*/
class JTable_Tip3 extends JTable_Tip {
	private static final long serialVersionUID = 1L;
	JTable_Tip3(int h) { super(h, 0); }
}
