package quaribex.logik.analyse;

import quaribex.logik.Spieler;
import quaribex.logik.Tabzeile;
import quaribex.logik.Wuerfel;

/**
 * Analyse für Im-Hieb-Regeln: ein Treffer unten außer der Chance im ersten Wurf des Zuges zählt
 * mit seinem Bonus, wenn alle Würfel liegen bleiben.
 */
public class ImHieb extends Klassisch {

	private static final long serialVersionUID = -8153440125977345260L;

	public ImHieb(Wuerfel[] wuerfel) {super(wuerfel);}

	@Override protected int bonus(Tabzeile zeile, Spieler spieler) {
		if(!spieler.einmalig() || wert(zeile) == 0) return 0;
		return zeile == Tabzeile.QUARIBEX ? quaribex.logik.auswertung.ImHieb.IM_HIEB_BONUS_MAX
				: quaribex.logik.auswertung.ImHieb.IM_HIEB_BONUS_MIN;
	}
}
