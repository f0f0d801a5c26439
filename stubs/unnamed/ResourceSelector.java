// Stands in for the translations of the chosen languages, read from the language file of each code ("lang/<code>.lang", lines of key=value) in every resource domain.
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceSelector {
    public final Map<String, String> entries = new HashMap<String, String>();
    private boolean unicode;

    public void load(ResourceManager manager, List<String> codes) {
        entries.clear();
        for (String code : codes) {
            for (String domain : manager.names()) {
                try {
                    for (Object resource : manager.findAll(new ResourceLocation(domain, "lang/" + code + ".lang"))) {
                        read((Resource) resource);
                    }
                } catch (IOException e) {
                    // a domain without this language's file adds nothing
                }
            }
        }
        int characters = 0;
        int wide = 0;
        for (String value : entries.values()) {
            characters += value.length();
            wide += value.chars().filter(c -> c > 255).count();
        }
        unicode = wide > characters * 0.1F;
    }

    private void read(Resource resource) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(resource.openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                int equals = line.indexOf('=');
                if (!line.startsWith("#") && equals > 0) {
                    // Values are kept as written, while the game's locale turns numeric format
                    // codes such as %d into %s.
                    entries.put(line.substring(0, equals), line.substring(equals + 1));
                }
            }
        }
    }

    /** Whether the text is mostly of characters past the first 256 (drawn with the unicode font). */
    public boolean isReady() {
        return unicode;
    }
}
