package unnamed;

import java.io.File;

import org.lwjgl.opengl.GL11;

public class Client2
{
	public static final Client2 INSTANCE = new Client2();

	public static final String MOD_NAME = "Kinky";
	public static final String EMPTY = "";

	public static final int VERSION = 805;

	public static boolean debugEnabled = false;
	public static String[] launchArgs = { "-kuser=exampleuser", "-kpass=PASSWORD_PLACEHOLDER" };

	public static boolean autoStart = true;

	public EventBus world;
	public ComponentHost renderer;
	public CommandManager settings;

	public void init(Minecraft game) {

		System.out.println("Kinky startup - Cracked by Q&Z");

		world = new EventBus();
		settings = new CommandManager();
		renderer = new ComponentHost();

		world.post(new InitEvent());
	
		if (GL11.glGetFloat(GL11.GL_LINE_WIDTH_RANGE) > 0.0F)
			GL11.glEnable(GL11.GL_LINE_SMOOTH);
	}

	public File getConfigDir() {

		File dir = new File(GamePaths.minecraftDir, "kinky");

		if (!dir.exists())
			dir.mkdir();

		System.out.println(dir.getAbsolutePath());

		return dir;
	}
}
