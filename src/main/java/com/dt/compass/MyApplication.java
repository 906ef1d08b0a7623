/*
 * Adds nothing to the base class's startup beyond calling it.
 */
package com.dt.compass;

import zhenai.commonlib.Base.BaseApplication;

public class MyApplication extends BaseApplication{

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
