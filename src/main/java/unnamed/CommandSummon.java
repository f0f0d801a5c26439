/*
 * Spawns an entity named by the first argument at the caller's position or at three given
 * coordinates, optionally built from a tag parsed from the fifth argument onward. It then spawns
 * and mounts any chain of compounds nested under one key. execute checks the arguments in order
 * (name, coordinates, loaded block, tag), and each failure reports to operators and returns before
 * anything spawns. Message texts and tag keys come from the strings table, which is filled when
 * the class loads. tabComplete offers registered entity names for the first argument only.
 */
package unnamed;

import java.util.List;

public class CommandSummon extends CommandBase {

	/**
	 * Indexed table of message texts and tag keys; the static block fills it before any method can
	 * run.
	 */
	private static final String[] strings;

	// Strings are kept XOR-masked and unmasked when the class loads.
	static {
		String[] encoded = {"", "", "", "", "", "", "", "", ""};
		char[] key = {126, 91, 81, 93, 47};
		strings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// The key repeats cyclically, so character i uses key[i % 5]; character 7, for
				// example, uses key[2].
				chars[i] ^= key[i % key.length];
			}
			strings[n] = new String(chars).intern();
		}
	}

	@Override
	public String getName() {
		return strings[0];
	}

	@Override
	public int getPermissionLevel() {
		return 2;
	}

	@Override
	public String getUsage(CommandContext player) {
		return strings[1];
	}

	@Override
	public void execute(CommandContext player, String[] str)
    {
        if (str.length >= 1)
        {
            String name = str[0];
            // Default spawn point is the caller's position shifted by 0.5 on x and z (x 10 becomes
            // 10.5), with y unchanged.
            double d0 = player.getPosition().x + 0.5D;
            double d1 = player.getPosition().y;
            double d2 = player.getPosition().z + 0.5D;

            // Coordinates replace the defaults only when all three are present; with two or three
            // arguments they are ignored. Each default is passed to parseDouble as its base value.
            if (str.length >= 4)
            {
                d0 = CommandBase.parseDouble(player, d0, str[1]);
                d1 = CommandBase.parseDouble(player, d1, str[2]);
                d2 = CommandBase.parseDouble(player, d2, str[3]);
            }

            World world = player.getWorld();

            // The int casts truncate toward zero, so x -0.5 checks block 0, not -1.
            if (!world.isBlockLoaded((int)d0, (int)d1, (int)d2))
            {
                CommandBase.notifyOperators(player, strings[3], new Object[0]);
                return;
            }

            CompoundTag tags = new CompoundTag();
            boolean flag = false;

            if (str.length >= 5)
            {
                Expression expression = CommandBase.getChatComponentFromNthArg(player, str, 4);

                try
                {
                    NbtBase inbtbase = JsonToNBT.parse(expression.getKey());

                    // Only a compound tag is accepted; any other tag type is reported with
                    // strings[2] as the message argument.
                    if (!(inbtbase instanceof CompoundTag))
                    {
                        CommandBase.notifyOperators(player, strings[8], new Object[] {strings[2]});
                        return;
                    }

                    tags = (CompoundTag)inbtbase;
                    // flag marks a user-supplied tag, which stops the attack bonus from being
                    // applied below.
                    flag = true;
                }
                catch (NBTException nbtexception)
                {
                    CommandBase.notifyOperators(player, strings[8], new Object[] {nbtexception.getMessage()});
                    return;
                }
            }

            // The entity name is written into the tag under strings[5], so the registry builds the
            // named type even when a custom tag was given.
            tags.setString(strings[5], name);
            Entity entity = EntityRegistry.createFromNbt(tags, world);

            if (entity != null)
            {
                entity.setPositionAndRotation(d0, d1, d2, entity.rotationYaw, entity.rotationPitch);

                // Only mobs spawned without a custom tag receive applyAttackBonus with a null
                // argument.
                if (!flag && entity instanceof ArmoredMob)
                {
                    ((ArmoredMob)entity).applyAttackBonus((SpawnData)null);
                }

                world.spawnEntity(entity);
                Entity entity1 = entity;

                // Walks compounds nested under strings[7]. At each level it builds an entity from
                // the inner compound, places it at the same coordinates, spawns it, and mounts the
                // previous entity onto it, giving a stack of riders.
                for (CompoundTag nbttagcompound1 = tags; nbttagcompound1.hasKey(strings[7], 10); nbttagcompound1 = nbttagcompound1.getCompound(strings[7]))
                {
                    Entity entity2 = EntityRegistry.createFromNbt(nbttagcompound1.getCompound(strings[7]), world);

                    if (entity2 != null)
                    {
                        entity2.setPositionAndRotation(d0, d1, d2, entity2.rotationYaw, entity2.rotationPitch);
                        world.spawnEntity(entity2);
                        entity1.mountEntity(entity2);
                    }

                    entity1 = entity2;
                }
            }
            else
            {
                CommandBase.notifyOperators(player, strings[4], new Object[0]);
                return;
            }

            // The success notice is sent only after the whole chain has been processed.
            CommandBase.notifyOperators(player, strings[6], new Object[0]);
        }
        else
        {
            // With no arguments the usage text is thrown as a UsageException.
            throw new UsageException(strings[1]);
        }
    }

    /**
     * Returns the entity names matching the argument when exactly one argument is given, otherwise null.
     */
    @Override
    public List tabComplete(CommandContext sender, String[] args)
    {
        return args.length == 1 ? CommandBase.getListOfStringsMatchingLastWord(args, this.getEntityNames()) : null;
    }

    protected String[] getEntityNames()
    {
        // Copies the registry's names into an array for the prefix match in tabComplete.
        return (String[]) EntityRegistry.getNames().toArray(new String[0]);
    }

}
