package com.example.butterflys.butterflys.base;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import org.kymjs.kjframe.KJActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The app's screens on KJFrame's activity base, with the app's font.
 */
public class BaseActivity extends KJActivity {

    //把字体库添加到baseContext
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * 输入框有内容时显示清除按钮
     */
    public void setImageEdit(Editable s, ImageView clear) {
        clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
