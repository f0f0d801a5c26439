// Stands in for the absorption effect, which adds extra hearts while it lasts and takes them when it ends.
package unnamed;

public class ScaledPotion extends Potion {
    public ScaledPotion(int id, boolean bad, int color) {
        super(id, bad, color);
    }

    @Override
    public void addAttributes(LivingEntity entity, AbstractRegistry attributes, int amplifier) {
        entity.setAbsorptionAmount(entity.getAbsorptionAmount() - (float) (4 * (amplifier + 1)));
        super.addAttributes(entity, attributes, amplifier);
    }

    @Override
    public void removeAttributes(LivingEntity entity, AbstractRegistry attributes, int amplifier) {
        entity.setAbsorptionAmount(entity.getAbsorptionAmount() + (float) (4 * (amplifier + 1)));
        super.removeAttributes(entity, attributes, amplifier);
    }
}
