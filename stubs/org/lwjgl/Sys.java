package org.lwjgl;

/** Stand-in for LWJGL's system helpers: no native library or desktop here, so no browser is opened. */
public final class Sys {
    private Sys() {}

    /** Answers whether a browser was opened, as LWJGL does: never, here. */
    public static boolean openURL(String url) {
        return false;
    }
}
