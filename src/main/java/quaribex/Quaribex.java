/*
 * Starts a game: main asks for a rule and for player names, then builds a Turnier on five dice
 * that all the rule options share. It creates the table view from the class that the chosen rule
 * names in its public static AUSWAHLKLASSE field. The Würfeln button calls Turnier.wuerfle, and
 * only when that succeeds the view's reagiereAufWurf. After each change Turnier runs zeige, which
 * refreshes the label and table and shows the result once the game is over.
 */
package quaribex;

import java.awt.BorderLayout;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import quaribex.bedienung.Auswahl;
import quaribex.logik.Auswertung;
import quaribex.logik.Turnier;
import quaribex.logik.Wuerfel;
import quaribex.logik.auswertung.Erweitert;
import quaribex.logik.auswertung.ImHieb;
import quaribex.logik.auswertung.Klassisch;

/**
 * Start: fragt nach Regeln und Spielern und öffnet das Fenster.
 */
public class Quaribex {

	public static void main(String[] args) throws ReflectiveOperationException {
		Wuerfel[] wuerfel = new Wuerfel[5];
		for(int i = 0; i < wuerfel.length; i++) wuerfel[i] = new Wuerfel();
		// All three rules hold the same dice array, so whichever rule is chosen drives the buttons
		// added to the window below.
		Auswertung[] regeln = {new Klassisch(wuerfel), new Erweitert(wuerfel), new ImHieb(wuerfel)};
		Auswertung regel = (Auswertung)JOptionPane.showInputDialog(null, "Regeln:", "Quaribex",
				JOptionPane.QUESTION_MESSAGE, null, regeln, regeln[0]);
		if(regel == null) return;
		String[] namen;
		// Repeats until at least one name remains, because Turnier reads spieler[0]; for example "
		// , Anna,,Ben " gives Anna and Ben. Cancel ends main.
		do {
			String eingabe = JOptionPane.showInputDialog(null, "Namen der Spieler, durch Komma getrennt:", "Quaribex",
					JOptionPane.QUESTION_MESSAGE);
			if(eingabe == null) return;
			namen = Arrays.stream(eingabe.split(",")).map(String::trim).filter(n -> !n.isEmpty()).toArray(String[]::new);
		} while(namen.length == 0);
		Turnier turnier = new Turnier(regel, namen);
		// The rule's class must have a public static AUSWAHLKLASSE field holding an Auswahl
		// subclass with a constructor that takes a Turnier, or the exception leaves main.
		Auswahl auswahl = (Auswahl)((Class<?>)regel.getClass().getField("AUSWAHLKLASSE").get(null))
				.getConstructor(Turnier.class).newInstance(turnier);

		JFrame fenster = new JFrame("Quaribex: " + regel);
		JMenu einstellungen = new JMenu("Einstellungen");
		for(String name: new String[] {"Spicker", "Tipps"}) {
			JCheckBoxMenuItem punkt = new JCheckBoxMenuItem(name);
			// Stores "true" or "false" under the item's name in Eigenschaften.GLOBAL, where the
			// Spicker and Tipps checks read it.
			punkt.addActionListener(e -> Eigenschaften.GLOBAL.setProperty(name, String.valueOf(punkt.isSelected())));
			einstellungen.add(punkt);
		}
		JMenuBar leiste = new JMenuBar();
		leiste.add(einstellungen);
		fenster.setJMenuBar(leiste);

		JPanel wurf = new JPanel();
		for(Wuerfel w: wuerfel) wurf.add(w);
		JButton wuerfeln = new JButton("Würfeln");
		wuerfeln.addActionListener(e -> {if(turnier.wuerfle()) auswahl.reagiereAufWurf();});
		wurf.add(wuerfeln);
		JLabel zug = new JLabel();
		Runnable zeige = () -> {
			zug.setText(turnier.aktiver() + " ist am Zug, noch " + turnier.aktiver().rest() + " Würfe");
			auswahl.repaint();
			if(turnier.istBeendet())
				JOptionPane.showMessageDialog(fenster, turnier.ergebnis(), "Spielende", JOptionPane.INFORMATION_MESSAGE);
		};
		turnier.beobachte(zeige);
		// Runs once so the label is filled before the first throw.
		zeige.run();

		fenster.add(new JScrollPane(auswahl), BorderLayout.CENTER);
		fenster.add(wurf, BorderLayout.SOUTH);
		fenster.add(zug, BorderLayout.NORTH);
		fenster.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fenster.pack();
		fenster.setVisible(true);
	}
}
