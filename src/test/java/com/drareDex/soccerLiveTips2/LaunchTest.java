/*
 * Brings up screens for the other tests the way Android would. network sets the connectivity the
 * app reads, and open builds whichever activity an intent names and runs it to the resumed state
 * with that intent. The test here follows the launcher's intent to the sign-in screen.
 */
package com.drareDex.soccerLiveTips2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** starts the app as Android does: the launcher's intent, on a connected network */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Replaces the active network of the shadowed ConnectivityManager, so
     * MyApp.isConnectingToInternet answers as asked. Call it before building a screen, because the
     * sign-in screen checks the network when it is set up.
     */
    static void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** opens the screen that an intent names, as Android does */
    static Activity open(Intent intent) {
        try {
            // An intent with no component throws NullPointerException here. setup creates, starts
            // and resumes the activity with the intent as its getIntent.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test instead of surfacing a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherOpensSignIn() {
        network(true);
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));

        assertEquals(LoginActivity.class, activity.getClass());
        // The sign-in button shows because no email has been stored yet.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_google).getVisibility());
    }
}
