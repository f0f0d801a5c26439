// Stands in for the game's MovingSoundMinecartRiding: the sound a player hears inside a moving minecart.
package unnamed;

public class AnimationTracker implements SoundInstance {
    private static final ResourceLocation SOUND = new ResourceLocation("minecraft:minecart.inside");
    public final Player2 player;
    public final EntityFireball minecart;

    public AnimationTracker(Player2 player, EntityFireball minecart) {
        this.player = player;
        this.minecart = minecart;
    }

    @Override
    public ResourceLocation getSoundLocation() {
        return SOUND;
    }
}
