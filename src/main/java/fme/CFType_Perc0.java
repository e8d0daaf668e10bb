package fme;

//==============================================================================
/**
* Class - Tipo de campo - Percentagem inteira (0 a 100)
*/
class CFType_Perc0 extends CFType_Numeric {
	CFType_Perc0() { super(false, 0, 100, true); }
}
