/*
 * Offers a single wheel of whole numbers as strings and reports the chosen one through
 * NumberSelectedListener. The constructor builds the list once. Each show() inflates a new view,
 * fills the wheel, resets selectedNumber to the first entry and attaches the wheel and button
 * listeners. Those listeners update selectedNumber or hand it to the callback, reading the
 * package-private fields directly.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.widget.wheelview.WheelView;

import java.util.ArrayList;

public class NumberPickerDialog {
    private WheelView wheelView;
    /**
     * The number the wheel shows: the first of the list on show, then each selection it reports.
     */
    String selectedNumber;    // 选中的数字
    ArrayList<String> numbers = new ArrayList<>();    // 数字列表
    NumberSelectedListener callback;
    private Activity activity;
    Dialog dialog;

    /**
     * 构造函数
     *
     * @param activity Activity上下文
     * @param callback 回调
     * @param maxNumber 数字上限（不含）
     */
    public NumberPickerDialog(Activity activity, NumberSelectedListener callback, int maxNumber) {
        this.callback = callback;
        this.activity = activity;
        this.dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        // 生成从2到maxNumber-1的数字列表
        for (int i = 2; i < maxNumber; i++) {
            // For example, maxNumber 5 yields "2", "3" and "4". A maxNumber of 2 or less leaves
            // the list empty.
            numbers.add(String.valueOf(i));
        }
    }

    /**
     * 显示数字选择对话框
     */
    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_num, null);
        wheelView = (WheelView) view.findViewById(R.id.loop_01);
        Button cancel = (Button) view.findViewById(R.id.btn_dialog_no);
        Button confirm = (Button) view.findViewById(R.id.btn_dialog_yes);
        cancel.setOnClickListener(new NumberCancelClickListener(this));
        confirm.setOnClickListener(new NumberConfirmClickListener(this));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 设置数字列表
        setupWheel(wheelView, numbers);
        // get(0) throws IndexOutOfBoundsException on an empty list, so show() needs a maxNumber
        // above 2.
        selectedNumber = numbers.get(0);
        wheelView.setOnWheelViewListener(new NumberWheelListener(this));

        // 设置对话框样式
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Sets full width, content height, x 0 and a y offset equal to the display height in
        // pixels, then applies them through onWindowAttributesChanged.
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 设置滚轮视图的数据
     *
     * @param wheelView 滚轮视图
     * @param list 数据列表
     */
    public void setupWheel(WheelView wheelView, ArrayList<String> list) {
        // The wheel gets offset 2 and setSeletion(0) on every fill, in line with show() resetting
        // selectedNumber to numbers.get(0) right after.
        wheelView.setOffset(2);
        wheelView.setItems(list);
        wheelView.setSeletion(0);
    }

    /**
     * 数字选择回调接口
     */
    public static interface NumberSelectedListener {
        public void onSelected(String selected);
    }

}
