// Stand-in for the WeChat OpenSDK's PayResp (pay service, not rebuilt here).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The OpenSDK's PayResp adds prepayId, returnKey and extData.
 */
public class PayResp extends BaseResp {
}
