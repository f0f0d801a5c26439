package unnamed;

public class RenderDistanceHud extends ToggleModule implements LegacyMarker{
	private static final String moduleName;
	private int tickCounter;

	static {
		// the module name is stored XOR-masked
		char[] chars = "".toCharArray();
		int[] key = {62, 118, 101, 97, 79};
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		moduleName = new String(chars).intern();
	}

	public RenderDistanceHud() {
		super(moduleName, Category.WORLD);

	}

	@Override
	public void toggle() {
		super.toggle();
		drawBoundary();
	}

	@Override
	public void onDisable() {
		super.onDisable();
		Client2.INSTANCE.world.unregister(this);
	}

	@Override
	public void onEnable() {
		Client2.INSTANCE.world.register(this);
		super.onEnable();
	}

	@EventHandler
	public void onTick(PlayerBoundGoal event) {
		tickCounter++;
		if ((tickCounter >= 5)) {
			drawBoundary();
			tickCounter = 0;
		}
	}

	public static void drawBoundary() {
		if ((Minecraft.getInstance().player != null) && (Minecraft.getInstance().world != null)) {
			int x = (int) Minecraft.getInstance().player.posX;
			int z = (int) Minecraft.getInstance().player.posZ;
			Minecraft.getWorldRenderer().markBlockRangeForRenderUpdate(
					(int) (x - Minecraft.getGameSettings().getFloatOption(GameSettings.Option.RENDER_DISTANCE) * 16.0F) + 16,
					(int) Minecraft.getInstance().player.posY - 10,
					z - Math.min((int) Minecraft.getGameSettings().getFloatOption(GameSettings.Option.RENDER_DISTANCE) * 16 + 16, 200),
					(int) (x + Math.min(Minecraft.getGameSettings().getFloatOption(GameSettings.Option.RENDER_DISTANCE) * 16, 200)) - 16,
					(int) Minecraft.getInstance().player.posY + 50,
					(int) (z + Minecraft.getGameSettings().getFloatOption(GameSettings.Option.RENDER_DISTANCE) * 16) - 16);
		}
	}
}
