package unnamed;

public final class RenderStats {

	public static float healthRatio;

	public static int percent;

	public static String playerName;

	public static boolean enabled;

	public static void update(Dimensions dimensions, boolean enabled) {
		healthRatio = dimensions.getHeight() / dimensions.getWidth();
		percent = 100;
		playerName = dimensions.getBounds().getText();
		RenderStats.enabled = enabled;
	}

}
