package uibk.mtk.util;

import uibk.mtk.geom.geom2d.Punkt2D;

/**
 * Hilfsmethoden für zweidimensionale Gitter.
 */
public final class Grid2D {

    private Grid2D() {
    }
    
    /**
     * Erzeugt ein neues rechteckiges Punktegitter mit waagrechten und
     * senkrechten Gitterlinien.
     * 
     * <p>
     * Die senkrechten Gitterlinien werden als Punkte in 
     * <code>grid[0]</code> die waagrechten in <code>grid[1]</code> übergeben.
     * Das erzeugte Gitter wird in einem 2D-Array gespeichert.
     */
    public static Punkt2D[][] 
            createGrid2D(Punkt2D[][] grid) {
        // The result is indexed [x][y]: the first index runs over grid[0], the second over
        // grid[1]. For example, 3 vertical and 2 horizontal points give a 3x2 array.
        Punkt2D[][] gridpoints = 
                new Punkt2D[grid[0].length][grid[1].length];
        
        // Erzeuge alle Gitterpunkte
        for (int i = 0; i < grid[1].length; ++i) { // y-Richtung
            for (int j = 0; j < grid[0].length; ++j) { // x-Richtung
                // Each point is a new object, so the result shares no points with the input.
                gridpoints[j][i] = new Punkt2D();
                gridpoints[j][i].x = grid[0][j].x;
                // Only x is read from grid[0] and only y from grid[1].
                gridpoints[j][i].y = grid[1][i].y;
            }
        }
        
        return gridpoints;
    }
    
    /**
     * Erzeugt ein neues rechteckiges Punktegitter im angegebenen Rechteck.
     * 
     * <p>
     * Das Rechteck ist durch die Intervalle [xmin, xmax] und [ymin, ymax]
     * gegeben, das Gitter hat gridx mal gridy Punkte.
     * Das erzeugte Gitter wird in einem 2D-Array gespeichert.
     * 
     * @throws IllegalArgumentException wenn ein Intervall leer ist oder
     *         weniger als zwei Gitterpunkte je Richtung verlangt werden
     */
    public static Punkt2D[][]
            createGrid2D(double xmin, double xmax,
                         double ymin, double ymax,
                         int gridx, int gridy) {
        
        if (xmax - xmin <= 0 ||
            ymax - ymin <= 0 ||
            gridx < 2 || gridy < 2) {
            throw new IllegalArgumentException(); 
        }
        
        Punkt2D[][] gridpoints = new Punkt2D[gridx][gridy];
        // Iteratoren über die x und y Intervalle
        IntervalIterator xIt = new IntervalIterator(xmin, xmax, gridx);
        IntervalIterator yIt = new IntervalIterator(ymin, ymax, gridy);
        
        // Erzeuge alle Gitterpunkte
        while (xIt.hasNext()) { // x-Richtung
            double x = xIt.nextdouble();
            while (yIt.hasNext()) { // y-Richtung
                double y = yIt.nextdouble();
                // getPos() counts the values read, so subtracting 1 gives the zero-based index.
                gridpoints[xIt.getPos() - 1][yIt.getPos() - 1] = 
                        new Punkt2D(x, y);
            }
            // Without the reset the inner loop would fill only the first column.
            yIt.reset();
        }
        
        return gridpoints;
    }
}
