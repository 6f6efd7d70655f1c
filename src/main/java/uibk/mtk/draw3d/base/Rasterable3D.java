package uibk.mtk.draw3d.base;

import uibk.mtk.draw3d.rasterizer.Rasterizer;

/**
 * A drawable that renders through the software rasterizer of an {@link RMathPanel3D}. The panel
 * hands its rasterizer over when the object is added.
 */
public abstract class Rasterable3D extends Drawable3D {

    /**
     * Rasterizer of the panel, null until the object is added to an RMathPanel3D.
     */
    protected Rasterizer rasterizer;
}
