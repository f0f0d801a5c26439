package unnamed;

public class FloatSetting extends AbstractRenderer {

	public float value;

	public FloatSetting(float value) {
		this.value = value;
	}
}
