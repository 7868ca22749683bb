package setting;

/**
 * Arrow, stat and price tables. Arrow tables are indexed by an upgrade level from 1 to length-1
 * (index 0 is a placeholder); a price table holds at [L+1] the tokens that raise level L, and at
 * [1] its share of the hero's unlock price. The three big-skill tables are indexed from level 0.
 */
public class arrowSetting {
	//highest agility and strength levels bought with gold
	public static int agile_Max = 20;
	/**
	 * At strong_Max the attack is 40 + 10 * 50 = 540.
	 */
	public static int strong_Max = 50;
	//wall HP cap, reached at wall level (hp_Max-100)/10
	public static int hp_Max = 600;
	//arrow flight in px per frame
	public static float bowFlySpeed = 20;
	//seconds an enemy keeps its formation speed after spawning
	public static float rushTime = 3;

	//big skill cooldown in seconds, by big-skill level
	public static int[] bigSKillCD = {30, 27, 24, 21, 18, 15};
	//Fire at Chibi: price and fire circle damage factor
	public static int[] Firechibi_Money = {0, 15, 20, 25, 30, 35};
	/**
	 * Indexed by big-skill level like bigSKillCD, so keep the three tables the same length.
	 */
	public static float[] Firechibi_DamageP = {1f, 1.2f, 1.4f, 1.6f, 1.8f, 2f};
	//Snow and Ice: price, and factors whose count gives the bar length
	public static int[] IceTime_Money = {0, 15, 20, 25, 30, 35};
	public static float[] IceTime_DamageP = {1f, 1.2f, 1.4f, 1.6f, 1.8f, 2f};
	//Poison Penetration: price and poison circle damage factor
	public static int[] Poisonstart_Money = {0, 15, 20, 25, 30, 35};
	public static float[] Poisonstart_DamageP = {1f, 1.2f, 1.4f, 1.6f, 1.8f, 2f};

	//poison cloud size
	public static int[] PoisonrangeW = {0, 120, 140, 160, 180, 200};
	public static int[] PoisonrangeH = {0, 80, 90, 100, 110, 120};
	/**
	 * Level runs 1 to 5 (length 6). [1] = 10 goes to the unlock price; raising level 1 to 2 costs
	 * [2] = 10, and 4 to 5 costs [5] = 35.
	 */
	public static int[] PoisonrangeMoney = {0, 10, 10, 20, 25, 35};
	//poison damage per tick, its duration, tick interval and cloud time in seconds
	public static int[] PoisonDamage = {0, 5, 8, 11, 14, 18};
	/**
	 * At level 1: 5 damage every 1 s for 3 s. At level 5: 18 every 0.6 s for 5 s.
	 */
	public static float[] PoisonTime = {0, 3f, 3.5f, 4f, 4.5f, 5f};
	public static float[] PoisonCDTime = {0, 1f, 0.9f, 0.8f, 0.7f, 0.6f};
	public static float[] PoisonFTime = {0, 3f, 3.5f, 4f, 4.5f, 5f};
	public static int[] PoisonEffectMoney = {0, 10, 10, 20, 25, 35};
	//poison arrow odds in percent
	public static int[] PoisonFinalP = {0, 10, 13, 16, 19, 22};
	public static int[] PoisonFinalPMoney = {0, 10, 10, 20, 25, 35};
	//speed left to a poisoned enemy in percent
	public static int[] PoisonSpeed = {0, 80, 70, 60, 50, 40};
	public static int[] PoisonTimeMoney = {0, 10, 10, 20, 25, 35};

	//arrows fired at once
	public static int[] MultiFinalPNum = {0, 2, 3, 4, 5, 6};
	/**
	 * The [1] entries of the three multi tables make up the unlock price: 10 + 10 + 10 = 30
	 * tokens.
	 */
	public static int[] MultiFinalPNumMoney = {0, 10, 10, 20, 25, 35};
	//damage of each arrow in percent
	public static int[] MultiFinalDamage = {0, 50, 60, 70, 80, 90};
	public static int[] MultiFinalDamageMoney = {0, 10, 10, 20, 25, 35};
	//multi arrow odds in percent
	public static int[] MultiFinalP = {0, 10, 13, 16, 19, 22};
	public static int[] MultiFinalPMoney = {0, 10, 10, 20, 25, 35};

