/*
 * Changes the login password. Three fields each get a clear button and a text watcher, and the
 * confirm button runs http(), which checks the input in a fixed order and toasts only the first
 * problem found. If every check passes it sends the new and old passwords through changePassword.
 * On success it clears the stored login, closes the main activity, opens the login screen and
 * finishes, so the user must log in again.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ClearButtonUtils;
import com.example.butterflys.butterflys.utils.CommonUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/*
 * 密码修改页面
 */
@NBSInstrumented
public class ChangePasswordActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.edit_the_old_pwd)
    public EditText mEditTheOldPwd;
    @BindView(id = R.id.edit_delete_the_old_pwd)
    public ImageView mEditDeleteTheOldPwd;
    @BindView(id = R.id.edit_new_pwd)
    public EditText mEditNewPwd;
    @BindView(id = R.id.edit_delete_new_pwd)
    public ImageView mEditDeleteNewPwd;
    @BindView(id = R.id.edit_confirm_new_pwd)
    public EditText mEditConfirmNewPwd;
    @BindView(id = R.id.edit_delete_confirm_new_pwd)
    public ImageView mEditDeleteConfirmNewPwd;
    @BindView(click = true, id = R.id.btn_confirm)
    public Button mBtnConfirm;

    /**
     * Example: old "abc", new "12345" gives only the "at least 6" toast and sends nothing. The old
     * password is checked only for being empty, not for length.
     */
    private void http() {
        String oldpwd = mEditTheOldPwd.getText().toString();
        if (TextUtils.isEmpty(oldpwd)) {
            ToastUtils.showToastMessage(aty, "请输入原密码");
        } else {
            String newpwd = mEditNewPwd.getText().toString();
            if (TextUtils.isEmpty(newpwd)) {
                ToastUtils.showToastMessage(aty, "请输入新密码");
            } else if (newpwd.length() < 6) {
                ToastUtils.showToastMessage(aty, "密码不能少于6位");
            } else {
                String renewpwd = mEditConfirmNewPwd.getText().toString();
                if (TextUtils.isEmpty(renewpwd)) {
                    ToastUtils.showToastMessage(aty, "请确认新密码");
                } else if (renewpwd.length() < 6) {
                    ToastUtils.showToastMessage(aty, "密码不少于6位");
                } else if (!newpwd.equals(renewpwd)) {
                    ToastUtils.showToastMessage(aty, "两次密码不一致，请重新输入");
                } else {
                    // Argument order is new password, then old; the callback shows the given
                    // progress text while the request runs.
                    ButterflyApi.changePassword(aty, newpwd, oldpwd, new HttpAppObjectCallBcak<Object>(Object.class, aty, "正在修改密码...") {
                        @Override
                        public void onFailures(int statusCode, String message) {
                            ToastUtils.showToastMessage(aty, message);
                        }

                        @Override
                        public void onSuccess(Object t) {
                            // Order here: clear the saved login, close the main activity, open the
                            // login screen, then finish this one.
                            LoginPrefs.clearLogin();
                            CommonUtils.finishMainActivity();
                            Intent intent = new Intent(aty, RegisterOrLoginActivity.class);
                            startActivity(intent);
                            // Shown before finish, using this activity as its context.
                            ToastUtils.showToastMessage(aty, "修改密码成功请重新登录");
                            finish();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                // The request is sent only if every check in http() passes.
                http();
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("修改登录密码");
        // Each field is paired with its own clear icon, and each gets its own watcher that holds
        // this activity.
        ClearButtonUtils.bindClearButton(mEditTheOldPwd, mEditDeleteTheOldPwd);
        mEditTheOldPwd.addTextChangedListener(new OldPwdTextWatcher(this));
        ClearButtonUtils.bindClearButton(mEditNewPwd, mEditDeleteNewPwd);
        mEditNewPwd.addTextChangedListener(new NewPwdTextWatcher(this));
        ClearButtonUtils.bindClearButton(mEditConfirmNewPwd, mEditDeleteConfirmNewPwd);
        mEditConfirmNewPwd.addTextChangedListener(new ConfirmPwdTextWatcher(this));
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Lifecycle hooks report the simple class name to the tracing agent, then call the
        // superclass.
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
