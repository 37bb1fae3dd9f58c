/*
 * Controls entry to the app. With no network, it shows a dialog that closes the app. With no
 * stored email, it wires the button to Google Sign-In; with an email already stored, it waits two
 * seconds and then checks subscriptions. After a successful sign-in, the email is stored and the
 * same check runs. The check builds a billing client in a static field that the subscription
 * screen reuses, queries owned subscriptions, and opens the calculator when one exists or the
 * subscription screen when none do.
 */
package com.drareDex.soccerLiveTips2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

public class LoginActivity extends AppCompatActivity
        implements GoogleApiClient.OnConnectionFailedListener{

    private ImageView login_google;
    GoogleApiClient mGoogleApiClient;
    /**
     * Static so SubscriptionActivity can query prices and launch purchases through the client
     * built here; it stays null until checkSubscription has run.
     */
    public static BillingClient mBillingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        login_google = findViewById(R.id.login_google);

        if (!MyApp.isConnectingToInternet(LoginActivity.this)) {


            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LoginActivity.this);
            dialogBuilder.setTitle("").setMessage("Check your internet connection!").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    finishAffinity();
                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            try {
                alertDialog.show();
            }catch (Exception e){}

        } else {
            // An empty stored email means nobody is signed in; the logout in SubscriptionActivity
            // sets it back to "" to send the user down this branch again.
            if(MyApp.getSharedPrefString("email").equalsIgnoreCase("")){
                // Requests the email and id. The client built next is auto-managed by this
                // activity, so it connects and disconnects with the activity's lifecycle and
                // reports failures to onConnectionFailed.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().requestId()
                        .build();
                // Build a GoogleApiClient with access to the Google Sign-In API and the
                // options specified by gso.
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .enableAutoManage( this  /* FragmentActivity */, this /* OnConnectionFailedListener */)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();

                login_google.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The outcome returns through onActivityResult, which acts only on the
                        // request code passed here.
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        startActivityForResult(signInIntent, 100);// 100 is G+ request Code
                    }
                });
            }else {
                login_google.setVisibility(View.GONE);
                // For an already signed-in user, the button is hidden and the subscription check
                // starts two seconds later, on this thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkSubscription();
                    }
                },2000);
            }

        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Toast.makeText(this, "Failed to connect Google+", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(">>>", "handleSignInResult:" + result.isSuccess());
        // On failure nothing is stored and the screen stays as it is, so the button can be tapped
        // again.
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            // Storing the email makes the next launch skip sign-in.
            MyApp.setSharedPrefString("email",acct.getEmail());
            checkSubscription();
        }
    }

    /**
     * Builds a new billing client on each call, replacing the static one, and starts its
     * connection. The purchase listener set here also receives the results of purchases launched
     * from SubscriptionActivity through this client.
     */
    private void checkSubscription(){
        // Establish connection to billing client

        mBillingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                        // A null list produces no action. For each purchase, a response code of 0
                        // or 7 marks the user subscribed, stores the sku and opens the calculator,
                        // closing this task. Any other code marks the user unsubscribed and opens
                        // the subscription screen.
                        if (purchases != null) {
                            for (Purchase purchase: purchases) {
                                Log.e("Billing",purchase.getOriginalJson());

                                if((responseCode == 0 || responseCode == 7)){

                                    MyApp.setStatus("isSubscribed",true);
                                    MyApp.setSharedPrefString("isSubscribed_plan",purchase.getSku());

                                    startActivity(new Intent(LoginActivity.this, SoccerCalculationActivity.class));
                                    finishAffinity();
                                } else {
                                    MyApp.setStatus("isSubscribed",false);
                                    startActivity(new Intent(LoginActivity.this, SubscriptionActivity.class));
                                    finish();
                                }
                            }
                        }
                    }
                })
                .build();

        // The connection is asynchronous, so the purchase query waits until setup reports OK; any
        // other setup code leaves the user on this screen.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    // The billing client is ready. You can query purchases here.
                    Log.e("Billing", "Billing is ready");
                    getListOfPurchasedSubs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is logged only, with no retry.
                Log.e("Billing", "Billing disconnected");
            }
        });

    }

    /**
     * Queries owned subscriptions synchronously. Each owned subscription sets the subscribed flag,
     * stores its sku and purchase time (which SubscriptionActivity reads to show the plan and its
     * validity), and opens the calculator. An empty list clears the plan and opens the
     * subscription screen. A non-OK code or a null list does nothing.
     */
    public void getListOfPurchasedSubs() {
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        int responseCode = purchasesResult.getResponseCode();
        List<Purchase> purchasesList = purchasesResult.getPurchasesList();
        if (responseCode == BillingClient.BillingResponse.OK && purchasesList != null) {
            // With several purchases, the last one's sku and time remain, because each pass
            // overwrites the same keys.
            for (Purchase purchase : purchasesList) {


                Log.d("BillingPurchased", purchase.getOriginalJson());

                    MyApp.setStatus("isSubscribed",true);
                    MyApp.setSharedPrefString("isSubscribed_plan",purchase.getSku());
                    // Purchase time is in epoch milliseconds, the unit that getDate in
                    // SubscriptionActivity expects.
                    MyApp.setSharedPrefLong("subscribed_plan_start_date",purchase.getPurchaseTime());

                    startActivity(new Intent(LoginActivity.this, SoccerCalculationActivity.class));
                    finish();

            }
            try {

                // Only an empty list reaches the subscription screen; a non-empty list was already
                // handled in the loop above.
                if (purchasesList.size() == 0) {
                    MyApp.setSharedPrefString("isSubscribed_plan","");
                    MyApp.setStatus("isSubscribed",false);
                    startActivity(new Intent(LoginActivity.this, SubscriptionActivity.class));
                    finish();
                }
            } catch (Exception e) {
                if (purchasesList.size() == 0) {
                    MyApp.setSharedPrefString("isSubscribed_plan","");
                    MyApp.setStatus("isSubscribed",false);
                    startActivity(new Intent(LoginActivity.this, SubscriptionActivity.class));
                    finish();
                }
            }
        }
    }
}
