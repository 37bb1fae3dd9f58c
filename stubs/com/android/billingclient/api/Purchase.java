// Stand-in for Google Play billing's purchase (see BillingClient): read from its JSON,
// with "productId" and "purchaseTime".
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    private final String originalJson;
    private final JSONObject json;

    /**
     * The billing library builds a Purchase from its JSON and a signature. This stub takes only
     * the JSON and keeps no signature.
     */
    public Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
