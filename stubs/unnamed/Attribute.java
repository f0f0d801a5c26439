// Stands in for an entity attribute's name, default value and range.
package unnamed;

public interface Attribute {
    String getName();

    double clampValue(double value);

    double getDefaultValue();

    /** Whether the attribute's value is sent to the clients that watch the entity. */
    boolean isWatched();
}
