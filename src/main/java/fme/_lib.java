package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;

//==============================================================================
/**
* Class - Funções auxiliares: números (valor canónico "1234.56", apresentação "1.234,56"), XML e impressão.
*/
class _lib {
	/** "" ou texto inválido dá 0; aceita "1234.5" e "1.234,5". */
	static double to_double(String s) {
		if(s == null) return 0;
		s = s.trim();
		if(s.indexOf(',') >= 0) s = s.replace(".", "").replace(',', '.');
		try { return s.length() == 0 ? 0 : Double.parseDouble(s); } catch(NumberFormatException e) { return 0; }
	}
	static int to_int(String s) { return (int) to_double(s); }
	/** Valor canónico: arredondado a 2 casas, '.' decimal, sem zeros à direita nem expoente. */
	static String to_string(double d) {
		if(Double.isNaN(d) || Double.isInfinite(d)) return "";
		String s = BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
		return s.equals("-0") ? "0" : s;
	}
	static String to_format(double d) { return to_format(d, 2); }
	/** Apresentação portuguesa com dec casas decimais: 1234.5 -> "1.234,50". */
	static String to_format(double d, int dec) {
		BigDecimal b = BigDecimal.valueOf(Double.isNaN(d) || Double.isInfinite(d) ? 0 : d).setScale(dec, RoundingMode.HALF_UP);
		String s = b.abs().toPlainString(), ip = dec > 0 ? s.substring(0, s.indexOf('.')) : s;
		StringBuilder r = new StringBuilder();
		for(int i = 0; i < ip.length(); i++) { if(i > 0 && (ip.length()-i) % 3 == 0) r.append('.'); r.append(ip.charAt(i)); }
		if(dec > 0) r.append(',').append(s.substring(s.indexOf('.')+1));
		return (b.signum() < 0 ? "-" : "") + r;
	}
	/** Arredonda a 2 casas decimais (metade para cima). */
	static double round(double d) {
		if(Double.isNaN(d) || Double.isInfinite(d)) return d;
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
	static String xml_encode(String tag, String v) {
		if(v == null || v.length() == 0) return "<"+tag+"/>\n";
		v = v.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
		return "<"+tag+">"+v+"</"+tag+">\n";
	}
	/** '#' = um dígito; os outros caracteres têm de ser iguais; o comprimento também. */
	static boolean exact_match(String s, String pattern) {
		if(s == null || s.length() != pattern.length()) return false;
		for(int i = 0; i < s.length(); i++) {
			char p = pattern.charAt(i), c = s.charAt(i);
			if(p == '#' ? (c < '0' || c > '9') : c != p) return false;
		}
		return true;
	}
	static String get_titulo(String caption) { return caption; }
	static String get_pagina(String caption) { return "Página: "+caption; }
}
