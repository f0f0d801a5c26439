/*
 * Accepts a point to aim at, plus two float values whose use implementers define.
 */
package unnamed;

public interface LookTarget {

    void setTarget(double tX, double tY, double tZ, float f, float tickTime);
}
