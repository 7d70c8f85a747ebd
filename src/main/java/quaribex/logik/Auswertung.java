package quaribex.logik;

import java.io.Serializable;

import quaribex.Eigenschaften;

/**
 * Bewertung der Würfel nach einer Regel für den aktiven Spieler, gestützt auf eine Analyse.
 */
public abstract class Auswertung implements Serializable {

	private static final long serialVersionUID = -2297163390586432118L;

	protected final Wuerfel[] wuerfel;
	protected final Analyse analyse;
	/** Spieler am Zug; das Turnier setzt ihn. */
	protected Spieler aktiver;

	protected Auswertung(Wuerfel[] wuerfel, Analyse analyse) {
		this.wuerfel = wuerfel;
		this.analyse = analyse;
	}

	/** Streuung der Endsummen für die Bewertung. */
	public abstract int abweichung();
	/** Mittlere Endsumme für die Bewertung. */
	public abstract int mittelwert();
	/** Nachricht in der Zeile oder null. */
	public abstract String text(Tabzeile eintrag);
	/** Punkte des Wurfs in der Zeile. */
	public abstract int wert(Tabzeile eintrag);

	/** Von der Analyse am besten bewertete freie Zeile oder null. */
	public Tabzeile bester() {return analyse.bester();}

	/** Ob die Analyse den Würfel für die Zeile erneut werfen würde. */
	public boolean erneut(Tabzeile eintrag, Wuerfel w) {return analyse.erneut(eintrag, w);}

	public boolean sindTippsAngefordert() {return Eigenschaften.GLOBAL.aktiv("Tipps");}

	/**
	 * Tooltip einer freien Zeile nach dem Wurf: ihre Punkte, mit Tipps auch Wichtung und ob die
	 * gedrückten Würfel den vorgeschlagenen entsprechen. Sonst null.
	 */
	public String spicker(Tabzeile eintrag) {
		if(!Eigenschaften.GLOBAL.aktiv("Spicker") || !aktiver.gewuerfelt() || !aktiver.setzbar(eintrag)) return null;
		String infotext = "<p>" + wert(eintrag) + " Punkte</p>";
		if(sindTippsAngefordert())
			infotext += "<p>Wichtung: " + Math.round(100*analyse.wichtung(eintrag)) + " %</p><p>"
					+ (analyse.vorgeschlagen(eintrag) ? "Gedrückte Würfel wie vorgeschlagen" : "Vorschlag: andere Würfel") + "</p>";
		return "<html>" + infotext + "</html>";
	}
}
