/*
 * Thirteen rows in table order. The ordinal is also the table's row index, and ALLE, OBEN and
 * UNTEN split it at index six. oben maps augen 1 to EINS and 6 to SECHS.
 */
package quaribex.logik;

import java.util.Arrays;

/**
 * Zeilen der Punktetabelle: sechs obere und sieben untere.
 */
public enum Tabzeile {

	EINS("Einser"), ZWEI("Zweier"), DREI("Dreier"), VIER("Vierer"), FUENF("Fünfer"), SECHS("Sechser"),
	DREIERPASCH("Dreierpasch"), VIERERPASCH("Viererpasch"), FULLHOUSE("Full House"),
	KLEINESTRASSE("Kleine Straße"), GROSSESTRASSE("Große Straße"), QUARIBEX("Quaribex"), CHANCE("Chance");

	public static final Tabzeile[] ALLE = values();
	public static final Tabzeile[] OBEN = Arrays.copyOfRange(ALLE, 0, 6);
	public static final Tabzeile[] UNTEN = Arrays.copyOfRange(ALLE, 6, ALLE.length);

	private final String text;

	Tabzeile(String text) {this.text = text;}

	/** Obere Zeile, die die Würfel mit diesen Augen zählt. */
	public static Tabzeile oben(int augen) {return ALLE[augen - 1];}

	/**
	 * True from DREIERPASCH on, the first row after the six upper ones.
	 */
	public boolean unten() {return ordinal() >= OBEN.length;}

	@Override public String toString() {return text;}
}
