// Stands in for the iron golem's model, whose arm the held flower follows (nothing is drawn here).
package unnamed;

public class CreatureModel extends ModelBase {
    public ModelPart armLeft = new ModelPart(this);
}
