package fme;

//==============================================================================
/**
* Class - Tipo de campo - Valor com sinal
*/
class CFType_ValorS extends CFType_Numeric {
	CFType_ValorS() { super(true, 2, 0, true); }
}
