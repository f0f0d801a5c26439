/*
 * Tests connected-texture rules read from a folder of .properties files. Each rule replaces the
 * icon of one face of a block with a numbered tile chosen by whether the same block lies beside
 * it. A rule placed in a subfolder gives tile names prefixed with that subfolder.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class ConnectedTexturesTest extends ClientTestBase {
    /** A horizontal rule for stone: its tile shows which side has stone beside it. The pack's rule file is read by its own name (inside a pack every path is a hidden, empty string). */
    @Test
    public void horizontalRulePicksTheTileOfTheNeighbourItIsWrittenFor() throws IOException {
        // The rule files go in a "ctm" folder under the game directory: stone at the top level and
        // dirt under "sub".
        File folder = new File(GamePaths.minecraftDir, "ctm");
        folder.mkdirs();
        Files.write(new File(folder, "stone.properties").toPath(), "method=horizontal\ntiles=0-3\nmatchBlocks=1\n".getBytes(StandardCharsets.UTF_8));
        new File(folder, "sub").mkdirs();
        Files.write(new File(folder, "sub/dirt.properties").toPath(), "method=horizontal\ntiles=0-3\nmatchBlocks=3\n".getBytes(StandardCharsets.UTF_8));
        // The source is made to open each location's path as a file under the folder, so the rule
        // files are found by their own names.
        DirectoryResourceSource pack = new DirectoryResourceSource(folder) {
            @Override
            public InputStream getInputStream(ResourceLocation location) throws IOException {
                return new FileInputStream(new File(folder, location.getPath()));
            }
        };
        Registry sheet = new Registry();
        ConnectedTextures.loadRulesFrom(sheet, pack);
        Icon stone = sheet.registerIcon("stone");

        game.world.setBlock(0, 70, 0, Blocks.STONE, 0);
        // A lone stone block on face 2 gets tile "3". With stone added at x 1, the block at x 0
        // gets "2" and its neighbour gets "0".
        assertEquals("3", ConnectedTextures.getConnectedTile(game.world, Blocks.STONE, 0, 70, 0, 2, stone).getIconName());
        game.world.setBlock(1, 70, 0, Blocks.STONE, 0);
        assertEquals("2", ConnectedTextures.getConnectedTile(game.world, Blocks.STONE, 0, 70, 0, 2, stone).getIconName());
        assertEquals("0", ConnectedTextures.getConnectedTile(game.world, Blocks.STONE, 1, 70, 0, 2, stone).getIconName());
        // On face 1 the rule does not apply, so the given icon itself comes back.
        assertSame(stone, ConnectedTextures.getConnectedTile(game.world, Blocks.STONE, 0, 70, 0, 1, stone));
        Icon dirt = sheet.registerIcon("dirt");
        game.world.setBlock(0, 71, 0, Blocks.dirt, 0);
        // The dirt rule from "sub" names its tile "sub/3".
        assertEquals("sub/3", ConnectedTextures.getConnectedTile(game.world, Blocks.dirt, 0, 71, 0, 2, dirt).getIconName());
    }
}
