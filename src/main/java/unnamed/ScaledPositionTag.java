/*
 * Serializes a float scale and two integer offsets, writing the scale, then offsetY, then offsetX.
 * read mirrors that order exactly, so the two methods must change together.
 */
package unnamed;

import java.io.IOException;

public class ScaledPositionTag extends Packet2 {
	private float scale;
	private int offsetX;
	private int offsetY;

	public ScaledPositionTag() {
	}

	/**
	 * The size argument becomes the scale.
	 */
	public ScaledPositionTag(float size, int offsetX, int offsetY) {
		this.scale = size;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	@Override
	public void read(DataStream stream) throws IOException {
		this.scale = stream.readFloat();
		// The offsets are read with readShort and written with writeShort, even though the fields
		// are ints.
		this.offsetY = stream.readShort();
		this.offsetX = stream.readShort();
	}

	@Override
	public void write(DataStream stream) throws IOException {
		stream.writeFloat(this.scale);
		stream.writeShort(this.offsetY);
		stream.writeShort(this.offsetX);
	}

	public void accept(TagVisitor visitor) {
		visitor.accept(this);
	}

	public float getScale() {
		return this.scale;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	@Override
	public void accept(PacketVisitor visitor) {
		this.accept((TagVisitor)visitor);
	}
}
