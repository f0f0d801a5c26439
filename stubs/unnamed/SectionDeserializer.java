// Stands in for the game's BaseMetadataSectionSerializer: the base of the readers of a metadata section.
package unnamed;

public abstract class SectionDeserializer implements JsonTypeAdapter {
}
