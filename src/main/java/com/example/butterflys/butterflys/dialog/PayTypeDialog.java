/*
 * Shows a dialog with two payment rows and an exit image, and reports the tapped row to
 * PayTypeListener as an integer pay type. The listeners in this package read the callback and
 * dialog fields and dismiss the dialog themselves. show() inflates a fresh layout and rebinds the
 * view fields and listeners on each call.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.butterflys.butterflys.R;

/**
 * 支付类型选择对话框
 */
public class PayTypeDialog {
    ImageView exitButton;
    LinearLayout alipayLayout;
    LinearLayout wechatLayout;
    PayTypeListener callback;
    private Activity activity;
    Dialog dialog;

    /**
     * 支付类型回调接口
     */
    public static interface PayTypeListener {
        /**
         * The values sent here are 1 from the Alipay row and 2 from the WeChat row.
         */
        public void onSelected(int payType);
    }

    /**
     * 构造函数
     *
     * @param activity Activity上下文
     * @param callback 回调
     */
    public PayTypeDialog(Activity activity, PayTypeListener callback) {
        this.callback = callback;
        this.activity = activity;
        this.dialog = new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
    }

    /**
     * 显示对话框
     */
    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_pay_zfb_a_wx, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        exitButton = (ImageView) view.findViewById(R.id.img_exit);
        alipayLayout = (LinearLayout) view.findViewById(R.id.btn_layout_zfb);
        wechatLayout = (LinearLayout) view.findViewById(R.id.btn_layout_wx);
        exitButton.setOnClickListener(new PayExitClickListener(this));
        alipayLayout.setOnClickListener(new PayAlipayClickListener(this));
        wechatLayout.setOnClickListener(new PayWechatClickListener(this));
        // 设置对话框样式
        window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
        // The attributes are edited to full width, content height, x 0 and a y offset equal to the
        // display height, then handed back through onWindowAttributesChanged.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        // Touching outside cancels the dialog, as the exit image does, with no pay type reported.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
