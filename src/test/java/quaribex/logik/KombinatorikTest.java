/*
 * Checks Kombinatorik against closed forms. p = 11/36 is the chance that a die shows its target
 * within two throws: 1 − (5/6)² = 1 − 25/36.
 */
package quaribex.logik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KombinatorikTest {

	@Test void chancen() {
		double p = 11/36.0;
		assertEquals(1/6.0, Kombinatorik.gleichenwahrscheinlichkeit(1, 1, 1), 1e-12);
		assertEquals(3*p*p*(1 - p), Kombinatorik.gleichenwahrscheinlichkeit(3, 2, 2), 1e-12);
		// With zero throws the hit chance is 0, so one hit out of two dice has probability 0.
		assertEquals(0, Kombinatorik.gleichenwahrscheinlichkeit(2, 1, 0), 1e-12);
		double summe = 0;
		for(int k = 0; k <= 5; k++) summe += Kombinatorik.gleichenwahrscheinlichkeit(5, k, 2);
		assertEquals(1, summe, 1e-12);
		assertEquals(1, Kombinatorik.mindestgleichenwahrscheinlichkeit(4, 0, 1), 1e-12);
		// Asking for more hits than dice leaves the summing loop empty.
		assertEquals(0, Kombinatorik.mindestgleichenwahrscheinlichkeit(2, 3, 3), 1e-12);
		assertEquals(p*p + 2*p*(1 - p), Kombinatorik.mindestgleichenwahrscheinlichkeit(2, 1, 2), 1e-12);
		assertEquals(Kombinatorik.mindestgleichenwahrscheinlichkeit(5, 3, 3), Kombinatorik.mindestgleichenwahrscheinlichkeit(3), 1e-12);
		assertEquals(5*(1 - 125/216.0), Kombinatorik.gleichenmittel(5, 3), 1e-12);
	}

	@Test void augenzahl() {
		assertEquals(3.5, Kombinatorik.augenzahl(1), 1e-12);
		// Two throws: keep 4, 5 or 6 and rethrow 1 to 3 for 3.5, giving (3·3.5 + 15)/6 = 4.25.
		// Three throws: keep 5 and 6 against 4.25, giving (4·4.25 + 11)/6 = 14/3.
		assertEquals(4.25, Kombinatorik.augenzahl(2), 1e-12);
		assertEquals(14/3.0, Kombinatorik.augenzahl(3), 1e-12);
	}
}
