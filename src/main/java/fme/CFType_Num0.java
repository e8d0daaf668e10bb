package fme;

//==============================================================================
/**
* Class - Tipo de campo - Números inteiros (sem casas decimais)
*/
class CFType_Num0 extends CFType_Numeric {
	CFType_Num0() { super(false, 0, 0, true); }
}
