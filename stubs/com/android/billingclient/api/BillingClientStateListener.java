// Stand-in for Google Play billing's setup listener (see BillingClient).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int billingResponseCode);

    void onBillingServiceDisconnected();
}
