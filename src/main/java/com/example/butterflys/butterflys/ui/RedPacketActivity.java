/*
 * Shows the user's red-packet balance and lets them open the detail list or withdraw it. On every
 * resume it loads the balance into yue and, if the application holds a non-empty value from
 * getToken, runs a WeChat binding chain: getHttpCode exchanges that value for an access token and
 * openid, getHttpToken loads the profile, and httpWxBd sends it to ButterflyApi. The withdraw
 * button needs a balance of at least 1 and a saved WeChat nickname, and otherwise shows a toast or
 * a binding prompt. The lifecycle overrides report post-create, post-resume, start and stop events
 * to the tracing engine.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.BalanceVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;

/**
 * 我的红包
 */
@NBSInstrumented
public class RedPacketActivity extends BaseActivity implements TraceFieldInterface {
	 @BindView(id = R.id.text_topname)
	 public TextView mTopname;
	 @BindView(id = R.id.text_topname_right, click = true)
	 public TextView mTxtRightName;
	 @BindView(id = R.id.img_btn_back, click = true)
	 public LinearLayout back;
	 @BindView(id = R.id.btn_tx, click = true)
	 public Button btn_tx;
	 @BindView(id = R.id.txt_te_num)
	 public TextView mTextNum;
	 
	 /**
	  * Balance from the last successful httpHbNum call; it starts at 0.0, so withdrawal is refused
	  * until a load succeeds.
	  */
	 Double yue=0.0;
	
	 /**
	  * WeChat API handle, created and registered with the app id in initWidget.
	  */
	 IWXAPI api;
	
	 @Override
	 public void setRootView() {
	  super.setRootView();
	  setContentView(R.layout.activity_red_packet);
	 }
	 
	 @Override
	 public void initWidget() {
	  super.initWidget();
	  
	  // The right-hand title text is hidden by default in the layout; here it becomes the link to
	  // the detail list.
	  mTxtRightName.setVisibility(View.VISIBLE);
	  mTopname.setText("我的红包");
	  mTxtRightName.setText("红包明细");
	  
	  api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	  api.registerApp("YOUR_WECHAT_APP_ID");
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
	 protected void onResume() {
	  super.onResume();
	  // The balance is reloaded on each resume, so returning from another screen shows the current
	  // value.
	  httpHbNum();
	  
	  // The value from getToken is passed as the authorization code; getHttpCode clears it after a
	  // successful parse, so each stored code is exchanged once.
	  if (!TextUtils.isEmpty(ButterflyApplication.getInstance().getToken())) {
	   getHttpCode(ButterflyApplication.getInstance().getToken());
	  }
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
	 public void widgetClick(View v) {
	  super.widgetClick(v);
	  // Stays null for back and for the refused withdraw cases, so the final check starts nothing.
	  Intent intent = null;
	  switch (v.getId()) {
	  case R.id.img_btn_back:
	   finish();
	   break;
	  case R.id.text_topname_right:
	   intent=new Intent(aty,ARedEnvelopeDetailActivity.class);
	   break;
	  case R.id.btn_tx:
		  // A balance of 0.5 shows the toast and stops; 1.0 continues to the binding check.
		  if(yue<1)
		  {
			  ToastUtils.showToastMessage(aty, "大于1元可提现");
			  break;
		  }
		  // An empty saved nickname means no WeChat account is bound, so a dialog offers binding
		  // instead of opening withdrawal.
		  if(TextUtils.isEmpty(LoginPrefs.getWxUname()))
		  {
			  new MessageDialog(aty, new WechatLoginDialogCallback(this)).showMessageWithButtons("提现需绑定您的微信号，是否立即绑定？", "取消", "去绑定");
			  break;
		  }
		  intent=new Intent(aty,WithdrawDepositActivity.class);
		  // The balance travels as a Double extra under "num".
		  intent.putExtra("num", yue);
		  
		  break;
	  }
	  if(intent!=null)
	  startActivity(intent);
	 }
	 
	 /** Exchanges the WeChat authorization code for an access token and openid. */
	 public void getHttpCode(String code) {
	  String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
	    + code + "&grant_type=authorization_code";
	  new KJHttp().get(url, new HttpCallBack() {
	   @Override
	   public void onSuccess(String t) {
	    super.onSuccess(t);
	    try {
	     // If access_token or openid is missing, getString throws; the exception is only printed,
	     // no profile request is made and the stored code is not cleared.
	     JSONObject object = NBSJSONObjectInstrumentation.init(t);
	            String tokens = object.getString("access_token");
	            String openid = object.getString("openid");
	            getHttpToken(tokens, openid);
	     
	            ButterflyApplication.getInstance().setToken("");
	    } catch (JSONException e) {
	     e.printStackTrace();
	    }
	   }
	  });
	 }
	 
	 /** Loads the WeChat user info and binds it to the account. */
	 public void getHttpToken(String token, String openid) {
	        String tokenurl="https://api.weixin.qq.com/sns/userinfo?access_token="+token+"&openid="+openid;
	        new KJHttp().get(tokenurl, new HttpCallBack() {
	         @Override
	         public void onSuccess(String t) {
	          super.onSuccess(t);
	        	  try {
	        		  JSONObject jsonObject=NBSJSONObjectInstrumentation.init(t);
	        		  String name=jsonObject.getString("nickname");
	        		  String userid=jsonObject.getString("openid");
	        		  // sex arrives as a number and is sent as a string.
	        		  String sex=String.valueOf(jsonObject.getInt("sex"));
	        		  String city=jsonObject.getString("city");
	        		  String province=jsonObject.getString("province");
	        		  String language=jsonObject.getString("language");
	        		  
				// Reached only when all six fields are present; any missing field throws before
				// binding.
				httpWxBd(name, userid, sex, city, province, language);
	        		  
				} catch (JSONException e) {
					e.printStackTrace();
				}
	         }
	        });
	       }
	 
	 public void httpHbNum(){
		 // BalanceVo.data becomes yue and is shown in mTextNum; on failure the server message is
		 // toasted and yue keeps its old value.
		 ButterflyApi.loadTaskProgress(new HttpAppArrayCallBcak<BalanceVo>(BalanceVo.class,aty,"")
		 {

			 @Override
			 public void onFailures(int arg0, String arg1) {
				 ToastUtils.showToastMessage(aty, arg1);
			 }

			 @Override
			 public void onSuccess(BalanceVo mTlistobj) {
				 yue=mTlistobj.data;
				 mTextNum.setText(String.valueOf(yue));
			 }
		 });
	 }
	  public void httpWxBd(final String nickname,final String openid,String sex,String city,String province,String language){
		  
		  ButterflyApi.bindWechatAccount(nickname, openid, sex, city, province, language, new HttpAppArrayCallBcak<Object>(Object.class,aty) {

			  @Override
			  public void onFailures(int arg0, String arg1) {
				  ToastUtils.showToastMessage(aty, arg1);
			  }

			  @Override
			  public void onSuccess(Object mTlistobj) {
				  dialog.dismiss();
				  ToastUtils.showToastMessage(aty, "微信绑定成功");
				  // Saving the nickname lets later withdraw taps skip the binding prompt.
				  LoginPrefs.saveWxUname(nickname);
			  }
		  });
	  }
	 
}
