/*
 * Shows a bottom sheet with two map-app buttons and an exit button, and passes the user's choice
 * on through MapSelectListener. showMapChoices inflates the layout and relabels each map button
 * whose app MapNavigator reports as missing. It then wires BaiduClickListener to option 1,
 * GaodeClickListener to option 2 and ExitClickListener to onCancel, and positions and shows the
 * dialog. The listeners reach the package-visible dialog and listener fields directly. A button
 * relabeled as missing still reports its option, so the listener can receive a choice for an app
 * that is not installed.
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
import android.widget.Button;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.utils.MapNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MapSelectDialog implements AdapterView.OnItemClickListener{
	Dialog dialog;
    /**
     * May be null; each click handler checks it before calling onSelect or onCancel.
     */
    MapSelectListener listener;
    private Activity activity;
    public MapSelectDialog(Activity activity,MapSelectListener listener){
    	this.activity=activity;
    	this.listener=listener;
    }
    public interface MapSelectListener{
    	public abstract void onSelect(int option);
    	public abstract void onCancel();
    }
    public void showMapChoices(){
		LayoutInflater inflater = activity.getLayoutInflater();
		View photography_options = inflater.inflate(R.layout.mapselect_dialog, null);
		dialog = new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
		dialog.setContentView(photography_options,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		Button btn_map_baidu=(Button) photography_options.findViewById(R.id.btn_map_baidu);
		Button btn_map_gaode=(Button) photography_options.findViewById(R.id.btn_map_gaode);
		Button btn_map_exit=(Button) photography_options.findViewById(R.id.btn_map_exit);
		// Only the label changes here; the click listener further down is attached whether or not
		// the app is found.
		if(!MapNavigator.isBaiduInstalled(activity)){
			btn_map_baidu.setText("百度地图(未安装)");
		}if(!MapNavigator.isGaodeInstalled(activity)){
			btn_map_gaode.setText("高德地图(未安装)");
		}
		btn_map_baidu.setOnClickListener(new BaiduClickListener(this));
		btn_map_gaode.setOnClickListener(new GaodeClickListener(this));
		btn_map_exit.setOnClickListener(new ExitClickListener(this));
		window.setWindowAnimations(R.style.show_photograpDialog_animstyle); // 添加动画
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x =0;
        // Setting y to the display height anchors the sheet at the bottom, and it spans the full
        // width with its content height.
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
