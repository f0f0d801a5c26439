package unnamed;

public class PlayerAlert extends ToggleModule implements LegacyMarker {

	private boolean alerted;
	private long lastPingTime = 0;
	private final long delayNanos = 2000000000L;
	private final long timeoutNanos = 5000000000L;
	
	private long lastTimeoutTime;
	
	private int nearbyCount;
	private int tickCount;
	
	private int checkCount;

	private static final String moduleName = "".intern();

	public PlayerAlert() {

		super(moduleName, Category.PLAYER);
	}

	@EventHandler
	public void onEvent(PlayerBoundGoal event) {

		if(Minecraft.getInstance().player.getHeldItem() == null)
			return;
		
		if(!(Minecraft.getInstance().player.getHeldItem().getType() instanceof FishingRodItem)) return;
		
		for (Object entity : Minecraft.getInstance().world.loadedEntityList) {

			if (entity instanceof EntityFishHook) {

				EntityFishHook hook = (EntityFishHook) entity;

				if (hook.angler != Minecraft.getInstance().player)
					continue;
				
				if(alerted || System.nanoTime() - lastPingTime < delayNanos)
					continue;

				if (hook.motionX != 0D || !(hook.lastTickPosY > hook.posY) || hook.motionZ != 0D
						|| System.nanoTime() - lastTimeoutTime <= timeoutNanos)
					continue;

				Minecraft
						.getInstance()
						.getNetHandler()
						.sendPacket(new ParticleEffectPacket(
						-1,
						-1,
						-1,
						255,
						Minecraft.getInstance().player.inventory.getCurrentItem(), 0F, 0F, 0F));
				lastPingTime = System.nanoTime();
				lastTimeoutTime = System.nanoTime();
				alerted = true;
				break;
			}
		}
		
			boolean hasNoActiveHook = true;
		
			for(Object o : Minecraft.getInstance().world.loadedEntityList)
			if(o instanceof EntityFishHook)
				if(((EntityFishHook)o).angler == Minecraft.getInstance().player)
					hasNoActiveHook = false;
			
			if(alerted || hasNoActiveHook)
				if(System.nanoTime() - lastPingTime >= delayNanos)
				{
					Minecraft
							.getInstance()
							.getNetHandler()
							.sendPacket(new ParticleEffectPacket(
									-1,
									-1,
									-1,
									255,
									Minecraft.getInstance().player.inventory.getCurrentItem(), 0F, 0F, 0F));
					lastPingTime = System.nanoTime();
					alerted = false;
				}
			
	}

	@Override
	public void onEnable() {

		Client2.INSTANCE.world.register(this);
		super.onEnable();
	}

	@Override
	public void onDisable() {

		Client2.INSTANCE.world.unregister(this);
		super.onDisable();
	}

}
