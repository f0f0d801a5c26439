package unnamed;

/** The group a module is listed under. */
public enum Category {
    COMBAT, DERP, DISPLAY, ESP, MOVEMENT, OPTIONS, OTHER, PLAYER, TARGETS, WORLD
}
