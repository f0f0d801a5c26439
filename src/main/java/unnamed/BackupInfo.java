/*
 * Builds a BackupInfo from a JSON object whose three fields are read under keys held in a masked
 * string table, decoded once when the class loads.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

public class BackupInfo extends BaseConfig {
	public String name;
	public Date createdDate;
	public long sizeBytes;
	private static final String[] strings;

	public static BackupInfo fromJson(JsonElement element) {
		JsonObject json = element.getAsJsonObject();
		BackupInfo info = new BackupInfo();

		try {
			// Fields are read in order (name, creation time in epoch milliseconds, size), and a
			// failed Long.parseLong throws NumberFormatException, an IllegalArgumentException. The
			// catch therefore still returns the object, keeping what was already read and leaving
			// later fields at their defaults (null date, zero size).
			info.name = json.get(strings[2]).getAsString();
			info.createdDate = new Date(Long.parseLong(json.get(strings[0]).getAsString()));
			info.sizeBytes = Long.parseLong(json.get(strings[1]).getAsString());
		} catch (IllegalArgumentException ignored) {
		}

		return info;
	}

	static {
		// Each key is unmasked by XOR with a repeating five-value key.
		String[] encoded = { "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			if (chars.length > 0) do {
				int key;
				switch (pos % 5) {
					case 0:
						key = 92;
						break;
					case 1:
						key = 27;
						break;
					case 2:
						key = 101;
						break;
					case 3:
						key = 48;
						break;
					default:
						key = 118;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			} while (pos < chars.length);
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
}
