/*
 * A 20×20 unlabeled button drawn from the shared button texture, using a different texture row
 * when the cursor is over it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class SmallButton extends GuiButton {
	public SmallButton(int x, int y, int id) {
		super(x, y, id, 20, 20, "");
	}

	@Override
	public void render(final Minecraft minecraft, final int i, final int j) {
		if (this.visible) {
			minecraft.getTextureManager().bindTexture(GuiButton.buttonTextures);

			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

			// Hover test is inclusive at the left and top edges and exclusive at the right and
			// bottom.
			boolean flag = (i >= this.xPosition && j >= this.yPosition
					&& i < this.xPosition + this.width && j < this.yPosition
					+ this.height);

			// Texture row 106 normally; hovering moves it down by the height, to 126.
			int math3 = 106;
			if (flag) {
				math3 += this.height;
			}
			drawTexturedModalRect(this.xPosition, this.yPosition, 0, math3,
					this.width, this.height);
		}
	}
}
