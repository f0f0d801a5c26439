/*
 * Holds a command string (the name), an integer result level, a label text, an optional output
 * Expression and an auto-timestamp flag, and saves and loads them through a CompoundTag. refresh
 * runs the name as a command through the game's command manager, with this object as the sender,
 * and stores the returned value in level. Output that reaches sendMessage is wrapped behind a
 * timestamp, kept as the component, and reported through markDirty. Subclasses supply encode,
 * getMaxLength and markDirty.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractTimedText implements CommandContext {
    /**
     * Result of the last refresh: the command manager's return value, or 0 when commands could not
     * run.
     */
    private int level;
    /**
     * When false, sendMessage drops incoming messages instead of storing them.
     */
    private boolean autoTimestamp = true;
    /**
     * Stays null until a message arrives or one is loaded; while null, writeNbt writes no key for
     * it.
     */
    private Expression component = null;
    private String name = "";
    private String text = "";
    private static final SimpleDateFormat dateFormat;

    public int getLevel() {
        return this.level;
    }

    public Expression getComponent() {
        return this.component;
    }

    /**
     * Name, level, text and flag are always written; the component is written only when set,
     * serialized to JSON.
     */
    public void writeNbt(CompoundTag compound) {
        compound.setString(strings[0], this.name);
        compound.setInteger(strings[1], this.level);
        compound.setString(strings[4], this.text);
        if(this.component != null) {
            compound.setString(strings[2], Expression.ExpressionAdapter.toJson(this.component));
        }

        compound.setBoolean(strings[3], this.autoTimestamp);
    }

    /**
     * Name and level are always read; text, component and flag are read only when hasKey reports
     * them with the expected type code, so absent keys keep the current values.
     */
    public void readNbt(CompoundTag compound) {
        this.name = compound.getString(strings[0]);
        this.level = compound.getInteger(strings[1]);
        if(compound.hasKey(strings[4], 8)) {
            this.text = compound.getString(strings[4]);
        }
        if(compound.hasKey(strings[2], 8)) {
            this.component = Expression.ExpressionAdapter.fromJson(compound.getString(strings[2]));
        }
        if(compound.hasKey(strings[3], 1)) {
            this.autoTimestamp = compound.getBoolean(strings[3]);
        }

    }

    @Override
    public boolean hasPermission(int i, String s) {
        // The command name is ignored; any level of 2 or lower is granted, so 2 passes and 3
        // fails.
        return i <= 2;
    }

    public abstract void encode(ByteBuf buf);

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public abstract int getMaxLength();

    public void refresh(World world) {
        if(world.isRemote) {
            this.level = 0;
        }

        Game game = Game.getInstance();
        // The command runs only when a Game instance exists and command blocks are enabled;
        // otherwise level is reset to 0.
        if(game != null && game.isCommandBlockEnabled()) {
            this.level = game.getCommandManager().executeCommand(this, this.name);
        } else {
            this.level = 0;
        }

    }

    @Override
    public String getLabel() {
        return this.text;
    }

    @Override
    public Expression getSource() {
        // Builds a new literal from the current label on each call.
        return new LiteralExpression(this.getLabel());
    }

    public void setText(String label) {
        this.text = label;
    }

    @Override
    public void sendMessage(Expression component) {
        // Messages are kept only with auto-timestamp on and a world that is present and not
        // remote; all others are dropped.
        if(this.autoTimestamp && this.getWorld() != null && !this.getWorld().isRemote) {
            // Prefixes the current time, formatted with the shared dateFormat, plus a fixed
            // suffix, and attaches the message as a child, replacing any earlier component.
            this.component = (new LiteralExpression("" + dateFormat.format(new Date()) + strings[5])).addChild(component);
            this.markDirty();
        }

    }

    public void setComponent(Expression component) {
        this.component = component;
    }

    public abstract void markDirty();

    private static final String[] strings;

    static {
        // strings must be filled before dateFormat is built, because its pattern is strings[6].
        strings = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
        dateFormat = new SimpleDateFormat(strings[6]);
    }

    // XOR-decodes a stored string with a repeating five-value key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
