/*
 * Checks that each of the four counters in RewardPrefs reads 0 before any save and keeps its own
 * value afterwards.
 */
package com.belrotia.hindi.yogmudra.latest;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.belrotia.hindi.yogmudra.latest.MitUtils.RewardPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardPrefsTest {

    @Test
    public void eachCounterIsZeroUntilSavedThenKeepsItsOwnValue() {
        // Robolectric gives each test a fresh application, so nothing is saved when the test
        // starts.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, RewardPrefs.loadReward(context));
        assertEquals(0, RewardPrefs.loadRewardG(context));
        assertEquals(0, RewardPrefs.loadMitSplash(context));
        assertEquals(0, RewardPrefs.loadSplash(context));

        // Distinct values 1 to 4 expose any two counters that share a key, because the later save
        // would then show up in both loads.
        RewardPrefs.saveReward(context, 1);
        RewardPrefs.saveRewardG(context, 2);
        RewardPrefs.saveMitSplash(context, 3);
        RewardPrefs.saveSplash(context, 4);
        assertEquals(1, RewardPrefs.loadReward(context));
        assertEquals(2, RewardPrefs.loadRewardG(context));
        assertEquals(3, RewardPrefs.loadMitSplash(context));
        assertEquals(4, RewardPrefs.loadSplash(context));
    }
}
