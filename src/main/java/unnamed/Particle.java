/*
 * A short-lived, non-colliding entity that moves under its own velocity and draws itself as one
 * textured quad. Construction randomizes its lifetime, size and starting rotation. Each tick saves
 * the previous position, ages the particle, applies gravity and drag, and moves it. render
 * interpolates between the saved and current positions and writes four vertices into a
 * Tessellator, offset by the static renderPos fields that all particles share. The texture is
 * either a cell of a 16×16 tile grid or an Icon sprite, chosen through getRenderType.
 */
package unnamed;

public class Particle extends Entity
{
    /**
     * tileColumn and tileRow select a cell in a 16×16 grid; render turns them into UVs by dividing
     * by 16.
     */
    protected int tileColumn;
    protected int tileRow;
    protected float initialRotation;
    protected float rotationSpeed;
    protected int age;
    protected int maxAge;
    protected float scale;
    /**
     * gravity starts at 0, so a particle does not fall unless gravity is set.
     */
    protected float gravity;
    protected float red;
    protected float green;
    protected float blue;
    protected float alpha;
    protected Icon sprite;
    /**
     * Shared by every particle; render subtracts these values from the interpolated position, so
     * they must be set before a batch is drawn.
     */
    public static double renderPosX;
    public static double renderPosY;
    public static double renderPosZ;
    /**
     * Filled by the static block. Entries 0–2 are used by toString and entries 3–4 as exception
     * messages.
     */
    private static final String[] strings;

    protected Particle(World world, double x, double y, double z)
    {
        super(world);
        this.alpha = 1.0F;
        this.setSize(0.2F, 0.2F);
        this.yOffset = this.height / 2.0F;
        this.setPosition(x, y, z);
        this.spawnX = x;
        this.spawnY = y;
        this.spawnZ = z;
        this.red = this.green = this.blue = 1.0F;
        this.initialRotation = this.rand.nextFloat() * 3.0F;
        this.rotationSpeed = this.rand.nextFloat() * 3.0F;
        // nextFloat() is in [0,1), so scale ends up in [1,2); for example r=0.5 gives (0.25+0.5)*2
        // = 1.5.
        this.scale = (this.rand.nextFloat() * 0.5F + 0.5F) * 2.0F;
        // The denominator lies in [0.1,1), so maxAge runs from 40 (r=0) down to 4 (r near 1);
        // r=0.5 gives 4/0.55 = 7.27, truncated to 7. Short lives are the most common.
        this.maxAge = (int)(4.0F / (this.rand.nextFloat() * 0.9F + 0.1F));
        this.age = 0;
    }

