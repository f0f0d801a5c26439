// Stands in for the reader of one section of a resource's metadata, the section of its name.
package unnamed;

import com.google.gson.JsonDeserializer;

public interface JsonTypeAdapter extends JsonDeserializer {
    String getSectionName();
}
