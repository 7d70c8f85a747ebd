/*
 * Estimates, for the current dice, what each free scoring row is worth to a player and which dice
 * to roll again for it. errechne() counts faces, their sum and exact pair sizes, then stores each
 * row's present points. prognostiziere() builds one Zuwachs from the free rows, lets each free row
 * predict a final total and pick rerolls, and weights the rows between the lowest and highest
 * prediction. eintragungen() runs inside the constructor, after wuerfel is assigned.
 */
package quaribex.logik;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Random;

public abstract class Analyse implements Serializable {

	private static final long serialVersionUID = -6325984568972413728L;
	
	private static final double NEUTRALWICHTUNG = 1.0D;
	
	protected static enum Index {
		
		EINSER, ZWEIER, DREIER, VIERER, FUENFER, SECHSER;
		
		/**
		 * augen runs from 1 for EINSER to 6 for SECHSER, so vorkommen reads the count at index
		 * augen-1.
		 */
		public int augen()                  {return ordinal() + 1;}
		public int vorkommen(int[] haeufigkeiten) {return haeufigkeiten[ordinal()];}  
		
	}
	protected static enum Paschaufzaehlung{
		ZWEIERPASCH, DREIERPASCH, VIERERPASCH, FUENFERPASCH;

		public int groesse() {
			return ordinal() + 2;
		}
	}
	protected abstract class Eintrag implements Serializable {

		private static final long serialVersionUID = -1491939796847928172L;

		private double wichtung;
		
		/**
		 * Maps each die, by identity, to whether this row suggests rolling it again; every die
		 * starts at false.
		 */
		protected final IdentityHashMap<Wuerfel, Boolean> neuwurfkarte = new IdentityHashMap<>(5);
		protected double endsumme, mittel;
		protected int wert;
		
		protected Eintrag() {
			for(Wuerfel w: wuerfel) neuwurfkarte.put(w, false);
		}

		/**
		 * Returns the largest size whose flag is set, or 0 if none is; five equal faces set only
		 * the size-5 flag, giving 5.
		 */
		protected int maxgleich() {
			int max = 0;
			for(Map.Entry<Paschaufzaehlung,Boolean> pasch : paschkarte.entrySet()) {
				int groesse = pasch.getKey().groesse();
				boolean istPaschVorhanden = pasch.getValue();
				max = istPaschVorhanden  &&  groesse > max ? groesse : max;
			}
			return max;
		}
		
		protected abstract double prognose(Spieler spieler, Zuwachs zuwachs);
		protected abstract int punkte();
		protected abstract void waehle(Spieler spieler);		
		void bewerte() {wert = punkte();}
		double endsumme() {return endsumme;}
		abstract double endsumme(Spieler spieler, Zuwachs zuwachs);
		boolean erneut(Wuerfel w) {return neuwurfkarte.get(w);}
		void gewichte(double wichtung) {this.wichtung = wichtung;}
		double mittel() {return mittel;}
		/**
		 * waehle runs before prognose because Chance's prognose returns the sum that waehle has
		 * just computed.
		 */
		void tippe(Spieler spieler, Zuwachs zuwachs) {
			endsumme = endsumme(spieler, zuwachs);
			// With no rolls left, no die can be rolled again, so only the current points count.
			if(spieler.rest() <= 0) {
				for(Wuerfel w:wuerfel) neuwurfkarte.put(w, false);
				endsumme += punkte();
			}else {
				waehle(spieler);
				endsumme += prognose(spieler, zuwachs);
			}
		}
		int wert() {return wert;}
		double wichtung() {return wichtung;}

	}

	class Oben extends Eintrag {
		
		private static final long serialVersionUID = -5829769579272736329L;
		
		private final int augen, ind;

