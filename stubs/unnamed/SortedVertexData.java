// Stands in for the tessellator's vertices and flags, saved to be loaded back.
package unnamed;

public class SortedVertexData {
    private final int[] vertexData;
    private final int vertexIndex;
    private final int vertexCount;
    private final boolean hasTexCoord;
    private final boolean hasTint;
    private final boolean hasNormal;
    private final boolean hasColor;

    public SortedVertexData(int[] vertexData, int vertexIndex, int vertexCount, boolean hasTexCoord, boolean hasTint, boolean hasNormal, boolean hasColor) {
        this.vertexData = vertexData;
        this.vertexIndex = vertexIndex;
        this.vertexCount = vertexCount;
        this.hasTexCoord = hasTexCoord;
        this.hasTint = hasTint;
        this.hasNormal = hasNormal;
        this.hasColor = hasColor;
    }

    public int[] getVertexData() {
        return vertexData;
    }

    public int getVertexIndex() {
        return vertexIndex;
    }

    public int getVertexCount() {
        return vertexCount;
    }

    public boolean hasTexCoord() {
        return hasTexCoord;
    }

    public boolean hasTint() {
        return hasTint;
    }

    public boolean hasNormal() {
        return hasNormal;
    }

    public boolean hasColor() {
        return hasColor;
    }
}
