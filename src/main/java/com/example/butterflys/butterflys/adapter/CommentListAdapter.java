/*
 * Binds a list of comment objects into RecyclerView rows, showing author, avatar, circle badge,
 * keyword-processed content and time. Each bind attaches two click listeners that receive this
 * adapter and the comment. A tap on the row posts the comment to the Handler given at
 * construction, and a tap on the avatar opens the author's details. The list is replaced wholesale
 * through setCommentList, which triggers a full redraw.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.newTopicCommentVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.HighlightUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter {
    /**
     * Receives a Message whose obj is the tapped comment, sent by CommentReplyClickListener.
     */
    Handler handler;
    private int selectedIndex;
    /**
     * Starts empty, so getItemCount returns 0 before any data is set; passing null to
     * setCommentList would make getItemCount throw.
     */
    public List<newTopicCommentVo> commentList = new ArrayList<>();
    public Activity activity;

    public CommentListAdapter(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    public CommentListAdapter.CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row to its parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_pl_detail, parent, false);
        return new CommentListAdapter.CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CommentViewHolder instances.
        bindViewHolder((CommentListAdapter.CommentViewHolder) holder, position);
    }

    public void bindViewHolder(CommentViewHolder holder, int position) {
        final newTopicCommentVo comment = commentList.get(position);
        // A null entry leaves the recycled row showing whatever its previous bind put there.
        if (comment != null) {
            holder.detailText.setText(comment.comment_user_name);
            FrescoImageUtils.loadImageOrDefault(holder.avatarView, comment.userIcon, Integer.valueOf(comment.comment_user_sex));
            // Circle id 1 hides both the circle icon and the circle name, and any other id shows
            // them. Both branches set visibility explicitly because rows are recycled.
            if (comment.comment_user_circle_id == 1) {
                holder.circleIconView.setVisibility(View.GONE);
                holder.circleNameText.setVisibility(View.GONE);
            } else {
                holder.circleNameText.setVisibility(View.VISIBLE);
                holder.circleIconView.setVisibility(View.VISIBLE);
                FrescoImageUtils.loadImage(holder.circleIconView, comment.comment_user_circle_icon);
                holder.circleNameText.setText(comment.comment_user_circle_name);
            }
            // Tagged people's names are joined into one prefix, each preceded by ⊙; for example,
            // users A and B give "⊙A⊙B".
            if (comment.spoted_person_list != null && comment.spoted_person_list.size() > 0) {
                String name = "";
                for (int i = 0; i < comment.spoted_person_list.size(); i++) {
                    name = name + "⊙" + comment.spoted_person_list.get(i).uname;
                }
                // Type 1 passes the tag prefix as the keyword for the text made of the prefix plus
                // the content. Other types discard the prefix and use comment_by_user_name as the
                // keyword in a reply-form line.
                if (comment.type == 1) {
                    HighlightUtils.highlightKeyword(name, name + comment.comment_content,
                            holder.contentText);
                } else {
                    HighlightUtils.highlightKeyword(comment.comment_by_user_name,
                            "回踩" + comment.comment_by_user_name + ":" + comment.comment_content,
                            holder.contentText);
                }

            } else {
                // Without tags, type 1 sets the plain content with no keyword handling; other
                // types build the same reply-form line as above.
                if (comment.type == 1) {
                    holder.contentText.setText(comment.comment_content);
                } else {
                    HighlightUtils.highlightKeyword(comment.comment_by_user_name,
                            "回踩" + comment.comment_by_user_name + ":" + comment.comment_content,
                            holder.contentText);
                }
            }
            holder.timeText.setText(MiscUtils.formatDateTime(comment.comment_time));

            // Listeners are replaced on every bind, so a recycled row never reports an earlier
            // comment.
            holder.itemLayout.setOnClickListener(new CommentReplyClickListener(this, comment));

            holder.avatarView.setOnClickListener(new CommentUserClickListener(this, comment));
        }
    }

    public void setCommentList(List<newTopicCommentVo> commentList) {
        // Keeps the caller's list object rather than a copy, and notifyDataSetChanged then rebinds
        // every visible row.
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    public void setSelectedIndex(int pos) {
        this.selectedIndex = pos;
    }

    /**
     * Looks up each row's child views once per inflated row, so later binds avoid repeated
     * findViewById calls.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;
        SimpleDraweeView circleIconView;
        TextView detailText;
        TextView timeText;
        TextView replyText;
        TextView contentText;
        TextView circleNameText;
        LinearLayout itemLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdview_user_img);
            detailText = (TextView) itemView.findViewById(R.id.txt_pl_detail);
            timeText = (TextView) itemView.findViewById(R.id.txt_pl_time);
            replyText = (TextView) itemView.findViewById(R.id.txt_pl_hf);
            contentText = (TextView) itemView.findViewById(R.id.txt_pl_content);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_pl);
            circleNameText = (TextView) itemView.findViewById(R.id.text_quan_name);
            circleIconView = (SimpleDraweeView) itemView.findViewById(R.id.sdview_img);
        }
    }
}
