/*
 * Shows phone contacts in a ListView grouped under letter headers, lets the user tick contacts and
 * joins the ticked numbers into one string. The constructor copies in only contacts whose phone
 * passes its checks. getView draws each row, uses the SectionIndexer methods to put a header on
 * the first row of each sort letter, and attaches a FriendItemClickListener that toggles the
 * contact's selected flag. getSelectedPhones then reads those flags.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.PhoneValidator;
import com.example.butterflys.butterflys.widget.listview.ContactItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter2 extends BaseAdapter implements SectionIndexer {
    /**
     * Starts as a fresh ArrayList, so the constructor's filter never alters the caller's list;
     * setItems later replaces it with the caller's list, unfiltered.
     */
    List<ContactItem> items = new ArrayList<ContactItem>();
    private Context context;

    public FriendListAdapter2(Context context, List<ContactItem> items) {
        this.context = context;
        // Keeps a contact whose phone is longer than 10 characters and either passes
        // isValid once "+86" is removed or starts with "86".
        for (int i = 0; i < items.size(); i++) {
            // The length check runs first, so substring(0, 2) always has at least 11 characters to
            // read. A number that begins with 86 is kept even when isValid rejects it.
            if (!TextUtils.isEmpty(items.get(i).getPhone()) && items.get(i).getPhone().length() > 10 &&
                    (PhoneValidator.isValid(items.get(i).getPhone().replace("+86", "")) || items.get(i).getPhone().substring(0, 2).equals("86"))) {
                this.items.add(items.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中的手机号码
     */
    public String getSelectedPhones() {
        String phone = "";
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                // Takes the last 11 characters of each selected phone. That needs at least 11
                // characters, which the constructor's filter guarantees and setItems does not.
                phone = phone + items.get(i).getPhone().substring(items.get(i).getPhone().length() - 11, items.get(i).getPhone().length()) + ",";
            }
        }
        // Drops the trailing comma, so two selections give "A,B" and none gives a string of length
        // 0.
        if (phone.length() > 0) {
            phone = phone.substring(0, phone.length() - 1);
        }
        return phone;
    }


    public void setItems(List<ContactItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // Compares the uppercased first sort letter with the section's char code and returns
            // the first matching index, or -1 when no item starts with it. An empty sort string
            // would throw.
            String sortStr = items.get(i).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first sort character as stored, not uppercased, so it agrees with
        // getPositionForSection only when sort letters start with an uppercase character.
        return items.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ContactItem mContent = items.get(position);
        FriendViewHolder holder;

        if (convertView == null) {
            holder = new FriendViewHolder();

            convertView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_friendlist, null);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.img_is_select);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.sd_head_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_friend_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.text_friend_phone);
            holder.catalogText = (TextView) convertView.findViewById(R.id.catalog);

            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);
        // The header shows only on the first row of each letter, so groups must be contiguous:
        // with sort letters A, A, B, rows 0 and 2 get headers.
        if (position == getPositionForSection(section)) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(mContent.getSortLetters());

        } else {
            holder.catalogText.setVisibility(View.GONE);
        }

        if (items.get(position).getPhoto() != null) {
            holder.avatar.getHierarchy().setPlaceholderImage(new BitmapDrawable(items.get(position).getPhoto()));

        } else {
            // Clearing the placeholder keeps a recycled row from showing the previous contact's
            // photo.
            holder.avatar.getHierarchy().setPlaceholderImage(null);
            FrescoImageUtils.loadImage(holder.avatar, "");
        }

        if (items.get(position).isSelected()) {
            holder.selectIcon.setImageResource(R.mipmap.img_manage_select_yes);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.img_manage_select_no);
        }

        // A new listener on each bind ties the click to this position.
        convertView.setOnClickListener(new FriendItemClickListener(this, position));

        holder.nameText.setText(items.get(position).getName());
        holder.phoneText.setText(items.get(position).getPhone());

        return convertView;
    }

    static final class FriendViewHolder {
        ImageView selectIcon;
        SimpleDraweeView avatar;
        TextView nameText, phoneText, catalogText;
    }
}
