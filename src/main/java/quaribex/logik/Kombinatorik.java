package quaribex.logik;

/**
 * Wahrscheinlichkeiten für Würfel, die eine bestimmte Augenzahl zeigen sollen. Ein Würfel wird
 * dazu höchstens r-mal geworfen und bleibt liegen, sobald er sie zeigt.
 */
public final class Kombinatorik {

	private Kombinatorik() {}

	/** Wahrscheinlichkeit, dass ein Würfel die Augenzahl in r Würfen zeigt. */
	private static double treffer(int r) {return 1 - Math.pow(5.0/6, r);}

	/** Erwartete Anzahl der n Würfel, die die Augenzahl in r Würfen zeigen. */
	public static double gleichenmittel(int n, int r) {return n*treffer(r);}

	/** Wahrscheinlichkeit, dass genau k der n Würfel die Augenzahl in r Würfen zeigen. */
	public static double gleichenwahrscheinlichkeit(int n, int k, int r) {
		double binomial = 1;
		for(int i = 1; i <= k; i++) binomial = binomial*(n - k + i)/i;
		return binomial*Math.pow(treffer(r), k)*Math.pow(1 - treffer(r), n - k);
	}

	/** Wahrscheinlichkeit, dass mindestens m der n Würfel die Augenzahl in r Würfen zeigen. */
	public static double mindestgleichenwahrscheinlichkeit(int n, int m, int r) {
		double p = 0;
		for(int k = Math.max(m, 0); k <= n; k++) p += gleichenwahrscheinlichkeit(n, k, r);
		return p;
	}

	/** Wie oben mit fünf Würfeln und drei Würfen. */
	public static double mindestgleichenwahrscheinlichkeit(int m) {return mindestgleichenwahrscheinlichkeit(5, m, 3);}

	/**
	 * Erwartete Augen eines Würfels mit r Würfen, der nur erneut geworfen wird, wenn die Erwartung
	 * der übrigen Würfe seine Augen übertrifft. Mit einem Wurf 3,5.
	 */
	public static double augenzahl(int r) {
		double erwartung = 0;
		for(int i = 0; i < r; i++) {
			double summe = 0;
			for(int a = 1; a <= 6; a++) summe += Math.max(a, erwartung);
			erwartung = summe/6;
		}
		return erwartung;
	}
}
