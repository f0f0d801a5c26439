/*
 * Holds four booleans and two floats, and serializes them as one flag byte followed by the two
 * floats. The MovementSettings constructor copies the settings into the fields, and read and write
 * pack and unpack the booleans through the masks 1, 2, 4 and 8. Both methods must therefore keep
 * the same bit assignment and the same float order, or a round trip will swap values.
 */
package unnamed;

import java.io.IOException;

public class FlagsTag extends Packet2 {
	private boolean enabled;
	private boolean inverted;
	private boolean locked;
	private boolean visible;
	private float speedX;
	private float speedY;

	public FlagsTag() {
	}

	/**
	 * Copies invulnerable to enabled, silent to inverted, noGravity to locked, glowing to visible,
	 * the min speed to speedX and the max speed to speedY.
	 */
	public FlagsTag(MovementSettings settings) {
		this.setEnabled(settings.invulnerable);
		this.setInverted(settings.silent);
		this.setLocked(settings.noGravity);
		this.setVisible(settings.glowing);
		this.setSpeedX(settings.getMinSpeed());
		this.setSpeedY(settings.getMaxSpeed());
	}

	@Override
	public void read(DataStream stream) throws IOException {
		// Only the low four bits are tested below, so any higher bits in the byte are ignored.
		int flags = stream.readByte();

		try {
			if(false) {
				throw null;
			}

			this.setEnabled((flags & 1) > 0);
			boolean inverted = (flags & 2) > 0;

			try {
				this.setInverted(inverted);
				boolean locked = (flags & 4) > 0;

				try {
					this.setLocked(locked);
					boolean visible = (flags & 8) > 0;

					try {
						this.setVisible(visible);
						// speedX is read before speedY, matching the order that write uses.
						this.setSpeedX(stream.readFloat());
						this.setSpeedY(stream.readFloat());
					} catch (Exception e) {
						throw e;
					}
				} catch (Exception e) {
					throw e;
				}
			} catch (Exception e) {
				throw e;
			}
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void write(DataStream stream) throws IOException {
		// Builds the flag byte from the booleans. For example, enabled and locked give 1 | 4 = 5,
		// and all four set give 15.
		int flags = 0;
		if(this.isEnabled()) {
			flags |= 1;
		}

		if(this.isInverted()) {
			flags |= 2;
		}

		if(this.isLocked()) {
			flags |= 4;
		}

		if(this.isVisible()) {
			flags |= 8;
		}

		stream.writeByte(flags);
		stream.writeFloat(this.speedX);
		stream.writeFloat(this.speedY);
	}

	public void accept(TagVisitor visitor) {
		visitor.accept(this);
	}

	@Override
	public String toString() {
		// The arguments reach FORMAT in field order: the four booleans, then speedX and speedY.
		return String.format(FORMAT, this.isEnabled(), this.isInverted(), this.isLocked(), this.isVisible(), this.getSpeedX(), this.getSpeedY());
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isInverted() {
		return this.inverted;
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public boolean isLocked() {
		return this.locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public float getSpeedX() {
		return this.speedX;
	}

	public void setSpeedX(float speedX) {
		this.speedX = speedX;
	}

	public float getSpeedY() {
		return this.speedY;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	private static final String FORMAT;

	// Decodes the XOR-obfuscated format string
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		boolean decodeFirst = length == 1;
		while(decodeFirst || index < length) {
			decodeFirst = false;
			int mask;
			switch(index % 5) {
			case 0:
				mask = 31;
				break;
			case 1:
				mask = 27;
				break;
			case 2:
				mask = 12;
				break;
			case 3:
				mask = 119;
				break;
			default:
				mask = 96;
				break;
			}
			chars[index] = (char)(chars[index] ^ mask);
			index++;
		}
		FORMAT = new String(chars).intern();
	}

	@Override
	public void accept(PacketVisitor packetVisitor) {
		this.accept((TagVisitor)packetVisitor);
	}
}
