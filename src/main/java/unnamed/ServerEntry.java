/*
 * List row for a server-select screen. Each render draws the name, up to two wrapped description
 * lines, a right-aligned side label, a status icon and an optional 32x32 icon. On the first render
 * of a WorldMeta it locks the entry and submits a ServerPingTask to a shared pool of five daemon
 * threads. That task writes results into the same WorldMeta fields that later renders read:
 * lastPlayed -2 means pending and a negative value means failure. Icon text from getDescription is
 * Base64 image data, and it is decoded into a 64x64 texture whenever it changes. Pressing the row
 * selects it, and a second press within 250 ms joins it.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class ServerEntry implements SlotListWidget.SlotEntry
{
	private static final String[] strings = {
		decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
	};
	private static final Logger logger = LogManager.getLogger();
	/**
	 * One executor is shared by all entries, so at most five pings run at a time.
	 */
	private static final ThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(5, new ThreadFactoryBuilder().setNameFormat(strings[11]).setDaemon(true).build());
	final ServerSelectScreen screen;
	private final Minecraft minecraft;
	final WorldMeta server;
	/**
	 * Time of the previous press, compared against the current press to detect a double click.
	 */
	private long lastClickTime;
	/**
	 * The last icon string that was loaded, so the texture is rebuilt only when the description
	 * text changes.
	 */
	private String lastIcon;
	/**
	 * Null until an icon is loaded. The constructor reuses any texture already registered under
	 * the same location.
	 */
	private Framebuffer2 texture;
	private ResourceLocation iconLocation;

	protected ServerEntry(ServerSelectScreen parent, WorldMeta data)
	{
		screen = parent;
		server = data;
		minecraft = Minecraft.getInstance();
		iconLocation = new ResourceLocation(strings[9] + data.folder + strings[10]);
		texture = (Framebuffer2)minecraft.getTextureManager().getTexture(iconLocation);
	}

	// Literals are stored XOR-masked with a five-value rolling key.
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		for (int n = 0; n < chars.length; n++)
		{
			int key;
			switch (n % 5)
			{
				case 0:
					key = 7;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 16;
					break;
				default:
					key = 75;
					break;
			}
			chars[n] = (char)(chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void renderEntry(int index, int x, int y, int primaryColor, int flag, Tessellator paramTessellator, int mouseX, int mouseY, boolean focused)
	{
		// The locked flag lets each WorldMeta submit only one ping. The fields are reset to
		// pending values before the task can fill them.
		if (!server.locked)
		{
			server.locked = true;
			server.lastPlayed = -2L;
			server.displayName = "";
			server.seed = "";
			executor.submit(new ServerPingTask(this));
		}
		// Any saveVersion other than 4 counts as incompatible.
		boolean incompatible = (server.saveVersion > 4) || (server.saveVersion < 4);
		minecraft.fontRenderer.drawString(server.name, x + 32 + 3, y + 1, 16777215);
		// primaryColor is used as the row width here: text wraps to that width minus 32 for the
		// icon and 2 for a margin.
		List desc = minecraft.fontRenderer.listFormattedStringToWidth(server.displayName, primaryColor - 32 - 2);
		for (int l = 0; l < Math.min(desc.size(), 2); ++l) {
			minecraft.fontRenderer.drawString((String)desc.get(l), x + 32 + 3, y + 12 + minecraft.fontRenderer.fontHeight * l, 8421504);
		}
		String decl = incompatible ? ChatColor.DARK_RED + server.author : server.seed;
		int sideTextWidth = minecraft.fontRenderer.getStringWidth(decl);
		// Right-aligned, leaving 15 plus 2 pixels for the status icon.
		minecraft.fontRenderer.drawString(decl, x + primaryColor - sideTextWidth - 15 - 2, y + 1, 8421504);
		boolean pinging = false;
		String sideTooltip = null;
		int iconIndex = 0;
		String statusTooltip = null;
		if (incompatible)
		{
			iconIndex = 5;
			statusTooltip = server.saveVersion > 4 ? strings[6] : strings[5];
			sideTooltip = server.iconPath;
		}
		else if ((server.locked) && (server.lastPlayed != -2L))
		{
			// Buckets by lastPlayed: below 150 gives 0, below 300 gives 1, below 600 gives 2,
			// below 1000 gives 3, otherwise 4. For example, 420 gives icon 2.
			if (server.lastPlayed < 0L) {
				iconIndex = 5;
			} else if (server.lastPlayed < 150L) {
				iconIndex = 0;
			} else if (server.lastPlayed < 300L) {
				iconIndex = 1;
			} else if (server.lastPlayed < 600L) {
				iconIndex = 2;
			} else if (server.lastPlayed < 1000L) {
				iconIndex = 3;
			} else {
				iconIndex = 4;
			}
			if (server.lastPlayed < 0L)
			{
				statusTooltip = strings[8];
			}
			else
			{
				statusTooltip = new StringBuilder().append(server.lastPlayed).append(strings[4]).toString();
				sideTooltip = server.iconPath;
			}
		}
		else
		{
			pinging = true;
			// The sum is masked to 0 to 7, and values 5 to 7 fold back to 3 down to 1, so the icon
			// bounces 0 to 4 to 0. Adding index times 2 staggers the animation between rows. For
			// example, a sum ending in 6 gives 2.
			iconIndex = (int)(Minecraft.getSystemTime() / 100L + index * 2 & 0x7);
			if (iconIndex > 4) {
				iconIndex = 8 - iconIndex;
			}
			statusTooltip = strings[7];
		}
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		minecraft.getTextureManager().bindTexture(Gui.TEXTURE_C);
		// The pinging state uses the sprite column at u 10 instead of 0, and each icon index moves
		// down 8 pixels from row 176.
		Gui.drawTexturedRect(x + primaryColor - 15, y, pinging ? 10 : 0, 176 + iconIndex * 8, 10, 8, 256.0F, 256.0F);
		// Reloads only when the description text has changed, and then saves the screen's server
		// list.
		if ((server.getDescription() != null) && (!server.getDescription().equals(lastIcon)))
		{
			lastIcon = server.getDescription();
			loadIcon();
			screen.getServerData().save();
		}
		if (texture != null)
		{
			minecraft.getTextureManager().bindTexture(iconLocation);
			Gui.drawTexturedRect(x, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
		}
		int relX = mouseX - x;
		int relY = mouseY - y;
		// The status hit box is 10x8 at the right edge, and the side-text box spans the label's
		// measured width just left of it.
		if ((relX >= primaryColor - 15) && (relX <= primaryColor - 5) && (relY >= 0) && (relY <= 8))
		{
			screen.setTooltip(statusTooltip);
		}
		else if ((relX >= primaryColor - sideTextWidth - 15 - 2) && (relX <= primaryColor - 15 - 2) && (relY >= 0) && (relY <= 8))
		{
			screen.setTooltip(sideTooltip);
		}
	}

	/**
	 * A null description removes the registered texture. Otherwise the Base64 text is decoded,
	 * read as an image and required to be 64x64. Any failure is logged and the description is
	 * cleared, which stops further reloads from renderEntry.
	 */
	private void loadIcon()
	{
		try
		{
			if (server.getDescription() == null)
			{
				minecraft.getTextureManager().deleteTexture(iconLocation);
				texture = null;
				return;
			}
		}
		catch (Exception throwable)
		{
			throw throwable;
		}
		ByteBuf bytebuf = Unpooled.copiedBuffer(server.getDescription(), Charsets.UTF_8);
		ByteBuf bytebuf1 = Base64.decode(bytebuf);
		BufferedImage bufferedimage;
		try
		{
			// If ImageIO.read returns null, the getWidth call throws, and the catch below logs it
			// like any other bad image.
			bufferedimage = ImageIO.read(new ByteBufInputStream(bytebuf1));
			Validate.validState(bufferedimage.getWidth() == 64, strings[2], new Object[0]);
			Validate.validState(bufferedimage.getHeight() == 64, strings[1], new Object[0]);
		}
		catch (Exception exception)
		{
			logger.error(new StringBuilder().append(strings[0]).append(server.name).append(strings[3]).append(server.folder).append("").toString(), exception);
			server.setDescription((String)null);
			return;
		}
		finally
		{
			// Runs on both success and failure, so neither decoded buffer is left unreleased.
			bytebuf.release();
			bytebuf1.release();
		}
		try
		{
			// The texture is created and registered once, sized from the first image. Later
			// reloads write into the same texture.
			if (texture == null)
			{
				texture = new Framebuffer2(bufferedimage.getWidth(), bufferedimage.getHeight());
				minecraft.getTextureManager().loadTexture(iconLocation, texture);
			}
		}
		catch (Exception throwable)
		{
			throw throwable;
		}
		// Copies the ARGB pixels row by row into the texture's array, then uploads them.
		bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), texture.getPixels(), 0, bufferedimage.getWidth());
		texture.updateTexture();
	}

	@Override
	public boolean mousePressed(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY)
	{
		screen.selectServer(index);
		// Example: a press at time 1000 followed by one at 1200 is 200 ms apart, so the second
		// press joins the selected server.
		if (Minecraft.getSystemTime() - lastClickTime < 250L)
		{
			screen.joinSelected();
		}
		lastClickTime = Minecraft.getSystemTime();
		return false;
	}

	@Override
	public void mouseDragged(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY)
	{
	}

	public WorldMeta getServer()
	{
		return server;
	}
}
