/*
 * Sorts Integer offsets into a packed vertex array so that quads come back to front relative to a
 * given point. Each comparison takes the centre of each quad, found by averaging its four corner
 * positions after subtracting the point. The two squared lengths are then compared. The array is
 * held by reference, so it must not change while a sort runs.
 */
package unnamed;

import java.util.Comparator;

// Orders quads by the squared distance of their centre from the origin, farthest first.
// Each quad is four vertices of eight ints, starting at the given offset.
public class QuadDistanceComparator
  implements Comparator {
  private float originX;
  private float originY;
  private float originZ;
  /**
   * Vertex stride is 8 ints and quad stride 32; only the first three ints of each vertex, read as
   * float bits, are used.
   */
  private int[] values;

  public QuadDistanceComparator(int[] quadData, float x, float y, float z) {
    this.values = quadData;
    this.originX = x;
    this.originY = y;
    this.originZ = z;
  }

  public int compareDistance(Integer offsetQuad1, Integer offsetQuad2) {
    float x1 = Float.intBitsToFloat(this.values[offsetQuad1.intValue()]) - this.originX;
    float y1 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 1]) - this.originY;
    float z1 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 2]) - this.originZ;
    // Offsets +8, +16 and +24 reach the second, third and fourth vertex.
    float x2 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 8]) - this.originX;
    float y2 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 9]) - this.originY;
    float z2 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 10]) - this.originZ;
    float x3 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 16]) - this.originX;
    float y3 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 17]) - this.originY;
    float z3 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 18]) - this.originZ;
    float x4 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 24]) - this.originX;
    float y4 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 25]) - this.originY;
    float z4 = Float.intBitsToFloat(this.values[offsetQuad1.intValue() + 26]) - this.originZ;
    float x5 = Float.intBitsToFloat(this.values[offsetQuad2.intValue()]) - this.originX;
    float y5 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 1]) - this.originY;
    float z5 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 2]) - this.originZ;
    float x6 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 8]) - this.originX;
    float y6 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 9]) - this.originY;
    float z6 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 10]) - this.originZ;
    float x7 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 16]) - this.originX;
    float y7 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 17]) - this.originY;
    float z7 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 18]) - this.originZ;
    float x8 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 24]) - this.originX;
    float y8 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 25]) - this.originY;
    float z8 = Float.intBitsToFloat(this.values[offsetQuad2.intValue() + 26]) - this.originZ;
    // Multiplying the sum by 0.25 averages the four corners. Squared distance keeps the same order
    // as distance, so no square root is taken.
    float xC1 = (x1 + x2 + x3 + x4) * 0.25F;
    float yC1 = (y1 + y2 + y3 + y4) * 0.25F;
    float zC1 = (z1 + z2 + z3 + z4) * 0.25F;
    float xC2 = (x5 + x6 + x7 + x8) * 0.25F;
    float yC2 = (y5 + y6 + y7 + y8) * 0.25F;
    float zC2 = (z5 + z6 + z7 + z8) * 0.25F;
    float distSq1 = xC1 * xC1 + yC1 * yC1 + zC1 * zC1;
    float distSq2 = xC2 * xC2 + yC2 * yC2 + zC2 * zC2;
    // The arguments are swapped to put larger distances first. For example, distSq1 = 4 and
    // distSq2 = 9 give Float.compare(9, 4) = 1, so the first quad sorts after the second.
    return Float.compare(distSq2, distSq1);
  }

  @Override
  public int compare(Object first, Object second) {
    // Each element must be an Integer, or this cast throws ClassCastException.
    return compareDistance((Integer)first, (Integer)second);
  }
}
