/*
 * Builds a ResourceList from Gson JSON. deserialize only forwards to parseList. parseList reads a
 * replace flag and a category for the whole list, then walks an optional array whose items are
 * either bare strings or objects with a required name and optional type, volume, pitch, weight and
 * streaming settings. Each item becomes a ResourceListEntry appended to the list's entries. Every
 * key and error message is read from the strings table that the static initializer fills when the
 * class is initialized.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class ResourceListDeserializer implements JsonDeserializer<ResourceList>
{
    /**
     * Shared table of keys and messages, filled once in the static initializer; every index used
     * below must stay under its length of sixteen.
     */
    private static final String[] strings;

    /**
     * type and context are accepted only to match the deserializer signature and are never read.
     */
    public ResourceList parseList(JsonElement element, Type type, JsonDeserializationContext context)
    {
        JsonObject json = JsonUtils.getJsonObject(element, strings[3]);
        ResourceList definition = new ResourceList();
        // An absent replace flag is read as false.
        definition.setReplaceExisting(JsonUtils.getBooleanOrDefault(json, strings[15], false));
        // When the category key is missing, the name taken from SoundCategory.MASTER is used as
        // the default before func_147154_a maps the name back to a category.
        SoundCategory category = SoundCategory.func_147154_a(JsonUtils.getStringOrDefault(json, strings[11], SoundCategory.MASTER.func_147155_a()));
        definition.setCategory(category);
        // setCategory runs before this check, so an unmatched name is stored as null and then this
        // call throws NullPointerException with strings[7], discarding the partly built list.
        Validate.notNull(category, strings[7], new Object[0]);

        // Without the array key the returned list keeps whatever entries getEntries starts with.
        if (json.has(strings[1]))
        {
            JsonArray entries = JsonUtils.getRequiredJsonArray(json, strings[1]);

            for (int index = 0; index < entries.size(); ++index)
            {
                JsonElement entryElement = entries.get(index);
                ResourceList.ResourceListEntry entry = new ResourceList.ResourceListEntry();

                // A bare string sets only the name; every other setting keeps the
                // ResourceListEntry default.
                if (JsonUtils.isString(entryElement))
                {
                    entry.setName(JsonUtils.getString(entryElement, strings[4]));
                }
                else
                {
                    JsonObject entryJson = JsonUtils.getJsonObject(entryElement, strings[4]);
                    entry.setName(JsonUtils.getRequiredString(entryJson, strings[6]));

                    // Each optional key is tested with has first, so absent keys leave the entry's
                    // defaults untouched.
                    if (entryJson.has(strings[13]))
                    {
                        ResourceList.ResourceListEntry.EntryType entryType = ResourceList.ResourceListEntry.EntryType.func_148580_a(JsonUtils.getRequiredString(entryJson, strings[13]));
                        // A type string that func_148580_a does not match gives null, and this
                        // check turns it into a NullPointerException with strings[5].
                        Validate.notNull(entryType, strings[5], new Object[0]);
                        entry.setType(entryType);
                    }

                    if (entryJson.has(strings[8]))
                    {
                        float volume = JsonUtils.getRequiredFloat(entryJson, strings[8]);
                        // Volume, pitch and weight must be strictly positive: a volume of 0.0 or
                        // -1.0 throws IllegalArgumentException, while 0.5 is accepted.
                        Validate.isTrue(volume > 0.0F, strings[2], new Object[0]);
                        entry.setVolume(volume);
                    }

                    if (entryJson.has(strings[0]))
                    {
                        float pitch = JsonUtils.getRequiredFloat(entryJson, strings[0]);
                        Validate.isTrue(pitch > 0.0F, strings[9], new Object[0]);
                        entry.setPitch(pitch);
                    }

                    if (entryJson.has(strings[10]))
                    {
                        int weight = JsonUtils.getRequiredInt(entryJson, strings[10]);
                        Validate.isTrue(weight > 0, strings[12], new Object[0]);
                        entry.setWeight(weight);
                    }

                    if (entryJson.has(strings[14]))
                    {
                        entry.setStreaming(JsonUtils.getRequiredBoolean(entryJson, strings[14]));
                    }
                }

                // Entries are appended in array order, and duplicate names are kept as separate
                // entries.
                definition.getEntries().add(entry);
            }
        }

        return definition;
    }

    public ResourceList deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
    {
        return this.parseList(element, type, context);
    }

    // Decodes the obfuscated string table.
    static
    {
        // Each character is XORed with a mask chosen by its position modulo 5, cycling through
        // five fixed values; position 7 gives 7 % 5 = 2 and so mask 31. The results are interned.
        String[] encoded = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];

        for (int index = 0; index < encoded.length; ++index)
        {
            char[] chars = encoded[index].toCharArray();
            int position = 0;

            // The guard skips zero-length entries, for which the do-while would otherwise index
            // past the end of the array.
            if (chars.length > 0) do
            {
                int mask;

                switch (position % 5)
                {
                    case 0:
                        mask = 74;
                        break;

                    case 1:
                        mask = 96;
                        break;

                    case 2:
                        mask = 31;
                        break;

                    case 3:
                        mask = 19;
                        break;

                    default:
                        mask = 12;
                        break;
                }

                chars[position] = (char)(chars[position] ^ mask);
                ++position;
            }
            while (position < chars.length);

            decoded[index] = new String(chars).intern();
        }

        strings = decoded;
    }
}
