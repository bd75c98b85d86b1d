package com.example.butterflys.butterflys.zfbpay;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名（sign_type "RSA"，即 SHA1withRSA）。The key is the caller's; none is kept here.
 */
public class RsaSigner {

    /**
     * Signs the UTF-8 bytes of content with privateKey, a Base64 PKCS#8 RSA private key, and
     * returns the signature in Base64. A key that is not such a key, or a placeholder, throws
     * IllegalArgumentException.
     */
    public static String sign(String content, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            throw new IllegalArgumentException("RSA private key is not usable", e);
        }
    }
}
