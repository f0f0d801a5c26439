// Stands in for how a shader's output is blended, read from its description (no GL state is set here).
package unnamed;

import com.google.gson.JsonObject;

public class RenderState {
    public final boolean blend;

    public RenderState(boolean blend) {
        this.blend = blend;
    }

    /** The blending of the description's object; none without one. */
    public static RenderState parse(JsonObject json) {
        return new RenderState(json != null);
    }

    public void apply() {
    }
}
