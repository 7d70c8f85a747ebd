package quaribex.logik;

/**
 * Ein Spiel nach einer Regel: die Spieler sind der Reihe nach am Zug, mit höchstens drei Würfen
 * und einem Eintrag je Zug, bis alle Zeilen aller Spieler gefüllt sind.
 */
public class Turnier {

	private final Auswertung auswertung;
	private final Spieler[] spieler;
	private int dran;
	private boolean pausiert;
	private Runnable beobachter = () -> {};

	public Turnier(Auswertung auswertung, String... namen) {
		this.auswertung = auswertung;
		spieler = new Spieler[namen.length];
		for(int i = 0; i < namen.length; i++) spieler[i] = new Spieler(namen[i]);
		auswertung.aktiver = spieler[0];
	}

	public Auswertung auswertung() {return auswertung;}
	public Spieler[] spieler()     {return spieler;}
	public Spieler aktiver()       {return spieler[dran];}
	public Wuerfel[] wuerfel()     {return auswertung.wuerfel;}
	public boolean istPausiert()   {return pausiert;}

	/** Meldet jede Änderung. */
	public void beobachte(Runnable beobachter) {this.beobachter = beobachter;}

	public boolean istBeendet() {
		for(Spieler s: spieler) for(Tabzeile z: Tabzeile.ALLE) if(s.setzbar(z)) return false;
		return true;
	}

	/**
	 * Der erste Wurf eines Zuges wirft alle Würfel, die weiteren die gedrückten; gesperrte bleiben
	 * liegen.
	 */
	public boolean wuerfle() {
		Spieler s = aktiver();
		if(pausiert || istBeendet() || s.rest() <= 0) return false;
		for(Wuerfel w: auswertung.wuerfel) if(!s.gewuerfelt() || w.isSelected() && w.isEnabled()) w.wirf();
		s.wuerfle();
		analysiere();
		beobachter.run();
		return true;
	}

	void analysiere() {
		auswertung.analyse.errechne();
		auswertung.analyse.prognostiziere(aktiver());
	}

	/** Ob der Spieler am Zug gewürfelt hat und die Zeile frei ist. */
	public boolean setzbar(Tabzeile z) {return aktiver().gewuerfelt() && aktiver().setzbar(z);}

	/** Trägt den Wurf ein und gibt den Zug weiter; beendet eine Pause. */
	public boolean setze(Tabzeile z) {
		pausiert = false;
		if(!setzbar(z)) return false;
		aktiver().setze(z, auswertung.wert(z));
		dran = (dran + 1) % spieler.length;
		auswertung.aktiver = aktiver();
		for(Wuerfel w: auswertung.wuerfel) {
			w.setSelected(false);
			w.setEnabled(true);
		}
		beobachter.run();
		return true;
	}

	/** Schreibt dem Spieler am Zug den Wert des Wurfs in der schon belegten Zeile gut. */
	public void schreibeGut(Tabzeile z) {aktiver().trage(z, auswertung.wert(z));}

	/** Hält Wurf, Wahl und Eintrag bis zum nächsten setze an. */
	public void pausiere() {
		pausiert = true;
		beobachter.run();
	}

	/** Endsummen mit Bewertung (Endsumme - Mittelwert) / Abweichung und der Gewinner. */
	public String ergebnis() {
		StringBuilder text = new StringBuilder();
		Spieler gewinner = spieler[0];
		for(Spieler s: spieler) {
			double bewertung = (double)(s.endsumme() - auswertung.mittelwert())/auswertung.abweichung();
			text.append(String.format("%s: %d Punkte, Bewertung %.2f%n", s, s.endsumme(), bewertung));
			if(s.endsumme() > gewinner.endsumme()) gewinner = s;
		}
		return text.append("Gewinner: ").append(gewinner).toString();
	}
}