		Oben(Index index) {
			ind = index.ordinal();
			augen = index.augen();
			mittel = augen*Kombinatorik.gleichenmittel(5, 3);
		}
		/**
		 * Starts from the points already held and adds, for each count k of the n non-matching
		 * dice that could still match, its probability times k*augen; with augen 4 and two fours
		 * held, n = 3 and the base is 8.
		 */
		@Override protected double prognose(Spieler spieler, Zuwachs zuwachs) {
			int n = 5 - augenhaeufigkeiten[ind];
			double punkte = augen*augenhaeufigkeiten[ind];
			for(int k=1; k <= n; k++) {
				double p = Kombinatorik.gleichenwahrscheinlichkeit(n, k, spieler.rest());
				punkte+=p*(k*augen);
			}
			return punkte;
		}
		@Override protected int punkte() {return augenhaeufigkeiten[ind]*augen;}
		@Override protected void waehle(Spieler spieler) {
			for(Wuerfel w: wuerfel) neuwurfkarte.put(w, w.augen() != augen);
		}
		/**
		 * Adds the expected gain of all free rows, with the bonus chance judged from this row's
		 * current matches, and subtracts this row's own mittel because the row would be filled
		 * now.
		 */
		@Override double endsumme(Spieler spieler, Zuwachs zuwachs) {
			return spieler.endsumme()
					+ zuwachs.zuwachs(spieler.gesamt(), augenhaeufigkeiten[ind], spieler.rest(), augen)
					- mittel;
		}
		
	}
	
	public abstract class Unten extends Eintrag {

		private static final long serialVersionUID = 8894740065051562154L;

		@Override double endsumme(Spieler spieler, Zuwachs zuwachs) {
			return spieler.endsumme()
					+ zuwachs.zuwachs()
					- mittel;
		}

	}	
	
	class Chance extends Unten {
		
		private static final long serialVersionUID = -3411668587180538841L;
		private double punkte;

		Chance() {mittel = 5*Kombinatorik.augenzahl(3);}

		@Override protected double prognose(Spieler spieler, Zuwachs zuwachs) {return punkte;}
		@Override protected int punkte()                                       {return augensumme;}
		
		/**
		 * Rerolls a die only when its face is below the expected value m for the rolls left, so a
		 * tie keeps it; punkte adds m for rerolled dice and the face for kept ones, so with m =
		 * 4.5 a 5 and a 3 add 5 + 4.5.
		 */
		@Override protected void waehle(Spieler spieler) {
			punkte = 0;
			for(Wuerfel w: wuerfel) {
				double m = Kombinatorik.augenzahl(spieler.rest());
				int a = w.augen();
				neuwurfkarte.put(w, m > a);
				punkte += neuwurfkarte.get(w) ? m : a;
			}
		}
		
	}

	/**
	 * Holds the expected gain of all free rows plus a term for the 35-point bonus that depends on
	 * gesamt reaching 63.
	 */
	protected static class Zuwachs {
	
		private final double mittlererBonusZuwachs, mittlererZuwachs,
			                                        p;
		private final int teilung;

		Zuwachs(int gesamt, double mittlererObererZuwachs, 
				int augensummeObereFreieEintraege, int anzahlFreieObereEintraege, double mittlererUntererZuwachs) {
			if(gesamt < 63  &&  augensummeObereFreieEintraege > 0) {
				// Rounds up the missing points divided by the face sum of the free upper rows:
				// gesamt 40 with rows 5 and 6 free gives (23 + 10) / 11 = 3 matches needed per
				// row.
				teilung = (63 - gesamt + augensummeObereFreieEintraege - 1)/augensummeObereFreieEintraege;
				double q = Kombinatorik.mindestgleichenwahrscheinlichkeit(teilung);
				mittlererBonusZuwachs = Math.pow(q, anzahlFreieObereEintraege)*35;
				// p stays 1 when q is 0, so the q/p ratio in zuwachs never divides by zero.
				p = q != 0 ? q: 1.0;
			} else {
				teilung = 0; mittlererBonusZuwachs = 0D; p = 1D;
			}
			mittlererZuwachs      = mittlererObererZuwachs + mittlererUntererZuwachs;
		}
		
