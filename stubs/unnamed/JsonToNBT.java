// Stands in for the game's text-to-tag parser: a tag written as text ({key:value,...}, [value,...], "text", or a
// number with an optional b, s, l, f or d suffix for its type) read into the tree's NBT tags.
package unnamed;

public class JsonToNBT {
    private final String text;
    private int pos;
    private boolean quoted;

    private JsonToNBT(String text) {
        this.text = text;
    }

    /**
     * Unlike the game's parser, which accepts only a compound ("{...}") as the top tag and returns
     * it as one, this stub returns whatever tag comes first, including a list or a single value.
     */
    public static NbtBase parse(String text) throws NBTException {
        JsonToNBT parser = new JsonToNBT(text);
        NbtBase tag = parser.value();
        parser.skipSpace();
        if (parser.pos < text.length()) {
            throw new NBTException("Unexpected text after the tag at " + parser.pos + ": " + text);
        }
        return tag;
    }

    private NbtBase value() throws NBTException {
        skipSpace();
        if (accept('{')) {
            CompoundTag tag = new CompoundTag();
            if (!accept('}')) {
                do {
                    String key = word();
                    expect(':');
                    tag.setTag(key, value());
                } while (accept(','));
                expect('}');
            }
            return tag;
        }
        if (accept('[')) {
            ListTag list = new ListTag();
            if (!accept(']')) {
                do {
                    list.appendTag(value());
                } while (accept(','));
                expect(']');
            }
            return list;
        }
        String word = word();
        CompoundTag holder = new CompoundTag();
        if (quoted) {
            holder.setString("", word);
        } else if (word.matches("[-+]?\\d+[bB]")) {
            holder.setByte("", Byte.parseByte(word.substring(0, word.length() - 1)));
        } else if (word.matches("[-+]?\\d+[sS]")) {
            holder.setShort("", Short.parseShort(word.substring(0, word.length() - 1)));
        } else if (word.matches("[-+]?\\d+[lL]")) {
            holder.setLong("", Long.parseLong(word.substring(0, word.length() - 1)));
        } else if (word.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)[fF]")) {
            holder.setFloat("", Float.parseFloat(word));
        } else if (word.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)[dD]") || word.matches("[-+]?\\d*\\.\\d+")) {
            holder.setDouble("", Double.parseDouble(word));
        } else if (word.matches("[-+]?\\d+")) {
            holder.setInteger("", Integer.parseInt(word));
        } else {
            // Here true and false stay text, whereas the game's parser turns them into byte tags 1
            // and 0.
            holder.setString("", word);
        }
        return holder.getTag("");
    }

    /** A quoted text (with \" and \\ escapes) or the text up to the next separator. */
    private String word() throws NBTException {
        skipSpace();
        StringBuilder word = new StringBuilder();
        quoted = pos < text.length() && text.charAt(pos) == '"';
        if (quoted) {
            for (++pos; pos < text.length() && text.charAt(pos) != '"'; ++pos) {
                if (text.charAt(pos) == '\\' && pos + 1 < text.length()) {
                    ++pos;
                }
                word.append(text.charAt(pos));
            }
            expect('"');
            return word.toString();
        }
        while (pos < text.length() && ",:]}".indexOf(text.charAt(pos)) < 0) {
            word.append(text.charAt(pos++));
        }
        return word.toString().trim();
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            ++pos;
        }
    }

    private boolean accept(char c) {
        skipSpace();
        if (pos < text.length() && text.charAt(pos) == c) {
            ++pos;
            return true;
        }
        return false;
    }

    private void expect(char c) throws NBTException {
        if (!accept(c)) {
            throw new NBTException("Expected '" + c + "' at " + pos + ": " + text);
        }
    }
}
