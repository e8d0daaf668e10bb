package fme;

//==============================================================================
/**
* Class - Tipo de campo - Valor
*/
class CFType_Valor extends CFType_Numeric {
	CFType_Valor() { super(false, 2, 0, true); }
}