    public Particle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ)
    {
        this(world, x, y, z);
        // Each axis gets a random jitter in [-0.4,0.4) added to the requested velocity.
        this.motionX = velocityX + (float)(Math.random() * 2.0D - 1.0D) * 0.4F;
        this.motionY = velocityY + (float)(Math.random() * 2.0D - 1.0D) * 0.4F;
        this.motionZ = velocityZ + (float)(Math.random() * 2.0D - 1.0D) * 0.4F;
        // speed is in [0.15,0.45), since the sum of two randoms plus 1 lies in [1,3).
        float speed = (float)(Math.random() + Math.random() + 1.0D) * 0.15F;
        float length = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        // This normalizes the direction and rescales it to a length of speed*0.4, which lies in
        // [0.06,0.18). Y then gets a fixed upward bias of 0.1.
        this.motionX = this.motionX / length * speed * 0.4000000059604645D;
        this.motionY = this.motionY / length * speed * 0.4000000059604645D + 0.10000000149011612D;
        this.motionZ = this.motionZ / length * speed * 0.4000000059604645D;
    }

    public Particle multiplyVelocity(float factor)
    {
        this.motionX *= (double)factor;
        // Only the part of Y above the 0.1 upward bias is scaled, so the bias survives. Example:
        // motionY 0.3 with factor 0.5 gives (0.2*0.5)+0.1 = 0.2.
        this.motionY = (this.motionY - 0.10000000149011612D) * factor + 0.10000000149011612D;
        this.motionZ *= (double)factor;
        return this;
    }

    public Particle scale(float factor)
    {
        // The hitbox is always set from the base 0.2, while the render scale compounds. Calling
        // scale(2) twice gives a 0.4 box but a render scale multiplied by 4.
        this.setSize(0.2F * factor, 0.2F * factor);
        this.scale *= factor;
        return this;
    }

    public void setColor(float red, float green, float blue)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void setAlpha(float alpha)
    {
        this.alpha = alpha;
    }

    public float getRed()
    {
        return this.red;
    }

    public float getGreen()
    {
        return this.green;
    }

    public float getBlue()
    {
        return this.blue;
    }

    @Override
    protected boolean isCollidable()
    {
        return false;
    }

    @Override
    protected void entityInit() {}

    @Override
    public void tick()
    {
        try
        {
            // The previous position is saved before moving so render can interpolate between
            // ticks.
            this.prevPosX = this.posX;
            this.prevPosY = this.posY;
            this.prevPosZ = this.posZ;

            // The comparison uses the age before it is incremented, and the particle still moves
            // on the tick it is marked dead. With maxAge 7, setDead happens on the 8th tick.
            if (this.age++ >= this.maxAge)
            {
                this.setDead();
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }

        try
        {
            // Gravity is applied before the move, at 0.04 per unit of gravity per tick.
            this.motionY -= 0.04D * this.gravity;
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            // Air drag of 0.98 per tick applies after the move; on the ground, horizontal speed is
            // further multiplied by 0.7.
            this.motionX *= 0.9800000190734863D;
            this.motionY *= 0.9800000190734863D;
            this.motionZ *= 0.9800000190734863D;

            if (this.onGround)
            {
                this.motionX *= 0.699999988079071D;
                this.motionZ *= 0.699999988079071D;
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
    }

    /**
     * axisX/Y/Z and sideX/sideZ, supplied by the caller, give the quad's edge directions. Each
     * corner is centre ± axis*size ± side*size, and the vertical offset comes from axisY alone.
     */
    public void render(Tessellator tessellator, float partialTicks, float axisX, float axisY, float axisZ, float sideX, float sideZ)
    {
        float minU = this.tileColumn / 16.0F;
        // The span is slightly less than 1/16 (0.0625), so the UVs stay inside the cell. Example:
        // column 2, row 1 gives U from 0.125 to 0.1874375 and V from 0.0625 to 0.1249375.
        float maxU = minU + 0.0624375F;
        float minV = this.tileRow / 16.0F;
        float maxV = minV + 0.0624375F;
        // Half-extent of the quad; with scale in [1,2) this is in [0.1,0.2) world units.
        float size = 0.1F * this.scale;

        // A sprite, when set, replaces the grid-derived UVs entirely.
        if (this.sprite != null)
        {
            minU = this.sprite.getMinU();
            maxU = this.sprite.getMaxU();
            minV = this.sprite.getMinV();
            maxV = this.sprite.getMaxV();
        }

        // Linear interpolation by partialTicks from the previous to the current position, then
        // shifted by the shared render origin.
        float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * partialTicks - renderPosX);
        float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * partialTicks - renderPosY);
        float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - renderPosZ);
        tessellator.setColor(this.red, this.green, this.blue, this.alpha);
        // The first corner (−axis, −side) takes maxU and maxV, so U runs from max to min along the
        // axis direction.
        tessellator.addVertexWithTexCoord(x - axisX * size - sideX * size, y - axisY * size, z - axisZ * size - sideZ * size, maxU, maxV);
        tessellator.addVertexWithTexCoord(x - axisX * size + sideX * size, y + axisY * size, z - axisZ * size + sideZ * size, maxU, minV);
        tessellator.addVertexWithTexCoord(x + axisX * size + sideX * size, y + axisY * size, z + axisZ * size + sideZ * size, minU, minV);
        tessellator.addVertexWithTexCoord(x + axisX * size - sideX * size, y - axisY * size, z + axisZ * size - sideZ * size, minU, maxV);
    }

    /**
     * 0 selects the tile-grid path. setSprite accepts only types 1 and 2, and setTileIndex only
     * type 0.
     */
    public int getRenderType()
    {
        return 0;
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {}

    @Override
    public void readEntityFromNBT(CompoundTag tag) {}

    public void setSprite(Icon icon)
    {
        try
        {
            // Render types 1 and 2 store the icon; any other type throws with strings[3], so with
            // the base type 0 this always throws.
            if (this.getRenderType() == 1)
            {
                this.sprite = icon;
                return;
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }

        try
        {
            if (this.getRenderType() != 2)
            {
                throw new RuntimeException(strings[3]);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }

        this.sprite = icon;
    }

    public void setTileIndex(int tileIndex)
    {
        try
        {
            // Only render type 0 uses grid indices; any other type throws with strings[4].
            if (this.getRenderType() != 0)
            {
                throw new RuntimeException(strings[4]);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }

        // The index is split row-major over 16 columns. Example: 37 gives column 5, row 2.
        this.tileColumn = tileIndex % 16;
        this.tileRow = tileIndex / 16;
    }

    public void nextColumn()
    {
        // There is no wraparound: column 15 becomes 16, which puts minU at 1.0.
        ++this.tileColumn;
    }

    @Override
    public boolean canBeCollidedWith()
    {
        return false;
    }

    @Override
    public String toString()
    {
        // Concatenates the simple class name, position, RGBA and age, with the table entries 0–2
        // between the groups.
        return String.valueOf(this.getClass().getSimpleName()) + strings[0] + this.posX + "" + this.posY + "" + this.posZ + strings[1] + this.red + "" + this.green + "" + this.blue + "" + this.alpha + strings[2] + this.age;
    }

    // Decodes the obfuscated string table.
    static
    {
        // Builds the five-entry table one slot at a time, in order 0, 1, 2, 3, 4. nextState,
        // starting at -1, chooses which slot the next result goes into and when to stop.
        String[] table = new String[5];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int nextState = -1;

        decoding:
        while (true)
        {
            // Each round converts the current input to a char array and transforms it in place. It
            // then interns the result and stores it in target[slot].
            int state = nextState;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;

            if (length == 1)
            {
                phase = 0;
            }
            else
            {
                phase = 1;
            }

            // Phase 0 transforms the char at index and advances index; phase 1 checks whether
            // index has reached the end. A one-char input starts in phase 0 and longer ones start
            // with the check.
            while (true)
            {
                if (phase == 0)
                {
                    char[] work = buffer;
                    int position = index;

                    while (true)
                    {
                        char current = work[position];
                        int key;

                        // The key repeats with period 5: index mod 5 picks one of five fixed
                        // values, and each char is XORed with it.
                        switch (index % 5)
                        {
                            case 0:
                                key = 50;
                                break;

                            case 1:
                                key = 38;
                                break;

                            case 2:
                                key = 96;
                                break;

                            case 3:
                                key = 102;
                                break;

                            default:
                                key = 63;
                        }

                        work[position] = (char)(current ^ key);
                        ++index;

                        if (limit != 0)
                        {
                            break;
                        }

                        work = buffer;
                        position = limit;
                    }

                    phase = 1;
                    continue;
                }

                if (limit <= index)
                {
                    String decoded = (new String(buffer)).intern();

                    // State -1 writes slot 0 and moves to state 0. States 0–2 write slots 1–3, and
                    // state 3 writes slot 4 and ends the loop.
                    switch (state)
                    {
                        case 0:
                            target[slot] = decoded;
                            target = table;
                            slot = 2;
                            encoded = "";
                            nextState = 1;
                            continue decoding;

                        case 1:
                            target[slot] = decoded;
                            target = table;
                            slot = 3;
                            encoded = "";
                            nextState = 2;
                            continue decoding;

                        case 2:
                            target[slot] = decoded;
                            target = table;
                            slot = 4;
                            encoded = "";
                            nextState = 3;
                            continue decoding;

                        case 3:
                            target[slot] = decoded;
                            break decoding;

                        default:
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            nextState = 0;
                            continue decoding;
                    }
                }

                phase = 0;
            }
        }

        strings = table;
    }
}
