// Stand-in for the Google Play Billing Library 2.x (com.android.billingclient, the served 4.0.0 lacks the 2.x members): only the members this app calls.
package com.android.billingclient.api;

import java.util.List;
import java.util.UUID;

/** A purchase made through BillingClient.completePurchaseForTest; it carries no signature. */
public class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String mSku;
    private final String mPackageName;
    private final String mPurchaseToken = UUID.randomUUID().toString();
    private final String mOrderId = "GPA.TEST-" + UUID.randomUUID();
    private final long mPurchaseTime = System.currentTimeMillis();

    Purchase(String sku, String packageName) {
        mSku = sku;
        mPackageName = packageName;
    }

    public String getSku() {
        return mSku;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public int getPurchaseState() {
        // Always PURCHASED in this stub; the library can also report PENDING for a purchase that
        // is not yet paid.
        return PurchaseState.PURCHASED;
    }

    public String getSignature() {
        // Always empty; the library returns Google Play's signature of the purchase JSON.
        return "";
    }

    public String getDeveloperPayload() {
        return "";
    }

    public static class PurchasesResult {

        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchaseList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchaseList) {
            mBillingResult = billingResult;
            mPurchaseList = purchaseList;
        }

        public BillingResult getBillingResult() {
            return mBillingResult;
        }

        public int getResponseCode() {
            return mBillingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return mPurchaseList;
        }
    }
}
