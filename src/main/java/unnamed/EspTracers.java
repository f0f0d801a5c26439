package unnamed;

import org.lwjgl.opengl.GL11;

public class EspTracers extends ToggleModule implements LegacyMarker {
	private static final String moduleName;

	static {
		// the module name is stored XOR-masked
		char[] chars = "".toCharArray();
		int[] key = {56, 73, 121, 42, 69};
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		moduleName = new String(chars).intern();
	}

	public EspTracers() {
		super(moduleName, Category.ESP);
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

	@EventHandler
	public void onRender(RenderWorldEvent event) {
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		Minecraft.getInstance().entityRenderer.setLightLevel(0.0);
		final boolean isTexture = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
		if (isTexture) {
			GL11.glDisable(GL11.GL_TEXTURE_2D);
		}
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_LIGHTING);
		for (final Object o : Minecraft.getWorld().loadedEntityList) {
			final Entity entity = (Entity) o;
			if ((entity instanceof Player2) || (Client2.INSTANCE.renderer.espMobs.isEnabled() && entity instanceof LivingEntity)) {
				if ((entity == Minecraft.getInstance().player) || (entity instanceof ExcludedEntity)) {
					continue;
				}
				GL11.glLineWidth(1);
				GL11.glColor4f(1f, Minecraft.getPlayer().getDistanceToEntity(entity) / 50f,
						Minecraft.getPlayer().getDistanceToEntity(entity) / 50f, 0.6f);
				if (entity == Minecraft.getInstance().pointedEntity) {
					continue;
				}
				if (Client2.INSTANCE.renderer.friends.contains(entity.getName())) {
					GL11.glColor4f(0f, 0.44f, 0.0f, 0.6f);
				}
				final Tessellator tessellator = Tessellator.instance;
				tessellator.begin(GL11.GL_LINES);
				tessellator.emitVertex(0.0D, 0.0D, 0.0D);
				tessellator.emitVertex(entity.posX - RenderPosition.renderPosX,
						entity.posY - RenderPosition.renderPosY, entity.posZ - RenderPosition.renderPosZ);
				tessellator.flush();
			}
		}
		if (isTexture) {
			GL11.glEnable(GL11.GL_TEXTURE_2D);
		}
		GL11.glEnable(GL11.GL_LIGHTING);
		Minecraft.getInstance().entityRenderer.resetLightLevel(0.0);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}
}
