/*
 * A breeding animal that can fly. It flaps its wings while airborne, falls slowly and takes no
 * fall damage. As an adult on the server it lays an egg every 6000 to 11999 ticks, and on death it
 * drops feathers plus raw or cooked meat. Its goals are registered by priority in the constructor,
 * and its sound names come from a four-entry table filled once in the static initializer.
 */
package unnamed;

public class Chicken
    extends BreedingAnimal
{
    /**
     * The current wing animation values; the prev fields get last tick's values, copied at the
     * start of each update before these change.
     */
    public float wingRotation;
    public float wingFlap;
    public float prevWingFlap;
    public float prevWingRotation;
    public float wingSpeed = 1.0F;
    /**
     * Ticks left before the next egg; only adults on the server count it down.
     */
    public int timeUntilEgg;

    public Chicken(World par1World)
    {
        super(par1World);
        setSize(0.3F, 0.7F);
        timeUntilEgg = rand.nextInt(6000) + 6000;
        // Goals get priorities 0 to 7, from swimming through panic at 1.4 speed, tempting with
        // Items.seeds and following a parent, down to random wandering.
        lookControl.addTask(0, new SwimGoal(this));
        lookControl.addTask(1, new PanicGoal(this, 1.4D));
        lookControl.addTask(2, new TargetStrikeGoal(this, 1.0D));
        lookControl.addTask(3, new TemptGoal(this, 1.0D, Items.seeds, false));
        lookControl.addTask(4, new FollowParentGoal(this, 1.1D));
        lookControl.addTask(5, new WanderGoal3(this, 1.0D));
        lookControl.addTask(6, new NearestTargetGoal(this, Player2.class, 6.0F));
        lookControl.addTask(7, new RandomWanderGoal(this));
    }

    @Override
    public boolean canFly()
    {
        return true;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        // These replace the base values for health (4) and movement speed (0.25) that the
        // superclass call just registered.
        getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(4D);
        getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    public void onLivingUpdate()
    {
        super.onLivingUpdate();
        prevWingRotation = wingRotation;
        prevWingFlap = wingFlap;
        // Flap rises by 1.2 a tick in the air (4 × 0.3) and falls by 0.3 on the ground, then is
        // clamped to 0..1. So it opens fully in one airborne tick and closes in four ground ticks:
        // 1, 0.7, 0.4, 0.1, then clamped to 0.
        wingFlap += (double)(!onGround ? 4 : -1) * 0.29999999999999999D;

        if (wingFlap < 0.0F)
        {
            wingFlap = 0.0F;
        }

        if (wingFlap > 1.0F)
        {
            wingFlap = 1.0F;
        }

        // In the air wingSpeed is lifted back to 1 before the 0.9 decay, so it holds at 0.9. On
        // the ground it decays geometrically: 0.9, 0.81, 0.729.
        if (!onGround && wingSpeed < 1.0F)
        {
            wingSpeed = 1.0F;
        }

        wingSpeed *= 0.90000000000000002D;

        // While airborne, downward speed is cut to 60% each tick, which gives the slow fall;
        // upward motion is not touched.
        if (!onGround && motionY < 0.0D)
        {
            motionY *= 0.59999999999999998D;
        }

        // Rotation advances by twice the wing speed: 1.8 a tick in the air, slowing toward zero
        // after landing.
        wingRotation += wingSpeed * 2.0F;

        // The decrement sits after the child and remote checks, so children and client copies
        // never count down. At zero an egg drops with a pitch within 0.2 of 1.0, and the timer
        // restarts at 6000 to 11999.
        if (!isChild() && !world.isRemote && --timeUntilEgg <= 0)
        {
            playSound(sounds[3], 1.0F, (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F);
            dropItem(Items.egg, 1);
            timeUntilEgg = rand.nextInt(6000) + 6000;
        }
    }

    /**
     * Empty override, so the chicken never takes fall damage.
     */
    @Override
    protected void handleFallDamage(float par1) {}

    @Override
    protected String getHurtSound()
    {
        return sounds[1];
    }

    @Override
    protected String getDeathSound()
    {
        return sounds[0];
    }

    @Override
    protected String getIdleSound()
    {
        return sounds[0];
    }

    @Override
    protected void playStepSound(int par1, int par2, int par3, Block par4)
    {
        playSound(sounds[2], 0.15F, 1.0F);
    }

    @Override
    protected Item2 getLootTable()
    {
        return Items.feather;
    }

    @Override
    protected void dropFewItems(boolean par1, int par2)
    {
        // Feather count is 0 to 2 plus 0 to par2; for example, par2 = 2 gives 0 to 4 feathers. One
        // piece of meat always follows, cooked if the chicken was burning.
        int j = rand.nextInt(3) + rand.nextInt(1 + par2);

        for (int k = 0; k < j; ++k)
        {
            dropItem(Items.feather, 1);
        }

        if (isBurning())
        {
            dropItem(Items.cookedChicken, 1);
        }
        else
        {
            dropItem(Items.chicken, 1);
        }
    }

    @Override
    public Chicken createThrown(PullableEntity mate)
    {
        // The offspring is a new chicken in the same world; the mate is not used.
        return new Chicken(world);
    }

    @Override
    public boolean isBreedingItem(ItemStack2 item)
    {
        // Null stacks are rejected; any stack whose type is a TwoHighBlockItem counts as breeding
        // food.
        return item != null && item.getType() instanceof TwoHighBlockItem;
    }

    /**
     * Index 0 is used for both the death and idle sounds, 1 for hurt, 2 for steps and 3 for laying
     * an egg.
     */
    private static final String[] sounds;

    static
    {
        // The table is filled one slot per pass. Each pass takes the current encoded text, XORs
        // each character with a key chosen by its position modulo 5, interns the result and stores
        // it in the current slot, then sets the slot and step for the next pass.
        String[] values = new String[4];
        String[] target = values;
        int slot = 0;
        String encoded = "";
        int nextStep = -1;

        decode:
        while (true)
        {
            int step = nextStep;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;

            // State 0 transforms the next character and state 1 checks whether the buffer is done.
            // A one-character buffer starts straight in the transform.
            if (length == 1)
            {
                state = 0;
            }
            else
            {
                state = 1;
            }

            while (true)
            {
                if (state == 0)
                {
                    char[] current = buffer;
                    int at = pos;

                    while (true)
                    {
                        char ch = current[at];
                        int key;

                        switch (pos % 5)
                        {
                            case 0:
                                key = 117;
                                break;
                            case 1:
                                key = 39;
                                break;
                            case 2:
                                key = 20;
                                break;
                            case 3:
                                key = 45;
                                break;
                            default:
                                key = 127;
                                break;
                        }

                        current[at] = (char)(ch ^ key);
                        ++pos;

                        // For a non-empty buffer the inner loop exits after one character, so each
                        // character takes one trip through the outer state loop.
                        if (limit != 0)
                        {
                            break;
                        }

                        current = buffer;
                        at = limit;
                    }

                    state = 1;
                    continue;
                }

                if (limit <= pos)
                {
                    String decoded = new String(buffer).intern();

                    // The first pass runs with step -1 and fills slot 0 through the default
                    // branch. Steps 0, 1 and 2 then fill slots 1, 2 and 3, and step 2 ends the
                    // decode.
                    switch (step)
                    {
                        case 0:
                            target[slot] = decoded;
                            target = values;
                            slot = 2;
                            encoded = "";
                            nextStep = 1;
                            continue decode;
                        case 1:
                            target[slot] = decoded;
                            target = values;
                            slot = 3;
                            encoded = "";
                            nextStep = 2;
                            continue decode;
                        case 2:
                            target[slot] = decoded;
                            break decode;
                        default:
                            target[slot] = decoded;
                            target = values;
                            slot = 1;
                            encoded = "";
                            nextStep = 0;
                            continue decode;
                    }
                }

                state = 0;
            }
        }

        sounds = values;
    }
}
