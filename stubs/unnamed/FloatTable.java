// Stands in for a font's per-character widths, spacings and offsets, from its metadata.
package unnamed;

public class FloatTable implements ResourceEntry {
    public final float[] widths;
    public final float[] spacings;
    public final float[] offsets;

    public FloatTable(float[] widths, float[] spacings, float[] offsets) {
        this.widths = widths;
        this.spacings = spacings;
        this.offsets = offsets;
    }
}
