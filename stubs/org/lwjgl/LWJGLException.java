package org.lwjgl;

/** Stand-in for LWJGL's checked exception, thrown by the binding's context calls (none fails here: there is no native context). */
public class LWJGLException extends Exception {
}
