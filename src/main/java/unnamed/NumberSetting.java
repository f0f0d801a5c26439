/*
 * Holds a named float setting kept between min and max by setValue. It reads back either rounded
 * to a whole number or to one decimal place, depending on mode. The default from the constructor
 * is stored without clamping.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NumberSetting {
	private final float min;
	private final float max;
	private float value;
	private final String name;
	private final ValueType mode;

	public static List<NumberSetting> ALL_SETTINGS = new ArrayList<>();

	public NumberSetting(String name, float min, float max, float defaultValue, ValueType mode) {
		this.name = name;
		this.mode = mode;
		this.min = min;
		this.max = max;
		value = defaultValue;
	}

	public float getMax() {
		return max;
	}

	public float getMin() {
		return min;
	}

	public String getName() {
		return name;
	}

	public float getValue() {
		// INTEGER mode rounds to nearest, so 2.5 reads back as 3.0.
		if (mode == ValueType.INTEGER)
			return (int) Math.round(value);
		else
			return roundToStep(value);
	}

	public void tick() {
	}

	// rounds the fractional part to one decimal place
	private float roundToStep(float x) {
		float floor = (float) (Math.floor(x));
		// For 3.46 the floor is 3 and 4.6 rounds to 5, giving 3.5. For -1.23 the floor is -2 and
		// 7.7 rounds to 8, giving -1.2.
		return floor + Math.round((x - floor) * 10.0f) / 10.0f;
	}

	public void setValue(float value) {
		// Out-of-range values are clamped to the nearest bound rather than rejected.
		if (value > getMax())
			this.value = getMax();
		else if (value < getMin())
			this.value = getMin();
		else
			this.value = value;
	}
}
