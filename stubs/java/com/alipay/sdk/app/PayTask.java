// Stand-in for Alipay's PayTask (payment service, not rebuilt here): a payment answers "6001" (cancelled, not
// paid) unless a test has set the answer for the next payment.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String NOT_PAID = "6001";
    private static volatile String nextStatusFromTest;

    public PayTask(Activity activity) {}

    /**
     * Returns at once without opening any payment screen, whereas Alipay's payV2 runs the payment
     * and blocks until it ends. result and memo are always empty here.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextStatusFromTest;
        nextStatusFromTest = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status == null ? NOT_PAID : status);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    // Called by tests only: the resultStatus the next payV2 answers, e.g. "9000" for paid.
    public static void setNextResultStatusForTest(String resultStatus) {
        nextStatusFromTest = resultStatus;
    }
}
