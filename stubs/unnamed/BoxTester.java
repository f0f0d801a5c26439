// Stands in for the six planes of the view frustum, and the box tests against them.
package unnamed;

public class BoxTester {
    /** The planes (a, b, c, d in the first four of each row), as the renderer sets them. */
    public float[][] frustum = new float[6][16];

    private double dot(float[] plane, double x, double y, double z) {
        return (double) plane[0] * x + (double) plane[1] * y + (double) plane[2] * z + (double) plane[3];
    }

    /** Whether any part of the box is inside every plane. */
    public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
        for (float[] p : frustum) {
            if (dot(p, x1, y1, z1) <= 0 && dot(p, x2, y1, z1) <= 0 && dot(p, x1, y2, z1) <= 0 && dot(p, x2, y2, z1) <= 0
                    && dot(p, x1, y1, z2) <= 0 && dot(p, x2, y1, z2) <= 0 && dot(p, x1, y2, z2) <= 0 && dot(p, x2, y2, z2) <= 0) {
                return false;
            }
        }
        return true;
    }

    /** Whether the whole box is inside every plane. */
    public boolean contains(double x1, double y1, double z1, double x2, double y2, double z2) {
        for (float[] p : frustum) {
            if (dot(p, x1, y1, z1) <= 0 || dot(p, x2, y1, z1) <= 0 || dot(p, x1, y2, z1) <= 0 || dot(p, x2, y2, z1) <= 0
                    || dot(p, x1, y1, z2) <= 0 || dot(p, x2, y1, z2) <= 0 || dot(p, x1, y2, z2) <= 0 || dot(p, x2, y2, z2) <= 0) {
                return false;
            }
        }
        return true;
    }
}