		double zuwachs()                                                     {return mittlererZuwachs + mittlererBonusZuwachs;}
		/**
		 * q is 0 once gesamt already reaches 63 and 1 when the held matches close the gap.
		 * Otherwise it is the chance of at least min further matches among the n other dice in r
		 * rolls. Dividing by p rescales the bonus from the generic per-row chance to this row's
		 * position.
		 */
		double zuwachs(int gesamt, int guenstige, int r, int augen) {
			double q = 0.0D;
			int punkteBisZumBonus = 63 - gesamt;
			if(punkteBisZumBonus > 0) {
				punkteBisZumBonus -= guenstige*augen;
				q = 1.0D;
				if(punkteBisZumBonus > 0) {
					int n=5-guenstige;
					int min = guenstige <= teilung ? teilung-guenstige : 0;
					q = Kombinatorik.mindestgleichenwahrscheinlichkeit(n, min, r);
				}
			}
			return mittlererZuwachs + q/p*mittlererBonusZuwachs;			
		}

	}
	
	protected abstract class Basiseintragungen extends HashMap<Tabzeile, Eintrag> {

		private static final long serialVersionUID = 8130365096301351531L;

		protected Basiseintragungen() {
			// Capacity equals the number of rows; NEUTRALWICHTUNG doubles as a load factor of 1.0.
			super(Tabzeile.ALLE.length, (float) NEUTRALWICHTUNG);
			put(Tabzeile.EINS  , new Oben(Index.EINSER));
			put(Tabzeile.ZWEI  , new Oben(Index.ZWEIER));
			put(Tabzeile.DREI  , new Oben(Index.DREIER));
			put(Tabzeile.VIER  , new Oben(Index.VIERER));
			put(Tabzeile.FUENF , new Oben(Index.FUENFER));
			put(Tabzeile.SECHS , new Oben(Index.SECHSER));
			put(Tabzeile.CHANCE, new Chance());
		}
	}
	
	protected final static Random ZUFALL = new Random();
	
	private final Basiseintragungen eintragungen;
	private Tabzeile bester;
	protected final int[] augenhaeufigkeiten = new int[6];
	protected final Map<Paschaufzaehlung, Boolean> paschkarte = new HashMap<>(Paschaufzaehlung.values().length, (float) NEUTRALWICHTUNG);
	protected final Wuerfel[] wuerfel;
	protected int augensumme;
	
	protected Analyse(Wuerfel[] wuerfel) {
		this.wuerfel = wuerfel;
		eintragungen = eintragungen();
	}
	
	public int wert(Tabzeile eintrag) {return eintrag(eintrag).wert();}
	
	private Eintrag eintrag(Tabzeile eintrag) {return eintragungen.get(eintrag);}

	/**
	 * Records the settable row with the highest predicted total in bester; since max starts at 0,
	 * bester stays null when no prediction is positive.
	 */
	private double findeMaximum(Spieler spieler) {
		double max = 0.0;
		bester = null;
		for (Tabzeile z : Tabzeile.ALLE) {
			if (spieler.setzbar(z)) {
				double endstand = eintrag(z).endsumme();
				if (endstand > max) {
					bester = z;
					max = endstand;
				}
			}
		}
		return max;
	}

	private double findeMinimum(Spieler spieler, double max) {
		double min = max;
		for (Tabzeile z : Tabzeile.ALLE){
			if(spieler.setzbar(z)) {
				double endstand = eintrag(z).endsumme();
				min = endstand < min ? endstand : min;
			}
		}    		
		return min;	
	}
	
	/**
	 * Scales linearly: with min 100 and max 140 a row at 130 gets 0.75. Equal predictions all get
	 * NEUTRALWICHTUNG, and rows that cannot be set get 0.
	 */
	private void gewichte(Spieler spieler, double min, double max) {
		for (Tabzeile z : Tabzeile.ALLE) {
			if(spieler.setzbar(z)) {
				if (max - min > 0) {
					double endstand = eintrag(z).endsumme();
						eintrag(z).gewichte((endstand - min) / (max - min));
				} else eintrag(z).gewichte(NEUTRALWICHTUNG);    				
			} else eintrag(z).gewichte(0D);
		}	
	}
	
