/*
 * Shows the device heading as whole degrees in one text view. On create it registers itself for
 * orientation sensor events at UI rate, and on destroy it unregisters. Each event writes the first
 * value, truncated, followed by a degree sign.
 */
package com.dt.compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import zhenai.commonlib.Base.BaseActivity;

public class CompassActivity extends BaseActivity implements SensorEventListener{
    private SensorManager sensorManager;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compass);
        textView=findViewById(R.id.degreetv);
        sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth in degrees; the int cast truncates, so 123.7 shows as "123°".
        textView.setText((int)event.values[0]+"\u00b0");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public int getPageColor() {
        return getResources().getColor(R.color.color_54423E);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this listener from every sensor it was registered for; otherwise the manager
        // keeps delivering events to, and holding, the destroyed activity.
        sensorManager.unregisterListener(this);
    }
}
