/*
 * Supplies user rows to an AdapterView, drawing each with name, avatar, sex and VIP icons, an
 * optional score line and, in select mode, a selection icon. Selection lives in each UserVo's
 * isSelect flag inside the shared users list. A row tap goes through ItemSelectClickListener,
 * which flips a flag and calls sendSelectState to post a count message to the caller's Handler.
 * getSelectedCodes reads the same flags to build a comma-joined code string, and setSelectMode and
 * setUsers redraw the list.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.UserVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 用户选择
 */
public class UserSelectAdapter2 extends BaseAdapter {

    /**
     * activity and users are package-visible because both click listeners read them directly.
     */
    Activity activity;
    List<UserVo> users;
    /**
     * 0 hides the select icon and clears every selection on redraw; any other value shows the icon
     * and makes rows tappable.
     */
    private int selectMode;//显示选择模式
    /**
     * Only 1 shows the score line; any other value hides it.
     */
    private int showScore;//显示分数

    private Handler handler;

    public UserSelectAdapter2(Activity activity, List<UserVo> users,
                              int selectMode, Handler handler, int showScore) {
        this.activity = activity;
        this.users = users;
        this.selectMode = selectMode;
        this.handler = handler;
        this.showScore = showScore;
    }

    /**
     * 获取所有选中用户的userCodes
     */
    public String getSelectedCodes() {
        // Appends "code," for each selected user, then drops the last comma; e.g. selected codes 3
        // and 7 with 5 unselected give "3,7," and then "3,7", and no selection gives "".
        String userCodes = "";
        for (int i = 0; i < users.size(); i++) {
            userCodes = users.get(i).isSelect ? userCodes + users.get(i).userCode + "," : userCodes;
        }
        if (userCodes.length() > 0) {
            userCodes = userCodes.substring(0, userCodes.length() - 1);
        }
        return userCodes;
    }

    /**
     * 设置选中模式
     *
     * @param selectMode 0,1
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setUsers(List<UserVo> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * 发送选择的状态
     */
    public void sendSelectState() {
        Message msg;
        int select = 0;//选中的用户数
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).isSelect) {
                select++;
            }
        }
        // Only counts of 0 and 1 send a message, with arg1 equal to the count; two or more
        // selected users send nothing.
        msg = new Message();
        if (select == 0) {
            msg.arg1 = 0;
            handler.sendMessage(msg);//未选中用户

        }
        if (select == 1) {
            msg.arg1 = 1;
            handler.sendMessage(msg);//已选中用户
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows carry their ViewHolder as the tag, so findViewById runs only when a row is
        // first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater
                    .from(activity).inflate(R.layout.item_quan_img, null);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.img_select);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.img_sex);
            holder.nameText = (TextView) convertView.findViewById(R.id.img_uname);
            holder.vipIcon  = (ImageView) convertView.findViewById(R.id.img_vip);
            holder.scoreText = (TextView) convertView.findViewById(R.id.txt_jf);
            holder.avatar  = (SimpleDraweeView) convertView.findViewById(R.id.img_user_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserVo vo = users.get(position);

        if (vo != null) {
            holder.nameText.setText(vo.username);
            FrescoImageUtils.loadImageOrDefault(holder.avatar,vo.url,vo.sex);

            // Sex 0 picks the male icon; every other value, including unknown ones, picks the
            // female icon.
            if(vo.sex == 0){
                holder.sexIcon.setImageResource(R.mipmap.img_maleparent);
            }else{
                holder.sexIcon.setImageResource(R.mipmap.img_femaleparent);
            }

            if(vo.getIf_vip()){
                holder.vipIcon.setVisibility(View.VISIBLE);
            }else{
                holder.vipIcon.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, since a recycled avatar view may now show a
            // different user.
            holder.avatar.setOnClickListener(new UserIconClickListener(this, vo));

            if (showScore == 1) {
                holder.scoreText.setVisibility(View.VISIBLE);
                holder.scoreText.setText("积分贡献：" + vo.integeral);
            } else {
                holder.scoreText.setVisibility(View.GONE);
            }

            if (selectMode == 0) {
                holder.selectIcon.setVisibility(View.GONE);
                // Clears every user's flag, not just this row's, so leaving select mode drops all
                // earlier selections and getSelectedCodes then returns "".
                for (int i = 0; i < users.size(); i++) {
                    users.get(i).isSelect = false;
                }
                notifyDataSetChanged();
            } else {
                // Uses the bound position, so a tap toggles users.get(position) in whatever list
                // the adapter holds at tap time.
                convertView.setOnClickListener(new ItemSelectClickListener(this, position));

                holder.selectIcon.setVisibility(View.VISIBLE);
                if (users.get(position).isSelect) {
                    holder.selectIcon.setImageResource(R.mipmap.img_manage_select_yes);
                } else {
                    holder.selectIcon.setImageResource(R.mipmap.img_manage_select_no);
                }
            }
        }
        return convertView;
    }

    class ViewHolder{
        ImageView selectIcon,sexIcon,vipIcon;
        TextView nameText;
        TextView scoreText;
        SimpleDraweeView avatar;
    }

}
