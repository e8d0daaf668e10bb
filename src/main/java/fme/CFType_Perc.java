package fme;

//==============================================================================
/**
* Class - Tipo de campo - Percentagem (0 a 100)
*/
class CFType_Perc extends CFType_Numeric {
	CFType_Perc() { super(false, 2, 100, true); }
}
