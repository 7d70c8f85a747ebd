package quaribex.logik;

import java.util.EnumMap;
import java.util.Map;

/**
 * Ein Spieler mit seinen eingetragenen Punkten und den Würfen seines Zuges.
 */
public class Spieler {

	private final String name;
	private final Map<Tabzeile, Integer> punkte = new EnumMap<>(Tabzeile.class);
	private int wuerfe;

	Spieler(String name) {this.name = name;}

	public int punkte(Tabzeile z)      {return punkte.getOrDefault(z, 0);}
	public boolean setzbar(Tabzeile z) {return !punkte.containsKey(z);}
	public boolean gewuerfelt()        {return wuerfe > 0;}
	/** Genau ein Wurf in diesem Zug. */
	public boolean einmalig()          {return wuerfe == 1;}
	public int rest()                  {return 3 - wuerfe;}

	/** Summe der oberen Zeilen. */
	public int gesamt() {
		int summe = 0;
		for(Tabzeile z: Tabzeile.OBEN) summe += punkte(z);
		return summe;
	}

	/** Summe aller Zeilen mit dem Bonus von 35 ab 63 oben. */
	public int endsumme() {
		int summe = gesamt() >= 63 ? 35 : 0;
		for(Tabzeile z: Tabzeile.UNTEN) summe += punkte(z);
		return summe + gesamt();
	}

	void wuerfle() {wuerfe++;}

	void trage(Tabzeile z, int punkte) {this.punkte.put(z, punkte);}

	/** Trägt ein und beendet den Zug. */
	void setze(Tabzeile z, int punkte) {
		trage(z, punkte);
		wuerfe = 0;
	}

	@Override public String toString() {return name;}
}
