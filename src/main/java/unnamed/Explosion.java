/*
 * Simulates an explosion in two steps that must run in order: calculateAffectedBlocks casts rays
 * to collect the blocks to destroy and applies damage and push to nearby entities, then
 * finishExplosion plays the sound and particles and removes the collected blocks. affectedBlocks
 * is the shared list the second step reads, and the power field is doubled during entity handling
 * and restored before the first step returns. knockbackMap stores the push given to each Player2
 * for callers to read afterwards, and getDamageSource resolves which living entity is responsible.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Explosion
{
	/**
	 * Grid edge length for ray directions; 16 gives 16^3 - 14^3 = 1352 surface points, so 1352
	 * rays.
	 */
	private int size;
	private Random random;
	private World world;
	public double x;
	public double y;
	public double z;
	public Entity source;
	public float power;
	/**
	 * Filled by calculateAffectedBlocks and consumed by finishExplosion.
	 */
	public List affectedBlocks;
	public boolean damagesTerrain;
	private Map knockbackMap;
	private static final String[] strings;

	static
	{
		// decode the XOR-obfuscated string table
		final String[] encoded = {"", "", "", "", ""};
		strings = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++)
		{
			final char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
			{
				int key;
				switch (pos % 5)
				{
					case 0:
						key = 71;
						break;
					
					case 1:
						key = 43;
						break;
					
					case 2:
						key = 104;
						break;
					
					case 3:
						key = 38;
						break;
					
					default:
						key = 30;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
	}

	public Explosion(final World world, final Entity source, final double x, final double y, final double z, final float power)
	{
		damagesTerrain = true;
		size = 16;
		random = new Random();
		affectedBlocks = new ArrayList();
		knockbackMap = new HashMap();
		this.world = world;
		this.source = source;
		this.power = power;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Each ray starts with power times 0.7..1.3 and walks 0.3 blocks per step, losing 0.225 per
	 * step plus (resistance + 0.3) * 0.3 in any non-air block; through air alone a power-4 ray
	 * lasts about 17 steps, roughly 5 blocks.
	 */
	public void calculateAffectedBlocks()
	{
		float originalPower = power;
		HashSet positions = new HashSet();
		// cast rays outwards from every point on the surface of a size^3 grid
		for (int i = 0; i < size; i++)
		{
			for (int j = 0; j < size; j++)
			{
				for (int k = 0; k < size; k++)
				{
					// Skips interior grid points so only the outer shell supplies directions.
					if (i != 0 && i != size - 1 && j != 0 && j != size - 1 && k != 0 && k != size - 1)
					{
						continue;
					}
					// Maps each index from 0..size-1 onto -1..1 before normalising to unit length.
					double dirX = ((float) i / ((float) size - 1.0F)) * 2.0F - 1.0F;
					double dirY = ((float) j / ((float) size - 1.0F)) * 2.0F - 1.0F;
					double dirZ = ((float) k / ((float) size - 1.0F)) * 2.0F - 1.0F;
					double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
					dirX /= length;
					dirY /= length;
					dirZ /= length;
					float strength = originalPower * (0.7F + world.rand.nextFloat() * 0.6F);
					double rayX = x;
					double rayY = y;
					double rayZ = z;
					for (float step = 0.3F; strength > 0.0F; strength -= 0.75F * step)
					{
						int blockX = MathHelper.floor(rayX);
						int blockY = MathHelper.floor(rayY);
						int blockZ = MathHelper.floor(rayZ);
						Block block = world.getBlock(blockX, blockY, blockZ);
						if (block.getMaterial() != BlockMaterial.AIR_TYPE)
						{
							// With no source the block gives its own resistance; otherwise the
							// source decides, which lets it alter resistance per position.
							float resistance = source == null ? block.getExplosionResistance(source) : source.getExplosionResistance(this, world, blockX, blockY, blockZ, block);
							strength -= (resistance + 0.3F) * step;
						}
						// A block is kept only while the ray still has strength after paying for
						// it, and the source may veto it.
						if (strength > 0.0F && (source == null || source.canExplode(this, world, blockX, blockY, blockZ, block, strength)))
						{
							positions.add(new BlockPos(blockX, blockY, blockZ));
						}
						rayX += dirX * (double) step;
						rayY += dirY * (double) step;
						rayZ += dirZ * (double) step;
					}
				}
			}
		}
		// Positions come from a HashSet, so positions that compare equal are added once however
		// many rays reach them.
		affectedBlocks.addAll(positions);
		// the radius for hurting entities is twice the power; restored at the end
		power *= 2.0F;
		int minX = MathHelper.floor(x - (double) power - 1.0D);
		int maxX = MathHelper.floor(x + (double) power + 1.0D);
		int minY = MathHelper.floor(y - (double) power - 1.0D);
		int maxY = MathHelper.floor(y + (double) power + 1.0D);
		int minZ = MathHelper.floor(z - (double) power - 1.0D);
		int maxZ = MathHelper.floor(z + (double) power + 1.0D);
		List list = world.getEntitiesWithinAABBExcludingEntity(source, AxisAlignedBB.getPool().of(minX, minY, minZ, maxX, maxY, maxZ));
		Vec3 center = world.getVec3Pool().create(x, y, z);
		for (int index = 0; index < list.size(); index++)
		{
			Entity entity = (Entity) list.get(index);
			// Normalised distance: 0 at the centre, 1 at the doubled radius; entities beyond 1 are
			// left untouched.
			double distance = entity.distanceTo(x, y, z) / (double) power;
			if (distance <= 1.0D)
			{
				double dx = entity.posX - x;
				double dy = (entity.posY + (double) entity.getEyeHeight()) - y;
				double dz = entity.posZ - z;
				double length = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
				// Skips an entity whose eye position is exactly at the centre, where no direction
				// exists.
				if (length == 0.0D)
				{
					continue;
				}
				dx /= length;
				dy /= length;
				dz /= length;
				double exposure = world.getExposure(center, entity.boundingBox);
				double impact = (1.0D - distance) * exposure;
				// With doubled power 8 and impact 1 the damage is (1 + 1) / 2 * 8 * 8 + 1 = 65;
				// impact 0.5 gives 0.375 * 64 + 1 = 25.
				entity.attackEntityFrom(DamageSource.fromExplosion(this), (int) ((impact * impact + impact) / 2D * 8D * (double) power + 1.0D));
				double knockback = ArmorItem.reduceDamage(entity, impact);
				entity.motionX += dx * knockback;
				entity.motionY += dy * knockback;
				entity.motionZ += dz * knockback;
				if (entity instanceof Player2)
				{
					// Players are recorded with the impact-scaled direction, not the
					// armour-adjusted knockback applied to motion.
					knockbackMap.put(entity, world.getVec3Pool().create(dx * impact, dy * impact, dz * impact));
				}
			}
		}
		// finishExplosion uses power for particle speed and drop chance, so it must be back to its
		// original value here.
		power = originalPower;
	}

	public void finishExplosion(final boolean spawnParticles)
	{
		// Volume 4 with pitch between 0.56 and 0.84.
		world.playSound(x, y, z, strings[1], 4F, (1.0F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.2F) * 0.7F);
		// The larger particle is used only when power is at least 2 and terrain is damaged.
		if (power >= 2.0F && damagesTerrain)
		{
			world.spawnParticle(strings[2], x, y, z, 1.0D, 0.0D, 0.0D);
		}
		else
		{
			world.spawnParticle(strings[0], x, y, z, 1.0D, 0.0D, 0.0D);
		}
		if (damagesTerrain)
		{
			for (Iterator iterator = affectedBlocks.iterator(); iterator.hasNext();)
			{
				BlockPos position = (BlockPos) iterator.next();
				int blockX = position.x;
				int blockY = position.y;
				int blockZ = position.z;
				Block block = world.getBlock(blockX, blockY, blockZ);
				if (spawnParticles)
				{
					double px = (float) blockX + world.rand.nextFloat();
					double py = (float) blockY + world.rand.nextFloat();
					double pz = (float) blockZ + world.rand.nextFloat();
					double dx = px - x;
					double dy = py - y;
					double dz = pz - z;
					double length = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
					dx /= length;
					dy /= length;
					dz /= length;
					// Particles from blocks near the centre move faster; at a distance equal to
					// power the base speed is 0.5 / 1.1, about 0.45, then scaled by 0.3..1.3.
					double speed = 0.5D / (length / (double) power + 0.10000000000000001D);
					speed *= world.rand.nextFloat() * world.rand.nextFloat() + 0.3F;
					dx *= speed;
					dy *= speed;
					dz *= speed;
					world.spawnParticle(strings[4], (px + x * 1.0D) / 2D, (py + y * 1.0D) / 2D, (pz + z * 1.0D) / 2D, dx, dy, dz);
					world.spawnParticle(strings[3], px, py, pz, dx, dy, dz);
				}
				if (block.getMaterial() != BlockMaterial.AIR_TYPE)
				{
					if (block.canDropFromExplosion(this))
					{
						// Drop chance is 1 / power, so a power-4 explosion drops each block with
						// chance 0.25.
						block.dropBlockAsItemWithChance(world, blockX, blockY, blockZ, world.getBlockMetadata(blockX, blockY, blockZ), 1.0F / power, 0);
					}
					// The block reference was taken before removal, so the destruction callback
					// still reaches the old block after the position becomes air.
					world.setBlock(blockX, blockY, blockZ, Blocks.air, 0, 3);
					block.onBlockDestroyedByExplosion(world, blockX, blockY, blockZ, this);
				}
			}
		}
		if (fiery)
		{
			Iterator iterator = affectedBlocks.iterator();
			do
			{
				if (!iterator.hasNext())
				{
					break;
				}
				BlockPos position = (BlockPos) iterator.next();
				int blockX = position.x;
				int blockY = position.y;
				int blockZ = position.z;
				Block block = world.getBlock(blockX, blockY, blockZ);
				Block below = world.getBlock(blockX, blockY - 1, blockZ);
				// Runs after removal, so cleared positions count as air; fire goes on a third of
				// those resting on an opaque cube.
				if (block.getMaterial() == BlockMaterial.AIR_TYPE && below.isOpaqueCube() && random.nextInt(3) == 0)
				{
					world.setBlock(blockX, blockY, blockZ, Blocks.fire);
				}
			} while (true);
		}
	}

	public Map getKnockbackMap()
	{
		return knockbackMap;
	}

	/**
	 * Projectiles report whoever placed them, living sources report themselves, and any other
	 * source or no source gives null.
	 */
	public LivingEntity getDamageSource()
	{
		if (source == null)
		{
			return null;
		}
		if (source instanceof ExplosiveProjectile)
		{
			return ((ExplosiveProjectile) source).getPlacedBy();
		}
		if (source instanceof LivingEntity)
		{
			return (LivingEntity) source;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Defaults to false; when true, finishExplosion may set fire on the affected positions.
	 */
	public boolean fiery;
}
