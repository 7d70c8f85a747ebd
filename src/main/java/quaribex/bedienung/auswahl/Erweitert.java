package quaribex.bedienung.auswahl;

import quaribex.logik.Tabzeile;
import quaribex.logik.Turnier;

/**
 * Zeigt nach jedem Wurf Joker-, Setzzwang- und Bonusnachricht und schreibt beim Setzen eines
 * weiteren Quaribex den Bonus gut.
 */
public class Erweitert extends Klassisch {

	private final quaribex.logik.auswertung.Erweitert auswertung;

	public Erweitert(Turnier turnier) {
		super(turnier);
		auswertung = (quaribex.logik.auswertung.Erweitert)turnier.auswertung();
	}

	@Override public void reagiereAufWurf() {
		boolean joker = auswertung.istJokerVorliegend(), setzzwang = auswertung.setzzwang();
		auswertung.zeigeJokernachricht(joker);
		auswertung.zeigeSetzzwangnachricht(setzzwang);
		auswertung.zeigeBonusnachricht(joker || setzzwang);
		super.reagiereAufWurf();
	}

	@Override protected void reagiereAufSetzen() {
		// Bei Setzzwang geht der Wurf in die obere Zeile seiner Augen, welche Zeile auch gewählt ist.
		boolean setzzwang = auswertung.setzzwang();
		if(setzzwang) aktuell = Tabzeile.oben(turnier.wuerfel()[0].augen());
		if(!turnier.setzbar(aktuell)) return;
		if(setzzwang || auswertung.istJokerVorliegend()) turnier.schreibeGut(Tabzeile.QUARIBEX);
		auswertung.zeigeJokernachricht(false);
		auswertung.zeigeSetzzwangnachricht(false);
		auswertung.zeigeBonusnachricht(false);
		turnier.setze(aktuell);
	}
}
