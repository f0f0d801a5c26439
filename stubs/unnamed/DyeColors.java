package unnamed;

/** Stand-in for the game's sheep (the wolf's untamed prey); the tree names it DyeColors. */
public abstract class DyeColors extends BreedingAnimal {
    public DyeColors(World world) {
        super(world);
    }

    /** Ticks left of the sheep's grass-eating (40 when it starts). */
    public int sheepTimer;

    /** How far down the head is lowered while eating, 0 to 1, at the partial tick. */
    public float getHeadRotationPointY(float partialTicks) {
        if (sheepTimer <= 0) {
            return 0.0F;
        } else if (sheepTimer >= 4 && sheepTimer <= 36) {
            return 1.0F;
        } else {
            return sheepTimer < 4 ? ((float) sheepTimer - partialTicks) / 4.0F : -((float) (sheepTimer - 40) - partialTicks) / 4.0F;
        }
    }

    /** The head's pitch while eating (its own pitch otherwise), in radians, at the partial tick. */
    public float getHeadRotationAngleX(float partialTicks) {
        if (sheepTimer > 4 && sheepTimer <= 36) {
            float f = ((float) (sheepTimer - 4) - partialTicks) / 32.0F;
            return ((float) Math.PI / 5F) + ((float) Math.PI * 7F / 100F) * MathHelper.sin(f * 28.7F);
        } else {
            return sheepTimer > 0 ? ((float) Math.PI / 5F) : rotationPitch / (180F / (float) Math.PI);
        }
    }


    /** The colours of the sixteen dyes as red, green, blue, by wool metadata. */
    public static final float[][] colors = {{1.0F, 1.0F, 1.0F}, {0.85F, 0.5F, 0.2F}, {0.7F, 0.3F, 0.85F}, {0.4F, 0.6F, 0.85F},
            {0.9F, 0.9F, 0.2F}, {0.5F, 0.8F, 0.1F}, {0.95F, 0.5F, 0.65F}, {0.3F, 0.3F, 0.3F}, {0.6F, 0.6F, 0.6F},
            {0.3F, 0.5F, 0.6F}, {0.5F, 0.25F, 0.7F}, {0.2F, 0.3F, 0.7F}, {0.4F, 0.3F, 0.2F}, {0.4F, 0.5F, 0.2F},
            {0.6F, 0.2F, 0.2F}, {0.1F, 0.1F, 0.1F}};
}
