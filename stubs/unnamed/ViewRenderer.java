// Stands in for the world and overlay renderer (not the class of the file EntityRenderer.java): nothing is drawn; the post-processing shader in use is kept.
package unnamed;

public class ViewRenderer {
    /** The shader the view is drawn through, or null for none. */
    public PostShader shaderGroup;

    /** Sets up the GL state for drawing the 2D overlay (nothing is drawn here). */
    public void setupOverlayRendering() {
    }

    public boolean isShaderActive() {
        return shaderGroup != null;
    }

    public PostShader getShaderGroup() {
        return shaderGroup;
    }

    /** Whether the light map is on while the world is drawn. */
    public boolean lightmapEnabled = true;

    /** Turns the light map off, to draw with full light. */
    public void setLightLevel(double partialTicks) {
        lightmapEnabled = false;
    }

    public void resetLightLevel(double partialTicks) {
        lightmapEnabled = true;
    }
}
