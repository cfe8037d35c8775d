package com.quarovel.princess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start, not a test: the host's part. Robolectric creates AppActivity and brings it up as
 * Android would, then the main looper runs past the splash's 9 s. The app's log goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Sends the app's log, including the stubs' JsBridge and ADHelper lines, to the console.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }
}
