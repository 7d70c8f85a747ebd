package quaribex.bedienung;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quaribex.logik.Tabzeile.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import quaribex.logik.Spieler;
import quaribex.logik.Tabzeile;
import quaribex.logik.Turnier;
import quaribex.logik.Wuerfel;
import quaribex.logik.Wurf;

class AuswahlTest {

	private final Wuerfel[] w = Wurf.wuerfel();

	private static void setze(Auswahl auswahl, Tabzeile z, int... augen) {
		Wurf.wirf(auswahl.turnier, augen);
		auswahl.reagiereAufWurf();
		auswahl.aktuell = z;
		auswahl.reagiereAufSetzen();
	}

	private Auswahl erweitert() {
		Auswahl auswahl = new quaribex.bedienung.auswahl.Erweitert(new Turnier(new quaribex.logik.auswertung.Erweitert(w), "Anna"));
		setze(auswahl, QUARIBEX, 2, 2, 2, 2, 2);
		return auswahl;
	}

	@Test void joker() {
		Auswahl auswahl = erweitert();
		setze(auswahl, ZWEI, 2, 2, 2, 2, 1);
		Wurf.wirf(auswahl.turnier, 2, 2, 2, 2, 2);
		auswahl.reagiereAufWurf();
		assertEquals("Joker!", auswahl.turnier.auswertung().text(QUARIBEX));
		assertFalse(w[0].isEnabled());
		auswahl.aktuell = GROSSESTRASSE;
		auswahl.reagiereAufSetzen();
		Spieler anna = auswahl.turnier.aktiver();
		assertEquals(40, anna.punkte(GROSSESTRASSE));
		assertEquals(150, anna.punkte(QUARIBEX));
		assertNull(auswahl.turnier.auswertung().text(QUARIBEX));
		assertTrue(w[0].isEnabled());
	}

	@Test void setzzwang() {
		Auswahl auswahl = erweitert();
		Wurf.wirf(auswahl.turnier, 4, 4, 4, 4, 4);
		auswahl.reagiereAufWurf();
		assertEquals("Gesetzt!", auswahl.turnier.auswertung().text(VIER));
		assertEquals("Bonus!", auswahl.turnier.auswertung().text(QUARIBEX));
		auswahl.aktuell = CHANCE;
		auswahl.reagiereAufSetzen();
		Spieler anna = auswahl.turnier.aktiver();
		assertEquals(20, anna.punkte(VIER));
		assertEquals(150, anna.punkte(QUARIBEX));
		assertTrue(anna.setzbar(CHANCE));
	}

	@Test void imHieb() throws Exception {
		Turnier turnier = new Turnier(new quaribex.logik.auswertung.ImHieb(w), "Anna", "Ben");
		Auswahl auswahl = new quaribex.bedienung.auswahl.ImHieb(turnier);
		Spieler anna = turnier.aktiver();
		// Die Analyse hält im ersten Wurf alle Würfel des Treffers wegen des Bonus.
		Wurf.wirf(turnier, 2, 2, 2, 5, 1);
		assertFalse(turnier.auswertung().erneut(DREIERPASCH, w[4]));
		Wurf.wirf(turnier, 2, 2, 2, 5, 1);
		assertTrue(turnier.auswertung().erneut(DREIERPASCH, w[4]));
		setze(auswahl, KLEINESTRASSE, 1, 2, 3, 4, 6);
		assertEquals(30, anna.punkte(KLEINESTRASSE));
		setze(auswahl, KLEINESTRASSE, 1, 2, 3, 4, 6);
		assertEquals("Im Hieb!", turnier.auswertung().text(KLEINESTRASSE));
		assertTrue(turnier.istPausiert());
		assertFalse(turnier.wuerfle());
		assertTrue(turnier.aktiver().setzbar(KLEINESTRASSE));
		Thread.sleep(1000);
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(35, turnier.spieler()[1].punkte(KLEINESTRASSE));
		assertNull(turnier.auswertung().text(KLEINESTRASSE));
		assertFalse(turnier.istPausiert());
	}
}
