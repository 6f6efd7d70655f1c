/*
 * Callback that draws extra content for one Triangle onto the given Graphics2D.
 */
package uibk.mtk.draw3d.objects.surface3d;

import java.awt.Graphics2D;

public interface AdditionalRendering {
    public void render(Triangle t, Graphics2D g2);
}