	//ice burst size
	public static int[] IcerangeW = {0, 120, 140, 160, 180, 200};
	public static int[] IcerangeH = {0, 80, 90, 100, 110, 120};
	public static int[] IcerangeMoney = {0, 10, 10, 20, 25, 35};
	//ice damage added to the attack
	public static int[] IceDamage = {0, 10, 20, 30, 40, 50};
	public static int[] IceDamageMoney = {0, 10, 10, 20, 25, 35};
	//ice arrow odds in percent
	public static int[] IceFinalP = {0, 10, 13, 16, 19, 22};
	public static int[] IceFinalPMoney = {0, 10, 10, 20, 25, 35};
	//freeze time in seconds
	public static float[] IceTime = {0, 1f, 1.5f, 2f, 2.5f, 3f};
	public static int[] IceTimeMoney = {0, 10, 10, 20, 25, 35};

	//enemies one arrow passes through
	public static int[] PenetratedFinalPNum = {0, 2, 3, 4, 5, 6};
	public static int[] PenetratedFinalPNumMoney = {0, 10, 10, 20, 25, 35};
	//damage kept after each enemy in percent
	public static int[] PenetratedFinalDamage = {0, 60, 65, 70, 75, 80};
	public static int[] PenetratedFinalDamageMoney = {0, 10, 10, 20, 25, 35};
	//penetrating arrow odds in percent
	public static int[] PenetratedFinalP = {0, 10, 13, 16, 19, 22};
	public static int[] PenetratedFinalPMoney = {0, 10, 10, 20, 25, 35};

	//fire burst size
	public static int[] FirerangeW = {0, 120, 140, 160, 180, 200};
	public static int[] FirerangeH = {0, 80, 90, 100, 110, 120};
	public static int[] FirerangeMoney = {0, 10, 10, 20, 25, 35};
	//fire damage (hit bonus by damage level, burn per tick by burn level) and burst time in seconds
	public static int[] FireDamage = {0, 10, 15, 20, 25, 30};
	public static float[] FireFTime = {0, 2f, 2.5f, 3f, 3.5f, 4f};
	public static int[] FireTimeDamageMoney = {0, 10, 10, 20, 25, 35};
	//fire arrow odds in percent
	public static int[] FireFinalP = {0, 10, 13, 16, 19, 22};
	public static int[] FireFinalPMoney = {0, 10, 10, 20, 25, 35};
	//burn damage levels (their count caps the burn level), burn time and tick interval in seconds
	public static int[] FireCircleDamage = {0, 10, 15, 20, 25, 30};
	public static float[] FireTime = {0, 3f, 3.5f, 4f, 4.5f, 5f};
	public static float[] FireCDTime = {0, 1f, 0.9f, 0.8f, 0.7f, 0.6f};
	public static int[] FireCircleDamageMoney = {0, 10, 10, 20, 25, 35};

	//knockback in px
	public static int[] PowerFinalLevel = {0, 10, 15, 20, 25, 30};
	public static int[] PowerFinalLevelMoney = {0, 10, 10, 20, 25, 35};
	//double damage chance in percent
	public static int[] PowerFinalPNum = {0, 10, 15, 20, 25, 30};
	public static int[] PowerFinalPNumMoney = {0, 10, 10, 20, 25, 35};
	//power arrow odds in percent
	public static int[] PowerFinalP = {0, 10, 13, 16, 19, 22};
	public static int[] PowerFinalPMoney = {0, 10, 10, 20, 25, 35};

	//seconds between two shots: 5/6 at level 1, shorter with each level
	public static float getBow_CD(int agile_Lev) {
		// Level 0 gives 1 s. Level 20 (agile_Max) gives 0.2 s, five shots a second.
		return 5f / (5 + agile_Lev);
	}

	public static int getBow_Attack(int strong_Lev) {
		// 50 at level 1, 540 at strong_Max.
		return 40 + 10 * strong_Lev;
	}

	public static int getdoor_HP(int WallLev) {
		// Level 0 gives 100. hp_Max of 600 is reached at level 50.
		return 100 + 10 * WallLev;
	}
}
