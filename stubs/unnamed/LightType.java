// Stands in for the two kinds of light, and the level each has where nothing sets it.
package unnamed;

public enum LightType {
    Sky(15), Block(0);

    public final int defaultLightValue;

    LightType(int defaultLightValue) {
        this.defaultLightValue = defaultLightValue;
    }
}
