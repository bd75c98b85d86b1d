package com.tencent.mm.sdk.openapi;

/** Test-only: makes the WeChat stand-in answer a payment paid (0), or unpaid again. */
public final class WeChatPaid {
    private WeChatPaid() {
    }

    public static void set(boolean paid) {
        WXAPIFactory.paid = paid;
    }
}
