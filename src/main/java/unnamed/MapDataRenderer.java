package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multisets;

import java.util.List;

public class MapDataRenderer extends MapItem {

    protected MapDataRenderer() {
        setHasSubtypes(true);
    }

    public static MapData getMapData(int mapId, World world) {
        String identifier = new StringBuilder(ID_PREFIX).append(mapId).toString();
        MapData mapData = (MapData) world.loadData(MapData.class, identifier);

        if (mapData == null) {
            mapData = new MapData(identifier);
            world.setData(identifier, mapData);
        }

        return mapData;
    }

    public MapData createMapData(ItemStack2 stack, World world) {
        String identifier = new StringBuilder(ID_PREFIX).append(stack.getDamageValue()).toString();
        MapData mapData = (MapData) world.loadData(MapData.class, identifier);

        if (mapData == null && !world.isRemote) {
            stack.setDamage(world.getUniqueDataId(DATA_ID_KEY));
            identifier = new StringBuilder(ID_PREFIX).append(stack.getDamageValue()).toString();
            mapData = new MapData(identifier);
            mapData.scale = (byte) 3;
            int dist = 128 * (1 << mapData.scale);
            mapData.offsetX = (Math.round((float) world.getSpawnPoint().x / dist) * dist);
            mapData.offsetZ = (Math.round((float) world.getSpawnPoint().z / dist) * dist);
            mapData.unlimitedTracking = (byte) world.provider.dimension;
            mapData.markDirty();
            world.setData(identifier, mapData);
        }

        return mapData;
    }

    public void updateMapColors(World world, Entity entity, MapData mapData) {

        if (world.provider.dimension != mapData.unlimitedTracking || !(entity instanceof Player2)) {
            return;
        }

        int mapScale = 1 << mapData.scale;
        int offX = mapData.offsetX;
        int offY = mapData.offsetZ;
        int posX = MathHelper.floor(entity.posX - offX) / mapScale + 64;
        int posY = MathHelper.floor(entity.posZ - offY) / mapScale + 64;

        int mapSize = 128 / mapScale;
        if (world.provider.hasNoSky) {
            mapSize /= 2;
        }

        MapData.PlayerTracker tracker = mapData.getOrCreateTracker((Player2) entity);
        ++tracker.updateCount;

        for (int x = posX - mapSize + 1; x < posX + mapSize; ++x) {
            if ((x & 15) != (tracker.updateCount & 15)) {
                continue;
            }

            int j1 = 255;
            int k1 = 0;
            double d = 0.0;
            for (int y = posY - mapSize - 1; y < posY + mapSize; ++y) {
                if (x < 0 || y < -1 || x >= 128 || y >= 128) {
                    continue;
                }

                int l1 = x - posX;
                int i2 = y - posY;
                boolean flag1 = l1 * l1 + i2 * i2 > (mapSize - 2) * (mapSize - 2);
                int blockX = (offX / mapScale + x - 64) * mapScale;
                int blockY = (offY / mapScale + y - 64) * mapScale;

                HashMultiset<PaletteColor> multiset = HashMultiset.create();
                Chunk chunk = world.getChunk(blockX, blockY);

                if (chunk.isEmpty()) {
                    continue;
                }

                int k2 = blockX & 15;
                int l2 = blockY & 15;
                int i3 = 0;
                double d1 = 0.0;

                if (!world.provider.hasNoSky) {
                    for (int j3 = 0; j3 < mapScale; ++j3) {
                        for (int k3 = 0; k3 < mapScale; ++k3) {
                            int l3 = chunk.getHeightValue(j3 + k2, k3 + l2) + 1;
                            Block block = Blocks.air;
                            int i4 = 0;

                            if (l3 > 1) {
                                do {
                                    block = chunk.getBlock(j3 + k2, --l3, k3 + l2);
                                    i4 = chunk.getBlockMetadata(j3 + k2, l3, k3 + l2);
                                } while (block.getMapColor(i4) == PaletteColor.COLOR_0 && l3 > 0);

                                if (l3 > 0 && !block.getMaterial().isSolid()) {
                                    // count the depth of the liquid column below the surface
                                    int depth = l3 - 1;
                                    Block below;
                                    do {
                                        below = chunk.getBlock(j3 + k2, depth--, k3 + l2);
                                        ++i3;
                                    } while (depth > 0 && !below.getMaterial().isSolid());
                                }
                            }

                            d1 += l3 / (double) (mapScale * mapScale);
                            multiset.add(block.getMapColor(i4));
                        }
                    }
                } else {
                    int rand = blockX + blockY * 231871;
                    rand = rand * rand * 31287121 + rand * 11 >> 20 & 1;
                    if (rand == 0) {
                        multiset.add(Blocks.GRASS.getMapColor(0), 10);
                    } else {
                        multiset.add(Blocks.water.getMapColor(0), 100);
                    }
                    d1 = 100.0;
                }

                i3 /= mapScale * mapScale;
                double d2 = (d1 - d) * 4.0 / (mapScale + 4) + ((x + y & 1) - 0.5) * 0.4;

                byte b0 = 1;
                if (d2 > 0.6) {
                    b0 = 2;
                }

                if (d2 < -0.6) {
                    b0 = 0;
                }

                PaletteColor color = (PaletteColor) Iterables.getFirst(Multisets.copyHighestCountFirst(multiset), PaletteColor.COLOR_0);

                if (color == PaletteColor.COLOR_12) {
                    d2 = i3 * 0.1 + (x + y & 1) * 0.2;
                    b0 = 1;
                    if (d2 < 0.5) {
                        b0 = 2;
                    }
                    if (d2 > 0.9) {
                        b0 = 0;
                    }
                }

                d = d1;

                if (y >= 0 && l1 * l1 + i2 * i2 < mapSize * mapSize && (!flag1 || (x + y & 1) != 0)) {
                    byte b1 = mapData.colors[x + y * 128];
                    byte b2 = (byte) (color.index * 4 + b0);

                    if (b1 != b2) {
                        if (j1 > y) {
                            j1 = y;
                        }
                        if (k1 < y) {
                            k1 = y;
                        }

                        mapData.colors[x + y * 128] = b2;
                    }
                }
            }
            if (j1 <= k1) {
                mapData.markBlockDirty(x, j1, k1);
            }
        }
    }

