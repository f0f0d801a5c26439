/*
 * Holds a position together with u and v texture coordinates. offset returns a new vertex that
 * shares the same Vec3 but has new coordinates.
 */
package unnamed;

public class TexturedVertex
{
	public Vec3 position;
	public float u;
	public float v;

	public TexturedVertex(float x, float y, float z, float u, float v)
	{
		this(Vec3.create(x, y, z), u, v);
	}

	public TexturedVertex offset(float u, float v)
	{
		return new TexturedVertex(this, u, v);
	}

	public TexturedVertex(TexturedVertex source, float u, float v)
	{
		// The Vec3 reference is shared, not copied.
		position = source.position;
		this.u = u;
		this.v = v;
	}

	public TexturedVertex(Vec3 position, float u, float v)
	{
		this.position = position;
		this.u = u;
		this.v = v;
	}
}
