package com.galtalix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start, not a test: GameActivity under Robolectric on -Dgame.platform, printing what its native side was told. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Robolectric.buildActivity(GameActivity.class).setup();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
            System.out.println("game: " + item.msg);
        }
    }
}
