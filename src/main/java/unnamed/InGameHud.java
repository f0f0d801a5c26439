/*
 * Draws the in-game overlay on top of the world in scaled screen units: full-screen tints
 * (vignette, helmet overlay, portal, fire), hotbar and crosshair, health, armour, food, mount and
 * air rows, the experience or charge bar, the held-item name, demo countdown, debug text, the
 * fading overlay message, sidebar scoreboard, chat and the player list. render draws everything in
 * one pass and reads state that tick advances: the ticks counter and the two fade timers
 * overlayMessageTime and heldItemTooltipTime. Both fades only progress if tick keeps running.
 * setOverlayMessage arms the message timer. The static initializer fills the string table and
 * builds the textures and item renderer before any instance exists.
 */
package unnamed;

import java.awt.Color;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Extends Gui to reuse drawTexturedModalRect, drawRect, drawString and the inherited zLevel depth
 * used by textured quads.
 */
public class InGameHud extends Gui
{
	private static final ResourceLocation vignetteTexture;
	private static final ResourceLocation widgetsTexture;
	private static final ResourceLocation overlayTexture;
	/**
	 * One item renderer for all instances, used by renderHotbarSlot for both the item and its
	 * overlays.
	 */
	private static final ItemRenderer itemRenderer;

	/**
	 * Reseeded from ticks in renderStatusBars, so the low-health heart jitter and food-row shake
	 * repeat the same offsets for every render within one tick instead of changing each frame.
	 */
	private final Random random = new Random();
	private final Minecraft game;
	public final ChatOverlay overlay;

	/**
	 * Incremented only by tick. It seeds the jitter random, picks the heart raised by the
	 * regeneration wave, paces the food shake and is passed to drawChat.
	 */
	private int ticks;
	private String overlayMessage = "";
	/**
	 * Remaining ticks of the overlay message. setOverlayMessage sets it to 60 and tick lowers it
	 * by one; render fades the text over the last 20.
	 */
	private int overlayMessageTime;
	private boolean overlayMessageRainbow;
	/**
	 * Smoothed vignette darkness, eased by renderVignette toward 1 minus the player's brightness
	 * rather than jumping to it.
	 */
	public float vignetteBrightness = 1.0F;
	/**
	 * Ticks left to show the held item's name. tick sets it to 40 when the held stack changes and
	 * counts it down while it stays the same; render fades over the last 10.
	 */
	private int heldItemTooltipTime;
	/**
	 * Stack seen on the previous tick, compared by tick to detect a change of held item.
	 */
	private ItemStack2 lastHeldItem;
	/**
	 * Filled by the static initializer. Its entries serve as profiler section names, text
	 * prefixes, format strings and texture paths.
	 */
	private static final String[] strings;

	public InGameHud(final Minecraft game)
	{
		this.game = game;
		// The chat overlay is created once per HUD and drawn by render with the current tick
		// count.
		overlay = new ChatOverlay(game);
	}

