/*
 * Lists the device contacts so the user can choose friends to invite. initWidget wires the letter
 * side bar and list clicks, shows a loading dialog, and starts FriendListLoadRunnable on a new
 * thread. The handler, adapter, SourceDateList and appDialog are package-private fields shared
 * with the helper classes that receive this activity. filledData converts raw contacts into items
 * tagged with an index letter, and filterData narrows and sorts them before giving them to the
 * adapter. The confirm button collects the selected phones and asks for confirmation through
 * MessageDialog; http sends the invitation and closes the screen on success.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FriendListAdapter2;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.LoadingDialog;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ContactLoader;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.listview.CharacterParser;
import com.example.butterflys.butterflys.widget.listview.ContactItem;
import com.example.butterflys.butterflys.widget.listview.PinyinComparator;
import com.example.butterflys.butterflys.widget.listview.SideBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class FriendListActivity extends BaseActivity {
    /**
     * Contact data is kept in package-private fields so the helper classes given this activity can
     * reach them.
     */
    ContactLoader addressBookGain;
    LoadingDialog appDialog = null;
    Handler handler = new FriendListHandler(this);
    FriendListAdapter2 adapter;
    /**
     * Full contact list; filterData shows it as-is, only sorted, when the filter is empty.
     */
    List<ContactItem> SourceDateList;
    @BindView(id = R.id.country_lvcountry)
    public ListView sortListView;//listview
    @BindView(id = R.id.sidrbar)
    public SideBar sideBar;//右侧字母导航条
    @BindView(id = R.id.dialog)
    public TextView dialog;//悬浮框
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.text_topname_right, click = true)
    public TextView mTopRight;
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;

    private CharacterParser characterParser;
    PinyinComparator pinyinComparator;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_friendlist);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("邀请好友");
        mTopRight.setText("确定");
        mTopRight.setVisibility(View.VISIBLE);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        // The side bar uses this TextView as its floating letter indicator.
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new FriendListSideBarListener(this));

        sortListView.setOnItemClickListener(new FriendListItemClickListener(this));
        appDialog = new LoadingDialog(aty);
        appDialog.setMessage("正在获取联系人列表...");
        appDialog.show();
        // Contacts load on a background thread; the loading dialog is shown before it starts so
        // the screen is covered while the list is empty.
        final Thread thread = new Thread(new FriendListLoadRunnable(this));
        thread.start();
    }

    /**
     * 为ListView填充数据
     */
    final List<ContactItem> filledData(List<ContactItem> date) {
        // Builds new items rather than changing the input; each keeps the name, phone, avatar and
        // id.
        List<ContactItem> mSortList = new ArrayList<ContactItem>();

        for (int i = 0; i < date.size(); i++) {
            ContactItem sortModel = new ContactItem();
            sortModel.setName(date.get(i).getName());//存储名字
            sortModel.setPhone(date.get(i).getPhone());
            sortModel.setAvatar(date.get(i).getAvatar());
            sortModel.setId(date.get(i).getId());//上传本地里面的id
            // 汉字转换成拼音
            String pinyin = characterParser.parse(date.get(i).getName());//获取的是名字，根据名字获取拼音
            // The index letter is the first pinyin character in upper case; for example, a name
            // whose pinyin is "zhang" gets "Z".
            String sortString = pinyin.substring(0, 1).toUpperCase();//获取首字母进行检索
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetter(sortString.toUpperCase());//把首字母赋值返回
            } else {
                // Any first character outside A to Z, such as a digit, puts the contact under "#".
                sortModel.setLetter("#");//不是英文字母的放到#里面
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // With an empty filter, the list becomes SourceDateList itself, so the sort below reorders
        // the source list in place.
        List<ContactItem> filterDateList = new ArrayList<ContactItem>();//过滤后的数据
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;//为空的话
        } else {
            filterDateList.clear();//不为空的话
            for (ContactItem sortModel : SourceDateList) {
                String name = sortModel.getName();//循环拿到名称
                // A contact matches if the filter appears anywhere in its name or is a prefix of
                // its pinyin; for example, "zh" matches a name whose pinyin is "zhang".
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.parse(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);//添加找到的元素
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.setItems(filterDateList);//更新后的适配器
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.text_topname_right:

                // The adapter's selection is returned as one string; an empty string means nothing
                // is selected.
                String phone = adapter.getSelectedPhones();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastMessage(aty, "请选择邀请的好友");
                } else {
                    // The invitation is sent only after the user confirms in the dialog, whose
                    // listener gets the selected phones.
                    new MessageDialog(aty, new FriendListConfirmListener(this, phone)).showMessage("确认邀请已勾选好友？");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 联系人邀请入口函数
     */
    public void http(String circleid) {
        // Sends the given circle id together with the stored MyQuanPrefs id; the screen closes
        // only on success, and failures show the server's message.
        ButterflyApi.inviteFriendsToCircle(aty, circleid, MyQuanPrefs.getId(), new HttpAppArrayCallBcak<Object>(Object.class, aty, "正在发送邀请...") {

            @Override
            public void onSuccess(Object t) {
                ToastUtils.showToastMessage(aty, "好友邀请发送成功");
                finish();
            }

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }
        });
    }

    /**
     * These lifecycle overrides report the activity's simple class name to the tracing agent
     * before calling super.
     */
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
