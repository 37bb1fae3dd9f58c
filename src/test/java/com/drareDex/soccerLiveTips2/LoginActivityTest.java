/*
 * Drives the sign-in screen under Robolectric: the offline dialog, a Google sign-in whose account
 * pick comes back as an activity result, a cancelled pick, and the connection-failure toast. Each
 * test sets the network with LaunchTest.network. The billing stub's lists are static, so they are
 * emptied before every test.
 */
package com.drareDex.soccerLiveTips2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        BillingClient.ownedPurchases.clear();
        BillingClient.products.clear();
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so a second call sees the next
     * intent or null.
     */
    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void offlineStartShowsDialogWhoseOkClosesTheApp() {
        LaunchTest.network(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Check your internet connection!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click posted to the main looper before the check that the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInSavesTheChosenAccountAndChecksTheSubscription() {
        LaunchTest.network(true);
        // Without a com.google authenticator the screen shows the "Failed to connect Google+"
        // toast, as the last test checks; registering one keeps that toast away.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAuthenticator("com.google");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.login_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The screen starts sign-in with request code 100, and the result has to come back for
        // that request.
        assertEquals(100, signIn.requestCode);
        // The account name in the result is saved as the email and leads on to the subscription
        // screen.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "fan@example.com"));

        assertEquals("fan@example.com", MyApp.getSharedPrefString("email"));
        assertEquals(SubscriptionActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void cancelledSignInLeavesTheScreen() {
        LaunchTest.network(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.login_google).performClick();
        // A cancelled pick carries no data, so it yields no account; nothing is saved and no
        // screen follows.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        assertEquals("", MyApp.getSharedPrefString("email"));
        assertNull(nextScreen(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_google).getVisibility());
    }

    @Test
    public void failedConnectionShowsToast() {
        LaunchTest.network(true);
        Robolectric.buildActivity(LoginActivity.class).setup();

        assertEquals("Failed to connect Google+", ShadowToast.getTextOfLatestToast());
    }
}
