package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.DianDianVo;
import com.example.butterflys.butterflys.mob.TzDeleteDataVo;
import com.example.butterflys.butterflys.ui.PostDetailActivity;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Checks the state of the item's circle before acting. type 1 opens the post, type 2 hands the
 * item on for a reply.
 */
class DianDianRecyclerAdapter$3 extends HttpAppArrayCallBcak<TzDeleteDataVo> {
    final DianDianRecyclerAdapter this$0;
    final int val$type;
    final DianDianVo val$vo;

    DianDianRecyclerAdapter$3(DianDianRecyclerAdapter dianDianAdapter, Class cls, Activity activity, String str, int i, DianDianVo dianDianVo) {
        super(cls, activity, str);
        this.this$0 = dianDianAdapter;
        this.val$type = i;
        this.val$vo = dianDianVo;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(TzDeleteDataVo bean) {
        // Only types 1 and 2 are handled. Any other type receives the reply and does nothing, with
        // no toast.
        if (this.val$type == 1) {
            // del is checked before lock, so a circle that is both deleted and locked shows the
            // deleted message.
            if (bean.data.del == 1) {
                ToastUtils.showToastMessage(this.this$0.activity, "该圈圈已删除，无法查看");
            } else if (bean.data.lock == 1) {
                ToastUtils.showToastMessage(this.this$0.activity, "该圈圈已被锁定，暂时无法查看");
            } else {
                Intent intent = new Intent(this.this$0.activity, PostDetailActivity.class);
                intent.putExtra("id", String.valueOf(this.val$vo.postId));
                this.this$0.activity.startActivity(intent);
            }
        } else if (this.val$type == 2) {
            if (bean.data.del == 1) {
                ToastUtils.showToastMessage(this.this$0.activity, "该圈点所属圈圈已删除，无法回复");
            } else if (bean.data.lock == 1) {
                ToastUtils.showToastMessage(this.this$0.activity, "该圈圈已被锁定，暂时无法回复");
            } else {
                // Only obj is set, so the handler receives what == 0 and must read the DianDianVo
                // from obj.
                Message messag = new Message();
                messag.obj = this.val$vo;
                this.this$0.handler.sendMessage(messag);
            }
        }
    }
}
