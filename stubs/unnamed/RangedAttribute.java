// Stands in for an attribute whose values are kept between a minimum and a maximum.
package unnamed;

/**
 * Clamps values of a named attribute into a range, checked at construction against the default.
 */
public class RangedAttribute implements Attribute {
    private final String name;
    private final double defaultValue;
    private final double minimumValue;
    private final double maximumValue;
    private String registryName;
    private boolean watched;

    public RangedAttribute(String name, double defaultValue, double minimumValue, double maximumValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("minimum above maximum");
        }
        if (defaultValue < minimumValue) {
            throw new IllegalArgumentException("default below minimum");
        }
        if (defaultValue > maximumValue) {
            throw new IllegalArgumentException("default above maximum");
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public double getDefaultValue() {
        return defaultValue;
    }

    @Override
    public double clampValue(double value) {
        return Math.max(minimumValue, Math.min(maximumValue, value));
    }

    @Override
    public boolean isWatched() {
        return watched;
    }

    /** Sets the attribute's description, the second name it is looked up by. */
    public RangedAttribute setName(String registryName) {
        this.registryName = registryName;
        return this;
    }

    public String getRegistryName() {
        return registryName;
    }

    public RangedAttribute setShared(boolean watched) {
        this.watched = watched;
        return this;
    }
}