	/**
	 * Gathers the mittel of every free row and the face sum of the free upper rows into one
	 * Zuwachs shared by each free row's prediction.
	 */
	private void tippe(Spieler spieler) {
		double mittlererObererZuwachs = 0.0D;
		int anzahlObereFreieEintraege = 0, augensummeObereFreieEintraege = 0;
		for (Tabzeile z : Tabzeile.OBEN)  {
			if(spieler.setzbar(z)) {
				Oben eintrag = (Oben)eintrag(z);
				mittlererObererZuwachs     += eintrag.mittel();
				anzahlObereFreieEintraege++;
				augensummeObereFreieEintraege += eintrag.augen;
			}
		}
		double mittlererUntererZuwachs = 0.0D;
		for (Tabzeile z : Tabzeile.UNTEN) 
			if(spieler.setzbar(z)) mittlererUntererZuwachs +=  eintrag(z).mittel();
		Zuwachs zuwachs = new Zuwachs(spieler.gesamt(), mittlererObererZuwachs, augensummeObereFreieEintraege, anzahlObereFreieEintraege, mittlererUntererZuwachs);
		for (Tabzeile z : Tabzeile.ALLE) if(spieler.setzbar(z)) eintrag(z).tippe(spieler, zuwachs);
	}
	
	protected abstract Basiseintragungen eintragungen();
	
    Tabzeile bester() {return bester;}

	boolean erneut(Tabzeile eintrag, Wuerfel w) {return eintrag(eintrag).erneut(w);}

	/**
	 * prognostiziere relies on the counts filled here. A pasch flag is set only when some face
	 * occurs exactly that many times, so 3,3,3,5,5 sets the 2 and 3 flags but not 4.
	 */
	void errechne() {
		Arrays.fill(augenhaeufigkeiten, 0);
		augensumme = 0;
		for(Wuerfel w: wuerfel) {
			augensumme += w.augen();
			augenhaeufigkeiten[w.augen()-1]++;
		}
		for(Paschaufzaehlung pasch: Paschaufzaehlung.values()) {
			boolean istPaschVorhanden = false;
			for(int augenhaeufigkeit: augenhaeufigkeiten)
				istPaschVorhanden = augenhaeufigkeit == pasch.groesse()  ||  istPaschVorhanden;
			paschkarte.put(pasch, istPaschVorhanden);
		}
		for(Tabzeile z: Tabzeile.ALLE) eintrag(z).bewerte();
	}
	
	/**
	 * tippe must fill every free row's endsumme before the maximum and minimum are read from them.
	 */
	void prognostiziere(Spieler spieler) {
		tippe(spieler);
		double max = findeMaximum(spieler);
		double min = findeMinimum(spieler, max);
		gewichte(spieler, min, max);
	}
	
	/**
	 * Compares per face value, not per die: true when, for every face, the number of selected dice
	 * equals the number this row marks for rerolling.
	 */
	boolean vorgeschlagen(Tabzeile eintrag) {
		int[] anzahlenJeAugenAusgewaehlte = new int[6];
		int[] anzahlenJeAugenVorgeschlagene = new int[6];
		for(Wuerfel w: wuerfel) {
			int a = w.augen() - 1;
			if(w.isSelected()) anzahlenJeAugenAusgewaehlte[a]++;
			if(eintrag(eintrag).erneut(w)) anzahlenJeAugenVorgeschlagene[a]++;
		}
		for(int a = 0; a < 6; a++)
			if(anzahlenJeAugenAusgewaehlte[a] != anzahlenJeAugenVorgeschlagene[a]) return false;
		return true;
	}

	double wichtung(Tabzeile eintrag) {return eintrag(eintrag).wichtung();}
}
