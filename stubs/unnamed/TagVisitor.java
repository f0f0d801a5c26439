// Stands in for the client's handler of the packets a server sends in play.
package unnamed;

public interface TagVisitor extends PacketVisitor {
    void accept(ChatComponentPacket packet);

    void visit(PacketChunkData packet);

    /** A chunk's blocks. */
    void handleChunkData(ChunkPacket packet);

    /** The blocks of several chunks at once. */
    void visit(PacketChunkBulk packet);

    /** The held slot the server chose. */
    void visit(PacketInt packet);

    /** The statistics the server sent. */
    void visit(StatisticsPacket packet);

    /** A block the server changed. */
    void visit(BlockChangePacket packet);

    /** A potion effect on an entity. */
    void handle(ItemMetaPacket packet);

    /** Joining the game. */
    void visitBlockState(BlockStatePacket2 packet);

    /** A plugin channel message. */
    void handleCustomPayload(PacketCustomPayload packet);

    /** The player's abilities. */
    void accept(FlagsTag packet);

    /** A map's scale and offset, as FlagsTag's neighbour ScaledPositionTag sends them. */
    void accept(ScaledPositionTag packet);

    /** The experience bar. */
    void visit(LevelScaleTag packet);

    /** A scoreboard display slot. */
    void handleLabelUpdate(LabelUpdatePacket packet);

    /** The player's position and look. */
    void handlePositionLook(PacketPositionLook packet);
    void takeHealth(HealthPacket packet);
    void takeRespawn(PacketUpdateState packet);

    /** A sign's lines. */
    void handleSignUpdate(SignUpdatePacket packet);

    /** A team. */
    void handleSpawnGroup(SpawnGroupPacket packet);

    /** A window property. */
    void handle(WindowPropertyPacket packet);


    /** A sound played at a point. */
    void handle(LabeledPoint packet);

    /** A block event, such as a chest lid or a note. */
    void handleBlockEvent(BlockEventPacket packet);

    /** An entity's velocity. */
    void handleEntityVelocity(EntityVelocityPacket packet);

    /** The items of a window. */
    void handleWindowItems(WindowItemsPacket packet);

    /** Entities removed. */
    void handleDestroyEntities(DestroyEntitiesPacket packet);

    /** The keep-alive the server sends. */
    void handle(IntPacket packet);

    /** A chat message. */
    void visit(PacketItem packet);

    /** An entity's status. */
    void visit(PacketEntityStatus packet);

    /** A block state packet (BlockStatePacket). */
    void handleBlockState(BlockStatePacket packet);

    /** A string list packet (StringArrayPacket). */
    void handleStringArray(StringArrayPacket packet);

    /** An entity's relative move and look. */
    void visit(SizedPacket packet);

    /** A scoreboard objective. */
    void handleServerInfo(ServerInfoPacket packet);

    /** The world's time. */
    void handleTimeUpdate(TimeUpdatePacket packet);

    /** A mob the server spawned. */
    void handleMobSpawn(MobSpawnPacket packet);

    /** Another player near (a server's spawn-player packet). */
    void handleOtherPlayerSpawn(OtherPlayerSpawnPacket packet);
}
