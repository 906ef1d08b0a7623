// Stand-in for the maker's common library, which no registry serves.
package zhenai.commonlib.Base;

import android.app.Application;

import zhenai.commonlib.utility.SPTool;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SPTool.init(this);
    }
}
