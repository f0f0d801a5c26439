package unnamed;

/** Stand-in for the game's movement keys' state: how far forward and sideways the player is steering. */
public class MovementInput {
    public float moveForward, moveStrafe;
}
