/*
 * Checks that getXYLimits returns null for a surface whose mesh was built from two empty vectors.
 */
package uibk.mtk.draw3d.objects.surface3d;

import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Test;

public class Surface3DTest {

    @Test
    public void meshWithoutTrianglesHasNoXYLimits() {
        Surface3D s = new Surface3D();
        s.setMesh(new Mesh(new Vector(), new Vector()));
        assertNull(s.getXYLimits());
    }
}
