// Stands in for the game's superflat presets screen, which the preset editor opens: it lists no presets here (Escape closes it).
package unnamed;

public class SubScreen extends BaseGui {
    public SubScreen(ListEditorScreen editor) {
    }
}
