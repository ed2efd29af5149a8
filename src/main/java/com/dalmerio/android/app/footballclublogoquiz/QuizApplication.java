/*
 * Application subclass that, once per process in onCreate, sets up multidex, registers Bootstrap's
 * default icon sets and initializes the Facebook SDK.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.facebook.FacebookSdk;

public class QuizApplication extends MultiDexApplication {

    // compares the build flavour name with the paid flavour
    public static boolean isPro() {
        return "free".equals("pro");
    }

    /**
     * Both methods compare two fixed literals, so isPro always returns false and this always
     * returns true.
     */
    public static boolean isFree() {
        return "free".equals("free");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        TypefaceProvider.registerDefaultIconSets();
        FacebookSdk.sdkInitialize(getApplicationContext());
    }
}
