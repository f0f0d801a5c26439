// Stands in for the client's play connection, through which the local player sends packets and by which the server's packets are handled.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Once the player joined the integrated server, each packet sent runs its handler (processPacket) with the server's
 * side of the connection, and the server's packets come back here; with no server, a chat line comes back as its echo.
 * A received packet is handled with this connection as its handler (the packets of the join, which come before the
 * local player is made, once it is): the client
 * does what it plainly does with the chat, the time, the player's position and look, its held item, the entities
 * spawned, moved and removed and the blocks changed; the other packets change nothing here. A packet that the tree
 * gives no handler is dropped on either side.
 */
public class NetHandler implements TagVisitor {
    /** The client sees each packet first: a cancelled one is not sent. */
    public void sendPacket(Packet2 packet) {
        if (!Client2.INSTANCE.world.post(new SendPacketEvent(packet)).isCancelled()) {
            if (server != null) {
                handle(packet, server);
            } else if (packet instanceof ChatMessagePacket) {
                String name = Minecraft.getInstance().getSession().getUsername();
                receivePacket(new ChatComponentPacket(new LiteralExpression("<" + name + "> " + ((ChatMessagePacket) packet).getText())));
            }
        }
    }

    private final java.util.Queue<Packet2> received = new java.util.concurrent.ConcurrentLinkedQueue<Packet2>();

    /** A packet from the server: the client sees it first, and a cancelled one is dropped; the others are handled. */
    public void receivePacket(Packet2 packet) {
        if (!Client2.INSTANCE.world.post(new PacketWrapper(packet)).isCancelled()) {
            received.add(packet);
            if (player() != null) {
                processReceivedPackets();
            }
        }
    }

    /** Runs the handler of each packet received and not yet handled. */
    public void processReceivedPackets() {
        for (Packet2 packet; (packet = received.poll()) != null;) {
            handle(packet, this);
        }
    }

    /** Runs the packet's handler; a packet that has none (Packet2's default), or whose handler is the other side's, is dropped. */
    static void handle(Packet2 packet, PacketVisitor handler) {
        try {
            packet.processPacket(handler);
        } catch (UnsupportedOperationException e) {
            // the tree gives this packet no handler
        } catch (ClassCastException e) {
            // a packet that this side's handler does not take
        }
    }

    /** The server's side of the connection, once the player joined the integrated server (the packets sent go to it). */
    public ServerPlayHandler server;

    /** The players in the server's player list, and how many the server holds. */
    public final List<NamedValue> players = new ArrayList<NamedValue>();
    public int playerCount = 20;

    private static World world() {
        return Minecraft.getInstance().world;
    }

    private static ServerPlayer player() {
        return Minecraft.getInstance().player;
    }

    /** A chat line: the player hears it and the chat shows it. */
    public void accept(ChatComponentPacket packet) {
        Expression message = packet.getValue();
        player().onChatMessage(message);
        Minecraft.getInstance().showChat(message.getKey());
    }

    public void handleTimeUpdate(TimeUpdatePacket packet) {
        world().setWorldTime(packet.worldTime);
    }

    /** The packet carries the height of the player's feet; the local player's position is yOffset above them. */
    public void handlePositionLook(PacketPositionLook packet) {
        // The game's client answers this packet by sending the player's position and look back to
        // the server; this stub sends nothing back.
        player().setPositionAndRotation(packet.getX(), packet.getY() + player().yOffset, packet.getZ(), packet.getYaw(), packet.getPitch());
        player().onGround = packet.isOnGround();
    }

    /** The server's player's health: the local player takes it (a fall, for one, costs it health this way). */
    public void takeHealth(HealthPacket packet) {
        player().setHealthTo(packet.health);
    }

    /** The server made the player anew (after a death): so does the game. */
    public void takeRespawn(PacketUpdateState packet) {
        Minecraft.getInstance().respawnPlayer(packet.gameType);
    }

    public void visit(PacketInt packet) {
        if (packet.getValue() >= 0 && packet.getValue() < 9) {
            player().inventory.currentItem = packet.getValue();
        }
    }

