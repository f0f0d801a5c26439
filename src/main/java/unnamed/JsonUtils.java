package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import org.apache.commons.lang3.StringUtils;

public class JsonUtils {
    public static boolean isStringProperty(JsonObject json, String memberKey) {
        return (isPrimitiveProperty(json, memberKey) && json.getAsJsonPrimitive(memberKey).isString());
    }
    
    public static boolean isString(JsonElement json) {
    	return (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString());
    }

    public static boolean isArrayProperty(JsonObject json, String memberName) {
        return (hasProperty(json, memberName) && json.get(memberName).isJsonArray());
    }

    public static boolean isPrimitiveProperty(JsonObject json, String memberName) {
        return (hasProperty(json, memberName) && json.get(memberName).isJsonPrimitive());
    }

    public static boolean hasProperty(JsonObject json, String memberName) {
        return (json != null && json.get(memberName) != null);
    }

    /**
     * Gets a string value.
     * 
     * @throws JsonSyntaxException
     *             If the element is
     *             not a primitive value.
     */
    public static String getString(JsonElement json, String memberPath) {
        if (json.isJsonPrimitive()) {
            return json.getAsString();
        } else {
            throw new JsonSyntaxException(LOOKUP[0] + memberPath + LOOKUP[17] + describe(json));
        }
    }

    /**
     * Gets a string from an object.
     * 
     * @throws JsonSyntaxException
     *             If the member is
     *             absent or not a primitive value.
     */
    public static String getRequiredString(JsonObject json, String memberKey) {
        if (json.has(memberKey)) {
            return getString(json.get(memberKey), memberKey);
        } else {
            throw new JsonSyntaxException(LOOKUP[3] + memberKey + LOOKUP[15]);
        }
    }

    /**
     * Gets a string from an object.
     * 
     * @param defaultValue
     *            The default value.
     * 
     *            Returned when
     *            the desired member is absent.
     * @throws JsonSyntaxException
     *             If the member is
     *             present and is not a primitive value.
     */
    public static String getStringOrDefault(JsonObject json, String memberKey, String defaultValue) {
        return (json.has(memberKey) ? getString(json.get(memberKey), memberKey) : defaultValue);
    }

    /**
     * Gets a boolean value.
     * 
     * @throws JsonSyntaxException
     *             If the element is
     *             not a primitive value.
     */
    public static boolean getBoolean(JsonElement json, String memberPath) {
        if (json.isJsonPrimitive()) {
            return json.getAsBoolean();
        } else {
            throw new JsonSyntaxException(LOOKUP[0] + memberPath + LOOKUP[5] + describe(json));
        }
    }

    /**
     * Gets a boolean from an object.
     * 
     * @throws JsonSyntaxException
     *             If the member is
     *             absent or not a primitive value.
     */
    public static boolean getRequiredBoolean(JsonObject json, String memberKey) {
        if (json.has(memberKey)) {
            return getBoolean(json.get(memberKey), memberKey);
        } else {
            throw new JsonSyntaxException(LOOKUP[3] + memberKey + LOOKUP[2]);
        }
    }

    /**
     * Gets a boolean from an object.
     * 
     * @param defaultValue
     *            The default value.
     * 
     *            Returned when
     *            the desired member is absent.
     * @throws JsonSyntaxException
     *             If the member is
     *             present and is not a primitive value.
     */
    public static boolean getBooleanOrDefault(JsonObject json, String memberKey, boolean defaultValue) {
        return (json.has(memberKey) ? getBoolean(json.get(memberKey), memberKey) : defaultValue);
    }

