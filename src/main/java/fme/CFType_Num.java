package fme;

//==============================================================================
/**
* Class - Tipo de campo - Números
*/
class CFType_Num extends CFType_Numeric {
	CFType_Num() { super(false, 2, 0, true); }
}
