package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class EntityOutlineRenderer extends ToggleModule implements LegacyMarker {
	private static final String moduleName;

	public EntityOutlineRenderer() {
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
		if (!this.isEnabled())
			return;
		boolean textures = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
		if (textures)
			GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_BLEND);
		Iterator iterator = Minecraft.getWorld().loadedEntityList.iterator();
		while (iterator.hasNext()) {
			Object entity = iterator.next();
			if (!(entity instanceof Player2)
					&& (!Client2.INSTANCE.renderer.settings.isEnabled() || !(entity instanceof LivingEntity)))
				continue;
			LivingEntity player = (LivingEntity) entity;
			if (player == Minecraft.getInstance().player)
				continue;
			GL11.glPushMatrix();
			GL11.glTranslated(-RenderPosition.renderPosX, -RenderPosition.renderPosY, -RenderPosition.renderPosZ);
			GL11.glColor4f(1f, 1f, 1f, 0.25f);
			if (player == Minecraft.getTarget())
				GL11.glColor4f(1f, (float) 0.91, (float) 0.23, 0.5f);
			GL11.glTranslated(player.posX, player.posY, player.posZ);
			GL11.glRotated(player.rotationYaw, 0, 1, 0);
			RenderUtils.drawBoxWithNormals(0.25, player.height + 1, 0.25, -0.25, 1000 - player.posY, -0.25);
			RenderUtils.drawBoxWithNormals(0.25, -1, 0.25, -0.25, 0 - player.posY, -0.25);
			GL11.glPopMatrix();
		}
		if (textures)
			GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_BLEND);
	}

	static {
		char[] data = "".toCharArray();
		for (int i = 0; i < data.length; ++i) {
			data[i] ^= (char) (5 != 0 ? i % 5 == 0 ? 0x7A : i % 5 == 1 ? 0x5C : i % 5 == 2 ? 0x1F
					: i % 5 == 3 ? 0x50 : 0x58 : 0x0);
		}
		moduleName = new String(data).intern();
	}

}
