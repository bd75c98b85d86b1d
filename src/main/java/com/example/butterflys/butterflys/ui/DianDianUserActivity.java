/*
 * Lets the user pick members of the current circle. initWidget seeds userVos with users already
 * chosen in the application singleton, builds the adapter over data01 and calls QuanChengYuan,
 * which shows the dialog and requests the circle's members. UserListCallback filters the reply,
 * fills data00 and data01 and calls setAdapterList, which moves the circle creator into a separate
 * header row. The loading field decides which of startAnim, stopAnim and error changes the layout.
 * The handler is shared by the adapter and the select-all toggle.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.UserSelectAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.UserListVo;
import com.example.butterflys.butterflys.mob.UserVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class DianDianUserActivity extends BaseActivity implements TraceFieldInterface {
	
	
	@BindView(id=R.id.grid_userlist)
	public ListView mlistUserlist;
	
	
	
	@BindView(id = R.id.edit_manage)
	public EditText mEditManage;
	
	@BindView(id=R.id.img_select)
	public ImageView mImgSelect;
	
	@BindView(id=R.id.text_topname_right,click=true)
	public TextView mTopRightname;
	
	@BindView(id=R.id.btn_again_loading,click=true)
	public Button mBtnAgainLoading;
	
	@BindView(id=R.id.text_topname)
	public TextView mTopname;
	
	@BindView(id=R.id.img_btn_back,click=true)
	public LinearLayout back;
	
	@BindView(id=R.id.layout_error)
	public LinearLayout mLayoutError;
	
	@BindView(id=R.id.layout_01)
	public LinearLayout mLayout01;
	
	@BindView(id=R.id.layout_02)
	public LinearLayout mLayout02;
	
	@BindView(id=R.id.layout_03)
	public LinearLayout mLayout03;
	
	@BindView(id=R.id.img_user_icon)
	public SimpleDraweeView mImgUserIcon;
	
	@BindView(id=R.id.img_sex)
	public ImageView mImgSex;
	
	@BindView(id=R.id.img_vip)
	public ImageView mImgVip;
	
	@BindView(id=R.id.img_uname)
	public TextView mImgUname;
	
	@BindView(id=R.id.layout_edit_manage)
	public LinearLayout mLayoutEditManage;
	
	@BindView(id=R.id.user_select_layout,click=true)
	public LinearLayout mUserSelectLayout;
	
	
    /**
     * Circle creator found by setAdapterList. It stays null until a reply containing the creator
     * arrives, and it is added to the shared selection on "done" only when select-all is on.
     */
    private UserVo vo;
	
	UserSelectAdapter adapter;
	/**
	 * data00 and data01 get the same filtered reply. data01 is the list the adapter was built
	 * with, and it is also the list setAdapterList edits.
	 */
	List<UserVo> data00 = new ArrayList<UserVo>();
	List<UserVo> data01 = new ArrayList<UserVo>();
	List<UserVo> data02 = new ArrayList<UserVo>();
	/*--- 动画状态:1动画中 3网络访问错误 ---*/
	int loading = 1;
    List<UserVo> userVos = new ArrayList<UserVo>();
    /**
     * Set to 1 when select-all is turned on and to 0 when it is turned off, just before an empty
     * message is posted to handler.
     */
    int usersize =0;
	
	
	
	/**
	 * 停止动画
	 */
	final void stopAnim() {
		// At loading 1 this shows the content and search rows. After a failure with errno -1,
		// loading is 3, so this does nothing and the error panel shown by error() stays visible.
		if (loading == 1) {
			dialog.dismiss();
			mLayout01.setVisibility(View.VISIBLE);
			mLayoutEditManage.setVisibility(View.VISIBLE);
			mLayoutError.setVisibility(View.GONE); 
		}
		
	}
	
	
	
	/**
	 * 错误
	 */
	final void error() {
		if (loading == 3) {
			dialog.dismiss();
			mLayout01.setVisibility(View.GONE);
			mLayoutEditManage.setVisibility(View.GONE);
			mLayoutError.setVisibility(View.VISIBLE);
		}
	}
   
   
   
   /**
    * Built from this activity and also handed to the adapter in initWidget; the select-all click
    * posts an empty message to it.
    */
   private Handler handler = new DianDianUserCountHandler(this);
   
	
   
   
	private void startAnim() {
		if (loading == 1) {
			dialog.show();
			mLayout01.setVisibility(View.GONE);
		    mLayoutEditManage.setVisibility(View.GONE);
			mLayoutError.setVisibility(View.GONE); 
		}
	}
	

	
	

	public void QuanChengYuan(long id){
		// The dialog is shown before the request starts, so the callback's stopAnim or error has
		// something to dismiss.
		startAnim();
		ButterflyApi.loadCircleDetail(id,new UserListCallback(this, UserListVo.class, aty));
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		mTopname.setText("点人");
		// Users already picked elsewhere. For example, three earlier picks give the title "完成(3)",
		// and the count 3 is also passed to the adapter.
		userVos.addAll(ButterflyApplication.getInstance().getUsers());
		/*-- 设置顶部完成标题显示完成框size --*/
		if (userVos.size() >0) {
         mTopRightname.setText("完成("+userVos.size()+")");
		} else {
		 mTopRightname.setText("完成");
		}
		mTopRightname.setVisibility(View.VISIBLE);
		/*-- 设置顶部选择框 --*/
		mImgSelect.setVisibility(View.VISIBLE);
		  
		 
		/*--- 初始化Adapter ---*/
		adapter = new UserSelectAdapter(aty,data01,userVos.size(),handler);
		mlistUserlist.setAdapter(adapter);
		// widgetClick casts this tag to Boolean, so it must hold a value before any click arrives.
		mUserSelectLayout.setTag(false);
		
		/*--- 初始化搜索框 ---*/
		mEditManage.addTextChangedListener(new DianDianUserSearchWatcher(this));
		QuanChengYuan(MyQuanPrefs.getId());
	}


	/*--- 设置AdapterLsit集合,因为集合里面peos已经匹配了 ---*/
	public void setAdapterList(List<UserVo> notice) {
	 
		
			// Example: the reply [creator, A, B] fills the header with the creator, hands [A, B]
			// to the adapter and shows layout 03. The reply [creator] alone hides layout 03, and
			// an empty reply hides layout 01.
			if (notice.size() != 0) {
				mLayout01.setVisibility(View.VISIBLE);
				for (int i = 0; i < notice.size(); i++) {
					// 是否是创建圈主信息
					if (notice.get(i).id == MyQuanPrefs.getCreateCircle()) {
						vo = notice.get(i);
						FrescoImageUtils.loadImageOrDefault(mImgUserIcon, notice.get(i).url,notice.get(i).sex);// 用户头像

						if (notice.get(i).sex == 0) {//性别
							mImgSex.setImageResource(R.mipmap.img_maleparent);
						} else {
							mImgSex.setImageResource(R.mipmap.img_femaleparent);
						}
						if ( notice.get(i).getIf_vip()) {//是否是会员
							mImgVip.setVisibility(View.VISIBLE);
						}else{
							mImgVip.setVisibility(View.GONE);
						}
						mImgUname.setText(notice.get(i).username);//用户名

						mLayout02.setVisibility(View.VISIBLE);
						// Removing during iteration is fine here because the loop breaks at once.
						// Since notice is the host's data01, the creator also leaves that list.
						notice.remove(i);//删除创建圈主用户信息
						break;
					} else {
						// Hidden for each non-matching entry before the creator is reached; a
						// later match shows the row again.
						mLayout02.setVisibility(View.GONE);
					}
				}
				
				if (notice.size() ==0) {
					mLayout03.setVisibility(View.GONE);
				}else{
					mLayout03.setVisibility(View.VISIBLE);
					adapter.setUsers(notice);
				}
				

			} else {
				mLayout01.setVisibility(View.GONE);
			}

	}
	
	
	
	
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		// 重新加载
		case R.id.btn_again_loading:
		// Resetting to 1 is required, because after a failure loading is 3 and startAnim would
		// otherwise skip showing the dialog.
		loading = 1;
		QuanChengYuan(MyQuanPrefs.getId());
		break;
		
		/*--- 全选逻辑处理 ---*/
		 case R.id.user_select_layout:
       // Flips the Boolean tag and its icon, sets usersize to match, then posts an empty message
       // to handler.
       if ((Boolean) mUserSelectLayout.getTag()) {//全选取消
       	usersize =0;
       	mUserSelectLayout.setTag(false);
       	mImgSelect.setImageResource(R.mipmap.img_manage_select_no);
       }else{
       	usersize =1;
       	mUserSelectLayout.setTag(true);
       	mImgSelect.setImageResource(R.mipmap.img_manage_select_yes);
       }
        Message message01 = new Message();
        handler.sendMessage(message01);
		break;
		 
		 /*--- 发送选择用户框---*/
		 case R.id.text_topname_right:
			 // The creator is committed only when select-all is on. All other picks are committed
			 // by adapter.confirmSelection.
			 if ((Boolean) mUserSelectLayout.getTag()) {//如果创建圈主被选中,则加入集合中
		    	 ButterflyApplication.getInstance().addUser(vo);
		     } 
		  adapter.confirmSelection();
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
		setContentView(R.layout.activity_friend_manage);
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

}