    @Override
    public void onUpdate(ItemStack2 stack, World world, Entity entity, int slot, boolean selected) {
        if (!world.isRemote) {
            MapData mapData = createMapData(stack, world);

            if (entity instanceof Player2) {
                mapData.updateTracking((Player2) entity, stack);
            }

            if (selected) {
                updateMapColors(world, entity, mapData);
            }
        }

    }

    @Override
    public Packet2 createPacket(ItemStack2 stack, World world, Player2 player) {
        byte[] data = createMapData(stack, world).getUpdatePacket(stack, world, player);
        return data == null ? null : new PacketChunkData(stack.getDamageValue(), data);
    }

    @Override
    public void onCraft(ItemStack2 stack, World world, Player2 player) {
        if (stack.hasNbt() && stack.getNbt().hasKey(SCALE_TAG)) {
            MapData mapData = Items.FILLED_MAP.createMapData(stack, world);
            stack.setDamage(world.getUniqueDataId(DATA_ID_KEY));
            MapData newData = new MapData(new StringBuilder(ID_PREFIX).append(stack.getDamageValue()).toString());
            newData.scale = (byte) (mapData.scale + 1);

            if (newData.scale > 4) {
                newData.scale = (byte) 4;
            }

            newData.offsetX = mapData.offsetX;
            newData.offsetZ = mapData.offsetZ;
            newData.unlimitedTracking = mapData.unlimitedTracking;
            newData.markDirty();
            world.setData(new StringBuilder(ID_PREFIX).append(stack.getDamageValue()).toString(), newData);
        }
    }

    @Override
    public void addInformation(ItemStack2 stack, Player2 player, List list, boolean advanced) {
        MapData mapData = createMapData(stack, player.world);
        if (advanced) {
            if (mapData == null) {
                list.add(MISSING_DATA_TOOLTIP);
            } else {
                list.add(new StringBuilder(SCALE_TOOLTIP).append(1 << mapData.scale).toString());
                list.add(new StringBuilder(LEVEL_TOOLTIP).append(mapData.scale).append("").append(4).append("").toString());
            }
        }
    }

    private static final String ID_PREFIX, DATA_ID_KEY, SCALE_TAG, MISSING_DATA_TOOLTIP, SCALE_TOOLTIP, LEVEL_TOOLTIP;
    static {
        String[] strings = { "", "", "", "", "", "" };
        for (int n = 0; n < strings.length; n++) {
            char[] data = strings[n].toCharArray();
            for (int i = 0, len = data.length; i < len; i++) {
                data[i] ^= (char) (i % 5 == 0 ? 94 : i % 5 == 1 ? 108 : i % 5 == 2 ? 42 : i % 5 == 3 ? 91 : 61);
            }
            strings[n] = new String(data).intern();
        }
        ID_PREFIX = strings[0];
        DATA_ID_KEY = strings[1];
        SCALE_TAG = strings[2];
        MISSING_DATA_TOOLTIP = strings[3];
        SCALE_TOOLTIP = strings[4];
        LEVEL_TOOLTIP = strings[5];
    }
}
