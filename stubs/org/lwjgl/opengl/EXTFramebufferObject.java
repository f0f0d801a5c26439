package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the EXT_framebuffer_object binding: no GL context here, so nothing is rendered into them; ids are handed
 * out, the bound framebuffer and which framebuffers have an attachment are kept, which is what the status check reads.
 */
public final class EXTFramebufferObject {
    private static final int GL_FRAMEBUFFER_COMPLETE_EXT = 36053;
    private static final int GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT_EXT = 36055;

    private static int lastFramebuffer;
    private static int lastRenderbuffer;
    private static int boundFramebuffer;
    private static final Set<Integer> attached = new HashSet<Integer>();

    private EXTFramebufferObject() {}

    public static int glGenFramebuffersEXT() {
        return ++lastFramebuffer;
    }

    public static int glGenRenderbuffersEXT() {
        return ++lastRenderbuffer;
    }

    public static void glBindFramebufferEXT(int target, int framebuffer) {
        boundFramebuffer = framebuffer;
    }

    public static void glDeleteFramebuffersEXT(int framebuffer) {
        attached.remove(framebuffer);
        if (boundFramebuffer == framebuffer) {
            boundFramebuffer = 0;
        }
    }

    public static void glFramebufferTexture2DEXT(int target, int attachment, int textarget, int texture, int level) {
        attach(texture);
    }

    public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbuffertarget, int renderbuffer) {
        attach(renderbuffer);
    }

    /** The default framebuffer (0) is complete; another one is complete once something is attached to it. */
    public static int glCheckFramebufferStatusEXT(int target) {
        // Any one attachment makes it complete, unlike GL, which also checks each attachment's
        // format and size.
        return boundFramebuffer == 0 || attached.contains(boundFramebuffer) ? GL_FRAMEBUFFER_COMPLETE_EXT
                : GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT_EXT;
    }

    public static void glBindRenderbufferEXT(int target, int renderbuffer) {}
    public static void glRenderbufferStorageEXT(int target, int internalformat, int width, int height) {}
    public static void glDeleteRenderbuffersEXT(int renderbuffer) {}

    private static void attach(int object) {
        if (boundFramebuffer != 0 && object != 0) {
            attached.add(boundFramebuffer);
        }
    }
}
