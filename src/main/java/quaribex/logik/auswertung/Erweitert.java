package quaribex.logik.auswertung;

import quaribex.Eigenschaften;
import quaribex.bedienung.Auswahl;
import quaribex.logik.Tabzeile;
import quaribex.logik.Wuerfel;

/**
 * Erweiterte Regeln mit
 * <li>Bewertungsabweichung von {@value Erweitert#ABWEICHUNG},
 * <li>Durchschnittswert von {@value Erweitert#MITTELWERT},
 * <li>Joker-Möglichkeit und Spickerunterstützung bei der Bewertung.
 * 
 */
public class Erweitert extends Klassisch {
    /**
     * Ein kompatibles Auswahlobjekt zur Erstellung eines
     * Auswertungsobjektes mit der jeweiligen Klasse.
     */
    public static final Class<? extends Auswahl> AUSWAHLKLASSE =
            quaribex.bedienung.auswahl.Erweitert.class;
    /**
     * Als Auswertungsobjekte unterstüzte Regel.
     */
    public static final String REGEL = "Erweiterte Regeln";
    private static final long serialVersionUID = -5463902030609191338L;
    /** Bewertungsabweichungswert. */
    private static final int ABWEICHUNG = 60;
    /** Bewertungsdurchschnittswert. */
    private static final int MITTELWERT = 240;
    /** Bonuspunkte für ein weiteres Quaribex, wenn bereits eines eingetragen ist. */
    public static final int JOKER        = 100;
    /** Schaltet die Bonusnachricht an oder aus. */
    private boolean istBonusnachrichtAngefordert = false;
    /** Schaltet die Jokernachricht an oder aus. */
    private boolean istJokerNachrichtAngefordert = false;
    /** Schaltet die Setzzwangnachricht an oder aus. */
    private boolean istSetzzwangNachrichtAngefordert = false;

    /**
     * Erstellt ein neues Bewertungsobjekt für Erweiterte Regeln.
     * @param w Die Würfelknöpfe, aus deren Augenzahlen die Bewertung erfolgt.
     */
    public Erweitert(final Wuerfel[] w) {
        super(w);
    }
    
    /** {@inheritDoc} */
    @Override
    public int abweichung() {
        return ABWEICHUNG;
    }

    /**
     * Die erweiterten Regeln benötigen für das Quaribex möglicherweise Bedingungen,
     * die nur dann erfüllt sind, wenn ein Joker vorliegt. Ob dieses vorliegt wird durch diese
     * Methode geklärt.
     * @return {@code true} genau dann, wenn ein Joker vorliegt.
     */
    public boolean istJokerVorliegend() {
        // A joker needs three things: the roll scores as a Quaribex, the player already has Quaribex
        // points, and the upper field chosen by the first die's face is no longer free.
        return super.wert(Tabzeile.QUARIBEX) > 0 && aktiver.punkte(Tabzeile.QUARIBEX) > 0 &&
                !aktiver.setzbar(Tabzeile.oben(wuerfel[0].augen()));
    }
    
    /** {@inheritDoc} */
    @Override
    public int mittelwert() {
        return MITTELWERT;
    }
    
    /**
     * Die erweiterten Regeln benötigen für das Quaribex möglicherweise Bedingungen,
     * die erfüllt sind, wenn ein Setzzwang vorliegt. Ob dieses vorliegt wird durch diese
     * Methode geklärt.
     * @return {@code true} genau dann, wenn ein Setzzwang vorliegt.
     */
    public boolean setzzwang() {
    	// This differs from the joker test only in the last condition. When the first two hold,
    	// exactly one of joker and forced entry is true.
    	return super.wert(Tabzeile.QUARIBEX) > 0 && aktiver.punkte(Tabzeile.QUARIBEX) > 0 &&
                aktiver.setzbar(Tabzeile.oben(wuerfel[0].augen()));
    }

