/*
 * Stores the running Application in a static field during onCreate so that other code can reach
 * it; before that, getmInstance returns null.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Adapters;

import android.app.Application;

/**
 * The application object named in the manifest; getmInstance() gives the running instance.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getmInstance() {
        return mInstance;
    }
}
