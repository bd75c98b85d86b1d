/*
 * Inflates item_slideview to give the territory screen's view switcher its child views.
 */
package com.example.butterflys.butterflys.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import com.example.butterflys.butterflys.R;

class TerritoryViewFactory implements ViewSwitcher.ViewFactory {
    private final MyTerritoryActivity activity;

    TerritoryViewFactory(MyTerritoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        return LayoutInflater.from(activity.aty).inflate(R.layout.item_slideview, null);
    }
}