    /**
     * Gets a float value.
     * 
     * @throws JsonSyntaxException
     *             If the element is
     *             not a float value.
     */
    public static float getFloat(JsonElement json, String memberPath) {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            return json.getAsFloat();
        } else {
            throw new JsonSyntaxException(LOOKUP[0] + memberPath + LOOKUP[18] + describe(json));
        }
    }

    /**
     * Gets a float from an object.
     * 
     * @throws JsonSyntaxException
     *             If the member is
     *             absent or not a float value.
     */
    public static float getRequiredFloat(JsonObject json, String memberKey) {
        if (json.has(memberKey)) {
            return getFloat(json.get(memberKey), memberKey);
        } else {
            throw new JsonSyntaxException(LOOKUP[3] + memberKey + LOOKUP[14]);
        }
    }

    /**
     * Gets a float from an object.
     * 
     * @param defaultValue
     *            The default value.
     * 
     *            Returned when
     *            the desired member is absent.
     * @throws JsonSyntaxException
     *             If the member is
     *             present and is not a float value.
     */
    public static float getFloatOrDefault(JsonObject json, String memberKey, float defaultValue) {
        return (json.has(memberKey) ? getFloat(json.get(memberKey), memberKey) : defaultValue);
    }

    /**
     * Gets an int value.
     * 
     * @throws JsonSyntaxException
     *             If the element is
     *             not a int value.
     */
    public static int getInt(JsonElement json, String memberPath) {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            return json.getAsInt();
        } else {
            throw new JsonSyntaxException(LOOKUP[0] + memberPath + LOOKUP[19] + describe(json));
        }
    }

    /**
     * Gets an int from an object.
     * 
     * @throws JsonSyntaxException
     *             If the member is
     *             absent or not a int value.
     */
    public static int getRequiredInt(JsonObject json, String memberKey) {
        if (json.has(memberKey)) {
            return getInt(json.get(memberKey), memberKey);
        } else {
            throw new JsonSyntaxException(LOOKUP[3] + memberKey + LOOKUP[16]);
        }
    }

    /**
     * Gets an int from an object.
     * 
     * @param defaultValue
     *            The default value.
     * 
     *            Returned when
     *            the desired member is absent.
     * @throws JsonSyntaxException
     *             If the member is
     *             present and is not a int value.
     */
    public static int getIntOrDefault(JsonObject json, String memberKey, int defaultValue) {
        return (json.has(memberKey) ? getInt(json.get(memberKey), memberKey) : defaultValue);
    }

    /**
     * Gets a JsonObject.
     * 
     * @throws JsonSyntaxException
     *             If the element is
     *             not a JsonObject.
     */
    public static JsonObject getJsonObject(JsonElement json, String memberPath) {
        if (json.isJsonObject()) {
            return json.getAsJsonObject();
        } else {
            throw new JsonSyntaxException(LOOKUP[0] + memberPath + LOOKUP[1] + describe(json));
        }
    }

    /**
     * Gets a JsonObject from an object.
     * 
     * @param defaultValue
     *            The default value.
     * 
     *            Returned when
     *            the desired member is absent.
     * @throws JsonSyntaxException
     *             If the member is
     *             present and is not a JsonObject value.
     */
    public static JsonObject getJsonObjectOrDefault(JsonObject json, String memberKey, JsonObject defaultValue) {
        return (json.has(memberKey) ? getJsonObject(json.get(memberKey), memberKey) : defaultValue);
    }

    /**
     * Gets a JsonArray.
     * 
     * @throws JsonSyntaxException
     *             If the element is
     *             not a JsonArray.
     */
    public static JsonArray getJsonArray(JsonElement json, String memberPath) {
        if (json.isJsonArray()) {
            return json.getAsJsonArray();
        } else {
            throw new JsonSyntaxException(LOOKUP[0] + memberPath + LOOKUP[13] + describe(json));
        }
    }

    /**
     * Gets a JsonArray from an object.
     * 
     * @throws JsonSyntaxException
     *             If the member is
     *             absent or not a JsonArray value.
     */
    public static JsonArray getRequiredJsonArray(JsonObject json, String memberKey) {
        if (json.has(memberKey)) {
            return getJsonArray(json.get(memberKey), memberKey);
        } else {
            throw new JsonSyntaxException(LOOKUP[3] + memberKey + LOOKUP[4]);
        }
    }

    /**
     * Gets a JsonArray from an object.
     * 
     * @param defaultValue
     *            The default value.
     * 
     *            Returned when
     *            the desired member is absent.
     * @throws JsonSyntaxException
     *             If the member is
     *             present and is not a JsonArray value.
     */
    public static JsonArray getJsonArrayOrDefault(JsonObject json, String memberKey, JsonArray defaultValue) {
        return (json.has(memberKey) ? getJsonArray(json.get(memberKey), memberKey) : defaultValue);
    }

    public static String describe(JsonElement json) {
        String sumed = StringUtils.abbreviateMiddle(json + "", LOOKUP[8], 10);
        if (json == null)
            return LOOKUP[12];
        else if (json.isJsonNull())
            return LOOKUP[11];
        else if (json.isJsonArray()) {
            return LOOKUP[9] + sumed + "";
        } else if (json.isJsonObject()) {
            return LOOKUP[6] + sumed + "";
        } else {
            if (json.isJsonPrimitive()) {
                JsonPrimitive primitive = json.getAsJsonPrimitive();

                if (primitive.isNumber()) {
                    return LOOKUP[10] + sumed + "";
                }

                if (primitive.isBoolean()) {
                    return LOOKUP[7] + sumed + "";
                }
            }

            return sumed;
        }
    }

    private static final String[] LOOKUP = decode("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "");

    // Strings are stored XOR-masked and unmasked when the class loads.
    private static String[] decode(String... encoded) {
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 57;
                        break;
                    case 1:
                        mask = 49;
                        break;
                    case 2:
                        mask = 10;
                        break;
                    case 3:
                        mask = 121;
                        break;
                    default:
                        mask = 64;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }
}
