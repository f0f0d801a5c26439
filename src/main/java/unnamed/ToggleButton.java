package unnamed;

/**
 * A check button whose on/off state is something else's (a module's): it reads it through isModuleEnabled and, pressed,
 * flips it through toggleModule. It keeps the fade its renderer animates.
 */
public abstract class ToggleButton extends Button implements ValueHolder2, Renderable2 {
    private float fade;
    private long lastFade;

    public ToggleButton(String name) {
        super(name);
    }

    public abstract boolean isModuleEnabled();

    public abstract void toggleModule();

    @Override
    public boolean isToggled() {
        return isModuleEnabled();
    }

    @Override
    public void setToggled(boolean toggled) {
        if (toggled != isModuleEnabled()) {
            toggleModule();
        }
    }

    /** Pressed: flips the state, then tells the listeners. */
    @Override
    public void reset2() {
        toggleModule();
        super.reset2();
    }

    @Override
    public long getLongValue() {
        return lastFade;
    }

    @Override
    public void setLongValue(long value) {
        this.lastFade = value;
    }

    @Override
    public float getFloatValue() {
        return fade;
    }

    @Override
    public void setFloatValue(float value) {
        this.fade = value;
    }
}
