/*
 * Shows a three-wheel picker over a province, city and area hierarchy taken from a ThreeLevelVo,
 * and hands the chosen names to an AreaSelectedListener. show() builds a fresh view and fills each
 * wheel from the first entry of the level above. It then attaches wheel listeners that rebuild the
 * lower wheels whenever a higher wheel moves. The listener classes in this package read and write
 * the package-private fields directly. The three name lists, the selected names and
 * selectedProvinceIndex are shared state between this class and those listeners.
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
import com.example.butterflys.butterflys.mob.ThreeLevelVo;
import com.example.butterflys.butterflys.widget.wheelview.WheelView;

import java.util.ArrayList;

/**
 * 地区选择对话框
 */
public class AreaPickerDialog {
    ThreeLevelVo regionData;
    Dialog dialog;
    ArrayList<String> provinceNames;
    ArrayList<String> cityNames;
    ArrayList<String> areaNames;
    AreaSelectedListener callback;
    String province;
    String city;
    String area;
    /**
     * Holds the index as the province wheel reports it, not as a list index. The listeners
     * subtract 2 before reading regionData.data, so the starting value 2 stands for data entry 0,
     * the province that show() loads first.
     */
    public int selectedProvinceIndex;
    private Activity activity;

    /**
     * 地区选择回调接口
     */
    public static interface AreaSelectedListener {
        public void onSelected(String province, String city, String area);
    }

    /**
     * 构造函数
     *
     * @param activity Activity上下文
     * @param regionData 三级地区数据
     * @param callback 回调
     */
    public AreaPickerDialog(Activity activity, ThreeLevelVo regionData, AreaSelectedListener callback) {
        this.provinceNames = new ArrayList<>();
        this.cityNames = new ArrayList<>();
        this.areaNames = new ArrayList<>();
        this.selectedProvinceIndex = 2;
        this.callback = callback;
        this.activity = activity;
        this.regionData = regionData;
        this.dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
    }

    /**
     * 显示地区选择对话框
     */
    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_localinformation, null);
        WheelView provinceWheel = (WheelView) view.findViewById(R.id.loop_province);
        WheelView cityWheel = (WheelView) view.findViewById(R.id.loop_city);
        WheelView areaWheel = (WheelView) view.findViewById(R.id.loop_area);
        Button cancel = (Button) view.findViewById(R.id.btn_dialog_no);
        Button confirm = (Button) view.findViewById(R.id.btn_dialog_yes);
        cancel.setOnClickListener(new AreaCancelClickListener(this));
        confirm.setOnClickListener(new AreaConfirmClickListener(this));
        areaWheel.setOnWheelViewListener(new AreaLogWheelListener(this));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 初始化省份列表
        provinceNames.clear();
        // Clearing all three lists before refilling lets show() run again on the same instance
        // without keeping entries from an earlier call.
        cityNames.clear();
        areaNames.clear();
        for (int i = 0; i < regionData.data.size(); i++) {
            provinceNames.add(regionData.data.get(i).name);
        }
        setupWheel(provinceWheel, provinceNames);
        // get(0) throws IndexOutOfBoundsException when regionData has no provinces. The same holds
        // below when the first province has no cities or its first city has no areas.
        province = provinceNames.get(0);

        // 初始化城市列表
        for (int i = 0; i < regionData.data.get(0).cityList.size(); i++) {
            cityNames.add(regionData.data.get(0).cityList.get(i).name);
        }
        setupWheel(cityWheel, cityNames);
        city = cityNames.get(0);

        // 初始化地区列表
        for (int i = 0; i < regionData.data.get(0).cityList.get(0).areaList.size(); i++) {
            areaNames.add(regionData.data.get(0).cityList.get(0).areaList.get(i).name);
        }
        setupWheel(areaWheel, areaNames);
        area = areaNames.get(0);

        // 设置省、市、地区选择监听器
        provinceWheel.setOnWheelViewListener(new ProvinceWheelListener(this, cityWheel, areaWheel));
        cityWheel.setOnWheelViewListener(new CityWheelListener(this, areaWheel));
        areaWheel.setOnWheelViewListener(new AreaWheelListener(this));

        // 设置对话框样式
        Window window = dialog.getWindow();
        // Sets the show animation style, full width, content height, x 0 and a y offset equal to
        // the display height in pixels. onWindowAttributesChanged then passes the edited params to
        // the dialog.
        window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 设置滚轮视图列表
     *
     * @param wheelView 滚轮视图
     * @param list 数据列表
     */
    public void setupWheel(WheelView wheelView, ArrayList<String> list) {
        // setOffset(2) matches the "minus 2" the listeners apply to reported wheel indices.
        // setSeletion(0) is applied after every fill, including each cascade refill.
        wheelView.setOffset(2);
        wheelView.setItems(list);
        wheelView.setSeletion(0);
    }
}
