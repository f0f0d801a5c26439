/*
 * Keeps one renderer per map name, and each renderer owns a 128x128 dynamic texture. updateMap
 * turns the map's colour indices into pixels and uploads them. updateMapForced draws that texture
 * as a 128-unit quad, then draws each marker icon from a shared atlas on top. disposeAll deletes
 * every cached texture and empties the cache, so the next call for a map builds a new renderer and
 * texture.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class MapItemRenderer
{
	private static final ResourceLocation mapIcons;
	private final RenderContext2 textureManager;
	/**
	 * Keyed by mapName, so two MapData objects with the same name share one renderer and its
	 * texture.
	 */
	private final Map mapRenderers = Maps.newHashMap();
	private static final String strings;

    public MapItemRenderer(RenderContext2 textureManager)
    {
        this.textureManager = textureManager;
    }

    public void updateMap(MapData mapData)
    {
    	getRenderer(mapData).updateTexture();
    }

    public void updateMapForced(MapData mapData, boolean filterMarkers)
    {
    	getRenderer(mapData).render(filterMarkers);
    }

    private MapRenderer getRenderer(MapData mapData)
    {
    	// A renderer is created on the first request for a name, and only disposeAll removes it.
    	MapRenderer renderer = (MapRenderer)mapRenderers.get(mapData.mapName);
        if (renderer == null)
        {
            renderer = new MapRenderer(mapData);
            mapRenderers.put(mapData.mapName, renderer);
        }
        return renderer;
    }

    public void disposeAll()
    {
    	MapRenderer renderer;
        // The body only fetches the next renderer; the loop's update clause then deletes that
        // renderer's texture, once per cached entry. An empty cache skips the loop.
        for (Iterator iterator = mapRenderers.values().iterator(); iterator.hasNext(); textureManager.deleteTexture(renderer.textureLocation))
        {
            renderer = (MapRenderer)iterator.next();
        }
        mapRenderers.clear();
    }
    // XOR-decodes the map icon texture path
    static 
    {
        char chars[] = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (chars.length > 0) do
        {
            chars[index] = (char)(chars[index] ^ (index % 5 == 0 ? 118 : index % 5 == 1 ? 79 : index % 5 == 2 ? 72 : index % 5 == 3 ? 24 : 78));
            index++;
        }
        while (index < length);
        strings = (new String(chars)).intern();
        // This must follow the decode above, because the resource location is built from the
        // decoded path.
        mapIcons = new ResourceLocation(MapItemRenderer.strings);
    }

    class MapRenderer
    {
    	private final MapData mapData;
    	private final Framebuffer2 canvas;
    	private final ResourceLocation textureLocation;
    	private final int pixels[];
    	private static final String strings;
    	
        private MapRenderer(MapData mapData)
        {
            this.mapData = mapData;
            canvas = new Framebuffer2(128, 128);
            pixels = canvas.getPixels();
            // The registered texture name is the decoded prefix followed by the map name, one name
            // per map.
            textureLocation = textureManager.loadDynamicTexture((new StringBuilder()).append(strings).append(mapData.mapName).toString(), canvas);

            // Pixels stay 0 until the first updateTexture writes real colours.
            for (int i = 0; i < pixels.length; i++)
            {
                pixels[i] = 0;
            }
        }

        private void updateTexture()
        {
            // 16384 is 128 * 128, one colour entry per pixel, so mapData.colors must hold at least
            // that many.
            for (int i = 0; i < 16384; i++)
            {
                // j / 4 selects the palette entry and j & 3 selects its shade; for example, j = 29
                // gives entry 7, shade 1.
                int j = mapData.colors[i] & 0xff;
                if (j / 4 == 0)
                {
                    // Entries 0 to 3 draw a checker pattern: (i + i / 128) & 1 flips every pixel
                    // and again every row, and the value (0 or 1) * 8 + 16 is shifted into the top
                    // byte. For i = 0 that is 16 << 24, for i = 1 it is 24 << 24, and for i = 128
                    // it is 24 << 24.
                    pixels[i] = ((i + i / 128) & 1) * 8 + 16 << 24;
                }
                else
                {
                    pixels[i] = PaletteColor.palette[j / 4].shadeColor(j & 3);
                }
            }
            canvas.updateTexture();
        }

        private void render(boolean filterMarkers)
        {
        	// i, j and f stay 0, so the quad spans 0 to 128 on x and y at a depth of about -0.01.
        	int i = 0;
        	int j = 0;
        	Tessellator tessellator = Tessellator.instance;
            float f = 0.0F;
            textureManager.bindTexture(textureLocation);
            GL11.glEnable(GL11.GL_BLEND);
            MultiTexture.blendFuncSeparate(1, 771, 0, 1);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            tessellator.beginQuads();
            // v = 1 sits at y = 128, which maps texture row 0 to y = 0.
            tessellator.addVertexWithTexCoord((i + 0) + f, (j + 128) - f, -0.0099999997764825820D, 0.0D, 1.0D);
            tessellator.addVertexWithTexCoord((i + 128) - f, (j + 128) - f, -0.0099999997764825820D, 1.0D, 1.0D);
            tessellator.addVertexWithTexCoord((i + 128) - f, (j + 0) + f, -0.0099999997764825820D, 1.0D, 0.0D);
            tessellator.addVertexWithTexCoord((i + 0) + f, (j + 0) + f, -0.0099999997764825820D, 0.0D, 0.0D);
            tessellator.flush();
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glDisable(GL11.GL_BLEND);
            textureManager.bindTexture(MapItemRenderer.mapIcons);
            int j1 = 0;
            MapData.MapMarker marker;
            for (Iterator iterator = mapData.markers.values().iterator(); iterator.hasNext();)
            {
                marker = (MapData.MapMarker)iterator.next();
                // With filterMarkers set, only markers of type 1 are drawn.
                if (filterMarkers && marker.type != 1)
                {
                    continue;
                }
                GL11.glPushMatrix();
                // Marker coordinates are halved and shifted by 64, so x = 0 lands at the centre
                // (64) and x = -128 at the left edge (0).
                GL11.glTranslatef((i + (float)marker.x / 2.0F) + 64F, (j + (float)marker.z / 2.0F) + 64F, -0.02F);
                // Rotation counts sixteenths of a turn: a value of 4 gives 90 degrees.
                GL11.glRotatef(marker.rotation * 360 / 16F, 0.0F, 0.0F, 1.0F);
                GL11.glScalef(4F, 4F, 3F);
                GL11.glTranslatef(-0.125F, 0.125F, 0.0F);
                // The atlas is a 4x4 grid, with type % 4 as the column and type / 4 as the row;
                // type 5 takes u 0.25 to 0.5 and v 0.25 to 0.5.
                float f1 = (float)((marker.type % 4 + 0) / 4D);
                float f2 = (float)((marker.type / 4 + 0) / 4D);
                float f3 = (float)((marker.type % 4 + 1) / 4D);
                float f4 = (float)((marker.type / 4 + 1) / 4D);
                tessellator.beginQuads();
                // Each later marker sits 0.001 further along z, so overlapping icons are drawn at
                // different depths.
                tessellator.addVertexWithTexCoord(-1D, 1.0D, (double)((float)j1 * 0.001F), (double)f1, (double)f2);
                tessellator.addVertexWithTexCoord(1.0D, 1.0D, (double)((float)j1 * 0.001F), (double)f3, (double)f2);
                tessellator.addVertexWithTexCoord(1.0D, -1D, (double)((float)j1 * 0.001F), (double)f3, (double)f4);
                tessellator.addVertexWithTexCoord(-1D, -1D, (double)((float)j1 * 0.001F), (double)f1, (double)f4);
                tessellator.flush();
                GL11.glPopMatrix();
                j1++;
            }

            // This push, translate, scale and pop leaves the matrix as it was before.
            GL11.glPushMatrix();
            GL11.glTranslatef(0.0F, 0.0F, -0.04F);
            GL11.glScalef(1.0F, 1.0F, 1.0F);
            GL11.glPopMatrix();
        }
        // XOR-decodes the dynamic texture name prefix
        static 
        {
            char chars[] = "".toCharArray();
            int length = chars.length;
            int index = 0;
            if (chars.length > 0) do
            {
                chars[index] = (char)(chars[index] ^ (index % 5 == 0 ? 46 : index % 5 == 1 ? 40 : index % 5 == 2 ? 42 : index % 5 == 3 ? 32 : 69));
                index++;
            }
            while (index < length);
            strings = (new String(chars)).intern();
        }
    }
}
