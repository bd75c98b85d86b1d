/*
 * Makes an image button empty a text field when tapped; setText("") still fires the field's text
 * watchers.
 */
package com.example.butterflys.butterflys.utils;

import android.widget.EditText;
import android.widget.ImageView;

public class ClearButtonUtils {

    /**
     * 点击清除按钮清空输入框
     */
    public static void bindClearButton(final EditText editText, ImageView clearButton) {
        clearButton.setOnClickListener(v -> editText.setText(""));
    }
}
