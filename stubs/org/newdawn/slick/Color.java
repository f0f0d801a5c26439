// Stands in for Slick's Color (no GL context here: binding it draws nothing).
package org.newdawn.slick;

public class Color {
    public float r, g, b, a;

    /** From a packed ARGB value. */
    public Color(int value) {
        r = (value >> 16 & 255) / 255.0F;
        g = (value >> 8 & 255) / 255.0F;
        b = (value & 255) / 255.0F;
        a = (value >> 24 & 255) / 255.0F;
        if (a == 0.0F) {
            a = 1.0F;
        }
    }

    public void bind() {
    }
}
