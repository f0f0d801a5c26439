/*
 * Builds a FloatTable of three 256-entry float arrays from a JSON object. An optional nested
 * object holds the values. Inside it, an optional defaults object sets three defaults, starting
 * from 1, 0 and 0. Keys "0" to "255" then override any of the three fields for that index, and
 * missing fields fall back to the defaults. Every value read must lie between 0 and
 * Float.MAX_VALUE, or Validate throws IllegalArgumentException. deserialize simply delegates to
 * parseTable.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class TableDeserializer
  extends SectionDeserializer
{
  private static final String[] strings = {
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode("")
  };

  // Strings are stored XOR-masked and unmasked once when the class loads.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    if (chars.length > 0) do {
      int key;
      switch (i % 5) {
        case 0:
          key = 80;
          break;
        case 1:
          key = 35;
          break;
        case 2:
          key = 23;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 101;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

  public FloatTable parseTable(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    JsonObject elements = json.getAsJsonObject();
    float[] afloat = new float[256];
    float[] afloat1 = new float[256];
    float[] afloat2 = new float[256];
    float f = 1.0F;
    float f1 = 0.0F;
    float f2 = 0.0F;

    // When this section is absent, all three arrays stay zero; the defaults are not applied.
    if (elements.has(strings[2])) {
      // A present but non-object value throws JsonParseException, with the value appended to the
      // message.
      if (!elements.get(strings[2]).isJsonObject()) {
        throw new JsonParseException(strings[4] + elements.get(strings[2]));
      }
      JsonObject jsonobject = elements.getAsJsonObject(strings[2]);

      if (jsonobject.has(strings[1])) {
        if (!jsonobject.get(strings[1]).isJsonObject()) {
          throw new JsonParseException(strings[5] + jsonobject.get(strings[1]));
        }
        // Defaults for every one of the 256 entries.
        JsonObject jsonobject1 = jsonobject.getAsJsonObject(strings[1]);
        f = JsonUtils.getFloatOrDefault(jsonobject1, strings[7], f);
        Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f, strings[11], new Object[0]);
        f1 = JsonUtils.getFloatOrDefault(jsonobject1, strings[0], f1);
        Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f1, strings[13], new Object[0]);
        f2 = JsonUtils.getFloatOrDefault(jsonobject1, strings[6], f1);
        Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f2, strings[12], new Object[0]);
      }

      // Only decimal keys 0 to 255 are looked up, and other keys are ignored. For example, with a
      // default of 2 and entry "5" setting only the strings[0] field to 3, afloat[5] is 2 and
      // afloat1[5] is 3.
      for (int i = 0; i < 256; i++) {
        JsonElement jsonelement = jsonobject.get(Integer.toString(i));
        float f3 = f;
        float f4 = f1;
        float f5 = f2;
        if (jsonelement != null) {
          JsonObject jsonobject2 = JsonUtils.getJsonObject(jsonelement, strings[9] + i + "");
          f3 = JsonUtils.getFloatOrDefault(jsonobject2, strings[7], f);
          Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f3, strings[3], new Object[0]);
          f4 = JsonUtils.getFloatOrDefault(jsonobject2, strings[0], f1);
          Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f4, strings[8], new Object[0]);
          f5 = JsonUtils.getFloatOrDefault(jsonobject2, strings[6], f2);
          Validate.inclusiveBetween(0.0F, Float.MAX_VALUE, f5, strings[10], new Object[0]);
        }
        afloat[i] = f3;
        afloat1[i] = f4;
        afloat2[i] = f5;
      }
    }

    // The arrays are passed in the order first, third, second, so the field read under strings[6]
    // comes before the one read under strings[0].
    return new FloatTable(afloat, afloat2, afloat1);
  }

  @Override
  public String getSectionName() {
    return strings[14];
  }

  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    return parseTable(json, typeOfT, context);
  }
}
