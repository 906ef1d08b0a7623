/*
 * Fetches a display percentage from a remote endpoint with a blocking POST and stores it in shared
 * preferences under the key POINT, where the welcome screen reads it. request connects and reads
 * on the calling thread, so it must not run on the main thread. getCookie builds the Cookie header
 * that request sends. A failure, a non-200 status or a missing field leaves the stored value
 * unchanged.
 */
package com.dt.compass;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import zhenai.commonlib.utility.SPTool;

public class HttpRequest {
    private static String url="http://ad.example/google/show-percent.action";
    /**
     * Preference key shared with WelcomeActivity, which reads the value back as a float.
     */
    public static final String POINT="point";
    public static void request(Context context){
        try {
            URL requestUrl=new URL(url);
            HttpURLConnection urlConnection= (HttpURLConnection) requestUrl.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestProperty("Cookie",getCookie(context));
            // If the version lookup throws here, the catch below ends the request before it
            // connects.
            urlConnection.setRequestProperty("version",context.getPackageManager().getPackageInfo( context.getPackageName(), 0).versionName);
            urlConnection.connect();
            if(urlConnection.getResponseCode()==200){
                StringBuffer body = new StringBuffer();
                try (BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        body.append(line);
                    }
                }
                JSONObject jsonObject=new JSONObject(body.toString());
                // getInt throws if the key is absent or not numeric, so nothing is stored in that
                // case; a showPercent of 30 is saved as 30.0f.
                int showPercent=jsonObject.getInt("showPercent");
                SPTool.putFloat(POINT,showPercent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Produces "packageName=<pkg>;version=<name>;" and drops the version pair if its lookup fails.
     */
    private static String getCookie(Context context){
        StringBuilder stringBuilder = new StringBuilder();
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo( context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        stringBuilder.append("packageName=").append(context.getPackageName()).append(";");
        if (version != null) {
            stringBuilder.append("version=").append(version).append(";");
        }
        return stringBuilder.toString();
    }

}
