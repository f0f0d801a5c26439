/*
 * Entity that acts as a moving TNT block. Redstone power or status byte 10 starts an 80-tick fuse.
 * It explodes when the fuse runs out, on a fast horizontal collision, on a fall of 3 or more
 * blocks, or on death by fire, by explosion or while moving. Explosion power grows with horizontal
 * speed, only the server explodes, and the fuse is saved to and read back from NBT. Once lit, its
 * explosions meet no resistance from support blocks or from blocks with a support block above
 * them.
 */
package unnamed;

public class CountdownBlock extends EntityFireball {

    /**
     * -1 means unlit and positive values count down once per update. Example: ignite sets 80, 80
     * updates bring it to 0, and the 81st update explodes.
     */
    private int fuseTicks = -1;

    public CountdownBlock(World world) {
        super(world);
    }

    public CountdownBlock(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public int getSizeX() {
        return 3;
    }

    @Override
    public Block getDisplayTile() {
        return Blocks.tnt;
    }

    @Override
    public void onEntityUpdate() {
        super.onEntityUpdate();

        if(fuseTicks > 0) {
            fuseTicks--;
            world.spawnParticle(keys[0], posX, posY + 0.5D, posZ, 0.0D, 0.0D, 0.0D);
        } else if(fuseTicks == 0) {
            // Passes the squared horizontal speed; explode takes the square root itself.
            explode(motionX * motionX + motionZ * motionZ);
        }

        if(isCollidedHorizontally) {
            double gSpeed = motionX * motionX + motionZ * motionZ;
            // A squared speed of 0.01 is 0.1 blocks per tick, so slow bumps into walls do not
            // detonate.
            if(gSpeed >= 0.01F) {
                explode(gSpeed);
            }
        }
    }

    @Override
    public void onDeath(DamageSource damageSource) {
        super.onDeath(damageSource);

        double gSpeed = motionX * motionX + motionZ * motionZ;
        // Every death except by explosion drops one TNT item.
        if(!damageSource.isExplosion()) {
            dropItem(new ItemStack2(Blocks.tnt, 1), 0.0F);
        }

        if(damageSource.isFireDamage() || damageSource.isExplosion() || gSpeed >= 0.01F) {
            explode(gSpeed);
        }
    }

    protected void explode(double gSpeed) {
        if(!world.isRemote) {
            // Example: motion (3, 0, 4) gives 25, then root 5, so power lies in 4 to 11.5. The cap
            // at 5 keeps power below 11.5 however fast it moves.
            gSpeed = Math.sqrt(gSpeed);
            if(gSpeed > 5.0D) {
                gSpeed = 5.0D;
            }

            world.createExplosion(this, posX, posY, posZ, (float)(4.0D + rand.nextDouble() * 1.5D * gSpeed), true);
            setDead();
        }
    }

    @Override
    protected void handleFallDamage(float distance) {
        // Example: a 5-block fall gives f = 0.5 and passes 0.25, so the root is 0.5 and power lies
        // in 4 to 4.75. Normal fall handling still runs afterwards.
        if(distance >= 3.0F) {
            float f = distance / 10.0F;
            explode(f * f);
        }

        super.handleFallDamage(distance);
    }

    @Override
    public void onRedstoneChange(int sourceX, int sourceY, int sourceZ, boolean power) {
        // Only an unlit block ignites, so repeated power pulses do not restart the fuse.
        if(power && (fuseTicks < 0)) {
            ignite();
        }
    }

    @Override
    public void handleStatusUpdate(byte id) {
        // Status 10 is the one ignite sends from the server, so clients start their own fuse and
        // show its particles.
        if(id == 10) {
            ignite();
        } else {
            super.handleStatusUpdate(id);
        }
    }

    public void ignite() {
        // A second call resets the fuse to 80. Clients skip the broadcast, so the status does not
        // echo back.
        fuseTicks = 80;
        if(!world.isRemote) {
            world.setEntityState(this, (byte)10);
            world.playSoundAtEntity(this, keys[1], 1.0F, 1.0F);
        }
    }

    public int getFuseTicks() {
        return fuseTicks;
    }

    public boolean isIgnited() {
        // A fuse value of 0 still counts as lit.
        return fuseTicks > -1;
    }

    @Override
    public float getExplosionResistance(Explosion explosion, World world, int x, int y, int z, Block block) {
        return (isIgnited() && (AttachableBlock.isSupportBlock(block) || AttachableBlock.isSupportBlockAt(world, x, y + 1, z))) ? 0.0F : super.getExplosionResistance(explosion, world, x, y, z, block);
    }

    @Override
    public boolean canExplode(Explosion explosion, World world, int x, int y, int z, Block block, float power) {
        return (isIgnited() && (AttachableBlock.isSupportBlock(block) || AttachableBlock.isSupportBlockAt(world, x, y + 1, z))) ? false : super.canExplode(explosion, world, x, y, z, block, power);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);

        if(tag.hasKey(keys[2], 99)) {
            fuseTicks = tag.getInteger(keys[2]);
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);

        tag.setInteger(keys[2], fuseTicks);
    }

    private static final String[] keys;

    static {
        keys = new String[] { decode(""), decode(""), decode("") };
    }

    // Strings are stored XOR-masked with a repeating five-value pattern
    private static String decode(String s) {
        // XORing with the same masks a second time restores the input, and the result is interned.
        char[] chars = s.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int mask;
            switch(i % 5) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 3;
                    break;
                case 3:
                    mask = 106;
                    break;
                default:
                    mask = 110;
                    break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
