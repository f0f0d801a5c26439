/*
 * Projectile fired by the wither's heads. When the world is not remote, a hit damages the struck
 * entity and, on normal or hard, applies a wither effect, then explodes with strength 1 and
 * removes the skull. A charged flag in data watcher slot 10 raises drag to 0.73 and lowers the
 * explosion resistance of most blocks. The skull can't be collided with or damaged.
 */
package unnamed;

public class WitherSkull extends AbstractProjectile2 {
    
    private static final String lookupName;

    public WitherSkull(World world) {
        super(world);
        setSize(0.3125F, 0.3125F);
    }

    public WitherSkull(World world, LivingEntity shooter, double d, double d1, double d2) {
        super(world, shooter, d, d1, d2);
        setSize(0.3125F, 0.3125F);
    }

    @Override
	protected float getDrag() {
        return isCharged() ? 0.73F : super.getDrag();
    }

    public WitherSkull(World world, double d, double d1, double d2, double d3, double d4, double d5) {
        super(world, d, d1, d2, d3, d4, d5);
        setSize(0.3125F, 0.3125F);
    }

    @Override
	public boolean isBurning() {
        return false;
    }

    @Override
	public float getExplosionResistance(Explosion explosion, World world, int i, int j, int k, Block block) {
        float f = super.getExplosionResistance(explosion, world, i, j, k, block);
        // When charged, resistance is capped at 0.8 for every block except these four, the same
        // ones the wither's block breaking spares.
        if(isCharged() && block != Blocks.bedrock && block != Blocks.endPortal && block != Blocks.endPortalFrame && 
            block != Blocks.commandBlock) {
            f = Math.min(0.8F, f);
        }
        return f;
    }

    @Override
	protected void onHit(HitResult hit) {
        if(!world.isRemote) {
            if(hit.entityHit != null) {
                if(shooter != null) {
                    // The shooter heals 5 only if the 8 damage was accepted and the struck entity
                    // is no longer alive.
                    if(hit.entityHit.attackEntityFrom(DamageSource.causeMobDamage(shooter), 8F)) {
                        if(!hit.entityHit.isEntityAlive()) {
                            shooter.heal(5F);
                        }
                    }
                } else {
                    // Without a shooter, the hit deals 5 magic damage and never heals anyone.
                    hit.entityHit.attackEntityFrom(DamageSource.MAGIC, 5F);
                }
                if(hit.entityHit instanceof LivingEntity) {
                    // Duration is 20 * i: normal gives 200 and hard 800; other difficulties leave
                    // i at 0 and apply nothing.
                    int i = 0;
                    if(world.difficulty == Difficulty.NORMAL) {
                        i = 10;
                    } else
                    if(world.difficulty == Difficulty.HARD) {
                        i = 40;
                    }
                    if(i > 0) {
                        ((LivingEntity)hit.entityHit).addPotionEffect(
                            new ItemStack(
                                Potion.WITHER.id, 20 * i, 1));
                    }
                }
            }
            // The explosion happens on every hit, entity or not, and breaks blocks only when the
            // game rule named by lookupName is on.
            world.createExplosion(this, posX, posY, posZ, 1.0F, false, 
                world.getGameRules().getBoolean(lookupName));
            setDead();
        }
    }

    @Override
	public boolean canBeCollidedWith() {
        return false;
    }

    @Override
	public boolean attackEntityFrom(DamageSource source, float f) {
        return false;
    }

    @Override
	protected void entityInit() {
        // Slot 10 holds the charged flag as a byte, 0 or 1.
        dataWatcher.set(10, Byte.valueOf((byte)0));
    }

    public boolean isCharged() {
        byte value = dataWatcher.getByte(10);
        // Only an exact 1 counts as charged.
        return value == 1;
    }

    public void setCharged(boolean flag) {
        dataWatcher.update(10, Byte.valueOf((byte)(flag ? 1 : 0)));
    }

    static {
        // Decodes the lookup string at class load
        char[] chars = "".toCharArray();
        // Runs the same per-character XOR routine as the wither's table, with a different
        // five-value mask and a single pass.
        int length = chars.length;
        int k = 0;
        int n = length;
        char[] buf = chars;
        int phase;
        if(length == 1) {
            phase = 0;
        } else {
            phase = 1;
        }
        while(true) {
            if(phase == 0) {
                char[] arr = buf;
                int idx = k;
                while(true) {
                    char c = arr[idx];
                    int mask;
                    switch(k % 5) {
                        case 0:
                            mask = 95;
                            break;
                        case 1:
                            mask = 101;
                            break;
                        case 2:
                            mask = 2;
                            break;
                        case 3:
                            mask = 62;
                            break;
                        default:
                            mask = 11;
                            break;
                    }
                    arr[idx] = (char)(c ^ mask);
                    k++;
                    if(n != 0) {
                        break;
                    }
                    arr = buf;
                    idx = n;
                }
                phase = 1;
                continue;
            }
            if(n <= k) {
                lookupName = (new String(buf)).intern();
                break;
            }
            phase = 0;
        }
    }
}
