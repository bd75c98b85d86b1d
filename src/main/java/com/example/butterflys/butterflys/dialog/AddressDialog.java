/*
 * Builds and shows a bottom-anchored sheet that displays an address and a name read from a Bundle,
 * with an optional call row and a map button. showAddress inflates and fills the layout, then
 * keeps the Dialog in a package-visible field so the separate listener classes can use it.
 * MapClickListener dismisses the dialog and calls AddressListener.onConfirm. PhoneClickListener
 * dials the bundled number through the activity field. The dialog field stays null until
 * showAddress runs, so the click handlers depend on that call happening first.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;

public class AddressDialog {

     /**
      * Package-visible so MapClickListener can dismiss it; each showAddress call replaces it with
      * a new Dialog.
      */
     Dialog dialog;
    Activity activity;
     /**
      * May be null; MapClickListener checks it before calling onConfirm.
      */
     AddressListener listener;

    public AddressDialog(Activity activity, AddressListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Called by the map button after the dialog has already been dismissed.
     */
    public interface AddressListener {
        public abstract void onConfirm();
    }

    public void showAddress(Bundle data) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View photography_options = inflater.inflate(R.layout.mapaddress_dialog, null);
        TextView txt_address_name = (TextView) photography_options.findViewById(R.id.txt_address_name);
        TextView txt_fang_name = (TextView) photography_options.findViewById(R.id.txt_fang_name);
        LinearLayout qiufang_phone=(LinearLayout) photography_options.findViewById(R.id.qiufang_phone);
        txt_address_name.setText(data.getString("address"));
        txt_fang_name.setText(data.getString("name"));
        final String phone=data.getString("phone");
        // An empty or missing "phone" entry hides the whole call row, and no dial listener is
        // attached.
        if(TextUtils.isEmpty(phone)){
        	qiufang_phone.setVisibility(View.GONE);
        }else{
        	qiufang_phone.setVisibility(View.VISIBLE);
        	qiufang_phone.setOnClickListener(new PhoneClickListener(this, phone));
        }
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(photography_options, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        Button cancelBtn = (Button) photography_options.findViewById(R.id.btn_map);
        cancelBtn.setOnClickListener(new MapClickListener(this));

        window.setWindowAnimations(R.style.show_photograpDialog_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height pushes the window to the bottom edge; the MATCH_PARENT
        // width and WRAP_CONTENT height below make it a full-width sheet.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Tapping outside closes the sheet without reaching AddressListener, so onConfirm fires
        // only through the map button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