    public void handleMobSpawn(MobSpawnPacket packet) {
        Entity entity = EntityRegistry.createEntity(packet.getType(), world());
        if (entity != null) {
            entity.setEntityId(packet.getEntityId());
            entity.setPositionAndRotation(packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D,
                    packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
            entity.setVelocity(packet.getVelocityX() / 8000.0D, packet.getVelocityY() / 8000.0D, packet.getVelocityZ() / 8000.0D);
            world().spawnEntity(entity);
        }
    }

    /** Another player near: the client's entity of another player, the tree's OtherPlayer, stands in the world where the server says. */
    public void handleOtherPlayerSpawn(OtherPlayerSpawnPacket packet) {
        OtherPlayer other = new OtherPlayer(world(), packet.getProfile());
        other.setEntityId(packet.getEntityId());
        other.setPositionAndRotation(packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D,
                packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
        world().spawnEntity(other);
    }

    /** An entity's move by 1/32 blocks and, if sent, its look. */
    public void visit(SizedPacket packet) {
        Entity entity = packet.resolve(world());
        if (entity != null) {
            float yaw = packet.isSized() ? packet.getWidth() * 360 / 256.0F : entity.rotationYaw;
            float pitch = packet.isSized() ? packet.getHeight() * 360 / 256.0F : entity.rotationPitch;
            entity.setPositionAndRotation(entity.posX + packet.getDx() / 32.0D, entity.posY + packet.getDy() / 32.0D,
                    entity.posZ + packet.getDz() / 32.0D, yaw, pitch);
        }
    }

    public void handleEntityVelocity(EntityVelocityPacket packet) {
        Entity entity = world().getEntityByID(packet.getEntityId());
        if (entity != null) {
            entity.setVelocity(packet.getVelX() / 8000.0D, packet.getVelY() / 8000.0D, packet.getVelZ() / 8000.0D);
        }
    }

    public void handleDestroyEntities(DestroyEntitiesPacket packet) {
        for (int id : packet.getValues()) {
            Entity entity = world().getEntityByID(id);
            if (entity != null) {
                entity.setDead();
                world().loadedEntityList.remove(entity);
            }
        }
    }

    public void visit(BlockChangePacket packet) {
        world().setBlock(packet.getPosX(), packet.getPosY(), packet.getPosZ(), packet.getBlock(), packet.getMetadata());
    }

    public void visit(PacketChunkData packet) {
    }

    /** The client world's chunk takes the blocks the server sent. */
    public void handleChunkData(ChunkPacket packet) {
        // The game's client loads a full chunk before filling it and unloads it when no section is
        // sent; this stub only fills the chunk it gets.
        world().getChunkFromChunkCoords(packet.getChunkX(), packet.getChunkZ())
                .fillChunk(packet.getRawData(), packet.getSectionFlags(), packet.getExtraFlags(), packet.isFullChunk());
    }

    /** Each chunk of the packet, a full chunk, as handleChunkData takes one. */
    public void visit(PacketChunkBulk packet) {
        for (int i = 0; i < packet.getChunkCount(); ++i) {
            world().getChunkFromChunkCoords(packet.getX(i), packet.getZ(i))
                    .fillChunk(packet.getChunkData(i), packet.getPrimaryMasks()[i], packet.getAddMasks()[i], true);
        }
    }

    /** The player's statistics from the server: the client's counts take them, and a screen waiting for them is told. */
    public void visit(StatisticsPacket packet) {
        for (Object entry : packet.getEntries().entrySet()) {
            player().getStats().updateStat(player(), (GameEntity) ((java.util.Map.Entry) entry).getKey(), (Integer) ((java.util.Map.Entry) entry).getValue());
        }
        if (Minecraft.getInstance().currentScreen instanceof LoadingTips) {
            ((LoadingTips) Minecraft.getInstance().currentScreen).initGui();
        }
    }

    public void handle(ItemMetaPacket packet) {
    }

    public void visitBlockState(BlockStatePacket2 packet) {
    }

    public void handleCustomPayload(PacketCustomPayload packet) {
    }

    public void accept(FlagsTag packet) {
    }

    public void accept(ScaledPositionTag packet) {
    }

    public void visit(LevelScaleTag packet) {
    }

    public void handleLabelUpdate(LabelUpdatePacket packet) {
    }

    public void handleSignUpdate(SignUpdatePacket packet) {
    }

    public void handleSpawnGroup(SpawnGroupPacket packet) {
    }

    public void handle(WindowPropertyPacket packet) {
    }

    public void handle(LabeledPoint packet) {
    }

    public void handleBlockEvent(BlockEventPacket packet) {
    }

    public void handleWindowItems(WindowItemsPacket packet) {
    }

    public void handle(IntPacket packet) {
    }

    public void visit(PacketItem packet) {
    }

    public void visit(PacketEntityStatus packet) {
    }

    public void handleBlockState(BlockStatePacket packet) {
    }

    public void handleStringArray(StringArrayPacket packet) {
    }

    public void handleServerInfo(ServerInfoPacket packet) {
    }

    public void visitDone() {
    }

    public void visitListener(Expression component) {
    }

    public void visitPair(Vec32 first, Vec32 second) {
    }
}
