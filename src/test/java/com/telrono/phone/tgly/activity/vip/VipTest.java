/*
 * Walks the VIP purchase from VipActivity to the Ping++ payment screen and back. order() waits for
 * the package list, buys one row, picks a channel in VipRechargeDialog and checks the charge JSON
 * handed to PaymentActivity. Each test then feeds a payment result back through receiveResult and
 * checks Config, the toast and whether the screen finishes.
 */
package com.telrono.phone.tgly.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.telrono.phone.tgly.AppTestSupport;
import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.util.Config;
import com.telrono.phone.tgly.view.dialog.VipRechargeDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP purchase; the video's VIP gate is in VideoTest. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends AppTestSupport {

    /** Buys the package in row pkg through a channel button; checks the charge handed to Ping++. */
    private ShadowActivity.IntentForResult order(VipActivity a, int pkg, int button, int amount, String channel)
            throws Exception {
        // Three packages are listed, and their buy buttons exist only once the rows are laid out.
        waitFor(() -> a.lvVipCharge.getChildCount() == 3);
        a.lvVipCharge.getChildAt(pkg).findViewById(R.id.btn_vip_item_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipRechargeDialog);
        dialog.findViewById(button).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, pay.requestCode);
        // The charge travels as a JSON string in the intent extra; amount and channel depend on
        // the row and button chosen.
        JSONObject charge = new JSONObject(pay.intent.getStringExtra(PaymentActivity.EXTRA_CHARGE));
        assertEquals(amount, charge.getInt("amount"));
        assertEquals(channel, charge.getString("channel"));
        return pay;
    }

    @Test
    public void unpaidOrderLeavesThePageAndTheVipStateAsTheyWere() throws Exception {
        int uid = register("13800000001", "1234567");
        loginAs(uid, "13800000001");
        VipActivity a = start(VipActivity.class);
        assertEquals("你还未开通vip", a.tvVipTime.getText().toString());

        ShadowActivity.IntentForResult pay = order(a, 0, R.id.btn_vipdialog_alipay, 3000, "alipay");

        // A PaymentActivity created without paying supplies its own result code and data, handed
        // back as if the user left it.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay.intent).create().get();
        shadowOf(a).receiveResult(pay.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        settle(300);
        assertFalse(a.isFinishing());
        assertEquals("0", Config.vip);
        // No toast at all: an unpaid order shows nothing and keeps the screen open.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidResultFetchesTheNewStateAndReturns110() throws Exception {
        int uid = register("13800000001", "1234567");
        // The half-hour reward puts 15 points on the account, which appear in Config only after
        // the paid result makes the screen fetch the state again.
        call("playMoveHalfHour?uid=" + uid);
        loginAs(uid, "13800000001");
        VipActivity a = start(VipActivity.class);

        ShadowActivity.IntentForResult pay = order(a, 2, R.id.btn_vipdialog_wechat, 25800, "wx");

        // RESULT_OK with pay_result success is the paid path.
        shadowOf(a).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        waitFor(a::isFinishing);
        assertEquals("the score comes from getVirMoney", 15, Config.score);
        assertEquals("0", Config.vip);
        // 110 is the request code VideoViewActivity uses when it opens VipActivity.
        assertEquals(110, shadowOf(a).getResultCode());
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }
}
