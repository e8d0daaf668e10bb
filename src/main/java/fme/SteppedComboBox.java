package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

//==============================================================================
/**
* Class - Combo cuja lista pode ser mais larga do que a célula (setPopupWidth).
*/
@SuppressWarnings("rawtypes")
class SteppedComboBox extends JComboBox {
	private static final long serialVersionUID = 1L;
	int popupWidth;
	boolean layingOut;
	SteppedComboBox() { super(); }
	void setPopupWidth(int w) { popupWidth = w; }
	@Override
	public void doLayout() {
		try { layingOut = true; super.doLayout(); } finally { layingOut = false; }
	}
	/** Outside layout the combo reports the popup width, which the popup takes when it opens. */
	@Override
	public Dimension getSize() {
		Dimension d = super.getSize();
		if(!layingOut) d.width = Math.max(d.width, popupWidth);
		return d;
	}
}
