/*
 * Adapter for a circle's teammates. Each row shows the teammate's name, rank, success percentage
 * with a matching progress bar, sex icon, a captain badge and an avatar with a default chosen by
 * sex. Only the button area has a listener: TeamMateChatListener opens the member's details in the
 * circle stored in MyQuanPrefs. setItems replaces the list, while addItems appends to it in place;
 * both then redraw every row.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.TeamMateVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TeamMateListAdapter extends RecyclerView.Adapter<TeamMateListAdapter.TeamMateViewHolder> {
    /**
     * TeamMateChatListener reads activity directly, so these fields stay visible to the package.
     */
    public List<TeamMateVo> items;
    public Activity activity;


    public static class TeamMateViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView rankText;
        TextView successText;
        RoundCornerProgressBar progressBar;
        ImageView sexImage;
        ImageView captainIcon;
        SimpleDraweeView avatar;
        LinearLayout buttonLayout;

        public TeamMateViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txt_uname);
            rankText = (TextView) itemView.findViewById(R.id.txt_num);
            successText = (TextView) itemView.findViewById(R.id.txt_sl);
            sexImage = (ImageView) itemView.findViewById(R.id.img_sex);
            captainIcon = (ImageView) itemView.findViewById(R.id.img_dz);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdview_user_img);
            progressBar = (RoundCornerProgressBar) itemView.findViewById(R.id.progress_1);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.btn_layout);
        }
    }

    public TeamMateListAdapter(List<TeamMateVo> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inflates item_teammate with attachToRoot false because RecyclerView attaches the row itself.
     */
    public TeamMateViewHolder createItemHolder(ViewGroup parent, int ViewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teammate, parent, false);
        return new TeamMateViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TeamMateViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    public void bindItem(TeamMateViewHolder holder, final int position) {
        final TeamMateVo vo = items.get(position);
        if (vo != null) {
            holder.nameText.setText(vo.username);
            // For example, rank 4 and successPercent 75 show "No.4" and "75%", and the bar is
            // three quarters full.
            holder.rankText.setText("No." + vo.rank);
            holder.successText.setText(vo.successPercent + "%");
            FrescoImageUtils.loadImageOrDefault(holder.avatar, vo.url,vo.sex);
            // Only the value 1 shows the captain badge. The badge is reset both ways because
            // holders are reused.
            if (vo.isCaptain == 1) {
                holder.captainIcon.setVisibility(View.VISIBLE);
            } else {
                holder.captainIcon.setVisibility(View.GONE);
            }
            // A value of 0 uses the male icon, and any other value uses the female icon.
            if (vo.sex == 0) {
                holder.sexImage.setImageResource(R.mipmap.img_maleparent);
            } else {
                holder.sexImage.setImageResource(R.mipmap.img_femaleparent);
            }
            // Colors are set on every bind in #RRGGBB form, so each reused bar gets the same look.
            holder.progressBar.setProgressColor(Color.parseColor("#1ad354"));//默认进度条颜色
            holder.progressBar.setProgressBackgroundColor(Color.parseColor("#eaeaea"));
            // The maximum is set before the progress, so successPercent is measured against 100 as
            // a percent.
            holder.progressBar.setMax(100);
            holder.progressBar.setProgress(vo.successPercent);

            // The rest of the row gets no listener here.
            holder.buttonLayout.setOnClickListener(new TeamMateChatListener(this, vo));
        }
    }

    public void setItems(List<TeamMateVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public TeamMateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final TeamMateViewHolder holder = createItemHolder(viewGroup, i);
        return holder;
    }

    /**
     * Appends into the current list object in place, so that list must be mutable.
     */
    public void addItems(List<TeamMateVo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
