// Stands in for the sound a player hears inside a moving minecart, repeating, on the tree's sound base (AbstractAnimation).
package unnamed;

public class AnimationTracker extends AbstractAnimation {
    private static final ResourceLocation SOUND = new ResourceLocation("riding.minecart");
    public final Player2 player;
    public final EntityFireball minecart;

    public AnimationTracker(Player2 player, EntityFireball minecart) {
        super(SOUND);
        this.player = player;
        this.minecart = minecart;
        this.looping = true;
        this.easing = SoundInstance.EasingType.NONE;
    }
}
