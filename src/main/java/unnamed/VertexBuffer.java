package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

/** A list of vertex positions that is uploaded once into a GL vertex buffer and then drawn from it in a given mode. */
public class VertexBuffer {
    private float[] vertices = new float[3 * 32];
    private int floats;
    private int bufferId = -1;
    private int uploaded;

    /** Adds a vertex at (x, y, z). */
    public void addVertex(double x, double y, double z) {
        if (floats + 3 > vertices.length) {
            float[] grown = new float[vertices.length * 2];
            System.arraycopy(vertices, 0, grown, 0, floats);
            vertices = grown;
        }
        vertices[floats++] = (float) x;
        vertices[floats++] = (float) y;
        vertices[floats++] = (float) z;
    }

    /** The number of vertices added. */
    public int getVertexCount() {
        return floats / 3;
    }

    /** Puts the vertices added so far into the GL buffer (made the first time). */
    public void upload() {
        FloatBuffer data = BufferUtils.createFloatBuffer(floats);
        data.put(vertices, 0, floats);
        data.flip();
        if (bufferId == -1) {
            bufferId = GL15.glGenBuffers();
        }
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, bufferId);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, data, GL15.GL_STATIC_DRAW);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
        uploaded = getVertexCount();
    }

    /** Draws the uploaded vertices in the GL mode given (quads, line loops...). */
    public void draw(int mode) {
        if (bufferId == -1) {
            return;
        }
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, bufferId);
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glVertexPointer(3, GL11.GL_FLOAT, 0, 0L);
        GL11.glDrawArrays(mode, 0, uploaded);
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
    }
}
