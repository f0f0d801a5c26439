package org.lwjgl.opengl;

import org.lwjgl.LWJGLException;

/** Stand-in for LWJGL's off-screen pbuffer: no native GL context exists here, so it renders nothing and making it current does nothing. */
public final class Pbuffer implements Drawable {
    public Pbuffer(int width, int height, PixelFormat pixelFormat, Drawable sharedDrawable) throws LWJGLException {}

    public void makeCurrent() throws LWJGLException {}
}
