/*
 * Parses JSON text and copies the string member named by KEY into value. A JsonPayload is returned
 * even when Gson reports a JsonIOException or JsonSyntaxException, with value left null in that
 * case.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class JsonPayload extends BaseConfig {
	public String value;

	private static final String KEY = decode("");

	// The key is stored XOR-masked and unmasked when the class loads.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 124;
				break;
			case 1:
				mask = 89;
				break;
			case 2:
				mask = 45;
				break;
			case 3:
				mask = 61;
				break;
			default:
				mask = 34;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public static JsonPayload parse(String data) {
		JsonParser parser = new JsonParser();
		JsonPayload settings = new JsonPayload();

		try {
			// getAsJsonObject requires the top-level JSON value to be an object.
			JsonObject root = parser.parse(data).getAsJsonObject();

			settings.value = root.get(KEY).getAsString();
		} catch (JsonIOException e) {
		} catch (JsonSyntaxException e) {
		}
		return settings;
	}

}
