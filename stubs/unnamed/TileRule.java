// Stands in for the texture add-on's connected-texture rule: read from a rule file's properties, it names the tiles that replace a block's texture, the blocks or sprites it applies to, and how a tile is picked (by the neighbours, at random, by position).
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class TileRule {
    private static final String[] METHODS = {"", "ctm", "horizontal", "top", "random", "repeat", "vertical", "fixed"};
    private static final String[] CONNECTS = {"", "block", "tile", "material"};
    private static final int[] TILE_COUNTS = {0, 47, 4, 1, -1, -1, 4, 1};
    private static final String[] FACES = {"bottom", "top", "north", "south", "west", "east"};

    public final String path;
    public final int method;
    public final int connect;
    public final int faces;
    public final String[] tiles;
    public final String[] matchTiles;
    public final int[] matchBlocks;
    public final int[] metadatas;
    /**
     * Always null in this stub, as biomes are never read from the properties; the add-on's rule
     * limits itself to the biomes its properties list.
     */
    public final Biome[] biomes = null;
    public final int minY;
    public final int maxY;
    public final int width;
    public final int height;
    /**
     * Fixed at 1 here and never read from the properties, where the add-on's rule takes its
     * symmetry from them.
     */
    public final int symmetry = 1;
    /**
     * Null here, with sumWeights never filled and sumAllWeights left at 1, so every random tile
     * weighs the same; the add-on's rule reads the weights from its properties.
     */
    public final int[] weights = null;
    public int[] sumWeights;
    public int sumAllWeights = 1;
    public Icon[] tileIcons;
    public Icon[] matchTileIcons;

    public TileRule(Properties properties, String path) {
        this.path = path;
        this.method = indexOf(METHODS, properties.getProperty("method", "ctm"));
        this.connect = Math.max(1, indexOf(CONNECTS, properties.getProperty("connect", "block")));
        int faceMask = 0;
        for (String face : words(properties.getProperty("faces", ""))) {
            faceMask |= face.equals("sides") ? 60 : face.equals("all") ? 63 : 1 << indexOf(FACES, face);
        }
        this.faces = faceMask == 0 ? 63 : faceMask;
        this.tiles = tileNames(properties.getProperty("tiles", ""));
        this.matchTiles = properties.containsKey("matchTiles") ? words(properties.getProperty("matchTiles")) : null;
        this.matchBlocks = properties.containsKey("matchBlocks") ? numbers(properties.getProperty("matchBlocks")) : null;
        this.metadatas = properties.containsKey("metadata") ? numbers(properties.getProperty("metadata")) : null;
        this.minY = Utils.parseInt(properties.getProperty("minHeight"), 0);
        this.maxY = Utils.parseInt(properties.getProperty("maxHeight"), 1024);
        this.width = Utils.parseInt(properties.getProperty("width"), 1);
        this.height = Utils.parseInt(properties.getProperty("height"), 1);
    }

    private static int indexOf(String[] names, String name) {
        for (int index = 0; index < names.length; index++) {
            if (names[index].equals(name)) {
                return index;
            }
        }
        return -1;
    }

    private static String[] words(String text) {
        return text.trim().isEmpty() ? new String[0] : text.trim().split("[ ,]+");
    }

    /** Numbers and ranges ("1 3-5"). */
    private static int[] numbers(String text) {
        List<Integer> found = new ArrayList<Integer>();
        for (String word : words(text)) {
            String[] range = word.split("-");
            for (int n = Integer.parseInt(range[0]); n <= Integer.parseInt(range[range.length - 1]); n++) {
                found.add(n);
            }
        }
        int[] values = new int[found.size()];
        for (int index = 0; index < values.length; index++) {
            values[index] = found.get(index);
        }
        return values;
    }

    /** Tile names, a range of numbers standing for the tiles of those numbers in the rule's folder. */
    private String[] tileNames(String text) {
        String folder = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
        List<String> names = new ArrayList<String>();
        for (String word : words(text)) {
            if (word.matches("[0-9]+(-[0-9]+)?")) {
                for (int n : numbers(word)) {
                    names.add(folder + n);
                }
            } else {
                names.add(word);
            }
        }
        return names.toArray(new String[0]);
    }

    /** A rule is used when it knows what it applies to and has the tiles its method needs. */
    public boolean isValid(String path) {
        if (method < 1) {
            Utils.warn("Rule skipped, its tile method is not one known here: " + path);
            return false;
        }
        if (matchBlocks == null && matchTiles == null) {
            Utils.warn("Rule skipped, it names no block and no tile to apply to: " + path);
            return false;
        }
        int needed = TILE_COUNTS[method] > 0 ? TILE_COUNTS[method] : method == 5 ? width * height : 1;
        if (method == 4 ? tiles.length < needed : tiles.length != needed) {
            Utils.warn("Rule skipped, its tile count does not fit its method: " + path);
            return false;
        }
        return true;
    }

    /** The tiles and the sprites matched, registered on the block sheet. */
    public void updateIcons(Registry sheet) {
        tileIcons = new Icon[tiles.length];
        for (int index = 0; index < tiles.length; index++) {
            tileIcons[index] = sheet.registerIcon(tiles[index]);
        }
        if (matchTiles != null) {
            matchTileIcons = new Icon[matchTiles.length];
            for (int index = 0; index < matchTiles.length; index++) {
                matchTileIcons[index] = sheet.registerIcon(matchTiles[index]);
            }
        }
    }
}
