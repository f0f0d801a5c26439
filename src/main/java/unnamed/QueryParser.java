/*
 * Turns a selector string into matching players. mainPattern must match the whole input: group 1
 * picks the selector kind and group 2 holds argument text, which parseArgs splits into positional
 * and named entries. findAll starts from fixed defaults, overrides them from those entries and the
 * command position, then asks the game's player list for matches. getFirst and getCombined build
 * on findAll, while isValid, matches and matchesAny only inspect the pattern.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryParser
{
    private static final String count, radius;
    private static final String team, name, score;
    /**
     * All three patterns are compiled once in the static block and reused by every call.
     */
    private static final Pattern mainPattern, innerPattern, trailingPattern;
    static
    {
        radius = decode("");
        team = decode("");
        count = decode("");
        name = decode("");
        score = decode("");
        mainPattern = Pattern.compile(decode(""));
        innerPattern = Pattern.compile(decode(""));
        trailingPattern = Pattern.compile(decode(""));
    }

    // Constant strings are stored XOR-ed with a repeating five-value key
    private static String decode(final String encoded) {
        // The same per-position XOR routine as in the enchantment class, with this class's own
        // five keys.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Null unless findAll yields exactly one player, so both no match and several matches give
     * null.
     */
    public static unnamed.ServerPlayer2 getFirst(final CommandContext commandContext, final String s) {
        final unnamed.ServerPlayer2[] findAll = findAll(commandContext, s);
        if (findAll != null && findAll.length == 1) {
            return findAll[0];
        }
        return null;
    }

    /**
     * Null when the input does not match or finds nobody; otherwise each player's source
     * expression is taken in order and joined by CommandBase.join.
     */
    public static unnamed.Expression getCombined(final CommandContext commandContext, final String s) {
        final unnamed.ServerPlayer2[] findAll = findAll(commandContext, s);
        if (findAll == null || findAll.length == 0) {
            return null;
        }
        final unnamed.Expression[] array = new unnamed.Expression[findAll.length];
        for (int i = 0; i < array.length; ++i) {
            array[i] = findAll[i].getSource();
        }
        return unnamed.CommandBase.join(array);
    }

    public static unnamed.ServerPlayer2[] findAll(final CommandContext commandContext, final String input) {
        final Matcher matcher = QueryParser.mainPattern.matcher(input);
        if (!matcher.matches()) {
            return null;
        }
        // A missing argument group reaches parseArgs as null and gives an empty map.
        final Map<String, String> args = (Map<String, String>)parseArgs(matcher.group(2));
        final String group = matcher.group(1);
        int conInt = 0;
        boolean coulRangeSpecified = false;
        // Defaults come from the helpers below, each returning a fixed value; only the limit
        // varies with the selector kind.
        conInt = parseCount(group);
        int minInt = parseMin(group);
        int radiusInt = parseRadius(group);
        int maxInt = parseMax(group);
        int limitInt = parseLimit(group);
        int mode = unnamed.GameModes.GameType.NOT_SET.getID();
        // The position is read once, and the position arguments below overwrite its x, y and z
        // fields in place.
        final BlockPos pos = commandContext.getPosition();
        final Map<String, Integer> argMap = parseOptions(args);
        String exclude = null;
        String team = null;
        // Each argument is parsed with the current value as its default; the count, the next
        // argument and the three position arguments also set coulRangeSpecified.
        if (args.containsKey(QueryParser.count)) {
            conInt = MathHelper.parseIntWithDefault(args.get(QueryParser.count), conInt);
            coulRangeSpecified = true;
        }
        if (args.containsKey("")) {
            minInt = MathHelper.parseIntWithDefault(args.get(""), minInt);
            coulRangeSpecified = true;
        }
        if (args.containsKey(QueryParser.radius)) {
            radiusInt = MathHelper.parseIntWithDefault(args.get(QueryParser.radius), radiusInt);
        }
        if (args.containsKey("")) {
            maxInt = MathHelper.parseIntWithDefault(args.get(""), maxInt);
        }
        if (args.containsKey("")) {
            pos.x = MathHelper.parseIntWithDefault(args.get(""), pos.x);
            coulRangeSpecified = true;
        }
        if (args.containsKey("")) {
            pos.y = MathHelper.parseIntWithDefault(args.get(""), pos.y);
            coulRangeSpecified = true;
        }
        if (args.containsKey("")) {
            pos.z = MathHelper.parseIntWithDefault(args.get(""), pos.z);
            coulRangeSpecified = true;
        }
        if (args.containsKey("")) {
            mode = MathHelper.parseIntWithDefault(args.get(""), mode);
        }
        if (args.containsKey("")) {
            limitInt = MathHelper.parseIntWithDefault(args.get(""), limitInt);
        }
        if (args.containsKey(QueryParser.team)) {
            team = args.get(QueryParser.team);
        }
        if (args.containsKey(QueryParser.name)) {
            exclude = args.get(QueryParser.name);
        }
        World world = null;
        // The world is looked up only when coulRangeSpecified was set; otherwise findPlayers
        // receives null.
        if (coulRangeSpecified) {
            world = commandContext.getWorld();
        }
        // Two kinds pass limitInt to findPlayers. A third passes 0, shuffles and keeps the first
        // limitInt, so 5 found with limit 2 gives 2 random players. Any other kind gives null.
        if (group.equals("") || group.equals("")) {
            final List<unnamed.ServerPlayer2> nearbyPlayers = unnamed.Game.getInstance().getPlayerList().findPlayers(pos, conInt, minInt, limitInt, mode, radiusInt, maxInt, argMap, exclude, team, world);
            // A null or empty result becomes an empty array, so this branch never returns null.
            return (ServerPlayer2[]) ((nearbyPlayers != null && !nearbyPlayers.isEmpty()) ? nearbyPlayers.toArray(new unnamed.ServerPlayer2[0]) : new unnamed.ServerPlayer2[0]);
        }
        if (group.equals("")) {
            final List<unnamed.ServerPlayer2> nearbyPlayers = unnamed.Game.getInstance().getPlayerList().findPlayers(pos, conInt, minInt, 0, mode, radiusInt, maxInt, argMap, exclude, team, world);
            Collections.shuffle(nearbyPlayers);
            final List<unnamed.ServerPlayer2> subList = nearbyPlayers.subList(0, Math.min(limitInt, nearbyPlayers.size()));
            return (ServerPlayer2[]) ((subList != null && !subList.isEmpty()) ? subList.toArray(new unnamed.ServerPlayer2[0]) : new unnamed.ServerPlayer2[0]);
        }
        return null;
    }

    /**
     * A key that starts with the score prefix and is longer than it yields an entry named by the
     * rest of the key, its value parsed with default 1; for prefix P, P+kills=3 becomes kills → 3.
     */
    public static Map<String, Integer> parseOptions(final Map<String, String> map) {
        final HashMap<String, Integer> hashMap = (HashMap<String, Integer>)new HashMap();
        for (final String s : map.keySet()) {
            if (s.startsWith(QueryParser.score) && s.length() > QueryParser.score.length()) {
                hashMap.put(s.substring(QueryParser.score.length()), MathHelper.parseIntWithDefault(map.get(s), 1));
            }
        }
        return hashMap;
    }

    /**
     * Starts from the kind's default limit, lets one argument override it, and is true unless the
     * result is 1; input that does not match gives false.
     */
    public static boolean isValid(final String input) {
        final Matcher matcher = QueryParser.mainPattern.matcher(input);
        if (matcher.matches()) {
            final Map<String, String> args = (Map<String, String>)parseArgs(matcher.group(2));
            int n = parseLimit(matcher.group(1));
            if (args.containsKey("")) {
                n = MathHelper.parseIntWithDefault(args.get(""), n);
            }
            return n != 1;
        }
        return false;
    }

    /**
     * A null kind accepts any selector kind that matches the pattern.
     */
    public static boolean matches(final String input, final String s) {
        final Matcher matcher = QueryParser.mainPattern.matcher(input);
        if (matcher.matches()) {
            final String group = matcher.group(1);
            return s == null || s.equals(group);
        }
        return false;
    }

    public static boolean matchesAny(final String s) {
        return matches(s, null);
    }

    private static final int parseCount(final String s) {
        return 0;
    }

    private static final int parseMin(final String s) {
        return 0;
    }

    private static final int parseMax(final String s) {
        return Integer.MAX_VALUE;
    }

    private static final int parseRadius(final String s) {
        return 0;
    }

    /**
     * Only the limit default varies: 0 for one selector kind, 1 for every other.
     */
    private static final int parseLimit(final String s) {
        if (s.equals("")) {
            return 0;
        }
        return 1;
    }

    /**
     * The first four innerPattern matches fill four fixed keys by position, skipping empty
     * captures; later matches are consumed but not stored. n2 records where the last match ended.
     */
    private static Map<String, String> parseArgs(final String input) {
        final HashMap<String, String> hashMap = (HashMap<String, String>)new HashMap();
        if (input == null) {
            return hashMap;
        }
        final Matcher matcher = QueryParser.innerPattern.matcher(input);
        int n = 0;
        int n2 = -1;
        while (matcher.find()) {
            String obj = null;
            switch (n++) {
                case 0: {
                    obj = "";
                    break;
                }
                case 1: {
                    obj = "";
                    break;
                }
                case 2: {
                    obj = "";
                    break;
                }
                case 3: {
                    obj = "";
                    break;
                }
            }
            if (obj != null && matcher.group(1).length() > 0) {
                hashMap.put(obj, matcher.group(1));
            }
            n2 = matcher.end();
        }
        // Text after the last positional match, or all of it when none matched, is scanned with
        // trailingPattern, taking group 1 as key and group 2 as value; a later duplicate
        // overwrites an earlier entry, positional ones included.
        if (n2 < input.length()) {
            final Matcher matcher2 = QueryParser.trailingPattern.matcher((n2 == -1) ? input : input.substring(n2));
            while (matcher2.find()) {
                hashMap.put(matcher2.group(1), matcher2.group(2));
            }
        }
        return hashMap;
    }
}
