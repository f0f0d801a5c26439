package unnamed;

import org.lwjgl.opengl.GL11;

public class StorageEsp extends ToggleModule implements LegacyMarker {
	private static final String decodedName;
	static {
		// XOR each character with a five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 27;
				break;
			case 1:
				key = 52;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 115;
				break;
			default:
				key = 85;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		decodedName = new String(chars).intern();
	}

	public StorageEsp() {
		super(decodedName, Category.DISPLAY);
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
	public void onRender(RenderWorldEvent event) {
		if (!isEnabled()) return;

		GL11.glPushMatrix();
		boolean lightEnabled = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
		if (lightEnabled) GL11.glDisable(GL11.GL_TEXTURE_2D);

		GL11.glColor4f(0.0F,
				0.8F,
				0.0F,
				0.2F);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glTranslated(-RenderPosition.renderPosX, -RenderPosition.renderPosY, -RenderPosition.renderPosZ);

		for (Object entry : Minecraft.getWorld().tileEntities) {


			if (entry instanceof ChestBlockEntity) {
				ChestBlockEntity chestEntity = (ChestBlockEntity) entry;
				int x = chestEntity.x;
				int y = chestEntity.y;
				int z = chestEntity.z;

				GL11.glDisable(GL11.GL_DEPTH_TEST);
				RenderUtils.drawBoxWithNormals(x, y, z, x + 1, y + 1, z + 1);
				GL11.glEnable(GL11.GL_DEPTH_TEST);
				RenderUtils.drawBoxWithNormals(x + 0.25, y, z + 0.25, x + 0.75, 1000.0, z + 0.75);
			}

		}

		GL11.glDisable(GL11.GL_BLEND);
		if (lightEnabled) GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glPopMatrix();
	}
}
