package unnamed;

/** A widget that is on or off (a check box, a module's toggle). */
public interface ElementOwner extends Widget {
    boolean isToggled();

    void setToggled(boolean toggled);
}
