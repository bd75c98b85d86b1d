/*
 * Shows a list of StickReleaseVo topics in a RecyclerView, picks one of five row layouts for each
 * item, and sends taps to detail screens, dialogs and network requests. getItemViewType chooses
 * the layout from postType and from the comma-separated compress_image_url. onCreateViewHolder
 * inflates the matching holder. onBindViewHolder fills it: it checks postType first, then switches
 * on the same view type, so the three methods must agree on how an item is classified. Each
 * picture view keeps the URL it last loaded in its view tag, so a recycled row skips reloading a
 * picture that has not changed. Row taps lead to openPost, which starts PostDetailActivity or
 * shows one of two lock dialogs; two static callbacks then update items or open
 * MyTerritoryActivity when the server answers.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.SelectMyQuanListVo;
import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.MyTerritoryActivity;
import com.example.butterflys.butterflys.ui.PostDetailActivity;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Feed adapter for territory topics. View types 0-3 are circle topics with 0 to 3
 * images, view type 4 is a post.
 */
public class StickTerritoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host activity. It supplies dialogs, colour lookups, activity starts and toasts, and the
     * static callbacks read it directly through the adapter reference.
     */
    public Activity activity;
    /**
     * Every adapter method reads this list by position, so it must never be null. setItems
     * replaces the reference with the caller's own list, so appendItems then adds to that caller
     * list, which must be modifiable.
     */
    public List<StickReleaseVo> items = new ArrayList<>();
    /**
     * Compared with the logged-in user id in openPost. Both values are narrowed with intValue
     * before comparing, so this must not be null when a locked topic is tapped.
     */
    public Long ownerId;
    public int listType;
    /**
     * Only the value 2 is tested: TeamLookupCallback finishes the host activity after starting
     * MyTerritoryActivity when flags is 2.
     */
    public int flags;
    LocalBroadcastManager broadcastManager;

    /**
     * Stores the host and settings as given. The list stays empty, and no rows show, until
     * setItems or appendItems supplies data.
     */
    public StickTerritoryAdapter(Activity activity, Long ownerId, int listType, int flags) {
        super();
        this.activity = activity;
        this.ownerId = ownerId;
        this.listType = listType;
        this.flags = flags;
        this.broadcastManager = LocalBroadcastManager.getInstance(activity);
    }

    /**
     * Swaps in a whole new list and rebinds every visible row. The list is kept by reference, so
     * changes the caller makes to it later appear on the next bind without another call.
     */
    public void setItems(List<StickReleaseVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Adds the next page at the end of the current list. notifyDataSetChanged rebinds every row,
     * not just the added range, so earlier rows also pick up new lock states and title colours.
     */
    public void appendItems(List<StickReleaseVo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null slots are counted too. They get a no-image holder from getItemViewType and are then
        // skipped by onBindViewHolder.
        return items.size();
    }

    /**
     * Returns 4 for any item whose postType is 0, and otherwise 0 to 3 by picture count. Whether
     * pictures exist is decided by imageUrl, but the count comes from splitting compress_image_url
     * on commas. For example, a circle topic with compress_image_url "a.jpg,b.jpg" splits into two
     * entries and gets type 2. With four entries none of the size checks match, and the base
     * adapter's default of 0 is returned, so that topic uses the no-image layout.
     */
    @Override
    public int getItemViewType(int position) {
        StickReleaseVo vo = items.get(position);
        if (vo == null) {
            return super.getItemViewType(position);
        }
        if (TextUtils.isEmpty(vo.newTopicPojo.imageUrl)) {
            if (vo.newTopicPojo.postType == 0) return 4;
            return 0;
        }
        // String.split drops trailing empty strings. A value made only of commas therefore gives
        // an empty list and type 0, and a value with no comma gives one entry and type 1.
        List<String> urls = Arrays.asList(vo.newTopicPojo.compress_image_url.split(","));
        // The post test comes after the split, so a post with pictures still gets type 4; the post
        // layout loads up to three pictures itself.
        if (vo.newTopicPojo.postType == 0) return 4;
        if (urls.size() == 0) return 0;
        if (urls.size() == 1) return 1;
        if (urls.size() == 2) return 2;
        if (urls.size() == 3) return 3;
        return super.getItemViewType(position);
    }

    /**
     * Maps each type from getItemViewType to its layout and holder class. Inflating with the
     * parent's context and attachToRoot false leaves RecyclerView to attach the row and apply the
     * parent's layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new NoImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory, parent, false));
                break;
            case 1:
                holder = new OneImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory1, parent, false));
                break;
            case 2:
                holder = new TwoImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory2, parent, false));
                break;
            case 3:
                holder = new ThreeImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory3, parent, false));
                break;
            case 4:
                holder = new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory4, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Handles posts first and returns early, then switches on getItemViewType for circle topics.
     * Each branch casts the holder, which works only because the holder was created for the same
     * type; the split of compress_image_url here and in getItemViewType must stay in step.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        final StickReleaseVo vo = items.get(position);
        if (vo == null) return;

        // TextUtils.isEmpty covers both null and "", so in either case urls stays null and every
        // branch below treats the topic as having no pictures to load.
        List<String> urls = null;
        if (!TextUtils.isEmpty(vo.newTopicPojo.compress_image_url)) {
            urls = Arrays.asList(vo.newTopicPojo.compress_image_url.split(","));
        }

        // Same postType test as in getItemViewType, so rawHolder here is always the PostViewHolder
        // created for type 4.
        if (vo.newTopicPojo.postType == 0) {
            PostViewHolder holder = (PostViewHolder) rawHolder;
            // The post layout's header picture is always the app logo from resources, not the
            // author's avatar or the circle icon.
            FrescoImageUtils.loadResourceImage(holder.territoryImage, R.mipmap.logo);
            holder.userName.setText(vo.newTopicPojo.userName);
            // title and content are trimmed before display in every branch, so both must be
            // non-null for any bound item.
            holder.title.setText(vo.newTopicPojo.title.trim());
            holder.content.setText(vo.newTopicPojo.content.trim());
            holder.time.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));

            if (urls != null) {
                // Posts may carry fewer than three URLs. The first missing index throws
                // IndexOutOfBoundsException and the catch ends loading there, so with two URLs
                // image1 and image2 are loaded and image3 is cleared below.
                try {
                    if (!urls.get(0).equals((String) holder.image1.getTag())) {
                        FrescoImageUtils.loadImageWithError(holder.image1, urls.get(0));
                        holder.image1.setTag(urls.get(0));
                    }
                    if (!urls.get(1).equals((String) holder.image2.getTag())) {
                        FrescoImageUtils.loadImageWithError(holder.image2, urls.get(1));
                        holder.image2.setTag(urls.get(1));
                    }
                    if (!urls.get(2).equals((String) holder.image3.getTag())) {
                        FrescoImageUtils.loadImageWithError(holder.image3, urls.get(2));
                        holder.image3.setTag(urls.get(2));
                    }
                } catch (Exception e) {
                }
            }
            // Slots past the URL count are cleared so a recycled post row does not keep pictures
            // from the topic it showed before. With one URL, image2 and image3 are cleared; with
            // urls null, all three are.
            if (urls == null || urls.size() < 1) FrescoImageUtils.clearImage(holder.image1);
            if (urls == null || urls.size() < 2) FrescoImageUtils.clearImage(holder.image2);
            if (urls == null || urls.size() < 3) FrescoImageUtils.clearImage(holder.image3);
            holder.container.setOnClickListener(new StickPostClickListener(this, vo));
            return;
        }

        switch (getItemViewType(position)) {
            case 1: {
                OneImageViewHolder holder = (OneImageViewHolder) rawHolder;
                FrescoImageUtils.loadImageOrDefault(holder.userAvatar, vo.userIcon, vo.sex);
                FrescoImageUtils.loadImage(holder.territoryImage, vo.circlePojo.circleIcon);

                // Both badges are set in both directions on each bind because holders are
                // recycled. Setting only VISIBLE would leave a badge on a later row that should
                // not have one.
                if (vo.getIf_qz()) {
                    holder.ownerBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.ownerBadge.setVisibility(View.GONE);
                }
                if (vo.getIf_vip()) {
                    holder.vipBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.vipBadge.setVisibility(View.GONE);
                }

                holder.territoryName.setText(vo.newTopicPojo.circleName);
                holder.userName.setText(vo.newTopicPojo.userName);
                holder.title.setText(vo.newTopicPojo.title.trim());
                holder.content.setText(vo.newTopicPojo.content.trim());
                holder.time.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));
                holder.lookCount.setText(String.valueOf(vo.newTopicPojo.pageView));
                holder.replyCount.setText(String.valueOf(vo.newTopicPojo.replies));

                // The same flag openPost treats as locked. A locked topic swaps the counters row
                // for sdLayout, gets color_05 on its title, and has its pictures replaced below.
                if (vo.newTopicPojo.getIsStatus()) {
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.sdLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.sdLayout.setVisibility(View.GONE);
                }

                // color_05 marks a title as already seen. A locked topic always gets it; any other
                // topic gets it once openPost has stored its look flag in AppStatePrefs. Both
                // colours are set explicitly because a recycled TextView keeps the previous row's
                // colour.
                if (vo.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(vo.newTopicPojo.id)) {
                    holder.title.setTextColor(activity.getResources().getColor(R.color.color_05));
                } else {
                    holder.title.setTextColor(activity.getResources().getColor(R.color.color_01));
                }

                // A locked topic shows the error image, and its tag is cleared. Once the topic is
                // unlocked, the tag no longer matches the URL, so the real picture loads on the
                // next bind.
                if (vo.newTopicPojo.getIsStatus()) {
                    FrescoImageUtils.loadErrorImage(holder.image1);
                    holder.image1.setTag(null);
                } else if (urls != null && !urls.get(0).equals((String) holder.image1.getTag())) {
                    FrescoImageUtils.loadImageWithError(holder.image1, urls.get(0));
                    holder.image1.setTag(urls.get(0));
                }

                // The card listener also receives the bound position and the holder, while the
                // join-button and avatar listeners receive only the adapter and the item.
                holder.territoryLayout.setOnClickListener(new ReleaseItemDClickListener(this, vo, position, holder));

                holder.quanButton.setOnClickListener(new CircleJoinClickListenerSecond(this, vo));
                holder.userAvatar.setOnClickListener(new TopicOpenClickListenerSecond(this, vo));

                // isPublic equal to 1 hides the circle icon and name; any other value shows them.
                // Both directions are set because the holder may come from a row of the other
                // kind.
                if (vo.circlePojo.isPublic == 1) {
                    holder.territoryImage.setVisibility(View.GONE);
                    holder.territoryName.setVisibility(View.GONE);
                } else {
                    holder.territoryImage.setVisibility(View.VISIBLE);
                    holder.territoryName.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Same steps as the one-image case with two picture slots. urls.get(1) relies on the
            // split having two entries, which the same split in getItemViewType ensured when it
            // returned 2.
            case 2: {
                TwoImageViewHolder holder = (TwoImageViewHolder) rawHolder;
                FrescoImageUtils.loadImageOrDefault(holder.userAvatar, vo.userIcon, vo.sex);
                FrescoImageUtils.loadImage(holder.territoryImage, vo.circlePojo.circleIcon);

                if (vo.getIf_qz()) {
                    holder.ownerBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.ownerBadge.setVisibility(View.GONE);
                }
                if (vo.getIf_vip()) {
                    holder.vipBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.vipBadge.setVisibility(View.GONE);
                }

                holder.territoryName.setText(vo.newTopicPojo.circleName);
                holder.userName.setText(vo.newTopicPojo.userName);
                holder.title.setText(vo.newTopicPojo.title.trim());
                holder.content.setText(vo.newTopicPojo.content.trim());
                holder.time.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));
                holder.lookCount.setText(String.valueOf(vo.newTopicPojo.pageView));
                holder.replyCount.setText(String.valueOf(vo.newTopicPojo.replies));

                if (vo.newTopicPojo.getIsStatus()) {
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.sdLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.sdLayout.setVisibility(View.GONE);
                }

                if (vo.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(vo.newTopicPojo.id)) {
                    holder.title.setTextColor(activity.getResources().getColor(R.color.color_05));
                } else {
                    holder.title.setTextColor(activity.getResources().getColor(R.color.color_01));
                }

                // Both slots get the error image and lose their tags together, so after unlocking
                // both pictures are fetched again rather than one staying stale.
                if (vo.newTopicPojo.getIsStatus()) {
                    FrescoImageUtils.loadErrorImage(holder.image1);
                    FrescoImageUtils.loadErrorImage(holder.image2);
                    holder.image1.setTag(null);
                    holder.image2.setTag(null);
                } else {
                    if (urls != null) {
                        if (!urls.get(0).equals((String) holder.image1.getTag())) {
                            FrescoImageUtils.loadImageWithError(holder.image1, urls.get(0));
                            holder.image1.setTag(urls.get(0));
                        }
                        if (!urls.get(1).equals((String) holder.image2.getTag())) {
                            FrescoImageUtils.loadImageWithError(holder.image2, urls.get(1));
                            holder.image2.setTag(urls.get(1));
                        }
                    }
                }

                holder.territoryLayout.setOnClickListener(new ReleaseItemCClickListener(this, vo, position, holder));

                holder.quanButton.setOnClickListener(new CircleJoinClickListenerThird(this, vo));
                holder.userAvatar.setOnClickListener(new StickUserProfileClickListener(this, vo));

                if (vo.circlePojo.isPublic == 1) {
                    holder.territoryImage.setVisibility(View.GONE);
                    holder.territoryName.setVisibility(View.GONE);
                } else {
                    holder.territoryImage.setVisibility(View.VISIBLE);
                    holder.territoryName.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Same as the two-image case with a third slot. urls has exactly three entries here,
            // since getItemViewType returned 3 from the same string.
            case 3: {
                ThreeImageViewHolder holder = (ThreeImageViewHolder) rawHolder;
                FrescoImageUtils.loadImageOrDefault(holder.userAvatar, vo.userIcon, vo.sex);
                FrescoImageUtils.loadImage(holder.territoryImage, vo.circlePojo.circleIcon);

                if (vo.getIf_qz()) {
                    holder.ownerBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.ownerBadge.setVisibility(View.GONE);
                }
                if (vo.getIf_vip()) {
                    holder.vipBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.vipBadge.setVisibility(View.GONE);
                }

                holder.territoryName.setText(vo.newTopicPojo.circleName);
                holder.userName.setText(vo.newTopicPojo.userName);
                holder.title.setText(vo.newTopicPojo.title.trim());
                holder.content.setText(vo.newTopicPojo.content.trim());
                holder.time.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));
                holder.lookCount.setText(String.valueOf(vo.newTopicPojo.pageView));
                holder.replyCount.setText(String.valueOf(vo.newTopicPojo.replies));

                if (vo.newTopicPojo.getIsStatus()) {
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.sdLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.sdLayout.setVisibility(View.GONE);
                }

                if (vo.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(vo.newTopicPojo.id)) {
                    holder.title.setTextColor(activity.getResources().getColor(R.color.color_05));
                } else {
                    holder.title.setTextColor(activity.getResources().getColor(R.color.color_01));
                }

                if (vo.newTopicPojo.getIsStatus()) {
                    FrescoImageUtils.loadErrorImage(holder.image1);
                    FrescoImageUtils.loadErrorImage(holder.image2);
                    FrescoImageUtils.loadErrorImage(holder.image3);
                    holder.image1.setTag(null);
                    holder.image2.setTag(null);
                    holder.image3.setTag(null);
                } else {
                    if (urls != null) {
                        if (!urls.get(0).equals((String) holder.image1.getTag())) {
                            FrescoImageUtils.loadImageWithError(holder.image1, urls.get(0));
                            holder.image1.setTag(urls.get(0));
                        }
                        if (!urls.get(1).equals((String) holder.image2.getTag())) {
                            FrescoImageUtils.loadImageWithError(holder.image2, urls.get(1));
                            holder.image2.setTag(urls.get(1));
                        }
                        if (!urls.get(2).equals((String) holder.image3.getTag())) {
                            FrescoImageUtils.loadImageWithError(holder.image3, urls.get(2));
                            holder.image3.setTag(urls.get(2));
                        }
                    }
                }

                // The three-image layout uses the Stick-prefixed listener classes for its card,
                // join button and avatar, while the one-, two- and no-image layouts each use their
                // own set.
                holder.territoryLayout.setOnClickListener(new StickItemClickListener(this, vo, position, holder));

                holder.quanButton.setOnClickListener(new StickCircleClickListener(this, vo));
                holder.userAvatar.setOnClickListener(new StickTopicProfileClickListener(this, vo));

                if (vo.circlePojo.isPublic == 1) {
                    holder.territoryImage.setVisibility(View.GONE);
                    holder.territoryName.setVisibility(View.GONE);
                } else {
                    holder.territoryImage.setVisibility(View.VISIBLE);
                    holder.territoryName.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Used for topics without pictures and for getItemViewType's fallbacks: an all-comma
            // URL string, or four or more URLs. This layout has no picture slots, so any URLs in
            // the item are ignored.
            case 0: {
                NoImageViewHolder holder = (NoImageViewHolder) rawHolder;
                FrescoImageUtils.loadImageOrDefault(holder.userAvatar, vo.userIcon, vo.sex);
                FrescoImageUtils.loadImage(holder.territoryImage, vo.circlePojo.circleIcon);

                if (vo.getIf_qz()) {
                    holder.ownerBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.ownerBadge.setVisibility(View.GONE);
                }
                if (vo.getIf_vip()) {
                    holder.vipBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.vipBadge.setVisibility(View.GONE);
                }

                holder.territoryName.setText(vo.newTopicPojo.circleName);
                holder.userName.setText(vo.newTopicPojo.userName);
                holder.title.setText(vo.newTopicPojo.title.trim());
                holder.content.setText(vo.newTopicPojo.content.trim());
                holder.time.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));
                holder.lookCount.setText(String.valueOf(vo.newTopicPojo.pageView));
                holder.replyCount.setText(String.valueOf(vo.newTopicPojo.replies));

                if (vo.newTopicPojo.getIsStatus()) {
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.sdLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.sdLayout.setVisibility(View.GONE);
                }

                if (vo.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(vo.newTopicPojo.id)) {
                    holder.title.setTextColor(activity.getResources().getColor(R.color.color_05));
                } else {
                    holder.title.setTextColor(activity.getResources().getColor(R.color.color_01));
                }

                holder.territoryLayout.setOnClickListener(new ReleaseItemEClickListener(this, vo, position, holder));

                holder.quanButton.setOnClickListener(new CircleJoinClickListener(this, vo));
                holder.userAvatar.setOnClickListener(new TopicOpenClickListener(this, vo));

                if (vo.circlePojo.isPublic == 1) {
                    holder.territoryImage.setVisibility(View.GONE);
                    holder.territoryName.setVisibility(View.GONE);
                } else {
                    holder.territoryImage.setVisibility(View.VISIBLE);
                    holder.territoryName.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    // --- View holders ---

    public static class NoImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView territoryImage;
        TextView territoryName;
        SimpleDraweeView userAvatar;
        TextView userName;
        TextView time;
        TextView lookCount;
        TextView replyCount;
        LinearLayout bottomLayout;
        LinearLayout sdLayout;
        TextView title;
        TextView content;
        LinearLayout territoryLayout;
        LinearLayout quanButton;
        ImageView vipBadge;
        ImageView ownerBadge;

        /**
         * Looks up every view once, when the holder is created, so binding does not search the
         * view tree again. The ids end in 0 to match item_my_territory; each other holder uses the
         * suffix of its own layout.
         */
        public NoImageViewHolder(View parent) {
            super(parent);
            territoryImage = (SimpleDraweeView) parent.findViewById(R.id.sdview_territory_img0);
            territoryName = (TextView) parent.findViewById(R.id.txt_territory_name0);
            userAvatar = (SimpleDraweeView) parent.findViewById(R.id.sdview_user_img0);
            userName = (TextView) parent.findViewById(R.id.txt_user_name0);
            time = (TextView) parent.findViewById(R.id.txt_territory_time0);
            lookCount = (TextView) parent.findViewById(R.id.txt_look0);
            replyCount = (TextView) parent.findViewById(R.id.txt_pl0);
            bottomLayout = (LinearLayout) parent.findViewById(R.id.layout_territory_bottom0);
            sdLayout = (LinearLayout) parent.findViewById(R.id.layout_sd0);
            title = (TextView) parent.findViewById(R.id.txt_territory_title0);
            content = (TextView) parent.findViewById(R.id.txt_territory_content0);
            territoryLayout = (LinearLayout) parent.findViewById(R.id.layout_territory0);
            quanButton = (LinearLayout) parent.findViewById(R.id.btn_quan0);
            vipBadge = (ImageView) parent.findViewById(R.id.img_vip0);
            ownerBadge = (ImageView) parent.findViewById(R.id.txt_user_quanzhu0);
        }
    }

    /**
     * Holder for item_my_territory1: the no-image fields plus one picture slot, looked up by ids
     * ending in 1 and by img1.
     */
    public static class OneImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView territoryImage;
        TextView territoryName;
        SimpleDraweeView userAvatar;
        TextView userName;
        TextView time;
        TextView lookCount;
        TextView replyCount;
        LinearLayout bottomLayout;
        LinearLayout sdLayout;
        TextView title;
        TextView content;
        LinearLayout territoryLayout;
        SimpleDraweeView image1;
        LinearLayout quanButton;
        ImageView vipBadge;
        ImageView ownerBadge;

        public OneImageViewHolder(View parent) {
            super(parent);
            territoryImage = (SimpleDraweeView) parent.findViewById(R.id.sdview_territory_img1);
            territoryName = (TextView) parent.findViewById(R.id.txt_territory_name1);
            userAvatar = (SimpleDraweeView) parent.findViewById(R.id.sdview_user_img1);
            userName = (TextView) parent.findViewById(R.id.txt_user_name1);
            time = (TextView) parent.findViewById(R.id.txt_territory_time1);
            lookCount = (TextView) parent.findViewById(R.id.txt_look1);
            replyCount = (TextView) parent.findViewById(R.id.txt_pl1);
            bottomLayout = (LinearLayout) parent.findViewById(R.id.layout_territory_bottom1);
            sdLayout = (LinearLayout) parent.findViewById(R.id.layout_sd1);
            title = (TextView) parent.findViewById(R.id.txt_territory_title1);
            content = (TextView) parent.findViewById(R.id.txt_territory_content1);
            territoryLayout = (LinearLayout) parent.findViewById(R.id.layout_territory1);
            image1 = (SimpleDraweeView) parent.findViewById(R.id.img1);
            quanButton = (LinearLayout) parent.findViewById(R.id.btn_quan1);
            vipBadge = (ImageView) parent.findViewById(R.id.img_vip1);
            ownerBadge = (ImageView) parent.findViewById(R.id.txt_user_quanzhu1);
        }
    }

    /**
     * Holder for item_my_territory2. Its two picture slots are the views with ids img2 and img3,
     * so image1 here is img2.
     */
    public static class TwoImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView territoryImage;
        TextView territoryName;
        SimpleDraweeView userAvatar;
        TextView userName;
        TextView time;
        TextView lookCount;
        TextView replyCount;
        LinearLayout bottomLayout;
        LinearLayout sdLayout;
        TextView title;
        TextView content;
        LinearLayout territoryLayout;
        SimpleDraweeView image1;
        SimpleDraweeView image2;
        LinearLayout quanButton;
        ImageView vipBadge;
        ImageView ownerBadge;

        public TwoImageViewHolder(View parent) {
            super(parent);
            territoryImage = (SimpleDraweeView) parent.findViewById(R.id.sdview_territory_img2);
            territoryName = (TextView) parent.findViewById(R.id.txt_territory_name2);
            userAvatar = (SimpleDraweeView) parent.findViewById(R.id.sdview_user_img2);
            userName = (TextView) parent.findViewById(R.id.txt_user_name2);
            time = (TextView) parent.findViewById(R.id.txt_territory_time2);
            lookCount = (TextView) parent.findViewById(R.id.txt_look2);
            replyCount = (TextView) parent.findViewById(R.id.txt_pl2);
            bottomLayout = (LinearLayout) parent.findViewById(R.id.layout_territory_bottom2);
            sdLayout = (LinearLayout) parent.findViewById(R.id.layout_sd2);
            title = (TextView) parent.findViewById(R.id.txt_territory_title2);
            content = (TextView) parent.findViewById(R.id.txt_territory_content2);
            territoryLayout = (LinearLayout) parent.findViewById(R.id.layout_territory2);
            image1 = (SimpleDraweeView) parent.findViewById(R.id.img2);
            image2 = (SimpleDraweeView) parent.findViewById(R.id.img3);
            quanButton = (LinearLayout) parent.findViewById(R.id.btn_quan2);
            vipBadge = (ImageView) parent.findViewById(R.id.img_vip2);
            ownerBadge = (ImageView) parent.findViewById(R.id.txt_user_quanzhu2);
        }
    }

    /**
     * Holder for item_my_territory3, with three picture slots at img04, img05 and img06.
     */
    public static class ThreeImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView territoryImage;
        TextView territoryName;
        SimpleDraweeView userAvatar;
        TextView userName;
        TextView time;
        TextView lookCount;
        TextView replyCount;
        LinearLayout bottomLayout;
        LinearLayout sdLayout;
        LinearLayout territoryLayout;
        TextView title;
        TextView content;
        SimpleDraweeView image1;
        SimpleDraweeView image2;
        SimpleDraweeView image3;
        LinearLayout quanButton;
        ImageView vipBadge;
        ImageView ownerBadge;

        public ThreeImageViewHolder(View parent) {
            super(parent);
            territoryImage = (SimpleDraweeView) parent.findViewById(R.id.sdview_territory_img3);
            territoryName = (TextView) parent.findViewById(R.id.txt_territory_name3);
            userAvatar = (SimpleDraweeView) parent.findViewById(R.id.sdview_user_img3);
            userName = (TextView) parent.findViewById(R.id.txt_user_name3);
            time = (TextView) parent.findViewById(R.id.txt_territory_time3);
            lookCount = (TextView) parent.findViewById(R.id.txt_look3);
            replyCount = (TextView) parent.findViewById(R.id.txt_pl3);
            bottomLayout = (LinearLayout) parent.findViewById(R.id.layout_territory_bottom3);
            sdLayout = (LinearLayout) parent.findViewById(R.id.layout_sd3);
            territoryLayout = (LinearLayout) parent.findViewById(R.id.layout_territory3);
            title = (TextView) parent.findViewById(R.id.txt_territory_title3);
            content = (TextView) parent.findViewById(R.id.txt_territory_content3);
            image1 = (SimpleDraweeView) parent.findViewById(R.id.img04);
            image2 = (SimpleDraweeView) parent.findViewById(R.id.img05);
            image3 = (SimpleDraweeView) parent.findViewById(R.id.img06);
            quanButton = (LinearLayout) parent.findViewById(R.id.btn_quan3);
            vipBadge = (ImageView) parent.findViewById(R.id.img_vip3);
            ownerBadge = (ImageView) parent.findViewById(R.id.txt_user_quanzhu3);
        }
    }

    /**
     * Holder for item_my_territory4. It looks views up by the same ids as ThreeImageViewHolder, so
     * that layout must define them. territoryImage is the view with the user-avatar id, and
     * onBindViewHolder fills it with the logo.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView territoryImage;
        TextView userName;
        TextView time;
        TextView title;
        TextView content;
        LinearLayout container;
        SimpleDraweeView image1;
        SimpleDraweeView image2;
        SimpleDraweeView image3;

        public PostViewHolder(View parent) {
            super(parent);
            territoryImage = (SimpleDraweeView) parent.findViewById(R.id.sdview_user_img3);
            userName = (TextView) parent.findViewById(R.id.txt_user_name3);
            time = (TextView) parent.findViewById(R.id.txt_territory_time3);
            title = (TextView) parent.findViewById(R.id.txt_territory_title3);
            content = (TextView) parent.findViewById(R.id.txt_territory_content3);
            container = (LinearLayout) parent.findViewById(R.id.layout_territory3);
            image1 = (SimpleDraweeView) parent.findViewById(R.id.img04);
            image2 = (SimpleDraweeView) parent.findViewById(R.id.img05);
            image3 = (SimpleDraweeView) parent.findViewById(R.id.img06);
        }
    }

    /**
     * Sends the topic id through ButterflyApi.deletePostComment. The callback's third argument is
     * a progress message string, passed on to its base class under the parameter named topicId.
     */
    public void requestUnlock(final StickReleaseVo vo, final int position) {
        // On success the topic at the captured position is marked unlocked and every row is
        // rebound.
        ButterflyApi.deletePostComment(activity, vo.newTopicPojo.id, new UnlockTopicCallback(this, Object.class, activity, "正在解锁...", position));
    }

    /**
     * A dialog with only a title and a message and no buttons. openPost shows it when a locked
     * topic is tapped by someone who is neither the owner nor its author.
     */
    public void showUnlockHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("球录被锁定无法查看,需球录主人解锁");
        builder.show();
    }

    /**
     * Shown to a locked topic's author. Cancel has a null listener, so it only dismisses. Confirm
     * passes the item and its position to StickDeleteConfirmListener.
     */
    public void showLockedDialog(final StickReleaseVo vo, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("该主题圈已被锁定，暂时无法查看");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new StickDeleteConfirmListener(this, vo, position));
        builder.show();
    }

    /**
     * Called for a tap on a topic row. title is that row's title view, so an unlocked topic can be
     * recoloured at once. With ownerId 7: login id 7 opens a locked topic; login id 9 on a topic
     * with userID 9 gets showLockedDialog; login id 9 on a topic with userID 5 gets
     * showUnlockHint.
     */
    public void openPost(StickReleaseVo vo, int position, TextView title) {
        if (vo.newTopicPojo.getIsStatus()) {
            // getId must return non-null here, because intValue is called on it in both
            // comparisons.
            Long id = LoginPrefs.getId();
            // Locked topics open only for the territory owner; the topic author gets the unlock dialog.
            if (id.intValue() == this.ownerId.intValue()) {
                Intent intent = new Intent(activity, PostDetailActivity.class);
                intent.putExtra("url", vo.circlePojo.circleIcon);
                intent.putExtra("id", vo.newTopicPojo.id);
                intent.putExtra("type", 0);
                // The look flag is stored before leaving, so the title shows in the seen colour
                // the next time the row is bound.
                AppStatePrefs.setLookFlag(vo.newTopicPojo.id, true);
                activity.startActivity(intent);
            } else {
                if (vo.newTopicPojo.userID == id.intValue()) {
                    showLockedDialog(vo, position);
                } else {
                    showUnlockHint();
                }
            }
        } else {
            // Recolouring now gives feedback before any rebind. The locked branch needs no
            // recolouring, because bind already shows locked titles in color_05.
            title.setTextColor(activity.getResources().getColor(R.color.color_05));
            // Same extras as the owner branch: the circle icon under "url", the topic id under
            // "id", and 0 under "type".
            Intent intent = new Intent(activity, PostDetailActivity.class);
            intent.putExtra("url", vo.circlePojo.circleIcon);
            intent.putExtra("id", vo.newTopicPojo.id);
            intent.putExtra("type", 0);
            AppStatePrefs.setLookFlag(vo.newTopicPojo.id, true);
            activity.startActivity(intent);
        }
    }

    /**
     * Looks a circle up by name through ButterflyApi.searchCircleByNumber, passing 10 and 1 as the
     * next two arguments. TeamLookupCallback receives the result and opens the first match.
     */
    void requestList(final String circleName) {
        ButterflyApi.searchCircleByNumber(activity, circleName, 10, 1,
                new TeamLookupCallback(this, SelectMyQuanListVo.class, activity));
    }

    /**
     * Handles the reply to requestUnlock. position is the index captured when the request was
     * sent, so the update reaches the right topic only if items was not replaced or reordered
     * before the reply came.
     */
    static class UnlockTopicCallback extends HttpAppObjectCallBcak<Object> {
        final StickTerritoryAdapter adapter;
        final int position;

        /**
         * The String argument goes to the base class unchanged, together with the response class
         * and the activity.
         */
        UnlockTopicCallback(StickTerritoryAdapter stickTerritoryAdapter, Class cls, Activity activity, String topicId, int i) {
            super(cls, activity, topicId);
            this.adapter = stickTerritoryAdapter;
            this.position = i;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            // The server's message is shown as a toast, and items is left as it was, so the row
            // stays locked.
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(Object object) {
            // After status becomes 0, the full rebind lets onBindViewHolder recompute this row's
            // layout visibility, title colour and pictures from the new value.
            this.adapter.items.get(this.position).newTopicPojo.status = 0;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the reply to requestList. Only the first match is used; an empty data list produces
     * a toast instead.
     */
    static class TeamLookupCallback extends HttpAppArrayCallBcak<SelectMyQuanListVo> {
        final StickTerritoryAdapter adapter;

        TeamLookupCallback(StickTerritoryAdapter stickTerritoryAdapter, Class cls, Activity activity) {
            super(cls, activity);
            this.adapter = stickTerritoryAdapter;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(SelectMyQuanListVo vo) {
            if (vo.data.size() > 0) {
                Intent intent = new Intent(this.adapter.activity, MyTerritoryActivity.class);
                intent.putExtra("vo", vo.data.get(0));
                this.adapter.activity.startActivity(intent);
                // With flags 2 the current screen is closed after the new one starts, so pressing
                // back skips it.
                if (this.adapter.flags == 2) {
                    this.adapter.activity.finish();
                }
            } else {
                // Reached only when the search returned no circles; the user gets a fixed toast
                // message and no activity is started.
                ToastUtils.showToastMessage(this.adapter.activity, "该战队已解散");
            }
        }
    }

}
