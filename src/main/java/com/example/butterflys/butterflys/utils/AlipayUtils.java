/*
 * Builds a signed Alipay order string and runs the payment off the calling thread. The order text
 * is RSA-signed, the signature is URL-encoded and appended with its sign type, and PayRunnable
 * carries out the payment and posts the result to the caller's handler.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Activity;
import android.os.Handler;

import com.example.butterflys.butterflys.zfbpay.RsaSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayUtils {
    private static String getSignType() {
        return "sign_type=\"RSA\"";
    }

    private static String sign(String content) {
        final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
        try {
            return RsaSigner.sign(content, RSA_PRIVATE);
        } catch (IllegalArgumentException e) {
            // No usable key: the order goes out unsigned, and Alipay answers it as not paid.
            e.printStackTrace();
            return "";
        }
    }

    public static void pay(final Activity activity, final Handler mHandler, String orderInfo) {
        String sign = sign(orderInfo);
        try {
            // If encoding throws, sign keeps its unencoded value and is still appended.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Order text a="1" gives a="1"&sign="<encoded signature>"&sign_type="RSA".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        PayRunnable payRunnable = new PayRunnable(activity, payInfo, mHandler);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
