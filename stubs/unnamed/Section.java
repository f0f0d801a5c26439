// Stands in for OptiFine's per-quad section of the tessellator's buffer.
package unnamed;

public class Section {
}
