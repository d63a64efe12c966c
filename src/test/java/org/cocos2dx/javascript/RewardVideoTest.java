/*
 * Tests the reward video flow against the RewardAd stub, whose loads finish only when the main
 * looper runs. preload calls tapInit, idles the looper so the first ad loads, then waits past the
 * tap guard. Each shown ad sends videoEnd SUCCESS and then CANCELED after the launch's open-ad
 * script. The tests also cover the gap while the next ad loads and a load that keeps failing.
 */
package org.cocos2dx.javascript;

import android.os.Looper;

import com.huawei.hms.ads.reward.RewardAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardVideoTest extends ActivityTest {
    private static final String OPEN_AD = "cc.platform.checkOpenAd()";
    private static final String SUCCESS = "cc.platform.videoEnd('SUCCESS')";
    private static final String CANCELED = "cc.platform.videoEnd('CANCELED')";

    @Before
    public void preload() throws InterruptedException {
        InstantAppActivity.tapInit(0);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500); // past the last tap of another test
    }

    @Test
    public void playsThePreloadedAd() {
        InstantAppActivity.playAd();
        // The stub reports opened, rewarded and closed in that order, and the game gets SUCCESS
        // and then CANCELED from that one show.
        assertEquals(Arrays.asList(OPEN_AD, SUCCESS, CANCELED), sent());
    }

    @Test
    public void answersNoAdWhileTheNextAdLoadsAndIgnoresAFastSecondTap() throws InterruptedException {
        InstantAppActivity.playAd();
        // Waits so the next tap is not dropped as too fast. The looper is not idled, so the reload
        // posted after the show is still pending.
        Thread.sleep(500);
        InstantAppActivity.playAd(); // the ad is used up and the next one has not loaded yet
        // Comes right after the previous tap and adds no script: the list ends with a single
        // NO_AD.
        InstantAppActivity.playAd();
        assertEquals(Arrays.asList(OPEN_AD, SUCCESS, CANCELED, "cc.platform.videoError('NO_AD')"), sent());
    }

    @Test
    public void aFailedLoadIsNotRetriedOverAndOver() {
        // Set after preload, so only the reload that follows the shown ad fails.
        RewardAd.noFill = true;
        InstantAppActivity.playAd(); // the shown ad asks for the next one, which fails to load
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most ten tasks. If a failed load posted a new load each time, the looper would
        // never go idle and the assert below would fail rather than the test hanging.
        for (int task = 0; task < 10 && !looper.isIdle(); task++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
    }
}
