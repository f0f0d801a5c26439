// Stands in for a label a screen draws (nothing is drawn).
package unnamed;

public class InputListener extends Gui {
    public void draw(Minecraft minecraft, int mouseX, int mouseY) {
    }
}
