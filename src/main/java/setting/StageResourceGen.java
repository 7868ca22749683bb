/*
 * Builds token and gold reward tables for 125 stages of five substages once, behind a lazily
 * created single instance. Each stage total rises by a growing exponential factor up to a cap and
 * is split into slices, with the last substage taking the remainder.
 */
package setting;

import android.util.Log;

public class StageResourceGen {
	public int[][] stageLingBonus = null;
	public int[][] stageGoldBonus = null;
	private static StageResourceGen intance;

	private StageResourceGen() {
		generateStageLing(2549, 125, 5);
		generateStageGold(2664600, 125, 5);
	}

	public static StageResourceGen getResouce() {
		if (intance == null) {
			intance = new StageResourceGen();
		}
		return intance;
	}

	/**
	 * Both getters take 1-based stage and substage numbers; 0, or values above 125 and 5, throw an
	 * index error.
	 */
	public int getmoney(int totalStage, int totalSubstage) {
		return stageGoldBonus[totalStage-1][totalSubstage-1];
	}
	
	public int getToken(int totalStage, int totalSubstage){
		return stageLingBonus[totalStage-1][totalSubstage-1];
	}

	// Per-stage amount grows exponentially up to a cap and is split over the substages
	private void generateStageLing(int totalLings, int totalStage, int totalSubstage) {
		if (stageLingBonus == null) {
			stageLingBonus = new int[totalStage][totalSubstage];
			// Example: 2549/125 is 20 by integer division, so ISL is 10 and the cap PSL is 20.
			// Stage 1 uses e^0.02 for a TSL of 10, split 1,1,1,1,6, and the cap is reached around
			// stage 18.
			int avgLingsForStage = totalLings / totalStage;
			int ISL = (int) (avgLingsForStage * 0.5f);
			int PSL = (int) (avgLingsForStage * 1f);
			float C1 = 0.041f;
			float C2 = 0.02f;

			for (int j = 1; j <= totalStage; j++) {
				int TSL = (int) (ISL * Math.pow(Math.E, C2));
				if (TSL > PSL) {
					TSL = PSL;
				}
				for (int i = 0; i < 3; i++) {
					float percent = 0.1f;
					if (percent < 0.1f) {
						percent = 0.1f;
					}
					int lings = (int)(TSL*percent);
					if(lings<=0){
						lings = 1;
					}
					// Each slice comes out of the running remainder and the last column gets what
					// is left, so a row always sums to the stage total.
					TSL-=lings;
					stageLingBonus[j - 1][i] = lings;
				}

				float percent = 0.25f;
				if (percent < 0.25f) {
					percent = 0.25f;
				}
				int lings = (int)(TSL*percent);
				if(lings<=0){
					lings = 1;
				}
				TSL-=lings;
				stageLingBonus[j - 1][3] = lings;
				stageLingBonus[j - 1][4] = TSL;
				C2+=C1;
			}
		for (int i = 0; i < stageLingBonus.length; i++) {
			for (int j = 0; j < stageLingBonus[i].length; j++) {
				Log.d("aaa", "stageLingBonus[" + i + "][" + j + "]: "
						+ stageLingBonus[i][j]);
			}
		}
		}
	}

	// Per-stage amount grows exponentially up to a cap and is split over the substages
	public void generateStageGold(int totalGold, int totalStage, int totalSubstage) {

		if (stageGoldBonus == null) {
			stageGoldBonus = new int[totalStage][totalSubstage];
			// Example: 2664600/125 gives 21316, so ISL is 17052 and PSL is 23447. Stage 1 gets
			// 17396, split 2609, 2218, 1885, 2671, 8013, and from stage 11 on the total stays at
			// the cap.
			int avgGoldForStage = totalGold / totalStage;
			int ISL = (int) (avgGoldForStage * 0.8f);
			int PSL = (int) (avgGoldForStage * 1.1f);
			float C1 = 0.03f;
			float C2 = 0.02f;
			for (int j = 1; j <= totalStage; j++) {
				int TSL = (int) (ISL * Math.pow(Math.E, C2));

				if (TSL > PSL) {
					TSL = PSL;
				}

				for (int i = 0; i < 3; i++) {
					float percent = 0.15f;
					if (percent < 0.15f) {
						percent = 0.15f;
					}
					int gold = (int) (TSL * percent);
					if(gold<=0){
						gold=1;
					}
					TSL-=gold;
					stageGoldBonus[j - 1][i] = gold;
				}
				float percent = 0.25f;
				if (percent < 0.25f) {
					percent = 0.25f;
				}
				int gold = (int) (TSL * percent);
				if(gold<=0){
					gold=1;
				}
				TSL-=gold;
				stageGoldBonus[j - 1][3] = gold;
				stageGoldBonus[j - 1][4] = TSL;
				C2+=C1;
			}
		for (int i = 0; i < stageGoldBonus.length; i++) {
			for (int j = 0; j < stageGoldBonus[i].length; j++) {
				Log.i("aaa", "stageGoldBonus[" + i + "][" + j + "]: " + stageGoldBonus[i][j]);
			}
		}
		}
	}

}
