package unnamed;

public class ClientPlayer
extends ClientPlayerBase {
    public Cursor input;
    protected Minecraft game;
    protected int sprintJumpTimer;
    public int sprintTimer;
    public float smoothX;
    public float smoothY;
    public float prevSmoothX;
    public float prevSmoothY;
    private int sneakTicks;
    private float chargeProgress;
    private PlayerAbilities cameraFilter = new PlayerAbilities();
    private PlayerAbilities bodyVector = new PlayerAbilities();
    private PlayerAbilities lookVector = new PlayerAbilities();
    public float portalProgress;
    public float prevPortalProgress;
    private static final String[] strings;

    public ClientPlayer(Minecraft game, World world, Session2 session, int dimension) {
        super(world, session.getProfile());
        this.game = game;
        this.dimension = dimension;
    }

    @Override
    public void incrementIdleTime() {
        super.incrementIdleTime();
        moveStrafing = input.offsetX;
        moveForward = input.offsetY;
        isJumping = input.visible;
        this.prevSmoothX = this.smoothX;
        this.prevSmoothY = this.smoothY;
        this.smoothY = (float)((double)this.smoothY + (double)(this.rotationPitch - this.smoothY) * 0.5);
        this.smoothX = (float)((double)this.smoothX + (double)(this.rotationYaw - this.smoothX) * 0.5);
    }

    @Override
    public void updateMovementState() {
        if (this.sprintTimer > 0) {
            --this.sprintTimer;
            if (this.sprintTimer == 0) {
                this.setSprinting(false);
            }
        }
        if (this.sprintJumpTimer > 0) {
            --this.sprintJumpTimer;
        }
        if (this.game.panorama.isEnabled()) {
            // Holds the player at a fixed point while the view slowly turns.
            this.posZ = 0.5;
            this.posX = 0.5;
            this.posX = 0.0;
            this.posZ = 0.0;
            this.rotationYaw = this.ticksExisted / 12.0f;
            this.rotationPitch = 10.0f;
            this.posY = 68.5;
            return;
        }
        this.prevPortalProgress = this.portalProgress;
        if (this.inPortal) {
            if (this.game.currentScreen != null) {
                this.game.displayScreen((BaseGui) null);
            }
            if (this.portalProgress == 0.0f) {
                this.game.getSoundHandler().play(ShadowFactory.createSmall(new ResourceLocation(strings[1]), this.rand.nextFloat() * 0.4f + 0.8f));
            }
            this.portalProgress += 0.0125f;
            if (this.portalProgress >= 1.0f) {
                this.portalProgress = 1.0f;
            }
            this.inPortal = false;
        } else if (this.isPotionActive(Potion.POTION_9) && this.getActivePotionEffect(Potion.POTION_9).getAmount() > 60 && !Client2.INSTANCE.renderer.antiNausea.isEnabled()) {
            this.portalProgress += 0.006666667f;
            if (this.portalProgress > 1.0f) {
                this.portalProgress = 1.0f;
            }
        } else {
            if (this.portalProgress > 0.0f) {
                this.portalProgress -= 0.05f;
            }
            if (this.portalProgress < 0.0f) {
                this.portalProgress = 0.0f;
            }
        }
        if (this.portalCooldown > 0) {
            --this.portalCooldown;
        }
        boolean wasJumping = this.input.visible;
        float sprintThreshold = 0.8f;
        boolean wasMovingForward = this.input.offsetY >= sprintThreshold;
        this.input.reset();
        if (this.isUsingItem() && !this.isRiding() && (!Client2.INSTANCE.renderer.noSlow.isEnabled() || this.getCurrentEquippedItem().getType() instanceof ItemSword)) {
            this.input.offsetX *= 0.2f;
            this.input.offsetY *= 0.2f;
            this.sprintJumpTimer = 0;
        }
        if (this.input.selected && this.ySize < 0.2f) {
            this.ySize = 0.2f;
        }
        this.pushOutOfBlocks(this.posX - (double)this.width * 0.35, this.boundingBox.minY + 0.5, this.posZ + (double)this.width * 0.35);
        this.pushOutOfBlocks(this.posX - (double)this.width * 0.35, this.boundingBox.minY + 0.5, this.posZ - (double)this.width * 0.35);
        this.pushOutOfBlocks(this.posX + (double)this.width * 0.35, this.boundingBox.minY + 0.5, this.posZ - (double)this.width * 0.35);
        this.pushOutOfBlocks(this.posX + (double)this.width * 0.35, this.boundingBox.minY + 0.5, this.posZ + (double)this.width * 0.35);
        boolean canSprint = (float)this.getFoodStats().getFoodLevel() > 6.0f || this.abilities.allowFlying;
        if (this.onGround && !wasMovingForward && this.input.offsetY >= sprintThreshold && !this.isSprinting() && canSprint && !this.isUsingItem() && !this.isPotionActive(Potion.POTION_15)) {
            if (this.sprintJumpTimer <= 0 && !this.game.gameSettings.keyBindSprint.isKeyDown()) {
                this.sprintJumpTimer = 7;
            } else {
                this.setSprinting(true);
            }
        }
        if (!this.isSprinting() && this.input.offsetY >= sprintThreshold && canSprint && !this.isUsingItem() && !this.isPotionActive(Potion.POTION_15) && this.game.gameSettings.keyBindSprint.isKeyDown()) {
            this.setSprinting(true);
        }
        if (this.isSprinting() && (this.input.offsetY < sprintThreshold || this.isCollidedHorizontally || !canSprint)) {
            this.setSprinting(false);
        }
        if (this.abilities.allowFlying && !wasJumping && this.input.visible) {
            if (this.flyToggleTimer == 0) {
                this.flyToggleTimer = 7;
            } else {
                this.abilities.flying = !this.abilities.flying;
                this.sendPlayerAbilities();
                this.flyToggleTimer = 0;
            }
        }
        if (this.abilities.flying) {
            if (this.input.selected) {
                this.motionY -= 0.15;
            }
            if (this.input.visible) {
                this.motionY += 0.15;
            }
        }
        if (this.isCharging()) {
            if (this.sneakTicks < 0) {
                ++this.sneakTicks;
                if (this.sneakTicks == 0) {
                    this.chargeProgress = 0.0f;
                }
            }
            if (wasJumping && !this.input.visible) {
                this.sneakTicks = -10;
                this.onSneakStart();
            } else if (!wasJumping && this.input.visible) {
                this.sneakTicks = 0;
                this.chargeProgress = 0.0f;
            } else if (wasJumping) {
                ++this.sneakTicks;
                if (this.sneakTicks < 10) {
                    this.chargeProgress = (float)this.sneakTicks * 0.1f;
                } else {
                    this.chargeProgress = 0.8f + 2.0f / (float)(this.sneakTicks - 9) * 0.1f;
                }
            }
        } else {
            this.chargeProgress = 0.0f;
        }
        super.updateMovementState();
        if (this.onGround && this.abilities.flying) {
            this.abilities.flying = false;
            this.sendPlayerAbilities();
        }
    }

    public float getFovMultiplier() {
        float fov = 1.0f;
        if (this.abilities.flying) {
            fov *= 1.1f;
        }
        fov = (float)((double)fov * ((this.getAttributeInstance(Attributes.MOVEMENT_SPEED).getValue() / (double)this.abilities.getWalkSpeed() + 1.0) / 2.0));
        if (this.abilities.getWalkSpeed() == 0.0f || Float.isNaN(fov) || Float.isInfinite(fov)) {
            fov = 1.0f;
        }
        if (this.isUsingItem() && this.getItemInUse().getType() == Items.bow) {
            float useProgress = (float)this.getItemInUseDuration() / 20.0f;
            useProgress = useProgress > 1.0f ? 1.0f : useProgress * useProgress;
            fov *= 1.0f - useProgress * 0.15f;
        }
        return fov;
    }

    @Override
    public void closeOpenScreen() {
        super.closeOpenScreen();
        this.game.displayScreen((BaseGui) null);
    }

    @Override
    public void onScreenAction(TileEntity entity) {
        if (entity instanceof FourLineTextState) {
            this.game.displayScreen(new SignEditScreen((FourLineTextState)entity));
        } else if (entity instanceof SensorTileEntity) {
            this.game.displayScreen(new CommandBlockScreen(((SensorTileEntity)entity).getLogic()));
        }
    }

    @Override
    public void onSignal(AbstractTimedText abstractTimedText) {
        this.game.displayScreen(new CommandBlockScreen(abstractTimedText));
    }

    @Override
    public void onItemUse(ItemStack2 itemStack) {
        Item2 item = itemStack.getType();
        if (item == Items.writtenBook) {
            this.game.displayScreen(new BookEditScreen(this, itemStack, false));
        } else if (item == Items.writableBook) {
            this.game.displayScreen(new BookEditScreen(this, itemStack, true));
        }
    }

    @Override
    public void onInventoryOpen(ItemContainer playerInventory) {
        this.game.displayScreen(new DualInventoryScreen(this.inventory, playerInventory));
    }

    @Override
    public void onWindowOpen(HopperTileEntity hopperTileEntity) {
        this.game.displayScreen(new HopperScreen(this.inventory, hopperTileEntity));
    }

    @Override
    public void onRecipeOpen(TimedLatchEntity timedLatchEntity) {
        this.game.displayScreen(new HopperScreen(this.inventory, timedLatchEntity));
    }

    @Override
    public void onContainerOpen(Horse ownableAnimal, ItemContainer playerInventory) {
        this.game.displayScreen(new AnimalInventoryScreen(this.inventory, playerInventory, ownableAnimal));
    }

    @Override
    public void onBlockPos(int x, int y, int z) {
        this.game.displayScreen(new CraftingScreen(this.inventory, this.world, x, y, z));
    }

    @Override
    public void onSignEdit(int x, int y, int z, String title) {
        this.game.displayScreen(new EnchantingScreen(this.inventory, this.world, x, y, z, title));
    }

    @Override
    public void onBlockAction(int x, int y, int z) {
        this.game.displayScreen(new AnvilScreen(this.inventory, this.world, x, y, z));
    }

    @Override
    public void onMapData(FurnaceTileEntity furnaceTileEntity) {
        this.game.displayScreen(new FurnaceScreen(this.inventory, furnaceTileEntity));
    }

    @Override
    public void onSoundEvent(BrewingStand brewingStand) {
        this.game.displayScreen(new BrewingScreen(this.inventory, brewingStand));
    }

    @Override
    public void onBeaconOpen(BeaconTileEntity beaconTileEntity) {
        this.game.displayScreen(new BeaconScreen(this.inventory, beaconTileEntity));
    }

    @Override
    public void onStorageOpen(TileEntityDispenser storage) {
        this.game.displayScreen(new StorageScreen(this.inventory, storage));
    }

    @Override
    public void onTitle(Attacker attacker, String title) {
        this.game.displayScreen(new TradingScreen(this.inventory, attacker, this.world, title));
    }

    @Override
    public void onStatistic(Entity entity) {
        this.game.effectRenderer.addEffect(new ParticleEmitter(this.game.world, entity));
    }

    @Override
    public void onAchievement(Entity entity) {
        ParticleEmitter emitter = new ParticleEmitter(this.game.world, entity, strings[0]);
        this.game.effectRenderer.addEffect(emitter);
    }

    @Override
    public void sendPickupPacket(Entity entity, int amount) {
        ArcParticle arcParticle = new ArcParticle(this.game.world, entity, this, -0.5f);
        this.game.effectRenderer.addEffect(arcParticle);
    }

    @Override
    public boolean isSneaking() {
        return this.input.selected && !this.sleeping;
    }

    public void setHealthTo(float health) {
        float difference = this.getHealth() - health;
        if (difference <= 0.0f) {
            this.setHealth(health);
            if (difference < 0.0f) {
                this.hurtResistantTime = this.maxHurtResistantTime / 2;
            }
        } else {
            this.lastDamage = difference;
            this.setHealth(this.getHealth());
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.damageEntity(DamageSource.GENERIC, difference);
            this.maxHurtTime = 10;
            this.hurtTime = 10;
        }
    }

    @Override
    public void onChatSent(Expression message) {
        this.game.ingameGui.getOverlay().printChatMessage(message);
    }

    private boolean isSolidAt(int x, int y, int z) {
        return this.world.getBlock(x, y, z).isNormalCube();
    }

    @Override
    protected boolean pushOutOfBlocks(double x, double y, double z) {
        int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        int blockZ = MathHelper.floor(z);
        double fracX = x - (double)blockX;
        double fracZ = z - (double)blockZ;
        if (this.isSolidAt(blockX, blockY, blockZ) || this.isSolidAt(blockX, blockY + 1, blockZ)) {
            double closest;
            boolean freeWest = !this.isSolidAt(blockX - 1, blockY, blockZ) && !this.isSolidAt(blockX - 1, blockY + 1, blockZ);
            boolean freeEast = !this.isSolidAt(blockX + 1, blockY, blockZ) && !this.isSolidAt(blockX + 1, blockY + 1, blockZ);
            boolean freeNorth = !this.isSolidAt(blockX, blockY, blockZ - 1) && !this.isSolidAt(blockX, blockY + 1, blockZ - 1);
            boolean freeSouth = !this.isSolidAt(blockX, blockY, blockZ + 1) && !this.isSolidAt(blockX, blockY + 1, blockZ + 1);
            // Pushes toward the nearest free side.
            byte direction = -1;
            closest = 9999.0;
            if (freeWest && fracX < closest) {
                closest = fracX;
                direction = 0;
            }
            if (freeEast && 1.0 - fracX < closest) {
                closest = 1.0 - fracX;
                direction = 1;
            }
            if (freeNorth && fracZ < closest) {
                closest = fracZ;
                direction = 4;
            }
            if (freeSouth && 1.0 - fracZ < closest) {
                closest = 1.0 - fracZ;
                direction = 5;
            }
            float push = 0.1f;
            if (direction == 0) {
                this.motionX = - push;
            }
            if (direction == 1) {
                this.motionX = push;
            }
            if (direction == 4) {
                this.motionZ = - push;
            }
            if (direction == 5) {
                this.motionZ = push;
            }
        }
        return false;
    }

    @Override
    public void setSprinting(boolean sprinting) {
        super.setSprinting(sprinting);
        this.sprintTimer = sprinting ? 600 : 0;
    }

    public void setRotationState(float progress, int total, int level) {
        this.stateProgress = progress;
        this.totalExperience = total;
        this.experienceLevel = level;
    }

    @Override
    public void onChatMessage(Expression message) {
        this.game.ingameGui.getOverlay().printChatMessage(message);
    }

    @Override
    public boolean canCommand(int level, String command) {
        return level <= 0;
    }

    @Override
    public BlockPos getBlockPos() {
        return new BlockPos(MathHelper.floor(this.posX + 0.5), MathHelper.floor(this.posY + 0.5), MathHelper.floor(this.posZ + 0.5));
    }

    @Override
    public void playSound(String sound, float volume, float pitch) {
        this.world.playSound(this.posX, this.posY - (double)this.yOffset, this.posZ, sound, volume, pitch, false);
    }

    @Override
    public boolean isPlayer() {
        return true;
    }

    public boolean isCharging() {
        return this.ridingEntity != null && this.ridingEntity instanceof Horse;
    }

    public float getChargeProgress() {
        return this.chargeProgress;
    }

    protected void onSneakStart() {
    }

    // Decodes the string table.
    static {
        String[] stringArray = new String[2];
        String[] target = stringArray;
        int index = 0;
        String encoded = "";
        int stage = -1;
        block6: while (true) {
            int currentStage = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int size = length;
            char[] buffer = chars;
            boolean decoded = length != 1;
            while (true) {
                if (!decoded) {
                    char[] current = buffer;
                    int charIndex = position;
                    while (true) {
                        char c = current[charIndex];
                        int key = switch (position % 5) {
                            case 0 -> 65;
                            case 1 -> 8;
                            case 2 -> 23;
                            case 3 -> 124;
                            default -> 32;
                        };
                        current[charIndex] = (char)(c ^ key);
                        ++position;
                        if (size != 0) break;
                        current = buffer;
                        charIndex = size;
                    }
                    decoded = true;
                    continue;
                }
                if (size <= position) break;
                decoded = false;
            }
            String string = new String(buffer).intern();
            switch (currentStage) {
                case 0: {
                    target[index] = string;
                    strings = stringArray;
                    break block6;
                }
            }
            target[index] = string;
            target = stringArray;
            index = 1;
            encoded = "";
            stage = 0;
        }
    }
}
