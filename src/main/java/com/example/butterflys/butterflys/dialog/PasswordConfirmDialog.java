/*
 * Builds a dialog from the dialog_psw layout with two password fields and a confirm button, sized
 * to seven eighths of the screen width. It hands the entered password to a PasswordListener once
 * PasswordConfirmClickListener accepts it.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.utils.MiscUtils;

public class PasswordConfirmDialog {
    Activity activity;
    Dialog dialog;

    PasswordListener listener;

    public PasswordConfirmDialog(Activity activity, PasswordListener listener) {
        this.listener = listener;
        this.activity = activity;
        // The Dialog is made once here and reused, while show sets its content and click listener
        // again on every call.
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
    }

    public void show(){
        dialog.setContentView(R.layout.dialog_psw);
        final EditText firstEdittext = (EditText) dialog.findViewById(R.id.edit_dialog_psw01);
        final EditText secondEdittext = (EditText) dialog.findViewById(R.id.edit_dialog_psw02);
        Button buttonYes = (Button) dialog.findViewById(R.id.btn_dialog_yes);

        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        // Integer division runs first: a 1080-pixel width gives 1080/8 = 135, times 7 = 945.
        attrs.width = MiscUtils.getScreenWidth(activity)/8*7;

        dialog.getWindow().setAttributes(attrs);

       buttonYes.setOnClickListener(new PasswordConfirmClickListener(this
               ,firstEdittext,secondEdittext));

       dialog.show();
    }


    public interface PasswordListener{
        void onPasswordEntered(String value);
    }

}
