package fme;

//==============================================================================
/**
* Class - Tipo de campo - Números inteiros, sem separador de milhares
*/
class CFType_Int extends CFType_Numeric {
	CFType_Int() { super(false, 0, 0, false); }
}
