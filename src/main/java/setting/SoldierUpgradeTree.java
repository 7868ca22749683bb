/*
 * Computes four stage-based stat multipliers into public static fields, which keep the values of
 * the last stage passed in.
 */
package setting;

public class SoldierUpgradeTree {
	public static float currentSpeedIncPerc = 1f;
	public static float currentHPIncPerc = 1f;
	public static float currentDefenseIncPerc = 1f;
	public static float currentAttackIncPerc = 1f;
	// Each multiplier grows with the stage number and is capped
	public static void soldierSpeedAndHpAndDefenseAndAttackIncPerc(int stage){
		// stage/3f is float division; for stage 4, speed is 1 + 0.0015 + 0.00123 ≈ 1.0027, and
		// stage 0 gives values just below 1.
		currentSpeedIncPerc = 1 + (stage-1)*0.0005f + stage/3f*0.000925f;
		currentSpeedIncPerc= currentSpeedIncPerc<1.5f?currentSpeedIncPerc:1.5f;
		
		currentHPIncPerc = 1 + (stage-1)*0.01f + stage/3f*0.003f;
		currentHPIncPerc= currentHPIncPerc<7f?currentHPIncPerc:7f;
		
		currentDefenseIncPerc=1f + (stage-1)*0.00325f + stage/5f*0.001f;
		currentDefenseIncPerc= currentDefenseIncPerc<3f?currentDefenseIncPerc:3f;
		
		currentAttackIncPerc=1f+ (stage-1)*0.00138f + stage/5f*0.0012f;
		currentAttackIncPerc= currentAttackIncPerc<2f?currentAttackIncPerc:2f;
	}
	public static void debug(){
		// Runs stages 0 to 161, leaving the fields set for stage 161.
		for (int i =0; i<162; i ++){
			soldierSpeedAndHpAndDefenseAndAttackIncPerc(i);
		}
	}
}
