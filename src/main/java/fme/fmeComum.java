/*
 * Holds the shared fonts, colours, borders and icons, and reads settings through conf. Static
 * fields are set in order when the class is first used, so CParseConfig.hconfig must already be
 * loaded then; title, ON and atend_pas keep the values read at that moment.
 */
package fme;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

//==============================================================================
/**
* Class - Aspeto comum das páginas (letras, bordas, cores, ícones) e definições lidas do ficheiro de configuração.
*/
class fmeComum {
	static Font letra = new Font("Dialog", Font.PLAIN, 11);
	static Font letra_pequena = new Font("Dialog", Font.PLAIN, 10);
	static Font letra_bold = new Font("Dialog", Font.BOLD, 11);
	static Color colorBorder = new Color(214, 224, 240);
	static Border blocoBorder = BorderFactory.createLineBorder(new Color(150, 170, 200));
	static Color cinza_disable = new Color(230, 230, 230);
	static String title = conf("title");
	static ImageIcon novaLinha = icon("novaLinha");
	static ImageIcon inserirLinha = icon("inserirLinha");
	static ImageIcon apagarLinha = icon("apagarLinha");
	/**
	 * True only for the exact text "true"; a missing setting gives "" and so false.
	 */
	static boolean ON = conf("ON").equals("true");
	static String atend_pas = conf("atend_pas");

	static String conf(String key) {
		String v = CParseConfig.hconfig.get(key);
		// A missing key gives "" and never null.
		return v == null ? "" : v;
	}
	static ImageIcon icon(String name) {
		java.net.URL u = fmeComum.class.getResource("/fme/icons/"+name+".png");
		// A missing icon gives an empty ImageIcon instead of an error.
		return u == null ? new ImageIcon() : new ImageIcon(u);
	}
}
