/*
 * Checks year-month input in the AAAA-MM form, rearranging MM-AAAA input into that form first, and
 * rejects months outside 1 to 12. An instance built with false also rejects any month before the
 * current one, as VLD_ANO_MES_NO_PAST in CFLib does. The value is kept in v and returned as is by
 * getText and getString.
 */
package fme;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

//==============================================================================
/**
* Class - Tipo de campo - Ano-Mês (AAAA-MM, aceita também MM-AAAA)
*/
class CFType_AnoMes extends CFType {
	String v;
	boolean past=true ;	
	CFType_AnoMes(boolean _past){ past=_past; }		
	CFType_AnoMes(){}	
	@Override
	boolean setText(String _t,boolean interact) {
		v = _t;
		if(v.length() == 0) return true;
		// For MM-AAAA input, the year (from index 3) moves ahead of the month, and v takes the
		// rearranged text.
		if(_lib.exact_match(_t,"##-####"))  v=_t = _t.substring(3)+"-"+_t.substring(0,2);  
		boolean ok = _lib.exact_match(_t,"####-##");
		if(!ok) {if(interact) JOptionPane.showMessageDialog(null,"Ano-Mês inválido.","Erro",JOptionPane.ERROR_MESSAGE); return ok; }		
		Integer.parseInt(_t.substring(0, 4));
		int mes = Integer.parseInt(_t.substring(5));		
		if(mes < 1 || mes > 12){ if(interact) JOptionPane.showMessageDialog(null,"Mês inválido.","Erro",JOptionPane.ERROR_MESSAGE); return false; }	
		String today=new SimpleDateFormat("yyyy-MM").format(new Date());
					
		// Plain string comparison works here because both sides are zero-padded AAAA-MM.
		if(ok && !past && _t.compareTo(today) < 0) 
		{ 
		 if(interact) JOptionPane.showMessageDialog(null,"Data incorreta ("+_t+"). Anterior à data atual!","Erro",JOptionPane.ERROR_MESSAGE); 
		 return false; 
		}
		return true; 		
	}
	@Override
	boolean setString(String s) { v = s; return true; }
	@Override
	String getText() { return v; }
	@Override
	String getString() { return v; }
	/**
	 * Any seven-character string gives the first day of its month; Date counts years from 1900 and
	 * months from zero, hence the offsets.
	 */
	static Date parse_as_date(String s) {		
		if(s == null) return null;		
		if(s.length() != 7) return null;	
		int ano = Integer.parseInt(s.substring(0,4));
		int mes = Integer.parseInt(s.substring(5));		
		return new Date(ano-1900,mes-1,1);
	}
	@Override
	boolean acceptKey(char c) {
		if(Character.isDigit(c)) return true;
		if(c == '-') return true;
		return false;
	}
}
