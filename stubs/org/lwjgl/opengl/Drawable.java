package org.lwjgl.opengl;

/** Stand-in for LWJGL's drawable (something holding a GL context); no native GL context exists here, so it holds none. */
public interface Drawable {
}
