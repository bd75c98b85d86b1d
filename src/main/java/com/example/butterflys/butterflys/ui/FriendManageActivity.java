/*
 * Shows the members of the circle whose id is stored in MyQuanPrefs and, for that circle's
 * creator, lets selected members be removed. initWidget builds the adapter over data01 and calls
 * QuanChengYuan, which fetches the member list into data00 and data01. setAdapterList then moves
 * the creator's entry out of data01 into the header views and hands the rest to the adapter. The
 * right title button switches the adapter between browsing and selection through the type field.
 * The loading field decides whether startAnim, stopAnim and error change the dialog and layouts,
 * and the retry button resets it.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.UserSelectAdapter2;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.UserListVo;
import com.example.butterflys.butterflys.mob.UserVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 好友管理
 */
@NBSInstrumented
public class FriendManageActivity extends BaseActivity implements TraceFieldInterface {

    private final static int IMAGE_TYPE_01 = 0;
    private final static int IMAGE_TYPE_02 = 1;
    private final static int IMAGE_TYPE_03 = 2;

    @BindView(id = R.id.img_user_icon)
    public SimpleDraweeView mImgUserIcon;
    @BindView(id = R.id.img_uname)
    public TextView mImgUname;
    @BindView(id = R.id.img_vip)
    public ImageView mImgVip;
    @BindView(id = R.id.img_sex)
    public ImageView mImgSex;
    @BindView(id = R.id.txt_jf)
    public TextView mTxtJf;
    @BindView(id = R.id.grid_userlist)
    public ListView mlistUserlist;
    @BindView(id = R.id.edit_manage)
    public EditText mEditManage;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(click = true, id = R.id.text_topname_right)
    public TextView mTopRightname;
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(id = R.id.layout_error)
    public LinearLayout mLayoutError;
    @BindView(id = R.id.layout_01)
    public LinearLayout mLayout01;
    @BindView(id = R.id.layout_02)
    public LinearLayout mLayout02;
    @BindView(id = R.id.layout_03)
    public LinearLayout mLayout03;
    @BindView(id = R.id.layout_edit_manage)
    public LinearLayout mLayoutEditManage;
    @BindView(click = true, id = R.id.btn_again_loading)
    public Button mBtnAgainLoading;

    private UserSelectAdapter2 adapter;
    /**
     * Full downloaded member list, creator included; it is never trimmed, so widgetClick can use
     * its size to tell whether anyone besides the creator exists.
     */
    List<UserVo> data00;
    /**
     * Same data as data00, but setAdapterList removes the creator's entry, so it ends up holding
     * only the other members shown by the adapter.
     */
    List<UserVo> data01;
    List<UserVo> data02;

    /**
     * 0 is browsing and 1 is selection mode, toggled by the right title button; a value of 2 makes
     * that button open the removal confirmation instead.
     */
    int type = 0;
    /**
     * 1 lets startAnim and stopAnim drive the dialog and layouts; 3 marks a failed load, which
     * makes error act and turns stopAnim into a no-op until retry sets 1 again.
     */
    int loading = 1;

