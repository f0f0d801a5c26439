package unnamed;

public interface Toggleable {
    public static final boolean DISABLED = false;

    public void setToggled(boolean toggled);

    public boolean isToggled();
}
