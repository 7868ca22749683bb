/*
 * Checks AdvancedPercentageRandom's draws in two cases: after reset only the ids added since then
 * can come out, and an id added after a getRandomId2 draw can still be drawn.
 */
package com.zenvetix.ads.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdvancedPercentageRandomTest {

    @Test
    public void afterAResetOnlyTheIdsAddedSinceAreDrawn() {
        AdvancedPercentageRandom random = new AdvancedPercentageRandom();
        random.addPercent((short) 1, 1);
        random.addPercent((short) 2, 1);
        // A draw happens before the reset, so the reset is tested on a random that has already
        // been used.
        random.getRandomId();
        random.reset();
        random.addPercent((short) 3, 1);
        for (int i = 0; i < 10; i++) {
            // Ten draws that all give 3 show that ids 1 and 2 did not survive the reset.
            assertEquals(3, random.getRandomId());
        }
    }

    @Test
    public void anIdAddedAfterTheFirstWeightedDrawCanBeDrawn() {
        AdvancedPercentageRandom random = new AdvancedPercentageRandom();
        random.addPercent((short) 1, 30);
        // With id 1 alone at weight 30, the draw can only be 1.
        assertEquals(1, random.getRandomId2());
        random.addPercent((short) 2, 70);
        boolean drewTwo = false;
        // With weights 30 and 70, twenty draws that all miss id 2 would have a chance of 0.3^20,
        // about 3.5e-11, if the draws follow the weights.
        for (int i = 0; i < 20; i++) {
            drewTwo |= random.getRandomId2() == 2;
        }
        assertTrue(drewTwo);
    }
}
