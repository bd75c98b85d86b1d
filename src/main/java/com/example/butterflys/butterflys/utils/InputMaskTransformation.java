package com.example.butterflys.butterflys.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 设备编码输入框的显示转换：小写字母显示为大写。Only the shown text changes; getText() still
 * returns what was typed, so the code is upper-cased again where it is compared.
 */
public class InputMaskTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
