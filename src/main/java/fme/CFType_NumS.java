package fme;

//==============================================================================
/**
* Class - Tipo de campo - Números com sinal
*/
class CFType_NumS extends CFType_Numeric {
	CFType_NumS() { super(true, 2, 0, true); }
}
