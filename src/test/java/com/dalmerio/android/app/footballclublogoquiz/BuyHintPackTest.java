/*
 * Drives the hint-pack purchase dialog on the play screen through both billing outcomes. The test
 * opens the dialog from the buy button and checks that its four rows pair each pack's localized
 * name with its price. It then taps a pack while BillingHelper reports purchases unpaid, and
 * another after switching it to paid, checking the hint count and the on-screen counter each time.
 * The paid flag is static, so the @After method sets it back to false after every test.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.view.View;
import android.widget.ListView;

import com.dalmerio.android.app.footballclublogoquiz.activity.LogoPlayActivity;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;

import iab.billing.google.play.store.helper.BillingHelper;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class BuyHintPackTest extends QuizTestBase {

    @After
    public void unpaid() {
        BillingHelper.setTestPurchasesPaid(false);
    }

    @Test
    public void buyListsThePacksAPurchaseFailsUnpaidAndCreditsWhenPaid() {
        LogoPlayActivity activity = startPlay(1, 0);
        click(activity, R.id.btn_buy);
        View dialog = fragment(activity, "payment_dialog").getView();
        ListView list = dialog.findViewById(R.id.in_app_listview);
        assertEquals(4, list.getAdapter().getCount());
        String[] names = {"small_pack", "medium_pack", "big_pack", "extra_pack"};
        String[] prices = {"0.99", "1.99", "4.99", "9.99"};
        for (int i = 0; i < 4; i++) {
            // Pack names are string resources looked up by name, so the expected text of the first
            // row is the small pack's label followed by " = $0.99".
            String name = string(app().getResources().getIdentifier(names[i], "string", app().getPackageName()));
            assertNotNull(names[i], findByText(list, name + " = $" + prices[i]));
        }

        click(list.getChildAt(0).findViewById(R.id.buy_hint_item));
        // The unpaid purchase ends in the failure dialog, and the starting 10 hints stay
        // unchanged.
        answerDialog(string(R.string.payment_fail), app().getString(android.R.string.ok));
        assertEquals(10, GamePrefs.getHintCount(app()));

        BillingHelper.setTestPurchasesPaid(true);
        click(list.getChildAt(1).findViewById(R.id.buy_hint_item));
        // The second row is the medium pack, which credits 22 hints, so 10 becomes 32; the counter
        // view must already show 32 before the success dialog is dismissed.
        assertEquals(10 + 22, GamePrefs.getHintCount(app()));
        assertEquals("32", text(activity, R.id.num_hint));
        answerDialog(string(R.string.buy_hint_success), app().getString(android.R.string.ok));
    }
}
