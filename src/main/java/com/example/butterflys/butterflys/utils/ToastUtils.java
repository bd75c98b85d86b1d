/*
 * Shows short toasts built either from a string resource id or from text. Only the text variant
 * catches exceptions.
 */
package com.example.butterflys.butterflys.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, int rsid) {
        // There is no catch here, so a failure to look up the resource reaches the caller.
        Toast.makeText(context, context.getResources().getText(rsid), Toast.LENGTH_SHORT).show();
    }

    public static void showToastMessage(Context context, CharSequence s) {
        try {
            // Any exception raised while making or showing the toast is swallowed.
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

    }
}
