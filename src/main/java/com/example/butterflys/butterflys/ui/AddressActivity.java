/*
 * Lets the user edit a shipping address (name, phone, province/city/area, detail) and submit it
 * either as an address update or as a device-claim order. setRootView reads the "vo" and "type"
 * extras before the layout is set, and initWidget fills the form from the passed address. Region
 * data is loaded by setVo from an in-memory copy, from prefs or from the network, and
 * AreaPickerDialog shows it. On save, the inputs are checked in order and copied into the shared
 * string fields that the request methods and their callbacks read.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.AreaPickerDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.http.JsonHttpClient;
import com.example.butterflys.butterflys.http.ServerUrls;
import com.example.butterflys.butterflys.mob.ThreeLevelVo;
import com.example.butterflys.butterflys.mob.UserAddressVo;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.ThreeLevelPrefs;
import com.example.butterflys.butterflys.utils.PhoneValidator;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;

/**
 * 收货地址
 */
@NBSInstrumented
public class AddressActivity extends BaseActivity implements TraceFieldInterface{

    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.sh_txt_name)
    public EditText sh_txt_name;
    @BindView(id = R.id.sh_txt_phone)
    public EditText sh_txt_phone;
    @BindView(id = R.id.sh_txt_address)
    public EditText sh_txt_address;
    @BindView(id = R.id.txt_ssq)
    public TextView mTextSxq;
    @BindView(id = R.id.layout_address_click, click = true)
    public LinearLayout mLayoutAddressClick;
    @BindView(id = R.id.btn_update_address, click = true)
    public Button btn_update_address;

    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;

    /**
     * Address from the "vo" extra; null when none was passed, in which case the form starts empty.
     */
    private UserAddressVo voAddress = null;

    // 默认数据 省市区
    ThreeLevelVo vo = null;

    /**
     * From the "type" extra, default 0: 0 sends the save to HttpUpdate, and any other value is
     * passed as the size argument of the device-claim submission.
     */
    private int getType = 0;

    @Override
    public void initWidget() {
        super.initWidget();
        // false only loads region data so it is ready when the picker is opened; no dialog is
        // shown here.
        setVo(false);
        mTopname.setText("收货地址编辑");
        btn_update_address.setText("保存");

        if (voAddress != null)
            setText(voAddress);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event to the trace agent under the simple class
        // name, then delegates to super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void setRootView() {
        super.setRootView();
        voAddress = (UserAddressVo) getIntent().getSerializableExtra("vo");
        getType = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.activity_address);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.layout_address_click:
                // true makes setVo open the picker once region data is available, fetching it
                // first if needed.
                setVo(true);
                break;

            case R.id.btn_update_address:
                // Checks run as name, phone present, phone format, region, detail address; the
                // first failure shows a toast and returns, so no request is sent.
                name = sh_txt_name.getText().toString();
                // 收货人姓名不能为空
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToastMessage(aty, "请输入收货人姓名");
                    return;
                }

                // 收货人手机号不能为空
                phone = sh_txt_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastMessage(aty, "请输入收货人手机号码");
                    return;
                }

                // 收货人手机号格式正确性的校验
                if (!PhoneValidator.isValid(phone)) {
                    ToastUtils.showToastMessage(aty, "请填写正确手机号码");
                    return;
                }

                // 所在地区不能为空
                if (TextUtils.isEmpty(Tprovince)) {
                    ToastUtils.showToastMessage(aty, "请选择所在地区");
                    return;
                }

                // 详细地址不能为空
                address = sh_txt_address.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToastMessage(aty, "请按要求填写详细地址");
                    return;
                }

                // For example, type 0 updates the saved address and returns it to the caller,
                // while type 3 submits a device claim with size 3.
                if (getType == 0) {
                    HttpUpdate();
                } else {
                    HttpFree0fChargeSelect(getType);
                }

                break;
        }
    }

    /**
     * vo is dereferenced without a check, so callers must pass a non-null address. The region
     * label joins the three parts with two spaces, e.g. "P  C  A".
     */
    public void setText(UserAddressVo vo) {
        sh_txt_name.setText(vo.name);
        sh_txt_phone.setText(vo.phone);
        sh_txt_address.setText(vo.detail_address);

        Tprovince = vo.province;
        Tcity = vo.city;
        Tarea = vo.area;
        mTextSxq.setText(Tprovince + "  " + Tcity + "  " + Tarea);
    }

    /**
     * 设置本地数据为vo
     */
    public void setVo(final boolean bool) {
        // Lookup order is the in-memory vo, then the parsed copy in ThreeLevelPrefs, then a
        // network fetch; bool decides whether the picker opens afterwards.
        if (vo != null) {
            if (bool) LocalInformationThisDialog();
            return;
        }
        if (ThreeLevelPrefs.getThreeLevel() != null) {
            vo = ThreeLevelPrefs.getThreeLevel();
            if (bool) LocalInformationThisDialog();
            return;
        }
        // The fetch runs only when no province string is stored; if a string is stored but
        // getThreeLevel returns null, vo stays null and no picker is shown.
        if (TextUtils.isEmpty(ThreeLevelPrefs.getProvince())) {
            new JsonHttpClient().sendRequest(ServerUrls.getProvincesStreetUrl(), new HttpCallBack() {
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    // The raw response is stored first so that getThreeLevel can parse it into vo.
                    ThreeLevelPrefs.setProvince(t);
                    vo = ThreeLevelPrefs.getThreeLevel();
                    if (bool) LocalInformationThisDialog();

                }
            });
        }
    }

    /**
     * 地址选择
     */
    final void LocalInformationThisDialog() {
        // The picker gets the current region data and a listener bound to this activity.
        AreaPickerDialog dialog = new AreaPickerDialog(aty, vo, new AddressSelectListener(this));
        dialog.show();
    }

    private void HttpFree0fChargeSelect(int size) {
        // Name, phone and one address string built with single spaces, e.g. "P C A detail", are
        // sent. onFailures is empty, so a failed claim leaves the screen open with no message.
        ButterflyApi.submitGoodsOrderSimple(name, phone, Tprovince + " " + Tcity + " " + Tarea + " " + address, size, new HttpAppObjectCallBcak<Object>(Object.class, aty) {

            @Override
            public void onFailures(int errorno, String msg) {
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToastMessage(aty, "设备领取信息已提交");
                // Marks the device claim as submitted (status 2) before closing.
                AppStatePrefs.setFacilityStatus(2);
                finish();
            }
        });

    }

    private void HttpSelect() {
        // Loads an address from the server and fills the form through setText.
        ButterflyApi.loadOrderList(new HttpAppObjectCallBcak<UserAddressVo>(UserAddressVo.class, aty) {

            @Override
            public void onFailures(int errorno, String msg) {

            }

            @Override
            public void onSuccess(UserAddressVo data) {
                setText(data);
            }
        });
    }

    /**
     * 提交请求(修改收货地址)
     */
    private void HttpUpdate() {
        // Arguments go in area, city, province order. A failure shows the server message and keeps
        // the screen open.
        ButterflyApi.submitShippingAddress(Tarea, Tcity, Tprovince, address, name, phone, new HttpAppObjectCallBcak<Object>
                (Object.class, aty, "") {
            @Override
            public void onFailures(int errorno, String msg) {
                ToastUtils.showToastMessage(aty, msg);
            }

            @Override
            public void onSuccess(Object data) {
                // The saved address, name and phone go back to the caller with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                setResult(RESULT_OK, intent);
                ToastUtils.showToastMessage(aty, "地址信息保存成功");
                finish();
            }
        });
    }

    /**
     * 收货信息
     */
    String name;
    String phone;
    String address;
    String Tprovince;
    String Tcity;
    String Tarea;
}
