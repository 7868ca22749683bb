package setting;

/**
 * Elixir prices and the number of elixirs a player may hold.
 */
public class BottleSettings {
	//gold for the next elixir when count are held: base, raised by rate for each one
	public static int getGoldNeeded(int base, float rate, int count) {
		// Truncates toward zero: base 100, rate 0.1, count 3 gives 133.
		return (int) (base * Math.pow(1 + rate, count));
	}

	//elixirs allowed: 3, one more every 25 stages (stage 126 is endless mode)
	public static int getUsableBottleNo(int stage, int substage) {
		// Counts substages, five per stage: stage 25 substage 5 reaches 125, giving 4.
		return 3 + ((stage - 1) * 5 + substage) / 125;
	}
}
