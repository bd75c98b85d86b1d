package com.example.butterflys.butterflys.zfbpay;

/**
 * 支付宝支付结果。The raw string returned by PayTask.pay has the form
 * resultStatus={9000};memo={...};result={...}; it is split up when the object is made, and again
 * by parse().
 */
public class AliPayResult {

    private final String rawResult;
    private String resultStatus;
    private String result;

    public AliPayResult(String rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    public void parse() {
        for (String part : rawResult.split(";")) {
            // "resultStatus" also starts with "result", so it is tested first.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    /**
     * The text between "key={" and the last "}" of the part.
     */
    private static String getValue(String part, String key) {
        String prefix = key + "={";
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    /**
     * 支付状态码："9000" 支付成功，"8000" 结果确认中，其他为失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
