package quaribex.bedienung;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import quaribex.logik.Auswertung;
import quaribex.logik.Spieler;
import quaribex.logik.Tabzeile;
import quaribex.logik.Turnier;
import quaribex.logik.Wuerfel;

/**
 * Punktetabelle: eine Zeile je Tabzeile und die Endsumme, eine Spalte je Spieler. Ein Klick wählt
 * die aktuelle Zeile, ein Doppelklick setzt sie.
 */
@SuppressWarnings("removal")
public abstract class Auswahl extends JTable {

	/** Platzhalter: stille Tondatei. */
	protected static final AudioClip HURRA = Applet.newAudioClip(Auswahl.class.getResource("hurra.wav"));

	protected final Turnier turnier;
	protected Tabzeile aktuell;

	protected Auswahl(Turnier turnier) {
		this.turnier = turnier;
		Spieler[] spieler = turnier.spieler();
		setModel(new AbstractTableModel() {

			@Override public int getRowCount()    {return Tabzeile.ALLE.length + 1;}
			@Override public int getColumnCount() {return spieler.length + 1;}
			@Override public String getColumnName(int spalte) {return spalte == 0 ? "" : spieler[spalte - 1].toString();}

			@Override public Object getValueAt(int zeile, int spalte) {
				if(zeile == Tabzeile.ALLE.length) return spalte == 0 ? "Endsumme" : spieler[spalte - 1].endsumme();
				Tabzeile z = Tabzeile.ALLE[zeile];
				if(spalte == 0) return z;
				Spieler s = spieler[spalte - 1];
				// Nachrichten stehen beim Spieler am Zug, auch in belegten Zeilen.
				if(s == turnier.aktiver() && turnier.auswertung().text(z) != null) return turnier.auswertung().text(z);
				return s.setzbar(z) ? null : s.punkte(z);
			}
		});
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addMouseListener(new MouseAdapter() {
			@Override public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() == 2 && !turnier.istPausiert() && aktuell != null) reagiereAufSetzen();
			}
		});
	}

	/** Ein Klick wählt eine Zeile, außer in der Pause und in der Endsumme. */
	@Override public void changeSelection(int zeile, int spalte, boolean umschalten, boolean erweitern) {
		if(turnier.istPausiert() || zeile >= Tabzeile.ALLE.length) return;
		aktuell = Tabzeile.ALLE[zeile];
		super.changeSelection(zeile, spalte, umschalten, erweitern);
	}

	@Override public String getToolTipText(MouseEvent e) {
		int zeile = rowAtPoint(e.getPoint());
		return zeile >= 0 && zeile < Tabzeile.ALLE.length ? turnier.auswertung().spicker(Tabzeile.ALLE[zeile]) : null;
	}

	/** Übernimmt mit Tipps die beste Zeile und drückt die Würfel, die dafür neu zu werfen sind. */
	public void aktualisiere() {
		Auswertung auswertung = turnier.auswertung();
		if(auswertung.sindTippsAngefordert()) {
			aktuell = auswertung.bester();
			if(aktuell == null) clearSelection();
			else setRowSelectionInterval(aktuell.ordinal(), aktuell.ordinal());
			for(Wuerfel w: turnier.wuerfel()) w.setSelected(aktuell != null && auswertung.erneut(aktuell, w));
		}
		repaint();
	}

	/** Nach jedem Wurf. */
	public abstract void reagiereAufWurf();

	/** Nach einem Doppelklick auf die aktuelle Zeile. */
	protected abstract void reagiereAufSetzen();
}
