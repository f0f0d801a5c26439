/*
 * A village trader mob that keeps a per-profession list of item-for-emerald offers and rebuilds it
 * over time. updateAITick drives two countdowns: one links the trader to the nearest village, and
 * the other restocks after a trade. setLocation starts that restock whenever the last offer in the
 * list is used. The offer list is built lazily by getPathTo or loaded from NBT, then grown one
 * offer at a time by restockOffers. That method uses the static stack-size and price tables, plus
 * a demand bonus that grows with list size. Village reputation moves with trades, attacks and
 * deaths, and status bytes tell the client which particles to show.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class TradingVillager extends PullableEntity implements Attacker, TradeAware
{
	/**
	 * Ticks until the next village lookup; it is reset to 70–119 each time it runs out.
	 */
	private int restockTimer;
	private boolean inStock;
	private boolean special;
	
	Village village;
	
	private Player2 customer;
	private WaypointList offers;
	/**
	 * Countdown that runs only while no customer is trading; 40 is set after the last offer is
	 * used, and reaching zero triggers the restock step in updateAITick.
	 */
	private int effectTimer;
	/**
	 * Set together with effectTimer by setLocation so the zero-crossing also adds offers and
	 * rewards the customer, not just applies the effect.
	 */
	private boolean needsRestock;
	
	/**
	 * Running total of emeralds received as the first item of traded offers; saved and loaded with
	 * NBT.
	 */
	private int wealth;
	
	/**
	 * Display name of the customer who used the last offer, captured at trade time because
	 * customer may be cleared before the restock fires.
	 */
	private String customerId;
	/**
	 * One-shot flag set by flagRefresh and consumed on the next village lookup that finds a
	 * village.
	 */
	private boolean shouldRefresh;
	
	/**
	 * Added to each offer chance by scaleDemand; recomputed at the start of every restockOffers
	 * call from the current offer count.
	 */
	private float demandBonus;
	
	// entries are stored XOR-encoded and decoded once on class load
	private static final String[] stringTable = {
		decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode("")
	};
	
	/**
	 * Item to IntPair(min, max) stack sizes used for offers where the trader hands over a stack
	 * for an emerald; items absent here give a count of 1.
	 */
	private static final Map stackSizeRanges = new HashMap();
	/**
	 * Item to IntPair(min, max) emerald price; a positive price is that many emeralds for one
	 * item, a negative one is one emerald for that many items (bread -4..-2 gives 4 or 3 bread).
	 */
	private static final Map priceRanges = new HashMap();
	
	static
	{
		stackSizeRanges.put(Items.coal, new IntPair(16, 24));
		stackSizeRanges.put(Items.ironIngot, new IntPair(8, 10));
		stackSizeRanges.put(Items.goldIngot, new IntPair(8, 10));
		stackSizeRanges.put(Items.DIAMOND, new IntPair(4, 6));
		stackSizeRanges.put(Items.paper, new IntPair(24, 36));
		stackSizeRanges.put(Items.book, new IntPair(11, 13));
		stackSizeRanges.put(Items.writtenBook, new IntPair(1, 1));
		stackSizeRanges.put(Items.enderPearl, new IntPair(3, 4));
		stackSizeRanges.put(Items.enderEye, new IntPair(2, 3));
		stackSizeRanges.put(Items.porkchop, new IntPair(14, 18));
		stackSizeRanges.put(Items.beef, new IntPair(14, 18));
		stackSizeRanges.put(Items.chicken, new IntPair(14, 18));
		stackSizeRanges.put(Items.cookedFish, new IntPair(9, 13));
		stackSizeRanges.put(Items.seeds, new IntPair(34, 48));
		stackSizeRanges.put(Items.melonSeeds, new IntPair(30, 38));
		stackSizeRanges.put(Items.pumpkinSeeds, new IntPair(30, 38));
		stackSizeRanges.put(Items.WHEAT, new IntPair(18, 22));
		stackSizeRanges.put(Item2.fromBlock(Blocks.wool), new IntPair(14, 22));
		stackSizeRanges.put(Items.rottenFlesh, new IntPair(36, 64));
		
		priceRanges.put(Items.flintAndSteel, new IntPair(3, 4));
		priceRanges.put(Items.shears, new IntPair(3, 4));
		priceRanges.put(Items.ironSword, new IntPair(7, 11));
		priceRanges.put(Items.diamondSword, new IntPair(12, 14));
		priceRanges.put(Items.ironAxe, new IntPair(6, 8));
		priceRanges.put(Items.diamondAxe, new IntPair(9, 12));
		priceRanges.put(Items.ironPickaxe, new IntPair(7, 9));
		priceRanges.put(Items.diamondPickaxe, new IntPair(10, 12));
		priceRanges.put(Items.ironShovel, new IntPair(4, 6));
		priceRanges.put(Items.diamondShovel, new IntPair(7, 8));
		priceRanges.put(Items.ironHoe, new IntPair(4, 6));
		priceRanges.put(Items.diamondHoe, new IntPair(7, 8));
		priceRanges.put(Items.IRON_BOOTS, new IntPair(4, 6));
		priceRanges.put(Items.DIAMOND_BOOTS, new IntPair(7, 8));
		priceRanges.put(Items.IRON_HELMET, new IntPair(4, 6));
		priceRanges.put(Items.DIAMOND_HELMET, new IntPair(7, 8));
		priceRanges.put(Items.IRON_CHESTPLATE, new IntPair(10, 14));
		priceRanges.put(Items.DIAMOND_CHESTPLATE, new IntPair(16, 19));
		priceRanges.put(Items.IRON_LEGGINGS, new IntPair(8, 10));
		priceRanges.put(Items.DIAMOND_LEGGINGS, new IntPair(11, 14));
		priceRanges.put(Items.CHAINMAIL_BOOTS, new IntPair(5, 7));
		priceRanges.put(Items.CHAINMAIL_HELMET, new IntPair(5, 7));
		priceRanges.put(Items.CHAINMAIL_CHESTPLATE, new IntPair(11, 15));
		priceRanges.put(Items.CHAINMAIL_LEGGINGS, new IntPair(9, 11));
		priceRanges.put(Items.bread, new IntPair(-4, -2));
		priceRanges.put(Items.melon, new IntPair(-8, -4));
		priceRanges.put(Items.apple, new IntPair(-8, -4));
		priceRanges.put(Items.cookie, new IntPair(-10, -7));
		priceRanges.put(Item2.fromBlock(Blocks.glass), new IntPair(-5, -3));
		priceRanges.put(Item2.fromBlock(Blocks.bookshelf), new IntPair(3, 4));
		priceRanges.put(Items.LEATHER_CHESTPLATE, new IntPair(4, 5));
		priceRanges.put(Items.LEATHER_BOOTS, new IntPair(2, 4));
		priceRanges.put(Items.LEATHER_HELMET, new IntPair(2, 4));
		priceRanges.put(Items.LEATHER_LEGGINGS, new IntPair(2, 4));
		priceRanges.put(Items.saddle, new IntPair(6, 8));
		priceRanges.put(Items.experienceBottle, new IntPair(-4, -1));
		priceRanges.put(Items.redstone, new IntPair(-4, -1));
		priceRanges.put(Items.compass, new IntPair(10, 12));
		priceRanges.put(Items.clock, new IntPair(10, 12));
		priceRanges.put(Item2.fromBlock(Blocks.glowstone), new IntPair(-3, -1));
		priceRanges.put(Items.cookedPorkchop, new IntPair(-7, -5));
		priceRanges.put(Items.cookedBeef, new IntPair(-7, -5));
		priceRanges.put(Items.cookedChicken, new IntPair(-8, -6));
		priceRanges.put(Items.enderEye, new IntPair(7, 11));
		priceRanges.put(Items.arrow, new IntPair(-12, -8));
	}
	
	/**
	 * XORs every char with a repeating five-value key, so the same call both encodes and decodes;
	 * an input of length n yields n chars.
	 */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		
		for(int i = 0; i < chars.length; i++)
		{
			int key;
			
			// Key cycles by index modulo 5: index 0 uses 114, 1 uses 14, 2 uses 117, 3 uses 42, 4
			// uses 49, then index 5 starts over with 114.
			switch(i % 5)
			{
			case 0:
				key = 114;
			break;
			case 1:
				key = 14;
			break;
			case 2:
				key = 117;
			break;
			case 3:
				key = 42;
			break;
			default:
				key = 49;
			break;
			}
			
			chars[i] = (char) (chars[i] ^ key);
		}
		
		// Interned so equal decoded entries share one String instance.
		return new String(chars).intern();
	}

	/**
	 * Starts with profession 0; applyAttackBonus replaces it with a random one for naturally
	 * spawned and bred villagers.
	 */
	public TradingVillager(World world)
	{
		this(world, 0);
	}
	
	public TradingVillager(World world, int profession)
	{
		super(world);
		// Profession lives in data watcher slot 16, so it is written there rather than kept in a
		// field.
		setProfession(profession);
		setSize(0.6F, 1.8F);
		
		getNavigator().setOpenDoors(true);
		getNavigator().setAvoidWater(true);
		
		lookControl.addTask(0, new SwimGoal(this));
		lookControl.addTask(1, new KeepAwayGoal(this, Player.class, 8.0F, 0.6D, 0.6D));
		lookControl.addTask(1, new WanderGoal2(this));
		lookControl.addTask(1, new OwnerTargetGoal(this));
		lookControl.addTask(2, new AiTaskMoveToTarget(this));
		
		lookControl.addTask(3, new LookAtGoal(this));
		lookControl.addTask(4, new BreedGoal(this, true));
		lookControl.addTask(5, new RandomStrollGoal(this, 0.6));
		lookControl.addTask(6, new VillagerBreedGoal(this));
		lookControl.addTask(7, new WatchGoal(this));
		lookControl.addTask(8, new RecruitHelpGoal(this, 0.32));
		
		lookControl.addTask(9, new ThrownEntity(this, Player2.class, 3.0F, 1.0F));
		lookControl.addTask(9, new ThrownEntity(this, TradingVillager.class, 5.0F, 0.02F));
		lookControl.addTask(9, new WanderGoal3(this, 0.6D));
		
		lookControl.addTask(10, new NearestTargetGoal(this, ArmoredMob.class, 8.0F));
	}
	
	@Override
	protected void registerAttributes()
	{
		super.registerAttributes();
		getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.5D);
	}
	
	@Override
	public boolean canFly()
	{
		return true;
	}
	
	@Override
	protected void updateAITick()
	{
		// Village lookup runs only when the countdown expires, not every tick; the position is
		// reported to the village collection before searching.
		if(--restockTimer <= 0)
		{
			world.villages.addVillagerPosition(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ));
			restockTimer = 70 + rand.nextInt(50);
			// Searches within 32 of the floored position; a null result goes to handleNoVillage
			// and leaves village null, which turns off every reputation change below.
			village = world.villages.findNearestVillage(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ), 32);
			
			if(village == null)
			{
				handleNoVillage();
			}
			else
			{
				BlockPos pos = village.getCenter();
				// Home area is centred on the village with 60% of its radius, e.g. radius 40 gives
				// 24.
				setHomeArea(pos.x, pos.y, pos.z, (int) (village.getRadius() * 0.6F));
				
				// Decay is applied once per flagRefresh, and only when a village was found;
				// otherwise the flag waits for a later lookup.
				if(shouldRefresh)
				{
					shouldRefresh = false;
					village.decayReputations(5);
				}
			}
		}
		
		// Pausing while a customer is present means the restock never happens mid-trade; the
		// potion effect is applied only when the countdown crosses from 1 to 0.
		if(!isTrading() && effectTimer > 0)
		{
			effectTimer--;
			
			if(effectTimer <= 0)
			{
				if(needsRestock)
				{					
					// Disabled offers get 2 to 12 more uses (two rolls of 0–5 plus 2), but only
					// when the list holds more than one offer.
					if(offers.size() > 1)
					{
						for(Offer offer: (Iterable<Offer>) offers)
						{
							if(offer.isDisabled())
							{
								offer.increaseMaxUses(rand.nextInt(6) + rand.nextInt(6) + 2);
							}
						}
					}

					// Adds at most one newly rolled offer after the last offer was used.
					restockOffers(1);
					needsRestock = false;
					// Reputation +1 and status 0x0e go only to a customer recorded by setLocation,
					// and only if a village is known.
					if(village != null && customerId != null)
					{
						world.setEntityState(this, (byte) 0x0e);
						village.modifyReputation(customerId, 1);
					}
				}
				
				// Applies HEAL_OVER_TIME with 200 and 0 every time the countdown ends, whether or
				// not a restock was pending.
				addPotionEffect(new ItemStack(Potion.HEAL_OVER_TIME.id, 200, 0));
			}
		}
		
		super.updateAITick();
	}
	
	@Override
	public boolean tryUse(Player2 player)
	{
		ItemStack2 held = player.inventory.getCurrentItem();
		
		// Holding Items.captureBall skips trading and falls through to the parent's interaction.
		boolean holdingId = held != null && held.getType() == Items.captureBall;
		
		if(!holdingId && isEntityAlive() && !isTrading() && !isChild())
		{
			// Only the server records the customer and opens the trade, yet true is returned on
			// both sides so the client also treats the click as handled.
			if(!world.isRemote)
			{
				setTarget(player);
				player.onTitle(this, getOwnerName());
			}
			
			return true;
		}
		else
		{
			return super.tryUse(player);
		}
	}
	
	@Override
	protected void entityInit()
	{
		super.entityInit();
		// Registers slot 16 with 0 before setProfession or getProfession can read or write it.
		dataWatcher.set(16, Integer.valueOf(0));
	}
	
	@Override
	public void writeEntityToNBT(CompoundTag tag)
	{
		super.writeEntityToNBT(tag);
		// Profession and wealth are always saved; the offer list is saved only once it has been
		// created.
		tag.setInteger(stringTable[4], getProfession());
		tag.setInteger(stringTable[3], wealth);
		
		if(offers != null)
		{
			tag.setTag(stringTable[2], offers.writeNbt());
		}
	}
	
	@Override
	public void readEntityFromNBT(CompoundTag tag)
	{
		super.readEntityFromNBT(tag);
		setProfession(tag.getInteger(stringTable[4]));
		wealth = tag.getInteger(stringTable[3]);
		
		// Offers are restored only when the key holds a compound tag (type 10); otherwise they
		// stay null and getPathTo builds them on first request.
		if(tag.hasKey(stringTable[2], 10))
		{
			CompoundTag tag2 = tag.getCompound(stringTable[2]);
			offers = new WaypointList(tag2);
		}
	}
	
	@Override
	protected boolean canDespawnNow()
	{
		return false;
	}
	
	@Override
	protected String getHurtSound()
	{
		// Hurt sound depends on whether a customer is currently trading.
		return isTrading() ? stringTable[5] : stringTable[6];
	}
	
	@Override
	protected String getDeathSound()
	{
		return stringTable[7];
	}
	
	@Override
	protected String getIdleSound()
	{
		return stringTable[0];
	}
	
	/**
	 * Any int is stored as given; restockOffers has cases 0–4, and other values fall through to
	 * the gold ingot fallback.
	 */
	public void setProfession(int profession)
	{
		dataWatcher.update(16, Integer.valueOf(profession));
	}
	
	public int getProfession()
	{
		return dataWatcher.getInt(16);
	}
	
	public boolean isInStock()
	{
		return inStock;
	}
	
	public void setInStock(boolean inStock)
	{
		this.inStock = inStock;
	}
	
	public void setSpecial(boolean special)
	{
		this.special = special;
	}
	
	public boolean isSpecial()
	{
		return special;
	}
	
	@Override
	public void setRevengeTarget(LivingEntity target)
	{
		super.setRevengeTarget(target);
		
		// Every target becomes a village aggressor, but only players lose reputation.
		if(village != null && target != null)
		{
			village.addAggressor(target);
			
			if(target instanceof Player2)
			{
				int delta = -1;
				
				// Hurting a child villager costs a player 3 reputation instead of 1.
				if(isChild())
				{
					delta = -3;
				}
				
				village.modifyReputation(target.getDisplayName(), delta);
				
				if(isEntityAlive())
				{
					world.setEntityState(this, (byte) 0x0d);
				}
			}
		}
	}
	
	@Override
	public void onDeath(DamageSource source)
	{
		// A player killer loses 2 reputation; a Targetable killer, or no killer while a player is
		// within 16 blocks, marks the village as attacked instead.
		if(village != null)
		{
			Entity attacker = source.getEntity();
			
			if(attacker != null)
			{
				if(attacker instanceof Player2)
				{
					village.modifyReputation(attacker.getDisplayName(), -2);
				}
				else if(attacker instanceof Targetable)
				{
					village.markAggression();
				}
			}
			else if(attacker == null && world.getClosestPlayerToEntity(this, 16.0) != null)
			{
				village.markAggression();
			}
		}
		
		super.onDeath(source);
	}
	
	@Override
	public void setTarget(Player2 customer)
	{
		this.customer = customer;
	}
	
	@Override
	public Player2 getTarget()
	{
		return customer;
	}
	
	public boolean isTrading()
	{
		return customer != null;
	}
	
	@Override
	public void setLocation(Offer offer)
	{
		// Called when a customer uses an offer: counts the use and resets attackCooldown so
		// setItemStack stays quiet for the next 20 ticks of cooldown.
		offer.incrementUses();
		attackCooldown = -getSpawnCooldown();
		playSound(stringTable[1], getSoundVolume(), getSoundPitch());
		
		// Only using the last offer in the list schedules a restock 40 ticks after trading stops.
		if(offer.matchesItems((Offer) offers.get(offers.size() - 1)))
		{
			effectTimer = 40;
			needsRestock = true;
			
			if(customer != null)
			{
				customerId = customer.getDisplayName();
			}
			else
			{
				customerId = null;
			}
		}
		
		// Wealth counts emeralds paid as the first item, e.g. a 7-emerald sword offer adds 7.
		if(offer.getFirstItem().getType() == Items.emerald)
		{
			wealth += offer.getFirstItem().stackSize;
		}
	}
	
	@Override
	public void setItemStack(ItemStack2 itemStack)
	{
		// Server-side only, and throttled: attackCooldown must have risen more than 20 above its
		// reset value before another sound plays.
		if(!world.isRemote && attackCooldown > -getSpawnCooldown() + 20)
		{
			attackCooldown = -getSpawnCooldown();
			
			if(itemStack != null)
			{
				playSound(stringTable[1], getSoundVolume(), getSoundPitch());
			}
			else
			{
				playSound(stringTable[11], getSoundVolume(), getSoundPitch());
			}
		}
	}
	
	@Override
	public WaypointList getPathTo(Player2 player)
	{
		// First request builds the list with a single offer.
		if(offers == null)
		{
			restockOffers(1);
		}
		
		return offers;
	}
	
	/**
	 * Adds demandBonus and mirrors anything above 0.9 back below it: with 4 offers the bonus is
	 * 0.4, so 0.9 becomes 1.3 and then 0.5, while 0.3 becomes 0.7.
	 */
	private float scaleDemand(float f)
	{
		float f1 = f + demandBonus;
		
		if(f1 > 0.9F)
		{
			f1 = 0.9F - (f1 - 0.9F);
		}
		
		return f1;
	}
	
	/**
	 * Rolls a candidate set for the current profession, shuffles it and merges at most count
	 * entries into offers via addOrReplace, so existing offers are kept and one candidate may
	 * replace a matching entry.
	 */
	private void restockOffers(int count)
	{
		if(offers != null)
		{
			// Larger lists raise the bonus; because scaleDemand folds values above 0.9, a big
			// bonus lowers the chance of common offers while raising rare ones.
			demandBonus = MathHelper.sqrt(offers.size()) * 0.2F;
		}
		else
		{
			demandBonus = 0.0F;
		}
		
		WaypointList newOffers = new WaypointList();
		
		switch(getProfession())
		{
		case 0:
			maybeAddSellOffer(newOffers, Items.WHEAT, rand, scaleDemand(0.9F));
			maybeAddSellOffer(newOffers, Item2.fromBlock(Blocks.wool), rand, scaleDemand(0.5F));
			maybeAddSellOffer(newOffers, Items.chicken, rand, scaleDemand(0.5F));
			maybeAddSellOffer(newOffers, Items.cookedFish, rand, scaleDemand(0.4F));
			maybeAddBuyOffer(newOffers, Items.bread, rand, scaleDemand(0.9F));
			maybeAddBuyOffer(newOffers, Items.melon, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.apple, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.cookie, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.shears, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.flintAndSteel, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.cookedChicken, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.arrow, rand, scaleDemand(0.5F));
			
			// Gravel-for-flint offer: 10 gravel plus one emerald for 4 or 5 flint.
			if(rand.nextFloat() < scaleDemand(0.5F))
			{
				newOffers.add(new Offer(new ItemStack2(Blocks.gravel, 10), new ItemStack2(Items.emerald), new ItemStack2(Items.flint, 4 + rand.nextInt(2), 0)));
			}
		break;
		case 1:
			maybeAddSellOffer(newOffers, Items.paper, rand, scaleDemand(0.8F));
			maybeAddSellOffer(newOffers, Items.book, rand, scaleDemand(0.8F));
			maybeAddSellOffer(newOffers, Items.writtenBook, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Item2.fromBlock(Blocks.bookshelf), rand, scaleDemand(0.8F));
			maybeAddBuyOffer(newOffers, Item2.fromBlock(Blocks.glass), rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.compass, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.clock, rand, scaleDemand(0.2F));
			
			if(rand.nextFloat() < scaleDemand(0.07F))
			{
				// Picks any enchantment uniformly; the price grows with level, e.g. level 1 gives
				// 2 + 0..14 + 3 = 5..19 emeralds and level 3 gives 11..45.
				Enchantment enchantment = Enchantment.values[rand.nextInt(Enchantment.values.length)];
				int level = MathHelper.randomInRange(rand, enchantment.getGreen(), enchantment.getBlue());
				ItemStack2 stack = Items.enchantedBook.getEnchantedStack(new EnchantmentData(enchantment, level));
				int price = 2 + rand.nextInt(5 + level * 10) + 3 * level;
				
				newOffers.add(new Offer(new ItemStack2(Items.book), new ItemStack2(Items.emerald, price), stack));
			}
		break;
		case 2:
			maybeAddBuyOffer(newOffers, Items.enderEye, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.experienceBottle, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.redstone, rand, scaleDemand(0.4F));
			maybeAddBuyOffer(newOffers, Item2.fromBlock(Blocks.glowstone), rand, scaleDemand(0.3F));
			Item2[] items = new Item2[] {Items.ironSword, Items.diamondSword, Items.IRON_CHESTPLATE, Items.DIAMOND_CHESTPLATE, Items.ironAxe, Items.diamondAxe, Items.ironPickaxe, Items.diamondPickaxe};
			
			// Each of the eight items gets its own chance, so zero to eight enchanting offers can
			// appear; each costs the item plus 2–4 emeralds and returns it enchanted at 5–19.
			for(Item2 item: items)
			{
				if(rand.nextFloat() < scaleDemand(0.05F))
				{
					newOffers.add(new Offer(new ItemStack2(item, 1, 0), new ItemStack2(Items.emerald, 2 + rand.nextInt(3), 0),
							EnchantmentHelper.enchantItem(rand, new ItemStack2(item, 1, 0), 5 + rand.nextInt(15))));
				}
			}
		break;
		case 3:
			maybeAddSellOffer(newOffers, Items.coal, rand, scaleDemand(0.7F));
			maybeAddSellOffer(newOffers, Items.ironIngot, rand, scaleDemand(0.5F));
			maybeAddSellOffer(newOffers, Items.goldIngot, rand, scaleDemand(0.5F));
			maybeAddSellOffer(newOffers, Items.DIAMOND, rand, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.ironSword, rand, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.diamondSword, rand, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.ironAxe, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.diamondAxe, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.ironPickaxe, rand, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.diamondPickaxe, rand, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.ironShovel, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.diamondShovel, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.ironHoe, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.diamondHoe, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.IRON_BOOTS, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.DIAMOND_BOOTS, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.IRON_HELMET, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.DIAMOND_HELMET, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.IRON_CHESTPLATE, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.DIAMOND_CHESTPLATE, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.IRON_LEGGINGS, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.DIAMOND_LEGGINGS, rand, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.CHAINMAIL_BOOTS, rand, scaleDemand(0.1F));
			maybeAddBuyOffer(newOffers, Items.CHAINMAIL_HELMET, rand, scaleDemand(0.1F));
			maybeAddBuyOffer(newOffers, Items.CHAINMAIL_CHESTPLATE, rand, scaleDemand(0.1F));
			maybeAddBuyOffer(newOffers, Items.CHAINMAIL_LEGGINGS, rand, scaleDemand(0.1F));
		break;
		case 4:
			maybeAddSellOffer(newOffers, Items.coal, rand, scaleDemand(0.7F));
			maybeAddSellOffer(newOffers, Items.porkchop, rand, scaleDemand(0.5F));
			maybeAddSellOffer(newOffers, Items.beef, rand, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.saddle, rand, scaleDemand(0.1F));
			maybeAddBuyOffer(newOffers, Items.LEATHER_CHESTPLATE, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.LEATHER_BOOTS, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.LEATHER_HELMET, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.LEATHER_LEGGINGS, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.cookedPorkchop, rand, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.cookedBeef, rand, scaleDemand(0.3F));
		break;
		}
		
		// Chance 1.0 always passes nextFloat, so an empty roll always yields a gold ingot offer
		// and the list never stays empty.
		if(newOffers.isEmpty())
		{
			maybeAddSellOffer(newOffers, Items.goldIngot, rand, 1.0F);
		}
		
		// Shuffling makes which candidate is taken by the count loop random rather than favouring
		// earlier rolls.
		Collections.shuffle(newOffers);
		
		if(offers == null)
		{
			offers = new WaypointList();
		}
		
		// Stops at count or at the candidate total, whichever is smaller.
		for(int i1 = 0; i1 < count && i1 < newOffers.size(); i1++)
		{
			offers.addOrReplace((Offer) newOffers.get(i1));
		}
	}
	
	/**
	 * Ignores the list passed in; offers are set only by restockOffers and readEntityFromNBT.
	 */
	@Override
	public void setPath(WaypointList path)
	{
	}
	
	/**
	 * Offer whose first item is a random-size stack of item and whose second is an emerald, added
	 * with probability f.
	 */
	private static void maybeAddSellOffer(WaypointList list, Item2 item, Random random, float f)
	{
		if(random.nextFloat() < f)
		{
			list.add(new Offer(randomStack(item, random), Items.emerald));
		}
	}
	
	private static ItemStack2 randomStack(Item2 item, Random random)
	{
		return new ItemStack2(item, randomCount(item, random), 0);
	}
	
	private static int randomCount(Item2 item, Random random)
	{
		IntPair range = (IntPair) stackSizeRanges.get(item);
		
		if(range == null)
		{
			return 1;
		}
		else
		{
			int min = ((Integer) range.getFirst()).intValue();
			int max = ((Integer) range.getSecond()).intValue();
			// nextInt(max - min) excludes max, so coal (16, 24) gives 16 to 23; when min >= max
			// the result is fixed at min, e.g. writtenBook always 1.
			return min >= max ? min : min + random.nextInt(max - min);
		}
	}
	
	/**
	 * Adds an emerald-for-item offer with probability f, using the sign of randomPrice to decide
	 * which side holds the quantity.
	 */
	private static void maybeAddBuyOffer(WaypointList list, Item2 item, Random random, float f)
	{
		if(random.nextFloat() < f)
		{
			int c = randomPrice(item, random);
			ItemStack2 buy1;
			ItemStack2 buy2;
			
			// a negative price means several items are sold for a single emerald
			if(c < 0)
			{
				buy1 = new ItemStack2(Items.emerald, 1, 0);
				buy2 = new ItemStack2(item, -c, 0);
			}
			else
			{
				buy1 = new ItemStack2(Items.emerald, c, 0);
				buy2 = new ItemStack2(item, 1, 0);
			}
			
			list.add(new Offer(buy1, buy2));
		}
	}
	
	/**
	 * Same rule as randomCount, applied to priceRanges: diamondSword (12, 14) gives 12 or 13,
	 * arrow (-12, -8) gives -12 to -9 and so 9 to 12 arrows per emerald.
	 */
	private static int randomPrice(Item2 item, Random random)
	{
		IntPair range = (IntPair) priceRanges.get(item);
		
		if(range == null)
		{
			return 1;
		}
		else
		{
			int min = ((Integer) range.getFirst()).intValue();
			int max = ((Integer) range.getSecond()).intValue();
			return min >= max ? min : min + random.nextInt(max - min);
		}
	}
	
	@Override
	public void handleStatusUpdate(byte status)
	{
		// Each recognised status byte maps to its own particle name; any other byte goes to the
		// parent.
		if(status == 0x0c)
		{
			spawnParticles(stringTable[8]);
		}
		else if(status == 0x0d)
		{
			spawnParticles(stringTable[10]);
		}
		else if(status == 0x0e)
		{
			spawnParticles(stringTable[9]);
		}
		else
		{
			super.handleStatusUpdate(status);
		}
	}
	
	/**
	 * Spawns five particles within one width of the body horizontally and between 1 block up and 1
	 * + height, each with small Gaussian motion.
	 */
	private void spawnParticles(String particle)
	{
		for(int i = 0; i < 5; i++)
		{
			double motionX = rand.nextGaussian() * 0.02D;
			double motionY = rand.nextGaussian() * 0.02D;
			double motionZ = rand.nextGaussian() * 0.02D;
			world.spawnParticle(particle, posX + rand.nextFloat() * width * 2.0F - width, posY + 1.0D + rand.nextFloat() * height, posZ + rand.nextFloat() * width * 2.0F - width, motionX, motionY, motionZ);
		}
	}
	
	@Override
	public SpawnData applyAttackBonus(SpawnData data)
	{
		SpawnData data1 = super.applyAttackBonus(data);
		// Profession is rolled after the parent's setup, from world.rand, within 0–4 so it always
		// hits a restockOffers case.
		setProfession(world.rand.nextInt(5));
		return data1;
	}
	
	/**
	 * Makes the next successful village lookup call decayReputations(5) once.
	 */
	public void flagRefresh()
	{
		shouldRefresh = true;
	}
	
	@Override
	public TradingVillager createThrown(PullableEntity mate)
	{
		// The offspring's profession comes from applyAttackBonus with null data, so it is random
		// rather than taken from either parent.
		TradingVillager villager = new TradingVillager(world);
		villager.applyAttackBonus((SpawnData) null);
		return villager;
	}
	
	@Override
	public boolean canBeLeashed()
	{
		return false;
	}
}
