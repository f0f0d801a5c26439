/*
 * Vertex buffer that holds the six faces of an axis-aligned box, built and uploaded once by the
 * constructor. Each face is added twice as four vertices, and the second copy has its x, y or z
 * order mirrored to give the opposite winding, for 48 vertices in all. draw uses mode 7 when
 * filled and mode 3 otherwise. The one-argument constructor defaults to filled.
 */
package unnamed;

public class WireframeBox extends VertexBuffer {

    private boolean filled = false;

    public WireframeBox(AxisAlignedBB boundingBox, boolean filled) {
        this.filled = filled;
        buildBox(boundingBox);
    }

    public WireframeBox(AxisAlignedBB boundingBox) {
        this(boundingBox, true);
    }

    public void buildBox(AxisAlignedBB boundingBox) {
        // Face at maxZ: corners run counter-clockwise as seen from +z.
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.maxZ);
        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.maxZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.maxZ);

        // The same face with x order swapped, which reverses the winding.
        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.maxZ);
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.maxZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.maxZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);

        // Face at minX, followed by its reversed copy.
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.maxZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.maxZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.minZ);

        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.maxZ);
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.minZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.maxZ);

        // Face at maxX, followed by its reversed copy.
        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.maxZ);
        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.minZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);

        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.maxZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.minZ);

        // Face at minZ, followed by its reversed copy.
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.minZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.minZ);

        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.minZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.minZ);

        // Face at maxY, followed by its reversed copy.
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.minZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.minZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.maxZ);

        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.minZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.minZ);
        this.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.maxZ);
        this.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);

        // Face at minY, followed by its reversed copy.
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.maxZ);
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.maxZ);

        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.minZ);
        this.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.maxZ);
        this.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.maxZ);

        // Upload runs once, after all 48 vertices are added.
        this.upload();
    }

    public void draw() {
        // The same uploaded vertices serve both modes; only the mode number changes.
        this.draw(filled ? 7 : 3);
    }

    public boolean getFilled() {
        return this.filled;
    }

    public void setFilled(boolean filled) {
        // Changes only the mode that draw passes; the uploaded vertices stay as built.
        this.filled = filled;
    }
}
