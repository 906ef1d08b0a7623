package com.dt.compass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {
    @Test
    public void showsEachHeadingUntilDestroyed() {
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class);
        CompassActivity activity = controller.get();
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(manager).addSensor(sensor);
        controller.setup();
        TextView degree = activity.findViewById(R.id.degreetv);
        for (float heading : new float[]{123.7f, 45f}) {
            shadowOf(manager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{heading, 0, 0}).build());
            assertEquals((int) heading + "°", degree.getText().toString());
        }
        controller.destroy();
        assertFalse(shadowOf(manager).hasListener(activity));
    }
}
