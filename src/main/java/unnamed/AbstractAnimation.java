/*
 * Holds the shared state that a SoundInstance reports: an owner fixed at construction, X/Y scale
 * (1 by default), an XYZ offset, a looping flag, a frame index and an easing type (LINEAR by
 * default). Each getter returns its field as it is, and subclasses change the protected fields
 * directly.
 */
package unnamed;

public abstract class AbstractAnimation implements SoundInstance {

	protected final ResourceLocation owner;
	
	protected float scaleX = 1.0f, scaleY = 1.0f;
	protected float offsetX, offsetY, offsetZ;
	
	protected boolean looping = false;
	protected int frame = 0;
	
	protected SoundInstance.EasingType easing = SoundInstance.EasingType.LINEAR;
	
	protected AbstractAnimation(ResourceLocation owner) {
		this.owner = owner;
	}
	
	@Override
	public ResourceLocation getOwner() {
		return owner;
	}

	@Override
	public boolean isLooping() {
		return looping;
	}

	@Override
	public int getFrame() {
		return frame;
	}

	@Override
	public float getScaleX() {
		return scaleX;
	}

	@Override
	public float getScaleY() {
		return scaleY;
	}

	@Override
	public float getOffsetX() {
		return offsetX;
	}

	@Override
	public float getOffsetY() {
		return offsetY;
	}

	@Override
	public float getOffsetZ() {
		return offsetZ;
	}

	@Override
	public EasingType getEasing() {
		return easing;
	}

}
