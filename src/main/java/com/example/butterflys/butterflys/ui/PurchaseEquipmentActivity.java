/*
 * Runs a device purchase screen: the user picks which price offer to buy, gives a delivery
 * address, pays through Alipay or WeChat, and after payment the purchase order is submitted.
 * initWidget uses the "type" extra to choose which offers are visible, and for types 2 and 3
 * chains http, then HttpSelectCommodity (and sometimes httpLb) to load prices. Two int fields hold
 * the choice: payType selects the offer (0 the lbVo packPrice, 1 goods_price, 2 vipPrice) and
 * PayType selects the channel (1 WeChat, 2 Alipay). A WeChat payment result comes back as a status
 * on the application object. onResume reads that status, submits the order through one of two
 * paths chosen by payTypeqf, and then resets the status.
 */
package com.example.butterflys.butterflys.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.BalanceAndPointsVo;
import com.example.butterflys.butterflys.mob.LbDataVo;
import com.example.butterflys.butterflys.mob.LbVo;
import com.example.butterflys.butterflys.mob.LoginVo;
import com.example.butterflys.butterflys.mob.SelectCommodityListVo;
import com.example.butterflys.butterflys.mob.SelectCommodityVo;
import com.example.butterflys.butterflys.mob.UserAddressVo;
import com.example.butterflys.butterflys.mob.UserQfOrderVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.ShareHelper;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class PurchaseEquipmentActivity extends BaseActivity implements TraceFieldInterface {
	/**
	 * Holds the trace unit handed in through _nbs_setTrace for the TraceFieldInterface contract.
	 */
	public NBSTraceUnit _nbs_trace;

	@BindView(id = R.id.layout_wu_address)
	public LinearLayout mLayoutWuAddress;
	@BindView(id = R.id.layout_you_address)
	public LinearLayout mLayoutYouAddress;
	@BindView(id = R.id.img_btn_back, click = true)
	public LinearLayout back;
	@BindView(id = R.id.btn_layout_sp01, click = true)
	public LinearLayout btn_layout_sp01;
	@BindView(id = R.id.btn_layout_sp02, click = true)
	public LinearLayout btn_layout_sp02;
	@BindView(id = R.id.btn_layout_sp03, click = true)
	public LinearLayout btn_layout_sp03;
	@BindView(id = R.id.img_select_sp01)
	public ImageView img_select_sp01;
	@BindView(id = R.id.img_select_sp02)
	public ImageView img_select_sp02;
	@BindView(id = R.id.img_select_sp03)
	public ImageView img_select_sp03;
	@BindView(id = R.id.img_ws)
	public ImageView img_ws;
	@BindView(id = R.id.txt_ws_price)
	public TextView txt_ws_price;
	@BindView(id = R.id.txt_ws_price_tc)
	public TextView txt_ws_price_tc;
	@BindView(id = R.id.txt_vip_price)
	public TextView txt_vip_price;
	@BindView(id = R.id.txt_je)
	public TextView txt_je;
	@BindView(id = R.id.layout_user_address, click = true)
	public FrameLayout mLayoutUserAddress;
	@BindView(id = R.id.btn_layout_zfb, click = true)
	public LinearLayout mBtnLaouyZfb;
	@BindView(id = R.id.img_select_zfb)
	public ImageView mImgSelectZfb;
	@BindView(id = R.id.btn_layout_wx, click = true)
	public LinearLayout mBtnLaouyWz;
	@BindView(id = R.id.img_select_wx)
	public ImageView mImgSelectWx;
	@BindView(id = R.id.btn_zf, click = true)
	public TextView mBtnZf;
	@BindView(id = R.id.txt_useraddress)
	public TextView mTextUserAddress;
	@BindView(id = R.id.txt_username)
	public TextView mTextUserName;
	@BindView(id = R.id.txt_userphone)
	public TextView mTextUserPhone;
	@BindView(id = R.id.text_topname)
	public TextView mTopname;

	@Override
	public void _nbs_setTrace(NBSTraceUnit traceUnit) {
		_nbs_trace = traceUnit;
	}

	@Override
	public void setRootView() {
		super.setRootView();
		// A missing "type" extra defaults to 2, the standard-price flow. A missing "payTypeqf"
		// extra defaults to 1, which keeps the address section visible.
		this.type = this.getIntent().getIntExtra("type", 2);
		this.payTypeqf = this.getIntent().getIntExtra("payTypeqf", 1);
		this.setContentView(R.layout.activity_purchaseequipment);
		api = ShareHelper.getWxApi(aty);
	}

	IWXAPI api;

	@Override
	public void initWidget() {
		super.initWidget();
		mTopname.setText("购买设备");
		// Type 1 needs a serialized LbVo in the "vo" extra, because its packPrice is read straight
		// away. Types 2 and 3 get their prices later from the network instead.
		if (this.type == 1) {
			payType = 0;
			lbVo = (LbVo) this.getIntent().getSerializableExtra("vo");
			btn_layout_sp01.setVisibility(View.GONE);
			btn_layout_sp03.setVisibility(View.GONE);
			btn_layout_sp02.setVisibility(View.VISIBLE);
			img_select_sp01.setImageResource(R.mipmap.pay_checbox_no);
			img_select_sp02.setImageResource(R.mipmap.pay_checbox_yes);
			txt_ws_price_tc.setText("￥" + lbVo.packPrice);
			txt_je.setText("￥" + lbVo.packPrice);
			mImgSelectWx.setImageResource(R.mipmap.pay_checbox_no);
			// Only the Alipay checkbox image is set here. PayType keeps its initial 0 until a
			// channel button is tapped, and with 0 the pay button starts no payment.
			mImgSelectZfb.setImageResource(R.mipmap.pay_checbox_yes);
		} else if (this.type == 2) {
			payType = 1;
			btn_layout_sp01.setVisibility(View.VISIBLE);
			btn_layout_sp02.setVisibility(View.GONE);
			img_select_sp01.setImageResource(R.mipmap.pay_checbox_yes);
			img_select_sp02.setImageResource(R.mipmap.pay_checbox_no);
			this.http();
		} else if (this.type == 3) {
			btn_layout_sp01.setVisibility(View.GONE);
			btn_layout_sp02.setVisibility(View.GONE);
			this.http();
		}
		// When payTypeqf is 2 the address section is hidden. Its order path,
		// HttpFree0fChargeSelect02, sends the logged-in user's name and phone instead of a
		// shipping address.
		if (payTypeqf == 2) {
			mLayoutUserAddress.setVisibility(View.GONE);
		} else {
			mLayoutUserAddress.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * type chooses which offers initWidget shows (1, 2 or 3). payTypeqf is passed to both
	 * payment-order calls and decides which submission path onResume uses.
	 */
	int type, payTypeqf;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The only launch for a result is AddressActivity with request code 0, so any RESULT_OK is
		// taken as a chosen address. Only name, phone and detail_address are copied, and the other
		// vo fields keep whatever they held before.
		if (resultCode == Activity.RESULT_OK) {
			mLayoutWuAddress.setVisibility(View.GONE);
			mLayoutYouAddress.setVisibility(View.VISIBLE);
			if (vo == null) {
				vo = new UserAddressVo();
			}
			vo.name = data.getStringExtra("name");
			vo.phone = data.getStringExtra("phone");
			vo.detail_address = data.getStringExtra("address");
			mTextUserName.setText("收货人：" + vo.name);
			mTextUserPhone.setText(vo.phone);
			mTextUserAddress.setText("收货地址：" + vo.detail_address);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new AliPayResultHandler(this);

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.img_btn_back:
				this.finish();
				break;
			// Each offer button sets payType and updates the total text from the same source that
			// the pay button and the submit methods later read. For example, if goods_price is
			// 199, the total shows ￥199 and 199 is later charged.
			case R.id.btn_layout_sp01:
				payType = 1;
				img_select_sp01.setImageResource(R.mipmap.pay_checbox_yes);
				img_select_sp02.setImageResource(R.mipmap.pay_checbox_no);
				img_select_sp03.setImageResource(R.mipmap.pay_checbox_no);
				txt_ws_price.setText("售价：￥" + commodityVo.goods_price);
				txt_je.setText("￥" + commodityVo.goods_price);
				break;
			case R.id.btn_layout_sp02:
				payType = 0;
				img_select_sp01.setImageResource(R.mipmap.pay_checbox_no);
				img_select_sp02.setImageResource(R.mipmap.pay_checbox_yes);
				img_select_sp03.setImageResource(R.mipmap.pay_checbox_no);
				txt_ws_price_tc.setText("￥" + lbVo.packPrice);
				txt_je.setText("￥" + lbVo.packPrice);
				break;
			case R.id.btn_layout_sp03:
				// data is the LoginVo stored by http(), so the VIP offer can only be picked after
				// the profile request has succeeded.
				if (data.getIf_vip()) {
					payType = 2;
					img_select_sp01.setImageResource(R.mipmap.pay_checbox_no);
					img_select_sp02.setImageResource(R.mipmap.pay_checbox_no);
					img_select_sp03.setImageResource(R.mipmap.pay_checbox_yes);
					txt_vip_price.setText("￥" + commodityVo.vipPrice);
					txt_je.setText("￥" + commodityVo.vipPrice);
				} else {
					MessageDialog dialog = new MessageDialog(aty, new PurchaseDialogCallback(this));
					dialog.showMessageWithButtons("您当前还不是VIP会员，暂无法享受购买电子球杆5折优惠", "我知道了", "成为VIP");
				}
				break;
			case R.id.layout_user_address:
				// 地址
				Intent address = new Intent(aty, AddressActivity.class);
				address.putExtra("vo", vo);
				// The current vo goes to the address screen. The picked address comes back through
				// onActivityResult.
				startActivityForResult(address, 0);
				break;
			case R.id.btn_layout_zfb:
				PayType = 2;
				mImgSelectWx.setImageResource(R.mipmap.pay_checbox_no);
				mImgSelectZfb.setImageResource(R.mipmap.pay_checbox_yes);
				break;
			case R.id.btn_layout_wx:
				PayType = 1;
				mImgSelectWx.setImageResource(R.mipmap.pay_checbox_yes);
				mImgSelectZfb.setImageResource(R.mipmap.pay_checbox_no);
				break;
			case R.id.btn_zf:
				// 支付
				if (TextUtils.isEmpty(mTextUserName.getText().toString()) || TextUtils.isEmpty(mTextUserPhone.getText().toString()) || TextUtils.isEmpty(mTextUserAddress.getText().toString())) {
					ToastUtils.showToastMessage(aty, "请填写您的地址信息");
				} else {
					if (payType == 0) {
						CashNum = lbVo.packPrice;
					} else if (payType == 1) {
						CashNum = commodityVo.goods_price;
					} else if (payType == 2) {
						CashNum = commodityVo.vipPrice;
					}
					// PayType decides the channel. Alipay gets the amount as a double, and WeChat
					// gets it as an int that HttpPayWx scales.
					if (PayType == 2) {
						HttpPayZfb(CashNum);
					} else if (PayType == 1) {
						HttpPayWx(CashNum);
					}
				}
				break;
		}
	}

	/**
	 * These constants are compared against payType, the offer selector, and not against PayType,
	 * the payment channel.
	 */
	private static final int PAY_GOLD = 0;
	private static final int PAY_WX = 1;
	private static final int PAY_ZFB = 2;

	/**
	 * 支付成功后提交订单
	 */
	final void HttpFree0fChargeSelect(int ahLiPayPayment, String orderNo) {
		// This repeats the price choice made by the pay button, so CashNum matches the charged
		// offer even if the field changed in the meantime. Only the packPrice offer (payType 0)
		// records 3 VIP months, and the other offers record 0.
		if (payType == PAY_GOLD) {
			vipMonth = 3;
			CashNum = lbVo.packPrice;
		} else if (payType == PAY_WX) {
			vipMonth = 0;
			CashNum = commodityVo.goods_price;
		} else if (payType == PAY_ZFB) {
			vipMonth = 0;
			CashNum = commodityVo.vipPrice;
		}
		// The delivery address is sent as province, city, area and detail joined by single spaces.
		// orderId is the id saved by the payment-order callback.
		ButterflyApi.submitAddressOrder(orderNo, vo.name, vo.phone, vo.province + " " + vo.city + " " + vo.area + " " + vo.detail_address, ahLiPayPayment, vipMonth, payType, CashNum, orderId, new HttpAppObjectCallBcak<Object>(Object.class, aty) {
			@Override
			public void onSuccess(Object data) {
				ToastUtils.showToastMessage(aty, "您的大礼包已购买成功，请耐心等待1-2日，设备发货后我们将短信通知您");
				finish();
			}

			@Override
			public void onFailures(int errorNo, String strMsg) {
			}
		});
	}

	/**
	 * 支付成功后提交订单并进入设备编号页面
	 */
	final void HttpFree0fChargeSelect02(int ahLiPayPayment, String orderNo) {
		// This uses the same offer-to-price and VIP-month mapping as HttpFree0fChargeSelect.
		if (payType == PAY_GOLD) {
			vipMonth = 3;
			CashNum = lbVo.packPrice;
		} else if (payType == PAY_WX) {
			vipMonth = 0;
			CashNum = commodityVo.goods_price;
		} else if (payType == PAY_ZFB) {
			vipMonth = 0;
			CashNum = commodityVo.vipPrice;
		}
		// The contact details come from LoginPrefs rather than vo, which matches the hidden
		// address section when payTypeqf is 2.
		ButterflyApi.submitGoodsOrderWithCircle(orderNo, LoginPrefs.getUname(), String.valueOf(LoginPrefs.getPhone()), ahLiPayPayment, vipMonth, payType, CashNum, orderId,
				new HttpAppObjectCallBcak<UserQfOrderVo>(UserQfOrderVo.class, aty, "") {
					public void onSuccess(UserQfOrderVo data) {
						Intent serial = new Intent(aty, PoolRoomEquipmentNumActivity.class);
						serial.putExtra("serial", data.serial);
						// The serial from the response is passed on together with a fixed duration
						// of 720000 ms, which is 12 minutes.
						serial.putExtra("seconds", 720000L);
						startActivity(serial);
						finish();
					}

					public void onFailures(int errorNo, String strMsg) {
						ToastUtils.showToastMessage(aty, strMsg);
					}
				});
	}

	/**
	 * payType is the offer (0/1/2) and PayType is the payment channel (1 WeChat, 2 Alipay).
	 * CashNum is a whole-number amount, and vipMonth is filled in only just before an order is
	 * submitted.
	 */
	int payType = 0, PayType = 0, vipMonth = 0, CashNum = 0;
	LoginVo data;
	SelectCommodityVo commodityVo;
	UserAddressVo vo;

	/**
	 * 查询用户信息
	 */
	public void http() {
		// On success this stores the profile, which the VIP check needs, and then starts the
		// commodity request. Any exception thrown inside the handler is caught and printed, so a
		// bad response leaves the screen as it was.
		ButterflyApi.loadUserProfile(aty, new HttpAppArrayCallBcak<BalanceAndPointsVo>(BalanceAndPointsVo.class, aty, "") {

			@Override
			public void onSuccess(BalanceAndPointsVo data) {
				try {
					PurchaseEquipmentActivity.this.data = data.data;
					HttpSelectCommodity();
					// For type 3, a user with buyPack 0 is also offered the packPrice option. The
					// commodity response handled in HttpSelectCommodity sets payType back to 1 and
					// ticks the first option when it arrives.
					if (type == 3) {
						PurchaseEquipmentActivity.this.btn_layout_sp01.setVisibility(View.VISIBLE);
						if (data.data.buyPack == 0) {
							payType = 0;
							img_select_sp01.setImageResource(R.mipmap.pay_checbox_no);
							img_select_sp02.setImageResource(R.mipmap.pay_checbox_yes);
							httpLb();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailures(int errorNo, String strMsg) {

			}
		});
	}

	LbVo lbVo;

	public void httpLb() {
		ButterflyApi.selectLb(new HttpAppArrayCallBcak<LbDataVo>(LbDataVo.class, aty) {

			@Override
			public void onSuccess(LbDataVo data) {
				// The package price is shown and its button is revealed only after this response
				// arrives, so a tap on that button reads a loaded lbVo.
				PurchaseEquipmentActivity.this.lbVo = data.data;
				txt_ws_price_tc.setText("￥" + lbVo.packPrice);
				txt_je.setText("￥" + lbVo.packPrice);
				PurchaseEquipmentActivity.this.btn_layout_sp02.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailures(int errorNo, String strMsg) {

			}

		});
	}

	/**
	 * 查询商品信息
	 */
	final void HttpSelectCommodity() {
		ButterflyApi.loadConfig(new HttpAppArrayCallBcak<SelectCommodityListVo>(SelectCommodityListVo.class, aty, "") {
			@Override
			public void onSuccess(SelectCommodityListVo data) {
				// Only the first item in the list is used. An empty list shows a toast and closes
				// the screen, because there would be nothing to buy.
				if (data.data.size() > 0) {
					commodityVo = data.data.get(0);
					new KJBitmap().display(img_ws, commodityVo.goods_img);
					txt_ws_price.setText("售价：￥" + commodityVo.goods_price);
					txt_vip_price.setText("￥" + commodityVo.vipPrice);
					txt_je.setText("￥" + commodityVo.goods_price);
					img_select_sp01.setImageResource(R.mipmap.pay_checbox_yes);
					img_select_sp02.setImageResource(R.mipmap.pay_checbox_no);
					payType = 1;
					// This response also resets the selection to the standard offer paid through
					// Alipay, whatever was chosen before.
					PayType = 2;
					mImgSelectWx.setImageResource(R.mipmap.pay_checbox_no);
					mImgSelectZfb.setImageResource(R.mipmap.pay_checbox_yes);
				} else {
					ToastUtils.showToastMessage(aty, "暂无设备信息");
					finish();
				}
			}

			@Override
			public void onFailures(int errorNo, String strMsg) {

			}
		});
	}

	private void HttpSelect() {
		// This is called on every onResume, so a saved address overwrites the one just chosen in
		// AddressActivity whenever the request succeeds.
		ButterflyApi.loadOrderList(new HttpAppObjectCallBcak<UserAddressVo>(UserAddressVo.class, aty) {

			@Override
			public void onSuccess(UserAddressVo data) {
				vo = data;
				mLayoutWuAddress.setVisibility(View.GONE);
				mLayoutYouAddress.setVisibility(View.VISIBLE);
				mTextUserName.setText("收货人：" + vo.name);
				mTextUserPhone.setText(vo.phone);
				mTextUserAddress.setText("收货地址：" + vo.detail_address);
			}

			@Override
			public void onFailures(int errorNo, String strMsg) {

			}
		});
	}

	public String orderId;

	/**
	 * 支付宝生产订单
	 */
	private void HttpPayZfb(final double amount) {
		// The int CashNum is widened to a double, so an amount of 199 is sent as "199.0".
		ButterflyApi.createPaymentOrder("示例商户", "电竞台球电子球杆", String.valueOf(amount), 2, payTypeqf, new AlipayOrderCallback(aty, mHandler) {
			@Override
			void onOrder(String id) {
				orderId = id;
			}
		});
	}

	private void HttpPayWx(int number) {
		// The amount is multiplied by 100, so 199 is sent as "19900".
		ButterflyApi.createPrepayOrder("示例商户", "电竞台球电子球杆", String.valueOf(number * 100), 2, payTypeqf, new WxPayOrderCallback(aty, api) {
			@Override
			void onOrder(String id) {
				orderId = id;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The address is reloaded before the payment status is handled. HttpFree0fChargeSelect
		// reads vo, so it needs an address to be loaded by then.
		HttpSelect();
		/* * * * * * * * * * * * * * 微信操作 * * * * * * * * * */
		if (ButterflyApplication.getInstance().getStatus() == 0) {
			if (payTypeqf == 2) {
				HttpFree0fChargeSelect02(2, "");
			} else {
				HttpFree0fChargeSelect(2, "");
			}
			ToastUtils.showToastMessage(aty, "支付成功");
		} else if (ButterflyApplication.getInstance().getStatus() == -1) {
			ToastUtils.showToastMessage(aty, "支付失败");
		} else if (ButterflyApplication.getInstance().getStatus() == -2) {
			ToastUtils.showToastMessage(aty, "支付失败");
		}
		// Resetting the status to -3 makes each payment result get handled once, so a later resume
		// does not submit the order again.
		ButterflyApplication.getInstance().setStatus(-3);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// The trace event is reported before super.onPostCreate runs. The other lifecycle
		// overrides below also report before calling super.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
		super.onStop();
	}


}
