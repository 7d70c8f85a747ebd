/*
 * Drives Auswahl views through scripted throws from Wurf.wirf and checks entries, messages, the
 * pause, tooltips and tip selection. The test sits in the same package so it can reach the
 * protected turnier, aktuell and reagiereAufSetzen.
 */
package quaribex.bedienung;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quaribex.logik.Tabzeile.*;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import quaribex.Eigenschaften;
import quaribex.logik.Spieler;
import quaribex.logik.Tabzeile;
import quaribex.logik.Turnier;
import quaribex.logik.Wuerfel;
import quaribex.logik.Wurf;
import quaribex.logik.auswertung.Klassisch;

class AuswahlTest {

	private final Wuerfel[] w = Wurf.wuerfel();

	/**
	 * Follows the order of the window: throw, react to the throw, pick a row, then the
	 * double-click action.
	 */
	private static void setze(Auswahl auswahl, Tabzeile z, int... augen) {
		Wurf.wirf(auswahl.turnier, augen);
		auswahl.reagiereAufWurf();
		auswahl.aktuell = z;
		auswahl.reagiereAufSetzen();
	}

	/**
	 * One-player extended game whose first turn already fills QUARIBEX with five 2s, so any later
	 * Quaribex is an extra one.
	 */
	private Auswahl erweitert() {
		Auswahl auswahl = new quaribex.bedienung.auswahl.Erweitert(new Turnier(new quaribex.logik.auswertung.Erweitert(w), "Anna"));
		setze(auswahl, QUARIBEX, 2, 2, 2, 2, 2);
		return auswahl;
	}

	/**
	 * With ZWEI already filled, another 2-Quaribex is a joker. The dice stay disabled until the
	 * entry, and setting GROSSESTRASSE scores 40, brings QUARIBEX to 150, clears the message and
	 * re-enables the dice.
	 */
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

	/**
	 * VIER is still free, so the five 4s are forced into VIER whatever row is picked: CHANCE was
	 * chosen, yet VIER gets 20 and CHANCE stays free.
	 */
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

	/**
	 * After the first throw of a turn the bonus keeps every die. After the second throw of the
	 * same turn there is no bonus, so the 1 is rethrown toward three 2s.
	 */
	@Test void imHieb() throws Exception {
		Turnier turnier = new Turnier(new quaribex.logik.auswertung.ImHieb(w), "Anna", "Ben");
		Auswahl auswahl = new quaribex.bedienung.auswahl.ImHieb(turnier);
		Spieler anna = turnier.aktiver();
		// Die Analyse hält im ersten Wurf alle Würfel des Treffers wegen des Bonus.
		Wurf.wirf(turnier, 2, 2, 2, 5, 1);
		assertFalse(turnier.auswertung().erneut(DREIERPASCH, w[4]));
		Wurf.wirf(turnier, 2, 2, 2, 5, 1);
		assertTrue(turnier.auswertung().erneut(DREIERPASCH, w[4]));
		// Anna has already thrown twice this turn, so her straight scores the plain 30. Ben's
		// straight on his first throw pauses the game instead.
		setze(auswahl, KLEINESTRASSE, 1, 2, 3, 4, 6);
		assertEquals(30, anna.punkte(KLEINESTRASSE));
		setze(auswahl, KLEINESTRASSE, 1, 2, 3, 4, 6);
		assertEquals("Im Hieb!", turnier.auswertung().text(KLEINESTRASSE));
		assertTrue(turnier.istPausiert());
		assertFalse(turnier.wuerfle());
		assertTrue(turnier.aktiver().setzbar(KLEINESTRASSE));
		// Waits, then drains the Swing event queue before checking that Ben got 35 rather than 30
		// and that the pause ended.
		Thread.sleep(1000);
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(35, turnier.spieler()[1].punkte(KLEINESTRASSE));
		assertNull(turnier.auswertung().text(KLEINESTRASSE));
		assertFalse(turnier.istPausiert());
	}

	/**
	 * GLOBAL is a static shared by all tests, so settings would otherwise carry over into the next
	 * test.
	 */
	@AfterEach void einstellungenAus() {Eigenschaften.GLOBAL.clear();}

	@Test void spicker() {
		Eigenschaften.GLOBAL.setProperty("Spicker", "true");
		Turnier turnier = new Turnier(new Klassisch(w), "Anna");
		Auswahl auswahl = new quaribex.bedienung.auswahl.Klassisch(turnier);
		// The y coordinate lies one pixel inside the Full House row. No tooltip appears before the
		// first throw, because aktiver().gewuerfelt() is still false.
		MouseEvent fullHouse = new MouseEvent(auswahl, MouseEvent.MOUSE_MOVED, 0, 0, 1,
				FULLHOUSE.ordinal()*auswahl.getRowHeight() + 1, 0, false);
		assertNull(auswahl.getToolTipText(fullHouse));
		Wurf.wirf(turnier, 3, 3, 3, 5, 5);
		assertEquals("<html><p>25 Punkte</p></html>", auswahl.getToolTipText(fullHouse));

		auswahl = erweitert();
		setze(auswahl, ZWEI, 2, 2, 2, 2, 1);
		Wurf.wirf(auswahl.turnier, 2, 2, 2, 2, 2);
		assertTrue(auswahl.turnier.auswertung().spicker(QUARIBEX).contains("Joker (+ 100 Bonuspunkte)!"));
		assertNull(auswahl.turnier.auswertung().spicker(ZWEI));
	}

	/**
	 * Five 6s select QUARIBEX and leave every die unpressed. After 6,6,6,2,1 only dice 3 and 4 are
	 * pressed. After the third throw of the turn no die stays pressed.
	 */
	@Test void tipps() {
		Eigenschaften.GLOBAL.setProperty("Spicker", "true");
		Eigenschaften.GLOBAL.setProperty("Tipps", "true");
		Turnier turnier = new Turnier(new Klassisch(w), "Anna");
		Auswahl auswahl = new quaribex.bedienung.auswahl.Klassisch(turnier);
		Wurf.wirf(turnier, 6, 6, 6, 6, 6);
		auswahl.reagiereAufWurf();
		assertEquals(QUARIBEX.ordinal(), auswahl.getSelectedRow());
		assertEquals("<html><p>50 Punkte</p><p>Wichtung: 100 %</p><p>Gedrückte Würfel wie vorgeschlagen</p></html>",
				turnier.auswertung().spicker(QUARIBEX));
		for(Wuerfel x: w) assertFalse(x.isSelected());
		auswahl.reagiereAufSetzen();
		Wurf.wirf(turnier, 6, 6, 6, 2, 1);
		auswahl.reagiereAufWurf();
		for(int i = 0; i < w.length; i++) assertEquals(i >= 3, w[i].isSelected());
		w[0].setSelected(true);
		assertTrue(turnier.auswertung().spicker(auswahl.aktuell).contains("Vorschlag: andere Würfel"));
		Wurf.wirf(turnier, 6, 6, 6, 2, 1);
		Wurf.wirf(turnier, 6, 6, 6, 2, 1);
		auswahl.reagiereAufWurf();
		for(Wuerfel x: w) assertFalse(x.isSelected());
	}
}
