/*
 * Draws coordinate lines onto a triangulated surface. The constructor installs an
 * AdditionalRendering callback. For each triangle it receives, each enabled line (through base
 * along E1, E2 or dir) is cut to the triangle in its x1-x2 plane, given heights, projected with
 * scene3d and drawn by the rasterizer. The flags, base and dir are shared state read on every
 * callback, so setter changes apply from the next render on.
 */
package uibk.mtk.draw3d.objects.surfaceext;

import java.awt.Color;
import java.awt.Graphics2D;

import uibk.mtk.draw3d.objects.surface3d.AdditionalRendering;
import uibk.mtk.draw3d.objects.surface3d.Surface3D;
import uibk.mtk.draw3d.objects.surface3d.Triangle;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom2d.Vector2D;
import uibk.mtk.geom.geom3d.Punkt3D;
import uibk.mtk.geom.util.GeomUtil;
import uibk.mtk.math.MathUtil;

/**
 * <p>
 * Diese Klasse bietet die M&ouml;glichkeit, Oberflächen mit Koordinatenlinien zu versehen.
 * </p>
 * @see Surface3D
 */

public class SurfaceWithLines extends Surface3D
{
    /**
     * Translucent light grey (alpha 200), set on the rasterizer both by AddRender and before each
     * line is drawn.
     */
    Color colorlines = new Color(200,200,200,200);
    /**
     * Shared anchor for all three line kinds; setBase updates this object in place.
     */
    Punkt2D base = new Punkt2D();
    Vector2D dir = new Vector2D();
    private boolean drawcoordlinex = false;
    private boolean drawcoordliney = false;
    private boolean drawcoordline = false;
    
    
    /**
     * Aktiviert die Zeichnung der x-Linie
     */
    public void enableCoordLineX(boolean enable)
    {
    	drawcoordlinex = enable;
    }
    
    /**
     * Erzeigt eine neue Oberfläche mit Koordinatenlinien. 
     */
    public SurfaceWithLines()
    {
        super();
        // Without this callback no lines are drawn, whatever the flags say.
        setAdditionalRendering(new AddRender());
    }
    
    /**
     * Aktiviert die Zeichnung der y-Linie
     */
    public void enableCoordLineY(boolean enable)
    {
    	drawcoordliney = enable;
    }
    
    /**
     * Aktiviert die Zeichnung einer Koordinatenlinie
     */
    public void enableCoordLine(boolean enable)
    {
    	drawcoordline = enable;
    }
    
    /**
     * The three flags are independent, so up to three lines can be drawn per triangle, all passing
     * through the same base.
     */
    private void drawCoordLines(Triangle triangle, Graphics2D g2)
    {
        if (drawcoordlinex)
            drawCoordLine(triangle,g2,base,Vector2D.E1);
    	if (drawcoordliney)
        	drawCoordLine(triangle,g2,base,Vector2D.E2);
    	if (drawcoordline)
        	drawCoordLine(triangle,g2,base,dir);

    }

    
    void drawCoordLine(Triangle t, Graphics2D g2, Punkt2D point, Vector2D direction )
    {

        Punkt3D p = new Punkt3D();
        Punkt3D q = new Punkt3D();
                
        Punkt2D p1 = new Punkt2D(t.p1.mc.x1, t.p1.mc.x2);
        Punkt2D p2 = new Punkt2D(t.p2.mc.x1, t.p2.mc.x2);
        Punkt2D p3 = new Punkt2D(t.p3.mc.x1, t.p3.mc.x2);
        double zp1 = t.p1.mc.x3;
        double zp2 = t.p2.mc.x3;
        double zp3 = t.p3.mc.x3;
        Punkt2D s1 = new Punkt2D();
        Punkt2D s2 = new Punkt2D();
        Punkt2D s3 = new Punkt2D();
        
        // Each triangle edge is tested against the line through point along direction. When the
        // result is 1, s1, s2 or s3 receive the hit point. When it is 2, the code uses the edge's
        // own endpoints instead.
        int ret1 = GeomUtil.intersectLines(point,direction, p1,p2, s1);
        int ret2 = GeomUtil.intersectLines(point,direction, p2,p3, s2);
        int ret3 = GeomUtil.intersectLines(point,direction, p3,p1, s3);

        boolean drawcurve = false;
       
        // When several edges return 2, later blocks overwrite p and q, so the third edge wins over
        // the second and the second over the first.
        if(ret1==2) 
        {
            p.setLocation(p1.x,p1.y,zp1);
            q.setLocation(p2.x,p2.y,zp2);
            drawcurve = true;
        }

        if(ret2==2) 
        {
            p.setLocation(p3.x,p3.y,zp3);
            q.setLocation(p2.x,p2.y,zp2);
            drawcurve = true;
        }

        if(ret3==2) 
        {
            p.setLocation(p1.x,p1.y,zp1);
            q.setLocation(p3.x,p3.y,zp3);
            drawcurve = true;
        }
        
        // Otherwise the segment runs between two edge hits. A pair whose hit points are equal, as
        // when the line only touches a shared vertex, is skipped, and a later matching pair
        // overwrites an earlier one.
        if(!drawcurve)
        {
            if(ret2==1 && ret3==1 && !s2.equals(s3))
            {
                // Each height comes from MathUtil.interpolate, using the edge's end points, their
                // heights and the hit point.
                double z1   = MathUtil.interpolate(p2,p3, zp2,zp3, s2);
                double z2   = MathUtil.interpolate(p3,p1, zp3,zp1, s3);
                p.setLocation(s2.x,s2.y,z1);
                q.setLocation(s3.x,s3.y,z2);
                drawcurve = true;
            }
            
            if(ret1==1 && ret3==1 && !s1.equals(s3))
            {
                double z1 = MathUtil.interpolate(p1,p2, zp1,zp2 , s1);
                double z2 = MathUtil.interpolate(p1,p3, zp1,zp3, s3);
                p.setLocation(s1.x,s1.y,z1);
                q.setLocation(s3.x,s3.y,z2);
                drawcurve = true;
            }
            if(ret1==1 && ret2 == 1 && !s1.equals(s2))
            {
                double z1 = MathUtil.interpolate(p1,p2, zp1,zp2, s1);
                double z2 = MathUtil.interpolate(p2,p3, zp2,zp3, s2);
                p.setLocation(s1.x,s1.y,z1);
                q.setLocation(s2.x,s2.y,z2);
                drawcurve = true;
            }
        }

        // No usable pair means the line misses this triangle, and nothing is drawn.
        if(!drawcurve) return;
        
        Punkt2D a = scene3d.project(p);
        Punkt2D b = scene3d.project(q);
        
        g2.setColor(colorlines);
        rasterizer.setColor(colorlines);
        // Depth testing is switched off and both depths are passed as 0, so the line is painted
        // without z-buffer checks; the flag is left off on the rasterizer afterwards.
        rasterizer.enableZBuffer(false);
        rasterizer.drawline((int)a.x,(int)a.y,(int)b.x,(int)b.y,0.,0.);
    }
    

    
    class AddRender implements AdditionalRendering
    {

        public void render(Triangle tri, Graphics2D g2)
        {   
            rasterizer.setColor(colorlines);
            drawCoordLines(tri, g2);
        }
        
    }

    /**
     * Setzt den Parameter base.
     */
    public void setBase(Punkt2D p)
    {
        // The argument object itself is not kept; only base is changed.
        base.setLocation(p);
    }
    
    /**
     * Setzt den Parameter direction.
     */
    public void setDirection(Vector2D direction)
    {
        dir.setLocation(direction);
    }
    
}
