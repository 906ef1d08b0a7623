package com.dt.compass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import zhenai.commonlib.utility.SPTool;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Test
    public void fullPointCountsDownThenOpensCompass() {
        SPTool.putFloat(HttpRequest.POINT, 100);
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        assertEquals(0xFF54423E, activity.getWindow().getStatusBarColor());
        TextView time = activity.findViewById(R.id.timetv);
        for (String shown : new String[]{"3", "2", "1", "0"}) {
            assertEquals(shown, time.getText().toString());
            assertNull(shadowOf(activity).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertCompassStarted(activity);
    }

    @Test
    public void tinyPointOpensCompassAtOnce() {
        SPTool.putFloat(HttpRequest.POINT, 1e-30f);
        assertCompassStarted(Robolectric.setupActivity(WelcomeActivity.class));
    }

    private static void assertCompassStarted(Activity activity) {
        assertEquals(CompassActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
