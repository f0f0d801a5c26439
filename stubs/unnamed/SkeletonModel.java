// Stands in for the game's ModelSkeleton: the two-legged model of a skeleton (nothing is drawn here).
package unnamed;

public class SkeletonModel extends BipedModel {
}
