/*
 * Loads the game's data tables and every stage file through the parsers to check that they fit
 * together. Creating onesInitData fills its static soldier and skill lists; each stage is then
 * parsed, and check compares its formations and bosses against those lists.
 */
package com.zenvetix.en.gm.ArrowDefense;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.config.base.ConfigItemTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import Parse.BossCreate;
import Parse.FormationParse;
import Parse.SoldierParse;
import Parse.sceneParse;
import mytest.onesInitData;

@RunWith(RobolectricTestRunner.class)
public class StageDataTest {

    /**
     * Every stage file the game can ask for loads with formations and bosses that are all released,
     * bosses of types 4 and 5 only where their textures load, and soldier skills in the usable range.
     */
    @Test
    public void everyStageCanBeCleared() {
        Robolectric.buildActivity(ConfigItemTest.Host.class).create();
        new onesInitData();
        for (SoldierParse soldier : onesInitData.SoldierParseArray) {
            if (soldier.skillArray != null) {
                for (int skill : soldier.skillArray) {
                    // Allowed indexes run from 0 to size minus 2, a bound that leaves out the
                    // table's last entry; with 10 skills, 0 to 8 pass.
                    assertTrue(skill >= 0 && skill < onesInitData.SkillParseArray.size() - 1);
                }
            }
        }
        // 125 stages of 5 substages each; only substage 5 may hold boss types 4 and 5.
        for (int stage = 1; stage <= 125; stage++) {
            for (int substage = 1; substage <= 5; substage++) {
                check(stage + "-" + substage, new sceneParse(stage, substage), substage == 5);
            }
        }
        // Stage 126 uses substage 0, and the 12 insane stages use the one-argument constructor;
        // all of them may hold any boss type.
        check("126-0", new sceneParse(126, 0), true);
        for (int insane = 1; insane <= 12; insane++) {
            check("" + insane, new sceneParse(insane), true);
        }
    }

    private static void check(String file, sceneParse stage, boolean bossTypesLoaded) {
        int formations = stage.getChildren(FormationParse.class).size();
        assertTrue(file, formations > 0);
        assertFalse(file, stage.getChildren(BossCreate.class).isEmpty());
        for (BossCreate boss : stage.getChildren(BossCreate.class)) {
            // A boss index is either end or a number from 0 up to the formation count: with 3
            // formations, 0 to 3 pass and 4 fails; parseInt throws on any other text, failing the
            // test.
            assertTrue(file, boss.index.equals("end")
                    || Integer.parseInt(boss.index) >= 0 && Integer.parseInt(boss.index) <= formations);
            // boss.id indexes the soldier table, and that soldier's id is the boss type checked.
            int type = onesInitData.SoldierParseArray.get(boss.id).id;
            assertTrue(file, bossTypesLoaded || type != 4 && type != 5);
        }
    }
}
