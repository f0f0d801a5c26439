package org.lwjgl.opengl;

/** Stand-in for LWJGL's pixel format request (no native GL context here): the default format, nothing to choose. */
public final class PixelFormat {
}
