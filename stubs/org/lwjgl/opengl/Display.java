package org.lwjgl.opengl;

/** Stand-in for LWJGL's display window: no native GL context or window exists here; nothing is shown. */
public final class Display {
    private static final Drawable drawable = new Drawable() {};
    private static String title;

    private Display() {}

    public static void setTitle(String newTitle) {
        title = newTitle == null ? "" : newTitle;
    }

    public static Drawable getDrawable() {
        return drawable;
    }
}
