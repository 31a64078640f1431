// Stand-in for the WeChat OpenSDK's WXAPIFactory (share/pay service, not rebuilt here). There is no WeChat app:
// a share answers "not sent" and is kept for a test to read; a pay request is answered as WeChat would, by opening the app's
// .wxapi.WXPayEntryActivity with the result, which is "cancelled" (-2, not paid) unless a test set the next one.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String PAY_ERR_CODE = "_wxapi_payresp_errcode";
    private static volatile Integer nextPayErrCodeFromTest;
    // Read by tests only: the last share request, null until one is sent.
    public static volatile SendMessageToWX.Req lastShareForTest;

    private WXAPIFactory() {}

    /**
     * appId is ignored here, whereas the OpenSDK ties the returned API to that app id.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof SendMessageToWX.Req) lastShareForTest = (SendMessageToWX.Req) req;
                if (!(req instanceof PayReq)) return false;
                Integer code = nextPayErrCodeFromTest;
                nextPayErrCodeFromTest = null;
                context.startActivity(new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(PAY_ERR_CODE, code == null ? -2 : code));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only intents carrying this stub's pay result are handled, and onReq is never
                // called, whereas the OpenSDK also delivers requests that WeChat sends to the app.
                if (intent == null || !intent.hasExtra(PAY_ERR_CODE)) return false;
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(PAY_ERR_CODE, -2);
                handler.onResp(resp);
                return true;
            }
        };
    }

    // Called by tests only: the errCode the next pay request answers, e.g. 0 for paid.
    public static void setNextPayErrCodeForTest(int errCode) {
        nextPayErrCodeFromTest = errCode;
    }
}