    /**
     * Acts only in the failed state, hiding the content and the edit box and showing the error
     * layout that holds the retry button.
     */
    final void error() {
        if (loading == 3) {
            dialog.dismiss();
            mLayout01.setVisibility(View.GONE);
            mLayoutEditManage.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);

        }
    }

    //    启动网络请求动画
    private void startAnim() {
        // Acts only during a normal load, so the error layout cannot be hidden here while loading
        // is still 3.
        if (loading == 1) {
            dialog.show();
            mLayout01.setVisibility(View.GONE);
            mLayoutEditManage.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);

        }
    }

    //    停止网络请求动画
    final void stopAnim() {
        if (loading == 1) {
            dialog.dismiss();
            mLayout01.setVisibility(View.VISIBLE);
            mLayoutEditManage.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

    private Handler handler = new FriendManageHandler(this);

    /**
     * 移除已勾选的成员
     */
    public void HttpUserRemove(long quanid) {
        // Sends the circle id with the adapter's selected codes; on success it sets the main
        // circle refresh flag before finishing, so the screen closes with the change pending a
        // reload.
        ButterflyApi.addCircleMembersByName(quanid, adapter.getSelectedCodes(), new HttpAppObjectCallBcak<Object>(Object.class, aty, "正在移除...") {
            @Override
            public void onFailures(int errno, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }

            @Override
            public void onSuccess(Object map) {
                ToastUtils.showToastMessage(aty, "移除成功");
                RefreshPrefs.setRefreshMainquan(true);
                finish();
            }
        });
    }

    /**
     * 下载成员数据
     */
    public void QuanChengYuan(final long id) {
        // Shows the dialog and hides content before the request, and stopAnim reverses this when
        // the response arrives.
        startAnim();
        ButterflyApi.loadCircleDetail(id, new HttpAppArrayCallBcak<UserListVo>(UserListVo.class, aty) {
            @Override
            public void onFailures(int errno, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
                // Only errno -1 switches to the error layout; any other failure just toasts and
                // shows the normal, still empty, content.
                if (errno == -1) {
                    loading = 3;
                    error();
                }
                // After the branch above has set loading to 3, this call does nothing, so the
                // error layout stays visible.
                stopAnim();
            }

            @Override
            public void onSuccess(UserListVo UserListVo) {
                if (UserListVo != null) {
                    // Both lists get the same members; data01 is then trimmed by setAdapterList
                    // while data00 keeps the full count.
                    data00.addAll(UserListVo.data);
                    data01.addAll(UserListVo.data);
                    setAdapterList(data01);
                    stopAnim();
                }
            }

        });
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_friend_manage);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        data00 = new ArrayList<>();
        data01 = new ArrayList<>();
        data02 = new ArrayList<>();

        // Ids are compared as strings; a match means the logged-in user created this circle and
        // gets the management title.
        if (String.valueOf(LoginPrefs.getId()).equals(MyQuanPrefs.getCreateCircle() + "")) {
            mTopname.setText("成员管理");
        } else {
            mTopname.setText("战队成员");
        }
        mTopRightname.setText("编辑");
        mTopRightname.setVisibility(View.VISIBLE);

        // Only the creator keeps the edit button, so the selection branches in widgetClick are
        // reachable only for the creator; the last adapter argument is 1 for the creator and 2 for
        // anyone else.
        if (("" + LoginPrefs.getId()).equals("" + MyQuanPrefs.getCreateCircle())) {
            mTopRightname.setVisibility(View.VISIBLE);
            adapter = new UserSelectAdapter2(aty, data01, 0, handler, 1);
        } else {
            mTopRightname.setVisibility(View.GONE);
            adapter = new UserSelectAdapter2(aty, data01, 0, handler, 2);
        }
        mlistUserlist.setAdapter(adapter);

        mEditManage.addTextChangedListener(new FriendManageTextWatcher(this));

        QuanChengYuan(MyQuanPrefs.getId());
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.text_topname_right:
                if (type == 0) {
                    // A size of 1 means only the creator is in the circle, so entering selection
                    // mode is refused with a toast.
                    if (data00.size() == 1) {
                        ToastUtils.showToastMessage(aty, "当前战队暂无可移除人员");
                        return;
                    }

                    type = 1;
                    mTopRightname.setText("取消");

                    adapter.setSelectMode(type);

                } else if (type == 1) {
                    type = 0;
                    mTopRightname.setText("编辑");

                    adapter.setSelectMode(type);

                } else if (type == 2) {
                    new MessageDialog(aty, new FriendManageConfirmListener(this)).showMessage("确认移除已勾选的好友？");

                }
                break;
            case R.id.img_btn_back:    //返回
                finish();
                break;
            case R.id.btn_again_loading:    //重试
                // Resets to a normal load so startAnim and stopAnim work again for the new
                // request.
                loading = 1;
                QuanChengYuan(MyQuanPrefs.getId());
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field and is called with it, so the removal below changes the list
     * the adapter already holds. Example: for [A, creator, B], the first pass hides the header,
     * the second fills and shows it and removes the creator, and [A, B] goes to the adapter with
     * the list section visible. If no creator is found, the header stays hidden and every member
     * is listed.
     */
    public void setAdapterList(List<UserVo> data01) {
        if (data01.size() != 0) {
            mLayout01.setVisibility(View.VISIBLE);

            for (int i = 0; i < data01.size(); i++) {
                if (data01.get(i).id == MyQuanPrefs.getCreateCircle()) {
                    FrescoImageUtils.loadImageOrDefault(mImgUserIcon, data01.get(i).url, data01.get(i).sex);

                    if (data01.get(i).sex == 0) {
                        mImgSex.setImageResource(R.mipmap.img_maleparent);
                    } else {
                        mImgSex.setImageResource(R.mipmap.img_femaleparent);
                    }
                    if (data01.get(i).getIf_vip()) {
                        mImgVip.setVisibility(View.VISIBLE);
                    } else {
                        mImgVip.setVisibility(View.GONE);
                    }

                    // The contribution points line is shown only when the viewer is the creator.
                    if (("" + LoginPrefs.getId()).equals("" + MyQuanPrefs.getCreateCircle())) {
                        mTxtJf.setVisibility(View.VISIBLE);
                        mTxtJf.setText("积分贡献：" + data01.get(i).integeral);
                    } else {
                        mTxtJf.setVisibility(View.GONE);
                    }
                    mImgUname.setText(data01.get(i).username);
                    mLayout02.setVisibility(View.VISIBLE);

                    // Removing while iterating is safe here only because the loop breaks straight
                    // after.
                    data01.remove(i);
                    break;
                } else {
                    mLayout02.setVisibility(View.GONE);
                }
            }

            if (data01.size() == 0) {
                mLayout03.setVisibility(View.GONE);
            } else {
                mLayout03.setVisibility(View.VISIBLE);
                adapter.setUsers(data01);
            }
        } else {
            // An empty download hides the whole content block, header and list alike.
            mLayout01.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Each lifecycle override reports the event to the networkbench agent before running the
        // superclass method.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();

    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();

    }


}
