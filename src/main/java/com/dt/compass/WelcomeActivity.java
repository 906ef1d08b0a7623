/*
 * Launch screen that starts a background fetch of the display percentage, then either shows a
 * countdown before opening CompassActivity or opens it at once. The choice is random, weighted by
 * the stored percentage. The countdown advances through Handler messages processed in
 * handleMessage, and onDestroy clears them.
 */
package com.dt.compass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import zhenai.commonlib.Base.BaseActivity;
import zhenai.commonlib.utility.SPTool;

public class WelcomeActivity extends BaseActivity implements Handler.Callback{
    /**
     * Seconds left on the display: it shows 3, 2, 1, 0 and leaves on the tick after 0, about four
     * seconds after opening.
     */
    private int time=3;
    private TextView textView;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value that isShowWelcome reads below comes from storage, and this request may not
        // have updated it yet.
        new Thread(() -> HttpRequest.request(this)).start();
        if(isShowWelcome()){
        setContentView(R.layout.welcome);
        handler=new Handler(this);
        textView=findViewById(R.id.timetv);
        updateTime();
        startTimer();
        }else{
           goCompassActivity();
            finish();
        }

    }

    private void updateTime(){
        textView.setText(""+time);
    }

    private void startTimer(){
        handler.sendEmptyMessageDelayed(1,1000);
    }

    private boolean isShowWelcome(){
        return Math.random()<getPoint();
    }

    // Stored percentage as a probability; a random one when nothing is stored
    private double getPoint(){
        // A stored 30 gives 0.3, so the welcome screen shows on roughly 30% of launches; a stored
        // zero or negative value also falls back to a random probability.
        return SPTool.getFloat(HttpRequest.POINT,0.0f)>0?((double)SPTool.getFloat(HttpRequest.POINT,0.0f))/100:Math.random();
    }

    @Override
    public int getPageColor() {
        return getResources().getColor(R.color.color_54423E);
    }

    private void goCompassActivity(){
        Intent intent=new Intent(this,CompassActivity.class);
        startActivity(intent);
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Each tick re-posts the next one, so the screen leaves only once time has already reached
        // 0.
        if(time<1){
            goCompassActivity();
            finish();
        }else{
            time--;
            updateTime();
            handler.sendEmptyMessageDelayed(1,1000);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is null when the welcome screen was skipped, because it is only created on the
        // countdown path.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
