/*
 * Drives a RecyclerView of topics that belong to one owner's circle. Each StickReleaseVo in topics
 * is sorted into one of five row kinds by getItemViewType, and onCreateViewHolder and
 * onBindViewHolder must agree on that same kind so the holder casts hold. Binding fills text,
 * badges and up to three images, and it wires click listeners that call back into openTopic, the
 * dialogs and the network calls. openTopic chooses between opening the detail screen, the locked
 * dialog and the plain notice, based on lock state and the logged-in id. The two nested callbacks
 * finish the async requests: one unlocks a row in place, the other opens the circle that loadPage
 * found.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.content.Intent;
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
 * The view-type number is the single key that ties holder creation to binding: 0 to 3 mean circle
 * topics with that many images (3 covers three or more), and 4 means a post row, whatever images
 * it has.
 */
public class MyTerritoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the context for dialogs, intents, colour lookups and toasts. It is also what the
     * nested callbacks finish or show messages on.
     */
    public Activity activity;
    /**
     * Backs every row. setTopics swaps in the caller's own list, so later appendTopics calls and
     * unlock updates change that list as well.
     */
    public List<StickReleaseVo> topics = new ArrayList<>();
    /**
     * Compared with LoginPrefs.getId() in openTopic. Only the int values are compared, so it must
     * be non-null by the time a locked row is tapped.
     */
    public Long ownerId;
    public int circleId;
    /**
     * TeamLookupCallback reads this: when it is 2, the current activity is finished after the
     * found circle is opened.
     */
    public int pageType;

    public MyTerritoryRecyclerAdapter(Activity activity, Long ownerId, int circleId, int pageType) {
        this.activity = activity;
        this.ownerId = ownerId;
        this.circleId = circleId;
        this.pageType = pageType;
    }

    /**
     * Searches for a circle by the given name, passing the fixed arguments 10 and 1. The result
     * goes to TeamLookupCallback, which opens the first match or shows a message when there are
     * none.
     */
    void loadPage(String name) {
        ButterflyApi.searchCircleByNumber(activity, name, 10, 1, new TeamLookupCallback(this, SelectMyQuanListVo.class, activity));

    }

    /**
     * Works out the row kind. A post (postType 0) is always 4. With no imageUrl it is 0. Otherwise
     * the number of comma-separated entries in compress_image_url picks the kind. For example,
     * postType 1 with "a.jpg,b.jpg" splits into two entries and returns 2, and five entries return
     * 3. compress_image_url must be non-null whenever imageUrl is non-empty, because split is
     * called on it directly.
     */
    @Override
    public int getItemViewType(int position) {
        StickReleaseVo item = topics.get(position);

        if (item != null) {
            if (TextUtils.isEmpty(item.newTopicPojo.imageUrl)) {
                if (item.newTopicPojo.postType == 0) {
                    return 4;
                } else {
                    return 0;
                }
            } else {
                List<String> imgUrls = Arrays.asList(item.newTopicPojo.compress_image_url.split(","));

                if (item.newTopicPojo.postType == 0) {
                    return 4;
                } else {
                    // String.split drops trailing empty strings, so a value such as "," yields
                    // zero entries and lands here.
                    if (imgUrls.size() == 0) {
                        return 0;
                    } else if (imgUrls.size() == 1) {
                        return 1;
                    } else if (imgUrls.size() == 2) {
                        return 2;
                    } else if (imgUrls.size() >= 3) {
                        return 3;
                    }
                }
            }
        }

        // Null items land here. The default adapter type is 0, so they become a no-image row.
        return super.getItemViewType(position);
    }

    /**
     * Inflates one of five layouts to match the kind from getItemViewType. Any other viewType
     * leaves holder null, so only 0 to 4 may ever be produced.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View rootView;

        switch (viewType) {
            case 0:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory, parent, false);
                holder = new NoImageViewHolder(rootView);
                break;
            case 1:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory1, parent, false);
                holder = new OneImageViewHolder(rootView);
                break;
            case 2:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory2, parent, false);
                holder = new TwoImageViewHolder(rootView);
                break;
            case 3:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory3, parent, false);
                holder = new ThreeImageViewHolder(rootView);
                break;
            case 4:
                rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory4, parent, false);
                holder = new PostViewHolder(rootView);
                break;
        }

        return holder;
    }

    /**
     * Binds a row. A post is detected again by postType; other rows switch on a fresh
     * getItemViewType call, which gives the same kind that created the holder, so each cast
     * matches. Title and content are trimmed, so both must be non-null. Circle rows also need
     * circlePojo non-null.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final StickReleaseVo item = topics.get(position);

        if (item != null) {

            // Stays null when compress_image_url is empty, and every image-loading block below is
            // skipped in that case.
            List<String> imgUrls = null;

            if (!TextUtils.isEmpty(item.newTopicPojo.compress_image_url)) {
                imgUrls = Arrays.asList(item.newTopicPojo.compress_image_url.split(","));
            }

            // getItemViewType returns 4 for every post, so this holder is always a PostViewHolder.
            if (item.newTopicPojo.postType == 0) {
                PostViewHolder postViewHolder = (PostViewHolder) holder;
                // Post rows always show the bundled logo as the avatar, not the user's icon.
                FrescoImageUtils.loadResourceImage(postViewHolder.userAvatar, R.mipmap.logo);
                postViewHolder.userName.setText(item.newTopicPojo.userName);

                postViewHolder.title.setText(item.newTopicPojo.title.trim());
                postViewHolder.content.setText(item.newTopicPojo.content.trim());
                postViewHolder.time.setText(MiscUtils.formatDateTime(item.newTopicPojo.createTime));

                if (imgUrls != null) {
                    // fewer than three urls end the loading here through the caught exception
                    try {
                        // The tag keeps the URL last loaded into this recycled view, so a rebind
                        // with the same URL skips a reload. A null tag never equals a URL, so a
                        // fresh view always loads.
                        if (!imgUrls.get(0).equals((String) postViewHolder.image1.getTag())) {
                            FrescoImageUtils.loadImageWithError(postViewHolder.image1, imgUrls.get(0));
                            postViewHolder.image1.setTag(imgUrls.get(0));
                        }

                        if (!imgUrls.get(1).equals((String) postViewHolder.image2.getTag())) {
                            FrescoImageUtils.loadImageWithError(postViewHolder.image2, imgUrls.get(1));
                            postViewHolder.image2.setTag(imgUrls.get(1));
                        }

                        if (!imgUrls.get(2).equals((String) postViewHolder.image3.getTag())) {
                            FrescoImageUtils.loadImageWithError(postViewHolder.image3, imgUrls.get(2));
                            postViewHolder.image3.setTag(imgUrls.get(2));
                        }
                    } catch (Exception ignore) {
                    }
                    // Empties the slots the list does not fill. With "a,b", image1 and image2
                    // load, get(2) throws and is swallowed, and then image3 is cleared here.
                    if (imgUrls.size() < 1) FrescoImageUtils.clearImage(postViewHolder.image1);
                    if (imgUrls.size() < 2) FrescoImageUtils.clearImage(postViewHolder.image2);
                    if (imgUrls.size() < 3) FrescoImageUtils.clearImage(postViewHolder.image3);
                }

                // Every tap on a post row goes to PostDetailClickListenerSecond with the item
                // captured at bind time.
                postViewHolder.territoryLayout.setOnClickListener(new PostDetailClickListenerSecond(this, item));

            } else {
                switch (getItemViewType(position)) {
                    case 0:
                        final NoImageViewHolder noImageViewHolder = (NoImageViewHolder) holder;
                        // Falls back to a default picked from item.sex when userIcon cannot be
                        // used.
                        FrescoImageUtils.loadImageOrDefault(noImageViewHolder.userAvatar, item.userIcon, item.sex);
                        FrescoImageUtils.loadImage(noImageViewHolder.territoryImage, item.circlePojo.circleIcon);

                        // Both branches set visibility because views are recycled. A badge left
                        // VISIBLE from an earlier row would otherwise stay on.
                        if(item.getIf_qz()) {
                            noImageViewHolder.quanzhuIcon.setVisibility(View.VISIBLE);
                        } else {
                            noImageViewHolder.quanzhuIcon.setVisibility(View.GONE);
                        }

                        if(item.getIf_vip()) {
                            noImageViewHolder.vipIcon.setVisibility(View.VISIBLE);
                        } else {
                            noImageViewHolder.vipIcon.setVisibility(View.GONE);
                        }
                        noImageViewHolder.territoryName.setText(item.newTopicPojo.circleName);
                        noImageViewHolder.userName.setText(item.newTopicPojo.userName);
                        noImageViewHolder.title.setText(item.newTopicPojo.title.trim());
                        noImageViewHolder.content.setText(item.newTopicPojo.content.trim());
                        noImageViewHolder.time.setText(MiscUtils.formatDateTime(item.newTopicPojo.createTime));
                        noImageViewHolder.viewCount.setText(String.valueOf(item.newTopicPojo.pageView));
                        noImageViewHolder.replyCount.setText(String.valueOf(item.newTopicPojo.replies));

                        // A locked topic (getIsStatus true) swaps the bottom stats bar for the
                        // images layout. Unlocked rows do the reverse.
                        if(item.newTopicPojo.getIsStatus()) {
                            noImageViewHolder.bottomLayout.setVisibility(View.GONE);
                            noImageViewHolder.imagesLayout.setVisibility(View.VISIBLE);
                        } else {
                            noImageViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                            noImageViewHolder.imagesLayout.setVisibility(View.GONE);
                        }

                        // The title turns grey-toned (color_05) for locked topics and for topics
                        // already opened, which openTopic records through
                        // AppStatePrefs.setLookFlag. Otherwise it gets color_01. Both branches run
                        // so a recycled view never keeps the wrong colour.
                        if(item.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(item.newTopicPojo.id)) {
                            noImageViewHolder.title.setTextColor(activity.getResources().getColor(R.color.color_05));
                        } else {
                            noImageViewHolder.title.setTextColor(activity.getResources().getColor(R.color.color_01));
                        }

                        // The listeners capture this bind's item and position. Rebinding after
                        // notifyDataSetChanged replaces them, so they follow list changes.
                        noImageViewHolder.territoryLayout.setOnClickListener(new StickEntryClickListener(this, item, position, noImageViewHolder));
                        noImageViewHolder.quanButton.setOnClickListener(new CircleJumpClickListener(this, item));
                        noImageViewHolder.userAvatar.setOnClickListener(new TopicUserClickListener(this, item));

                        break;
                    case 1:
                        final OneImageViewHolder oneImageViewHolder = (OneImageViewHolder) holder;
                        FrescoImageUtils.loadImageOrDefault(oneImageViewHolder.userAvatar, item.userIcon, item.sex);
                        FrescoImageUtils.loadImage(oneImageViewHolder.territoryImage, item.circlePojo.circleIcon);
                        //管理员标识
                        if(item.getIf_qz()) {
                            oneImageViewHolder.quanzhuIcon.setVisibility(View.VISIBLE);
                        } else {
                            oneImageViewHolder.quanzhuIcon.setVisibility(View.GONE);
                        }
                        //vip标识
                        if(item.getIf_vip()) {
                            oneImageViewHolder.vipIcon.setVisibility(View.VISIBLE);
                        } else {
                            oneImageViewHolder.vipIcon.setVisibility(View.GONE);
                        }
                        oneImageViewHolder.territoryName.setText(item.newTopicPojo.circleName);
                        oneImageViewHolder.userName.setText(item.newTopicPojo.userName);
                        oneImageViewHolder.title.setText(item.newTopicPojo.title.trim());
                        oneImageViewHolder.content.setText(item.newTopicPojo.content.trim());
                        oneImageViewHolder.time.setText(MiscUtils.formatDateTime(item.newTopicPojo.createTime));
                        oneImageViewHolder.viewCount.setText(String.valueOf(item.newTopicPojo.pageView));
                        oneImageViewHolder.replyCount.setText(String.valueOf(item.newTopicPojo.replies));

                        if(item.newTopicPojo.getIsStatus()) {
                            oneImageViewHolder.bottomLayout.setVisibility(View.GONE);
                            oneImageViewHolder.imagesLayout.setVisibility(View.VISIBLE);
                        } else {
                            oneImageViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                            oneImageViewHolder.imagesLayout.setVisibility(View.GONE);
                        }

                        if(item.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(item.newTopicPojo.id)) {
                            oneImageViewHolder.title.setTextColor(activity.getResources().getColor(R.color.color_05));
                        } else {
                            oneImageViewHolder.title.setTextColor(activity.getResources().getColor(R.color.color_01));
                        }

                        // Locked rows show the error placeholder instead of any real image, and
                        // the tag is left unchanged.
                        if(item.newTopicPojo.getIsStatus()) {
                            FrescoImageUtils.loadErrorImage(oneImageViewHolder.image1);
                        } else {
                            if (imgUrls != null) {
                                // Kind 1 means the split gave exactly one entry, so get(0) is in
                                // range here.
                                if (!imgUrls.get(0).equals((String) oneImageViewHolder.image1.getTag())) {
                                    FrescoImageUtils.loadImageWithError(oneImageViewHolder.image1, imgUrls.get(0));
                                    oneImageViewHolder.image1.setTag(imgUrls.get(0));
                                }
                            }
                        }

                        // The same three taps as the no-image row: the body opens the topic,
                        // quanButton goes to the circle, and the avatar goes to the user. Each
                        // listener class gets the adapter and item it needs.
                        oneImageViewHolder.territoryLayout.setOnClickListener(new StickCategoryClickListener(this, item, position, oneImageViewHolder));
                        oneImageViewHolder.quanButton.setOnClickListener(new CircleEnterClickListener(this, item));
                        oneImageViewHolder.userAvatar.setOnClickListener(new TopicUserAltClickListener(this, item));

                        break;
                    case 2:
                        final TwoImageViewHolder twoImageViewHolder = (TwoImageViewHolder) holder;
                        FrescoImageUtils.loadImageOrDefault(twoImageViewHolder.userAvatar, item.userIcon, item.sex);
                        FrescoImageUtils.loadImage(twoImageViewHolder.territoryImage, item.circlePojo.circleIcon);

                        //管理员标识
                        if(item.getIf_qz()) {
                            twoImageViewHolder.quanzhuIcon.setVisibility(View.VISIBLE);
                        } else {
                            twoImageViewHolder.quanzhuIcon.setVisibility(View.GONE);
                        }
                        //vip标识
                        if(item.getIf_vip()) {
                            twoImageViewHolder.vipIcon.setVisibility(View.VISIBLE);
                        } else {
                            twoImageViewHolder.vipIcon.setVisibility(View.GONE);
                        }

                        twoImageViewHolder.territoryName.setText(item.newTopicPojo.circleName);
                        twoImageViewHolder.userName.setText(item.newTopicPojo.userName);
                        twoImageViewHolder.title.setText(item.newTopicPojo.title.trim());
                        twoImageViewHolder.content.setText(item.newTopicPojo.content.trim());
                        twoImageViewHolder.time.setText(MiscUtils.formatDateTime(item.newTopicPojo.createTime));
                        twoImageViewHolder.viewCount.setText(String.valueOf(item.newTopicPojo.pageView));
                        twoImageViewHolder.replyCount.setText(String.valueOf(item.newTopicPojo.replies));

                        if(item.newTopicPojo.getIsStatus()) {
                            twoImageViewHolder.bottomLayout.setVisibility(View.GONE);
                            twoImageViewHolder.imagesLayout.setVisibility(View.VISIBLE);
                        } else {
                            twoImageViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                            twoImageViewHolder.imagesLayout.setVisibility(View.GONE);
                        }

                        if(item.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(item.newTopicPojo.id)) {
                            twoImageViewHolder.title.setTextColor(activity.getResources().getColor(R.color.color_05));
                        } else {
                            twoImageViewHolder.title.setTextColor(activity.getResources().getColor(R.color.color_01));
                        }

                        // Both slots get the placeholder so no real image shows through on a
                        // locked topic.
                        if(item.newTopicPojo.getIsStatus()) {
                            FrescoImageUtils.loadErrorImage(twoImageViewHolder.image1);
                            FrescoImageUtils.loadErrorImage(twoImageViewHolder.image2);
                        } else {
                            if (imgUrls != null) {
                                // Kind 2 means exactly two split entries, so indexes 0 and 1
                                // exist. Each slot is compared with its own tag so that only
                                // changed URLs reload.
                                if (!imgUrls.get(0).equals((String) twoImageViewHolder.image1.getTag())) {
                                    FrescoImageUtils.loadImageWithError(twoImageViewHolder.image1, imgUrls.get(0));
                                    twoImageViewHolder.image1.setTag(imgUrls.get(0));
                                }

                                if (!imgUrls.get(1).equals((String) twoImageViewHolder.image2.getTag())) {
                                    FrescoImageUtils.loadImageWithError(twoImageViewHolder.image2, imgUrls.get(1));
                                    twoImageViewHolder.image2.setTag(imgUrls.get(1));
                                }
                            }
                        }

                        // Listeners are rebuilt on each bind so they capture the current item and
                        // position.
                        twoImageViewHolder.territoryLayout.setOnClickListener(new StickImageClickListener(this, item, position, twoImageViewHolder));
                        twoImageViewHolder.quanButton.setOnClickListener(new CircleEnterAltClickListener(this, item));
                        twoImageViewHolder.userAvatar.setOnClickListener(new TopicOpenClickListenerSeventh(this, item));

                        break;
                    case 3:
                        final ThreeImageViewHolder threeImageViewHolder = (ThreeImageViewHolder) holder;
                        FrescoImageUtils.loadImageOrDefault(threeImageViewHolder.userAvatar, item.userIcon, item.sex);
                        FrescoImageUtils.loadImage(threeImageViewHolder.territoryImage, item.circlePojo.circleIcon);

                        //管理员标识
                        if(item.getIf_qz()) {
                            threeImageViewHolder.quanzhuIcon.setVisibility(View.VISIBLE);
                        } else {
                            threeImageViewHolder.quanzhuIcon.setVisibility(View.GONE);
                        }
                        //vip标识
                        if(item.getIf_vip()) {
                            threeImageViewHolder.vipIcon.setVisibility(View.VISIBLE);
                        } else {
                            threeImageViewHolder.vipIcon.setVisibility(View.GONE);
                        }


                        threeImageViewHolder.territoryName.setText(item.newTopicPojo.circleName);
                        threeImageViewHolder.userName.setText(item.newTopicPojo.userName);
                        threeImageViewHolder.title.setText(item.newTopicPojo.title.trim());
                        threeImageViewHolder.content.setText(item.newTopicPojo.content.trim());
                        threeImageViewHolder.time.setText(MiscUtils.formatDateTime(item.newTopicPojo.createTime));
                        threeImageViewHolder.viewCount.setText(String.valueOf(item.newTopicPojo.pageView));
                        threeImageViewHolder.replyCount.setText(String.valueOf(item.newTopicPojo.replies));

                        if(item.newTopicPojo.getIsStatus()) {
                            threeImageViewHolder.bottomLayout.setVisibility(View.GONE);
                            threeImageViewHolder.imagesLayout.setVisibility(View.VISIBLE);
                        } else {
                            threeImageViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                            threeImageViewHolder.imagesLayout.setVisibility(View.GONE);
                        }

                        if(item.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(item.newTopicPojo.id)) {
                            threeImageViewHolder.title.setTextColor(activity.getResources().getColor(R.color.color_05));
                        } else {
                            threeImageViewHolder.title.setTextColor(activity.getResources().getColor(R.color.color_01));
                        }

                        // All three slots get the placeholder while the topic is locked.
                        if(item.newTopicPojo.getIsStatus()) {
                            FrescoImageUtils.loadErrorImage(threeImageViewHolder.image1);
                            FrescoImageUtils.loadErrorImage(threeImageViewHolder.image2);
                            FrescoImageUtils.loadErrorImage(threeImageViewHolder.image3);
                        } else {
                            if (imgUrls != null) {
                                // Kind 3 covers three or more entries. Only the first three are
                                // shown and the rest are ignored.
                                if (!imgUrls.get(0).equals((String) threeImageViewHolder.image1.getTag())) {
                                    FrescoImageUtils.loadImageWithError(threeImageViewHolder.image1, imgUrls.get(0));
                                    threeImageViewHolder.image1.setTag(imgUrls.get(0));
                                }

                                if (!imgUrls.get(1).equals((String) threeImageViewHolder.image2.getTag())) {
                                    FrescoImageUtils.loadImageWithError(threeImageViewHolder.image2, imgUrls.get(1));
                                    threeImageViewHolder.image2.setTag(imgUrls.get(1));
                                }

                                if (!imgUrls.get(2).equals((String) threeImageViewHolder.image3.getTag())) {
                                    FrescoImageUtils.loadImageWithError(threeImageViewHolder.image3, imgUrls.get(2));
                                    threeImageViewHolder.image3.setTag(imgUrls.get(2));
                                }
                            }
                        }

                        // Third-kind row listeners. Like the other kinds, each gets this adapter
                        // and the bound item, and the body listener also gets the position and
                        // holder.
                        threeImageViewHolder.territoryLayout.setOnClickListener(new ReleaseItemBClickListenerSecond(this, item, position, threeImageViewHolder));
                        threeImageViewHolder.quanButton.setOnClickListener(new CircleQuitClickListener(this, item));
                        threeImageViewHolder.userAvatar.setOnClickListener(new TopicOpenClickListenerEighth(this, item));

                        break;
                }
            }
        }
    }

    /**
     * Counts topics straight from the list, so topics must never be null.
     */
    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Keeps the given list itself rather than a copy and rebinds every row. The list must accept
     * addAll if appendTopics is used afterwards.
     */
    public void setTopics(List<StickReleaseVo> list) {
        topics = list;
        notifyDataSetChanged();
    }

    /**
     * Adds the next page to the end. The full-refresh notify also rebinds rows that did not
     * change.
     */
    public void appendTopics(List<StickReleaseVo> list) {
        topics.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Sends the topic id through ButterflyApi.deletePostComment. Because UnlockTopicCallback
     * indexes topics by the position captured here, the list must not be reordered or replaced
     * before the reply arrives.
     */
    public void unlockTopic(final StickReleaseVo item, final int position) {
        // On success the topic at the captured position is marked unlocked, stays in topics, and
        // every row is rebound.
        ButterflyApi.deletePostComment(activity, item.newTopicPojo.id, new UnlockTopicCallback(this, Object.class, activity, "正在解锁...", position));
    }

    /**
     * Shown from openTopic when the current user wrote a locked topic but does not own the circle.
     * Cancel only closes the dialog. Confirm hands the item and position to
     * ConfirmDeleteDialogListenerSecond.
     */
    public void showLockedDialog(final StickReleaseVo item, final int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage("该主题圈已被锁定，暂时无法查看");
        dialogBuilder.setNegativeButton("取消", null);
        dialogBuilder.setPositiveButton("确定", new ConfirmDeleteDialogListenerSecond(this, item, position));
        dialogBuilder.show();
    }


    /**
     * Despite the name, it builds an AlertDialog with the same text as showLockedDialog but no
     * buttons. It is used when the viewer neither owns the circle nor wrote the topic.
     */
    public void showLockedToast() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage("该主题圈已被锁定，暂时无法查看");
        dialogBuilder.show();
    }

    /**
     * Decides what a tap on a topic does. If the topic is unlocked, it opens PostDetailActivity.
     * If it is locked, the owner still opens it, its author gets the confirm dialog, and anyone
     * else gets the notice. For example, with logged-in id 7, ownerId 7 opens even a locked topic,
     * while ownerId 9 and userID 7 shows the dialog.
     */
    public void openTopic(StickReleaseVo item, int position, TextView view) {
        if (item.newTopicPojo.getIsStatus()) {
            Long userId = LoginPrefs.getId();

            // Both ids are cut to int before comparison. A null id from LoginPrefs or a null
            // ownerId would throw here.
            if (userId.intValue() == ownerId.intValue()) {
                Intent intent = new Intent(activity, PostDetailActivity.class);
                intent.putExtra("url", item.circlePojo.circleIcon);
                intent.putExtra("id", item.newTopicPojo.id);
                intent.putExtra("type", 0);
                // Records the visit so the next bind shows this title in color_05.
                AppStatePrefs.setLookFlag(item.newTopicPojo.id, true);
                activity.startActivity(intent);

            } else if (item.newTopicPojo.userID == userId.intValue()) {
                showLockedDialog(item, position);
            } else {
                showLockedToast();
            }
        } else {
            // The title is recoloured at once because the visit flag only takes effect on the next
            // bind. Locked rows already use color_05, so the branch above skips this.
            view.setTextColor(activity.getResources().getColor(R.color.color_05));


            Intent intent = new Intent(activity, PostDetailActivity.class);
            intent.putExtra("url", item.circlePojo.circleIcon);

            intent.putExtra("id", item.newTopicPojo.id);
            intent.putExtra("type", 0);
            AppStatePrefs.setLookFlag(item.newTopicPojo.id, true);
            activity.startActivity(intent);

        }
    }

    /**
     * Caches the views of item_my_territory3, whose ids end in 3 (the images are img04 to img06),
     * so binding avoids repeated findViewById.
     */
    public static class ThreeImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView territoryImage;
        TextView territoryName;
        SimpleDraweeView userAvatar;
        TextView userName;
        TextView time;
        TextView viewCount;
        TextView replyCount;
        LinearLayout bottomLayout;
        LinearLayout imagesLayout;
        LinearLayout territoryLayout;
        TextView title;
        TextView content;
        SimpleDraweeView image1;
        SimpleDraweeView image2;
        SimpleDraweeView image3;
        LinearLayout quanButton;
        ImageView vipIcon;
        ImageView quanzhuIcon;

        public ThreeImageViewHolder(View itemView) {
            super(itemView);

            territoryImage = (SimpleDraweeView) itemView.findViewById(R.id.sdview_territory_img3);
            territoryName = (TextView) itemView.findViewById(R.id.txt_territory_name3);
            userAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdview_user_img3);
            userName = (TextView) itemView.findViewById(R.id.txt_user_name3);
            time = (TextView) itemView.findViewById(R.id.txt_territory_time3);
            viewCount = (TextView) itemView.findViewById(R.id.txt_look3);
            replyCount = (TextView) itemView.findViewById(R.id.txt_pl3);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.layout_territory_bottom3);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.layout_sd3);
            territoryLayout = (LinearLayout) itemView.findViewById(R.id.layout_territory3);
            title = (TextView) itemView.findViewById(R.id.txt_territory_title3);
            content = (TextView) itemView.findViewById(R.id.txt_territory_content3);
            image1 = (SimpleDraweeView) itemView.findViewById(R.id.img04);
            image2 = (SimpleDraweeView) itemView.findViewById(R.id.img05);
            image3 = (SimpleDraweeView) itemView.findViewById(R.id.img06);
            quanButton = (LinearLayout) itemView.findViewById(R.id.btn_quan3);
            vipIcon = (ImageView) itemView.findViewById(R.id.img_vip3);
            quanzhuIcon = (ImageView) itemView.findViewById(R.id.txt_user_quanzhu3);
        }
    }

    /**
     * Same fields as the three-image holder minus image3, looked up by ids ending in 2 in
     * item_my_territory2.
     */
    public static class TwoImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView territoryImage;
        TextView territoryName;
        SimpleDraweeView userAvatar;
        TextView userName;
        TextView time;
        TextView viewCount;
        TextView replyCount;
        LinearLayout bottomLayout;
        LinearLayout imagesLayout;
        LinearLayout territoryLayout;
        TextView title;
        TextView content;
        SimpleDraweeView image1;
        SimpleDraweeView image2;
        LinearLayout quanButton;
        ImageView vipIcon;
        ImageView quanzhuIcon;

        public TwoImageViewHolder(View itemView) {
            super(itemView);

            territoryImage = (SimpleDraweeView) itemView.findViewById(R.id.sdview_territory_img2);
            territoryName = (TextView) itemView.findViewById(R.id.txt_territory_name2);
            userAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdview_user_img2);
            userName = (TextView) itemView.findViewById(R.id.txt_user_name2);
            time = (TextView) itemView.findViewById(R.id.txt_territory_time2);
            viewCount = (TextView) itemView.findViewById(R.id.txt_look2);
            replyCount = (TextView) itemView.findViewById(R.id.txt_pl2);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.layout_territory_bottom2);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.layout_sd2);
            territoryLayout = (LinearLayout) itemView.findViewById(R.id.layout_territory2);
            title = (TextView) itemView.findViewById(R.id.txt_territory_title2);
            content = (TextView) itemView.findViewById(R.id.txt_territory_content2);
            image1 = (SimpleDraweeView) itemView.findViewById(R.id.img2);
            image2 = (SimpleDraweeView) itemView.findViewById(R.id.img3);
            quanButton = (LinearLayout) itemView.findViewById(R.id.btn_quan2);
            vipIcon = (ImageView) itemView.findViewById(R.id.img_vip2);
            quanzhuIcon = (ImageView) itemView.findViewById(R.id.txt_user_quanzhu2);
        }
    }

    /**
     * Single-image holder for item_my_territory1. Its ids end in 1 and its image is img1.
     */
    public static class OneImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView territoryImage;
        TextView territoryName;
        SimpleDraweeView userAvatar;
        TextView userName;
        TextView time;
        TextView viewCount;
        TextView replyCount;
        LinearLayout bottomLayout;
        LinearLayout imagesLayout;
        LinearLayout territoryLayout;
        TextView title;
        TextView content;
        SimpleDraweeView image1;
        LinearLayout quanButton;
        ImageView vipIcon;
        ImageView quanzhuIcon;

        public OneImageViewHolder(View itemView) {
            super(itemView);

            territoryImage = (SimpleDraweeView) itemView.findViewById(R.id.sdview_territory_img1);
            territoryName = (TextView) itemView.findViewById(R.id.txt_territory_name1);
            userAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdview_user_img1);
            userName = (TextView) itemView.findViewById(R.id.txt_user_name1);
            time = (TextView) itemView.findViewById(R.id.txt_territory_time1);
            viewCount = (TextView) itemView.findViewById(R.id.txt_look1);
            replyCount = (TextView) itemView.findViewById(R.id.txt_pl1);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.layout_territory_bottom1);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.layout_sd1);
            territoryLayout = (LinearLayout) itemView.findViewById(R.id.layout_territory1);
            title = (TextView) itemView.findViewById(R.id.txt_territory_title1);
            content = (TextView) itemView.findViewById(R.id.txt_territory_content1);
            image1 = (SimpleDraweeView) itemView.findViewById(R.id.img1);
            quanButton = (LinearLayout) itemView.findViewById(R.id.btn_quan1);
            vipIcon = (ImageView) itemView.findViewById(R.id.img_vip1);
            quanzhuIcon = (ImageView) itemView.findViewById(R.id.txt_user_quanzhu1);
        }
    }

    /**
     * Holds the no-image row from item_my_territory. It keeps imagesLayout only so binding can
     * toggle it for locked topics.
     */
    public static class NoImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView territoryImage;
        TextView territoryName;
        SimpleDraweeView userAvatar;
        TextView userName;
        TextView time;
        TextView viewCount;
        TextView replyCount;
        LinearLayout bottomLayout;
        LinearLayout imagesLayout;
        TextView title;
        TextView content;
        LinearLayout territoryLayout;
        LinearLayout quanButton;
        ImageView vipIcon;
        ImageView quanzhuIcon;

        public NoImageViewHolder(View itemView) {
            super(itemView);

            territoryImage = (SimpleDraweeView) itemView.findViewById(R.id.sdview_territory_img0);
            territoryName = (TextView) itemView.findViewById(R.id.txt_territory_name0);
            userAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdview_user_img0);
            userName = (TextView) itemView.findViewById(R.id.txt_user_name0);
            time = (TextView) itemView.findViewById(R.id.txt_territory_time0);
            viewCount = (TextView) itemView.findViewById(R.id.txt_look0);
            replyCount = (TextView) itemView.findViewById(R.id.txt_pl0);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.layout_territory_bottom0);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.layout_sd0);
            title = (TextView) itemView.findViewById(R.id.txt_territory_title0);
            content = (TextView) itemView.findViewById(R.id.txt_territory_content0);
            territoryLayout = (LinearLayout) itemView.findViewById(R.id.layout_territory0);
            quanButton = (LinearLayout) itemView.findViewById(R.id.btn_quan0);
            vipIcon = (ImageView) itemView.findViewById(R.id.img_vip0);
            quanzhuIcon = (ImageView) itemView.findViewById(R.id.txt_user_quanzhu0);
        }
    }

    /**
     * Holds a post row from item_my_territory4. It uses the same id names as ThreeImageViewHolder
     * but only the author, text and three image views.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView userAvatar;
        TextView userName;
        TextView time;
        TextView title;
        TextView content;
        LinearLayout territoryLayout;
        SimpleDraweeView image1;
        SimpleDraweeView image2;
        SimpleDraweeView image3;

        public PostViewHolder(View itemView) {
            super(itemView);

            userAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdview_user_img3);
            userName = (TextView) itemView.findViewById(R.id.txt_user_name3);
            time = (TextView) itemView.findViewById(R.id.txt_territory_time3);
            title = (TextView) itemView.findViewById(R.id.txt_territory_title3);
            content = (TextView) itemView.findViewById(R.id.txt_territory_content3);
            territoryLayout = (LinearLayout) itemView.findViewById(R.id.layout_territory3);
            image1 = (SimpleDraweeView) itemView.findViewById(R.id.img04);
            image2 = (SimpleDraweeView) itemView.findViewById(R.id.img05);
            image3 = (SimpleDraweeView) itemView.findViewById(R.id.img06);
        }
    }

    /**
     * Finishes an unlock request started by unlockTopic. Failures show the server's message as a
     * toast.
     */
    static class UnlockTopicCallback extends HttpAppObjectCallBcak<Object> {
        final MyTerritoryRecyclerAdapter adapter;
        final int position;

        UnlockTopicCallback(MyTerritoryRecyclerAdapter myTerritoryRecyclerAdapter, Class cls, Activity activity, String str, int i) {
            super(cls, activity, str);
            this.adapter = myTerritoryRecyclerAdapter;
            this.position = i;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(Object object) {
            // Clearing status changes the row in place, so on the full refresh the same position
            // loses its locked look.
            this.adapter.topics.get(this.position).newTopicPojo.status = 0;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the circle search that loadPage started.
     */
    static class TeamLookupCallback extends HttpAppArrayCallBcak<SelectMyQuanListVo> {
        final MyTerritoryRecyclerAdapter adapter;

        TeamLookupCallback(MyTerritoryRecyclerAdapter myTerritoryRecyclerAdapter, Class cls, Activity activity) {
            super(cls, activity);
            this.adapter = myTerritoryRecyclerAdapter;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        /**
         * Opens MyTerritoryActivity with the first match only. When pageType is 2 the current
         * screen is finished, so the new circle replaces it instead of stacking on top. An empty
         * result shows a fixed toast.
         */
        @Override
        public void onSuccess(SelectMyQuanListVo vo) {
            if (vo.data.size() > 0) {
                Intent intent = new Intent(this.adapter.activity, MyTerritoryActivity.class);
                intent.putExtra("vo", vo.data.get(0));
                this.adapter.activity.startActivity(intent);
                if (this.adapter.pageType == 2) {
                    this.adapter.activity.finish();
                }
            } else {
                ToastUtils.showToastMessage(this.adapter.activity, "该战队已解散");
            }
        }
    }
}
