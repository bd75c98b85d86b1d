/*
 * Base class for the app's KJFrame activities. It wraps the base context with Calligraphy so the
 * custom font applies. It creates a LoadingDialog2 that subclasses show and dismiss. It also
 * offers two helpers for input fields: one toggles a clear button and one hides the soft keyboard.
 */
package com.example.butterflys.butterflys.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.example.butterflys.butterflys.dialog.LoadingDialog2;

import org.kymjs.kjframe.KJActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The app's screens on KJFrame's activity base, with the app's font and a loading dialog.
 */
public class BaseActivity extends KJActivity {
    /**
     * 加载框，由各页面显示和关闭
     */
    public LoadingDialog2 dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog is created before super.onCreate, so it already exists while the base class
        // runs its creation steps.
        dialog = new LoadingDialog2(this);
        super.onCreate(savedInstanceState);
    }

    //把字体库添加到baseContext
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * 输入框有内容时显示清除按钮
     */
    public void setImageEdit(Editable s, ImageView clear) {
        // INVISIBLE, rather than GONE, keeps the button's space, so the field does not shift as
        // text comes and goes.
        clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 收起软键盘
     */
    public static void hideSoftInput(Activity activity, View view) {
        // Flags of 0 close the keyboard for whichever window holds the given view.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
