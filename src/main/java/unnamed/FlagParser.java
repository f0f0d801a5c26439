/*
 * Turns an int of flag bits into a list of effect entries, a blended colour and a name, and
 * rewrites those bits from short command strings. collectEntries walks the effect registry and
 * evaluates each effect's formula from entryLabels against the bits to get a level. When that
 * level is positive, it evaluates the formula from entryCosts to get a shift, then builds a stack.
 * averageColor blends the colours of those stacks, and cachedMaxLevel stores that blend per bit
 * value. applyFlagString edits bits using a small prefix syntax, and packBits with nameForBits
 * reduces five bits to an index into a 32-name table filled by the static initialiser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static members and is never instantiated by the code shown; all state lives in the
 * static maps and arrays.
 */
public class FlagParser {
    public static final String eighthPattern;
    public static final String fourthPattern;
    public static final String fifthPattern;
    public static final String tenthPattern;
    public static final String sixthPattern;
    public static final String seventhPattern;
    public static final String ninthPattern;
    public static final String unusedSlot;
    public static final String firstPattern;
    public static final String secondPattern;
    public static final String thirdPattern;
    /**
     * Maps an effect id to the formula whose value is the entry's base level; collectEntries skips
     * any effect with no key here.
     */
    private static final HashMap entryLabels;
    /**
     * Maps an effect id to the formula for the shift applied to duration and stored on the stack;
     * negative results are clamped to 0, and a missing key gives 0.
     */
    private static final HashMap entryCosts;
    public static final String eleventhPattern;
    /**
     * Read only through nameForBits, whose index is always between 0 and 31.
     */
    private static final String[] flagNames;
    /**
     * Keys are boxed bit values and values are boxed colours from averageColor; only calls that
     * exclude hidden effects read or write it.
     */
    private static final HashMap levelCache;
    public static final String defaultPattern;

    /**
     * Java uses only the low five bits of the shift count, so bit 33 tests the same position as
     * bit 1, and bit 31 tests the sign bit.
     */
    public static boolean testBit(int value, int bit) {
        if ((value & (1 << bit)) != 0) return true;
        return false;
    }

    private static int bitValue(int value, int bit) {
        return testBit(value, bit) ? 1 : 0;
    }

    private static int bitClearValue(int value, int bit) {
        return testBit(value, bit) ? 0 : 1;
    }

    /**
     * Bit 5 lands in the 16s place and bit 1 in the 1s place, while bit 0 and bits above 5 are
     * ignored; for example, value 34 (bits 5 and 1 set) gives 17.
     */
    public static int packBits(int value) {
        return packFlags(value, 5, 4, 3, 2, 1);
    }

