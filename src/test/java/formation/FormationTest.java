/*
 * Tests Formation and Soldier inside a running battle scene. The @Before method starts a new game
 * and continues into the battle, keeping its ExampleScene. soldier builds soldiers of type 1 with
 * chosen skill table entries for that scene.
 */
package formation;

import static org.junit.Assert.assertEquals;

import Parse.SoldierParse;

import com.zenvetix.andengine.GameDriver;
import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;
import java.util.Arrays;

import mytest.onesInitData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FormationTest {
    private Main.ExampleScene battle;

    @Before
    public void startStage() {
        GameDriver game = new GameDriver();
        game.newGame();
        game.goOn();
        battle = (Main.ExampleScene) game.scene();
    }

    /** A soldier of type 1 that has the given entries of the shared skill table. */
    private Soldier soldier(Integer... skills) {
        SoldierParse sp = new SoldierParse();
        sp.id = 1;
        sp.hp = 60;
        // The varargs become the soldier's skill indexes, so soldier() with no arguments gives it
        // no skills.
        sp.skillArray = new ArrayList<Integer>(Arrays.asList(skills));
        return new Soldier(battle, sp);
    }

    @Test
    public void closestPosIsTheSmallestSoldierX() {
        // form is left empty so only the soldiers added by hand are measured.
        Formation formation = new Formation() {
            @Override
            public void form() {
            }
        };
        for (float x : new float[] {900, 850, 1000}) {
            Soldier soldier = soldier();
            soldier.setPosition(x, 200);
            formation.soldiers.add(soldier);
        }
        // From x values of 900, 850 and 1000, the closest position is the smallest, 850.
        assertEquals(850, formation.getSoldierClosestPos(), 0);
    }

    @Test
    public void soldierGetsTheLastSkillOfTheTable() {
        // Uses the last index of the shared skill table, the top edge of its range.
        int last = onesInitData.SkillParseArray.size() - 1;
        Soldier soldier = soldier(last);
        assertEquals(1, soldier.SkillArray.size());
        // The one skill the soldier holds carries the id of the table entry it was given.
        assertEquals(onesInitData.SkillParseArray.get(last).id, soldier.SkillArray.get(0).id);
    }

    @Test
    public void soldiersSkillKeepsItsOsp() {
        Soldier soldier = soldier(0);
        assertEquals(onesInitData.SkillParseArray.get(0).osp, soldier.SkillArray.get(0).osp);
    }
}
