package mytest;

public class singleColor {
	public int startColor;
	public int endColor;
	public int current;
	/**
	 * healper for switch color, is the increaser(1) or the detrictor(-1)
	 */
	public int Currentindex = 1;
	/**
	 * A value used to control the variation speed of the color.
	 */
	private int speed = 1;
	/**
	 * 
	 * @param startColor
	 * @param endColor
	 * @param Currentindex
	 *            is the startColor is larger then endColor ,the initial value
	 *            of Currentindex must be set to -1;
	 * @param speed
	 *            A value used to control the variation speed of the color.
	 */
	public singleColor(int startColor, int endColor, int Currentindex,
			int speed) {
		super();
		this.startColor = startColor;
		this.endColor = endColor;
		this.Currentindex = Currentindex;
		this.speed = speed;
		this.current = startColor;
	}

	/**
	 * Bounces current between min and max by speed per call. The clamp happens before the step, so
	 * current can pass a bound by up to one step. Example: range 0 to 10, speed 4 gives 8, then
	 * 12, then clamps to 10 and steps to 6.
	 */
	public void Logic() {
		if (startColor == endColor) {
			// unnecessarily caculate the color circle _ just set to be startColor is equal to endColor
			current = startColor;
		} else {
			int max, min;
			if (startColor > endColor) {
				max = startColor;
				min = endColor;
			} else {
				max = endColor;
				min = startColor;
			}
			if (current > max) {
				current = max;
				Currentindex = -1;
			}
			if (current < min) {
				current = min;
				Currentindex = 1;
			}
			current += Currentindex * speed;
		}

	}

}
