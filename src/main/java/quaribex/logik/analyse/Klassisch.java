package quaribex.logik.analyse;

import quaribex.logik.Analyse;
import quaribex.logik.Kombinatorik;
import quaribex.logik.Spieler;
import quaribex.logik.Tabzeile;
import quaribex.logik.Wuerfel;

/**
 * Analyse für klassische Regeln: ergänzt die Basiseintragungen um die sechs unteren Zeilen außer
 * der Chance.
 */
public class Klassisch extends Analyse {

	private static final long serialVersionUID = 3310975024874536118L;

	/**
	 * Untere Zeile, deren Ziel groesse Würfel braucht. waehle hält die Würfel, die soll() nennt, und
	 * wirft die übrigen neu, solange Treffer fehlen.
	 */
	protected abstract class Ziel extends Unten {

		private static final long serialVersionUID = -6049413375219460981L;

		protected final Tabzeile zeile;
		protected final int groesse;
		/** Feste Punkte oder 0 für die Augensumme. */
		private final int festwert;
		private int gehalten, fehlend, bonus;
		private double gewinn;

		/**
		 * Das Mittel gilt der üblichen Lage nach dem ersten Wurf: typisch Würfel gehalten und zwei
		 * Würfe übrig.
		 */
		protected Ziel(Tabzeile zeile, int groesse, int typisch, int festwert) {
			this.zeile = zeile;
			this.groesse = groesse;
			this.festwert = festwert;
			mittel = (festwert > 0 ? festwert : 5*Kombinatorik.augenzahl(1)) * chance(typisch, groesse - typisch, 2);
		}

		/** Anzahl der zu haltenden Würfel je Augenzahl (Index augen - 1). */
		protected abstract int[] soll();
		protected abstract boolean getroffen();

		private double chance(int gehalten, int fehlend, int r) {
			return Kombinatorik.mindestgleichenwahrscheinlichkeit(5 - gehalten, fehlend, r);
		}

		@Override protected int punkte() {return getroffen() ? (festwert > 0 ? festwert : augensumme) : 0;}

		@Override protected double prognose(Spieler spieler, Zuwachs zuwachs) {
			return bonus > 0 ? punkte() + bonus : gewinn*chance(gehalten, fehlend, spieler.rest());
		}

		@Override protected void waehle(Spieler spieler) {
			// Mit Bonus für den Treffer, wie er liegt, bleiben alle Würfel liegen.
			bonus = bonus(zeile, spieler);
			int[] soll = soll();
			gehalten = 0;
			for(Wuerfel w: wuerfel) {
				boolean halten = bonus > 0 || soll[w.augen() - 1]-- > 0;
				neuwurfkarte.put(w, !halten);
				if(halten) gehalten++;
			}
			fehlend = Math.max(groesse - gehalten, 0);
			double m = Kombinatorik.augenzahl(spieler.rest());
			gewinn = festwert;
			for(Wuerfel w: wuerfel) {
				// Ist das Ziel erreicht, wird nur noch für eine höhere Augensumme geworfen.
				if(fehlend == 0 && neuwurfkarte.get(w)) neuwurfkarte.put(w, festwert == 0 && w.augen() < m);
				if(festwert == 0) gewinn += neuwurfkarte.get(w) ? m : w.augen();
			}
		}
	}

	/** Pasch oder Quaribex: groesse gleiche Würfel. */
	class Gleiche extends Ziel {

		private static final long serialVersionUID = 4417510279631590436L;

		Gleiche(Tabzeile zeile, int groesse, int festwert) {super(zeile, groesse, 2, festwert);}

		@Override protected boolean getroffen() {return maxgleich() >= groesse;}

		@Override protected int[] soll() {
			int[] soll = new int[6];
			soll[haeufigste(-1)] = 5;
			return soll;
		}
	}

	/** Drei gleiche und zwei andere gleiche. */
	class FullHouse extends Ziel {

		private static final long serialVersionUID = -1920512787358419045L;

		FullHouse() {super(Tabzeile.FULLHOUSE, 5, 3, 25);}

		@Override protected boolean getroffen() {
			return paschkarte.get(Paschaufzaehlung.DREIERPASCH) && paschkarte.get(Paschaufzaehlung.ZWEIERPASCH);
		}

		@Override protected int[] soll() {
			int[] soll = new int[6];
			int erste = haeufigste(-1);
			soll[erste] = 3;
			soll[haeufigste(erste)] = 2;
			return soll;
		}
	}

	/** Straße aus groesse aufeinanderfolgenden Augenzahlen. */
	class Strasse extends Ziel {

		private static final long serialVersionUID = 7807131575853744516L;

		Strasse(Tabzeile zeile, int groesse, int festwert) {super(zeile, groesse, 3, festwert);}

		/** Index der ersten Augenzahl der Straße, von der die meisten liegen; bei Gleichstand der höheren. */
		private int beginn() {
			int beste = 0, besteAnzahl = -1;
			for(int b = 0; b + groesse <= 6; b++) {
				int anzahl = 0;
				for(int i = b; i < b + groesse; i++) if(augenhaeufigkeiten[i] > 0) anzahl++;
				if(anzahl >= besteAnzahl) {beste = b; besteAnzahl = anzahl;}
			}
			return beste;
		}

		@Override protected boolean getroffen() {
			int b = beginn();
			for(int i = b; i < b + groesse; i++) if(augenhaeufigkeiten[i] == 0) return false;
			return true;
		}

		@Override protected int[] soll() {
			int[] soll = new int[6];
			int b = beginn();
			for(int i = b; i < b + groesse; i++) soll[i] = 1;
			return soll;
		}
	}

	public Klassisch(Wuerfel[] wuerfel) {super(wuerfel);}

	/** Bonus, den die Regel für den Wurf, wie er liegt, in der Zeile gibt; klassisch keiner. */
	protected int bonus(Tabzeile zeile, Spieler spieler) {return 0;}

	/** Index der häufigsten Augenzahl außer ausser, bei Gleichstand der höheren. */
	private int haeufigste(int ausser) {
		int beste = ausser == 5 ? 4 : 5;
		for(int i = 5; i >= 0; i--)
			if(i != ausser && augenhaeufigkeiten[i] > augenhaeufigkeiten[beste]) beste = i;
		return beste;
	}

	@Override protected Basiseintragungen eintragungen() {
		return new Basiseintragungen() {

			private static final long serialVersionUID = -4360431853870946474L;

			{
				for(Ziel ziel: new Ziel[] {new Gleiche(Tabzeile.DREIERPASCH, 3, 0), new Gleiche(Tabzeile.VIERERPASCH, 4, 0),
						new FullHouse(), new Strasse(Tabzeile.KLEINESTRASSE, 4, 30),
						new Strasse(Tabzeile.GROSSESTRASSE, 5, 40), new Gleiche(Tabzeile.QUARIBEX, 5, 50)})
					put(ziel.zeile, ziel);
			}
		};
	}
}
