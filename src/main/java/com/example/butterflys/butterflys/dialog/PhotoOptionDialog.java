/*
 * Shows a bottom-sheet list with exactly two rows, the caller's label and a fixed delete entry,
 * plus a cancel button, and reports the choice through PhotoOptionListener. showOptions builds the
 * list and the dialog and registers this object as the row click handler. The cancel button goes
 * through CancelClickListener2, which uses the package-visible dialog and listener fields. Tapping
 * outside closes the sheet without calling the listener.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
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

public class PhotoOptionDialog implements AdapterView.OnItemClickListener{
	PhotoOptionListener listener;
    private Activity activity;
    Dialog dialog;
    public PhotoOptionDialog(Activity activity,PhotoOptionListener listener){
    	this.activity=activity;
    	this.listener=listener;
    }
    public interface PhotoOptionListener{
    	public abstract void onSelect(int option);
    	public abstract void onCancel();
    }
    /**
     * flagOption becomes row 0 and is shown as given; the fixed delete entry is always row 1.
     */
    public void showOptions(String flagOption){
    	List<String> data = new ArrayList<String>();
    	data.add(flagOption);
    	data.add("删除");
		LayoutInflater inflater = activity.getLayoutInflater();
		View photography_options = inflater.inflate(R.layout.photograp_dialog, null);
		ListView listView = (ListView) photography_options.findViewById(R.id.listView);
		// Each string is bound into the nameText view of the item layout, one row per list entry.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.photograp_dialog_item, R.id.nameText, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		dialog = new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
		dialog.setContentView(photography_options,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		Button cancelBtn = (Button) photography_options.findViewById(R.id.button_cancle_three);    
		cancelBtn.setOnClickListener(new CancelClickListener2(this));
		window.setWindowAnimations(R.style.show_photograpDialog_animstyle); // 添加动画
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x =0;
        // Setting y to the display height anchors the sheet at the bottom; it spans the full width
        // and takes the height of its content.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		dialog.dismiss();
		if(listener!=null){
			listener.onSelect(position);
		}
		NBSEventTraceEngine.onItemClickExit();
	}
}
