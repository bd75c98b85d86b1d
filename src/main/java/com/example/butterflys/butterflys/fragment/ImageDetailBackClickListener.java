/*
 * On click of the image detail fragment's back view, finishes the whole host activity, not just
 * the fragment.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

class ImageDetailBackClickListener implements View.OnClickListener {
    final ImageDetailFragment fragment;

    ImageDetailBackClickListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
