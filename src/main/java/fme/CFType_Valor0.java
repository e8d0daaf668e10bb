package fme;

//==============================================================================
/**
* Class - Tipo de campo - Valor sem casas decimais
*/
class CFType_Valor0 extends CFType_Numeric {
	CFType_Valor0() { super(false, 0, 0, true); }
}
