package quaribex;

import java.util.Properties;

/**
 * Einstellungen; GLOBAL gilt für das ganze Programm.
 */
public class Eigenschaften extends Properties {

	public static final Eigenschaften GLOBAL = new Eigenschaften();

	public boolean aktiv(String name) {return Boolean.parseBoolean(getProperty(name));}
}
