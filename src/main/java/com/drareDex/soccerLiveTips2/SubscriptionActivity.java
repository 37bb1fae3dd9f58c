/*
 * Shows either the active plan with its validity dates or the three plans on offer with prices
 * from the billing service, depending on the subscribed flag stored by LoginActivity. Price
 * queries and purchases both go through LoginActivity's static billing client, so that client must
 * already be built. Purchase results arrive at the listener set there, not here. The about button
 * opens About, and logout clears the stored email and restarts at the login screen.
 */
package com.drareDex.soccerLiveTips2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubscriptionActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout btn_1_week, btn_1_month, btn_3_month;
    private TextView btn_about, btn_logout;

    private LinearLayout plan_ll, card_sub_plan;
    private TextView plan_vaild,plan_name,price1,price2,price3;

    /**
     * Filled by the sku query callback and then reversed; setUpPrice matches by sku, so the order
     * does not change which price goes where.
     */
    List<SkuDetails> subscriptions = new ArrayList<>();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        btn_1_week=  findViewById(R.id.btn_1_week);
        btn_1_week.setOnClickListener(this);

        btn_1_month = findViewById(R.id.btn_1_month);
        btn_1_month.setOnClickListener(this);

        btn_3_month= findViewById(R.id.btn_3_month);
        btn_3_month.setOnClickListener(this);

        btn_about= findViewById(R.id.btn_about);
        btn_about.setOnClickListener(this);

        btn_logout= findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(this);

        plan_vaild = findViewById(R.id.plan_vaild);
        price1=findViewById(R.id.price1);
        price2=findViewById(R.id.price2);
        price3=findViewById(R.id.price3);

        card_sub_plan=findViewById(R.id.card_sub_plan);
        plan_name=findViewById(R.id.plan_name);
        plan_ll=findViewById(R.id.plan_ll);

        // A subscribed user sees the plan card. The stored plan key chooses the name and validity
        // text, and an unrecognised key leaves both as laid out.
        if(MyApp.getStatus("isSubscribed")) {
            plan_ll.setVisibility(View.GONE);
            card_sub_plan.setVisibility(View.VISIBLE);

            if(MyApp.getSharedPrefString("isSubscribed_plan").equalsIgnoreCase("subs_week")){
                plan_name.setText("1 Week");
                plan_vaild.setText(getDate(MyApp.getSharedPrefLong("subscribed_plan_start_date")));
            }else if(MyApp.getSharedPrefString("isSubscribed_plan").equalsIgnoreCase("sub_1_month")){
                plan_name.setText("1 Month");
                plan_vaild.setText(getDate(MyApp.getSharedPrefLong("subscribed_plan_start_date")));
            }else if(MyApp.getSharedPrefString("isSubscribed_plan").equalsIgnoreCase("sub_3_month")){
                plan_name.setText("3 Months");
                plan_vaild.setText(getDate(MyApp.getSharedPrefLong("subscribed_plan_start_date")));
            }


        }else {
            plan_ll.setVisibility(View.VISIBLE);
            card_sub_plan.setVisibility(View.GONE);

            getListOfSubscription();

        }
    }



    /**
     * Type 1 maps to the one-month sku and 2 to the three-month sku; any other value, including 0,
     * maps to the weekly sku.
     */
    public void callSubscriptionPurchase(int type) {

        String skuId;
        skuId = "subs_week";
        if(type == 1){
            skuId = "sub_1_month";
        } else if(type == 2){
            skuId = "sub_3_month";
        }

        BillingFlowParams.Builder purchaseParams = BillingFlowParams
                .newBuilder()
                .setSku(skuId)
                .setType(BillingClient.SkuType.SUBS);

        // The billing flow shows its own purchase screen; the returned code is only logged, and
        // the outcome reaches LoginActivity's purchase listener.
        int responseCode = LoginActivity.mBillingClient.launchBillingFlow(this, purchaseParams.build());
        Log.e("BillingBuy",responseCode+" response code");
    }

    @Override
    public void onClick(View view) {

        if(view == btn_1_week) {

            callSubscriptionPurchase(0);
        }else if(view == btn_1_month) {

            callSubscriptionPurchase(1);
        }else if(view == btn_3_month) {

            callSubscriptionPurchase(2);
        }else if(view == btn_about) {
            startActivity(new Intent(SubscriptionActivity.this,About.class));
        }else if(view == btn_logout) {

            new AlertDialog.Builder(SubscriptionActivity.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Logout").setMessage("Dou you want to logout?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Setting the email to "" makes LoginActivity show sign-in again;
                            // finishAffinity closes the activities below this one in the task.
                            MyApp.setSharedPrefString("email","");
                            startActivity(new Intent(SubscriptionActivity.this,LoginActivity.class));
                            finishAffinity();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();


        }
    }


    /**
     * Requests details for the three plan skus asynchronously. Only an OK response with a non-null
     * list fills the prices; other responses leave the price views as laid out.
     */
    public void getListOfSubscription() {

        List<String> skuList = new ArrayList<>();
        skuList.add("sub_3_month");
        skuList.add("subs_week");
        skuList.add("sub_1_month");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        LoginActivity.mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@BillingClient.BillingResponse int responseCode,
                                                                 List<SkuDetails> skuDetailsList) {
                        // Process the result.

                        if (responseCode == BillingClient.BillingResponse.OK
                                && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                Log.d("BillingList", skuDetails.toString());
                                subscriptions.add(skuDetails);
                            }
                            Collections.reverse(subscriptions);
                            setUpPrice();
                        }
                    }
                });
    }

    /**
     * Writes each known sku's formatted price to its view: weekly to price1, one month to price2
     * and three months to price3. Unknown skus are skipped.
     */
    private void setUpPrice() {


        for (int i = 0 ; i < subscriptions.size();i++){

            if(subscriptions.get(i).getSku().equalsIgnoreCase("subs_week")){

                price1.setText(subscriptions.get(i).getPrice());
            }else if(subscriptions.get(i).getSku().equalsIgnoreCase("sub_1_month")){

                price2.setText(subscriptions.get(i).getPrice());
            }else if(subscriptions.get(i).getSku().equalsIgnoreCase("sub_3_month")){

                price3.setText(subscriptions.get(i).getPrice());
            }
        }

    }

    /**
     * Formats the start and end as dd-MM-yyyy, where the end adds 7, 30 or 90 days according to
     * the stored plan; e.g. on the weekly plan the end is the start plus 604800000 ms. With no
     * known plan, the end becomes 0 ms, the epoch instant, shown in the device's time zone.
     */
    public static String getDate(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        String start_date =formatter.format(calendar.getTime());


        // The plan is read from stored preferences rather than passed in, so the plan key must be
        // stored before this is called.
        if(MyApp.getSharedPrefString("isSubscribed_plan").equalsIgnoreCase("subs_week")){
            milliSeconds = milliSeconds +  (TimeUnit.DAYS.toMillis(7));
        }else if(MyApp.getSharedPrefString("isSubscribed_plan").equalsIgnoreCase("sub_1_month")){
            milliSeconds = milliSeconds +  (TimeUnit.DAYS.toMillis(30));
        }else if(MyApp.getSharedPrefString("isSubscribed_plan").equalsIgnoreCase("sub_3_month")){
            milliSeconds = milliSeconds +  (TimeUnit.DAYS.toMillis(90));
        }else {
            milliSeconds =0;
        }

        calendar.setTimeInMillis(milliSeconds);
        String end_date =formatter.format(calendar.getTime());

        return "Valid Till:"+start_date+" to "+end_date;
    }
}
