/*
 * Application subclass that records its own instance and replaces the process's StrictMode VM
 * policy when the app starts.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities;

import android.app.Application;
import android.os.StrictMode;
import android.util.Log;

public class ApplicationContext extends Application {
    private static final String logTag = "ApplicationContext";
    private static ApplicationContext instance;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag, "onCreate() called");
        instance = this;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }
}
