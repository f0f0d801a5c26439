package org.lwjgl.util.glu;

/** Stand-in for GLU's cylinder quadric: no native GL context exists here, and the code only creates one, never draws it. */
public class Cylinder {
}