	/**
	 * Each block opens its own profiler section and restores the GL state it changes, so later
	 * blocks start from colour white with the standard alpha blend.
	 */
	public void render(final float partialTicks, final boolean flag, final int mouseX, final int mouseY)
	{
		// The scaled size is rebuilt on every call, so a change of GUI scale or window size takes
		// effect on the next render.
		final ScaledResolution resolution = new ScaledResolution(game.gameSettings, game.displayWidth, game.displayHeight);
		final int scaledWidth = resolution.getScaledWidth();
		final int scaledHeight = resolution.getScaledHeight();

		final BaseTextRenderer fontRenderer = game.fontRenderer;

		game.entityRenderer.setupOverlayRendering();

		GL11.glEnable(GL11.GL_BLEND);

		// Both branches leave the blend at GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA: renderVignette
		// restores it at its end, and fast graphics sets it directly.
		if (Minecraft.isFancyGraphicsEnabled())
			renderVignette(game.player.getBrightness(partialTicks), scaledWidth, scaledHeight);
		else
			MultiTexture.blendFuncSeparate(770, 771, 1, 0);

		// Slot 3 of the armour array is read as the head slot. The overlay is drawn only in first
		// person, with a pumpkin block item there, and when the client render setting is off.
		final ItemStack2 helmet = game.player.inventory.armorInventory[3];

		if (game.gameSettings.thirdPersonView == 0 && helmet != null && helmet.getType() == Item2.fromBlock(Blocks.PUMPKIN) && !Client2.INSTANCE.renderer.renderSettings.isEnabled())
			renderOverlayQuad(scaledWidth, scaledHeight);

		if (!game.player.isPotionActive(Potion.POTION_15))
		{
			// Linear interpolation between the last two tick values; for example prev 0.4, current
			// 0.6 and partialTicks 0.5 give 0.5.
			final float portalAlpha = game.player.prevPortalProgress + (game.player.portalProgress - game.player.prevPortalProgress) * partialTicks;

			if (portalAlpha > 0.0F)
				renderPortalOverlay(portalAlpha, scaledWidth, scaledHeight);
		}

		// The hotbar, crosshair, title bar, status rows and hotbar items are drawn only when
		// shouldDrawHUD returns false.
		if (!game.playerController.shouldDrawHUD())
		{
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			game.getTextureManager().bindTexture(widgetsTexture);
			final Inventory2 inventory = game.player.inventory;

			// A depth of -90 keeps the hotbar background behind the items drawn later in this
			// block.
			zLevel = -90.0F;
			drawTexturedModalRect(scaledWidth / 2 - 91, scaledHeight - 22, 0, 0, 182, 22);
			// The 24-wide selection frame moves 20 pixels per slot and starts one pixel left and
			// up of the slot. For a scaled width of 320 and slot 3, it lands at 160 - 91 - 1 + 60
			// = 128.
			drawTexturedModalRect(scaledWidth / 2 - 91 - 1 + inventory.currentItem * 20, scaledHeight - 22 - 1, 0, 22, 24, 22);

			game.getTextureManager().bindTexture(TEXTURE_C);

			GL11.glEnable(GL11.GL_BLEND);

			// The crosshair uses GL_ONE_MINUS_DST_COLOR with GL_ONE_MINUS_SRC_COLOR, which inverts
			// what lies beneath it so it shows on light and dark ground. The standard blend is set
			// back right after it.
			MultiTexture.blendFuncSeparate(775, 769, 1, 0);

			drawTexturedModalRect(scaledWidth / 2 - 7, scaledHeight / 2 - 7, 0, 0, 16, 16);

			MultiTexture.blendFuncSeparate(770, 771, 1, 0);
			game.profiler.startSection(strings[24]);

			renderTitle();

			game.profiler.endSection();

			if (game.playerController.showExperienceBar())
				renderStatusBars(scaledWidth, scaledHeight);

			game.profiler.startSection(strings[27]);

			// Rescaled normals and item lighting are turned on only around the slot loop and
			// turned off afterwards, so the flat quads that follow are drawn without them.
			GL11.glEnable(GL12.GL_RESCALE_NORMAL);

			RenderHelper.enableStandardItemLighting();

			// Slots sit 20 pixels apart with a 2-pixel inset; at width 320, slot 0 is drawn at x
			// 72 and slot 8 at x 232, 19 pixels above the bottom.
			for (int i2 = 0; i2 < 9; ++i2)
				renderHotbarSlot(i2, scaledWidth / 2 - 90 + i2 * 20 + 2, scaledHeight - 16 - 3, partialTicks);

			RenderHelper.disableStandardItemLighting();

			GL11.glDisable(GL12.GL_RESCALE_NORMAL);
			game.profiler.endSection();

			GL11.glDisable(GL11.GL_BLEND);
		}

		// The fire tint alpha is 220 times f1. With 50 fire ticks, f1 is 0.5 and alpha is 110.
		// Above 100 ticks, f1 falls by 0.1 per tick, so 105 ticks also gives 0.5. The RGB part is
		// a dark grey, 0x101010.
		if (game.player.getFireTicks() > 0)
		{
			game.profiler.startSection(strings[28]);
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			GL11.glDisable(GL11.GL_ALPHA_TEST);

			final int i2 = game.player.getFireTicks();
			float f1 = i2 / 100.0F;

			if (f1 > 1.0F)
				f1 = 1.0F - (i2 - 100) / 10.0F;

			drawRect(0, 0, scaledWidth, scaledHeight, (int) (220.0F * f1) << 24 | 1052704);
			GL11.glEnable(GL11.GL_ALPHA_TEST);
			GL11.glEnable(GL11.GL_DEPTH_TEST);
			game.profiler.endSection();
		}

		final int i2 = 16777215;

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		// Left edge of the 182-pixel bar centred on screen, shared by the charge bar and the
		// experience bar.
		final int i3 = scaledWidth / 2 - 91;

		// While charging, the charge bar takes the experience bar's place. Its fill width is
		// progress times 183, truncated, so 0.5 gives 91 pixels and 1.0 gives 183.
		if (game.player.isCharging())
		{
			game.profiler.startSection(strings[16]);
			game.getTextureManager().bindTexture(TEXTURE_C);

			final float jumpProgress = game.player.getChargeProgress();
			final int i4 = 182;
			final int i5 = (int)(jumpProgress * (i4 + 1));
			final int i7 = scaledHeight - 32 + 3;

			drawTexturedModalRect(i3, i7, 0, 84, i4, 5);

			if (i5 > 0)
				drawTexturedModalRect(i3, i7, 0, 89, i5, 5);

			game.profiler.endSection();
		}
		else if (game.playerController.showStatusBars())
		{
			game.profiler.startSection(strings[6]);
			game.getTextureManager().bindTexture(TEXTURE_C);

			// The bar is drawn only when total experience is positive. Progress 0.25 fills
			// (int)(0.25 * 183) = 45 pixels.
			if (game.player.getExperienceTotal() > 0)
			{
				final int i4 = 182;
				final int i5 = (int) (game.player.stateProgress * (i4 + 1));
				final int i7 = scaledHeight - 32 + 3;

				drawTexturedModalRect(i3, i7, 0, 64, i4, 5);

				if (i5 > 0)
					drawTexturedModalRect(i3, i7, 0, 69, i5, 5);
			}

			game.profiler.endSection();

			if (game.player.experienceLevel > 0)
			{
				game.profiler.startSection(strings[10]);

				// The condition is the constant 0 != 0, so the level text colour resolves to
				// 8453920, a light green.
				final int i4 = 0 != 0 ? 16777215 : 8453920;
				final String levelText = new StringBuilder().append(game.player.experienceLevel).toString();

				final int i5 = (scaledWidth - fontRenderer.getStringWidth(levelText)) / 2;
				final int i7 = scaledHeight - 31 - 4;

				// The level number is drawn in black at four one-pixel offsets and then in colour
				// on top, giving it a dark outline.
				fontRenderer.drawString(levelText, i5 + 1, i7, 0);
				fontRenderer.drawString(levelText, i5 - 1, i7, 0);
				fontRenderer.drawString(levelText, i5, i7 + 1, 0);
				fontRenderer.drawString(levelText, i5, i7 - 1, 0);
				fontRenderer.drawString(levelText, i5, i7, i4);
				game.profiler.endSection();
			}
		}

		if (game.gameSettings.heldItemTooltips)
		{
			game.profiler.startSection(strings[33]);

			if (heldItemTooltipTime > 0 && lastHeldItem != null)
			{
				final String itemName = lastHeldItem.getDisplayName();
				final int i4 = (scaledWidth - fontRenderer.getStringWidth(itemName)) / 2;
				// The name sits 59 pixels above the bottom and moves 14 down when no experience
				// bar is shown.
				int i5 = scaledHeight - 59;

				if (!game.playerController.showExperienceBar())
					i5 += 14;

				// Alpha is time times 25.6, capped at 255. Time 5 gives 128, and any time of 10 or
				// more gives full opacity (10 would give 256 before the cap).
				int i7 = (int) (heldItemTooltipTime * 256.0F / 10.0F);

				if (i7 > 255)
					i7 = 255;

				if (i7 > 0)
				{
					GL11.glPushMatrix();
					GL11.glEnable(GL11.GL_BLEND);
					MultiTexture.blendFuncSeparate(770, 771, 1, 0);
					// The alpha goes in the top byte of white 0xFFFFFF to form the ARGB colour.
					fontRenderer.drawStringWithShadow(itemName, i4, i5, 16777215 + (i7 << 24));
					GL11.glDisable(GL11.GL_BLEND);
					GL11.glPopMatrix();
				}
			}

			game.profiler.endSection();
		}

		if (game.isDemo())
		{
			game.profiler.startSection(strings[17]);
			String demoText = "";
			final String demoMessage;

			// The demo limit is 120500 world ticks. Before it, the remaining tick count is
			// formatted into the countdown message; at or after it, a fixed message is shown.
			if (game.world.getWorldTime() >= 120500L)
				demoMessage = Translator.translate(strings[25]);
			else
				demoMessage = Translator.translate(strings[23], Translator3.format((int)(120500L - game.world.getWorldTime())));

			fontRenderer.drawStringWithShadow(demoMessage, scaledWidth - fontRenderer.getStringWidth(demoMessage) - 10, 5, 16777215);
			game.profiler.endSection();
		}

		if (game.gameSettings.showDebugInfo)
		{
			game.profiler.startSection(strings[34]);
			GL11.glPushMatrix();

			fontRenderer.drawStringWithShadow(new StringBuilder(strings[31]).append(game.fps).append("").toString(), 2, 2, 16777215);
			fontRenderer.drawStringWithShadow(game.getDebugLine1(), 2, 12, 16777215);
			fontRenderer.drawStringWithShadow(game.getDebugLine2(), 2, 22, 16777215);
			fontRenderer.drawStringWithShadow(game.getDebugLine3(), 2, 32, 16777215);
			fontRenderer.drawStringWithShadow(game.getDebugLine4(), 2, 42, 16777215);

			final long maxMemory = Runtime.getRuntime().maxMemory();
			final long totalMemory = Runtime.getRuntime().totalMemory();
			final long usedMemory = totalMemory - Runtime.getRuntime().freeMemory();
			// Used memory is total minus free. The share is used times 100 divided by max, so 512
			// MiB used of 2048 reads as 25; the two divisions by 1024 turn bytes into MiB.
			final String memoryLine = new StringBuilder(strings[26]).append(usedMemory * 100L / maxMemory).append(strings[4]).append(usedMemory / 1024L / 1024L).append(strings[30]).append(maxMemory / 1024L / 1024L).append(strings[22]).toString();
			final int i4 = 14737632;

			drawString(fontRenderer, memoryLine, scaledWidth - fontRenderer.getStringWidth(memoryLine) - 2, 2, 14737632);

			final String allocatedLine = new StringBuilder(strings[2]).append(totalMemory * 100L / maxMemory).append(strings[4]).append(totalMemory / 1024L / 1024L).append(strings[5]).toString();

			drawString(fontRenderer, allocatedLine, scaledWidth - fontRenderer.getStringWidth(allocatedLine) - 2, 12, 14737632);

			// Flooring gives the block the player stands in. The format calls print the chunk
			// index x >> 4 and the offset within the chunk x & 15; for x = -1, that is chunk -1 at
			// offset 15.
			final int blockX = MathHelper.floor(game.player.posX);
			final int blockY = MathHelper.floor(game.player.posY);
			final int blockZ = MathHelper.floor(game.player.posZ);

			drawString(fontRenderer, String.format(strings[32], game.player.posX, blockX, blockX >> 4, blockX & 15), 2, 64, 14737632);
			drawString(fontRenderer, String.format(strings[18], game.player.boundingBox.minY, game.player.posY), 2, 72, 14737632);
			drawString(fontRenderer, String.format(strings[13], game.player.posZ, blockZ, blockZ >> 4, blockZ & 15), 2, 80, 14737632);

			// Yaw in quarter turns, rounded and wrapped to 0..3. Yaw 90 gives floor(1.5) = 1, and
			// yaw -90 gives floor(-0.5) = -1, which & 3 makes 3.
			final int facing = MathHelper.floor(game.player.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;

			drawString(fontRenderer, new StringBuilder(strings[15]).append(facing).append(strings[11]).append(Direction.HORIZONTALS[facing]).append(strings[9]).append(MathHelper.wrapDegrees(game.player.rotationYaw)).toString(), 2, 88, 14737632);

			// The chunk line is drawn only when the player's block is loaded, so getChunk is never
			// reached for an unloaded position.
			if (game.world != null && game.world.isBlockLoaded(blockX, blockY, blockZ))
			{
				final Chunk chunk = game.world.getChunk(blockX, blockZ);

				drawString(fontRenderer, new StringBuilder(strings[8]).append(chunk.getBottomY() + 15).append(strings[14]).append(chunk.getBiome(blockX & 15, blockZ & 15, game.world.getWorldProvider()).name).append(strings[21]).append(chunk.getLightAt(LightType.Block, blockX & 15, blockY, blockZ & 15)).append(strings[3]).append(chunk.getLightAt(LightType.Sky, blockX & 15, blockY, blockZ & 15)).append(strings[7]).append(chunk.getLight(blockX & 15, blockY, blockZ & 15, 0)).toString(), 2, 96, 14737632);
			}

			drawString(fontRenderer, String.format(strings[12], game.player.abilities.getWalkSpeed(), game.player.abilities.getFlySpeed(), game.player.onGround, game.world.getHeightValue(blockX, blockZ)), 2, 104, 14737632);

			if (game.entityRenderer != null && game.entityRenderer.isShaderActive())
				drawString(fontRenderer, String.format(strings[20], game.entityRenderer.getShaderGroup().getName()), 2, 112, 14737632);

			GL11.glPopMatrix();
			game.profiler.endSection();
		}
		else
			Client2.INSTANCE.world.schedule(new ItemHolder(this));

		if (overlayMessageTime > 0)
		{
			game.profiler.startSection(strings[1]);

			// The fade uses partialTicks so it moves smoothly between ticks. At 10 ticks left and
			// partial 0.5, alpha is 9.5 * 255 / 20 = 121. The message is skipped once alpha drops
			// to 8 or below.
			final float fade = overlayMessageTime - partialTicks;
			int i4 = (int)(fade * 255.0F / 20.0F);

			if (i4 > 255)
				i4 = 255;

			if (i4 > 8)
			{
				GL11.glPushMatrix();
				// The origin is moved to 68 pixels above the bottom centre, so the text is centred
				// by drawing it at minus half its width.
				GL11.glTranslatef(scaledWidth / 2, scaledHeight - 68, 0.0F);

				GL11.glEnable(GL11.GL_BLEND);

				MultiTexture.blendFuncSeparate(770, 771, 1, 0);

				int i5 = 16777215;

				// The rainbow hue shifts with the fade value, one full hue cycle per 50 ticks. The
				// & 16777215 mask keeps only the RGB bits so the alpha can be added in the top
				// byte.
				if (overlayMessageRainbow)
					i5 = Color.HSBtoRGB(fade / 50.0F, 0.7F, 0.6F) & 16777215;

				fontRenderer.drawString(overlayMessage, -fontRenderer.getStringWidth(overlayMessage) / 2, -4, i5 + (i4 << 24 & -16777216));
				GL11.glDisable(GL11.GL_BLEND);
				GL11.glPopMatrix();
			}

			game.profiler.endSection();
		}

		// The objective in display slot 1 feeds the sidebar, and the one in slot 0 feeds the
		// player-list scores below.
		final ChunkPosition slot1Objective = game.world.getScoreboard().getDisplaySlot(1);

		if (slot1Objective != null)
			renderScoreboard(slot1Objective, scaledHeight, scaledWidth, fontRenderer);

		GL11.glEnable(GL11.GL_BLEND);
		MultiTexture.blendFuncSeparate(770, 771, 1, 0);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glPushMatrix();
		// Chat is drawn with its origin 48 pixels above the bottom, with blending on and alpha
		// test off so faded lines stay partly visible.
		GL11.glTranslatef(0.0F, scaledHeight - 48, 0.0F);
		game.profiler.startSection(strings[29]);
		overlay.drawChat(ticks);
		game.profiler.endSection();
		GL11.glPopMatrix();

		final ChunkPosition slot0Objective = game.world.getScoreboard().getDisplaySlot(0);

		// The list opens while its key is held, except in single-player with only one listed
		// player and no slot-0 objective.
		if (game.gameSettings.keyPlayerList.isKeyDown() && (!game.isSingleplayer() || game.player.connection.players.size() > 1 || slot0Objective != null))
		{
			game.profiler.startSection(strings[19]);
			final NetHandler netHandler = game.player.connection;
			final List players = netHandler.players;
			final int i4 = netHandler.playerCount;

			int i5 = i4;
			int i7 = 1;

			// Columns are added until no column holds more than 20 rows, and rows are recomputed
			// as the ceiling of count over columns. For 45 players: 1 column needs 45 rows, 2
			// columns need 23, and 3 columns need 15.
			for (; i5 > 20; i5 = (i4 + i7 - 1) / i7)
				i7++;

			// Column width is 300 split across the columns and capped at 150; with 3 columns, each
			// is 100 wide, and the whole grid is centred horizontally.
			final int i8 = 300 / i7;
			final int i9 = i8 > 150 ? 150 : i8;
			final int i10 = (scaledWidth - i7 * i9) / 2;
			final byte b0 = 10;

			// Integer.MIN_VALUE is 0x80000000, which is half-transparent black behind the whole
			// grid.
			drawRect(i10 - 1, b0 - 1, i10 + i9 * i7, b0 + 9 * i5, Integer.MIN_VALUE);

			for (int i11 = 0; i11 < i4; ++i11)
			{
				// Cells fill left to right and then downward: the column is i % columns and the
				// row is i / columns, with rows 9 pixels apart.
				final int i12 = i10 + i11 % i7 * i9;
				final int i13 = b0 + i11 / i7 * 9;

				drawRect(i12, i13, i12 + i9 - 1, i13 + 8, 553648127);
				GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
				GL11.glEnable(GL11.GL_ALPHA_TEST);

				// playerCount can exceed the size of the list; the extra cells get only their
				// background.
				if (i11 < players.size())
				{
					final NamedValue entry = (NamedValue) players.get(i11);
					final String playerLabel = ScorePlayerTeam.formatPlayerName(game.world.getScoreboard().getPlayerTeam(entry.name), entry.name);

					fontRenderer.drawStringWithShadow(playerLabel, i12, i13, 16777215);

					if (slot0Objective != null)
					{
						final int i14 = i12 + fontRenderer.getStringWidth(playerLabel) + 5;
						final int i15 = i12 + i9 - 12 - 5;

						// The score is drawn only if more than 5 pixels remain between the end of
						// the name and the right-hand icon area.
						if (i15 - i14 > 5)
						{
							final ScoreCounter counter = slot0Objective.getScoreboard().getOrCreateScore(entry.name, slot0Objective);
							final String scoreText = new StringBuilder().append(ChatColor.YELLOW).append(counter.getValue()).toString();

							fontRenderer.drawStringWithShadow(scoreText, i15 - fontRenderer.getStringWidth(scoreText), i13, 16777215);
						}
					}

					GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
					game.getTextureManager().bindTexture(TEXTURE_C);

					final int i14 = 0;
					int i15;

					// The icon row is picked from count: negative gives 5, under 150 gives 0,
					// under 300 gives 1, under 600 gives 2, under 1000 gives 3, and anything else
					// gives 4. For example, 200 gives row 1, read at v = 184.
					if (entry.count < 0)
						i15 = 5;
					else if (entry.count < 150)
						i15 = 0;
					else if (entry.count < 300)
						i15 = 1;
					else if (entry.count < 600)
						i15 = 2;
					else if (entry.count < 1000)
						i15 = 3;
					else
						i15 = 4;

					// zLevel is raised only for this icon so it sits above the cell rectangle,
					// then lowered back so later quads keep their depth.
					zLevel += 100.0F;

					drawTexturedModalRect(i12 + i9 - 12, i13, 0 + i14 * 10, 176 + i15 * 8, 10, 8);

					zLevel -= 100.0F;
				}
			}
		}

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
	}

	/**
	 * Nothing is drawn when the objective has more than 15 sorted scores. The panel width is the
	 * widest of the title and each "name, separator, red value" string.
	 */
	private void renderScoreboard(final ChunkPosition objective, final int height, final int width, final BaseTextRenderer fontRenderer)
	{
		final Scoreboard scoreboard = objective.getScoreboard();
		final Collection collection = scoreboard.getSortedScores(objective);

		if (collection.size() <= 15)
		{
			int b = fontRenderer.getStringWidth(objective.getName());

			for (final Object o1 : collection)
			{
				final ScoreCounter counter = (ScoreCounter)o1;
				final ScorePlayerTeam team = scoreboard.getPlayerTeam(counter.getName());

				b = Math.max(b, fontRenderer.getStringWidth(new StringBuilder(String.valueOf(ScorePlayerTeam.formatPlayerName(team, counter.getName()))).append(strings[40]).append(ChatColor.RED).append(counter.getValue()).toString()));
			}

			// The panel's bottom sits a third of its height below mid-screen, and rows stack
			// upward from there. With 6 rows, a font height of 9 and a screen height of 240, the
			// bottom is 120 + 18 = 138 and the first row starts at 129.
			final int i2 = collection.size() * fontRenderer.fontHeight;
			final int i3 = height / 2 + i2 / 3;
			final byte b1 = 3;
			final int i4 = width - b - b1;
			int i5 = 0;

			for (final Object o1 : collection)
			{
				++i5;
				final ScoreCounter counter = (ScoreCounter)o1;
				final String name = ScorePlayerTeam.formatPlayerName(scoreboard.getPlayerTeam(counter.getName()), counter.getName());
				final String valueText = new StringBuilder().append(ChatColor.RED).append(counter.getValue()).toString();
				final int i8 = i3 - i5 * fontRenderer.fontHeight;
				final int i9 = width - b1 + 2;

				drawRect(i4 - 2, i8, i9, i8 + fontRenderer.fontHeight, 1342177280);
				fontRenderer.drawString(name, i4, i8, 553648127);
				fontRenderer.drawString(valueText, i9 - fontRenderer.getStringWidth(valueText), i8, 553648127);

				// After the last, topmost row, a darker title bar goes above it with the objective
				// name centred in the panel width.
				if (i5 == collection.size())
				{
					final String title = objective.getName();

					drawRect(i4 - 2, i8 - fontRenderer.fontHeight - 1, i9, i8 - 1, 1610612736);
					drawRect(i4 - 2, i8 - 1, i9, i8, 1342177280);
					fontRenderer.drawString(title, i4 + b / 2 - fontRenderer.getStringWidth(title) / 2, i8 - fontRenderer.fontHeight, 553648127);
				}
			}
		}
	}

	private void renderStatusBars(final int width, final int height)
	{
		// While hurtResistantTime is 10 or more, the hearts flash, toggling every 3 ticks; for
		// example, times 12 to 14 flash and 15 to 17 do not.
		boolean flag = game.player.hurtResistantTime / 3 % 2 == 1;

		if (game.player.hurtResistantTime < 10)
			flag = false;

		final int f = MathHelper.floor(game.player.getHealth());
		final int f1 = MathHelper.floor(game.player.lastHealth);

		random.setSeed(ticks * 312871);

		final boolean flag1 = false;
		final FoodStats foodStats = game.player.getFoodStats();
		final int a = foodStats.getFoodLevel();
		final int b = foodStats.getPrevFoodLevel();
		final AttributeInstance maxHealthAttr = game.player.getAttributeInstance(Attributes.MAX_HEALTH);
		final int i1 = width / 2 - 91;
		final int i2 = width / 2 + 91;
		final int i3 = height - 39;
		float f2 = (float) maxHealthAttr.getValue();
		float absorption = game.player.getAbsorptionAmount();
		// Heart rows: ceil((max health + absorption) / 20). The row spacing shrinks from 10 by one
		// per extra row and stops at 3. With max 40 and absorption 20, there are 3 rows, 9 pixels
		// apart.
		final int f3 = MathHelper.ceil((f2 + absorption) / 2.0F / 10.0F);
		final int max = Math.max(10 - (f3 - 2), 3);
		// The armour row sits 10 pixels above the top heart row.
		int i5 = i3 - (f3 - 1) * max - 10;
		float f4 = absorption;
		final int i7 = game.player.getTotalArmorValue();
		int i8 = -1;

		if (game.player.isPotionActive(Potion.HEAL_OVER_TIME))
			i8 = ticks % MathHelper.floor(f2 + 5.0F);

		game.profiler.startSection(strings[36]);

		// Each icon stands for two points: full when 2i+1 is below the value, half when equal, and
		// empty above it. Armour 7 gives icons 0-2 full, 3 half, and 4-9 empty; none are drawn at
		// 0 armour.
		for (int i9 = 0; i9 < 10; ++i9)
			if (i7 > 0)
			{
				final int i10 = i1 + i9 * 8;

				if (i9 * 2 + 1 < i7)
					drawTexturedModalRect(i10, i5, 34, 9, 9, 9);

				if (i9 * 2 + 1 == i7)
					drawTexturedModalRect(i10, i5, 25, 9, 9, 9);

				if (i9 * 2 + 1 > i7)
					drawTexturedModalRect(i10, i5, 16, 9, 9, 9);
			}

		game.profiler.endStartSection(strings[35]);

		// One heart per 2 health, counting down from the highest index. Heart i goes to row
		// ceil((i+1)/10) - 1 and column i % 10, so heart 10 starts the second row.
		for (int i9 = MathHelper.floor((f2 + absorption) / 2.0F) - 1; i9 >= 0; --i9)
		{
			int i10 = 16;

			// Poison-type and wither effects select icon sets 36 and 72 pixels further right in
			// the texture; hardcore worlds read from the row 45 pixels down.
			if (game.player.isPotionActive(Potion.DAMAGE_OVER_TIME))
				i10 += 36;
			else if (game.player.isPotionActive(Potion.WITHER))
				i10 += 72;

			int i11 = 0;

			if (flag)
				i11 = 1;

			final int i12 = MathHelper.ceil((i9 + 1) / 10.0F) - 1;
			final int i13 = i1 + i9 % 10 * 8;
			int i14 = i3 - i12 * max;

			// At 4 health or less, each heart jitters down by 0 or 1 pixel, using the per-tick
			// seeded random.
			if (f <= 4)
				i14 += random.nextInt(2);

			if (i9 == i8)
				i14 -= 2;

			int i15 = 0;

			if (game.world.getProperties().isHardcore())
				i15 = 5;

			drawTexturedModalRect(i13, i14, 16 + i11 * 9, 9 * i15, 9, 9);

			// While flashing, the health from before the hit is drawn in the lighter icons under
			// the current hearts.
			if (flag)
			{
				if (i9 * 2 + 1 < f1)
					drawTexturedModalRect(i13, i14, i10 + 54, 9 * i15, 9, 9);

				if (i9 * 2 + 1 == f1)
					drawTexturedModalRect(i13, i14, i10 + 63, 9 * i15, 9, 9);
			}

			// f4 starts at the absorption amount and drops by 2 per heart, so absorption fills the
			// highest heart indices. The first of those is a half heart when absorption is odd.
			if (f4 > 0.0F)
			{
				if (f4 == absorption && absorption % 2.0F == 1.0F)
					drawTexturedModalRect(i13, i14, i10 + 153, 9 * i15, 9, 9);
				else
					drawTexturedModalRect(i13, i14, i10 + 144, 9 * i15, 9, 9);

				f4 -= 2.0F;
			}
			else
			{
				if (i9 * 2 + 1 < f)
					drawTexturedModalRect(i13, i14, i10 + 36, 9 * i15, 9, 9);

				if (i9 * 2 + 1 == f)
					drawTexturedModalRect(i13, i14, i10 + 45, 9 * i15, 9, 9);
			}
		}

		final Entity vehicle = game.player.ridingEntity;

		if (vehicle == null)
		{
			game.profiler.endStartSection(strings[39]);

			for (int i9 = 0; i9 < 10; ++i9)
			{
				int i10 = i3;
				int i11 = 16;
				byte b0 = 0;

				if (game.player.isPotionActive(Potion.POTION_17))
				{
					i11 += 36;
					b0 = 13;
				}

				// With no saturation, the row shakes by -1, 0 or +1 pixel on ticks that are
				// multiples of food*3+1; at food 0, that is every tick.
				if (game.player.getFoodStats().getSaturationLevel() <= 0.0F && ticks % (a * 3 + 1) == 0)
					i10 = i3 + (random.nextInt(3) - 1);

				if (flag1)
					b0 = 1;

				// The food row runs right to left from the right edge of the bar.
				final int i12 = i2 - i9 * 8 - 9;

				drawTexturedModalRect(i12, i10, 16 + b0 * 9, 27, 9, 9);

				if (flag1)
				{
					if (i9 * 2 + 1 < b)
						drawTexturedModalRect(i12, i10, i11 + 54, 27, 9, 9);

					if (i9 * 2 + 1 == b)
						drawTexturedModalRect(i12, i10, i11 + 63, 27, 9, 9);
				}

				if (i9 * 2 + 1 < a)
					drawTexturedModalRect(i12, i10, i11 + 36, 27, 9, 9);

				if (i9 * 2 + 1 == a)
					drawTexturedModalRect(i12, i10, i11 + 45, 27, 9, 9);
			}
		}
		else if (vehicle instanceof LivingEntity)
		{
			game.profiler.endStartSection(strings[38]);
			final LivingEntity mount = (LivingEntity) vehicle;
			// Mount hearts: (int)(getWidth() + 0.5) / 2, capped at 30, drawn in rows of up to 10
			// that stack 10 pixels upward. i12 adds 20 health per row, so the second row starts at
			// 21.
			final int i9 = (int)Math.ceil(mount.getHealth());
			int i10 = (int)(mount.getWidth() + 0.5F) / 2;

			if (i10 > 30)
				i10 = 30;

			int i11 = i3;

			for (int i12 = 0; i10 > 0; i12 += 20)
			{
				final int i13 = Math.min(i10, 10);

				i10 -= i13;

				for (int i14 = 0; i14 < i13; ++i14)
				{
					final int i15 = 52;
					byte b0 = 0;

					if (flag1)
						b0 = 1;

					final int i16 = i2 - i14 * 8 - 9;

					drawTexturedModalRect(i16, i11, i15 + b0 * 9, 9, 9, 9);

					if (i14 * 2 + 1 + i12 < i9)
						drawTexturedModalRect(i16, i11, i15 + 36, 9, 9, 9);

					if (i14 * 2 + 1 + i12 == i9)
						drawTexturedModalRect(i16, i11, i15 + 45, 9, 9, 9);
				}

				i11 -= 10;
			}
		}

		game.profiler.endStartSection(strings[37]);

		if (game.player.isInsideOfMaterial(BlockMaterial.SAND_TYPE))
		{
			final int i9 = game.player.getAir();
			// Air bubbles: full = ceil((air - 2) / 30), and the rest up to ceil(air / 30) are
			// drawn as popping. Air 150 gives 5 full and none popping; air 151 gives 5 full and 1
			// popping.
			final int i10 = MathHelper.ceil((i9 - 2) * 10.0D / 300.0D);
			final int i11 = MathHelper.ceil(i9 * 10.0D / 300.0D) - i10;

			for (int i12 = 0; i12 < i10 + i11; ++i12)
				if (i12 < i10)
					drawTexturedModalRect(i2 - i12 * 8 - 9, i5, 16, 18, 9, 9);
				else
					drawTexturedModalRect(i2 - i12 * 8 - 9, i5, 25, 18, 9, 9);
		}

		game.profiler.endSection();
	}

	/**
	 * Does nothing unless RenderStats has a name and a positive percent. Each call lowers percent
	 * by one, so the bar hides itself after that many calls.
	 */
	private void renderTitle()
	{
		if (RenderStats.playerName != null && RenderStats.percent > 0)
		{
			RenderStats.percent--;

			final BaseTextRenderer fontRenderer = game.fontRenderer;
			final ScaledResolution scaledResolution = new ScaledResolution(game.gameSettings, game.displayWidth, game.displayHeight);
			final int scaledWidth = scaledResolution.getScaledWidth();

			final int x = scaledWidth / 2 - 91;
			// The fill width is the health ratio times 183; the name is centred 10 pixels above
			// the bar.
			final int progress = (int)(RenderStats.healthRatio * 183.0F);
			final int y = 12;

			drawTexturedModalRect(x, y, 0, 74, 182, 5);
			drawTexturedModalRect(x, y, 0, 74, 182, 5);

			if (progress > 0)
				drawTexturedModalRect(x, y, 0, 79, progress, 5);

			final String playerName = RenderStats.playerName;

			fontRenderer.drawStringWithShadow(playerName, scaledWidth / 2 - fontRenderer.getStringWidth(playerName) / 2, y - 10, 16777215);

			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// The shared icon texture is bound again on the way out, because renderStatusBars,
			// which runs next, draws from it.
			game.getTextureManager().bindTexture(TEXTURE_C);
		}
	}

	/**
	 * Draws the bound overlay texture stretched over the whole screen at depth -90. Depth test and
	 * depth writes are off while drawing and restored afterwards.
	 */
	private void renderOverlayQuad(final int width, final int height)
	{
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		MultiTexture.blendFuncSeparate(770, 771, 1, 0);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		game.getTextureManager().bindTexture(overlayTexture);

		final Tessellator tessellator = Tessellator.instance;

		tessellator.beginQuads();
		tessellator.addVertexWithTexCoord(0.0D, height, -90.0D, 0.0D, 1.0D);
		tessellator.addVertexWithTexCoord(width, height, -90.0D, 1.0D, 1.0D);
		tessellator.addVertexWithTexCoord(width, 0.0D, -90.0D, 1.0D, 0.0D);
		tessellator.addVertexWithTexCoord(0.0D, 0.0D, -90.0D, 0.0D, 0.0D);
		tessellator.flush();

		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	private void renderVignette(final float brightness, final int width, final int height)
	{
		// The target darkness is 1 minus brightness, clamped to 0..1.
		float f1 = 1.0F - brightness;

		if (f1 < 0.0F)
			f1 = 0.0F;

		if (f1 > 1.0F)
			f1 = 1.0F;

		// Each call moves 1% of the way to the target; from 1.0 toward 0.2, the next value is
		// 0.992.
		vignetteBrightness = (float)(vignetteBrightness + (f1 - vignetteBrightness) * 0.01D);

		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		// GL_ZERO with GL_ONE_MINUS_SRC_COLOR only darkens what is already on screen, scaled by
		// the texture times this colour.
		MultiTexture.blendFuncSeparate(0, 769, 1, 0);
		GL11.glColor4f(vignetteBrightness, vignetteBrightness, vignetteBrightness, 1.0F);
		game.getTextureManager().bindTexture(vignetteTexture);

		final Tessellator tessellator = Tessellator.instance;

		tessellator.beginQuads();
		tessellator.addVertexWithTexCoord(0.0D, height, -90.0D, 0.0D, 1.0D);
		tessellator.addVertexWithTexCoord(width, height, -90.0D, 1.0D, 1.0D);
		tessellator.addVertexWithTexCoord(width, 0.0D, -90.0D, 1.0D, 0.0D);
		tessellator.addVertexWithTexCoord(0.0D, 0.0D, -90.0D, 0.0D, 0.0D);
		tessellator.flush();

		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		MultiTexture.blendFuncSeparate(770, 771, 1, 0);
	}

	/**
	 * At progress 1 or more, alpha stays as given. Below that, it becomes f^4 * 0.8 + 0.2, so 0.5
	 * gives 0.25 and any small value stays near 0.2.
	 */
	private void renderPortalOverlay(float f, final int width, final int height)
	{
		if (f < 1.0F)
		{
			f *= f;
			f = f * f * 0.8F + 0.2F;
		}

		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		MultiTexture.blendFuncSeparate(770, 771, 1, 0);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, f);

		// The quad maps exactly onto the portal block's icon region within the block atlas.
		final Icon icon = Blocks.portal.getIcon(1);

		game.getTextureManager().bindTexture(Registry.blocksTexture);

		final float minU = icon.getMinU();
		final float minV = icon.getMinV();
		final float maxU = icon.getMaxU();
		final float f1 = icon.getMaxV();
		final Tessellator tessellator = Tessellator.instance;

		tessellator.beginQuads();
		tessellator.addVertexWithTexCoord(0.0D, height, -90.0D, minU, f1);
		tessellator.addVertexWithTexCoord(width, height, -90.0D, maxU, f1);
		tessellator.addVertexWithTexCoord(width, 0.0D, -90.0D, maxU, minV);
		tessellator.addVertexWithTexCoord(0.0D, 0.0D, -90.0D, minU, minV);
		tessellator.flush();

		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Empty slots draw nothing.
	 */
	private void renderHotbarSlot(final int slot, final int x, final int y, final float partialTicks)
	{
		final ItemStack2 stack = game.player.inventory.mainInventory[slot];

		if (stack != null)
		{
			// While the stack's cooldown is running, the item is squashed around a point near its
			// bottom centre. A remaining value of 5 gives f2 = 2: width halves and height grows to
			// 1.5 times.
			final float f1 = stack.cooldown - partialTicks;

			if (f1 > 0.0F)
			{
				GL11.glPushMatrix();

				final float f2 = 1.0F + f1 / 5.0F;

				GL11.glTranslatef(x + 8, y + 12, 0.0F);
				GL11.glScalef(1.0F / f2, (f2 + 1.0F) / 2.0F, 1.0F);
				GL11.glTranslatef(-(x + 8), -(y + 12), 0.0F);
			}

			itemRenderer.renderItemInGui(game.fontRenderer, game.getTextureManager(), stack, x, y);

			if (f1 > 0.0F)
				GL11.glPopMatrix();

			// Overlays are drawn after the matrix pop, so they are never squashed.
			itemRenderer.renderItemOverlays(game.fontRenderer, game.getTextureManager(), stack, x, y);
		}
	}

	/**
	 * Call once per game tick: the fades in render and the heart and food timing all count in
	 * these ticks.
	 */
	public void tick()
	{
		if (overlayMessageTime > 0)
			--overlayMessageTime;

		++ticks;

		if (game.player != null)
		{
			final ItemStack2 current = game.player.inventory.getCurrentItem();

			// An empty hand clears the name at once. The same type with equal stacks keeps
			// counting down, where tagged stacks skip the damage check. Anything else restarts the
			// count at 40.
			if (current == null)
				heldItemTooltipTime = 0;
			else if (lastHeldItem != null && current.getType() == lastHeldItem.getType() && ItemStack2.areStacksEqual(current, lastHeldItem) && (current.hasTag() || current.getDamageValue() == lastHeldItem.getDamageValue()))
			{
				if (heldItemTooltipTime > 0)
					--heldItemTooltipTime;
			}
			else
				heldItemTooltipTime = 40;

			lastHeldItem = current;
		}
	}

	public void setRecordMessage(final String message)
	{
		// The message is the first table entry followed by the text, shown with the rainbow
		// colouring.
		setOverlayMessage(new StringBuilder(strings[0]).append(message).toString(), true);
	}

	public void setOverlayMessage(final String message, final boolean rainbow)
	{
		overlayMessage = message;
		// 60 ticks: shown at full alpha until about 20 remain, then fading out.
		overlayMessageTime = 60;
		overlayMessageRainbow = rainbow;
	}

	public ChatOverlay getOverlay()
	{
		return overlay;
	}

	public int getTicks()
	{
		return ticks;
	}

	/**
	 * A state machine stores one decoded string per pass. Stage -1 matches no case, so the code
	 * after the switch fills slot 0 and moves to stage 0. Each case stores at the current index
	 * and moves to the next index. Case 42 stores slot 43, publishes the array and then builds the
	 * three textures from slots 41 to 43.
	 */
	static
	{
		// decodes the string table with a repeating five-value XOR key
		final String[] decoded = new String[44];
		String[] out = decoded;
		int outIndex = 0;
		String chunk = "";
		int stage = -1;

		decode:
		for (;;)
		{
			final String src = chunk;
			final char[] buf = src.toCharArray();

			for (int i = 0; i < buf.length; ++i)
			{
				// The key value is picked by position modulo 5, so character 5 reuses the key
				// value of character 0.
				buf[i] = (char) (buf[i] ^ (i % 5 == 0 ? 65 : (i % 5 == 1 ? 62 : (i % 5 == 2 ? 71 : (i % 5 == 3 ? 11 : '\u0048')))));
			}

			// Interning makes equal entries share one String instance.
			final String resolved = new String(buf).intern();

			switch (stage)
			{
				case 0:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 2;
					chunk = "";
					stage = 1;
					continue;

				case 1:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 3;
					chunk = "";
					stage = 2;
					continue;

				case 2:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 4;
					chunk = "";
					stage = 3;
					continue;

				case 3:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 5;
					chunk = "";
					stage = 4;
					continue;

				case 4:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 6;
					chunk = "";
					stage = 5;
					continue;

				case 5:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 7;
					chunk = "";
					stage = 6;
					continue;

				case 6:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 8;
					chunk = "";
					stage = 7;
					continue;

				case 7:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 9;
					chunk = "";
					stage = 8;
					continue;

				case 8:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 10;
					chunk = "";
					stage = 9;
					continue;

				case 9:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 11;
					chunk = "";
					stage = 10;
					continue;

				case 10:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 12;
					chunk = "";
					stage = 11;
					continue;

				case 11:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 13;
					chunk = "";
					stage = 12;
					continue;

				case 12:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 14;
					chunk = "";
					stage = 13;
					continue;

				case 13:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 15;
					chunk = "";
					stage = 14;
					continue;

				case 14:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 16;
					chunk = "";
					stage = 15;
					continue;

				case 15:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 17;
					chunk = "";
					stage = 16;
					continue;

				case 16:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 18;
					chunk = "";
					stage = 17;
					continue;

				case 17:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 19;
					chunk = "";
					stage = 18;
					continue;

				case 18:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 20;
					chunk = "";
					stage = 19;
					continue;

				case 19:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 21;
					chunk = "";
					stage = 20;
					continue;

				case 20:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 22;
					chunk = "";
					stage = 21;
					continue;

				case 21:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 23;
					chunk = "";
					stage = 22;
					continue;

				case 22:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 24;
					chunk = "";
					stage = 23;
					continue;

				case 23:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 25;
					chunk = "";
					stage = 24;
					continue;

				case 24:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 26;
					chunk = "";
					stage = 25;
					continue;

				case 25:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 27;
					chunk = "";
					stage = 26;
					continue;

				case 26:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 28;
					chunk = "";
					stage = 27;
					continue;

				case 27:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 29;
					chunk = "";
					stage = 28;
					continue;

				case 28:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 30;
					chunk = "";
					stage = 29;
					continue;

				case 29:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 31;
					chunk = "";
					stage = 30;
					continue;

				case 30:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 32;
					chunk = "";
					stage = 31;
					continue;

				case 31:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 33;
					chunk = "";
					stage = 32;
					continue;

				case 32:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 34;
					chunk = "";
					stage = 33;
					continue;

				case 33:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 35;
					chunk = "";
					stage = 34;
					continue;

				case 34:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 36;
					chunk = "";
					stage = 35;
					continue;

				case 35:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 37;
					chunk = "";
					stage = 36;
					continue;

				case 36:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 38;
					chunk = "";
					stage = 37;
					continue;

				case 37:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 39;
					chunk = "";
					stage = 38;
					continue;

				case 38:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 40;
					chunk = "";
					stage = 39;
					continue;

				case 39:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 41;
					chunk = "";
					stage = 40;
					continue;

				case 40:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 42;
					chunk = "";
					stage = 41;
					continue;

				case 41:
					out[outIndex] = resolved;
					out = decoded;
					outIndex = 43;
					chunk = "";
					stage = 42;
					continue;

				case 42:
					out[outIndex] = resolved;
					// The static finals are assigned only here, so the loop must reach this case
					// before the class is usable.
					strings = decoded;

					vignetteTexture = new ResourceLocation(strings[43]);
					widgetsTexture = new ResourceLocation(strings[42]);
					overlayTexture = new ResourceLocation(strings[41]);
					itemRenderer = new ItemRenderer();

					break decode;
			}

			out[outIndex] = resolved;
			out = decoded;
			outIndex = 1;
			chunk = "";
			stage = 0;
		}
	}
}
