/*
 * Drives PurchaseManager by calling its billing callbacks directly, hosted by a SettingsActivity
 * and given a callback that records each call and returns a dialog titled "credited". Each test
 * gets a new activity and manager from startManager. The number of shown dialogs is taken before a
 * callback and compared after it, which shows that no dialog appeared. assertTitle checks the
 * latest dialog by searching its views for the expected title text.
 */
package com.dalmerio.android.app.footballclublogoquiz.billing;

import android.content.Intent;

import com.dalmerio.android.app.footballclublogoquiz.QuizTestBase;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.activity.SettingsActivity;
import com.styled.alert.dialog.AlertDialogBuilder;

import iab.billing.google.play.store.helper.model.HintItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PurchaseManagerTest extends QuizTestBase {

    private ActivityController<SettingsActivity> controller;
    private PurchaseManager manager;
    /**
     * Holds "ready" and "credit <productId>" in call order, so a test can assert exactly which
     * callbacks ran.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startManager() {
        controller = Robolectric.buildActivity(SettingsActivity.class, new Intent(app(), SettingsActivity.class)).setup();
        manager = new PurchaseManager(controller.get(), ProductCatalog.getInstance().getProductList(),
                new PurchaseManager.PurchaseCallback() {
                    @Override
                    public void onPurchaseReady() {
                        calls.add("ready");
                    }

                    @Override
                    public AlertDialogBuilder createPurchaseDialog(HintItem item) {
                        calls.add("credit " + item.getProductId());
                        return new AlertDialogBuilder(controller.get()).setTitle("credited");
                    }
                });
    }

    @Test
    public void beforeBillingIsReadyBuyingExplainsAndSelectionsAreDropped() {
        // The first startPurchase on a fresh manager shows the not-set-up dialog.
        manager.startPurchase();
        assertTitle(R.string.not_setup_finish);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A selection at this point shows no dialog, even after the looper idles.
        manager.onHintSelected(ProductCatalog.smallPack);
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        manager.startPurchase();
        // Only "ready" was recorded: the dropped selection never reached createPurchaseDialog.
        assertEquals(List.of("ready"), calls);
    }

    @Test
    public void aPurchaseErrorTriesOneConsumeThenReportsTheFailure() {
        // Null and empty product ids come first, and the dialog count is taken after them, so only
        // the known id's effect is measured.
        manager.onPurchaseError(null, 1);
        manager.onPurchaseError("", 1);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A known id shows no dialog at once; the failure dialog appears only after idle() runs
        // the queued work.
        manager.onPurchaseError("hint_pack_1", 7);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        idle();
        assertTitle(R.string.payment_fail);
    }

    @Test
    public void aConsumedPackIsCreditedAndAnUnknownOneFails() {
        // A known pack is credited through createPurchaseDialog, and the dialog it returns is the
        // one shown.
        manager.onConsumeSuccess("hint_pack_3", "token", 1);
        assertEquals(List.of("credit hint_pack_3"), calls);
        assertTitle("credited");
        // An unknown product id gets the payment failure dialog instead of a credit.
        manager.onConsumeSuccess("no_such_pack", "token", 1);
        assertTitle(R.string.payment_fail);
    }

    @Test
    public void aPausedScreenGetsNoDialog() {
        // Once the host is paused, neither a failure nor a consume shows a dialog or reaches the
        // callback.
        controller.pause();
        int dialogs = ShadowDialog.getShownDialogs().size();
        manager.onPurchaseFailed("hint_pack_1");
        manager.onConsumeSuccess("hint_pack_1", "token", 1);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(calls.isEmpty());
    }

    private static void assertTitle(int title) {
        assertTitle(string(title));
    }

    private static void assertTitle(String title) {
        assertTrue(latestDialog().isShowing());
        assertTrue(findByText(latestDialog().getWindow().getDecorView(), title) != null);
    }
}
