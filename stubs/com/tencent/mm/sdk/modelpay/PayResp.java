package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's payment answer (a service that is not rebuilt): the answer to a
 * PayReq, whose error code tells whether the order was paid.
 */
public class PayResp extends BaseResp {
}