    /** {@inheritDoc} */
    @Override
    public String spicker(final Tabzeile eintrag) {
        // The joker tip replaces the inherited one only if the "Spicker" option is on, the player
        // has rolled, a joker is present and the field is QUARIBEX. Otherwise the base tip is used.
        if (Eigenschaften.GLOBAL.aktiv("Spicker") &&
                aktiver.gewuerfelt() && istJokerVorliegend() && eintrag == Tabzeile.QUARIBEX) {
            final String infotext = "<p align=center><em>Joker (+ 100 Bonuspunkte)!</em></p>" +
                                    "<p>Bitte Wurf in freies Feld eintragen.</p>";
            // The hint line about the context menu is added only when tips are requested.
            if (sindTippsAngefordert())
                return "<html>" + infotext + "<p>Kontextmenü!</p></html>";
            else
                return "<html>" + infotext + "</html>";
        } else
            return super.spicker(eintrag);
    }

    /** {@inheritDoc} */
    @Override
    public String text(final Tabzeile eintrag) {
        // The joker message wins over the bonus message on the Quaribex field. The forced-entry
        // message goes on the upper field of the first die's face. Null means no message.
        if (eintrag == Tabzeile.QUARIBEX && istJokerNachrichtAngefordert)
            return "Joker!";
        else if (eintrag == Tabzeile.QUARIBEX && istBonusnachrichtAngefordert)
            return "Bonus!";
        else if (istSetzzwangNachrichtAngefordert && eintrag == Tabzeile.oben(wuerfel[0].augen()))
        	return "Gesetzt!";
        else
            return null;
    }

    /**
     * {@inheritDoc}
     * Informativer Text enthält auch den Hinweis auf Erweiterte Regeln.
     */
    @Override
    public String toString() {
        return REGEL;
    }
    
    /** {@inheritDoc} */
    @Override
    public int wert(final Tabzeile eintrag) {
        switch (eintrag) {
        case KLEINESTRASSE:
            // With a joker a straight scores its fixed value even when the dice form no straight.
            return (istJokerVorliegend() || super.wert(eintrag) > 0) ? 30 : 0;
        case GROSSESTRASSE:
            return (istJokerVorliegend() || super.wert(eintrag) > 0) ? 40 : 0;
        case QUARIBEX:
            // A further Quaribex adds JOKER to the points already entered, so 50 entered gives 150.
            // If the test fails, control falls through to the base value.
            if (super.wert(eintrag) > 0 && aktiver.punkte(eintrag) > 0)
                return aktiver.punkte(eintrag) + JOKER;
        }
        // Every other field, and a first Quaribex, keeps the classic value.
        return super.wert(eintrag);
    }
        
    /**
     * Schaltet die Bonusnachricht an oder aus.
     * @param istBonusErzielt Wenn der Wert {@code true} ist, wird die Bonusnachricht
     * 		angefordert, sonst abgeschaltet.
     */
    public void zeigeBonusnachricht(final boolean istBonusErzielt) {
        istBonusnachrichtAngefordert = istBonusErzielt;
    }
    
    /**
     * Schaltet die Jokernachricht an oder aus.
     * @param istJokerVerfuegbar Wenn dieser Parameter {@code true} ist, wird die
     * 		Nachricht angefordert und alle Würfel werden gesperrt.
     */
    public void zeigeJokernachricht(final boolean istJokerVerfuegbar) {
        // Dice are only disabled here. Turning the message off does not enable them again.
        if (istJokerVerfuegbar)
            for (final Wuerfel w: wuerfel)
                w.setEnabled(false);
        istJokerNachrichtAngefordert = istJokerVerfuegbar;
    }

    /**
     * Schaltet die Setzzwangnachricht an oder aus.
     * @param istSetzzwangGegeben Wenn dieser Parameter {@code true} ist, wird die
     * 		Nachricht angefordert und alle Würfel werden gesperrt.
     */
    public void zeigeSetzzwangnachricht(final boolean istSetzzwangGegeben) {
        // As with the joker message, the dice stay disabled after the flag is cleared.
        if (istSetzzwangGegeben) {
        	for (Wuerfel w: wuerfel)
        		w.setEnabled(false);
        	}
        istSetzzwangNachrichtAngefordert = istSetzzwangGegeben;
    }
}
