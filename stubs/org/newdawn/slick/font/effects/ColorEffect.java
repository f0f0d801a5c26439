// Stands in for Slick's ColorEffect: the colour a font's glyphs are filled with (kept; nothing is drawn).
package org.newdawn.slick.font.effects;

public class ColorEffect {
    private java.awt.Color color;

    public ColorEffect(java.awt.Color color) {
        this.color = color;
    }

}
