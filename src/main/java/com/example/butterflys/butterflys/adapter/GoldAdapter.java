/*
 * Lists gold packages for sale in a RecyclerView. Each row shows the bonus amount, the gold count,
 * the price on the buy button and an icon picked by the package's image key. A buy click creates a
 * GoldBuyClickListener, which posts the package to the Handler passed to the constructor. The
 * owning screen then acts on it on that handler's thread.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.GoldVo;

import java.util.List;

public class GoldAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Gets one Message per buy click, with the chosen GoldVo in its obj field.
     */
    Handler handler;
    public List<GoldVo> items;

    public GoldAdapter(List<GoldVo> items, Activity activity, Handler handler) {
        this.items = items;
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * A null item leaves the row as it was, including the buy listener from the row's last
     * binding.
     */
    public void bindItem(GoldViewHolder holder, int position) {
        GoldVo goldVo = items.get(position);
        if (goldVo != null) {
            // A bonus of zero or less shows a single space. This overwrites any bonus text left
            // over from the row's earlier use.
            if (goldVo.giftGoldNum > 0) {
                holder.giftText.setText("加赠" + goldVo.giftGoldNum);
            } else {
                holder.giftText.setText(" ");
            }
            // Joining the value with an empty string makes sure setText gets text. An int argument
            // would be read as a string resource id.
            holder.goldNumText.setText("" + goldVo.goldNum);
            holder.buyButton.setText("￥" + goldVo.price);
            // Maps the keys gold_1 to gold_8 onto the bundled icons. An unknown key leaves
            // whatever icon the reused row already had.
            if (goldVo.image.equals("gold_1")) {
                holder.goldImage.setImageResource(R.mipmap.gold_01);
            } else if (goldVo.image.equals("gold_2")) {
                holder.goldImage.setImageResource(R.mipmap.gold_02);
            } else if (goldVo.image.equals("gold_3")) {
                holder.goldImage.setImageResource(R.mipmap.gold_03);
            } else if (goldVo.image.equals("gold_4")) {
                holder.goldImage.setImageResource(R.mipmap.gold_04);
            } else if (goldVo.image.equals("gold_5")) {
                holder.goldImage.setImageResource(R.mipmap.gold_05);
            } else if (goldVo.image.equals("gold_6")) {
                holder.goldImage.setImageResource(R.mipmap.gold_06);
            } else if (goldVo.image.equals("gold_7")) {
                holder.goldImage.setImageResource(R.mipmap.gold_07);
            } else if (goldVo.image.equals("gold_8")) {
                holder.goldImage.setImageResource(R.mipmap.gold_08);
            }
            // A new listener is attached on each bind, so a click always refers to the package the
            // row shows now.
            holder.buyButton.setOnClickListener(new GoldBuyClickListener(this, goldVo));
        }
    }

    public GoldViewHolder createHolder(ViewGroup parent, int viewType) {
        return new GoldViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((GoldViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List<GoldVo> list) {
        items = list;
        notifyDataSetChanged();
    }

    public static class GoldViewHolder
            extends RecyclerView.ViewHolder {
        Button buyButton;
        TextView giftText;
        ImageView goldImage;
        TextView goldNumText;

        public GoldViewHolder(View view) {
            super(view);
            buyButton = ((Button) view.findViewById(R.id.btn_gold));
            giftText = ((TextView) view.findViewById(R.id.txt_jzgold_num));
            goldNumText = ((TextView) view.findViewById(R.id.txt_gold_num));
            goldImage = ((ImageView) view.findViewById(R.id.img_gold));
        }
    }
}
