package unnamed;

/** The module host's auto-sneak flag: AutoSoup holds it on for the tick after it picks a soup, then lets it go. */
public class AutoSneakOption {
    public boolean enabled;
}
