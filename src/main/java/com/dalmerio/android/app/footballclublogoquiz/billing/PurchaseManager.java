/*
 * Connects an activity to BillingHelper for buying hint packs and reports results through dialogs
 * and a PurchaseCallback. The constructor creates BillingHelper with the shared ProductCatalog and
 * this object as listener. onBillingReady sets ready, which gates both startPurchase and
 * onHintSelected. A purchase flows onHintSelected → billing.purchase → onPurchased → consume →
 * onConsumeSuccess, which matches the product id against products and shows the dialog built by
 * the callback. Each dialog here is shown only while the activity is resumed, and release nulls
 * activity and callback, so methods that use them must run before it.
 */
package com.dalmerio.android.app.footballclublogoquiz.billing;

import android.app.Dialog;
import android.util.Log;

import com.styled.alert.dialog.AlertDialogBuilder;
import com.styled.alert.dialog.OnPositiveListener;
import com.android.billingclient.api.h;
import com.google.common.base.Strings;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.activity.BaseQuizActivity;
import com.dalmerio.android.app.footballclublogoquiz.fragment.dialog.BuyHintDialogFragment;
import iab.billing.google.play.store.helper.BillingHelper;
import iab.billing.google.play.store.helper.BillingListener;
import iab.billing.google.play.store.helper.model.HintItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class PurchaseManager implements BillingListener, BuyHintDialogFragment.BuyHintClickListener {
    private BaseQuizActivity activity;
    private PurchaseCallback callback;
    private List<HintItem> products;
    /**
     * Only key presence matters; the stored 1 marks a SKU whose first error already triggered a
     * consume.
     */
    private HashMap<String,Integer> purchaseCounts;
    private BillingHelper billing;
    /**
     * Filled from onPurchasesLoaded and checked by onPurchaseError before it shows the failure
     * dialog.
     */
    private HashSet<String> ownedSkus;
    private boolean ready;

    public PurchaseManager(BaseQuizActivity activity,List<HintItem> products,PurchaseCallback callback){
        this.activity = activity;
        this.products = new ArrayList<>(products);
        this.callback = callback;
        this.purchaseCounts = new HashMap<>();
        this.ownedSkus = new HashSet<>();
        ready = false;
        billing = new BillingHelper(activity, ProductCatalog.getInstance(), this);
    }

    public void retryConnection(){
        if(billing!=null){
            int status = billing.getConnectionState();
            // Reconnects only when getConnectionState() reports 0; any other state is left alone.
            if(status==0){
                billing.connect();
            }
        }
    }

    @Override
    public void onPurchasesLoaded(List<h> list) {
        // Collects b() of each list entry into ownedSkus; a null list adds nothing.
        if(list!=null){
            Iterator<h> it = list.iterator();
            while(it.hasNext()){
                h purchase= it.next();
                ownedSkus.add(purchase.b());
            }
        }
        showPaymentFailedDialog();
    }

    @Override
    public void onPurchaseError(String sku, int errorCode) {
        // errorCode is not used. For example, a first error on small_pack stores it and consumes
        // small_pack. A second error on small_pack shows the failure dialog unless small_pack is
        // in ownedSkus.
        if(!Strings.isNullOrEmpty(sku)){
            if(purchaseCounts.containsKey(sku)){
                if(!ownedSkus.contains(sku)){
                    showPaymentFailedDialog();
                }
            }
            else{
                // first error for this SKU: try consuming it once
                purchaseCounts.put(sku, 1);
                billing.consume(sku);
            }
        }
    }

    @Override
    public void onPurchased(String sku, String purchaseToken) {
       // Consumption is keyed by the purchase token here; its outcome comes back through
       // onConsumeSuccess.
       if(!Strings.isNullOrEmpty(sku) && !Strings.isNullOrEmpty(purchaseToken)){
           billing.consume(purchaseToken);
       }
    }

    @Override
    public void onPurchaseFailed(String sku) {
        showPaymentFailedDialog();
    }

    @Override
    public void onConsumeSuccess(String productId, String purchaseToken, int totalPurchaseTimes) {
        // Linear search by product id. For example, medium_pack matches mediumPack and leads to
        // its dialog, while an id not in products shows the failure dialog.
        HintItem _product = null;
        for(HintItem product:products){
            Log.d("PAM","check item: "+product.getProductId());
            if(product.getProductId().equals(productId)){
                _product = product;
                break;
            }
        }
        Log.d("PAM","consumed success("+productId+"): "+(_product==null?"null":_product.getProductId()));
        if(_product!=null) {
            createPurchaseDialog(_product);
        }
        else
            showPaymentFailedDialog();
    }

    @Override
    public void onPurchaseHistoryLoaded(List<h> list) {

    }

    @Override
    public void onBillingReady() {
        ready = true;
    }

    private void showPaymentFailedDialog(){
        // Returns silently when the activity is not resumed, so no dialog is attached to a paused
        // screen.
        if(!activity.isResumed()){
            return;
        }
        new AlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.payment_fail))
                .setMessage(activity.getString(R.string.payment_fail_msg))
                .setDialogType(7)
                .setPositiveButton(activity.getString(android.R.string.ok), new OnPositiveListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true,true).show();
    }

    /**
     * Safe to call more than once, because billing is checked and nulled. Afterwards any method
     * that dereferences activity, callback or billing will throw.
     */
    public void release(){
        if(billing!=null){
            billing.destroy();
            billing = null;
        }
        callback = null;
        activity = null;
    }

    public void startPurchase(){
        if(!activity.isResumed()){
            return;
        }
        // Before onBillingReady the user gets the not-set-up dialog instead of the callback.
        if(ready){
            callback.onPurchaseReady();
        }
        else{
            new AlertDialogBuilder(activity).setTitle(activity.getString(R.string.not_setup_finish)).setMessage(activity.getString(R.string.not_setup_finish_msg))
                    .setCancelable(true,true).setDialogType(7).setPositiveButton(activity.getString(android.R.string.ok), new OnPositiveListener() {
                @Override
                public void onPositive(Dialog dialog) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void createPurchaseDialog(HintItem item){
        if(!activity.isResumed()){
            return;
        }
        AlertDialogBuilder builder= callback.createPurchaseDialog(item);
        if(builder!=null) {
            builder.setCancelable(true,true);
            builder.show();
        }
    }

    @Override
    public void onHintSelected(HintItem hintItem) {
        // A selection made before billing is ready is dropped without feedback.
        if(ready) {
          billing.purchase(hintItem.getProductId(), hintItem.getSkuType());
        }
    }

    /**
     * onPurchaseReady is called from startPurchase once billing is ready. createPurchaseDialog may
     * return null, in which case nothing is shown after a consume.
     */
    public static interface PurchaseCallback{
        public void onPurchaseReady();
        public AlertDialogBuilder createPurchaseDialog(HintItem item);
    }
}
