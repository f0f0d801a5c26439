/*
 * Writes each pack as one text file under GamePaths.minecraftDir and wraps it as a pack answering
 * for "test". It reloads game.resourceManager with the packs in list order, then reads resources
 * back through find, findAll or the translators. After each test the manager is reloaded with no
 * packs, so later tests start empty.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

/** The game's resource manager over packs. A resource's path in a pack is a hidden (empty) string, so it reaches the pack's own path: here each pack is one file, in the domain "test". */
public class ResourcesTest extends ClientTestBase {
    /**
     * Files.write creates the file or truncates an existing one, so a name reused across tests
     * holds only the new text.
     */
    private ResourcePack2 pack(String name, String text) throws IOException {
        File file = new File(GamePaths.minecraftDir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return new DirectoryResourceSource(file) {
            @Override
            public Set getNamespaces() {
                return Collections.singleton("test");
            }
        };
    }

    /**
     * Reads the whole stream as UTF-8; try-with-resources closes it even when reading throws.
     */
    private static String read(Resource resource) throws IOException {
        try (InputStream in = resource.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @After
    public void unloadPacks() {
        game.resourceManager.reload(Collections.emptyList());
    }

    @Test
    public void theLaterPackIsFoundFirst() throws IOException {
        // "second" comes later in the list, so find returns its text. findAll keeps list order,
        // first pack first.
        game.resourceManager.reload(Arrays.asList(pack("first", "one"), pack("second", "two")));
        ResourceLocation location = new ResourceLocation("test", "any");
        assertEquals("two", read(game.resourceManager.find(location)));
        List all = game.resourceManager.findAll(location);
        assertEquals("one", read((Resource) all.get(0)));
        assertEquals("two", read((Resource) all.get(1)));
        try {
            // No pack answers for the namespace "other", so find throws FileNotFoundException
            // instead of returning null.
            game.resourceManager.find(new ResourceLocation("other", "any"));
            fail();
        } catch (java.io.FileNotFoundException expected) {
        }
    }

    @Test
    public void reloadedPacksGiveTheLanguageItsTranslations() throws IOException {
        // The pack has a comment line and a key whose value holds %s. Translator.translate fills
        // the argument in, while Translator2 returns the stored text unformatted.
        game.resourceManager.reload(Arrays.asList(pack("words", "# comment\ngreeting=Hello %s\n")));
        assertEquals("Hello Alex", Translator.translate("greeting", "Alex"));
        assertEquals("Hello %s", Translator2.translate("greeting"));
        assertFalse(game.languageManager.isReady());
    }
}
