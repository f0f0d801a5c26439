/*
 * Client-side local player that turns its own state into packets sent through the held connection.
 * onEntityUpdate runs only while the block column under the player is loaded. It posts events
 * around the base update, and unless the pre-update event comes back toggled it calls
 * sendPositionUpdates. sendPositionUpdates compares position, rotation, sneak and sprint with the
 * values it last sent and picks the smallest packet that covers the change. Chat, arm swings,
 * respawn, item drops, screen closing and abilities are sent to the server as packets rather than
 * handled locally.
 */
package unnamed;

public class ServerPlayer extends ClientPlayer {

    public final NetHandler connection;
    private final StatsManager stats;
    /**
     * Last values sent to the server; lastPosY holds the bounding box minY rather than posY,
     * matching what the position packets carry.
     */
    private double lastPosX;
    private double lastPosY;
    private double lastPosZ;
    private float lastYaw;
    private float lastPitch;
    private boolean wasSprinting;
    private boolean wasSneaking;
    /**
     * Counts calls since the last position packet; once it reaches 20 a position packet is forced
     * even without movement.
     */
    private int positionTicks;
    /**
     * False until the first setHealthTo call, which sets health directly instead of going through
     * the superclass.
     */
    private boolean initialized;
    private String screenName;

    public ServerPlayer(Minecraft game, World world, Session2 session, NetHandler connection, StatsManager stats) {
        super(game, world, session, 0);
        this.connection = connection;
        this.stats = stats;
    }

    @Override
	public void setPosition(double d, double d1, double d2) {
        // While this renderer setting is on, every call is ignored, so the player keeps its
        // current position.
        if(Client2.INSTANCE.renderer.settings.isEnabled()) {
            return;
        } else {
            super.setPosition(d, d1, d2);
            return;
        }
    }

    @Override
	public boolean attackEntityFrom(DamageSource source, float f) {
        // Returns false without calling super, so no damage is handled through this path.
        return false;
    }

    @Override
	public void heal(float f) {
    }

    @Override
	public void mountEntity(Entity x) {
        super.mountEntity(x);
        if(x instanceof EntityFireball) {
            // Mounting a fireball also starts a sound that follows this player and that fireball.
            game.getSoundHandler().play(new AnimationTracker(this, (EntityFireball)x));
        }
    }

	@Override
	public void onEntityUpdate() {
		// Only the column at y 0 under the player is checked; if it is unloaded the whole tick,
		// packets included, is skipped.
		if (world.isBlockLoaded(MathHelper.floor(posX), 0, MathHelper.floor(posZ))) {
			// Reset at the start of every loaded tick, so any other value set during a tick lasts
			// only until the next one.
			timerSpeed = 1;

			Client2.INSTANCE.world.post(new PlayerBoundGoal(this));

			super.onEntityUpdate();

			if (isRiding()) {
				// While riding, only rotation and steering input are sent, and sendPositionUpdates
				// is not called, so its last-sent fields stay frozen.
				connection.sendPacket(new PacketPlayer.Rotation(rotationYaw, rotationPitch, onGround));
				connection.sendPacket(new PacketInput(moveStrafing, moveForward, input.visible, input.selected));
			} else {
				BooleanFlag preUpdate = new BooleanFlag(this);
				Client2.INSTANCE.world.post(preUpdate);
				// A handled event skips sending this tick's movement
				if (preUpdate.isToggled()) {
					return;
				} else {
					sendPositionUpdates();

					PlayerSpawnEvent postUpdate = new PlayerSpawnEvent(this);
					Client2.INSTANCE.world.post(postUpdate);
				}
			}
		}
	}

