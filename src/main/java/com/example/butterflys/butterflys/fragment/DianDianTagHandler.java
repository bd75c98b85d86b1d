/*
 * Handler for messages whose obj is a DianDianVo. It makes that item the fragment's replyTarget
 * and replaces the contents of flowLayout with a single white tag showing the item's
 * comment_user_name. It then opens the input through showInput.
 */
package com.example.butterflys.butterflys.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.DianDianVo;

class DianDianTagHandler extends Handler {

    final DianDianFragment fragment;

    DianDianTagHandler(DianDianFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Clearing first keeps at most one tag in the layout. A second message swaps the tag
        // instead of adding another.
        fragment.flowLayout.removeAllViews();
        // msg.obj must be a DianDianVo. Any other object makes this cast throw ClassCastException.
        fragment.replyTarget = (DianDianVo) msg.obj;
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag gets a margin of 5 on every side. MarginLayoutParams values are in pixels.
        params.leftMargin = 5;
        params.rightMargin = 5;
        params.topMargin = 5;
        params.bottomMargin = 5;
        TextView text = new TextView(fragment.getActivity());
        text.setText("⊙" + fragment.replyTarget.comment_user_name);
        text.setTextColor(Color.WHITE);
        text.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.textview_bg));
        fragment.flowLayout.addView(text, params);
        fragment.showInput();
    }
}
