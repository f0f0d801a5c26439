package unnamed;

public class ServerPlayer extends ClientPlayer {

    public final NetHandler connection;
    private final StatsManager stats;
    private double lastPosX;
    private double lastPosY;
    private double lastPosZ;
    private float lastYaw;
    private float lastPitch;
    private boolean wasSprinting;
    private boolean wasSneaking;
    private int positionTicks;
    private boolean initialized;
    private String screenName;

    public ServerPlayer(Minecraft game, World world, Session2 session, NetHandler connection, StatsManager stats) {
        super(game, world, session, 0);
        this.connection = connection;
        this.stats = stats;
    }

    @Override
	public void setPosition(double d, double d1, double d2) {
        if(Client2.INSTANCE.renderer.settings.isEnabled()) {
            return;
        } else {
            super.setPosition(d, d1, d2);
            return;
        }
    }

    @Override
	public boolean attackFrom(DamageSource source, float f) {
        return false;
    }

    @Override
	public void heal(float f) {
    }

    @Override
	public void onEntityRemoved(Entity x) {
        super.onEntityRemoved(x);
        if(x instanceof EntityFireball) {
            game.getParticleManager().add(new AnimationTracker(this, (EntityFireball)x));
        }
    }

	@Override
	public void tick() {
		if (world.isBlockLoaded(MathHelper.floor(posX), 0, MathHelper.floor(posZ))) {
			timerSpeed = 1;

			Client2.INSTANCE.world.post(new PlayerBoundGoal(this));

			super.tick();

			if (isRiding()) {
				connection.send(new PacketPlayer.Rotation(rotationYaw, rotationPitch, onGround));
				connection.send(new PacketInput(moveStrafing, moveForward, movementInput.jump, movementInput.sneak));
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
        boolean sneaking = isSneaking();
        if(sneaking != wasSneaking) {
            if(sneaking) {
                connection.send(new CounterPacket(this, 4));
            } else {
                connection.send(new CounterPacket(this, 5));
            }
            wasSneaking = sneaking;
        }
        boolean sprinting = isSprinting();
        if(sprinting != wasSprinting) {
            if(sprinting) {
                connection.send(new CounterPacket(this, 1));
            } else {
                connection.send(new CounterPacket(this, 2));
            }
            wasSprinting = sprinting;
        }
        double dx = posX - lastPosX;
        double dy = bounds.minY - lastPosY;
        double dz = posZ - lastPosZ;
        double dYaw = rotationYaw - lastYaw;
        double dPitch = rotationPitch - lastPitch;
        boolean moved = ((dx * dx) + (dy * dy) + (dz * dz)) > 0.0009D || positionTicks >= 20;
        boolean rotated = (dYaw != 0.0D) || (dPitch != 0.0D);
        if(vehicle != null) {
            connection.send(new PacketPlayer.PositionRotation(motionX, -999D, -999D, motionZ, 
                rotationYaw, rotationPitch, onGround));
            moved = false;
        } else
        if(moved && rotated) {
            connection.send(new PacketPlayer.PositionRotation(
                posX, bounds.minY, posY, posZ, rotationYaw, rotationPitch, onGround));
        } else
        if(moved) {
            connection.send(new PacketPlayer.Position(posX, bounds.minY, posY, posZ, onGround));
        } else
        if(rotated) {
            connection.send(new PacketPlayer.Rotation(rotationYaw, rotationPitch, onGround));
        } else
        {
            connection.send(new PacketPlayer(onGround));
        }
        positionTicks++;
        if(moved) {
            lastPosX = posX;
            lastPosY = bounds.minY;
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
        int i = flag ? 3 : 4;
        connection.send(new EffectPacket(i, 0, 0, 0, 0));
        return null;
    }

    @Override
    protected void onItemPickup(ItemEntity item) {
    }

    public void sendChatMessage(String s) {
        connection.send(new StringTag(s));
    }

    @Override
    public void swingArm() {
        super.swingArm();
        connection.send(new SetStatePacket(this, 1));
    }

    @Override
    public void respawn() {
        connection.send(new ClientCommandPacket(ClientCommandPacket.Action.PERFORM_RESPAWN));
    }

    @Override
    protected void damageEntity(DamageSource source, float f) {
        if(!isInvulnerable()) {
            setHealth(getHealth() - f);
        }
    }

    @Override
    public void closeOpenScreen() {
        connection.send(new RequestPacket(inventory.windowId));
        finishRespawn();
    }

    public void finishRespawn() {
        container.setItemStack(null);
        super.closeOpenScreen();
    }

    @Override
    public void setHealthTo(float f) {
        if(initialized) {
            super.setHealthTo(f);
        } else {
            setHealth(f);
            initialized = true;
        }
    }

    @Override
    public void updateStat(BaseRegistered stat, int i) {
        if(stat != null && stat.independent) {
            super.updateStat(stat, i);
        }
    }

    @Override
    public void updateAbilities() {
        connection.send(new AbilitiesPacket(abilities));
    }

    @Override
    protected void onSneakStart() {
        connection.send(new CounterPacket(this, 6, 
            (int)(getJumpPower() * 100F)));
    }

    public void sendEntityAction() {
        connection.send(new CounterPacket(this, 7));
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
        game.ingameGui.getChatGui().printChatMessage(new ChatComponentText(s));
    }
}
