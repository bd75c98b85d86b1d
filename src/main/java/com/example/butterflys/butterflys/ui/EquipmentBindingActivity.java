/*
 * Binds a hardware device from a code of at least twelve characters typed into three masked
 * fields. The bind button joins the fields into str, validates it, records position 2 in the
 * application singleton and calls Ble. If Bluetooth is off, Ble asks the system to turn it on.
 * Otherwise it shows the dialog, posts a 10-second delayed message to handler and starts a BLE
 * scan with EquipmentLeScanCallback. mStatusReceive calls Ble again once Bluetooth turns on.
 * HttpBd formats the code and sends it with a device address, and BindDeviceCallback closes the
 * screen on success.
 */
package com.example.butterflys.butterflys.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.InputMaskTransformation;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class EquipmentBindingActivity extends BaseActivity implements TraceFieldInterface {

	@BindView(id = R.id.btn_bd, click = true)
	public Button mBtnBd;

	@BindView(id = R.id.edit_equipmentbinding_01)
	public EditText mEditEquipmentBinding01;

	@BindView(id = R.id.edit_equipmentbinding_02)
	public EditText mEditEquipmentBinding02;

	@BindView(id = R.id.edit_equipmentbinding_03)
	public EditText mEditEquipmentBinding03;
	
	@BindView(id = R.id.text_topname)
	public TextView mTopname;
	
	@BindView(id = R.id.img_btn_back, click = true)
	public LinearLayout back;
	
	private String part1; // 编码第一部分
	private String part2; // 编码第二部分
	private String part3; // 编码第三部分
	/**
	 * Joined code. It stays null until the bind button is pressed, which stops mStatusReceive from
	 * scanning before a code exists.
	 */
	String str; // 设备编码
	
	
	
	/**
	 * Reset to 1 each time Ble starts a scan.
	 */
	int type =1;
	
   BluetoothManager bluetoothManager;
   BluetoothAdapter adapter;
   BluetoothDevice device;
   /**
    * Receives message 0 from Ble ten seconds after a scan starts.
    */
   Handler handler = new EquipmentBindingTimeoutHandler(this);
   BluetoothAdapter.LeScanCallback mLeScanCallback = new EquipmentLeScanCallback(this);

    public void Ble(){
	// 获得设备管理器  
	bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE); 
	// 获得蓝牙适配器  
	adapter = bluetoothManager.getAdapter();  
	// A null adapter means the device has no Bluetooth; nothing is scanned and only a console line
	// is printed.
	if (adapter!=null) { //有蓝牙设备
		  	if (!adapter.isEnabled()) {//没有打开蓝牙
				// While Bluetooth is off, no scan starts here. Scanning begins later, when
				// mStatusReceive sees STATE_ON. This request also carries a discoverable duration
				// of 300.
				Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				enabler.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
				startActivity(enabler);
			}else{
					dialog.show();
					type = 1;
		        	// The timeout is posted just before scanning starts, so
		        	// EquipmentBindingTimeoutHandler gets message 0 after 10 000 ms even if the
		        	// scan finds nothing.
		        	handler.sendEmptyMessageDelayed(0, 10000);
		             adapter.startLeScan(mLeScanCallback); 
			}
	     }else {
			System.out.println("没有蓝牙设备");
		  }
     }
    
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				// A missing state extra defaults to STATE_OFF, so it never triggers a scan.
				int status = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
						BluetoothAdapter.STATE_OFF);
				if (status == BluetoothAdapter.STATE_ON && str != null) {
					// Runs on every STATE_ON broadcast while the receiver is registered, once a code has been entered.
					Ble();
				}
			}
		}
	};
		
    Handler handlerR = new EquipmentScanHandler(this);
    /**
     * Second receiver on the same filter. It is assigned only in initWidget, so onDestroy checks
     * it for null.
     */
    private BroadcastReceiver mStateReceiver;
     
    public void HttpBd(String number,String mac){
    	// Example: "ABCD1234EFGH" becomes "ABCD-1234-EFGH", and characters after the twelfth are
    	// dropped. number must have at least 12 characters, or substring throws
    	// StringIndexOutOfBoundsException.
    	String macNumber = number.substring(0,4)+"-"+number.substring(4,8)+"-"+number.substring(8,12);
		ButterflyApi.bindDevice(macNumber,mac, new BindDeviceCallback(EquipmentBindingActivity.this, Object.class, 
				aty,"正在提交绑定信息"));
    }	
    
  
    
    
    
    @Override
	public void initWidget() {
		super.initWidget();
		mEditEquipmentBinding01.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		mEditEquipmentBinding02.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		mEditEquipmentBinding03.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		mTopname.setText("绑定设备");
		mEditEquipmentBinding01
				.setTransformationMethod(new InputMaskTransformation());
		mEditEquipmentBinding02
				.setTransformationMethod(new InputMaskTransformation());
		mEditEquipmentBinding03
				.setTransformationMethod(new InputMaskTransformation());
		mEditEquipmentBinding01.addTextChangedListener(new Part1Watcher(this));
		mEditEquipmentBinding02.addTextChangedListener(new EquipmentCodeWatcher(this));
		mEditEquipmentBinding03.addTextChangedListener(new Part3Watcher(this));
		// 蓝牙广播
		IntentFilter filter = new IntentFilter(
				BluetoothAdapter.ACTION_STATE_CHANGED);
		// Both receivers listen for ACTION_STATE_CHANGED and stay registered until onDestroy
		// removes them.
		aty.registerReceiver(mStatusReceive, filter);
		mStateReceiver = new BluetoothStateReceiver(this);
		aty.registerReceiver(mStateReceiver, filter);
		
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.btn_bd:
			part1 = mEditEquipmentBinding01.getText().toString();
			part2 = mEditEquipmentBinding02.getText().toString();
			part3 = mEditEquipmentBinding03.getText().toString();
			str = part1 + part2 + part3;
			// Empty input gets a prompt and returns. Input shorter than 12 characters, for example
			// the 8-character "ABCD1234", gets an error toast. Only 12 or more characters reach
			// Ble.
			if (TextUtils.isEmpty(str)) {
				ToastUtils.showToastMessage(aty, "您还没有输入设备编码");
               return;
			}
			if (str.length()<12) {
				ToastUtils.showToastMessage(aty, "您输入的设备编码有误");
			}else{
			// Position 2 is stored in the singleton before any scan begins.
			ButterflyApplication.getInstance().setPosition(2);	
			Ble();
			}
			break;
		case R.id.img_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_equipment_binding);
	}

	@Override
	public void onPostCreate(Bundle bundle) {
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
	public void onDestroy() {
		// mStatusReceive is a field initializer, so it is always set and always registered by
		// initWidget.
		aty.unregisterReceiver(mStatusReceive);
		if (mStateReceiver != null) {
			aty.unregisterReceiver(mStateReceiver);
		}
		super.onDestroy();
	}

}
