// Stand-in for the maker's common library, which no registry serves.
package zhenai.commonlib.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SPTool {
    private static SharedPreferences sp;

    public static void init(Context context){
        sp=context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
    }

    public static float getFloat(String key,float defValue){
        return sp.getFloat(key,defValue);
    }

    public static void putFloat(String key,float value){
        sp.edit().putFloat(key,value).apply();
    }
}
