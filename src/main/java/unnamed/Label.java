package unnamed;

/** A line of text in a window, placed in its rectangle by its two alignments. */
public class Label extends BasicWidget implements Named {
    /** Where the text goes along one side of the label. */
    public enum TextAlignment {
        LEFT, CENTER, RIGHT, TOP, BOTTOM
    }

    private String name;
    private TextAlignment horizontalAlignment = TextAlignment.LEFT;
    private TextAlignment verticalAlignment = TextAlignment.CENTER;

    public Label() {
        this("");
    }

    public Label(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public TextAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(TextAlignment alignment) {
        if (alignment == TextAlignment.TOP || alignment == TextAlignment.BOTTOM) {
            throw new IllegalArgumentException("not a horizontal alignment: " + alignment);
        }
        this.horizontalAlignment = alignment;
    }

    public TextAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(TextAlignment alignment) {
        if (alignment == TextAlignment.LEFT || alignment == TextAlignment.RIGHT) {
            throw new IllegalArgumentException("not a vertical alignment: " + alignment);
        }
        this.verticalAlignment = alignment;
    }
}
