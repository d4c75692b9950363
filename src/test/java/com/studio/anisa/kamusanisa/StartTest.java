/*
 * Checks the launch path: the launcher intent resolves to CidSplash, which starts MainActivity no
 * sooner than 700 ms and finishes once paused, and MainActivity then shows 40 rows.
 */
package com.studio.anisa.kamusanisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherSplashOpensMainActivityAfter700msAndFinishesWhenPaused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(CidSplash.class.getName(), launch.getComponent().getClassName());

        long start = System.nanoTime();
        ActivityController<CidSplash> splash = Robolectric.buildActivity(CidSplash.class, launch).setup();
        Intent started = null;
        // Polls every 20 ms for up to 100 tries, about 2 s, because the splash starts MainActivity
        // later rather than during setup; if nothing starts, started stays null and the test
        // fails.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(splash.get()).getNextStartedActivity();
        }
        // Nanoseconds over 1000000 give milliseconds, so 720000000 ns is 720 ms; the clock starts
        // before setup, so setup time counts toward the 700.
        assertTrue((System.nanoTime() - start) / 1000000 >= 700);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        splash.pause();
        assertTrue(splash.get().isFinishing());

        // MainActivity is built from the intent the splash started, so it gets that intent's
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals(40, ((ListView) main.findViewById(R.id.listView)).getCount());
    }
}
