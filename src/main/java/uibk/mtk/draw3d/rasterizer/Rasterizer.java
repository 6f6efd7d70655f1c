package uibk.mtk.draw3d.rasterizer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import uibk.mtk.draw3d.objects.surface3d.Triangle;
import uibk.mtk.draw3d.objects.surface3d.Vertex3D;

/**
 * Diese Klasse besitzt<br>
 *  - Funktionen zum Zeichnen von Punkten, Geraden und Dreiecken.<br>
 * <br>
 * Verf\u00FCgt diese Klasse \u00FCber einen z-Buffer, kann \u00FCberpr\u00FCft werden ob ein Pixel gezeichnet werden soll.<br>
 * Dazu wird der Attribute \u00FCbergeben ob ein Pixel per ZBuffer \u00FCberpr\u00FCft werden soll.
 * Des weiteren k\u00F6nnen Linienst\u00E4rken eingestellt werden, sowie die Farbe, die f\u00FCr Berechnungen benutzt wird.
 */
public class Rasterizer 
{
    /**
     * Der Framebuffer, in den gezeichnet wird.
     */
    BufferedImage framebuffer;
    
    /**
     * Der ZBuffer
     */
    double[][] zbuffer;
    
    /**
     * Quality-mode lines and pixels go through this context. drawline sets its stroke and restores
     * it afterwards.
     */
    Graphics2D g2;
    
    /**
     * Shading mit konstanter Farbe.
     */
    public static final int FLAT = 0;
    
    /**
     * Shading mit Farbverlauf.
     */
    public static final int GOURAUD = 1;
    
    /**
     * Der Mode, der gerade verwendet wird.
     */
    int shadingmode = GOURAUD ;
    
    /**
     * Die Farbe, in der Primitiven gezeichnet werden sollen.
     */
    int colorint;

    Color color;
    
    /**
     * Die Dicke der Linien.
     */
    private int linewidth = 1;
    
    /**
     * Die Renderingsemantik.
     * Mit der Methode setRenderingHint kann man zwischen 2 RenderHinits wählen: hohe Qualität von bester Geschwindigkeit
     */
    int renderhint = RENDER_HINT_QUALITY;

    /**
     * Kennzeichen für schnelles Zeichnen.
     */
    public static final int RENDER_HINT_SPEED = 0;
    
    /**
     *    Kennzeichen für hohe Qualit\u00E4t.
     */
    public static final int RENDER_HINT_QUALITY = 1;
    
    /**
     * Ein boolesches Attribute ob ZBuffer verwendet werden soll.
     */
    private boolean usezbuffer = false;
    
    /**
     * Im Moment bearbeitete Linie des Dreiecks.
     */
    private int scanline;
    
    /**
     * X-Koordinate der linken Kante des Dreiecks. 
     */
    private double xleft;
    
    /**
     * X-Koordinate der rechten Kante des Dreiecks.
     */
    private double xright;
    
    /**
     * Farbwert an der linken Polygonkante.
     */
    private Farbe colorleft = new Farbe();
    
    /**
     * Farbwert an der rechten Polygonkante.
     */
    private Farbe colorright = new Farbe();
    
    /**
     * Farbwert, der in den Puffer geschrieben wird.
     */
    private Farbe currentcolor = new Farbe();
    
    /**
     * Farb\u00E4nderung pro Zeile an der linken Polygonkante.
     */
    private Farbe dcolorL = new Farbe();
    
    /**
     * Farb\u00E4nderung pro Zeile an der rechten Polygonkante.
     */
    private Farbe dcolorR = new Farbe();
    
    /**
     * Z-Wert an der rechten Polygonkante.
     */
    private double depthR;
    
    /**
     * Z-Wert an der linken Polygonkante.
     */
    private double depthL;
    
    /**
     * Temporäre Variable.
     */
    int a,b;
    
    /**
     * Temporäre Variable.
     * An diesen Stellen werden die Anfangswerte gespeichert
     * um Objekten wiederverwenden zu können.
     */
    Farbe colorL,colorR;
    
    /**
     * Temporäre Variable.
     */
    double dD,depth,ddepthR, ddepthL;
    
    private Point top = new Point();
    private Point middle = new Point();
    private Point bottom = new Point();
    
    private Farbe colortop;
    private Farbe colormiddle;
    private Farbe colorbottom;
    private double depthtop;
    private double depthmiddle;
    private double depthbottom;

