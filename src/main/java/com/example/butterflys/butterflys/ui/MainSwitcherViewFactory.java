/*
 * Supplies ViewSwitcher children by inflating item_slideview for MainActivity. The null parent
 * leaves layout params to be assigned when the switcher adds each view.
 */
package com.example.butterflys.butterflys.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import com.example.butterflys.butterflys.R;

class MainSwitcherViewFactory implements ViewSwitcher.ViewFactory {
    final MainActivity activity;

    MainSwitcherViewFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        return LayoutInflater.from(activity).inflate(
                R.layout.item_slideview, null);
    }

}
