package com.example.butterflys.butterflys.base;

import android.support.v4.app.Fragment;

import com.example.butterflys.butterflys.dialog.LoadingDialog2;

/**
 * The app's fragments on the support library's Fragment, with a loading dialog like BaseActivity.
 */
public class BaseFragment extends Fragment {
    /**
     * 加载框，由各页面在onCreateView中创建，由页面和它的回调显示和关闭
     */
    public LoadingDialog2 loadingDialog;
}