    /**
     * Setzt ShadingMode.
     */
    public void setShadingMode(int mode)
    {
    	shadingmode = mode;
    }
    
    /**
     * Liefert den ShadingMode.
     */
    public int getShadingMode()
    {
    	return shadingmode;
    }
    
    /**
     * Setzt die Farbe, in der das Polygon gezeichnet werden soll.
     */
    public void setColor(Color c)
    {
    	color = c;
    	// getRGB includes the alpha byte. colorint is what flat rows and speed-mode pixels write,
    	// so setColor must come before drawing, and FLAT mode ignores vertex colours.
    	colorint = color.getRGB();
    }

    
    /**
     * Setzt das Rendering semantisch, entweder mit hoher Qualität oder schnell
     * @param hint
     */
    public void setRenderingHint(int hint)
    {
    	// Only the two defined hints pass. The range check relies on SPEED=0 and QUALITY=1 being
    	// adjacent.
    	if(hint<=RENDER_HINT_QUALITY && hint >= RENDER_HINT_SPEED) renderhint=hint;
    	else throw new IllegalArgumentException("rendering hint not specified");
    }

    
    /**
     * Gibt die Renderingsemantik zurück
     * @return das Attribute renderhint
     */
    public int getRenderingHint()
    {
    	return renderhint;
    }
    
