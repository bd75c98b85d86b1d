/*
 * Adapter for a circle's join requests. Each row shows the applicant's name, message, avatar, VIP
 * and sex icons, and either action buttons or a status label chosen by apply_to_join_status. The
 * approve button goes through ApproveClickListener to sendJoinDecision, which calls ButterflyApi
 * with a JoinDecisionCallback. When the server accepts the decision, the callback rewrites that
 * request's status and redraws the list, which swaps the buttons for a label. Row taps and avatar
 * taps go to separate listener classes, which read this adapter's activity and circleId fields
 * directly.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.ApplyUserVo;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Lists a circle's join requests. A decision the server accepts updates the request's row; the
 * owner's handler gets a message when one fails. circleId goes with every decision and detail
 * screen.
 */
public class ApplyUserListAdapter extends RecyclerView.Adapter<ApplyUserListAdapter.ApplyUserViewHolder> {
    /**
     * The listener classes and the callback read these package-visible and public fields directly,
     * so renaming or hiding them breaks those classes.
     */
    public List<ApplyUserVo> items;
    public Activity activity;
    /**
     * Handler supplied by the owner. Only a failed decision posts to it.
     */
    Handler handler;
    /**
     * Sent with every review request, and passed as the "id" extra to the detail screen.
     */
    long circleId;

    /**
     * Looks up the views of item_layout_userlist once per inflated row, so binding a recycled row
     * does no view lookups.
     */
    public static class ApplyUserViewHolder extends RecyclerView.ViewHolder {
        ImageView sexImage;
        ImageView vipImage;
        SimpleDraweeView avatar ;
        Button approveButton;
        LinearLayout layout;
        TextView nameText;
        TextView contentText;
        TextView statusText;
        LinearLayout buttonLayout;

        public ApplyUserViewHolder(View itemView) {
            super(itemView);
            sexImage = (ImageView) itemView.findViewById(R.id.img_sex);
            vipImage = (ImageView) itemView.findViewById(R.id.img_vip);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.item_sdv_img);
            approveButton = (Button) itemView.findViewById(R.id.btn_userlist_yes);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            nameText = (TextView) itemView.findViewById(R.id.item_text_name);
            contentText = (TextView) itemView.findViewById(R.id.item_text_content);
            statusText = (TextView) itemView.findViewById(R.id.txt_shzt);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.layout_btn);
        }
    }

    public ApplyUserListAdapter(List<ApplyUserVo> items, Activity activity, long circleId, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.circleId = circleId;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    public ApplyUserViewHolder createItemHolder(ViewGroup parent, int ViewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_userlist, parent, false);
        return new ApplyUserViewHolder(v);
    }

    // Sends the decision on a join request to the server
    public void sendJoinDecision(final long uid, final long id, final int decision) {

        // id is the request id and uid is the applicant. The callback keeps id and decision so
        // that onSuccess can find the row and set its new status.
        ButterflyApi.reviewJoinApplication(activity, id, circleId, uid, decision,
                new JoinDecisionCallback(this, Object.class, activity, "", id, decision));
    }

    @Override
    public void onBindViewHolder(ApplyUserViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    /**
     * A null entry leaves the holder as it was, including the listeners from its previous binding.
     */
    public void bindItem(ApplyUserViewHolder holder, final int position) {
        final ApplyUserVo vo = items.get(position);
        if (vo != null) {
            holder.nameText.setText(vo.uname);
            holder.contentText.setText(vo.apply_to_join_content);
            FrescoImageUtils.loadImageOrDefault(holder.avatar,vo.icon,vo.sex);
            // The VIP badge is reset both ways on every bind, because holders are reused across
            // rows.
            if (vo.getIf_vip() == true) {
                holder.vipImage.setVisibility(View.VISIBLE);
            } else {
                holder.vipImage.setVisibility(View.GONE);
            }
            // A value of 0 uses the female icon, and any other value uses the male icon.
            if (vo.sex == 0) {
                holder.sexImage.setImageResource(R.mipmap.img_femaleparent);
            } else {
                holder.sexImage.setImageResource(R.mipmap.img_maleparent);
            }

            // Status 0 shows the action buttons. 1 and 2 each show their own fixed label. Any
            // other value, for example 3, falls to the last label.
            if (vo.apply_to_join_status == 0) {
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
            } else if (vo.apply_to_join_status == 1) {
                holder.buttonLayout.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("审核通过");
            } else if (vo.apply_to_join_status ==  2){
                holder.buttonLayout.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("已失败");
            }else {
                holder.buttonLayout.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("审核不通过");
            }

            // New listeners are made on each bind so that each one holds this row's vo. A reused
            // holder would otherwise act on the request it showed before.
            holder.approveButton.setOnClickListener(new ApproveClickListener(this, vo));

            holder.layout.setOnClickListener(new ApplyDetailClickListener(this, vo));

            holder.avatar.setOnClickListener(new ChatClickListener(this, vo));
        }
    }


    /**
     * Keeps the caller's list itself rather than a copy of it, then redraws every row.
     */
    public void setItems(List<ApplyUserVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ApplyUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final ApplyUserViewHolder holder = createItemHolder(viewGroup, i);
        return holder;
    }

    /**
     * Receives the server's answer to one decision. It holds the adapter, the request id (itemid)
     * and the decision value (type).
     */
    static class JoinDecisionCallback extends HttpAppObjectCallBcak<Object> {
        final ApplyUserListAdapter adapter;
        final long itemid;
        final int type;

        JoinDecisionCallback(ApplyUserListAdapter applyUserListAdapter, Class cls, Activity activity, String str, long j, int i) {
            super(cls, activity, str);
            this.adapter = applyUserListAdapter;
            this.itemid = j;
            this.type = i;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            ToastUtils.showToastMessage(this.adapter.activity, messages);
            // The empty Message only signals that a failure happened. The error text reaches the
            // user through the toast, not through the handler.
            this.adapter.handler.sendMessage(new Message());
        }

        @Override
        public void onSuccess(Object result) {
            // Matches entries by request id rather than by position, so the update lands even if
            // the list changed after the click. For example, approving id 42 with decision 1 sets
            // that entry's status to 1, and the rebind then shows a label in place of the buttons.
            for (int i = 0; i < this.adapter.items.size(); i++) {
                if (this.adapter.items.get(i).id == this.itemid) {
                    this.adapter.items.get(i).apply_to_join_status = this.type;
                }
            }
            // Raises a refresh flag in RefreshPrefs for another screen to pick up.
            RefreshPrefs.setRefreshMainquan(true);
            this.adapter.notifyDataSetChanged();
        }
    }
}
