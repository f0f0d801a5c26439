// Stands in for a sprite registered on the block texture sheet, by name and by its index there (nothing is stitched here: it spans the sheet).
package unnamed;

public class RegisteredIcon extends MissingIcon {
    private final String name;
    private final int index;

    public RegisteredIcon(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getIconName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
