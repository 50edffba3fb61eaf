/*
 * Stand-in for the Ping++ SDK's PaymentActivity (not served by any registry). It takes the charge
 * and answers at once, always unpaid: RESULT_OK with "pay_result" "fail".
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "unpaid");
        result.putExtra("extra_msg", "no payment channel is available here");
        setResult(RESULT_OK, result);
        finish();
    }
}
