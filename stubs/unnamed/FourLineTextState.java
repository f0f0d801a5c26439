// Stands in for a sign's block entity and its four lines of text.
package unnamed;

public class FourLineTextState extends TileEntity {
    public final String[] lines = {"", "", "", ""};

    /** The line being edited, drawn with a cursor; -1 for none. */
    public int selectedLine = -1;
    private boolean editable = true;

    /** Sets whether the sign's text is saved (no longer editable). */
    public void setSaved(boolean saved) {
        this.editable = !saved;
    }

}
