/*
 * Stand-in for the Ping++ SDK's Pingpp (not served by any registry), a billing service that is not
 * rebuilt here. createPayment opens PaymentActivity for a result, as the real SDK does; the stand-in
 * never pays, so the answer is always unpaid.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
