package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class TradingVillager extends PullableEntity implements Attacker, TradeAware
{
	private int restockTimer;
	private boolean inStock;
	private boolean special;
	
	Village village;
	
	private Player2 customer;
	private WaypointList offers;
	private int effectTimer;
	private boolean needsRestock;
	
	private int wealth;
	
	private String customerId;
	private boolean shouldRefresh;
	
	private float demandBonus;
	
	// entries are stored XOR-encoded and decoded once on class load
	private static final String[] stringTable = {
		decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode("")
	};
	
	private static final Map stackSizeRanges = new HashMap();
	private static final Map priceRanges = new HashMap();
	
	static
	{
		stackSizeRanges.put(Items.coal, new IntRange(16, 24));
		stackSizeRanges.put(Items.ironIngot, new IntRange(8, 10));
		stackSizeRanges.put(Items.goldIngot, new IntRange(8, 10));
		stackSizeRanges.put(Items.diamond, new IntRange(4, 6));
		stackSizeRanges.put(Items.paper, new IntRange(24, 36));
		stackSizeRanges.put(Items.book, new IntRange(11, 13));
		stackSizeRanges.put(Items.writtenBook, new IntRange(1, 1));
		stackSizeRanges.put(Items.enderPearl, new IntRange(3, 4));
		stackSizeRanges.put(Items.enderEye, new IntRange(2, 3));
		stackSizeRanges.put(Items.porkchop, new IntRange(14, 18));
		stackSizeRanges.put(Items.beef, new IntRange(14, 18));
		stackSizeRanges.put(Items.chicken, new IntRange(14, 18));
		stackSizeRanges.put(Items.cookedFish, new IntRange(9, 13));
		stackSizeRanges.put(Items.wheatSeeds, new IntRange(34, 48));
		stackSizeRanges.put(Items.melonSeeds, new IntRange(30, 38));
		stackSizeRanges.put(Items.pumpkinSeeds, new IntRange(30, 38));
		stackSizeRanges.put(Items.wheat, new IntRange(18, 22));
		stackSizeRanges.put(Item2.fromBlock(Blocks.wool), new IntRange(14, 22));
		stackSizeRanges.put(Items.rottenFlesh, new IntRange(36, 64));
		
		priceRanges.put(Items.flintAndSteel, new IntRange(3, 4));
		priceRanges.put(Items.shears, new IntRange(3, 4));
		priceRanges.put(Items.ironSword, new IntRange(7, 11));
		priceRanges.put(Items.diamondSword, new IntRange(12, 14));
		priceRanges.put(Items.ironAxe, new IntRange(6, 8));
		priceRanges.put(Items.diamondAxe, new IntRange(9, 12));
		priceRanges.put(Items.ironPickaxe, new IntRange(7, 9));
		priceRanges.put(Items.diamondPickaxe, new IntRange(10, 12));
		priceRanges.put(Items.ironShovel, new IntRange(4, 6));
		priceRanges.put(Items.diamondShovel, new IntRange(7, 8));
		priceRanges.put(Items.ironHoe, new IntRange(4, 6));
		priceRanges.put(Items.diamondHoe, new IntRange(7, 8));
		priceRanges.put(Items.ironBoots, new IntRange(4, 6));
		priceRanges.put(Items.diamondBoots, new IntRange(7, 8));
		priceRanges.put(Items.ironHelmet, new IntRange(4, 6));
		priceRanges.put(Items.diamondHelmet, new IntRange(7, 8));
		priceRanges.put(Items.ironChestplate, new IntRange(10, 14));
		priceRanges.put(Items.diamondChestplate, new IntRange(16, 19));
		priceRanges.put(Items.ironLeggings, new IntRange(8, 10));
		priceRanges.put(Items.diamondLeggings, new IntRange(11, 14));
		priceRanges.put(Items.chainmailBoots, new IntRange(5, 7));
		priceRanges.put(Items.chainmailHelmet, new IntRange(5, 7));
		priceRanges.put(Items.chainmailChestplate, new IntRange(11, 15));
		priceRanges.put(Items.chainmailLeggings, new IntRange(9, 11));
		priceRanges.put(Items.bread, new IntRange(-4, -2));
		priceRanges.put(Items.melon, new IntRange(-8, -4));
		priceRanges.put(Items.apple, new IntRange(-8, -4));
		priceRanges.put(Items.cookie, new IntRange(-10, -7));
		priceRanges.put(Item2.fromBlock(Blocks.glass), new IntRange(-5, -3));
		priceRanges.put(Item2.fromBlock(Blocks.bookshelf), new IntRange(3, 4));
		priceRanges.put(Items.leatherChestplate, new IntRange(4, 5));
		priceRanges.put(Items.leatherBoots, new IntRange(2, 4));
		priceRanges.put(Items.leatherHelmet, new IntRange(2, 4));
		priceRanges.put(Items.leatherLeggings, new IntRange(2, 4));
		priceRanges.put(Items.saddle, new IntRange(6, 8));
		priceRanges.put(Items.experienceBottle, new IntRange(-4, -1));
		priceRanges.put(Items.redstone, new IntRange(-4, -1));
		priceRanges.put(Items.compass, new IntRange(10, 12));
		priceRanges.put(Items.clock, new IntRange(10, 12));
		priceRanges.put(Item2.fromBlock(Blocks.glowstone), new IntRange(-3, -1));
		priceRanges.put(Items.cookedPorkchop, new IntRange(-7, -5));
		priceRanges.put(Items.cookedBeef, new IntRange(-7, -5));
		priceRanges.put(Items.cookedChicken, new IntRange(-8, -6));
		priceRanges.put(Items.enderEye, new IntRange(7, 11));
		priceRanges.put(Items.arrow, new IntRange(-12, -8));
	}
	
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		
		for(int i = 0; i < chars.length; i++)
		{
			int key;
			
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
		
		return new String(chars).intern();
	}

	public TradingVillager(World world)
	{
		this(world, 0);
	}
	
	public TradingVillager(World world, int profession)
	{
		super(world);
		setProfession(profession);
		setSize(0.6F, 1.8F);
		
		getNavigator().setBreakDoors(true);
		getNavigator().setAvoidsWater(true);
		
		goalSelector.addTask(0, new SwimGoal(this));
		goalSelector.addTask(1, new LookAtPlayerGoal(this, Player.class, 8.0F, 0.6D, 0.6D));
		goalSelector.addTask(1, new WanderGoal2(this));
		goalSelector.addTask(1, new OwnerTargetGoal(this));
		goalSelector.addTask(2, new AiTaskMoveToTarget(this));
		
		goalSelector.addTask(3, new LookAtGoal(this));
		goalSelector.addTask(4, new BreedGoal(this, true));
		goalSelector.addTask(5, new TemptGoal(this, 0.6));
		goalSelector.addTask(6, new VillagerBreedGoal(this));
		goalSelector.addTask(7, new WatchGoal(this));
		goalSelector.addTask(8, new RecruitHelpGoal(this, 0.32));
		
		goalSelector.addTask(9, new ThrownEntity(this, Player2.class, 3.0F, 1.0F));
		goalSelector.addTask(9, new ThrownEntity(this, TradingVillager.class, 5.0F, 0.02F));
		goalSelector.addTask(9, new WanderGoal3(this, 0.6D));
		
		goalSelector.addTask(10, new NearestTargetGoal(this, ArmoredMob.class, 8.0F));
	}
	
	@Override
	protected void applyEntityAttributes()
	{
		super.applyEntityAttributes();
		getAttributeInstance(Attributes.movementSpeed).setBaseValue(0.5D);
	}
	
	@Override
	public boolean canTrade()
	{
		return true;
	}
	
	@Override
	protected void updateTrades()
	{
		if(--restockTimer <= 0)
		{
			world.villages.addVillagerPosition(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ));
			restockTimer = 70 + random.nextInt(50);
			village = world.villages.findNearestVillage(MathHelper.floor(posX), MathHelper.floor(posY), MathHelper.floor(posZ), 32);
			
			if(village == null)
			{
				handleNoVillage();
			}
			else
			{
				BlockPos pos = village.getCenter();
				setHomeArea(pos.x, pos.y, pos.z, (int) (village.getRadius() * 0.6F));
				
				if(shouldRefresh)
				{
					shouldRefresh = false;
					village.decayReputations(5);
				}
			}
		}
		
		if(!isTrading() && effectTimer > 0)
		{
			effectTimer--;
			
			if(effectTimer <= 0)
			{
				if(needsRestock)
				{					
					if(offers.size() > 1)
					{
						for(Offer offer: (Iterable<Offer>) offers)
						{
							if(offer.isLocked())
							{
								offer.increaseMaxUses(random.nextInt(6) + random.nextInt(6) + 2);
							}
						}
					}

					restockOffers(1);
					needsRestock = false;
					if(village != null && customerId != null)
					{
						world.setEntityState(this, (byte) 0x0e);
						village.modifyReputation(customerId, 1);
					}
				}
				
				addPotionEffect(new ItemStack(Potion.regeneration.id, 200, 0));
			}
		}
		
		super.updateTrades();
	}
	
	@Override
	public boolean tryUse(Player2 player)
	{
		ItemStack2 held = player.inventory.getCurrentItem();
		
		boolean holdingId = held != null && held.getType() == Items.spawnEgg;
		
		if(!holdingId && isEntityAlive() && !isTrading() && !isChild())
		{
			if(!world.isRemote)
			{
				setTarget(player);
				player.openTrade(this, getOwnerName());
			}
			
			return true;
		}
		else
		{
			return super.tryUse(player);
		}
	}
	
	@Override
	protected void initDataWatcher()
	{
		super.initDataWatcher();
		dataWatcher.addObject(16, Integer.valueOf(0));
	}
	
	@Override
	public void writeToNbt(CompoundTag tag)
	{
		super.writeToNbt(tag);
		tag.setInt(stringTable[4], getProfession());
		tag.setInt(stringTable[3], wealth);
		
		if(offers != null)
		{
			tag.setTag(stringTable[2], offers.toTag());
		}
	}
	
	@Override
	public void readFromNbt(CompoundTag tag)
	{
		super.readFromNbt(tag);
		setProfession(tag.getInt(stringTable[4]));
		wealth = tag.getInt(stringTable[3]);
		
		if(tag.hasKey(stringTable[2], 10))
		{
			CompoundTag tag2 = tag.getCompound(stringTable[2]);
			offers = new WaypointList(tag2);
		}
	}
	
	@Override
	protected boolean canDespawn()
	{
		return false;
	}
	
	@Override
	protected String hurtSound()
	{
		return isTrading() ? stringTable[5] : stringTable[6];
	}
	
	@Override
	protected String deathSound()
	{
		return stringTable[7];
	}
	
	@Override
	protected String ambientSound()
	{
		return stringTable[0];
	}
	
	public void setProfession(int profession)
	{
		dataWatcher.updateObject(16, Integer.valueOf(profession));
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
		
		if(village != null && target != null)
		{
			village.addAggressor(target);
			
			if(target instanceof Player2)
			{
				int delta = -1;
				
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
	public void onDamage(DamageSource source)
	{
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
			else if(attacker == null && world.getClosestPlayer(this, 16.0) != null)
			{
				village.markAggression();
			}
		}
		
		super.onDamage(source);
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
		offer.incrementUses();
		attackCooldown = -getSpawnCooldown();
		playSound(stringTable[1], getSoundVolume(), getSoundPitch());
		
		if(offer.hasSameItems((Offer) offers.get(offers.size() - 1)))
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
		
		if(offer.getItemToBuy().getType() == Items.emerald)
		{
			wealth += offer.getItemToBuy().stackSize;
		}
	}
	
	@Override
	public void setItemStack(ItemStack2 itemStack)
	{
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
		if(offers == null)
		{
			restockOffers(1);
		}
		
		return offers;
	}
	
	private float scaleDemand(float f)
	{
		float f1 = f + demandBonus;
		
		if(f1 > 0.9F)
		{
			f1 = 0.9F - (f1 - 0.9F);
		}
		
		return f1;
	}
	
	private void restockOffers(int count)
	{
		if(offers != null)
		{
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
			maybeAddSellOffer(newOffers, Items.wheat, random, scaleDemand(0.9F));
			maybeAddSellOffer(newOffers, Item2.fromBlock(Blocks.wool), random, scaleDemand(0.5F));
			maybeAddSellOffer(newOffers, Items.chicken, random, scaleDemand(0.5F));
			maybeAddSellOffer(newOffers, Items.cookedFish, random, scaleDemand(0.4F));
			maybeAddBuyOffer(newOffers, Items.bread, random, scaleDemand(0.9F));
			maybeAddBuyOffer(newOffers, Items.melon, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.apple, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.cookie, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.shears, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.flintAndSteel, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.cookedChicken, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.arrow, random, scaleDemand(0.5F));
			
			if(random.nextFloat() < scaleDemand(0.5F))
			{
				newOffers.add(new Offer(new ItemStack2(Blocks.gravel, 10), new ItemStack2(Items.emerald), new ItemStack2(Items.flint, 4 + random.nextInt(2), 0)));
			}
		break;
		case 1:
			maybeAddSellOffer(newOffers, Items.paper, random, scaleDemand(0.8F));
			maybeAddSellOffer(newOffers, Items.book, random, scaleDemand(0.8F));
			maybeAddSellOffer(newOffers, Items.writtenBook, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Item2.fromBlock(Blocks.bookshelf), random, scaleDemand(0.8F));
			maybeAddBuyOffer(newOffers, Item2.fromBlock(Blocks.glass), random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.compass, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.clock, random, scaleDemand(0.2F));
			
			if(random.nextFloat() < scaleDemand(0.07F))
			{
				Enchantment enchantment = Enchantment.values[random.nextInt(Enchantment.values.length)];
				int level = MathHelper.randomInRange(random, enchantment.getGreen(), enchantment.getBlue());
				ItemStack2 stack = Items.enchantedBook.getEnchantedStack(new EnchantmentData(enchantment, level));
				int price = 2 + random.nextInt(5 + level * 10) + 3 * level;
				
				newOffers.add(new Offer(new ItemStack2(Items.book), new ItemStack2(Items.emerald, price), stack));
			}
		break;
		case 2:
			maybeAddBuyOffer(newOffers, Items.enderEye, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.experienceBottle, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.redstone, random, scaleDemand(0.4F));
			maybeAddBuyOffer(newOffers, Item2.fromBlock(Blocks.glowstone), random, scaleDemand(0.3F));
			Item2[] items = new Item2[] {Items.ironSword, Items.diamondSword, Items.ironChestplate, Items.diamondChestplate, Items.ironAxe, Items.diamondAxe, Items.ironPickaxe, Items.diamondPickaxe};
			
			for(Item2 item: items)
			{
				if(random.nextFloat() < scaleDemand(0.05F))
				{
					newOffers.add(new Offer(new ItemStack2(item, 1, 0), new ItemStack2(Items.emerald, 2 + random.nextInt(3), 0),
							EnchantmentHelper.enchantItem(random, new ItemStack2(item, 1, 0), 5 + random.nextInt(15))));
				}
			}
		break;
		case 3:
			maybeAddSellOffer(newOffers, Items.coal, random, scaleDemand(0.7F));
			maybeAddSellOffer(newOffers, Items.ironIngot, random, scaleDemand(0.5F));
			maybeAddSellOffer(newOffers, Items.goldIngot, random, scaleDemand(0.5F));
			maybeAddSellOffer(newOffers, Items.diamond, random, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.ironSword, random, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.diamondSword, random, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.ironAxe, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.diamondAxe, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.ironPickaxe, random, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.diamondPickaxe, random, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.ironShovel, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.diamondShovel, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.ironHoe, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.diamondHoe, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.ironBoots, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.diamondBoots, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.ironHelmet, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.diamondHelmet, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.ironChestplate, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.diamondChestplate, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.ironLeggings, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.diamondLeggings, random, scaleDemand(0.2F));
			maybeAddBuyOffer(newOffers, Items.chainmailBoots, random, scaleDemand(0.1F));
			maybeAddBuyOffer(newOffers, Items.chainmailHelmet, random, scaleDemand(0.1F));
			maybeAddBuyOffer(newOffers, Items.chainmailChestplate, random, scaleDemand(0.1F));
			maybeAddBuyOffer(newOffers, Items.chainmailLeggings, random, scaleDemand(0.1F));
		break;
		case 4:
			maybeAddSellOffer(newOffers, Items.coal, random, scaleDemand(0.7F));
			maybeAddSellOffer(newOffers, Items.porkchop, random, scaleDemand(0.5F));
			maybeAddSellOffer(newOffers, Items.beef, random, scaleDemand(0.5F));
			maybeAddBuyOffer(newOffers, Items.saddle, random, scaleDemand(0.1F));
			maybeAddBuyOffer(newOffers, Items.leatherChestplate, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.leatherBoots, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.leatherHelmet, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.leatherLeggings, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.cookedPorkchop, random, scaleDemand(0.3F));
			maybeAddBuyOffer(newOffers, Items.cookedBeef, random, scaleDemand(0.3F));
		break;
		}
		
		if(newOffers.isEmpty())
		{
			maybeAddSellOffer(newOffers, Items.goldIngot, random, 1.0F);
		}
		
		Collections.shuffle(newOffers);
		
		if(offers == null)
		{
			offers = new WaypointList();
		}
		
		for(int i1 = 0; i1 < count && i1 < newOffers.size(); i1++)
		{
			offers.addOrReplace((Offer) newOffers.get(i1));
		}
	}
	
	@Override
	public void setPath(WaypointList path)
	{
	}
	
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
		IntRange range = (IntRange) stackSizeRanges.get(item);
		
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
	
	private static int randomPrice(Item2 item, Random random)
	{
		IntRange range = (IntRange) priceRanges.get(item);
		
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
	public void handleStatus(byte status)
	{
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
			super.handleStatus(status);
		}
	}
	
	private void spawnParticles(String particle)
	{
		for(int i = 0; i < 5; i++)
		{
			double motionX = random.nextGaussian() * 0.02D;
			double motionY = random.nextGaussian() * 0.02D;
			double motionZ = random.nextGaussian() * 0.02D;
			world.spawnParticle(particle, posX + random.nextFloat() * width * 2.0F - width, posY + 1.0D + random.nextFloat() * height, posZ + random.nextFloat() * width * 2.0F - width, motionX, motionY, motionZ);
		}
	}
	
	@Override
	public SpawnData finalizeSpawn(SpawnData data)
	{
		SpawnData data1 = super.finalizeSpawn(data);
		setProfession(world.rand.nextInt(5));
		return data1;
	}
	
	public void flagRefresh()
	{
		shouldRefresh = true;
	}
	
	@Override
	public TradingVillager createThrown(PullableEntity mate)
	{
		TradingVillager villager = new TradingVillager(world);
		villager.finalizeSpawn((SpawnData) null);
		return villager;
	}
	
	@Override
	public boolean canBreed()
	{
		return false;
	}
}
