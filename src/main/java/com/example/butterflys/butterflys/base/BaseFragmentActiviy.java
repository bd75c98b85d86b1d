/*
 * Base activity for fragment screens. It sets up Fresco and crash reporting in onCreate and wraps
 * its context for Calligraphy fonts. Activity results that carry a fragment position go to that
 * fragment and its nested children. Between onCreate and onDestroy a FragmentNetworkReceiver bound
 * to this activity handles connectivity broadcasts: it stores the current connection in the two
 * package-private fields and calls onNetworkChange when Wi-Fi or mobile data is available.
 */
package com.example.butterflys.butterflys.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseFragmentActiviy extends AppCompatActivity {
    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy, so those
     * two calls must stay paired.
     */
    private BroadcastReceiver receiver = new FragmentNetworkReceiver(this);
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    /**
     * Passes the low 16 bits of requestCode to the fragment, then recurses into each non-null
     * child fragment with the full code, so every nested fragment receives the same result.
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);

        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment child : childFragments) {
                if (child != null) {
                    dispatchActivityResult(child, requestCode, resultCode, data);
                }
            }
        }

    }


    //把字体库添加到baseContext
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The high 16 bits hold a one-based fragment position. For example, 0x00020005 gives index
        // 2, which becomes 1 after the decrement, and fragment 1 receives code 5. A code below
        // 0x10000 has index 0 and is not delivered to any fragment.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments == null || index < 0 || index >= fragments.size()) {
                Log.w("BaseActivity", "Activity result fragment index out of range: 0x" + Integer.toHexString(requestCode));
                return;
            }
            Fragment fragment = fragments.get(index);
            if (fragment == null) {
                Log.w("BaseActivity", "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
            } else {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //这个是给神圣的fresco做初始化的。
        Fresco.initialize(this);

        super.onCreate(savedInstanceState);
        PgyCrashManager.register(this);
        IntentFilter filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);


        registerReceiver(receiver, filter);




    }


    // 网络连接可用时回调，子类可覆盖
    protected void onNetworkChange() {


    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        unregisterReceiver(receiver);

        //为了fresco
        Fresco.getImagePipeline().clearMemoryCaches();

    }
}
