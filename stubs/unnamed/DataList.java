// Stands in for the game's superflat settings: the layers from the bottom up and the options that
// turn on structures and features. Its text is "layers;biome;options": layers "count*id:meta" from the bottom, comma
// separated (count and meta may be left out); the biome is not read here (the world's biome source gives the biomes);
// options "name" or "name(key=value key=value)", comma separated.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataList {
    private final List<BlockRange> ranges = new ArrayList<BlockRange>();
    private final Map<String, Map<String, String>> options = new LinkedHashMap<String, Map<String, String>>();

    public List getRanges() {
        return ranges;
    }

    public Map getOptions() {
        return options;
    }

    /** The settings of the text; an empty text gives the default: bedrock, two dirt and grass, plains, villages. */
    public static DataList parse(String text) {
        if (text == null || text.isEmpty()) {
            text = "7,2*3,2;1;";
        }
        // The game's text starts with a version field; this stub's does not.
        String[] parts = text.split(";", -1);
        DataList list = new DataList();
        java.util.Objects.requireNonNull(Blocks.STONE); // the block ids are registered once the game's blocks are made
        list.biome = parts.length > 1 ? parts[1] : "1";
        for (String layer : parts[0].split(",")) {
            String[] countAndBlock = layer.split("\\*");
            String[] idAndMeta = countAndBlock[countAndBlock.length - 1].split(":");
            // A bad number throws here; the game falls back to the default settings and caps the
            // height at 256.
            BlockRange range = new BlockRange(countAndBlock.length > 1 ? Integer.parseInt(countAndBlock[0]) : 1,
                    Block.getBlockById(Integer.parseInt(idAndMeta[0])), idAndMeta.length > 1 ? Integer.parseInt(idAndMeta[1]) : 0);
            list.ranges.add(range);
        }
        list.refresh();
        // The options are looked up by the tree's names, which are hidden strings, empty here: the default's one option
        // (the village) has that empty name.
        if (parts.length > 2) {
            for (String option : parts[2].split(",", -1)) {
                Map<String, String> values = new HashMap<String, String>();
                int open = option.indexOf('(');
                if (open >= 0) {
                    for (String pair : option.substring(open + 1, option.length() - 1).split(" ")) {
                        String[] keyValue = pair.split("=", 2);
                        values.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                    }
                    option = option.substring(0, open);
                }
                list.options.put(option, values);
            }
        }
        return list;
    }

    /** The biome part of the text, kept to be written back. */
    private String biome;

    /** Lays the layers on one another from height 0 up (after one was taken out). */
    public void refresh() {
        int y = 0;
        for (BlockRange range : ranges) {
            range.setMinY(y);
            y += range.getHeight();
        }
    }

    /** The settings as text, in the form parse reads. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (BlockRange range : ranges) {
            text.append(text.length() > 0 ? "," : "").append(range.getHeight() > 1 ? range.getHeight() + "*" : "")
                    .append(Block.getIdFromBlock(range.getBlock())).append(range.getMetadata() > 0 ? ":" + range.getMetadata() : "");
        }
        text.append(';').append(biome).append(';');
        String separator = "";
        for (Map.Entry<String, Map<String, String>> option : options.entrySet()) {
            text.append(separator).append(option.getKey());
            separator = ",";
            if (!option.getValue().isEmpty()) {
                String between = "(";
                for (Map.Entry<String, String> value : option.getValue().entrySet()) {
                    text.append(between).append(value.getKey()).append('=').append(value.getValue());
                    between = " ";
                }
                text.append(')');
            }
        }
        return text.toString();
    }
}
