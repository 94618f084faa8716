/*
 * Wraps one BillingClient. The constructor starts the connection, the connection callbacks keep a
 * response code, and purchases from both the purchase flow and queryPurchases reach the same
 * BillingUpdatesListener. Queries need the connection that onBillingClientSetupFinished reports,
 * and destroy ends it.
 */
package com.evnezo.hookup.bdsm.activity;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Google Play billing for PaymentActivity: connects on creation, reports successful purchases to
 * the listener and answers subscription queries.
 */
public class BillingManager implements PurchasesUpdatedListener {

    BillingClient mBillingClient;
    private BillingUpdatesListener mBillingUpdatesListener;
    /**
     * Holds the last setup result: SERVICE_DISCONNECTED until setup answers, and again after the
     * service drops.
     */
    private int mBillingClientResponseCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        mBillingUpdatesListener = updatesListener;
        // The billing library needs enablePendingPurchases to build the client. setListener makes
        // this object receive every purchase update.
        mBillingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                mBillingClientResponseCode = billingResult.getResponseCode();
                if (mBillingClientResponseCode == BillingClient.BillingResponseCode.OK) {
                    // The listener hears only of a successful setup; other results show only
                    // through getBillingClientResponseCode.
                    mBillingUpdatesListener.onBillingClientSetupFinished();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mBillingClientResponseCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled or failed purchases, and a null list, are dropped without a callback.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            mBillingUpdatesListener.onPurchasesUpdated(purchases);
        }
    }

    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    public void queryPurchases() {
        // A synchronous call answered from the Play Store app's cache. It asks only for
        // subscriptions and reports through the same listener method as new purchases.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            mBillingUpdatesListener.onPurchasesUpdated(result.getPurchasesList());
        }
    }

    /**
     * itemType is a BillingClient.SkuType value; the results arrive later on the given listener.
     */
    public void querySkuDetailsAsync(String itemType, List<String> skuList, SkuDetailsResponseListener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build();
        mBillingClient.querySkuDetailsAsync(params, listener);
    }

    public void destroy() {
        mBillingClient.endConnection();
    }

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(BillingResult result, String purchaseToken);

        void onPurchasesUpdated(List<Purchase> purchaseList);
    }
}
