/*
 * Two-way JSON contract: toJson writes state, fromJson reads it back.
 */
package unnamed;

import com.google.gson.JsonElement;

public interface JsonConvertible {
	JsonElement toJson();
	void fromJson(JsonElement json);
}
