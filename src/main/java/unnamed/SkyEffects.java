/*
 * Loads sky layers for each dimension from numbered property resources, binds each layer's
 * texture, and draws the active layers for the current world's dimension. reload clears the shared
 * static worldLayers table and rebuilds it through loadLayers only when custom sky is enabled.
 * render and hasLayers read that table. They do nothing, or return false, while the table is null,
 * the quality level is below 8, or the dimension index falls outside the table.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import org.lwjgl.opengl.GL11;

public class SkyEffects
{
    /**
     * Indexed first by dimension, then by layer order; null means no layers are loaded.
     */
    private static SkyLayer[][] worldLayers;
    /**
     * Path pieces and message prefixes used by loadLayers: index 4 is the base path, 0 the
     * per-dimension suffix, 2 the property-file suffix, 5 the location suffix, and 1 and 3 the log
     * and warning prefixes.
     */
    private static final String[] STRINGS = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
    
    public static void clearLayers()
    {
        SkyEffects.worldLayers = null;
    }
    
    public static void reload()
    {
        clearLayers();
        if (Utils.isCustomSky())
        {
            SkyEffects.worldLayers = loadLayers();
        }
    }
    
    private static SkyLayer[][] loadLayers()
    {
        // Scans dimensions 0 to 9; slots for dimensions without layers stay as empty arrays, not
        // null.
        final SkyLayer[][] ssl = new SkyLayer[10][0];
        final String path = SkyEffects.STRINGS[4];
        int i = -1;
        for (int ii = 0; ii < ssl.length; ++ii)
        {
            final String pref = String.valueOf(path) + ii + SkyEffects.STRINGS[0];
            final ArrayList skyEffect = new ArrayList<SkyLayer>();
            // Numbering starts at 1 and the scan ends at the first missing file, so files 1, 2 and
            // 4 load only 1 and 2.
            for (int j = 1; j < 1000; ++j)
            {
                final String prop = String.valueOf(pref) + j + SkyEffects.STRINGS[2];
                try
                {
                    final InputStream inStream = Utils.getResourceStream(new ResourceLocation(prop));
                    if (inStream == null) {
                        break;
                    }
                    final Properties pp = new Properties();
                    pp.load(inStream);
                    Utils.log(String.valueOf(SkyEffects.STRINGS[1]) + prop);
                    final String location = String.valueOf(pref) + j + SkyEffects.STRINGS[5];
                    final SkyLayer sey = new SkyLayer(pp, location);
                    // A layer that is invalid, or whose texture fails to load, is skipped without
                    // ending the scan.
                    if (sey.isValid(prop)) {
                        final ResourceLocation rl = new ResourceLocation(sey.source);
                        final Packet td = TextureLoader.getTexture(rl);
                        if (td == null) {
                            Utils.warn(String.valueOf(SkyEffects.STRINGS[3]) + rl);
                        }
                        else {
                            sey.textureId = td.getId();
                            skyEffect.add(sey);
                            inStream.close();
                        }
                    }
                }
                catch (FileNotFoundException ex) {
                    break;
                }
                catch (IOException ioe) {
                    // Other read errors are printed, and the scan moves on to the next number.
                    ioe.printStackTrace();
                }
            }
            if (skyEffect.size() > 0) {
                ssl[ii] = (SkyLayer[]) skyEffect.toArray(new SkyLayer[skyEffect.size()]);
                // Tracks the highest dimension with layers; layers only in dimensions 0 and 3 give
                // i = 3 and a result of length 4, with empty arrays at 1 and 2.
                i = ii;
            }
        }
        if (i < 0) {
            // No dimension had any layer, so worldLayers stays null and render draws nothing.
            return null;
        }
        // trim the array to the highest dimension that has layers
        final SkyLayer[][] layers = new SkyLayer[i + 1][0];
        for (int k = 0; k < layers.length; ++k) {
            layers[k] = ssl[k];
        }
        return layers;
    }
    
    public static void render(final World newWorld, final RenderContext2 rc, final float goal, final float skyReachedColor) {
        if (SkyEffects.worldLayers == null) {
            return;
        }
        if (Utils.getOptions().qualityLevel < 8)
        {
            return;
        }
        final int newDim = newWorld.provider.dimension;
        if (newDim < 0 || newDim >= SkyEffects.worldLayers.length) {
            return;
        }
        final SkyLayer[] layer = SkyEffects.worldLayers[newDim];
        if (layer == null) {
            return;
        }
        // time of day within a 24000-tick day
        final int wt = (int)(newWorld.getWorldTime() % 24000L);
        // World time 30500 gives wt 6500; each layer decides from wt whether it is active and is
        // drawn in file order.
        for (int i = 0; i < layer.length; ++i) {
            final SkyLayer sey = layer[i];
            if (sey.isActive(wt)) {
                sey.render(wt, goal, skyReachedColor);
            }
        }
        // Leaves alpha test off and additive blending on, with alpha set to skyReachedColor, for
        // drawing done after this method returns.
        setupBlending(skyReachedColor);
    }
    
    public static boolean hasLayers(final World w)
    {
        if (SkyEffects.worldLayers == null)
        {
            return false;
        }
        if (Utils.getOptions().qualityLevel < 8)
        {
            return false;
        }
        final int dim = w.provider.dimension;
        if (dim < 0 || dim >= SkyEffects.worldLayers.length)
        {
            return false;
        }
        final SkyLayer[] layer = SkyEffects.worldLayers[dim];
        // Dimensions inside the table but without layers hold empty arrays, so the length check is
        // what reports them as having none.
        return layer != null && layer.length > 0;
    }
    
    private static void setupBlending(final float opacity) {
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, opacity);
    }
    
    // strings are stored XOR-obfuscated with a repeating five-value key
    private static String decode(final String encoded) {
        // XORs each char with one of five values picked by position mod 5, so position 7 uses 39;
        // applying it twice restores the input, and interning lets equal results share one
        // instance.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 5) {
                case 0: {
                    key = 65;
                    break;
                }
                case 1: {
                    key = 22;
                    break;
                }
                case 2: {
                    key = 39;
                    break;
                }
                case 3: {
                    key = 37;
                    break;
                }
                default: {
                    key = 110;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
