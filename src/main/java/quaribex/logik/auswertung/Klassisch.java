package quaribex.logik.auswertung;

import quaribex.bedienung.Auswahl;
import quaribex.logik.Analyse;
import quaribex.logik.Auswertung;
import quaribex.logik.Tabzeile;
import quaribex.logik.Wuerfel;

/**
 * Die Klasse {@link Klassisch} ist die Standardimplementation einer Auswertung
 * für Klassische Regeln mit einer Bewertungsabweichung von {@value Klassisch#ABWEICHUNG}
 * und dem Durchschnittswert {@value Klassisch#MITTELWERT}.
 * 
 */
public class Klassisch extends Auswertung {
    /**
     * Ein kompatibles Auswahlobjekt zur Erstellung eines
     * Auswertungsobjektes mit der jeweiligen Klasse.
     */
    public static final Class<? extends Auswahl> AUSWAHLKLASSE =
            quaribex.bedienung.auswahl.Klassisch.class;
    /**
     * Als Auswertungsobjekte unterstüzte Regel.
     */
    public static final String REGEL = "Klassische Regeln";
    /**
     * Changing this value makes previously serialized objects unreadable.
     */
    private static final long serialVersionUID = -8337338622524893182L;
    /** Bewertungsabweichungswert. */
    private static final int ABWEICHUNG = 45;
    /** Bewertungsdurchschnittswert. */
    private static final int MITTELWERT = 235;

    /**
     * Erstellt ein neues Bewertungsobjekt für klassische Regeln.
     * @param w Die Würfelknöpfe, aus deren Augenzahlen die Bewertung erfolgt.
     */
    public Klassisch(final Wuerfel[] w) {
        // The classic analysis is the default. Subclasses pass another analysis through the
        // protected constructor.
        this(w, new quaribex.logik.analyse.Klassisch(w));
    }

    /**
     * Erstellt ein Objekt für klassische Regeln mit einem vorgegebenen Analyseobjekt.
     * @param w Die Würfelknöpfe, aus deren Augenzahlen die Bewertung erfolgt.
     * @param a Analyseobjekt.
     */
    protected Klassisch(final Wuerfel[] w, final Analyse a) {
        super(w, a);
    }

    /** {@inheritDoc} */
    @Override
    public int abweichung() {
        return ABWEICHUNG;
    }

    /** {@inheritDoc} */
    @Override
    public int mittelwert() {
        return MITTELWERT;
    }

    /** {@inheritDoc} */
    @Override
    public String text(@SuppressWarnings("unused") final Tabzeile eintrag) {
        // Classic rules never show a message on any field.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return REGEL;
    }

    /** {@inheritDoc} */
    @Override
    public int wert(final Tabzeile eintrag) {
        // All scoring is delegated to the analysis object. Subclasses call this to get the base
        // value before adding their own rules.
        return analyse.wert(eintrag);
    }
}
