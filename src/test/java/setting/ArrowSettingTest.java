/*
 * Checks the upgrade tables of arrowSetting against each other. For each upgrade, every level its
 * cap table allows must have a positive price, and every table read at that level must have an
 * entry for it. For the three big skills, prices, damage bars and cooldowns must line up. Attack,
 * door HP, shot interval, gold cost and usable bottles must also move the right way as level,
 * count or stage rises.
 */
package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static setting.arrowSetting.*;

import java.lang.reflect.Array;

import org.junit.Test;

public class ArrowSettingTest {

    // Per upgrade: the table whose length caps the level, its price table, then the tables read at that level.
    private static final Object[][] UPGRADES = {
        {PoisonrangeW, PoisonrangeMoney, PoisonrangeH},
        {PoisonDamage, PoisonEffectMoney, PoisonTime, PoisonCDTime, PoisonFTime},
        {PoisonFinalP, PoisonFinalPMoney}, {PoisonSpeed, PoisonTimeMoney},
        {MultiFinalPNum, MultiFinalPNumMoney}, {MultiFinalDamage, MultiFinalDamageMoney}, {MultiFinalP, MultiFinalPMoney},
        {IcerangeW, IcerangeMoney, IcerangeH}, {IceDamage, IceDamageMoney}, {IceFinalP, IceFinalPMoney}, {IceTime, IceTimeMoney},
        {PenetratedFinalPNum, PenetratedFinalPNumMoney}, {PenetratedFinalDamage, PenetratedFinalDamageMoney},
        {PenetratedFinalP, PenetratedFinalPMoney},
        {FirerangeW, FirerangeMoney, FirerangeH}, {FireDamage, FireTimeDamageMoney, FireFTime}, {FireFinalP, FireFinalPMoney},
        {FireCircleDamage, FireCircleDamageMoney, FireDamage, FireTime, FireCDTime},
        // the refund sums the other power price table up to this level
        {PowerFinalLevel, PowerFinalLevelMoney, PowerFinalPNumMoney}, {PowerFinalPNum, PowerFinalPNumMoney, PowerFinalLevelMoney},
        {PowerFinalP, PowerFinalPMoney},
    };

    @Test
    public void everyLevelTheScreenReachesHasAPrice() {
        for (Object[] u : UPGRADES) {
            // Array.getLength reads int[] and float[] tables alike, so one list can hold both
            // kinds of table.
            int levels = Array.getLength(u[0]);
            int[] money = (int[]) u[1];
            assertTrue(money[1] > 0);
            // With a cap table of 5 entries, level runs from 1 to 3 and checks prices 2 to 4.
            // Together with price 1 checked above, every price up to index 4 must then exist and
            // be positive.
            for (int level = 1; level < levels - 1; level++) {
                assertTrue(level + 1 < money.length && money[level + 1] > 0);
            }
            for (int i = 2; i < u.length; i++) {
                // Each later table must have an entry at index levels - 1, the highest level read
                // from it.
                assertTrue(Array.getLength(u[i]) >= levels);
            }
        }
        int[][] bigMoney = {Firechibi_Money, IceTime_Money, Poisonstart_Money};
        float[][] bigBar = {Firechibi_DamageP, IceTime_DamageP, Poisonstart_DamageP};
        for (int k = 0; k < 3; k++) {
            assertEquals(bigMoney[k].length, bigBar[k].length);
            assertTrue(bigSKillCD.length >= bigMoney[k].length);
            // Price 0 is never checked. A table of length 4 must have positive prices at 1, 2 and
            // 3.
            for (int level = 0; level < bigMoney[k].length - 1; level++) {
                assertTrue(bigMoney[k][level + 1] > 0);
            }
        }
    }

    @Test
    public void eachFunctionGrowsWithItsLevel() {
        for (int level = 1; level <= 2 * strong_Max; level++) {
            assertTrue(getBow_Attack(level + 1) > getBow_Attack(level));
            assertTrue(getdoor_HP(level + 1) > getdoor_HP(level));
        }
        // agility shortens the time between shots
        for (int level = 1; level <= 2 * agile_Max; level++) {
            assertTrue(getBow_CD(level + 1) < getBow_CD(level) && getBow_CD(level + 1) > 0);
        }
        // Door HP must equal hp_Max exactly at level (hp_Max - 100) / 10. If hp_Max were 600, that
        // would be level 50.
        assertEquals(hp_Max, getdoor_HP((hp_Max - 100) / 10));
        for (int n = 0; n < 10; n++) {
            assertTrue(BottleSettings.getGoldNeeded(500, 0.1f, n + 1) > BottleSettings.getGoldNeeded(500, 0.1f, n));
        }
        for (int stage = 1; stage < 126; stage++) {
            // A later stage asked with 0 must allow at least as many bottles as the stage before
            // it asked with 5.
            assertTrue(BottleSettings.getUsableBottleNo(stage + 1, 0) >= BottleSettings.getUsableBottleNo(stage, 5));
        }
        assertTrue(BottleSettings.getUsableBottleNo(1, 1) > 2);
    }
}
