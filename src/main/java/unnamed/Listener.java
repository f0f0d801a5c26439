package unnamed;

@Deprecated
public interface Listener {
}
