/*
 * Base for a structure made of child pieces, whose bounding box can be rebuilt to enclose all
 * children. During generation it drops children that overlap the area and fail to generate. It
 * writes itself and its children to a compound tag and reads them back, with hooks for subclass
 * data. Its vertical placement helpers shift the piece's box and every child's box by the same
 * amount.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public abstract class StructurePiece {
	/**
	 * A raw list holding ChildPiece elements, cast whenever it is iterated.
	 */
	protected LinkedList children = new LinkedList();
	protected BoundingBox boundingBox;
	private int width;
	private int height;
	private static final String[] strings;

	// strings are stored XOR-encoded and decoded once when the class loads
	static {
		String[] encoded = { "", "", "", "", "" };
		strings = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 112;
						break;
					case 1:
						key = 34;
						break;
					case 2:
						key = 58;
						break;
					case 3:
						key = 101;
						break;
					default:
						key = 112;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
	}

	public StructurePiece() {
	}

	public StructurePiece(final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	public BoundingBox getBoundingBox() {
		return this.boundingBox;
	}

	public LinkedList getChildren() {
		return this.children;
	}

	/**
	 * A child stays if its box misses the given area or its generate call returns true. It is
	 * removed only when it overlaps and generate returns false. Removing through the iterator
	 * avoids a ConcurrentModificationException.
	 */
	public void pruneChildren(final World world, final Random random, final BoundingBox boundingBox) {
		final Iterator<ChildPiece> iterator = (Iterator<ChildPiece>) this.children.iterator();
		while (iterator.hasNext()) {
			final ChildPiece childPiece = iterator.next();
			if (!childPiece.getBoundingBox().intersects(boundingBox) || childPiece.generate(world, random, boundingBox)) {
				continue;
			}
			iterator.remove();
		}
	}

	protected void updateBoundingBox() {
		// Starts from an empty box. With no children the box stays empty.
		this.boundingBox = BoundingBox.createEmpty();
		for (final ChildPiece childPiece : (LinkedList<ChildPiece>) this.children) {
			this.boundingBox.expandTo(childPiece.getBoundingBox());
		}
	}

	/**
	 * Stores the width and height arguments, not the fields. It needs a non-null boundingBox and
	 * calls the subclass hook last.
	 */
	public CompoundTag toTag(final int width, final int height) {
		final CompoundTag nbtCompound = new CompoundTag();
		nbtCompound.setString(StructurePiece.strings[4], EntityRegistry2.getName(this));
		nbtCompound.setInteger(StructurePiece.strings[1], width);
		nbtCompound.setInteger(StructurePiece.strings[0], height);
		nbtCompound.setIntArray(StructurePiece.strings[2], this.boundingBox.toIntArray());
		final ListTag nbtList = new ListTag();
		final Iterator<ChildPiece> iterator = this.children.iterator();
		while (iterator.hasNext()) {
			nbtList.appendTag(iterator.next().toTag());
		}
		nbtCompound.setTag(StructurePiece.strings[3], nbtList);
		this.writeAdditional(nbtCompound);
		return nbtCompound;
	}

	public void writeAdditional(final CompoundTag nbtCompound) {
	}

	/**
	 * A missing box key leaves the current box unchanged. Children are appended to the existing
	 * list, not swapped in. Tag type 10 is the NBT compound type.
	 */
	public void readTag(final World world, final CompoundTag nbtCompound) {
		this.width = nbtCompound.getInteger(StructurePiece.strings[1]);
		this.height = nbtCompound.getInteger(StructurePiece.strings[0]);
		if (nbtCompound.hasKey(StructurePiece.strings[2])) {
			this.boundingBox = new BoundingBox(nbtCompound.getIntArray(StructurePiece.strings[2]));
		}
		final ListTag childTags = nbtCompound.getTagList(StructurePiece.strings[3], 10);
		for (int i = 0; i < childTags.tagCount(); ++i) {
			this.children.add(EntityRegistry2.createFromNBTAlt(childTags.getCompoundTagAt(i), world));
		}
		this.readAdditional(nbtCompound);
	}

	public void readAdditional(final CompoundTag nbtCompound) {
	}

	protected void adjustYBelow(final World world, final Random random, final int margin) {
		// With margin 10, topY starts at 53. A box whose Y size is 20 gives minTop 21, so the new
		// top is 21 plus nextInt(32), which lies in 21 to 52. If minTop is not below topY, the top
		// is placed at minTop.
		int topY = 63 - margin;
		final int minTop = this.boundingBox.getYSize() + 1;
		if (minTop < topY) {
			topY = minTop + random.nextInt(topY - minTop);
		} else {
			topY = minTop;
		}
		final int shift = topY - this.boundingBox.maxY;
		this.boundingBox.offset(0, shift, 0);
		for (final ChildPiece childPiece : (LinkedList<ChildPiece>) this.children) {
			childPiece.getBoundingBox().offset(0, shift, 0);
		}
	}

	protected void adjustYRange(final World world, final Random random, final int minY, final int maxY) {
		// range counts the possible bottom positions. With minY 10, maxY 40 and Y size 11, range
		// is 20 and the bottom lands in 10 to 29. A range of 1 or less puts the bottom at minY.
		final int range = maxY - minY + 1 - this.boundingBox.getYSize();
		int bottomY;
		if (range > 1) {
			bottomY = minY + random.nextInt(range);
		} else {
			bottomY = minY;
		}
		final int shift = bottomY - this.boundingBox.minY;
		this.boundingBox.offset(0, shift, 0);
		for (final ChildPiece childPiece : (LinkedList<ChildPiece>) this.children) {
			childPiece.getBoundingBox().offset(0, shift, 0);
		}
	}

	public boolean isValid() {
		// Always true at this level.
		return true;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
}
