/*
 * Selection that refreshes after each roll and sets the current choice directly.
 */
package quaribex.bedienung.auswahl;

import quaribex.bedienung.Auswahl;
import quaribex.logik.Turnier;

public class Klassisch extends Auswahl {

	public Klassisch(Turnier turnier) {
		super(turnier);
	}
	
	@Override public void reagiereAufWurf() {aktualisiere();}

	@Override protected void reagiereAufSetzen() {turnier.setze(aktuell);}

}
