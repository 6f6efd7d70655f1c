package uibk.mtk.geom.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom2d.Vector2D;

public class GeomUtilTest {

    @Test
    public void intersectLines() {
        Punkt2D s = new Punkt2D();
        Punkt2D p1 = new Punkt2D(0, 0), p2 = new Punkt2D(1, 2);
        // crossing inside the segment
        assertEquals(1, GeomUtil.intersectLines(new Punkt2D(0.5, 7), Vector2D.E2, p1, p2, s));
        assertEquals(new Punkt2D(0.5, 1), s);
        // both ends belong to the segment and give the end point exactly
        assertEquals(1, GeomUtil.intersectLines(new Punkt2D(3, 2), Vector2D.E1, p1, p2, s));
        assertEquals(p2, s);
        assertEquals(1, GeomUtil.intersectLines(new Punkt2D(-1, -1), new Vector2D(1, 1), p1, p2, s));
        assertEquals(p1, s);
        // the line misses the segment
        assertEquals(0, GeomUtil.intersectLines(new Punkt2D(1.5, 0), Vector2D.E2, p1, p2, s));
        // the segment lies on the line, or parallel beside it
        assertEquals(2, GeomUtil.intersectLines(new Punkt2D(2, 4), new Vector2D(-1, -2), p1, p2, s));
        assertEquals(0, GeomUtil.intersectLines(new Punkt2D(2, 3), new Vector2D(1, 2), p1, p2, s));
    }
}
