package unnamed;

import org.lwjgl.opengl.GL11;

public class NameTagEsp extends ToggleModule implements LegacyMarker {
	private static final String[] decodedNames;
	static {
		// XOR each character of both names with a five-value key
		String[] encoded = { "", "" };
		String[] names = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 100;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 77;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 81;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			names[n] = new String(chars).intern();
		}
		decodedNames = names;
	}

	public NameTagEsp() {
		super(decodedNames[0], Category.ESP);
	}

	@Override
	public void onEnable() {
		super.onEnable();

		Client2.INSTANCE.world.register(this);
	}

	@Override
	public void onDisable() {
		super.onDisable();

		Client2.INSTANCE.world.unregister(this);
	}

	@EventTarget
	public void onRenderLiving(LivingRenderEvent event) {
		if (!isEnabled()) return;
		boolean personalNametag = Translator3.translate(event.entity.getName().trim()).equalsIgnoreCase(Translator3.translate(event.text.trim()));
		event.setCancelled(true);

		GL11.glDisable(GL11.GL_DEPTH_TEST);
		final BaseTextRenderer fr = Minecraft.getInstance().fontRenderer;
		final float mul = 0.016666668F * 1.6F;
		double distance = 7.0;
		final double distanceToScale = Math.sqrt((event.entity.getDistanceToEntity((Entity) RenderPosition.instance.player) * event.entity.getDistanceToEntity((Entity) RenderPosition.instance.player)) / (distance * distance));
		GL11.glPushMatrix();
		GL11.glTranslatef((float) event.posX + 0.0F, (float) event.posY + event.entity.height + (float) distanceToScale / 4.0f + 0.2F, (float) event.posZ);
		GL11.glNormal3f(0.0F, 1.0F, 0.0F);
		GL11.glRotatef(-RenderPosition.viewer.yaw, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(RenderPosition.viewer.pitch, 1.0F, 0.0F, 0.0F);
		GL11.glScalef(-mul, -mul, mul);
		if (Minecraft.getPlayer().getDistanceToEntity((Entity) event.entity) > 8) {
			GL11.glScaled(distanceToScale, distanceToScale, distanceToScale);
		}
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.6F);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		final Tessellator tessellator = Tessellator.instance;
		int offset = 0;
		if(event.entity.getName().equals(decodedNames[1])) offset = -10;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		tessellator.beginQuads();
		int halfWidth = fr.getStringWidth(event.text) / 2;
		tessellator.setColor(0.0f, 0.0f, 0.0f, 0.6f);
		tessellator.emitVertex(-halfWidth - 1, -1 + offset, 0.0);
		tessellator.emitVertex(-halfWidth - 1, 8 + offset, 0.0);
		tessellator.emitVertex(halfWidth + 1, 8 + offset, 0.0);
		tessellator.emitVertex(halfWidth + 1, -1 + offset, 0.0);
		tessellator.flush();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		fr.drawString(event.text, -fr.getStringWidth(event.text) / 2, offset, 553648127);
		fr.drawString(event.text, -fr.getStringWidth(event.text) / 2, offset, -1);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		if ( (personalNametag && event.entity instanceof Player2) || (Client2.INSTANCE.renderer.nameTags.isEnabled() && event.entity instanceof Player2)) {
			GL11.glPushMatrix();
			GL11.glDepthMask(false);
			GL11.glScaled(0.7, 0.7, 0.7);
			Player2 player = (Player2) event.entity;

			int x = 0;
			int y = -1;
			int count = 0;
			for (ItemStack2 item : player.inventory.armorInventory) {
				if(item != null) ++count;
			}

			x -= (count + (player.getHeldItem() != null ? 1 : 0)) * 15 / 2;
			y -= 15 + 2;

			ItemRenderer ir = new ItemRenderer();

			GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
			GL11.glScaled(0.75, 0.75, 1.0);

			if (player.getHeldItem() != null) {
				GL11.glDisable(GL11.GL_DEPTH_TEST);
				ir.renderItemInGui(Minecraft.getInstance().fontRenderer, Minecraft.getInstance().getTextureManager(), player.getHeldItem(), x, y);
				GL11.glDisable(GL11.GL_DEPTH_TEST);
				ir.renderItemOverlays(Minecraft.getInstance().fontRenderer, Minecraft.getInstance().getTextureManager(), player.getHeldItem(), x, y);

				x += 15;
			}

			for (ItemStack2 itemStack : player.inventory.armorInventory) {
				if(itemStack != null) {
					GL11.glDisable(GL11.GL_DEPTH_TEST);
					ir.renderItemInGui(Minecraft.getInstance().fontRenderer, Minecraft.getInstance().getTextureManager(), itemStack, x, y);
					GL11.glDisable(GL11.GL_DEPTH_TEST);
					ir.renderItemOverlays(Minecraft.getInstance().fontRenderer, Minecraft.getInstance().getTextureManager(), itemStack, x, y);

					x += 15;
				}
			}

			GL11.glDepthMask(true);

			GL11.glPopMatrix();
		}

		GL11.glPopMatrix();
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}

}
