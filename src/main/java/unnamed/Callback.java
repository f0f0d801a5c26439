package unnamed;

/** Told when a slider's value is changed by the user. */
public interface Callback {
    void onValueChanged(Slider slider);
}