    public void sendPositionUpdates() {
        // Sneak and sprint packets go out only when the state flips, and the new state is then
        // recorded, so holding sneak sends a single packet.
        boolean sneaking = isSneaking();
        if(sneaking != wasSneaking) {
            if(sneaking) {
                connection.sendPacket(new CounterPacket(this, 4));
            } else {
                connection.sendPacket(new CounterPacket(this, 5));
            }
            wasSneaking = sneaking;
        }
        boolean sprinting = isSprinting();
        if(sprinting != wasSprinting) {
            if(sprinting) {
                connection.sendPacket(new CounterPacket(this, 1));
            } else {
                connection.sendPacket(new CounterPacket(this, 2));
            }
            wasSprinting = sprinting;
        }
        double dx = posX - lastPosX;
        double dy = boundingBox.minY - lastPosY;
        double dz = posZ - lastPosZ;
        double dYaw = rotationYaw - lastYaw;
        double dPitch = rotationPitch - lastPitch;
        // 0.0009 is 0.03 squared: moving 0.02 on X and 0.025 on Z gives 0.0004 + 0.000625 =
        // 0.001025, which counts as moved, while 0.03 on X alone gives exactly 0.0009 and does
        // not.
        boolean moved = ((dx * dx) + (dy * dy) + (dz * dz)) > 0.0009D || positionTicks >= 20;
        boolean rotated = (dYaw != 0.0D) || (dPitch != 0.0D);
        if(ridingEntity != null) {
            // When riding, motion X and Z take the position slots, -999 fills both Y slots, and
            // moved is cleared so the stored last position is left alone.
            connection.sendPacket(new PacketPlayer.PositionRotation(motionX, -999D, -999D, motionZ, 
                rotationYaw, rotationPitch, onGround));
            moved = false;
        } else
        if(moved && rotated) {
            // Both the feet height (boundingBox.minY) and posY are sent, in that order.
            connection.sendPacket(new PacketPlayer.PositionRotation(
                posX, boundingBox.minY, posY, posZ, rotationYaw, rotationPitch, onGround));
        } else
        if(moved) {
            connection.sendPacket(new PacketPlayer.Position(posX, boundingBox.minY, posY, posZ, onGround));
        } else
        if(rotated) {
            connection.sendPacket(new PacketPlayer.Rotation(rotationYaw, rotationPitch, onGround));
        } else
        {
            connection.sendPacket(new PacketPlayer(onGround));
        }
        // Incremented on every call and zeroed only on movement. With no motion, ticks run 0 to 20
        // over 20 calls, and the 21st call is forced through as a position packet.
        positionTicks++;
        if(moved) {
            lastPosX = posX;
            lastPosY = boundingBox.minY;
            lastPosZ = posZ;
            positionTicks = 0;
        }
        if(rotated) {
            lastYaw = rotationYaw;
            lastPitch = rotationPitch;
        }
    }

    @Override
	public ItemEntity dropItem(boolean flag) {
        // flag selects action code 3 or 4 for the packet. No item entity is created here, and null
        // is returned.
        int i = flag ? 3 : 4;
        connection.sendPacket(new PacketBlockEvent(i, 0, 0, 0, 0));
        return null;
    }

    @Override
    protected void onItemPickup(ItemEntity item) {
    }

    public void sendChatMessage(String s) {
        connection.sendPacket(new ChatMessagePacket(s));
    }

    @Override
    public void swingArm() {
        super.swingArm();
        connection.sendPacket(new SetStatePacket(this, 1));
    }

    @Override
    public void respawn() {
        connection.sendPacket(new ClientCommandPacket(ClientCommandPacket.Action.PERFORM_RESPAWN));
    }

    @Override
    protected void damageEntity(DamageSource source, float f) {
        // Health is lowered by the raw amount unless the player is invulnerable; nothing else
        // adjusts it on this path.
        if(!isEntityInvulnerable()) {
            setHealth(getHealth() - f);
        }
    }

    @Override
    public void closeOpenScreen() {
        // Tells the server which window closed, then closes locally; finishRespawn alone closes
        // the screen without sending anything.
        connection.sendPacket(new RequestPacket(openContainer.windowId));
        finishRespawn();
    }

    public void finishRespawn() {
        inventory.setItemStack(null);
        super.closeOpenScreen();
    }

    @Override
    public void setHealthTo(float f) {
        // The first call sets health directly and marks the player initialized; later calls go
        // through the superclass.
        if(initialized) {
            super.setHealthTo(f);
        } else {
            setHealth(f);
            initialized = true;
        }
    }

    @Override
    public void addStat(GameEntity stat, int i) {
        // Null stats and stats without the independent flag are dropped silently.
        if(stat != null && stat.independent) {
            super.addStat(stat, i);
        }
    }

    @Override
    public void sendPlayerAbilities() {
        connection.sendPacket(new AbilitiesPacket(abilities));
    }

    @Override
    protected void onSneakStart() {
        // Charge progress is scaled by 100 and truncated to an int, so 0.456 is sent as 45.
        connection.sendPacket(new CounterPacket(this, 6, 
            (int)(getChargeProgress() * 100F)));
    }

    public void sendEntityAction() {
        connection.sendPacket(new CounterPacket(this, 7));
    }

    public void setScreenName(String s) {
        screenName = s;
    }

    public String getScreenName() {
        return screenName;
    }

    public StatsManager getStats() {
        return stats;
    }

    public void showChatMessage(String s) {
        game.ingameGui.getOverlay().printChatMessage(new LiteralExpression(s));
    }
}
