package uibk.mtk.draw3d.rasterizer;

import java.awt.Color;

/**
 * Eine float basierende Farbe
 * @see java.awt.Color
 */
public final class Farbe {
	/**
	 * die RGB Bauskomponenten der Farbe
	 */
	float r;
	float g;
	float b;
	
	/**
	 * eine Predefinierte schwarze Farbe
	 */
	public final static Farbe BLACK = new Farbe(0,0,0);
	
	/**
	 * eine predefinierte wei\u00DFe Farbe
	 */
	public final static Farbe WHITE = new Farbe(255,255,255);
	
	/**
	 * Erzeugt eine neue Farbe, in der die r,g und b Komponente als Parameter
	 * \u00FCbergeben werden. 
	 * Die Werte der Komponenten werden nicht \u00FCberpr\u00FCft.
	 * @param r die rote Komponente der Farbe
	 * @param g die gr\u00FCne Komponente der Farbe
	 * @param b die blaue Komponente der Farbe
	 * @postcondition (this.r == r ^ this.g == g ^ this.b == b)
	 */
	public Farbe(float r, float g, float b){
		// Components use the 0-255 scale of java.awt.Color but are never clamped, so sums and
		// scalings can leave that range.
		this.r=r;
		this.g=g;
		this.b=b;
	}

	
	/**
	 * Erzeugt ein neues Farbe Objekt ohne rgb Komponenten.
	 */
	public Farbe(){
		
	}
	
	/**
	 * Initialisiert eine neue Instanz als Kopie einer als Parameter \u00FCbergebenen Farbe.
	 * @precondition true
	 * @param f eine Farbe
	 * @postcondition (this.r == f.r ^ this.g == f.g ^ this.b == f.b)
	 */
	public Farbe(Farbe f){
		this.r=f.r;
		this.g=f.g;
		this.b=f.b;
	}
	
	/**
	 * Erzeugt eine neue FloatFarbe aus einem Java Standard Color Wert
	 * @precondition true
	 * @param color
	 * @postcondition (this.r == color.getRed() ^ this.g == color.getGreen() ^ this.b == color.getBlue())
	 */
	public Farbe(Color color) {
		this.r=color.getRed();
        this.g=color.getGreen();
        this.b=color.getBlue();
	}
	
	/**
	 * Addiert die Farbe auf die Instanz.
	 * @precondition true
	 * @param c eine Farbe
	 * @postcondition (this.r == OsubJminus + r ^ this.g == OsubJminus + g ^ this.b == OsubJminus + b|)
	 */
	public void addself(Farbe c){
		// The *self methods change this instance, while add, sub and scale return a new one. BLACK
		// and WHITE are shared instances, so a *self call on them changes them for every user.
		r=r+c.r;
		g=g+c.g;
		b=b+c.b;
	}
	
	
	/**
	 * Subtrahiert die Farbe von der Instanz.
	 * @precondition true
	 * @param c eine Farbe
	 * @postcondition (this.r == OsubJminus - r ^ this.g == OsubJminus - g ^ this.b == OsubJminus - b|)
	 */
	public void subself(Farbe c){
		this.r=r-c.r;
		this.g=g-c.g;
		this.b=b-c.b;
	}
	
	/**
	 * Liefert eine string Repr\u00E4sentation der Farbe.
	 * @precondition true
	 * @return string Repraesentation
	 * @postcondition (result = "(" + r + "," + g + "," + b + ")")
	 */
	public String toString(){
		return ("(" + r + "," + g + "," + b + ")");
	}
	
	/**
	 * Erzeugt eine neue Farbe, wobei jede rgb Komponente mit einem Skalar
	 * multipiziert wird.
	 * @precondition true
	 * @param s ein Skalar
	 * @postcondition (result.r == s*r ^ result.g == s*g ^ result.b == s*b)
	 */
	public Farbe scale(float s){
		float nr=s*r;
		float ng=s*g;
		float nb=s*b;
		return new Farbe(nr,ng,nb); 
	}
	
	/**
	 * Erzeugt eine neue Farbe, die die Summe der Farben ist.
	 * @precondition true
	 * @param f eine Farbe
	 * @postcondition (result.r == f.r + r ^ result.g == f.g + g ^ result.b == f.b + b)
	 */
	public Farbe add(Farbe f){
		return (new Farbe(f.r+r,f.g+g,f.b+b));
	}
	
	/**
	 * Erzeugt eine neue Farbe, die die Differenz zweier Farben ist.
	 * @precondition true
	 * @param f eine Farbe
	 * @postcondition (result.r == r - f.r ^ result.g == g - f.g ^ result.b == b - f.b)
	 */
	public Farbe sub(Farbe f){
		return (new Farbe(this.r-f.r,this.g-f.g,this.b-f.b));
	}
	
	public void scaleself(float s){
		this.r=s*r;
		this.g=s*g;
		this.b=s*b;
	}
	
	public void set(Farbe c){
		this.r=c.r;
		this.g=c.g;
		this.b=c.b;
	}
	
	/**
	 * Setzte die floatfarbe mit den Werten einer Java Standard Farbe
	 * @param c die Java Standard Farbe
	 */
	public void set(Color c){
		this.r=c.getRed();
		this.g=c.getGreen();
		this.b=c.getBlue();
	}
	
	
	/**
	 * linare Interpoliert zwischen zwei Farben
	 * @param colora die Farbe an der Stelle a
	 * @param colorb die Farbe an der Stelle b
	 * @param x die Stelle, an der interpoliert wird
	 */
	public static Farbe interpolate(float a, float b, Farbe colora, Farbe colorb, double x){
		// When a equals b, the colora object itself is returned, not a copy. Modifying the result
		// then also modifies colora.
		if(b-a==0)return colora;							// Division durch null vermeiden 
		// k and l sum to 1: x=a gives colora and x=b gives colorb. For example, a=0, b=4, x=1
		// gives k=0.75 and l=0.25. An x outside [a,b] extrapolates.
		float k=(float)(b-x)/(b-a);
		float l=(float)(x-a)/(b-a);
		return (colora.scale(k).add(colorb.scale(l)));
	}

	
	/**
	 * Liefert eine 24 Bit ganzzahlige Repr\u00E4sentation der Farbe im Format
	 * 0xRRGGBB.
	 * @precondition true
	 * @return Ganzzahlige Repraesentation der Farbe
	 * @postcondition (result = (int)b + ((int)g << 8) + ((int)r << 16))
	 */
	public int toInteger()
	{
       // Fractions are truncated and no byte is masked, so a component outside 0-255 spills into
       // its neighbour. For example, b=256 adds one to green. The colour (255,128,0) gives
       // 0xFF8000.
       return ((int)b + ((int)g << 8) + ((int)r << 16));
    }
	
	
	/**
	 * Liefert eine Java Standard Farbe - durch ungenauigkeiten kann es zu Darstellungsfehlern kommen
	 * @return eine Java Standard Farbe
	 */
	public Color toColor(){
		// java.awt.Color throws IllegalArgumentException for components outside 0-255, so
		// accumulated values past 255 fail here.
		return new Color((int)r,(int)g,(int)b);
	}
}