    /**
     * Setzt <tt>double[][] zbuffer</tt> und <tt>BufferedImage framebuffer</tt>.
     */
    public void setBuffers(BufferedImage framebuffer, Graphics2D g2, double[][] zbuffer)
    {
        // The z-buffer is indexed [x][y] and needs at least the framebuffer's width by height.
        // Triangle rows read and update it even with the depth test off, so it must be set before
        // any triangle is drawn.
        this.zbuffer = zbuffer; 
    	
    	this.framebuffer = framebuffer;
    	this.g2 = g2;
    }

    
    /**
     * Aktiviert/Deaktiviert die Verwendung des ZBuffer
     */
    public void enableZBuffer(boolean enable)
    {
    	usezbuffer = enable;
    }
 
    
    /**
	 * sortiert die Eckpunkte des Dreiecks nach der Y-Koordinate.
     * Dadurch werden die Voraussetzungen für den Algorithmus geschaffen 
     */
    private void sortVertices(Triangle triangle)
    {
        top.x = triangle.p1.dc.x;
        top.y = triangle.p1.dc.y;
        middle.x = triangle.p2.dc.x;
        middle.y = triangle.p2.dc.y;
        bottom.x = triangle.p3.dc.x;
        bottom.y = triangle.p3.dc.y;
        
        // Fresh Farbe objects are used so that swapping and interpolation never alter the
        // triangle's vertices.
        colortop = new Farbe(triangle.p1.color);
        colormiddle = new Farbe(triangle.p2.color);
        colorbottom = new Farbe(triangle.p3.color);
        
        
        depthtop = triangle.p1.distance;
        depthmiddle = triangle.p2.distance;
        depthbottom = triangle.p3.distance;
        
        // Three compare-swaps give top.y <= middle.y <= bottom.y, with y growing downward on
        // screen. Depth and colour move together with their point.
        if (top.y>middle.y){
            Point temp = middle;
            middle=top;
            top=temp;
            
            double tempdepth = depthmiddle;
            depthmiddle=depthtop;
            depthtop=tempdepth;
            
            Farbe tempC = colormiddle;
            colormiddle=colortop;
            colortop=tempC;
        }
        if (middle.y>bottom.y){
            Point temp = middle;
            middle=bottom;
            bottom=temp;
            
            double tempdepth = depthmiddle;
            depthmiddle=depthbottom;
            depthbottom=tempdepth;
            
            Farbe tempC = colormiddle;
            colormiddle=colorbottom;
            colorbottom=tempC;
        }
        if (top.y>middle.y){
           Point temp = middle;
           middle=top;
           top=temp;
           
           double tempdepth = depthmiddle;
           depthmiddle=depthtop;
           depthtop=tempdepth;
           
           Farbe tempC = colormiddle;
           colormiddle=colortop;
           colortop=tempC;
        }
    }
    
    
    /**
     * Rendert ein \u00FCbergebenes Dreieck zum Rastern.
     */
    public void renderTriangle(Triangle tri)
    {
    	sortVertices(tri);
        // Rows above the frame are stepped through like the others, and renderline skips them.
        scanline=top.y;
        // alle Eckpunkte liegen auf derselben Zeile
        if(top.y==middle.y && bottom.y==top.y)
        {	
            // On equal x values the later checks win, so middle takes precedence over bottom, and
            // bottom over top.
            xleft=Math.min(Math.min(top.x,middle.x),bottom.x);
            xright=Math.max(Math.max(top.x,middle.x),bottom.x);
            if(xleft==top.x)
            {
                colorleft.set(colortop);
                depthL = depthtop;
            }
            if(xleft==bottom.x)
            {
                colorleft.set(colorbottom);
                depthL = depthbottom;
            }
            if(xleft==middle.x)
            {
                colorleft.set(colormiddle);
                depthL = depthmiddle;
            }
            if(xright==top.x)
            {
                colorright.set(colortop);
                depthR = depthtop;
            }
            if(xright==bottom.x)
            {
                colorright.set(colorbottom);
                depthR = depthbottom;
            }
            if(xright==middle.x)
            {
                colorright.set(colormiddle);
                depthR = depthmiddle;
            }
            renderline();
            return;
        }
        
        // obere Hälfte des Dreiecks
        if (middle.y!=top.y)
        {
            // Berechnung der Steigungen der Kanten
            double dxL = (double) (middle.x-top.x)/(middle.y-top.y);
            // Here middle.y > top.y and bottom.y >= middle.y, so neither divisor is zero. L
            // follows the edge to middle and R the long edge to bottom. Which of them is left on
            // screen depends on the shape, and renderline swaps them when needed.
            double dxR = (double) (bottom.x-top.x)/(bottom.y-top.y);
            
            dcolorL=colormiddle.sub(colortop);
            dcolorL.scaleself((float)(1./(middle.y-top.y)));
            dcolorR=colorbottom.sub(colortop);
            dcolorR.scaleself((float)(1./(bottom.y-top.y)));
            
            xleft=top.x;
            xright=top.x;
            
            colorright.set(colortop);
            colorleft.set(colortop);
            
           
            depthR=depthtop;
            depthL=depthtop;
           
            // Depth steps per row like x and colour, so it varies linearly along each edge.
            ddepthL=(depthmiddle-depthtop)/(middle.y-top.y);
            ddepthR=(depthbottom-depthtop)/(bottom.y-top.y);
            // Schleife zum runterfahren des Dreiecks
            while(scanline<=middle.y)
            {
                // The loop includes row middle.y, which the lower half draws again.
                renderline();
                xleft+=dxL;
                xright+=dxR;
                colorright.addself(dcolorR);
                colorleft.addself(dcolorL);
                depthR+=ddepthR;
                depthL+=ddepthL;
                
                scanline++;    
            }
          }
        
        // untere Hälfte des Dreiecks
        if (middle.y!=bottom.y)
        {
        	// Here top.y <= middle.y < bottom.y, so both divisors are nonzero whether or not the
        	// upper half ran.
        	scanline=middle.y;
        	// Berechnung der Steigungen der Kanten
            double dxL = (double) (middle.x-bottom.x)/(middle.y-bottom.y);
            double dxR = (double) (top.x-bottom.x)/(top.y-bottom.y); 
            
            dcolorL=colormiddle.sub(colorbottom);
            dcolorL.scaleself((float)(1./(middle.y-bottom.y)));
            dcolorR=colortop.sub(colorbottom);
            dcolorR.scaleself((float)(1./(top.y-bottom.y)));
            
            xleft=middle.x;
            // The long edge is re-evaluated at middle.y from bottom rather than carried over. For
            // example, top (0,0), bottom (10,10) and middle.y 4 give dxR 1 and xright 10+(4-10)*1
            // = 4.
            xright=(bottom.x+(scanline-bottom.y)*dxR);
            colorleft.set(colormiddle);
            // top.y differs from bottom.y here, so interpolate returns a new object.
            colorright=Farbe.interpolate(top.y,bottom.y,colortop,colorbottom,scanline);
            
            ddepthL=(depthmiddle-depthbottom)/(middle.y-bottom.y);
            ddepthR=(depthtop-depthbottom)/(top.y-bottom.y);
            
            depthL=depthmiddle;
            depthR=depthbottom+(scanline-bottom.y)*ddepthR;

            
            while(scanline<=bottom.y)
            {
                renderline();
                xleft+=dxL;
                xright+=dxR;
                colorright.addself(dcolorR);
                colorleft.addself(dcolorL);
                depthR+=ddepthR;
                depthL+=ddepthL;
                scanline++;
            }    
        }          
    }
        
