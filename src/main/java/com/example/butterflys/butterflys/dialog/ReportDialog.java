/*
 * Shows a full-width dialog with four report-reason buttons and an exit button. Each reason
 * button's listener sends that button's label to the Callback and closes the dialog. The exit
 * listener closes it and reports a cancel. The dialog and listener fields are package-private
 * because those separate listener classes reach them through their owner reference.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.example.butterflys.butterflys.R;

public class ReportDialog {

    private Activity activity;
    Dialog dialog;

    Callback listener;

    public interface Callback {
        public void onCancel();
        public void onReportSelected(String reason);
    }

    public ReportDialog(Activity activity, Callback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showReportDialog() {
        View v = activity.getLayoutInflater().inflate(R.layout.report_select_dialog, null);
        // A new Dialog is built on every call and replaces the field that the listeners dismiss.
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();

        Button btnReport01 = (Button) v.findViewById(R.id.btn_report_01);
        Button btnReport02 = (Button) v.findViewById(R.id.btn_report_02);
        Button btnReport03 = (Button) v.findViewById(R.id.btn_report_03);
        Button btnReport04 = (Button) v.findViewById(R.id.btn_report_04);
        Button btnExit = (Button) v.findViewById(R.id.btn_map_exit);

        // Each listener receives its own button, so the reason reported is whatever text the
        // layout gives that button at click time.
        btnReport01.setOnClickListener(new ReportOption1Listener(this, btnReport01));
        btnReport02.setOnClickListener(new ReportOption2Listener(this, btnReport02));
        btnReport03.setOnClickListener(new ReportOption3Listener(this, btnReport03));
        btnReport04.setOnClickListener(new ReportOption4Listener(this, btnReport04));
        btnExit.setOnClickListener(new ReportExitListener(this));
        window.setWindowAnimations(R.style.show_photograpDialog_animstyle); //添加动画
        // The window gets full width and wrap-content height, and its y offset is set to the
        // display height.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        Display d = activity.getWindowManager().getDefaultDisplay(); // 用于获取屏幕高度
        wl.y = d.getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Closing by an outside tap goes through neither onCancel nor onReportSelected.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
