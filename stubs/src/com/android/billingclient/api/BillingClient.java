// Stand-in for the Google Play Billing Library 2.x (com.android.billingclient, the served 4.0.0 lacks the 2.x members): only the members this app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A store that answers as for a user who has paid for nothing: it connects, describes the
 * subscriptions of its catalogue, knows no purchases, and every purchase flow ends with
 * USER_CANCELED and no purchase. It holds no key and checks no signature. All callbacks run on the main thread.
 * <p>
 * TEST-ONLY: {@link #completePurchaseForTest(String)} is the only way to make it report a
 * purchase; nothing else (no setting, property or file) does.
 */
public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /** The subscriptions the store sells, as it describes them: sku, price and price in micros. */
    private static final String[][] SUBSCRIPTIONS = {
            {"20190719_1", "$19.99", "19990000"},
            {"20190719_3", "$44.97", "44970000"},
            {"20190719_6", "$71.94", "71940000"},
    };
    /** The client that test purchases go to. */
    private static BillingClient sConnectedClient;

    private final Context mContext;
    private final PurchasesUpdatedListener mListener;
    /** Purchases made by completePurchaseForTest; they are subscriptions. */
    private final List<Purchase> mPurchases = new ArrayList<>();

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Does nothing in this stub, and build() works without it; in Play Billing 2.x, build()
         * throws IllegalArgumentException unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mContext, mListener);
        }
    }

    /**
     * Reports OK on the next main-thread turn without binding to any service, so
     * onBillingServiceDisconnected is never called; the library can report a setup error or a
     * later disconnect.
     */
    public void startConnection(final BillingClientStateListener listener) {
        sConnectedClient = this;
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        if (sConnectedClient == this) {
            sConnectedClient = null;
        }
    }

    /** Answers OK with the details of the queried skus that the catalogue has. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String[] subscription : SUBSCRIPTIONS) {
            if (SkuType.SUBS.equals(params.getType()) && params.getSkusList().contains(subscription[0])) {
                try {
                    found.add(new SkuDetails(new JSONObject().put("productId", subscription[0]).put("type", SkuType.SUBS)
                            .put("price", subscription[1]).put("price_amount_micros", Long.parseLong(subscription[2])).toString()));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
            }
        });
    }

    /**
     * Lists only purchases made through completePurchaseForTest, and none for INAPP; the library
     * returns the purchases the Play Store has cached for the user.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        if (SkuType.SUBS.equals(skuType)) {
            purchases.addAll(mPurchases);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
    }

    /** The flow starts (OK) and ends without a purchase: the listener gets USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, final BillingFlowParams params) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED,
                        "No purchase of " + params.getSkuDetails().getSku()), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Answers OK for the token of a test purchase and ITEM_NOT_OWNED for any other, and sends
     * nothing to Google Play, unlike the library.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        int responseCode = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : mPurchases) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                responseCode = BillingResponseCode.OK;
            }
        }
        final BillingResult billingResult = result(responseCode, "");
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(billingResult);
            }
        });
    }

    /**
     * TEST-ONLY. Makes the store sell the subscription sku to the user: the purchase goes to the
     * PurchasesUpdatedListener of the client connected last (posted to the main thread) and
     * that client's queryPurchases(SUBS) lists it from then on.
     */
    public static void completePurchaseForTest(String sku) {
        final BillingClient client = sConnectedClient;
        Purchase purchase = new Purchase(sku, client.mContext.getPackageName());
        client.mPurchases.add(purchase);
        final List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                client.mListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
            }
        });
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
