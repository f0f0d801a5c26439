/*
 * Tracks the server's connected players and runs their lifecycle: checkLogin screens a connection
 * against name bans, the whitelist, IP bans and the player cap, createPlayer builds the entity,
 * placeNewPlayer loads saved data, sends the opening packets and calls addPlayer, and removePlayer
 * saves and unlinks it. The public players list is shared state that many methods walk, and the
 * broadcast helpers send a packet to everyone, to one dimension or to those within a radius.
 * respawnPlayer swaps in a fresh player object that keeps the old connection and entity id, while
 * moveToDimension keeps the same object and relocates it through transferEntity. setWorlds must be
 * called before any player data is loaded or saved. Message and file-name texts come from a static
 * table built when the class loads.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class PlayerList
{
    private static final Logger logger;
    /**
     * Formats ban expiry dates in kick messages; its pattern is strings[24], so it can only be
     * created after the table is filled in the static block.
     */
    private static final SimpleDateFormat dateFormat;
    private final Game server;
    /**
     * Every joined player in the order added; index loops and updatePlayerPing's cursor rely on
     * this order. addPlayer and respawnPlayer append, removePlayer and respawnPlayer remove.
     */
    public final List players = new ArrayList();
    /**
     * Name-keyed ban entries, checked first by checkLogin; the constructor builds it with
     * setEnabled(false).
     */
    private final EntryFileStore bannedPlayers;
    private final EntryFileStore bannedIps;
    /**
     * Holds lower-cased names; adds, removals and both lookups lower-case the name, so matching
     * ignores case.
     */
    private final Set whitelist;
    /**
     * Names are stored exactly as given, and isWhitelisted looks them up untrimmed and
     * case-sensitive.
     */
    private final Set ops;
    /**
     * Per-player StatsFileStore cache keyed by exact player name, filled lazily by
     * getPlayerDataStorage and dropped by removePlayer.
     */
    private final Map playerDataStorages;
    /**
     * Assigned only in setWorlds; loadPlayerData and savePlayer dereference it, so setWorlds must
     * run before any player joins or is saved.
     */
    private CacheView playerDataManager;
    /**
     * While false, isWhitelisted accepts every name.
     */
    private boolean whitelistEnabled;
    /**
     * Cap enforced by checkLogin; the constructor sets 8.
     */
    protected int maxPlayers;
    protected int viewDistance;
    /**
     * Applied to newly placed players when non-null; null leaves the player's own game type.
     */
    private GameModes.GameType defaultGameType;
    /**
     * While true, canBypassWhitelist returns true for any name.
     */
    private boolean bypassWhitelist;
    /**
     * Cursor for updatePlayerPing, cycling through 0 to 600.
     */
    private int nextPlayerIndex;
    /**
     * Filled by the static block; each use picks an entry by fixed position for messages, file
     * names, tag keys and profiler section names.
     */
    private static final String[] strings;

    /**
     * Builds both ban stores on files named by strings[4] and strings[3], disabled, with empty
     * whitelist and op sets and a cap of 8; playerDataManager stays null until setWorlds.
     */
    public PlayerList(Game server)
    {
        bannedPlayers = new EntryFileStore(new File(strings[4]));
        bannedIps = new EntryFileStore(new File(strings[3]));
        whitelist = new HashSet();
        ops = new HashSet();
        playerDataStorages = Maps.newHashMap();
        this.server = server;
        bannedPlayers.setEnabled(false);
        bannedIps.setEnabled(false);
        maxPlayers = 8;
    }

    /**
     * Brings an accepted connection into the game: loads saved data, binds the player to its
     * world, logs the join, sends the opening packets, announces the join, adds the player, then
     * restores effects and any saved mount.
     */
    public void placeNewPlayer(ServerPlayHandler.Channel netManager, ServerPlayer2 player)
    {
        // Loaded before the world is chosen, so the lookups below use the dimension and position
        // as they stand after loading.
        CompoundTag nbt = loadPlayerData(player);
        player.setWorld(server.getWorld(player.dimension));
        player.gameMode.setWorld((ServerWorld)player.world);
        // Fallback text logged when the connection reports no remote address.
        String s = strings[13];

        if (netManager.getRemoteAddress() != null)
        {
            s = netManager.getRemoteAddress().toString();
        }

        logger.info((new StringBuilder()).append(player.getName()).append("").append(s).append(strings[17]).append(player.getEntityId()).append(strings[12]).append(player.posX).append(strings[10]).append(player.posY).append(strings[10]).append(player.posZ).append("").toString());
        ServerWorld world = server.getWorld(player.dimension);
        BlockPos spawn = world.getSpawnPoint();
        // No previous player here, so the game type comes from defaultGameType when it is set.
        applyPlayerSettings(player, null, world);
        ServerPlayHandler handler = new ServerPlayHandler(server, netManager, player);
        // Opening packets go out in this order: login details with the cap from getMaxPlayers, the
        // brand payload, spawn coordinates, abilities and the selected hotbar slot.
        handler.sendPacket(new BlockStatePacket2(player.getEntityId(), player.gameMode.getGameType(), world.getProperties().isHardcore(), world.provider.dimension, world.difficulty, getMaxPlayers(), world.getProperties().getTerrainType()));
        handler.sendPacket(new PacketCustomPayload(strings[15], getServer().getBrand().getBytes(Charsets.UTF_8)));
        handler.sendPacket(new CoordsTag(spawn.x, spawn.y, spawn.z));
        handler.sendPacket(new AbilitiesPacket(player.abilities));
        handler.sendPacket(new PacketInt(player.inventory.currentItem));
        player.getStats().markAllDirty();
        player.getStats().sendUnlockedAchievements(player);
        sendScoreboardData((ScoreSource)world.getScoreboard(), player);
        server.markStatusDirty();
        // The join message is broadcast before addPlayer, so sendToAll reaches only players
        // already in the list and the joining player is not sent it.
        FormattedMessage2 formattedmessage = new FormattedMessage2(strings[16], player.getDisplayName());
        formattedmessage.getCondition().setColor(ChatColor.YELLOW);
        broadcastMessage(formattedmessage);
        addPlayer(player);
        handler.teleport(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        sendWorldInfo(player, world);

        // A texture pack is requested only when the server's texture pack string is non-empty.
        if (server.getTexturePack().length() > 0)
        {
            player.requestTexturePack(server.getTexturePack());
        }

        for (Object o : player.getActivePotionEffects())
        {
            ItemStack itemstack = (ItemStack)o;
            handler.sendPacket(new ItemMetaPacket(player.getEntityId(), itemstack));
        }

        player.finishSpawn();

        // Type 10 is the type then read back with getCompound; a missing or differently typed
        // entry skips mounting.
        if (nbt != null && nbt.hasKey(strings[14], 10))
        {
            Entity entity = EntityRegistry.createFromNbt(nbt.getCompound(strings[14]), world);

            if (entity != null)
            {
                // forceSpawn is raised only around spawnEntity and lowered afterwards, so the flag
                // does not stay set on the mount.
                entity.forceSpawn = true;
                world.spawnEntity(entity);
                player.mountEntity(entity);
                entity.forceSpawn = false;
            }
        }
    }

    /**
     * Sends every team, then the packets of each objective shown in display slots 0 to 2; set
     * keeps an objective shown in several slots from being sent twice. Example: one objective in
     * slots 0 and 2 is sent at i = 0 and skipped at i = 2.
     */
    protected void sendScoreboardData(ScoreSource scoreboard, ServerPlayer2 player)
    {
        HashSet set = new HashSet();

        for (Object oteam : scoreboard.getTeams())
        {
            ScorePlayerTeam team = (ScorePlayerTeam)oteam;
            player.connection.sendPacket(new TeamPacket(team, 0));
        }

        for (int i = 0; i < 3; ++i)
        {
            ChunkPosition objective1 = scoreboard.getDisplaySlot(i);

            if (objective1 != null && !set.contains(objective1))
            {
                for (Object opacket : scoreboard.getObjectivePackets(objective1))
                {
                    Packet2 packet = (Packet2)opacket;
                    player.connection.sendPacket(packet);
                }

                set.add(objective1);
            }
        }
    }

    public void setWorlds(ServerWorld[] worlds)
    {
        // Only the first world's save handler supplies the player data manager; the rest of the
        // array is not read.
        playerDataManager = worlds[0].getSaveHandler().getPlayerDataManager();
    }

    /**
     * Moves the player's registration from the old world's player manager to the current world's
     * and loads the chunk under the player. A null from, as addPlayer passes, skips the removal.
     */
    public void switchWorld(ServerPlayer2 player, ServerWorld from)
    {
        ServerWorld world = player.getServerWorld();

        if (from != null)
        {
            from.getPlayerManager().removePlayer(player);
        }

        world.getPlayerManager().addPlayer(player);
        // Shifting right by 4 turns a block coordinate into a chunk coordinate: posX 37.9 casts to
        // 37, and 37 >> 4 is 2.
        world.chunkProvider.loadChunk((int)player.posX >> 4, (int)player.posZ >> 4);
    }

    public int getEncodedViewDistance()
    {
        return ChunkWatchers.encode(getViewDistance());
    }

    /**
     * Only the player whose name equals the server owner's uses the world's stored player data,
     * and only when that tag exists; it is read into the player and returned. Everyone else goes
     * through playerDataManager, and placeNewPlayer checks the result for null.
     */
    public CompoundTag loadPlayerData(ServerPlayer2 player)
    {
        CompoundTag nbt = server.worlds[0].getProperties().getPlayerData();
        CompoundTag nbt1;

        if (player.getName().equals(server.getOwnerName()) && nbt != null)
        {
            player.readEntityFromNBT(nbt);
            nbt1 = nbt;
            logger.debug(strings[20]);
        }
        else
        {
            nbt1 = playerDataManager.load(player);
        }

        return nbt1;
    }

    /**
     * Writes the player through playerDataManager, then the stats store only if one is already
     * cached; no store is created here.
     */
    protected void savePlayer(ServerPlayer2 player)
    {
        playerDataManager.save(player);
        StatsFileStore playerstatsfilestore = (StatsFileStore)playerDataStorages.get(player.getName());

        if (playerstatsfilestore != null)
        {
            playerstatsfilestore.save();
        }
    }

    public void addPlayer(ServerPlayer2 player)
    {
        // Announced to everyone already present before the add, with a fixed ping of 1000.
        sendToAll(new PlayerListItemPacket(player.getName(), true, 1000));
        players.add(player);
        server.getWorld(player.dimension).spawnEntity(player);
        switchWorld(player, null);

        // The list now includes the new player, so it receives its own entry along with everyone
        // else's, each with that player's current ping.
        for (int i = 0; i < players.size(); ++i)
        {
            ServerPlayer2 other = (ServerPlayer2)players.get(i);
            player.connection.sendPacket(new PlayerListItemPacket(other.getName(), true, other.ping));
        }
    }

    public void untrackPlayer(ServerPlayer2 player)
    {
        player.getServerWorld().getPlayerManager().updatePlayer(player);
    }

    /**
     * Saves and detaches a leaving player: the stat is recorded, data saved, any ridden entity and
     * the player removed from the world, and the other players told.
     */
    public void removePlayer(ServerPlayer2 player)
    {
        // Recorded before savePlayer so the save below can include it.
        player.addStat(KeyRegistry.leaveGame);
        savePlayer(player);
        ServerWorld world = player.getServerWorld();

        // A ridden entity is removed from the world along with the player.
        if (player.ridingEntity != null)
        {
            world.removeEntity(player.ridingEntity);
            logger.debug(strings[11]);
        }

        world.removePlayerEntity(player);
        world.getPlayerManager().removePlayer(player);
        // Removed from the list before the broadcast, so the departing player is not sent its own
        // removal entry, which carries the ping value 9999; its stats store is dropped only after
        // savePlayer wrote it.
        players.remove(player);
        playerDataStorages.remove(player.getName());
        sendToAll(new PlayerListItemPacket(player.getName(), false, 9999));
    }

    /**
     * Returns null to admit the connection, otherwise the kick text. Checks run in a fixed order,
     * name ban, whitelist, IP ban, player cap, and the first failure decides the result.
     */
    public String checkLogin(SocketAddress address, GameProfile profile)
    {
        String s2;

        if (bannedPlayers.contains(profile.getName()))
        {
            Notice userlistbansentry = (Notice)bannedPlayers.getEntries().get(profile.getName());
            s2 = (new StringBuilder()).append(strings[5]).append(userlistbansentry.getFooter()).toString();

            // A ban with an expiry appends strings[9] and the date from dateFormat; without one
            // the text is the prefix plus the entry's footer only.
            if (userlistbansentry.getExpiry() != null)
            {
                s2 = (new StringBuilder()).append(s2).append(strings[9]).append(dateFormat.format(userlistbansentry.getExpiry())).toString();
            }

            return s2;
        }
        else if (!isWhitelisted(profile.getName()))
        {
            return strings[7];
        }
        else
        {
            // The socket address text is cut down with two substring calls, and the result is the
            // key looked up in bannedIps.
            String s = address.toString();
            s = s.substring(s.indexOf("") + 1);
            s = s.substring(0, s.indexOf(""));

            if (bannedIps.contains(s))
            {
                Notice ipbansentry = (Notice)bannedIps.getEntries().get(s);
                s2 = (new StringBuilder()).append(strings[8]).append(ipbansentry.getFooter()).toString();

                if (ipbansentry.getExpiry() != null)
                {
                    s2 = (new StringBuilder()).append(s2).append(strings[9]).append(dateFormat.format(ipbansentry.getExpiry())).toString();
                }

                return s2;
            }
            else
            {
                // The cap compares the current count, so with the default of 8 a connection is
                // refused while eight players are listed.
                return players.size() >= maxPlayers ? strings[6] : null;
            }
        }
    }

    /**
     * Kicks every listed player whose name matches the profile's ignoring case, then returns a new
     * player in world 0 that is not yet in players; placeNewPlayer adds it later through
     * addPlayer.
     */
    public ServerPlayer2 createPlayer(GameProfile profile)
    {
        // Matches are gathered first and disconnected in a second loop, so the scan of players
        // finishes before any disconnect runs.
        ArrayList list = new ArrayList();

        for (int i = 0; i < players.size(); ++i)
        {
            ServerPlayer2 player = (ServerPlayer2)players.get(i);

            if (player.getName().equalsIgnoreCase(profile.getName()))
            {
                list.add(player);
            }
        }

        for (Object olist : list)
        {
            ServerPlayer2 player1 = (ServerPlayer2)olist;
            player1.connection.disconnect(strings[1]);
        }

        Object object;

        // Demo servers get TimedWorldRules as the interaction manager, others a plain
        // InteractionManager.
        if (server.isDemo())
        {
            object = new TimedWorldRules(server.getWorld(0));
        }
        else
        {
            object = new InteractionManager(server.getWorld(0));
        }

        return new ServerPlayer2(server, server.getWorld(0), profile, (InteractionManager)object);
    }

    /**
     * Replaces player with a new ServerPlayer2 in dimension. The old object is detached from the
     * entity tracker, player manager, players and its world; the new one takes its connection,
     * entity id and, through copyFrom with end, its state. Callers must continue with the returned
     * object, since the old one is no longer listed.
     */
    public ServerPlayer2 respawnPlayer(ServerPlayer2 player, int dimension, boolean end)
    {
        player.getServerWorld().getEntityTracker().removeFromTrackers(player);
        player.getServerWorld().getEntityTracker().untrackEntity(player);
        player.getServerWorld().getPlayerManager().removePlayer(player);
        players.remove(player);
        server.getWorld(player.dimension).removeEntity(player);
        // Bed position and forced flag are read from the old object and re-applied to the new one
        // only when the position verifies.
        BlockPos blockpos = player.getBedLocation();
        boolean flag = player.isSpawnForced();
        // Setting dimension on the old object is what the getWorld calls below use to find the
        // target world.
        player.dimension = dimension;
        Object object;

        if (server.isDemo())
        {
            object = new TimedWorldRules(server.getWorld(player.dimension));
        }
        else
        {
            object = new InteractionManager(server.getWorld(player.dimension));
        }

        ServerPlayer2 player1 = new ServerPlayer2(server, server.getWorld(player.dimension), player.getProfile(), (InteractionManager)object);
        player1.connection = player.connection;
        player1.copyFrom(player, end);
        player1.setEntityId(player.getEntityId());
        ServerWorld world = server.getWorld(player.dimension);
        // Passing the old player keeps its game type instead of defaultGameType.
        applyPlayerSettings(player1, player, world);
        BlockPos blockpos1;

        if (blockpos != null)
        {
            blockpos1 = Player2.verifyRespawnCoordinates(server.getWorld(player.dimension), blockpos, flag);

            if (blockpos1 != null)
            {
                // Centres the player in the block and lifts it slightly: a bed at (10, 64, -3)
                // gives (10.5, 64.1, -2.5).
                player1.setLocationAndAngles((float)blockpos1.x + 0.5F, (float)blockpos1.y + 0.1F, (float)blockpos1.z + 0.5F, 0.0F, 0.0F);
                player1.setSpawnPoint(blockpos, flag);
            }
            else
            {
                // When the bed spot fails verification, the new player keeps its starting
                // position, setSpawnPoint is skipped and the client gets this ClientPacket.
                player1.connection.sendPacket(new ClientPacket(0, 0.0F));
            }
        }

        world.chunkProvider.loadChunk((int)player1.posX >> 4, (int)player1.posZ >> 4);

        // Move up until the player no longer collides with anything
        while (!world.getCollidingBoundingBoxes(player1, player1.boundingBox).isEmpty())
        {
            player1.setPosition(player1.posX, player1.posY + 1.0D, player1.posZ);
        }

        // The state packet precedes the teleport, so the client receives the new dimension before
        // the position.
        player1.connection.sendPacket(new PacketUpdateState(player1.dimension, player1.world.difficulty, player1.world.getProperties().getTerrainType(), player1.gameMode.getGameType()));
        blockpos1 = world.getSpawnPoint();
        player1.connection.teleport(player1.posX, player1.posY, player1.posZ, player1.rotationYaw, player1.rotationPitch);
        player1.connection.sendPacket(new CoordsTag(blockpos1.x, blockpos1.y, blockpos1.z));
        player1.connection.sendPacket(new ExperiencePacket(player1.experience, player1.totalExperience, player1.experienceLevel));
        sendWorldInfo(player1, world);
        // The new player joins the player manager, world and list only after the client packets
        // above, reversing the removal steps at the start.
        world.getPlayerManager().addPlayer(player1);
        world.spawnEntity(player1);
        players.add(player1);
        player1.finishSpawn();
        // Sets health to its own current value, passing it through setHealth once more on the new
        // object.
        player1.setHealth(player1.getHealth());
        return player1;
    }

    /**
     * Moves the same player object between worlds. dimension is changed first so the lookups see
     * the new one; the player leaves oldWorld, is marked alive, is relocated by transferEntity and
     * re-registered by switchWorld, and the client then gets a teleport, world info, inventory and
     * effect packets.
     */
    public void moveToDimension(ServerPlayer2 player, int dimension)
    {
        int prevDim = player.dimension;
        ServerWorld oldWorld = server.getWorld(player.dimension);
        player.dimension = dimension;
        ServerWorld newWorld = server.getWorld(player.dimension);
        // player.world still points at the old world here, so difficulty and terrain type come
        // from it; transferEntity switches the world only at its end.
        player.connection.sendPacket(new PacketUpdateState(player.dimension, player.world.difficulty, player.world.getProperties().getTerrainType(), player.gameMode.getGameType()));
        oldWorld.removeEntity(player);
        // Cleared after removeEntity so that the isEntityAlive checks in transferEntity can pass
        // and the player is spawned in newWorld.
        player.isDead = false;
        // prevDim, the dimension being left, is what arrives as the dstDim parameter.
        transferEntity(player, prevDim, oldWorld, newWorld);
        switchWorld(player, oldWorld);
        player.connection.teleport(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        player.gameMode.setWorld(newWorld);
        sendWorldInfo(player, newWorld);
        sendRespawnData(player);

        for (Object o : player.getActivePotionEffects())
        {
            ItemStack itemstack = (ItemStack)o;
            player.connection.sendPacket(new ItemMetaPacket(player.getEntityId(), itemstack));
        }
    }

    /**
     * Relocates entity into dstWorld, choosing coordinates by entity.dimension, which
     * moveToDimension has already set to the target: -1 divides x and z by 8, 0 multiplies them,
     * anything else takes a point from dstWorld. The world reference is switched last.
     */
    public void transferEntity(Entity entity, int dstDim, ServerWorld srcWorld, ServerWorld dstWorld)
    {
        // The original coordinates and yaw are kept for placeInPortal, which receives them after
        // the position has been rewritten.
        double x = entity.posX;
        double z = entity.posZ;
        double factor = 8.0D;
        double x1 = entity.posX;
        double tmp = entity.posY;
        double z1 = entity.posZ;
        float yaw1 = entity.rotationYaw;
        srcWorld.profiler.startSection(strings[23]);
        double newX;
        double newZ;

        // Example: x = 800, z = -160 becomes 100, -20 under dimension -1, and 100, -20 becomes
        // 800, -160 under dimension 0.
        if (entity.dimension == -1)
        {
            newX = x / factor;
            newZ = z / factor;
            entity.setLocationAndAngles(newX, entity.posY, newZ, entity.rotationYaw, entity.rotationPitch);

            if (entity.isEntityAlive())
            {
                srcWorld.updateEntity(entity, false);
            }
        }
        else if (entity.dimension == 0)
        {
            newX = x * factor;
            newZ = z * factor;
            entity.setLocationAndAngles(newX, entity.posY, newZ, entity.rotationYaw, entity.rotationPitch);

            if (entity.isEntityAlive())
            {
                srcWorld.updateEntity(entity, false);
            }
        }
        else
        {
            // Any other dimension: dstDim 1 takes dstWorld's spawn point, anything else its
            // entrance point, with yaw forced to 90 and pitch to 0.
            BlockPos blockpos;

            if (dstDim == 1)
            {
                blockpos = dstWorld.getSpawnPoint();
            }
            else
            {
                blockpos = dstWorld.getEntrancePoint();
            }

            newX = (double)blockpos.x;
            entity.posY = (double)blockpos.y;
            newZ = (double)blockpos.z;
            entity.setLocationAndAngles(newX, entity.posY, newZ, 90.0F, 0.0F);

            if (entity.isEntityAlive())
            {
                srcWorld.updateEntity(entity, false);
            }
        }

        srcWorld.profiler.endSection();

        // Only when dstDim is not 1 is the entity clamped, placed and spawned in dstWorld; with
        // dstDim 1 it just gets setWorld below.
        if (dstDim != 1)
        {
            srcWorld.profiler.startSection(strings[22]);
            // Values are truncated to int before clamping: 40000000.7 becomes 29999872 and -12.9
            // becomes -12.
            newX = (double)MathHelper.clamp((int)newX, -29999872, 29999872);
            newZ = (double)MathHelper.clamp((int)newZ, -29999872, 29999872);

            // A dead entity skips placement and spawning here; only setWorld below applies to it.
            if (entity.isEntityAlive())
            {
                entity.setLocationAndAngles(newX, entity.posY, newZ, entity.rotationYaw, entity.rotationPitch);
                dstWorld.getTeleporter().placeInPortal(entity, x1, tmp, z1, yaw1);
                dstWorld.spawnEntity(entity);
                dstWorld.updateEntity(entity, false);
            }

            srcWorld.profiler.endSection();
        }

        entity.setWorld(dstWorld);
    }

    /**
     * Broadcasts one player's ping per call; the cursor is incremented before use and reset to 0
     * once it passes 600, so a cycle takes 601 calls. With three players, the first calls send
     * indices 1 and 2, the next 598 send nothing, and the reset call sends index 0.
     */
    public void updatePlayerPing()
    {
        if (++nextPlayerIndex > 600)
        {
            nextPlayerIndex = 0;
        }

        if (nextPlayerIndex < players.size())
        {
            ServerPlayer2 player = (ServerPlayer2)players.get(nextPlayerIndex);
            sendToAll(new PlayerListItemPacket(player.getName(), true, player.ping));
        }
    }

    public void sendToAll(Packet2 packetIn)
    {
        for (int i = 0; i < players.size(); ++i)
        {
            ((ServerPlayer2)players.get(i)).connection.sendPacket(packetIn);
        }
    }

    /**
     * Matches on each player's dimension field, not on its world object.
     */
    public void sendToDimension(Packet2 packetIn, int dimensionId)
    {
        for (int i = 0; i < players.size(); ++i)
        {
            ServerPlayer2 player = (ServerPlayer2)players.get(i);

            if (player.dimension == dimensionId)
            {
                player.connection.sendPacket(packetIn);
            }
        }
    }

    /**
     * Joins names with strings[10] between them; the first name gets no separator, and with no
     * players the initial text is returned unchanged.
     */
    public String getPlayerNamesAsString()
    {
        String s = "";

        for (int i = 0; i < players.size(); ++i)
        {
            if (i > 0)
            {
                s = (new StringBuilder()).append(s).append(strings[10]).toString();
            }

            s = (new StringBuilder()).append(s).append(((ServerPlayer2)players.get(i)).getName()).toString();
        }

        return s;
    }

    public String[] getPlayerNames()
    {
        String[] astring = new String[players.size()];

        for (int i = 0; i < players.size(); ++i)
        {
            astring[i] = ((ServerPlayer2)players.get(i)).getName();
        }

        return astring;
    }

    public EntryFileStore getBannedPlayers()
    {
        return bannedPlayers;
    }

    public EntryFileStore getBannedIps()
    {
        return bannedIps;
    }

    public void addToWhitelist(String name)
    {
        whitelist.add(name.toLowerCase());
    }

    public void removeFromWhitelist(String name)
    {
        whitelist.remove(name.toLowerCase());
    }

    /**
     * Passes when the whitelist is off, the trimmed lower-cased name is listed, or the exact name
     * is an op. The op lookup is neither trimmed nor lower-cased, so "Op1" matches an op added as
     * "Op1" but not one added as "op1".
     */
    public boolean isWhitelisted(String name)
    {
        return !whitelistEnabled || whitelist.contains(name.trim().toLowerCase()) || ops.contains(name);
    }

    /**
     * Ignores whitelistEnabled: true for a whitelisted name, for the owner of a single-player
     * world with commands allowed, matched ignoring case, or for any name while bypassWhitelist is
     * set. Op status does not count here.
     */
    public boolean canBypassWhitelist(String name)
    {
        return whitelist.contains(name.trim().toLowerCase()) || server.isSinglePlayer() && server.worlds[0].getProperties().areCommandsAllowed() && server.getOwnerName().equalsIgnoreCase(name) || bypassWhitelist;
    }

    /**
     * First case-insensitive match in list order, or null.
     */
    public ServerPlayer2 getPlayerByName(String name)
    {
        for (Object oplayer : players)
        {
            ServerPlayer2 player = (ServerPlayer2)oplayer;

            if (player.getName().equalsIgnoreCase(name))
            {
                return player;
            }
        }

        return null;
    }

    /**
     * Filters players by world, name, team, distance, score bounds, game type and level, then
     * optionally sorts and trims. Returns null rather than an empty list when no players are
     * online. A negative maxResult reverses the order, and its absolute value caps the count; 0
     * keeps every match.
     */
    public List findPlayers(BlockPos pos, int minRange, int maxRange, int maxResult, int gamemode, int minLevel, int maxLevel, Map scoreboardMembers, String name, String team, World worldIn)
    {
        if (players.isEmpty())
        {
            return null;
        }
        else
        {
            List list = new ArrayList();
            boolean maxResults = maxResult < 0;
            boolean nameInverted = name != null && name.startsWith("");
            boolean teamInverted = team != null && team.startsWith("");
            // Ranges are compared squared, avoiding square roots: minRange 3 and maxRange 10 keep
            // squared distances from 9 to 100 inclusive.
            int rangeMin = minRange * minRange;
            int rangeMax = maxRange * maxRange;
            maxResult = MathHelper.abs(maxResult);

            // An inverted name or team has its first character dropped and its comparison flipped,
            // so a match then excludes the player.
            if (nameInverted)
            {
                name = name.substring(1);
            }

            if (teamInverted)
            {
                team = team.substring(1);
            }

            for (int i = 0; i < players.size(); ++i)
            {
                ServerPlayer2 player = (ServerPlayer2)players.get(i);

                // A null worldIn accepts any world, and a null name accepts any name.
                if ((worldIn == null || player.world == worldIn) && (name == null || nameInverted != name.equalsIgnoreCase(player.getName())))
                {
                    if (team != null)
                    {
                        Team scorePlayerTeam = player.getTeam();
                        // A player without a team is compared as having an empty team name.
                        String s1 = scorePlayerTeam == null ? "" : scorePlayerTeam.getName();

                        if (teamInverted == team.equalsIgnoreCase(s1))
                        {
                            continue;
                        }
                    }

                    // Distance is only checked with a position and at least one positive range; a
                    // range of 0 or less disables that bound.
                    if (pos != null && (minRange > 0 || maxRange > 0))
                    {
                        float f = pos.distanceSquaredTo(player.getBlockPos());

                        if (minRange > 0 && f < (float)rangeMin || maxRange > 0 && f > (float)rangeMax)
                        {
                            continue;
                        }
                    }

                    // A gamemode equal to NOT_SET's id accepts every game type; minLevel of 0 or
                    // less disables the lower bound, while maxLevel is always checked.
                    if (meetsScoreRequirements(player, scoreboardMembers) && (gamemode == GameModes.GameType.NOT_SET.getID() || gamemode == player.gameMode.getGameType().getID()) && (minLevel <= 0 || player.experienceLevel >= minLevel) && player.experienceLevel <= maxLevel)
                    {
                        list.add(player);
                    }
                }
            }

            // Ordering comes from a DistanceComparator built on pos; without pos the matches keep
            // players order, which a negative maxResult still reverses.
            if (pos != null)
            {
                Collections.sort(list, new DistanceComparator(pos));
            }

            if (maxResults)
            {
                Collections.reverse(list);
            }

            if (maxResult > 0)
            {
                // Example: five matches with maxResult -2 are sorted, reversed and cut to the
                // first two; subList returns a view backed by list.
                list = list.subList(0, Math.min(maxResult, list.size()));
            }

            return list;
        }
    }

    /**
     * Each map entry pairs an objective name with an Integer bound, and every entry must hold; a
     * null or empty map passes.
     */
    private boolean meetsScoreRequirements(Player2 player, Map scoreboardMembers)
    {
        if (scoreboardMembers != null && scoreboardMembers.size() != 0)
        {
            for (Object o : scoreboardMembers.entrySet())
            {
                Map.Entry entry = (Map.Entry)o;
                String s = (String)entry.getKey();
                boolean flag = false;

                // A key with the four-character suffix is a minimum, otherwise a maximum
                if (s.endsWith(strings[0]) && s.length() > 4)
                {
                    flag = true;
                    s = s.substring(0, s.length() - 4);
                }

                // An objective the scoreboard does not know rejects the player outright.
                ChunkPosition objective = player.getScoreboard().getObjective(s);

                if (objective == null)
                {
                    return false;
                }

                // getOrCreateScore yields the player's score for that objective.
                int i = player.getScoreboard().getOrCreateScore(player.getName(), objective).getValue();

                // Bounds are inclusive: with a score of 5, a minimum of 5 and a maximum of 5 both
                // pass, while a minimum of 6 fails.
                if (i < ((Integer)entry.getValue()).intValue() && flag)
                {
                    return false;
                }

                if (i > ((Integer)entry.getValue()).intValue() && !flag)
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            return true;
        }
    }

    /**
     * A null excluded player means nobody in range is skipped.
     */
    public void sendToNearby(double x, double y, double z, double radius, int dimension, Packet2 packetIn)
    {
        sendToNearbyExcept((Player2)null, x, y, z, radius, dimension, packetIn);
    }

    public void sendToNearbyExcept(Player2 excluded, double x, double y, double z, double radius, int dimension, Packet2 packetIn)
    {
        for (int i = 0; i < players.size(); ++i)
        {
            ServerPlayer2 player = (ServerPlayer2)players.get(i);

            if (player != excluded && player.dimension == dimension)
            {
                double d0 = x - player.posX;
                double d1 = y - player.posY;
                double d2 = z - player.posZ;

                // Only players strictly inside the sphere receive it: with radius 16, one exactly
                // 16 away is skipped. Comparing squares avoids a square root.
                if (d0 * d0 + d1 * d1 + d2 * d2 < radius * radius)
                {
                    player.connection.sendPacket(packetIn);
                }
            }
        }
    }

    public void saveAllPlayers()
    {
        for (int i = 0; i < players.size(); ++i)
        {
            savePlayer((ServerPlayer2)players.get(i));
        }
    }

    public void addOp(String name)
    {
        ops.add(name);
    }

    public void removeOp(String name)
    {
        ops.remove(name);
    }

    /**
     * Returns the live set, so changes by callers alter the op list directly.
     */
    public Set getOps()
    {
        return ops;
    }

    /**
     * Returns the live set, so entries added by callers bypass the lower-casing in addToWhitelist.
     */
    public Set getWhitelist()
    {
        return whitelist;
    }

    public void onReload()
    {
    }

    /**
     * Sends the time with the game rule named by strings[21]; only while raining are three
     * ClientPacket updates added, with rain and thunder strength sampled at 1.0. Used on join,
     * respawn and dimension change.
     */
    public void sendWorldInfo(ServerPlayer2 player, ServerWorld worldIn)
    {
        player.connection.sendPacket(new TimeUpdatePacket(worldIn.getTotalWorldTime(), worldIn.getWorldTime(), worldIn.getGameRules().getBoolean(strings[21])));

        if (worldIn.isRaining())
        {
            player.connection.sendPacket(new ClientPacket(1, 0.0F));
            player.connection.sendPacket(new ClientPacket(7, worldIn.getRainStrength(1.0F)));
            player.connection.sendPacket(new ClientPacket(8, worldIn.getThunderStrength(1.0F)));
        }
    }

    /**
     * Resends the inventory container, the held item and the selected slot index; moveToDimension
     * calls it after the move.
     */
    public void sendRespawnData(ServerPlayer2 player)
    {
        player.sendContainerToPlayer(player.inventoryContainer);
        player.resyncHeldItem();
        player.connection.sendPacket(new PacketInt(player.inventory.currentItem));
    }

    public int getPlayerCount()
    {
        return players.size();
    }

    public int getMaxPlayers()
    {
        return maxPlayers;
    }

    /**
     * Reads the first world's save handler directly instead of playerDataManager, so it does not
     * depend on setWorlds having run.
     */
    public String[] getPlayerDataNames()
    {
        return server.worlds[0].getSaveHandler().getPlayerDataManager().getAvailablePlayerData();
    }

    public void setWhitelistEnabled(boolean whitelistEnabled)
    {
        this.whitelistEnabled = whitelistEnabled;
    }

    /**
     * Compares with equals, so group matching is case-sensitive.
     */
    public List getPlayersInGroup(String group)
    {
        ArrayList list = new ArrayList();

        for (Object olplayer : players)
        {
            ServerPlayer2 player = (ServerPlayer2)olplayer;

            if (player.getGroup().equals(group))
            {
                list.add(player);
            }
        }

        return list;
    }

    public int getViewDistance()
    {
        return viewDistance;
    }

    public Game getServer()
    {
        return server;
    }

    /**
     * Always returns null in this class.
     */
    public CompoundTag getForcedSpawn()
    {
        return null;
    }

    public void setDefaultGameType(GameModes.GameType gameType)
    {
        defaultGameType = gameType;
    }

    /**
     * Picks the game type: the old player's when respawning, else defaultGameType when set, else
     * the player's existing one; initGameType then runs with the world's game type in every case.
     */
    private void applyPlayerSettings(ServerPlayer2 playerIn, ServerPlayer2 oldPlayer, World worldIn)
    {
        if (oldPlayer != null)
        {
            playerIn.gameMode.setGameType(oldPlayer.gameMode.getGameType());
        }
        else if (defaultGameType != null)
        {
            playerIn.gameMode.setGameType(defaultGameType);
        }

        playerIn.gameMode.initGameType(worldIn.getProperties().getGameType());
    }

    /** Whether every player may use the commands (an integrated server opened to the LAN with cheats). */
    private boolean cheatsAllowed;

    public void setCheatsAllowed(boolean allowed)
    {
        cheatsAllowed = allowed;
    }

    public boolean areCheatsAllowed()
    {
        return cheatsAllowed;
    }

    public void setBypassWhitelist(boolean bypassWhitelist)
    {
        this.bypassWhitelist = bypassWhitelist;
    }

    /**
     * Disconnects every listed player, giving strings[2] as the reason.
     */
    public void broadcastStatus()
    {
        for (int i = 0; i < players.size(); ++i)
        {
            ((ServerPlayer2)players.get(i)).connection.disconnect(strings[2]);
        }
    }

    /**
     * Logs through the server before sending, so the message is recorded even with no players
     * online.
     */
    public void broadcastMessage(Expression message, boolean isSystem)
    {
        server.logMessage(message);
        sendToAll(new ChatComponentPacket(message, isSystem));
    }

    public void broadcastMessage(Expression message)
    {
        broadcastMessage(message, true);
    }

    /**
     * Returns the cached store or creates one on a file in world 0's directory named strings[18],
     * the name and strings[19], loads it and caches it under the name. The key is case-sensitive,
     * so names differing only in case get separate stores.
     */
    public StatsFileStore getPlayerDataStorage(String name)
    {
        StatsFileStore playerstatsfilestore = (StatsFileStore)playerDataStorages.get(name);

        if (playerstatsfilestore == null)
        {
            playerstatsfilestore = new StatsFileStore(server, new File(server.getWorld(0).getSaveHandler().getWorldDirectory(), (new StringBuilder()).append(strings[18]).append(name).append(strings[19]).toString()));
            playerstatsfilestore.load();
            playerDataStorages.put(name, playerstatsfilestore);
        }

        return playerstatsfilestore;
    }

    /**
     * Builds the string table before the logger and date format are created, because dateFormat
     * takes its pattern from strings[24].
     */
    static
    {
        // Decodes the string table; each character is XORed with a repeating five-value key
        String[] decoded = new String[25];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        // state starts at -1 so the default case runs first and fills slot 0; case n then fills
        // slot n + 1, and case 23 fills slot 24 and leaves, 25 slots in all.
        int state = -1;

        outer:
        while (true)
        {
            int step = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int mode;

            // mode 0 transforms the character at pos; mode 1 checks whether every character is
            // done and otherwise switches back to mode 0.
            if (length == 1)
            {
                mode = 0;
            }
            else
            {
                mode = 1;
            }

            while (true)
            {
                if (mode == 0)
                {
                    char[] work = buffer;
                    int at = pos;

                    while (true)
                    {
                        char ch = work[at];
                        int key;

                        switch (pos % 5)
                        {
                            case 0:
                                key = 3;
                                break;
                            case 1:
                                key = 114;
                                break;
                            case 2:
                                key = 79;
                                break;
                            case 3:
                                key = 49;
                                break;
                            default:
                                key = 3;
                                break;
                        }

                        work[at] = (char)(ch ^ key);
                        pos++;

                        // With a non-zero limit this breaks after one character, handing control
                        // back to the completion check.
                        if (limit != 0)
                        {
                            break;
                        }

                        work = buffer;
                        at = limit;
                    }

                    mode = 1;
                    continue;
                }

                if (limit <= pos)
                {
                    // The finished buffer becomes an interned string, stored at the slot that
                    // index names.
                    String value = new String(buffer).intern();

                    switch (step)
                    {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue outer;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            target[index] = value;
                            target = decoded;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            target[index] = value;
                            target = decoded;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue outer;
                        case 7:
                            target[index] = value;
                            target = decoded;
                            index = 9;
                            encoded = "";
                            state = 8;
                            continue outer;
                        case 8:
                            target[index] = value;
                            target = decoded;
                            index = 10;
                            encoded = "";
                            state = 9;
                            continue outer;
                        case 9:
                            target[index] = value;
                            target = decoded;
                            index = 11;
                            encoded = "";
                            state = 10;
                            continue outer;
                        case 10:
                            target[index] = value;
                            target = decoded;
                            index = 12;
                            encoded = "";
                            state = 11;
                            continue outer;
                        case 11:
                            target[index] = value;
                            target = decoded;
                            index = 13;
                            encoded = "";
                            state = 12;
                            continue outer;
                        case 12:
                            target[index] = value;
                            target = decoded;
                            index = 14;
                            encoded = "";
                            state = 13;
                            continue outer;
                        case 13:
                            target[index] = value;
                            target = decoded;
                            index = 15;
                            encoded = "";
                            state = 14;
                            continue outer;
                        case 14:
                            target[index] = value;
                            target = decoded;
                            index = 16;
                            encoded = "";
                            state = 15;
                            continue outer;
                        case 15:
                            target[index] = value;
                            target = decoded;
                            index = 17;
                            encoded = "";
                            state = 16;
                            continue outer;
                        case 16:
                            target[index] = value;
                            target = decoded;
                            index = 18;
                            encoded = "";
                            state = 17;
                            continue outer;
                        case 17:
                            target[index] = value;
                            target = decoded;
                            index = 19;
                            encoded = "";
                            state = 18;
                            continue outer;
                        case 18:
                            target[index] = value;
                            target = decoded;
                            index = 20;
                            encoded = "";
                            state = 19;
                            continue outer;
                        case 19:
                            target[index] = value;
                            target = decoded;
                            index = 21;
                            encoded = "";
                            state = 20;
                            continue outer;
                        case 20:
                            target[index] = value;
                            target = decoded;
                            index = 22;
                            encoded = "";
                            state = 21;
                            continue outer;
                        case 21:
                            target[index] = value;
                            target = decoded;
                            index = 23;
                            encoded = "";
                            state = 22;
                            continue outer;
                        case 22:
                            target[index] = value;
                            target = decoded;
                            index = 24;
                            encoded = "";
                            state = 23;
                            continue outer;
                        case 23:
                            target[index] = value;
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue outer;
                    }
                }

                mode = 0;
            }
        }

        // Static final fields with no initializer must be assigned exactly once in this block, so
        // logger and dateFormat are set here, after strings.
        strings = decoded;
        logger = LogManager.getLogger();
        dateFormat = new SimpleDateFormat(strings[24]);
    }
}
