// Stands in for the game's EntityRenderer (the world and overlay renderer; the file EntityRenderer.java is another class): nothing is drawn; the post-processing shader in use is kept.
package unnamed;

public class GameRenderer {
    /** The shader the view is drawn through, or null for none. */
    public ShaderGroup shaderGroup;

    /** Sets up the GL state for drawing the 2D overlay (nothing is drawn here). */
    public void setupOverlayRendering() {
    }

    public boolean isShaderActive() {
        return shaderGroup != null;
    }

    public ShaderGroup getShaderGroup() {
        return shaderGroup;
    }
}
