package quaribex.logik.auswertung;

import quaribex.bedienung.Auswahl;
import quaribex.logik.Tabzeile;
import quaribex.logik.Wuerfel;

/**
 * Regeln für Im-Hieb mit
 * <li>Bewertungsabweichung von {@value ImHieb#ABWEICHUNG},
 * <li>Durchschnittswert von {@value ImHieb#MITTELWERT}.
 * <li>Bonuspunkte für Treffer im unteren Tabellenteil mit einem einzigen Wurf.
 * 
 */
public class ImHieb extends Klassisch {
    /**
     * Ein kompatibles Auswahlobjekt zur Erstellung eines
     * Auswertungsobjektes mit der jeweiligen Klasse.
     */
    public static final Class<? extends Auswahl> AUSWAHLKLASSE =
            quaribex.bedienung.auswahl.ImHieb.class;
    /**
     * Als Auswertungsobjekte unterstüzte Regel.
     */
    public static final String REGEL = "Im-Hieb-Regeln";
    private static final long serialVersionUID = 6730182688848850948L;
    /**
     * Punktbonus für Im-Hieb-Treffer in den unteren Feldern außer dem Jafuffyfeld.
     * @see #wert(Tabzeile)
     */
    public static final int IM_HIEB_BONUS_MIN = 5;
    /**
     * Punktbonus für Im-Hieb-Treffer im Jafuffyfeld.
     * @see #wert(Tabzeile)
     */
    public static final int IM_HIEB_BONUS_MAX = 30;
    /** Bewertungsabweichungswert. */
    private static final int ABWEICHUNG = 45;
    /** Bewertungsdurchschnittswert. */
    private static final int MITTELWERT = 235;
    /** Gibt an, ob die Im-Hieb-Nachricht sichtbar ist. */
    private boolean istImHiebNachrichtSichtbar = false;
    /** Feld, bei dem die Im-Hieb-Nachricht angezeigt wird. */
    private Tabzeile imHiebEintrag;

    /**
     * Erstellt ein neues Bewertungsobjekt für Im-Hieb-Regeln.
     * @param w Die Würfelknöpfe, aus deren Augenzahlen die Bewertung erfolgt.
     */
    public ImHieb(final Wuerfel[] w) {
        // The Im-Hieb analysis replaces the classic one, so every base value from super.wert comes
        // from it.
        super(w, new quaribex.logik.analyse.ImHieb(w));
    }
    
    @Override
    public int abweichung() {
        return ABWEICHUNG;
    }
    
    /**
     * Prüft, ob für den Eintrag ein Im-Hieb-Treffer vorliegt.
     * Es sind jedoch nur Elemente des unteren Tabellenteils außer der Chance vorgesehen.
     * @param eintrag Der zu prüfende Tabelleneintrag.
     * @return {@code true} genau dann, wenn ein Im-Hieb-Treffer vorliegt.
     */
    public boolean istImHieb(final Tabzeile eintrag) {
        // Chance never counts. A hit also needs the active player's einmalig() and a base value
        // above zero, so a field that does not score earns no bonus.
        return eintrag.unten() && eintrag != Tabzeile.CHANCE &&
                aktiver.einmalig() && super.wert(eintrag) > 0;
    }
    
    @Override
    public int mittelwert() {
        return MITTELWERT;
    }

    /** Blendet die Im-Hieb-Nachricht für das übergebene Feld ein. */
    public void aktiviereImHiebNachricht(final Tabzeile eintrag) {
        // The field is kept until the next activation. Deactivating only hides the message.
        imHiebEintrag = eintrag;
        istImHiebNachrichtSichtbar = true;
    }

    /** Blendet die Im-Hieb-Nachricht aus. */
    public void deaktiviereImHiebNachricht() {
        istImHiebNachrichtSichtbar = false;
    }
    
    @Override
    public String text(final Tabzeile eintrag) {
        // Only the stored field shows the text, and all others get null. Before any activation the
        // stored field is null, so no field matches.
        return (istImHiebNachrichtSichtbar && eintrag == imHiebEintrag) ? "Im Hieb!" : null;
    }
    
    @Override
    public String toString() {
        return REGEL;
    }
    
    /**
     * Der Im-Hieb-Wert entspricht dem Grundwert plus einen Bonus von 
     * {@value ImHieb#IM_HIEB_BONUS_MIN}, falls im unterem Feld ein Im-Hieb-Treffer vorliegt,
     * oder einem Bonus von {@value ImHieb#IM_HIEB_BONUS_MAX}, falls der Im-Hieb-Treffer
     * zum Jafuffyfeld führt.
     * @param eintrag {@inheritDoc}
     * @see #istImHieb(Tabzeile)
     */
    @Override
    public int wert(final Tabzeile eintrag) {
        // The bonus is added to the base value. A base of 30 on a lower field gives 35, and a
        // Quaribex base of 50 gives 80.
        if (istImHieb(eintrag))
            return super.wert(eintrag) + (eintrag == Tabzeile.QUARIBEX ?
                    IM_HIEB_BONUS_MAX :
                    IM_HIEB_BONUS_MIN);
        else
            return super.wert(eintrag);
    }
}
