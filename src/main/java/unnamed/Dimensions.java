package unnamed;

public interface Dimensions
{
    public float getWidth();

    public float getHeight();

    public Expression getBounds();
}
