package fme;

/**
 * Each validator and renderer here is a single shared instance. Any state a type keeps, such as
 * CFType_AnoMes.v, is shared by every field that uses it.
 */
class CFLib {
	/**
	 * Tipo de campo - Numero ano
	 */	
	static CFType_Ano        VLD_ANO        = new CFType_Ano();
	/**
	 * Tipo de campo - Numero ano de candidatura
	 */
	static CFType_AnoCand    VLD_ANO_CAND    = new CFType_AnoCand();
	/**
	 * Tipo de campo - Mes
	 */
	static CFType_Mes        VLD_MES        = new CFType_Mes();
	/**
	 * Tipo de campo - Ano mes ####-##
	 */
	static CFType_AnoMes     VLD_ANO_MES    = new CFType_AnoMes();
	/**
	 * Rejects a year-month earlier than the current month.
	 */
	static CFType_AnoMes     VLD_ANO_MES_NO_PAST    = new CFType_AnoMes(false);
	/**
	 * Tipo de campo - Percentagem
	 */
	static CFType_Perc       VLD_PERC       = new CFType_Perc();
	static CFType_Perc0      VLD_PERC_0     = new CFType_Perc0();
	/**
	 * Tipo de campo - Data
	 */
  static CFType_Data       VLD_DATA       = new CFType_Data();
  /**
	 * Tipo de campo - N. maximo de caracteres (usar this.max_len em alternativa)
	 */
  static CFType_Lenght     VLD_LEN        = new CFType_Lenght(100);
  /**
	 * Tipo de campo - Numeros positivos
	 */
  static CFType_NumS       VLD_NUM_S      = new CFType_NumS();
  /**
	 * Tipo de campo - Numeros inteiros
	 */
  static CFType_Int        VLD_INT        = new CFType_Int();
  /**
	 * Tipo de campo - Numeros
	 */
  static CFType_Num        VLD_NUM        = new CFType_Num();
  static CFType_Num0       VLD_NUM_0       = new CFType_Num0();
  static CFType_ValorS     VLD_VALOR_S    = new CFType_ValorS();
  static CFType_Valor      VLD_VALOR      = new CFType_Valor();
  static CFType_ValorS0    VLD_VALOR_S0   = new CFType_ValorS0();
  static CFType_Valor0     VLD_VALOR_0    = new CFType_Valor0();
  /**
	 * Tipo de campo - N. Fiscal PT
	 */
  static CFType_Nif        VLD_NIF        = new CFType_Nif();
  /**
  * Tipo de campo - Email
  */
  static CFType_Email      VLD_EMAIL      = new CFType_Email();
  /**
	 * Tipo de campo - Código Postal
	 */
  static CFType_CodPostal  VLD_COD_POSTAL = new CFType_CodPostal();
//==============================================================================
 /*
 * Record - Formataçao da tabela (Direita)
 */
 static DefaultTableCellRenderer_RIGTH  TCRenderer_Rigth   = new DefaultTableCellRenderer_RIGTH();
//==============================================================================
 /*
 * Record - Formataçao da tabela (Centrado)
 */
 static DefaultTableCellRenderer_CENTER TCRenderer_Center  = new DefaultTableCellRenderer_CENTER();
//==============================================================================
 /*
 * Verificador de entrada dos campos
 */
 static CHCampo_InputVerifier CHInputVerifier = new CHCampo_InputVerifier();
//--------------------------------------------------------------------------------	
}