    // Evaluates a formula over the bits of value; '|' and '&' split it into alternatives,
    // every other part is a sum of terms that test a bit or the number of set bits.
    private static int evalExpression(String expr, int start, int end, int value) {
        // start and end bound a half-open range; an empty or out-of-range span counts as 0, which
        // also ends the recursion.
        if (start >= expr.length() || end < 0 || start >= end) return 0;
        // '|' is looked for before '&', so '|' binds looser: "a&b|c" splits at the '|'. Only the
        // first '|' in the range splits it, and later ones are handled when the right half
        // recurses.
        int pos = expr.indexOf('|', start);
        if (pos >= 0 && pos < end) {
            int result = evalExpression(expr, start, pos - 1, value);
            // Alternation returns the first positive side, checking the left side first; if
            // neither side is positive, the result is 0.
            if (result > 0) return result;
            result = evalExpression(expr, pos + 1, end, value);
            return result > 0 ? result : 0;
        } else {
            pos = expr.indexOf('&', start);
            if (pos >= 0 && pos < end) {
                int result1 = evalExpression(expr, start, pos - 1, value);
                // Both sides must be positive, and then the larger one is returned; 2 and 3 give
                // 3. A non-positive left side returns 0 without evaluating the right side.
                if (result1 <= 0) return 0;
                int result2 = evalExpression(expr, pos + 1, end, value);
                return result2 <= 0 ? 0 : result1 > result2 ? result1 : result2;
            } else {
                // With no operator left, the span is a sum of terms. Each term is a bit index made
                // of digits, optionally prefixed by '!' (the bit must be clear), '-' (negate) or
                // '=', '<', '>' (compare the set-bit count instead), and optionally followed by
                // '*' and a factor digit.
                int totalResult = 0;
                boolean hasMultiplier = false;
                boolean hasExtra = false;
                boolean hasDigit = false;
                boolean clear = false;
                boolean negate = false;
                int compareType = -1;
                int number = 0;
                int extra = 0;

                for (int i = start; i < end; ++i) {
                    char c = expr.charAt(i);
                    if (c >= '0' && c <= '9') {
                        if (hasMultiplier) {
                            // Only one factor digit is kept, because a later digit overwrites it;
                            // "*12" multiplies by 2.
                            extra = c - '0';
                            hasExtra = true;
                        } else {
                            number = number * 10 + c - '0';
                            hasDigit = true;
                        }
                    } else if (c == '*') {
                        hasMultiplier = true;
                    } else if (c == '!') {
                        // A prefix that arrives after digits first closes the pending term, so
                        // "2!3" is read as the two terms 2 and !3.
                        if (hasDigit) {
                            totalResult += computeTerm(clear, hasExtra, negate, compareType, number, extra, value);
                            negate = false;
                            hasMultiplier = false;
                            hasExtra = false;
                            hasDigit = false;
                            extra = 0;
                            number = 0;
                            compareType = -1;
                        }
                        clear = true;
                    } else if (c == '-') {
                        if (hasDigit) {
                            totalResult += computeTerm(clear, hasExtra, negate, compareType, number, extra, value);
                            clear = false;
                            hasMultiplier = false;
                            hasExtra = false;
                            hasDigit = false;
                            extra = 0;
                            number = 0;
                            compareType = -1;
                        }
                        negate = true;
                    } else if (c != '=' && c != '<' && c != '>') {
                        // '+' only closes a term; any other character, such as a space or a
                        // letter, is skipped.
                        if (c == '+' && hasDigit) {
                            totalResult += computeTerm(clear, hasExtra, negate, compareType, number, extra, value);
                            clear = false;
                            negate = false;
                            hasMultiplier = false;
                            hasExtra = false;
                            hasDigit = false;
                            extra = 0;
                            number = 0;
                            compareType = -1;
                        }
                    } else {
                        if (hasDigit) {
                            totalResult += computeTerm(clear, hasExtra, negate, compareType, number, extra, value);
                            clear = false;
                            negate = false;
                            hasMultiplier = false;
                            hasExtra = false;
                            hasDigit = false;
                            extra = 0;
                            number = 0;
                            compareType = -1;
                        }

                        // For example, "=2" with value 5 (binary 101) finds two set bits and
                        // scores 1.
                        if (c == '=') compareType = 0;
                        else if (c == '<') compareType = 2;
                        else if (c == '>') compareType = 1;
                    }
                }

                // The last term has no separator after it, so it is added here. For example,
                // "2+!3" with value 4 scores 1 for bit 2 being set plus 1 for bit 3 being clear,
                // for a total of 2.
                if (hasDigit) totalResult += computeTerm(clear, hasExtra, negate, compareType, number, extra, value);
                return totalResult;
            }
        }
    }

    /**
     * Each pass clears the lowest set bit, so the loop runs once per set bit; a negative value
     * skips the loop and counts as 0.
     */
    private static int bitCount(int value) {
        int count = 0;
        while (value > 0) {
            value &= value - 1;
            count++;
        }
        return count;
    }


