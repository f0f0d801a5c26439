package unnamed;

public class NoFallModule2 extends ToggleModule implements Listener {

	public NoFallModule2() {
		super(strings, Category.MOVEMENT);
	}

	@EventTarget
	public void onMotion(PlayerBoundGoal motionEvent) {
		if(motionEvent.getPlayer().motionY < 0d && !Minecraft.getPlayer().abilities.creativeMode)
			motionEvent.getPlayer().motionY = -0.05D;
	}


	@Override
	public void onEnable() {
		Client2.INSTANCE.world.register(this);
		super.onEnable();
	}

	@Override
	public void onDisable() {
		Client2.INSTANCE.world.unregister(this);
		super.onDisable();
	}

	private static final String strings;

	static {
		// XOR-decoded with a repeating five-character key
		char[] currentCharArray = "".toCharArray();

		for(int i = 0; i < currentCharArray.length; i++) {
			String encryptionKey;

			switch (i % 5) {
				case 0:
					encryptionKey = "C";
					break;
				case 1:
					encryptionKey = "x";
					break;
				case 2:
					encryptionKey = "\n";
					break;
				case 3:
					encryptionKey = "M";
					break;
				default:
					encryptionKey = "\u0017";
			}

			currentCharArray[i] = ((char)(currentCharArray[i] ^ encryptionKey.charAt(0)));
		}

		strings = (new String(currentCharArray)).intern();
	}
}
