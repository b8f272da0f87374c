// Stand-in for the store's billing library (not served here). It answers unpaid: the connection
// is reported later on the main looper, as a bound service does, and a query made before that gets
// no list; once connected a query gets an empty list, and a purchase flow answers that the user
// bought nothing. Only a test's own call to setTestPurchase makes it hold or sell a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static Purchase testPurchase;
    private static boolean testPurchaseOwned;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For a test's own call only: the store then sells this purchase to the next flow, or, when
     * owned, holds it already. Null takes it away.
     */
    public static void setTestPurchase(Purchase purchase, boolean owned) {
        testPurchase = purchase;
        testPurchaseOwned = owned;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(null);
        }
        List<Purchase> owned = new ArrayList<>();
        if (testPurchase != null && testPurchaseOwned) {
            owned.add(testPurchase);
        }
        return new Purchase.PurchasesResult(owned);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final int response;
        final List<Purchase> bought;
        if (testPurchase == null || !testPurchase.getSku().equals(params.sku)) {
            response = BillingResponse.USER_CANCELED;
            bought = null;
        } else if (testPurchaseOwned) {
            response = BillingResponse.ITEM_ALREADY_OWNED;
            bought = null;
        } else {
            testPurchaseOwned = true;
            response = BillingResponse.OK;
            bought = Collections.singletonList(testPurchase);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(response, bought);
            }
        });
        return BillingResponse.OK;
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        final boolean owned = testPurchase != null && testPurchaseOwned
                && testPurchase.getPurchaseToken().equals(purchaseToken);
        if (owned) {
            testPurchase = null;
            testPurchaseOwned = false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                consumeListener.onConsumeResponse(
                        owned ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
            }
        });
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
