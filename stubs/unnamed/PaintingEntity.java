// Stands in for a painting hung on a block, facing a direction.
package unnamed;

public class PaintingEntity extends HangingEntity {
    /** The size of the painting's art in pixels: the smallest art here. */
    public int width = 16, height = 16;

    public PaintingEntity(World world) {
        super(world);
    }

    public PaintingEntity(World world, int x, int y, int z, int direction) {
        super(world, x, y, z, direction);
        this.setDirection(direction);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** Broken: the game drops a painting item, which the stand-in's item registry does not hold. */
    @Override
    public void onBroken(Entity breaker) {
    }
}
