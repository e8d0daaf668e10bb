/*
 * Prints a Swing component scaled to fit the width, cut into as many vertical sheets as its height
 * needs, each with a header and footers. start must run before setOrientation or print_page,
 * because it creates the job and the page format they use. print_page registers this object as the
 * job's Printable. The job then calls print with page indexes 0, 1, 2, and so on until it returns
 * NO_SUCH_PAGE.
 */
package fme;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.RootPaneContainer;

//==============================================================================
/**
* Class - Impressão de uma página: o conteúdo é escalado para caber na largura (scaleToWidth) e
* partido em folhas na vertical, com o cabeçalho em cima e os rodapés em baixo. As margens
* margem_x, margem_y são em pontos dentro da área imprimível; o cabeçalho fica na margem de cima.
*/
class CHPrint implements Printable {
	Component page;
	PrinterJob job;
	PageFormat pf;
	int width_fit = 0, dx_expand = 0, margem_x = 0, margem_y = 0;
	String header = "", footer_medida = "", footer_pag = "", footer_promotor = "";
	static final int FOOTER_H = 30;

	CHPrint(Component _page) { page = _page; }

	void start() {
		job = PrinterJob.getPrinterJob();
		pf = job.defaultPage();
	}
	void setOrientation(int o) { pf.setOrientation(o); }
	void scaleToWidth(int w) { width_fit = w; }

	void print_page() {
		job.setPrintable(this, pf);
		// With no display there is no dialog to show, so nothing is printed.
		if(GraphicsEnvironment.isHeadless()) return;
		try {
			if(job.getPrintService() == null) print_to_file();
			else if(job.printDialog()) job.print();
		}
		catch(PrinterException | java.io.IOException e) { JOptionPane.showMessageDialog(null,"Erro na impressão: "+e.getMessage(),"Erro",JOptionPane.ERROR_MESSAGE); }
	}

	/** With no printer, the page goes to a PostScript file that the user names. */
	void print_to_file() throws PrinterException, java.io.IOException {
		JFileChooser fc = new JFileChooser();
		fc.setSelectedFile(new java.io.File("pagina.ps"));
		if(fc.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
		try(java.io.FileOutputStream out = new java.io.FileOutputStream(fc.getSelectedFile())) {
			// The first PostScript stream service writes into the chosen file, which the try block
			// closes after printing.
			job.setPrintService(PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out));
			job.print();
		}
	}

	public int print(Graphics g, PageFormat f, int pageIndex) {
		Component body = page instanceof RootPaneContainer ? ((RootPaneContainer) page).getContentPane() : page;
		int w = page.getSize().width, h = page.getSize().height;
		// A content pane smaller than its window is enlarged to the window's size, so the whole
		// page prints.
		if(body.getWidth() < w || body.getHeight() < h) body.setSize(Math.max(body.getWidth(), w), Math.max(body.getHeight(), h));
		double ix = f.getImageableX(), iy = f.getImageableY(), iw = f.getImageableWidth() - margem_x, ih = f.getImageableHeight();
		// Example: an imageable width of 500 with margem_x 20 gives iw 480; with width_fit 960, s
		// is 0.5.
		double s = iw / (width_fit > 0 ? width_fit : Math.max(w, 1));
		// Component pixels per sheet. Example: ih 700 minus margem_y 40 and FOOTER_H 30 leaves
		// 630, and 630 / 0.5 = 1260.
		int sheet_h = (int) ((ih - margem_y - FOOTER_H) / s);
		if(sheet_h <= 0 || pageIndex * sheet_h >= h) return NO_SUCH_PAGE;
		// Rounds up. Example: h 3000 with sheet_h 1260 gives 3 sheets.
		int n_pages = (h + sheet_h - 1) / sheet_h;

		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(java.awt.Color.BLACK);
		g2.setFont(fmeComum.letra_bold);
		if(header != null) g2.drawString(header, (int) (ix + margem_x), (int) (iy + Math.max(margem_y / 2, 12)));
		g2.setFont(fmeComum.letra_pequena);
		int yf = (int) (iy + ih);
		String pag = (footer_pag == null ? "" : footer_pag) + "  " + (pageIndex + 1) + "/" + n_pages;
		if(footer_medida != null) g2.drawString(footer_medida, (int) (ix + margem_x), yf - 14);
		g2.drawString(pag, (int) (ix + margem_x + iw - g2.getFontMetrics().stringWidth(pag)), yf - 2);
		if(footer_promotor != null) g2.drawString(footer_promotor, (int) (ix + margem_x), yf - 2);

		// Order matters: move to the margins, scale, clip to one sheet, then shift up by the
		// earlier sheets so only this slice shows.
		g2.translate(ix + margem_x, iy + margem_y);
		g2.scale(s, s);
		g2.clip(new Rectangle(0, 0, (int) (iw / s), sheet_h));
		g2.translate(0, -pageIndex * sheet_h);
		body.printAll(g2);
		g2.dispose();
		return PAGE_EXISTS;
	}
}
