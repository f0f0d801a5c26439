// Stands in for the game's INetHandlerPlayClient: the client's handler of the packets a server sends in play.
package unnamed;

public interface TagVisitor extends PacketVisitor {
    void accept(DataComponentTag packet);

    void visit(PacketChunkData packet);

    /** A chunk's blocks (the game's handleChunkData). */
    void handleChunkData(ChunkPacket packet);

    /** The blocks of several chunks at once (the game's handleMapChunkBulk). */
    void visit(PacketChunkBulk packet);

    /** The held slot the server chose (the game's handleHeldItemChange). */
    void visit(PacketInt packet);

    /** The statistics the server sent (the game's handleStatistics). */
    void visit(IntMapTag packet);

    /** A block the server changed (the game's handleBlockChange). */
    void visit(BlockUpdateTag packet);

    /** A potion effect on an entity (the game's handleEntityEffect). */
    void handle(ItemMetaPacket packet);

    /** Joining the game (the game's handleJoinGame). */
    void visitBlockState(BlockStatePacket2 packet);

    /** A plugin channel message (the game's handleCustomPayload). */
    void handleCustomPayload(PacketCustomPayload packet);

    /** The player's abilities (the game's handlePlayerAbilities). */
    void accept(FlagsTag packet);

    /** A map's scale and offset, as FlagsTag's neighbour ScaledPositionTag sends them. */
    void accept(ScaledPositionTag packet);

    /** The experience bar (the game's handleSetExperience). */
    void visit(LevelScaleTag packet);

    /** A scoreboard display slot (the game's handleDisplayScoreboard). */
    void handleLabelUpdate(LabelUpdatePacket packet);

    /** The player's position and look (the game's handlePlayerPosLook). */
    void handlePositionLook(PacketPositionLook packet);
    void takeHealth(HealthPacket packet);
    void takeRespawn(PacketUpdateState packet);

    /** A sign's lines (the game's handleUpdateSign). */
    void handleSignUpdate(SignUpdatePacket packet);

    /** A team (the game's handleTeams). */
    void handleSpawnGroup(SpawnGroupPacket packet);

    /** A window property (the game's handleWindowProperty). */
    void handle(WindowPropertyPacket packet);


    /** A sound played at a point (the game's handleSoundEffect). */
    void handle(LabeledPoint packet);

    /** A block event, such as a chest lid or a note (the game's handleBlockAction). */
    void handleBlockEvent(BlockEventPacket packet);

    /** An entity's velocity (the game's handleEntityVelocity). */
    void handleEntityVelocity(EntityVelocityPacket packet);

    /** The items of a window (the game's handleWindowItems). */
    void handleItemListTag(ItemListTag packet);

    /** Entities removed (the game's handleDestroyEntities). */
    void handleIntArrayTag(IntArrayTag packet);

    /** The keep-alive the server sends (the game's handleKeepAlive). */
    void handle(IntPacket packet);

    /** A chat message (the game's handleChat). */
    void visit(PacketItem packet);

    /** An entity's status (the game's handleEntityStatus). */
    void visit(PacketEntityStatus packet);

    /** A block state packet (BlockStatePacket). */
    void handleBlockState(BlockStatePacket packet);

    /** A string list packet (StringArrayPacket). */
    void handleStringArray(StringArrayPacket packet);

    /** An entity's relative move and look (the game's handleEntityMovement). */
    void visit(SizedPacket packet);

    /** A scoreboard objective (the game's handleScoreboardObjective). */
    void handleServerInfo(ServerInfoPacket packet);

    /** The world's time (the game's handleTimeUpdate). */
    void handleTimeUpdate(TimeUpdatePacket packet);

    /** A mob the server spawned (the game's handleSpawnMob). */
    void handleMobSpawn(MobSpawnPacket packet);
}
