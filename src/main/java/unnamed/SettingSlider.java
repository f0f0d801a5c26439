package unnamed;

/** A slider showing a number setting: its value is the setting's, and setting it sets the setting. */
public class SettingSlider extends BasicSlider {
    private final NumberSetting setting;

    public SettingSlider(NumberSetting setting) {
        super(setting.getName(), setting.getMin(), setting.getMax(), setting.getValue());
        this.setting = setting;
    }

    public NumberSetting getSetting() {
        return setting;
    }

    @Override
    public double getValue() {
        return setting == null ? super.getValue() : setting.getValue();
    }

    @Override
    public void setValue(double value) {
        super.setValue(value);
        if (setting != null) {
            setting.setValue((float) value);
        }
    }
}
