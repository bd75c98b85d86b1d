/*
 * Shows a task-complete dialog with one confirm button, sized from the screen width.
 * TaskConfirmListener calls onConfirm and closes the dialog through the package-private fields.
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
import com.example.butterflys.butterflys.utils.MiscUtils;

public class TaskCompleteDialog {

    private Activity activity;
    Dialog dialog;

    Callback listener;

    public interface Callback {
        public void onConfirm();
    }

    public TaskCompleteDialog(Activity activity, Callback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showTaskComplete() {
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_task_complete, null);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The lookup goes through the dialog, which finds the button only because setContentView
        // has already run.
        Button btnConfirm = (Button) dialog.findViewById(R.id.btn_task);
        btnConfirm.setOnClickListener(new TaskConfirmListener(this));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        // 宽度为屏幕宽度的 7/8
        wl.width = MiscUtils.getScreenWidth(activity)/8 * 7;
        // The width divides before it multiplies. A 1080-pixel screen gives 1080 / 8 = 135, times
        // 7 = 945. A 1085-pixel screen also gives 945, because the remainder is dropped.
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
