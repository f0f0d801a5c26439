package unnamed;

import static java.lang.Math.sqrt;
import static org.lwjgl.opengl.GL15.*;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;

public final class WireframeBuffers
{
    private final ByteBuffer cubeIndices = BufferUtils.createByteBuffer(24);
    private final ByteBuffer outlineIndices;

    private final int cubeVbo;

    private final int triangleVbo;

    public WireframeBuffers()
    {
        cubeIndices.put(new byte[]{
                0, 3, 2, 1,
                2, 5, 6, 1,
                6, 7, 0, 1,
                0, 7, 4, 3,
                4, 7, 6, 5,
                2, 3, 4, 5
        });

        cubeIndices.flip();

        cubeVbo = glGenBuffers();
        bindBuffer(cubeVbo);
        glBufferData(GL_ARRAY_BUFFER, createCubeVertices(-0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f), GL_STATIC_DRAW);
        bindBuffer(0);

        outlineIndices = BufferUtils.createByteBuffer(12);

        outlineIndices.put(new byte[]{
                3, 1,
                0, 3,
                0, 2,
                0, 1,
                2, 3,
                2, 1
        });

        outlineIndices.flip();

        final float k = (float) (sqrt(3F) / 2F);
        final float side = .5f / k;
        final float m = side / 2F;
        final float t = (float) sqrt(k * k - m * m) / 2F;
        final FloatBuffer b = BufferUtils.createFloatBuffer(12);

        b.put(new float[]
                {
                        0f, -t, side,
                        -.5f, -t, -m,
                        .5f, -t, -m,
                        0f, t, 0f
                });

        b.flip();

        triangleVbo = glGenBuffers();
        bindBuffer(triangleVbo);
        glBufferData(GL_ARRAY_BUFFER, b, GL_STATIC_DRAW);
        bindBuffer(0);
    }

    public FloatBuffer createCubeVertices(final float x1, final float y1, final float z1, final float x2, final float y2, final float z2)
    {
        final FloatBuffer floats = BufferUtils.createFloatBuffer(24);
        floats.put(new float[]
                {
                        x1, y1, z1,
                        x2, y1, z1,
                        x2, y2, z1,
                        x1, y2, z1,
                        x1, y2, z2,
                        x2, y2, z2,
                        x2, y1, z2,
                        x1, y1, z2,
                });
        floats.flip();
        return floats;
    }

    public FloatBuffer createCubeVertices(AxisAlignedBB axisalignedbb)
    {
        return createCubeVertices((float) axisalignedbb.minX, (float) axisalignedbb.minY, (float) axisalignedbb.minZ, (float) axisalignedbb.maxX, (float) axisalignedbb.maxY, (float) axisalignedbb.maxZ);
    }

    public void bindBuffer(int vbo)
    {
        glBindBuffer(GL_ARRAY_BUFFER, vbo);
    }

    public ByteBuffer getCubeIndices()
    {
        return cubeIndices;
    }

    public ByteBuffer getOutlineIndices()
    {
        return outlineIndices;
    }

    public int getCubeVbo()
    {
        return cubeVbo;
    }

    public int getTriangleVbo()
    {
        return triangleVbo;
    }
}