    /**
     * Rendert eine Horizontale Linie.
     */
    private void renderline()
    {
    	// die X Werte müssen Integer sein
    	a=(int)xleft;
    	b=(int)xright;
    	
    	// Rows outside the framebuffer are skipped, but the caller still advances all edge values.
    	if(scanline>framebuffer.getHeight()-1||scanline<0)  return;
        
    	// The copies let swapping and stepping along the row leave the edge accumulators
    	// untouched.
    	colorL = new Farbe(colorleft);
    	colorR = new Farbe(colorright);
    	// lokale Kopien, damit die Kantenwerte beim Tauschen erhalten bleiben
    	double dl=depthL;
    	double dr=depthR;
    	
    	// The edge called left may lie to the right on screen. Swapping makes the row run from
    	// smaller to larger x.
    	if(a>b)
        {
            int temp=a;
            a=b;
            b=temp;
            
            double tempdepth=dl;
            dl=dr;
            dr=tempdepth;
            
            Farbe colortemp=colorL;
            colorL=colorR;
            colorR=colortemp;
        }

        // Clamping can leave a > b when the whole span lies off one side, and the row loops then
        // draw nothing. A clamped end takes the colour and depth that the span has there.
        int a0=a, b0=b;
        Farbe c0=colorL;
        double d0=dl;
        if(a<0)
        {
            a=0;
            colorL=Farbe.interpolate(a0,b0,c0,colorR,a);
            dl=d0+(dr-d0)*(a-a0)/(b0-a0);
        }
        if(b>=framebuffer.getWidth())
        {
            b=framebuffer.getWidth()-1;
            colorR=Farbe.interpolate(a0,b0,c0,colorR,b);
            dr=d0+(dr-d0)*(b-a0)/(b0-a0);
        }
        
        dD=0;
        depth=dl;
        
        // This is the depth step per pixel. A one-pixel span keeps dD at 0.
        if(a-b!=0) dD=(dr-dl)/(b-a);
        
        if(shadingmode==FLAT)renderlineFlat();
        else renderlineGouraud();
        
    }
    
    /**
     * Diese Funktion rendert eine Horizontale Linie des Polygons mit Farbverlauf.
     */
    private void renderlineGouraud()
    {
    	int x=a;
    	currentcolor.set(colorL);
    	// The colour step stays zero for a one-pixel span, so the pixel gets colorL.
    	Farbe dcolor = new Farbe(0,0,0);
    	if(b-a!=0)
    	{
    		dcolor.set(colorR.sub(colorL));
        	dcolor.scaleself((float)(1./Math.abs(b-a)));
    	}
    	while(x<=b)
    	{
    	   	// A pixel is written when the depth test is off or when it is nearer, meaning smaller,
    	   	// than the stored value. In both cases a nearer depth replaces the stored one, so the
    	   	// buffer keeps the nearest depth written.
    	   	if((usezbuffer&&depth<zbuffer[x][scanline])||!usezbuffer)
            {
    	   		if(depth<zbuffer[x][scanline])	zbuffer[x][scanline]=depth;
    	   		framebuffer.setRGB(x,scanline,currentcolor.toInteger());
            }
    	   	depth+=dD;
    	   	currentcolor.addself(dcolor);
    	   	x++;
          }
    }
    
    /**
     * Diese Funktion rendert eine Horizontale Linie des Polygons mit konstanter Farbe.
     */
    private void renderlineFlat()
    {
    	// Flat rows use colorint from setColor, not the interpolated vertex colours.
    	int x=a;
        
    	while(x<=b)
    	{
    	   	if((usezbuffer&&depth<zbuffer[x][scanline])||!usezbuffer){
    	   		if(depth<zbuffer[x][scanline])	zbuffer[x][scanline]=depth;
    	   		framebuffer.setRGB(x,scanline,colorint);
    	   	}
             
    	   	x++;
    	   	depth+=dD;
    	}
    }
	
