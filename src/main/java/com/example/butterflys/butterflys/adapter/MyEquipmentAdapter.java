/*
 * Displays a list of MyEquipmentVo rows in a RecyclerView, with one view type inflated from
 * item_my_equipment. Binding sets each row's status text, background and click behavior from
 * facility_status. Status 1 opens the binding screen through EquipmentBindingClickListener, and
 * any other value opens a rebind confirmation through RebindClickListener. The handler passed in
 * is kept for RebindDialogCallback, which posts the confirmed equipment to it, so whoever owns
 * that handler receives rebind requests.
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
import com.example.butterflys.butterflys.mob.MyEquipmentVo;

import java.util.ArrayList;
import java.util.List;

public class MyEquipmentAdapter extends RecyclerView.Adapter{
    public Activity activity;
    public Handler handler;
    /**
     * Starts as an empty list so getItemCount returns 0 before setItems is called; setItems must
     * not be given null, since getItemCount calls size() on it.
     */
    public List<MyEquipmentVo> items = new ArrayList<>();

    public MyEquipmentAdapter(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEquipmentViewHolder(parent, viewType);
    }

    public EquipmentViewHolder createEquipmentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_equipment, parent, false);
        return new EquipmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEquipmentViewHolder((EquipmentViewHolder)holder, position);
    }

    public void bindEquipmentViewHolder(EquipmentViewHolder holder, final int position) {
        final MyEquipmentVo equipmentVo = items.get(position);
        // A null entry leaves the recycled holder showing whatever it was last bound to.
        if (equipmentVo != null) {
            holder.nameText.setText("设备编号：" + equipmentVo.facility_code);
            holder.bindTimeText.setText("绑定日期：" + equipmentVo.facility_binding_date);
            // Only the value 1 counts as bound; 0, 2 or any other value takes the unbound branch.
            // Both branches replace the button's listener, so a recycled row never keeps the
            // previous row's action.
            if (equipmentVo.facility_status == 1) {
                holder.bindTypeText.setText("换绑>>");
                holder.statusText.setText("使用中");
                holder.statusText.setBackgroundResource(R.drawable.text_backgroud_e44e4e);
                holder.intentButton.setOnClickListener(new EquipmentBindingClickListener(this));
            } else {
                holder.bindTypeText.setText("绑定>>");
                holder.statusText.setText("已解绑");
                holder.statusText.setBackgroundResource(R.drawable.text_backgroud_c1c1c1);
                holder.intentButton.setOnClickListener(new RebindClickListener(this, equipmentVo));
            }
        }
    }

    public void setItems(List<MyEquipmentVo> items) {
        // Stores the given list itself, not a copy, and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    public static class EquipmentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout intentButton;
        TextView nameText;
        TextView bindTimeText;
        TextView bindTypeText;
        TextView statusText;

        public EquipmentViewHolder(View itemView) {
            super(itemView);
            intentButton = (LinearLayout)itemView.findViewById(R.id.btn_intent);
            nameText = (TextView)itemView.findViewById(R.id.txt_bd_name);
            bindTimeText = (TextView)itemView.findViewById(R.id.txt_bd_time);
            bindTypeText = (TextView)itemView.findViewById(R.id.txt_bd_type);
            statusText = (TextView)itemView.findViewById(R.id.txt_equipment_type);
        }
    }
}
