/*
 * Sets the current choice after a pause when the evaluation rates it ImHieb: the message is shown,
 * HURRA plays and the tournament pauses until a one-shot timer fires after DELAY ms, clears the
 * message and sets it. Other choices are set at once.
 */
package quaribex.bedienung.auswahl;

import quaribex.logik.Turnier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class ImHieb extends Klassisch {
	
	private static final int DELAY = 800;
	
	private final quaribex.logik.auswertung.ImHieb auswertung;
	private final Timer timer = new Timer(DELAY, new ActionListener() {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			auswertung.deaktiviereImHiebNachricht();
			turnier.setze(aktuell);
			
		}
	});
	
	public ImHieb(Turnier turnier) {
		super(turnier);
		// Throws ClassCastException unless the tournament's evaluation is the ImHieb evaluation.
		auswertung = (quaribex.logik.auswertung.ImHieb)turnier.auswertung();
		// Each start fires once after DELAY ms.
		timer.setRepeats(false);
	}

	@Override protected void reagiereAufSetzen() {
		if(auswertung.istImHieb(aktuell)) {
			auswertung.aktiviereImHiebNachricht(aktuell);
			HURRA.play();
			turnier.pausiere();
			timer.start();
		} else turnier.setze(aktuell);
	}

}
