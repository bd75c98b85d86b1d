/*
 * Shows a two-choice list in a full-width dialog, either for photo source or for gender, and
 * reports the tapped position to a Callback. Both show methods inflate the same layout, bind an
 * ArrayAdapter to its ListView, and store a new Dialog in the shared dialog field. onItemClick and
 * the two cancel listeners all close whatever dialog that field currently holds, then call the
 * listener only when it is non-null.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.example.butterflys.butterflys.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerDialog implements AdapterView.OnItemClickListener {

    /**
     * Package-private so the cancel listeners can dismiss it. Each show call replaces it.
     */
    Dialog dialog;
    private Activity activity;
    /**
     * May be null. Every use in this package checks for that before calling it.
     */
    Callback listener;

    public interface Callback {
        public void onSelected(int pos);
        public void onCancel();
    }

    public PhotoPickerDialog(Activity activity, Callback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showPhotoPicker() {
        // The order of the list is the position reported to onSelected, here 0 for the first item
        // and 1 for the second.
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册中选择");
        View v = activity.getLayoutInflater().inflate(R.layout.photograp_dialog, null);
        ListView listView = (ListView) v.findViewById(R.id.listView);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.photograp_dialog_item, R.id.nameText, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // A fresh Dialog is built on each call. Calling a show method while an earlier dialog is
        // open leaves the field pointing only at the newest dialog.
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        Button cancelBtn = (Button) v.findViewById(R.id.button_cancle_three);
        cancelBtn.setOnClickListener(new PhotoPickerCancelListener(this));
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
        // A tap outside closes the dialog through the framework, so neither onSelected nor
        // onCancel is called in that case.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Uses the same layout and window setup as showPhotoPicker, but with its own cancel listener.
     * For gender, position 0 means the first label and 1 the second.
     */
    public void showGenderPicker() {
        List<String> items = new ArrayList<>();
        items.add("男");
        items.add("女");
        View v = activity.getLayoutInflater().inflate(R.layout.photograp_dialog, null);
        ListView listView = (ListView) v.findViewById(R.id.listView);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.photograp_dialog_item, R.id.nameText, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        Button cancelBtn = (Button) v.findViewById(R.id.button_cancle_three);
        cancelBtn.setOnClickListener(new GenderPickerCancelListener(this));
        window.setWindowAnimations(R.style.show_photograpDialog_animstyle); //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        Display d = activity.getWindowManager().getDefaultDisplay(); // 用于获取屏幕高度
        wl.y = d.getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        dialog.dismiss();
        if (listener != null)
            listener.onSelected(position);
        NBSEventTraceEngine.onItemClickExit();
    }
}
