// Stands in for the server's play connection to one player, and its handler of the packets the player's client sends.
package unnamed;

/**
 * The server does what it plainly does with a chat line (it goes to every player), with the player's position and
 * look and with its sneaking and sprinting; the other packets are taken and change nothing here.
 */
public class ServerPlayHandler implements IntVisitor {
    private Channel channel = new Channel();

    /** The network connection under it. */
    public Channel getPlayerAbilities() {
        return channel;
    }

    /** The network connection, as far as it is asked whether it is still connected. */
    public static class Channel {
        public boolean open = true;

        /** The client's play connection at the other end, when the client runs in this program (the game's local channel). */
        public NetHandler peer;

        /** Where the connection comes from. */
        public java.net.SocketAddress remoteAddress;

        public java.net.SocketAddress getRemoteAddress() {
            return remoteAddress;
        }

        /** Whether the channel is open. */
        public boolean isAllowFlying() {
            return open;
        }
    }

    private ServerPlayer2 player;
    private Game server;

    /** The player at the server's end. */
    public ServerPlayer2 getPlayer() {
        return player;
    }

    /** Why the player was disconnected, or null while connected. */
    public String disconnectReason;

    public ServerPlayHandler() {
    }

    /** The play connection of a player who joined over the channel (making it also makes it the player's connection). */
    public ServerPlayHandler(Game server, Channel channel, ServerPlayer2 player) {
        this.server = server;
        this.channel = channel;
        this.player = player;
        player.connection = this;
    }

    /** A packet for the player: handed on to the player's client when it runs in this program (no network is here). */
    public void sendPacket(Packet2 packet) {
        if (channel.peer != null) {
            channel.peer.receivePacket(packet);
        }
    }

    /**
     * A chat line from the player's client: a line starting with "/" goes to the server's
     * command dispatcher with the player as its sender; another is shown to every player as the player's chat.
     */
    public void processChatMessage(String text) {
        // No length, character or spam check is made here, unlike the game, which kicks a player
        // for illegal characters or chat flooding.
        if (text.startsWith("/")) {
            server.getCommandManager().executeCommand(player, text);
        } else {
            server.getPlayerList().broadcastMessage(new LiteralExpression("<" + player.getName() + "> " + text), false);
        }
    }

    public void disconnect(String reason) {
        // Only records the reason here; the game also sends it to the client and closes the
        // connection.
        disconnectReason = reason;
        channel.open = false;
    }

    /** Moves the player to the place and tells the client. */
    public void teleport(double x, double y, double z, float yaw, float pitch) {
        player.setLocationAndAngles(x, y, z, yaw, pitch);
        sendPacket(new PacketPositionLook(x, player.boundingBox.minY, z, yaw, pitch, false));
    }

    /** The client asks for its statistics: the server sends it the player's counts; or it opened the inventory: the first achievement; or, dead, to respawn: the player list makes the player anew. */
    public void processClientStatus(ClientCommandPacket packet) {
        if (packet.getAction() == ClientCommandPacket.Action.REQUEST_STATS) {
            player.getStats().syncStats(player);
        } else if (packet.getAction() == ClientCommandPacket.Action.OPEN_INVENTORY_ACHIEVEMENT) {
            player.addStat(Achievements.rootAchievement);
        } else if (packet.getAction() == ClientCommandPacket.Action.PERFORM_RESPAWN && player.getHealth() <= 0.0F) {
            // Unlike the game, there is no return from the End and no ban in hardcore here.
            player = server.getPlayerList().respawnPlayer(player, 0, false);
            standInClientWorld(player);
            lastHealth = Float.NaN;
        }
    }

    /** The world the player's client runs in this program, which the stand-in runs as the server's (see the game stand-in), and the inventory its client shows. */
    private World clientWorld;
    private Inventory2 clientInventory;

    /**
     * The player's client runs in this program: the server's player breaks and uses blocks in the world the client's
     * player stands in, and holds what the client's player holds (as the window updates would keep the two alike).
     */
    public void joinClientWorld(World world, Inventory2 inventory) {
        clientWorld = world;
        clientInventory = inventory;
        standInClientWorld(player);
    }

    private void standInClientWorld(ServerPlayer2 player) {
        if (clientWorld != null) {
            player.inventory = clientInventory;
        }
    }

    /** How the player breaks and uses blocks in the world its client stands in: the tree's interaction manager for the player there, in the player's game type. */
    private InteractionManager clientWorldManager;

    private InteractionManager clientWorldManager() {
        if (clientWorldManager == null || clientWorldManager.player != player || clientWorldManager.world != clientWorld) {
            clientWorldManager = new InteractionManager(clientWorld);
            clientWorldManager.player = player;
        }
        if (clientWorldManager.getGameType() != player.gameMode.getGameType()) {
            clientWorldManager.setGameType(player.gameMode.getGameType());
        }
        return clientWorldManager;
    }

