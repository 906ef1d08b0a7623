// Stand-in for the maker's common library, which no registry serves.
package zhenai.commonlib.Base;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getPageColor());
    }

    public abstract int getPageColor();
}
