/*
 * Follows a signed-in user from the sign-in screen to the subscription or calculator screen and
 * checks what each screen shows. The billing stub answers as unpaid unless a test adds owned
 * purchases or priced products to its static lists; setUp empties those lists and turns the
 * network on. On the subscription screen the tests press each plan, About and Logout. They read
 * the stub's log lines and the dialog that appears.
 */
package com.drareDex.soccerLiveTips2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Before
    public void setUp() {
        BillingClient.ownedPurchases.clear();
        BillingClient.products.clear();
        LaunchTest.network(true);
    }

    /** the screen that a signed-in start ends on, after the subscription check */
    static Activity signedInStart() {
        // A saved email makes the sign-in screen skip asking and move on by itself after a
        // two-second delay.
        MyApp.setSharedPrefString("email", "fan@example.com");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs that delayed step so that the next screen has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return LaunchTest.open(shadowOf(login).getNextStartedActivity());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidStartListsPlansWithTheStorePrices() throws Exception {
        // Only the one-month and three-month SKUs get prices. The week plan has none, so its price
        // text stays empty.
        BillingClient.products.add(new SkuDetails("{\"productId\":\"sub_1_month\",\"price\":\"4.99 EUR\"}"));
        BillingClient.products.add(new SkuDetails("{\"productId\":\"sub_3_month\",\"price\":\"11.99 EUR\"}"));
        Activity screen = signedInStart();

        assertEquals(SubscriptionActivity.class, screen.getClass());
        // No owned purchase leaves the subscribed flag false and shows the plan list instead of
        // the plan card.
        assertFalse(MyApp.getStatus("isSubscribed"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.plan_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.card_sub_plan).getVisibility());
        assertEquals("", text(screen, R.id.price1));
        assertEquals("4.99 EUR", text(screen, R.id.price2));
        assertEquals("11.99 EUR", text(screen, R.id.price3));
    }

    @Test
    public void returningSubscriberGoesToTheCalculatorAfterTwoSecondsAndSeesThePlanCard() throws Exception {
        MyApp.setSharedPrefString("email", "fan@example.com");
        // One owned one-month purchase, with its purchase time in milliseconds. The card's plan
        // name and its dd-MM-yyyy validity text come from this purchase.
        BillingClient.ownedPurchases.add(new Purchase("{\"productId\":\"sub_1_month\",\"purchaseTime\":1767268800000}"));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A subscriber never sees the sign-in button, and nothing starts until the delay has run.
        assertEquals(View.GONE, login.findViewById(R.id.login_google).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With the purchase owned, the delay leads to the calculator instead of the subscription
        // screen.
        Activity calculator = LaunchTest.open(shadowOf(login).getNextStartedActivity());
        assertEquals(SoccerCalculationActivity.class, calculator.getClass());

        // The settings button reopens the subscription screen, which now shows the current plan
        // card instead of the plan list.
        calculator.findViewById(R.id.btn_setting).performClick();
        Activity screen = LaunchTest.open(shadowOf(calculator).getNextStartedActivity());
        assertEquals(View.GONE, screen.findViewById(R.id.plan_ll).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_sub_plan).getVisibility());
        assertEquals("1 Month", text(screen, R.id.plan_name));
        assertEquals("Valid Till:01-01-2026 to 31-01-2026", text(screen, R.id.plan_vaild));
    }

    @Test
    public void eachPlanLaunchesTheBillingFlowForItsOwnSku() {
        Activity screen = signedInStart();
        // Drops earlier log lines so that only the three clicks' billing messages remain.
        ShadowLog.clear();

        screen.findViewById(R.id.btn_1_week).performClick();
        screen.findViewById(R.id.btn_1_month).performClick();
        screen.findViewById(R.id.btn_3_month).performClick();

        List<String> launched = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingClient")) {
            // The stub logs each requested SKU as the last word of its message.
            launched.add(item.msg.substring(item.msg.lastIndexOf(' ') + 1));
        }
        assertEquals(List.of("subs_week", "sub_1_month", "sub_3_month"), launched);
        // Billing is unavailable in the stub, so nothing is bought and the flag stays false.
        assertFalse(MyApp.getStatus("isSubscribed"));
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        Activity screen = signedInStart();
        screen.findViewById(R.id.btn_about).performClick();

        Activity about = LaunchTest.open(shadowOf(screen).getNextStartedActivity());
        // The about layout's root is a TextView, reached as the first child of the content frame.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("possession, shots and goals"));
    }

    @Test
    public void logoutAsksAndOnYesShowsTheSignInScreenAgain() {
        Activity screen = signedInStart();

        screen.findViewById(R.id.btn_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Dou you want to logout?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No keeps the stored email and opens nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fan@example.com", MyApp.getSharedPrefString("email"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", MyApp.getSharedPrefString("email"));
        Activity login = LaunchTest.open(shadowOf(screen).getNextStartedActivity());
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_google).getVisibility());
    }
}
