/*
 * Plays a classic two-player game for Anna and Ben. It checks row values, the upper bonus, the
 * order of turns, the three-throw limit, the pause and the final result. pruefe throws and
 * compares wert per row, with the row name as the failure message.
 */
package quaribex.logik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quaribex.logik.Tabzeile.*;

import java.util.Random;

import org.junit.jupiter.api.Test;

import quaribex.logik.auswertung.Klassisch;

class TurnierTest {

	private final Wuerfel[] w = Wurf.wuerfel();
	private final Turnier turnier = new Turnier(new Klassisch(w), "Anna", "Ben");

	private void pruefe(int[] augen, Object... zeilenUndPunkte) {
		Wurf.wirf(turnier, augen);
		for(int i = 0; i < zeilenUndPunkte.length; i += 2)
			assertEquals(zeilenUndPunkte[i + 1], turnier.auswertung().wert((Tabzeile)zeilenUndPunkte[i]), zeilenUndPunkte[i].toString());
	}

	@Test void klassischeWertung() {
		pruefe(new int[] {3, 3, 3, 5, 5}, EINS, 0, DREI, 9, FUENF, 10, DREIERPASCH, 19, VIERERPASCH, 0, FULLHOUSE, 25,
				KLEINESTRASSE, 0, QUARIBEX, 0, CHANCE, 19);
		pruefe(new int[] {6, 6, 2, 6, 6}, VIERERPASCH, 26, DREIERPASCH, 26, FULLHOUSE, 0);
		pruefe(new int[] {1, 3, 4, 2, 6}, KLEINESTRASSE, 30, GROSSESTRASSE, 0);
		pruefe(new int[] {6, 2, 3, 4, 5}, KLEINESTRASSE, 30, GROSSESTRASSE, 40);
		pruefe(new int[] {4, 4, 4, 4, 4}, QUARIBEX, 50, FULLHOUSE, 0, VIERERPASCH, 20);
		Spieler spieler = new Spieler("Anna");
		// The upper rows get 3, 6, …, 18, which is 63 and earns the 35 bonus. Overwriting SECHS
		// with 12 gives 57, so there is no bonus.
		for(Tabzeile z: OBEN) spieler.trage(z, 3*(z.ordinal() + 1));
		spieler.trage(CHANCE, 20);
		assertEquals(63 + 35 + 20, spieler.endsumme());
		spieler.trage(SECHS, 12);
		assertEquals(57 + 20, spieler.endsumme());
	}

	@Test void zug() {
		Spieler anna = turnier.aktiver();
		assertFalse(turnier.setze(EINS));
		assertTrue(turnier.wuerfle());
		// Der zweite Wurf wirft nur den gedrückten Würfel.
		int naechste = new Random(7).nextInt(6) + 1;
		for(Wuerfel x: w) x.setzeAugen(naechste % 6 + 1);
		w[1].setSelected(true);
		Analyse.ZUFALL.setSeed(7);
		assertTrue(turnier.wuerfle());
		assertEquals(naechste, w[1].augen());
		assertEquals(naechste % 6 + 1, w[0].augen());
		// The third throw is allowed, the fourth is refused, and setze passes the turn to Ben and
		// releases the pressed die.
		assertTrue(turnier.wuerfle());
		assertFalse(turnier.wuerfle());
		assertTrue(turnier.setze(EINS));
		assertSame(turnier.spieler()[1], turnier.aktiver());
		assertFalse(w[1].isSelected());
		turnier.wuerfle();
		assertTrue(turnier.setze(EINS));
		Wurf.wirf(turnier, 1, 1, 1, 1, 1);
		assertFalse(turnier.setze(EINS));
		assertSame(anna, turnier.aktiver());
		// The pause blocks throwing, and setze ends it; Anna can still set ZWEI because she had
		// thrown.
		turnier.pausiere();
		assertFalse(turnier.wuerfle());
		assertTrue(turnier.setze(ZWEI));
		assertTrue(turnier.wuerfle());
	}

	/**
	 * Anna scores 30 in SECHS, DREIERPASCH, VIERERPASCH and CHANCE plus 50 for QUARIBEX, for 170.
	 * Ben scores 5 in EINS, DREIERPASCH, VIERERPASCH and CHANCE plus 50, for 70. The ratings
	 * −65/45 and −165/45 follow from the mean 235 and spread 45.
	 */
	@Test void spielende() {
		for(Tabzeile z: ALLE) {
			Wurf.wirf(turnier, 6, 6, 6, 6, 6);
			assertTrue(turnier.setze(z));
			assertFalse(turnier.istBeendet());
			Wurf.wirf(turnier, 1, 1, 1, 1, 1);
			assertTrue(turnier.setze(z));
		}
		assertTrue(turnier.istBeendet());
		assertFalse(turnier.wuerfle());
		assertEquals(String.format("Anna: 170 Punkte, Bewertung %.2f%nBen: 70 Punkte, Bewertung %.2f%nGewinner: Anna",
				-65/45.0, -165/45.0), turnier.ergebnis());
	}
}
