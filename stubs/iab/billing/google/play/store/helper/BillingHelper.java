// Stand-in for the billing helper over the store client: it connects and becomes ready, owns
// nothing, and every purchase answers unpaid unless a test has switched paid purchases on.
package iab.billing.google.play.store.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BillingHelper {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int ITEM_NOT_OWNED = 8;

    private static volatile boolean testPurchasesPaid;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Purchase token to product id, for purchases issued and not yet consumed. */
    private final Map<String, String> issued = new HashMap<>();
    /** Product id to how many of its purchases were consumed. */
    private final Map<String, Integer> consumedCounts = new HashMap<>();
    private BillingListener listener;
    private int state = DISCONNECTED;

    /** The config's licence key is not needed: there are no store signatures to verify. */
    public BillingHelper(Activity activity, BillingConfig config, BillingListener listener) {
        this.listener = listener;
        connect();
    }

    /**
     * For tests only: when true, purchases are paid (a fresh token is issued and can be consumed).
     * Default false: every purchase fails.
     */
    public static void setTestPurchasesPaid(boolean paid) {
        testPurchasesPaid = paid;
    }

    /** 0 disconnected, 1 connecting, 2 connected. */
    public int getConnectionState() {
        return state;
    }

    /** When disconnected: connects, then reports onBillingReady. */
    public void connect() {
        if (state != DISCONNECTED || listener == null) {
            return;
        }
        state = CONNECTING;
        mainHandler.post(() -> {
            if (listener != null && state == CONNECTING) {
                state = CONNECTED;
                listener.onBillingReady();
            }
        });
    }

    public void purchase(final String productId, String skuType) {
        if (testPurchasesPaid && state == CONNECTED) {
            final String token = UUID.randomUUID().toString();
            issued.put(token, productId);
            post(() -> listener.onPurchased(productId, token));
        } else {
            post(() -> listener.onPurchaseFailed(productId));
        }
    }

    /** Consumes an issued purchase by its token; anything else is an item not owned. */
    public void consume(final String purchaseTokenOrSku) {
        final String productId = issued.remove(purchaseTokenOrSku);
        if (productId == null) {
            post(() -> listener.onPurchaseError(purchaseTokenOrSku, ITEM_NOT_OWNED));
            return;
        }
        Integer before = consumedCounts.get(productId);
        final int count = (before == null ? 0 : before) + 1;
        consumedCounts.put(productId, count);
        post(() -> listener.onConsumeSuccess(productId, purchaseTokenOrSku, count));
    }

    /** Disconnects and drops the listener; nothing is reported after this. */
    public void destroy() {
        state = DISCONNECTED;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Runs a report on the main looper, unless destroy came first. */
    private void post(final Runnable report) {
        mainHandler.post(() -> {
            if (listener != null) {
                report.run();
            }
        });
    }
}
