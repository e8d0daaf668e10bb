package fme;

//==============================================================================
/**
* Class - Tipo de campo - Ano de candidatura (AAAA, de 2014 em diante)
*/
class CFType_AnoCand extends CFType_Ano {
	CFType_AnoCand() { min = 2014; }
}
