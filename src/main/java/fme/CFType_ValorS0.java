package fme;

//==============================================================================
/**
* Class - Tipo de campo - Valor com sinal, sem casas decimais
*/
class CFType_ValorS0 extends CFType_Numeric {
	CFType_ValorS0() { super(true, 0, 0, true); }
}