    /**
     * Zeichnet eine Linie pixelweise nach dem Bresenham Algorithmus.
     */
    private void plotline(int px, int py, int qx, int qy, double pdistance, double qdistance)
    {
    	double depth = pdistance;
    	// n is the Euclidean length plus one. Depth advances by dd before each test, so the first
    	// tested pixel already has pdistance+dd.
    	double n =Math.sqrt((px-qx)*(px-qx)+(py-qy)*(py-qy))+1;
    	double dd=(qdistance-pdistance)/n;

    	int width=framebuffer.getWidth();
    	int height=framebuffer.getHeight();
    	int incx, error, delta, schwelle, incy;
    	int dx = qx - px;  //Differenz
    	int dy = qy - py;
    	if(dx>0)
    	{
    		incx=1; 
    	}else{
    		incx=-1; //Anstieg
    	}
    	if(dy>0){
    		incy=1;
    	}else
    	{
    		incy=-1;
    	}
    	// This is the x-major case. The error starts at -|dx|, gains 2|dy| per x step and loses
    	// 2|dx| when y steps. For example, dx=4, dy=2 gives error -4, 0, 4 (step), -4, 0, 4
    	// (step), so y advances on every second x.
    	if (Math.abs(dy) < Math.abs(dx))
    	{
    		error = -Math.abs(dx); //Error Term
    		delta = 2 * Math.abs(dy);
    		schwelle = 2 * error;
    		// The loop stops on reaching qx, so the end point itself is never plotted, and equal
    		// endpoints draw nothing. Off-frame pixels are skipped while stepping continues.
    		while(px != qx)
    		{
    			depth+=dd;
    			if(px>=0&&px<width&&py>=0&&py<height){
	    			if((usezbuffer&&depth<zbuffer[px][py])||!usezbuffer)setPixel(px,py);
    			}
    			px += incx;
    			error += delta;
    			if(error > 0)
    			{
    				py += incy;
    				error += schwelle;
    			}
    		}
    	}else
    	{
    		error = -Math.abs(dy); //Error Term
    		delta = 2 * Math.abs(dx);
    		schwelle = 2 * error;  
    		while(py != qy)
    		{
    			depth+=dd;
    			if(px>=0&&px<width&&py>=0&&py<height&&(usezbuffer&&depth<zbuffer[px][py]||!usezbuffer))
    					setPixel(px,py);
    			py += incy;
    			error += delta;
    			if(error > 0)
    			{
    				px += incx;
    				error += schwelle;
    			}
    		}
    	}	
    }

    
    public void setLineWidth(int w)
    {
        linewidth = w;
    }

    /**
     * Liefert die Dicke der Linien.
     */
    public int getLineWidth()
    {
        return linewidth;
    }
    
    
    /**
     * Zeichnet eine Linie mit gegenberter Liniendicke und Struktur mit Hilfe des Bresenham Algorithmus.
     */
    public void drawline(int px, int py, int qx, int qy, double pdepth, double qdepth)
	{
    	// Only dc and distance are filled in, and drawline(Vertex3D, Vertex3D) reads nothing else.
    	Vertex3D p=new Vertex3D();
    	Vertex3D q=new Vertex3D();
    	p.dc=new Point(px,py);
    	q.dc=new Point(qx,qy);
    	p.distance=pdepth;
    	q.distance=qdepth;
    	drawline(p,q);
	}
    
    
    public void drawline(Vertex3D p, Vertex3D q)
    {
		int px=p.dc.x;
		int py=p.dc.y;
		int qx=q.dc.x;
		int qy=q.dc.y;
		double pdistance=p.distance;
		double qdistance=q.distance;
        g2.setColor(color);
        
        Stroke oldstroke = g2.getStroke();
        
        // linewidth only affects drawing through g2. Speed mode writes single pixels whatever the
        // width.
        g2.setStroke(new BasicStroke(linewidth));        
        switch(renderhint)
        {
            case RENDER_HINT_QUALITY:
                // The depth test needs per-pixel plotting. Without it, Graphics2D draws the whole
                // line with the current stroke.
                if(usezbuffer)plotline(px,py,qx,qy,pdistance,qdistance);
        	    else{
    	    		g2.drawLine(px,py,qx,qy);
    	    	}
                
                break;
            case RENDER_HINT_SPEED:
                plotline(px,py,qx,qy,pdistance,qdistance);
                break;
            default:
                break;
        }
        g2.setStroke(oldstroke);
	}
    
    
    private void setPixel(int x, int y)
    {
        // Speed mode writes colorint straight into the framebuffer. Quality mode draws a point
        // through g2 with its current colour and stroke.
        if(renderhint==RENDER_HINT_SPEED) framebuffer.setRGB(x, y, colorint);
        else g2.drawLine(x,y,x,y);
    }

}
