package quaribex.logik;

import java.util.stream.Stream;

/** Testhilfe: würfelt im Turnier und legt die Augen danach fest. */
public class Wurf {

	public static Wuerfel[] wuerfel() {return Stream.generate(Wuerfel::new).limit(5).toArray(Wuerfel[]::new);}

	public static void wirf(Turnier turnier, int... augen) {
		turnier.wuerfle();
		for(int i = 0; i < augen.length; i++) turnier.wuerfel()[i].setzeAugen(augen[i]);
		turnier.analysiere();
	}
}
