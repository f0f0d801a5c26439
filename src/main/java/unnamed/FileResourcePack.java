/*
 * Serves resources from a pack rooted at a file, leaving subclasses to decide how a path inside
 * the pack is opened or checked. getInputStream and hasResource turn a location into a path with
 * getPathFor and pass it to openStream or existsAt. getResource and getPackImage open fixed paths
 * from the STRINGS table; metadata is parsed as UTF-8 JSON and handed to a JsonAdapterRegistry.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class FileResourcePack implements ResourcePack2 {
    /**
     * Filled by the static block: index 2 is a format string that receives index 3, the domain and
     * the path; index 1 is the log pattern; 0 and 4 are the fixed paths for the pack image and
     * metadata.
     */
    private static final String[] STRINGS;
    private static final Logger LOGGER;
    public final File file;

    public FileResourcePack(File file) {
        this.file = file;
    }

    private static String getPathFor(ResourceLocation location) {
        return String.format(STRINGS[2], STRINGS[3], location.getDomain(), location.getPath());
    }

    protected static String relativePath(File base, File target) {
        // If target is not under base, URI.relativize returns the target URI unchanged, so the
        // full path comes back instead of a relative one.
        return base.toURI().relativize(target.toURI()).getPath();
    }

    @Override
    public InputStream getInputStream(ResourceLocation resourceLocation) throws IOException {
        return this.openStream(getPathFor(resourceLocation));
    }

    @Override
    public boolean hasResource(ResourceLocation location) {
        return this.existsAt(getPathFor(location));
    }

    protected abstract InputStream openStream(String path) throws IOException;

    protected abstract boolean existsAt(String path);

    protected void logMissing(String path) {
        // The two placeholders receive the missing path and this pack's file.
        LOGGER.warn(STRINGS[1], path, this.file);
    }

    @Override
    public ResourceEntry getResource(JsonAdapterRegistry reader, String name) throws IOException {
        // The stream opened here is closed inside parseMetadata, not by this method.
        return parseMetadata(reader, this.openStream(STRINGS[4]), name);
    }

    static ResourceEntry parseMetadata(JsonAdapterRegistry jsonReader, InputStream stream, String name) {
        JsonObject json;
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));
            // Throws if the root JSON value is not an object; the finally block still closes the
            // reader, which also closes the wrapped stream.
            json = (new JsonParser()).parse(reader).getAsJsonObject();
        } finally {
            IOUtils.closeQuietly(reader);
        }

        // Runs after the reader is closed, so deserialize works only on the parsed tree.
        return jsonReader.deserialize(name, json);
    }

    @Override
    public BufferedImage getPackImage() throws IOException {
        // ImageIO.read returns null rather than throwing when no installed reader recognises the
        // data.
        return ImageIO.read(this.openStream(STRINGS[0]));
    }

    @Override
    public String getPackName() {
        // Uses the file's own name, extension included, not a name taken from the metadata.
        return this.file.getName();
    }

    static {
        // The strings are stored XOR-masked and unmasked on class load
        String[] encoded = {"", "", "", "", ""};
        String[] decoded = new String[5];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                // The key cycles through five values by character position, so equal characters at
                // different positions are masked differently.
                switch (index % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 43;
                    break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
        // With no argument, getLogger names the logger after the calling class.
        LOGGER = LogManager.getLogger();
    }
}
