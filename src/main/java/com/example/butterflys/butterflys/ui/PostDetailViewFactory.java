/*
 * Supplies the view switcher's child views from the item_slideview layout.
 */
package com.example.butterflys.butterflys.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import com.example.butterflys.butterflys.R;

class PostDetailViewFactory implements ViewSwitcher.ViewFactory {
    private final PostDetailActivity activity;

    PostDetailViewFactory(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        // No parent is passed, so the layout root has no parent to resolve its layout params
        // against when it is inflated.
        return LayoutInflater.from(activity.aty).inflate(R.layout.item_slideview, null);
    }
}
