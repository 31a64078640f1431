/*
 * Handles the WeChat pay round trip. start copies the server's WxPayBean into a PayReq and sends
 * it through an API object created with the bean's appid. WeChat later delivers its answer as an
 * intent to this activity, which onCreate or onNewIntent passes to handleIntent, which in turn
 * calls onResp. onResp posts a PayEvent that carries no result, then finishes.
 */
package com.selvavio.liangdeng.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.selvavio.liangdeng.event.PayEvent
import com.selvavio.welridor.api.bean.WxPayBean
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/** WeChat opens this with the answer to a pay request; it posts [PayEvent] and closes. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Lazy, so it is created only after the activity has a context.
     */
    private val api by lazy { WXAPIFactory.createWXAPI(this, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the API can't handle the intent, the activity finishes at once instead of staying
        // open with no content.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent delivered to this instance.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Posted the same way for success, failure and cancel; nothing in resp is read.
        EventBus.getDefault().post(PayEvent())
        finish()
    }

    companion object {
        /** Hands the order to WeChat, which answers by opening this activity. */
        fun start(activity: Activity?, bean: WxPayBean) {
            // With a null activity, nothing is sent.
            activity ?: return
            WXAPIFactory.createWXAPI(activity, bean.appid).sendReq(PayReq().apply {
                appId = bean.appid
                partnerId = bean.partnerid
                prepayId = bean.prepayid
                packageValue = bean.packageValue
                nonceStr = bean.noncestr
                timeStamp = bean.timestamp
                sign = bean.sign
            })
        }
    }
}
