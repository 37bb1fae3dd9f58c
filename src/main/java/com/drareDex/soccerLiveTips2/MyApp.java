/*
 * Gives the whole app one private preferences file, opened once when the application is created,
 * behind static typed getters and setters, plus helpers for the network state and the soft
 * keyboard. Screens read and write keys such as "email" and "isSubscribed" through it without
 * needing a Context of their own.
 */
package com.drareDex.soccerLiveTips2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * the application: keeps the sign-in and subscription state in its SharedPreferences
 */
public class MyApp extends Application {

    /**
     * Null until onCreate runs, so every preference helper throws NullPointerException if it is
     * called before the application is created.
     */
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("MyApp", MODE_PRIVATE);
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network gives null, which counts as offline here.
        return network != null && network.isConnected();
    }

    public static String getSharedPrefString(String key) {
        // A missing key reads as the empty string, which is how the tests recognise a signed-out
        // user.
        return preferences.getString(key, "");
    }

    public static void setSharedPrefString(String key, String value) {
        // apply writes to disk in the background, but the next get already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getStatus(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void setStatus(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static long getSharedPrefLong(String key) {
        return preferences.getLong(key, 0);
    }

    public static void setSharedPrefLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * hides the soft keyboard, also when no view has focus
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
