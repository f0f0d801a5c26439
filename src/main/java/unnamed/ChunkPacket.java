/*
 * Carries one chunk column between the two ends of a connection. The Chunk constructor uses
 * buildPayload to gather the chosen sections into one payload, then keeps both the raw bytes and a
 * deflated copy. writeData sends the coordinates, the two 16-bit section masks and the compressed
 * bytes. readData reverses this: it reads the header, pulls the compressed bytes into the static
 * inflateBuffer, and inflates them into rawData, sized from the set bits of the section mask.
 * buildPayload uses that same static buffer as its scratch area before trimming, so both paths
 * share it.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ChunkPacket extends Packet2 {

	/**
	 * Result of buildPayload: the trimmed payload bytes, a mask of the sections actually written,
	 * and a mask of those that also carried an MSB array.
	 */
	public static class ChunkData {
		public byte[] bytes;
		public int sectionMask, extraMask;
	}
	
	private int chunkX;
	private int chunkZ;
	private int sectionFlags;		// 16 bit bitmask
	private int extraFlags;		// 16 bit bitmask.
	private byte[] compressedData;
	private byte[] rawData;
	private boolean fullChunk;
	private int compressedLength;
	
	/**
	 * Shared by every instance and by buildPayload; its starting size equals getBufferSize, which
	 * also caps the compressed length readData accepts.
	 */
	private static byte[] inflateBuffer = new byte[196864];

	private static final String[] STRINGS = { decode(""), decode("") };

	public ChunkPacket() {}
	
	public ChunkPacket(Chunk chunk, boolean fullChunk, int sectionFlags) {
		this.chunkX = chunk.chunkX;
		this.chunkZ = chunk.chunkZ;
		this.fullChunk = fullChunk;
		
		// The returned masks are stored rather than the sectionFlags argument, because sections
		// that are null, or empty in a full chunk, are dropped from the payload.
		ChunkData data = ChunkPacket.buildPayload(chunk, fullChunk, sectionFlags);
		
		Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION);
		
		this.extraFlags = data.extraMask;
		this.sectionFlags = data.sectionMask;
		try {
			this.rawData = data.bytes;
			deflater.setInput(data.bytes, 0, data.bytes.length);
			deflater.finish();
			// The output array is sized to the raw payload; compressedLength records how many
			// bytes deflate actually wrote into it.
			this.compressedData = new byte[data.bytes.length];
			this.compressedLength = deflater.deflate(this.compressedData);
		} finally {
			// end releases the deflater's native memory even when compression throws.
			deflater.end();
		}
	}

	// Unmasks a string stored XOR-encoded in the class file.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 81;
				break;
			case 1:
				key = 80;
				break;
			case 2:
				key = 59;
				break;
			case 3:
				key = 88;
				break;
			default:
				key = 60;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static int getBufferSize() {
		return 196864;
	}

	@Override
	public void readData(DataStream input) throws IOException {
		this.chunkX = input.readInt();
		this.chunkZ = input.readInt();
		this.fullChunk = input.readBoolean();
		// readShort may sign-extend when bit 15 is set; the bit count below looks only at bits 0
		// to 15, so the sign does not change it.
		this.sectionFlags = input.readShort();
		this.extraFlags = input.readShort();
		this.compressedLength = input.readInt();

		// Rejects negative or oversized lengths before any bytes are read into the shared buffer.
		if (this.compressedLength < 0 || this.compressedLength > ChunkPacket.getBufferSize()) {
			throw new IOException("Chunk data length out of range: " + this.compressedLength);
		}

		if (ChunkPacket.inflateBuffer.length < this.compressedLength) {
			ChunkPacket.inflateBuffer = new byte[this.compressedLength];
		}

		input.readBytes(ChunkPacket.inflateBuffer, 0, this.compressedLength);
		int modifiedSections = 0;

		for (int i = 0; i < 16; i++) {
			modifiedSections += this.sectionFlags >> i & 1;
		}

		// Each set bit reserves 12288 bytes; for example, flags 0b101 count two sections, giving
		// 24576 bytes, plus 256 when fullChunk is set.
		int buffer_length = 12288 * modifiedSections;

		if (this.fullChunk) {
			buffer_length += 256; // Biome
		}

		this.rawData = new byte[buffer_length];

		Inflater decompresser = new Inflater();
		decompresser.setInput(ChunkPacket.inflateBuffer, 0, this.compressedLength);

		try {
			// Inflates at most rawData.length bytes; malformed input becomes an IOException, and
			// end runs either way.
			decompresser.inflate(this.rawData);
		} catch (DataFormatException e) {
			throw new IOException(STRINGS[1]);
		} finally {
			decompresser.end();
		}
	}

	@Override
	public void writeData(DataStream output) throws IOException {
		// Needs compressedData, which only the Chunk constructor sets; the masks are cut to their
		// low 16 bits to fit the shorts that readData reads back.
		output.writeInt(this.chunkX);
		output.writeInt(this.chunkZ);
		output.writeBoolean(this.fullChunk);
		output.writeShort((short) (this.sectionFlags & 0xffff));
		output.writeShort((short) (this.extraFlags & 0xffff));
		output.writeInt(this.compressedLength);
		output.writeBytes(this.compressedData, 0, this.compressedLength);
	}

	public void accept(TagVisitor packetVisitor) {
		packetVisitor.handleChunkData(this);
	}

	@Override
	public String describe() {
		// STRINGS[0] is the format pattern, filled with the coordinates, the full-chunk flag, both
		// masks and the compressed length, in that order.
		return String.format(STRINGS[0],
				this.chunkX,
				this.chunkZ,
				this.fullChunk,
				this.sectionFlags,
				this.extraFlags,
				this.compressedLength);
	}

	public byte[] getRawData() {
		return this.rawData;
	}
	
	/**
	 * Lays out the selected sections grouped by array type: all block arrays, then metadata, block
	 * light, sky light (only when the world's provider has sky), MSB arrays for the sections that
	 * have one, and finally the biomes for a full chunk. A section is selected when it is
	 * non-null, its bit is set in sectionFlags and, for a full chunk, it is not empty.
	 */
	public static ChunkData buildPayload(Chunk chunk, boolean fullChunk, int sectionFlags) {
		int byteOffset = 0;
		ChunkSection[] sections = chunk.getSections();
		int extraSections = 0;

		ChunkData info = new ChunkData();
		byte[] buffer = ChunkPacket.inflateBuffer;
		
		if (fullChunk) {
			// A full chunk also sets the chunk's sendUpdates flag as a side effect.
			chunk.sendUpdates = true;
		}
		
		for (int i = 0; i < sections.length; ++i) {
			// The same selection test is repeated in every loop below, so any change must be made
			// in all of them to keep the masks and the bytes in step.
			if (sections[i] != null && (!fullChunk || !sections[i].isEmpty()) && (sectionFlags & 1 << i) != 0) {
				info.sectionMask |= 1 << i;

				if (sections[i].getBlockMSBArray() != null) {
					info.extraMask |= 1 << i;
					++extraSections;
				}
			}
		}

		for (int i = 0; i < sections.length; ++i) {
			if (sections[i] != null && (!fullChunk || !sections[i].isEmpty()) && (sectionFlags & 1 << i) != 0) {
				byte[] temp = sections[i].getBlockArray();
				System.arraycopy(temp, 0, buffer, byteOffset, temp.length);
				byteOffset += temp.length;
			}
		}

		for (int i = 0; i < sections.length; ++i) {
			if (sections[i] != null && (!fullChunk || !sections[i].isEmpty()) && (sectionFlags & 1 << i) != 0) {
				NibbleArray temp = sections[i].getMetadataArray();
				System.arraycopy(temp.data, 0, buffer, byteOffset, temp.data.length);
				byteOffset += temp.data.length;
			}
		}

		for (int i = 0; i < sections.length; ++i) {
			if (sections[i] != null && (!fullChunk || !sections[i].isEmpty()) && (sectionFlags & 1 << i) != 0) {
				NibbleArray temp = sections[i].getBlocklightArray();
				System.arraycopy(temp.data, 0, buffer, byteOffset, temp.data.length);
				byteOffset += temp.data.length;
			}
		}

		if (!chunk.world.provider.hasNoSky) {
			for (int i = 0; i < sections.length; ++i) {
				if (sections[i] != null
						&& (!fullChunk || !sections[i].isEmpty()) && (sectionFlags & 1 << i) != 0) {
					NibbleArray temp = sections[i].getSkylightArray();
					System.arraycopy(temp.data, 0, buffer, byteOffset, temp.data.length);
					byteOffset += temp.data.length;
				}
			}
		}

		// extraSections serves only to skip this loop when no selected section has an MSB array.
		if (extraSections > 0) {
			for (int i = 0; i < sections.length; ++i) {
				if (sections[i] != null
						&& (!fullChunk || !sections[i].isEmpty())
						&& sections[i].getBlockMSBArray() != null && (sectionFlags & 1 << i) != 0) {
					NibbleArray temp = sections[i].getBlockMSBArray();
					System.arraycopy(temp.data, 0, buffer, byteOffset, temp.data.length);
					byteOffset += temp.data.length;
				}
			}
		}

		if (fullChunk) {
			byte[] temp = chunk.getBiomeArray();
			System.arraycopy(temp, 0, buffer, byteOffset, temp.length);
			byteOffset += temp.length;
		}

		// Copies out just the written prefix, because the shared buffer is reused; a payload
		// larger than the buffer makes arraycopy throw IndexOutOfBoundsException before this
		// point.
		info.bytes = new byte[byteOffset];
		System.arraycopy(buffer, 0, info.bytes, 0, byteOffset);
	
		return info;
	}

	public int getChunkX() {
		return this.chunkX;
	}

	public int getChunkZ() {
		return this.chunkZ;
	}

	public int getSectionFlags() {
		return this.sectionFlags;
	}

	public int getExtraFlags() {
		return this.extraFlags;
	}

	public boolean isFullChunk() {
		return this.fullChunk;
	}

	@Override
	public void accept(PacketVisitor handler) {
		// Routes the generic visitor to the TagVisitor overload; a handler that is not a
		// TagVisitor makes the cast throw ClassCastException.
		accept((TagVisitor) handler);
	}
}
