// Stands in for the base of the readers of a metadata section.
package unnamed;

public abstract class SectionDeserializer implements JsonTypeAdapter {
}
