package unnamed;

/** A hint given with a child when it is added to a container, read by the container's layout. */
public interface ChildPadding {
}
