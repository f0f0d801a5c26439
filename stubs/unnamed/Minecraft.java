package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host game's main class (the real game is not rebuilt here). It holds a world and the
 * local player, starts the client as the modified game does, types each input line into chat, ticks,
 * and prints what the game shows in its chat.
 */
public class Minecraft {
    private static Minecraft instance;

    public final Session2 session;
    public final World world = new World();
    public final Player2 player;
    public final PlayerAbilities abilities;
    public final MovementInput movementInput = new MovementInput();
    public final InputState inputState = new InputState();
    public int detailLevel = 3;
    private final WorldRenderer worldRenderer = new WorldRenderer();
    public final List<String> chatLines = new ArrayList<String>();
    public PrintStream out = System.out;

    public Minecraft(Session2 session) {
        instance = this;
        this.session = session;
        this.player = new Player2(world);
        this.abilities = player.abilities;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public static Minecraft getMinecraft() {
        return instance;
    }

    public static Player2 getPlayer() {
        return instance.player;
    }

    public static World getWorld() {
        return instance.world;
    }

    public static WorldRenderer getWorldRenderer() {
        return instance.worldRenderer;
    }

    public Session2 getSession() {
        return session;
    }

    /**
     * Sends a chat message as the player types it: the client sees it first, and it is sent on unless a listener
     * cancelled it; with no server to echo it, the game shows it as the player's message.
     */
    public void sendChatMessage(String message) {
        if (!Client2.INSTANCE.world.post(new ChatEvent(message)).isCancelled()) {
            showChat("<" + session.getUsername() + "> " + message);
        }
    }

    public void showChat(String line) {
        chatLines.add(line);
        out.println(line.replaceAll("\u00a7.", ""));
    }

    public void pressKey(int key) {
        Client2.INSTANCE.world.post(new KeyPressEvent(key));
    }

    /** One tick: the local player's update events, before and after it reports its position, then the tick event. */
    public void tick() {
        EventBus bus = Client2.INSTANCE.world;
        bus.post(new PlayerBoundGoal(player));
        if (!bus.post(new BooleanFlag(player)).isToggled()) {
            bus.post(new PlayerSpawnEvent(player));
        }
        bus.post(new TickEvent());
    }

    /** One frame: the camera is where the player is, then the world is drawn. */
    public void render() {
        RenderPosition.renderPosX = player.posX;
        RenderPosition.renderPosY = player.posY;
        RenderPosition.renderPosZ = player.posZ;
        Client2.INSTANCE.world.post(new RenderWorldEvent());
    }

    /** Starts the game and the client, then types each line of standard input into chat and ticks once. */
    public static void main(String[] args) throws IOException {
        Minecraft game = new Minecraft(new Session2(System.getProperty("game.username", "Player")));
        Client2.INSTANCE.init(game);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            game.enterLine(line);
        }
    }

    /** One line of input: typed into chat (an empty one sends nothing), then one tick and one frame. */
    public void enterLine(String line) {
        if (!line.isEmpty()) {
            sendChatMessage(line);
        }
        tick();
        render();
    }
}
