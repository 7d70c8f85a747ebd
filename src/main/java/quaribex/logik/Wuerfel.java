package quaribex.logik;

import javax.swing.JToggleButton;

/**
 * Würfelknopf, der seine Augen zeigt. Gedrückt wird er beim nächsten Wurf erneut geworfen.
 */
public class Wuerfel extends JToggleButton {

	private int augen;

	public int augen() {return augen;}

	void wirf() {setzeAugen(Analyse.ZUFALL.nextInt(6) + 1);}

	void setzeAugen(int augen) {
		this.augen = augen;
		setText(String.valueOf(augen));
	}
}