    private static int computeTerm(boolean clear, boolean hasExtra, boolean negate, int compareType, int threshold, int extra, int value) {
        int result = 0;
        // A '!' term ignores any comparison prefix, and a comparison ignores the bit test;
        // threshold is a bit index or a count depending on which branch runs.
        if (clear) {
            result = bitClearValue(value, threshold);
        } else if (compareType != -1) {
            if (compareType == 0 && bitCount(value) == threshold || compareType == 1 && bitCount(value) > threshold || compareType == 2 && bitCount(value) < threshold) {
                result = 1;
            }
        } else {
            result = bitValue(value, threshold);
        }
        // The factor is applied before the sign, so "-3*2" with bit 3 set gives -2.
        if (hasExtra) result *= extra;
        if (negate) result *= -1;
        return result;
    }

    /**
     * Returns null rather than an empty list when no effect qualifies; averageColor treats that
     * null as empty input.
     */
    public static List collectEntries(int value, boolean includeHidden) {
        ArrayList result = null;

        // Null registry slots are skipped, and hidden effects pass only when includeHidden is
        // true.
        for (Potion effect : Potion.REGISTRY) {
            if (effect != null && (!effect.isHidden() || includeHidden)) {
                String levelFormula = (String) entryLabels.get(effect.getId());
                if (levelFormula != null) {
                    int base = evalExpression(levelFormula, 0, levelFormula.length(), value);
                    if (base > 0) {
                        int multiplier = 0;
                        String formula = (String) entryCosts.get(effect.getId());
                        if (formula != null) {
                            multiplier = evalExpression(formula, 0, formula.length(), value);
                            if (multiplier < 0) multiplier = 0;
                        }
                        int duration;
                        if (effect.isInstant()) {
                            duration = 1;
                        } else {
                            // Multiplication binds tighter than the shift, so each step of the
                            // shift halves the whole product. Base 1 gives 1200*3 = 3600, and base
                            // 2 with shift 1 gives 1200*8 = 9600 >> 1 = 4800; each result is then
                            // scaled by the effect's duration multiplier.
                            duration = (int) Math.round((1200 * (3 * base + 2 * (base - 1)) >> multiplier) * effect.getDurationMultiplier());
                            // Bit 14 (0x4000) cuts the duration to three quarters, so 3600 becomes
                            // round(2700.5) = 2701; the same bit marks the stack as named below.
                            if ((value & 0x4000) != 0) {
                                duration = (int) Math.round(duration * 0.75 + 0.5);
                            }
                        }

                        // The list is created only when the first entry is found, which is why the
                        // method can return null.
                        if (result == null) result = new ArrayList();

                        ItemStack stack = new ItemStack(effect.getId(), duration, multiplier);
                        if ((value & 0x4000) != 0) stack.setNamed(true);
                        result.add(stack);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Each stack's colour is added getDamage() + 1 times, so stacks with a higher getDamage weigh
     * more. The channels are averaged as fractions and repacked as 0xRRGGBB. For example, red
     * 0xFF0000 and blue 0x0000FF, each with getDamage 0, give 127 per channel after truncation, or
     * 0x7F007F.
     */
    public static int averageColor(Collection entries) {
        if (entries != null && !entries.isEmpty()) {
            float r = 0.0F;
            float g = 0.0F;
            float b = 0.0F;
            float count = 0.0F;

            for (Iterator it = entries.iterator(); it.hasNext(); ) {
                ItemStack stack = (ItemStack) it.next();
                int color = Potion.REGISTRY[stack.getType()].getColor();

                for (int i = 0; i <= stack.getDamage(); ++i) {
                    r += (color >> 16 & 255) / 255.0F;
                    g += (color >> 8 & 255) / 255.0F;
                    b += (color >> 0 & 255) / 255.0F;
                    ++count;
                }
            }

            return ((int) (r / count * 255.0F) << 16 | (int) (g / count * 255.0F) << 8 | (int) (b / count * 255.0F));
        } else {
            // Fallback colour returned for null or empty input.
            return 0x385DC6;
        }
    }

    /**
     * The flags are checked in the order negate, clear, set. With negate, a clear bit zeroes the
     * whole value and a set bit leaves it unchanged; clear wipes the bit; set toggles it; with no
     * flag, the bit is set.
     */
    private static int applyBit(int value, int bit, boolean clear, boolean set, boolean negate) {
        if (negate) {
            if (!testBit(value, bit)) return 0;
        } else if (clear) {
            value &= ~(1 << bit);
        } else if (set) {
            if ((value & (1 << bit)) == 0) {
                value |= (1 << bit);
            } else {
                value &= ~(1 << bit);
            }
        } else {
            value |= (1 << bit);
        }
        return value;
    }

    /**
     * '!' toggles the next bit, '-' clears it, '&' requires it to be set, and a bare number sets
     * it; '+' only separates, and other characters are skipped. For example, value 1 with "3-0"
     * sets bit 3 to give 9, then clears bit 0 to give 8.
     */
    public static int applyFlagString(int value, String input) {
        boolean hasDigit = false;
        boolean clearPending = false;
        boolean setPending = false;
        boolean negatePending = false;
        int current = 0;

        for (int i = 0; i < input.length(); ++i) {
            char c = input.charAt(i);
            if (c >= '0' && c <= '9') {
                current = current * 10 + c - '0';
                hasDigit = true;
            } else if (c == '!') {
                if (hasDigit) {
                    value = applyBit(value, current, clearPending, setPending, negatePending);
                    current = 0;
                    hasDigit = false;
                    negatePending = false;
                    clearPending = false;
                    setPending = false;
                }
                setPending = true;
            } else if (c == '-') {
                if (hasDigit) {
                    value = applyBit(value, current, clearPending, setPending, negatePending);
                    current = 0;
                    hasDigit = false;
                    negatePending = false;
                    setPending = false;
                }
                clearPending = true;
            } else if (c == '+') {
                if (hasDigit) {
                    value = applyBit(value, current, clearPending, setPending, negatePending);
                    current = 0;
                    hasDigit = false;
                    negatePending = false;
                    clearPending = false;
                    setPending = false;
                }
            } else if (c == '&') {
                if (hasDigit) {
                    value = applyBit(value, current, clearPending, setPending, negatePending);
                    current = 0;
                    hasDigit = false;
                    clearPending = false;
                    setPending = false;
                }
                // A failed '&' check leaves the value at 0, but parsing continues, so "&2+1"
                // applied to 0 still returns 2.
                negatePending = true;
            }
        }

        // The final term has no separator after it and is applied here.
        if (hasDigit) value = applyBit(value, current, clearPending, setPending, negatePending);
        // Keeps bits 0 through 14 only, which still includes the 0x4000 bit tested by
        // collectEntries.
        return value & 32767;
    }

    /**
     * The five named bits are weighted 16, 8, 4, 2 and 1 in argument order, so the result lies
     * between 0 and 31.
     */
    public static int packFlags(int value, int bit1, int bit2, int bit3, int bit4, int bit5) {
        return (testBit(value, bit1) ? 16 : 0) | (testBit(value, bit2) ? 8 : 0) |
                (testBit(value, bit3) ? 4 : 0) | (testBit(value, bit4) ? 2 : 0) | (testBit(value, bit5) ? 1 : 0);
    }

    /**
     * Returns the colour from averageColor. Only calls with includeHidden false are stored, and
     * calls that include hidden effects are recomputed each time.
     */
    public static int cachedMaxLevel(int value, boolean includeHidden) {
        if (!includeHidden) {
            if (levelCache.containsKey(value)) return ((Integer) levelCache.get(value)).intValue();

            int level = averageColor(collectEntries(value, false));
            levelCache.put(value, level);
            return level;
        } else {
            return averageColor(collectEntries(value, includeHidden));
        }
    }

    /**
     * Returns true for an empty collection or when isLocked() holds for every element, and stops
     * at the first element where it does not. Elements must be ItemStack or the cast throws.
     */
    public static boolean noneHidden(Collection effects) {
        Iterator it = effects.iterator();

        do {
            if (!it.hasNext()) return true;
        } while (((ItemStack) it.next()).isLocked());

        return false;
    }

    public static String nameForBits(int value) {
        // packBits never exceeds 31, so the index always fits the 32-entry table.
        int label = packBits(value);
        return flagNames[label];
    }

    // Single-character strings carry an extra XOR mask on their only character.
    private static char[] prepareChars(String s) {
        // Works on a fresh copy of the string, so decodeChars may change it in place.
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x4e;
        }
        return chars;
    }

    // Reverses the XOR masking applied to the class's string constants.
    private static String decodeChars(char[] chars) {
        // Each character is XORed with one of five keys chosen by its position modulo 5, changing
        // the array in place.
        int i = 0;

        for (int j = chars.length; i < j; ++i) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ '.');
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 'Y');
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 's');
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 'R');
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 'N');
            }
        }

        // Interning makes equal results share one String instance.
        return (new String(chars)).intern();
    }

    static {
        // Potion.X.getId() calls make Potion initialise first, and both maps exist before the
        // first put.
        firstPattern = decodeChars(prepareChars(""));
        unusedSlot = null;
        entryLabels = new HashMap();
        entryCosts = new HashMap();
        entryLabels.put(Potion.HEAL_OVER_TIME.getId(), decodeChars(prepareChars("")));
        secondPattern = decodeChars(prepareChars(""));
        entryLabels.put(Potion.REGENERATION.getId(), decodeChars(prepareChars("")));
        thirdPattern = decodeChars(prepareChars(""));
        entryLabels.put(Potion.POTION_12.getId(), decodeChars(prepareChars("")));
        fourthPattern = decodeChars(prepareChars(""));
        entryLabels.put(Potion.INSTANT_HEAL.getId(), decodeChars(prepareChars("")));
        fifthPattern = decodeChars(prepareChars(""));
        entryLabels.put(Potion.DAMAGE_OVER_TIME.getId(), decodeChars(prepareChars("")));
        sixthPattern = decodeChars(prepareChars(""));
        entryLabels.put(Potion.POTION_18.getId(), decodeChars(prepareChars("")));
        entryLabels.put(Potion.INSTANT_DAMAGE.getId(), decodeChars(prepareChars("")));
        entryLabels.put(Potion.SLOWDOWN.getId(), decodeChars(prepareChars("")));
        seventhPattern = decodeChars(prepareChars(""));
        entryLabels.put(Potion.HEAL_BOOST.getId(), decodeChars(prepareChars("")));
        eighthPattern = decodeChars(prepareChars(""));
        entryLabels.put(Potion.POTION_16.getId(), decodeChars(prepareChars("")));
        entryLabels.put(Potion.POTION_14.getId(), decodeChars(prepareChars("")));
        ninthPattern = decodeChars(prepareChars(""));
        entryLabels.put(Potion.POTION_13.getId(), decodeChars(prepareChars("")));
        tenthPattern = decodeChars(prepareChars(""));
        // The entryCosts formulas are stored as literals without passing through decodeChars.
        entryCosts.put(Potion.REGENERATION.getId(), "");
        entryCosts.put(Potion.FAST_DIG.getId(), "");
        entryCosts.put(Potion.HEAL_BOOST.getId(), "");
        entryCosts.put(Potion.HEAL_OVER_TIME.getId(), "");
        entryCosts.put(Potion.INSTANT_DAMAGE.getId(), "");
        entryCosts.put(Potion.INSTANT_HEAL.getId(), "");
        entryCosts.put(Potion.POTION_11.getId(), "");
        entryCosts.put(Potion.DAMAGE_OVER_TIME.getId(), "");
        eleventhPattern = decodeChars(prepareChars(""));
        defaultPattern = decodeChars(prepareChars(""));
        // Starts empty and is filled lazily by cachedMaxLevel.
        levelCache = new HashMap();
        // One name for each of the 32 values returned by packBits.
        flagNames = new String[] {
                decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
                decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
                decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
                decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
                decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
                decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
                decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
                decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars(""))
        };
    }
}
