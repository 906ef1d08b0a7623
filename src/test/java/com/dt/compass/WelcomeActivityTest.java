/*
 * Robolectric tests for the welcome screen and the compass. They seed the stored point through
 * SPTool and step the main looper's clock to check the countdown. They inject orientation events
 * through the shadow sensor manager, and run a local HTTP server process to check what launch
 * stores.
 */
package com.dt.compass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.*;
import android.os.Looper;
import android.widget.TextView;
import java.net.ServerSocket;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import zhenai.commonlib.utility.SPTool;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Test
    public void fullPointCountsDownThenOpensCompass() {
        // A stored point of 100 is expected to show 3, 2, 1, 0, one step per simulated second, and
        // then open the compass.
        SPTool.putFloat(HttpRequest.POINT, 100);
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        assertEquals(0xFF54423E, activity.getWindow().getStatusBarColor());
        TextView time = activity.findViewById(R.id.timetv);
        for (String shown : new String[]{"3", "2", "1", "0"}) {
            assertEquals(shown, time.getText().toString());
            // Advances the paused main looper by one second, running the delayed tasks that fall
            // due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertCompassStarted(activity);
    }

    @Test
    public void tinyPointOpensCompassAtOnce() {
        // A tiny positive point must skip the countdown and start the compass immediately.
        SPTool.putFloat(HttpRequest.POINT, 1e-30f);
        assertCompassStarted(Robolectric.setupActivity(WelcomeActivity.class));
    }

    @Test
    public void compassShowsEachHeadingUntilDestroyed() {
        // buildActivity does not run onCreate yet, so the sensor can be added before setup, when
        // onCreate calls getDefaultSensor.
        var controller = Robolectric.buildActivity(CompassActivity.class);
        SensorManager manager = (SensorManager) controller.get().getSystemService(Activity.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(manager).addSensor(sensor);
        TextView degree = controller.setup().get().findViewById(R.id.degreetv);
        for (float heading : new float[]{123.7f, 45f}) {
            shadowOf(manager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{heading, 0, 0}).build());
            assertEquals((int) heading + "\u00b0", degree.getText().toString());
        }
        // destroy runs onDestroy, which must have removed the activity as a listener.
        assertFalse(shadowOf(manager).hasListener(controller.destroy().get()));
    }

    @Test
    public void launchStoresShowPercentAndKeepsItWhenAdServerIsGone() throws Exception {
        int port;
        // Binding port 0 yields a free port, which is then released so the server process can bind
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The last argument is the percent the server returns as {"showPercent":45}.
        Process server = new ProcessBuilder("java", "stubs/AdServer.java", "" + port, "45").start();
        // Blocks until the server prints its first output byte, so the activity is not started
        // before the server is listening.
        server.getInputStream().read();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        Robolectric.setupActivity(WelcomeActivity.class);
        // The stored value arrives asynchronously, so this polls up to 100 times at 50 ms, about
        // five seconds in all.
        for (int i = 0; i < 100 && SPTool.getFloat(HttpRequest.POINT, 0) != 45; i++) Thread.sleep(50);
        server.destroy();
        server.waitFor();
        assertEquals(45, SPTool.getFloat(HttpRequest.POINT, 0), 0);
        // With the server stopped, a new request must leave the seeded 7 unchanged.
        SPTool.putFloat(HttpRequest.POINT, 7);
        HttpRequest.request(RuntimeEnvironment.getApplication());
        assertEquals(7, SPTool.getFloat(HttpRequest.POINT, 0), 0);
    }

    private static void assertCompassStarted(Activity activity) {
        // The next started intent must target CompassActivity, and the welcome activity must be
        // finishing.
        assertEquals(CompassActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