    /** A tick of the server: the block the player digs goes on breaking. */
    public void updateDigging() {
        if (clientWorld != null) {
            clientWorldManager().tickDestruction();
        }
    }

    /** The health last told to the client. */
    private float lastHealth = Float.NaN;

    public void visit(ChatMessagePacket packet) {
        processChatMessage(packet.getText());
    }

    /**
     * Where the player's client says it stands (the height of its feet) and looks. The server's player falls by the
     * height it moved down (a landing may hurt it), and its client is told its health when that changed.
     */
    public void handlePlayer(PacketPlayer packet) {
        double fromY = player.posY;
        double x = packet.hasPosition() ? packet.getX() : player.posX;
        double y = packet.hasPosition() ? packet.getY() + player.yOffset : player.posY;
        double z = packet.hasPosition() ? packet.getZ() : player.posZ;
        float yaw = packet.hasLook() ? packet.getYaw() : player.rotationYaw;
        float pitch = packet.hasLook() ? packet.getPitch() : player.rotationPitch;
        // The position is taken as sent: unlike the game, nothing checks for moving too fast or
        // into blocks.
        player.setPositionAndRotation(x, y, z, yaw, pitch);
        player.fall(y - fromY, packet.isOnGround());
        player.onGround = packet.isOnGround();
        if (player.getHealth() != lastHealth) {
            lastHealth = player.getHealth();
            sendPacket(new HealthPacket(lastHealth));
        }
    }

    /** The player's client starts (4) or stops (5) sneaking, starts (1) or stops (2) sprinting, as the local player tells it each tick: so does the server's player. */
    public void handleCounterPacket(CounterPacket packet) {
        if (packet.getLevel() == 4 || packet.getLevel() == 5) {
            player.setSneaking(packet.getLevel() == 4);
        } else if (packet.getLevel() == 1 || packet.getLevel() == 2) {
            player.setSprinting(packet.getLevel() == 1);
        }
    }

    /** The player's client digs: the player's interaction manager starts (0), lets go of (1) or ends (2) breaking the block in the world its client stands in; 5: the player stops using its item. */
    public void handleBlockEvent(PacketBlockEvent packet) {
        if (clientWorld != null && packet.getId() == 0) {
            clientWorldManager().startDestroyBlock(packet.getX(), packet.getY(), packet.getZ(), packet.getData());
        } else if (clientWorld != null && packet.getId() == 1) {
            clientWorldManager().abortDestroyBlock(packet.getX(), packet.getY(), packet.getZ());
        } else if (clientWorld != null && packet.getId() == 2) {
            clientWorldManager().stopDestroyBlock(packet.getX(), packet.getY(), packet.getZ());
        } else if (packet.getId() == 5) {
            player.stopUsingItem();
        }
    }

    /**
     * The player used a block's side: the server's player does so on its side, in its world, through its interaction
     * manager, with a copy of the stack it holds (its client's inventory, which the client's own use already took
     * from), else of the one the client says it holds; what the use counts is counted for it. Side 255 is the held item
     * used in the air.
     */
    public void handleParticleEffect(ParticleEffectPacket packet) {
        if (packet.getExtra() == 255) {
            useInClientWorld();
        } else {
            ItemStack2 held = player.inventory.getCurrentItem();
            ItemStack2 stack = held != null ? held.copy() : packet.getItem() != null ? packet.getItem().copy() : null;
            player.gameMode.useItemOnBlock(player, player.world, stack, packet.getEntityId(), packet.getFlags(), packet.getData(), packet.getExtra(), packet.getOffsetX(), packet.getOffsetY(), packet.getOffsetZ());
        }
    }

    /**
     * The item held used in the air (side 255). The world the client plays in runs in this program as the server's,
     * and the client's player acts there (as the player controller has it use blocks): the item its client holds is
     * used for it there, and what the use gives back is held (a cast rod's hook is that player's, a used rod reels it in).
     */
    private void useInClientWorld() {
        Minecraft game = Minecraft.getInstance();
        ItemStack2 held = game.player == null ? null : game.player.getHeldItem();
        if (held != null) {
            ItemStack2 result = held.use(game.world, game.player);
            game.player.inventory.mainInventory[game.player.inventory.currentItem] = result == null || result.stackSize == 0 ? null : result;
        }
    }

    public void visit(BlockPosPacket packet) {
    }

    public void visit(UpdateSignPacket packet) {
    }

    public void handleSetSlot(SetSlotPacket packet) {
    }

    public void visitDone() {
    }

    public void visitListener(Expression component) {
    }

    public void visitPair(Vec32 first, Vec32 second) {
    }
}
