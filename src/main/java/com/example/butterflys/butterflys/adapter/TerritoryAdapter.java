/*
 * Shows a list of posts in a RecyclerView, choosing one of five row layouts per item: an article
 * row, or a post row with zero to three images. getItemViewType derives the type from the item's
 * postType and its comma-separated compressed image URLs. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it after recomputing the same type, so the holder cast
 * matches the holder that was created. Image views keep the last loaded URL in their tag, so a
 * rebind skips reloading an unchanged picture. onTerritoryClick opens the post detail or, for a
 * locked post, shows a notice or an unlock dialog. Network replies come back through two nested
 * callbacks that either update items and rebind, or open another screen.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

public class TerritoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resources, intents, dialogs, toasts and API calls. The nested callbacks read it
     * after a network reply, so it has to outlive any request started here.
     */
    public Activity activity;
    /**
     * Compared with the logged-in id in onTerritoryClick when a locked post is clicked. At that
     * point it must be non-null, because it is unboxed there.
     */
    public Long ownerId;
    /**
     * Read only in TeamLookupCallback.onSuccess, where the value 2 makes the current activity
     * finish after the new screen is started.
     */
    public int listType;

    public TerritoryAdapter(Activity activity, Long ownerId, int listType) {
        this.activity = activity;
        this.ownerId = ownerId;
        this.listType = listType;
    }

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on. The five
     * values must stay distinct, or two layouts would share one holder class and the casts in
     * onBindViewHolder would fail.
     */
    private static final int NO_IMG = 0;
    private static final int ONE_IMG=1;
    private static final int TWO_IMG=2;
    private static final int THREE_IMG=3;
    private static final int TYPE_ARTICLE = 4;

    /**
     * View holder for a post without images.
     */
    public static class NoImageHolder extends RecyclerView.ViewHolder {

        /**
         * The fields are looked up once in the constructor and reused on every bind of a recycled
         * row, so binding never calls findViewById.
         */
        SimpleDraweeView circleImage;
        TextView circleNameText;

        SimpleDraweeView userImage;
        TextView userNameText;

        TextView titleText;
        TextView contentText;

        TextView timeText;
        TextView viewCountText;
        TextView replyCountText;
        LinearLayout bottomLayout;
        LinearLayout lockedLayout;
        LinearLayout itemLayout;
        LinearLayout circleButton;
        ImageView vipImage;
        ImageView circleOwnerImage;

        public NoImageHolder(View itemView) {

            super(itemView);

            // Each id here ends in 0, matching item_my_territory, the layout that
            // onCreateViewHolder inflates for NO_IMG.
            circleImage=this.itemView.findViewById(R.id.sdview_territory_img0);
            circleNameText=this.itemView.findViewById(R.id.txt_territory_name0);
            userImage=this.itemView.findViewById(R.id.sdview_user_img0);
            userNameText=this.itemView.findViewById(R.id.txt_user_name0);
            timeText=this.itemView.findViewById(R.id.txt_territory_time0);
            viewCountText=this.itemView.findViewById(R.id.txt_look0);
            replyCountText=this.itemView.findViewById(R.id.txt_pl0);
            bottomLayout=this.itemView.findViewById(R.id.layout_territory_bottom0);
            // lockedLayout and bottomLayout are toggled against each other on bind: a locked post
            // shows lockedLayout and hides the bottom counts row.
            lockedLayout=this.itemView.findViewById(R.id.layout_sd0);

            titleText=this.itemView.findViewById(R.id.txt_territory_title0);
            contentText=this.itemView.findViewById(R.id.txt_territory_content0);
            itemLayout=this.itemView.findViewById(R.id.layout_territory0);

            circleButton=this.itemView.findViewById(R.id.btn_quan0);
            vipImage=this.itemView.findViewById(R.id.img_vip0);
            // circleOwnerImage and vipImage are badges whose visibility onBindViewHolder sets on
            // each bind of a non-null item.
            circleOwnerImage=this.itemView.findViewById(R.id.txt_user_quanzhu0);

        }
    }

    /**
     * View holder for a post with one image.
     */
    public static class OneImageHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView circleImage;
        TextView circleNameText;

        SimpleDraweeView userImage;
        TextView userNameText;

        TextView titleText;
        TextView contentText;

        TextView timeText;
        TextView viewCountText;
        TextView replyCountText;
        LinearLayout bottomLayout;
        LinearLayout lockedLayout;
        LinearLayout itemLayout;

        SimpleDraweeView image1;
        LinearLayout circleButton;
        ImageView vipImage;
        ImageView circleOwnerImage;

        public OneImageHolder(View itemView) {

            super(itemView);

            // Ids end in 1 to match item_my_territory1, which is inflated for ONE_IMG.
            circleImage=this.itemView.findViewById(R.id.sdview_territory_img1);
            circleNameText=this.itemView.findViewById(R.id.txt_territory_name1);
            userImage=this.itemView.findViewById(R.id.sdview_user_img1);
            userNameText=this.itemView.findViewById(R.id.txt_user_name1);
            timeText=this.itemView.findViewById(R.id.txt_territory_time1);
            viewCountText=this.itemView.findViewById(R.id.txt_look1);
            replyCountText=this.itemView.findViewById(R.id.txt_pl1);
            bottomLayout=this.itemView.findViewById(R.id.layout_territory_bottom1);
            lockedLayout=this.itemView.findViewById(R.id.layout_sd1);

            titleText=this.itemView.findViewById(R.id.txt_territory_title1);
            contentText=this.itemView.findViewById(R.id.txt_territory_content1);
            itemLayout=this.itemView.findViewById(R.id.layout_territory1);

            // The single picture uses id img1. The other holders number their picture ids
            // independently of their field names.
            image1=this.itemView.findViewById(R.id.img1);

            circleButton=this.itemView.findViewById(R.id.btn_quan1);
            vipImage=this.itemView.findViewById(R.id.img_vip1);
            circleOwnerImage=this.itemView.findViewById(R.id.txt_user_quanzhu1);
        }
    }

    /**
     * View holder for a post with two images.
     */
    public static class TwoImageHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView circleImage;
        TextView circleNameText;

        SimpleDraweeView userImage;
        TextView userNameText;

        TextView titleText;
        TextView contentText;

        TextView timeText;
        TextView viewCountText;
        TextView replyCountText;
        LinearLayout bottomLayout;
        LinearLayout lockedLayout;
        LinearLayout itemLayout;

        SimpleDraweeView image1;
        SimpleDraweeView image2;

        LinearLayout circleButton;
        ImageView vipImage;
        ImageView circleOwnerImage;

        public TwoImageHolder(View itemView) {

            super(itemView);

            // Ids end in 2 to match item_my_territory2, which is inflated for TWO_IMG.
            circleImage=this.itemView.findViewById(R.id.sdview_territory_img2);
            circleNameText=this.itemView.findViewById(R.id.txt_territory_name2);
            userImage=this.itemView.findViewById(R.id.sdview_user_img2);
            userNameText=this.itemView.findViewById(R.id.txt_user_name2);
            timeText=this.itemView.findViewById(R.id.txt_territory_time2);
            viewCountText=this.itemView.findViewById(R.id.txt_look2);
            replyCountText=this.itemView.findViewById(R.id.txt_pl2);
            bottomLayout=this.itemView.findViewById(R.id.layout_territory_bottom2);
            lockedLayout=this.itemView.findViewById(R.id.layout_sd2);

            titleText=this.itemView.findViewById(R.id.txt_territory_title2);
            contentText=this.itemView.findViewById(R.id.txt_territory_content2);
            itemLayout=this.itemView.findViewById(R.id.layout_territory2);

            // image1 and image2 map to ids img2 and img3 in this layout, so field number and id
            // number differ by one.
            image1=this.itemView.findViewById(R.id.img2);
            image2=this.itemView.findViewById(R.id.img3);

            circleButton=this.itemView.findViewById(R.id.btn_quan2);
            vipImage=this.itemView.findViewById(R.id.img_vip2);
            circleOwnerImage=this.itemView.findViewById(R.id.txt_user_quanzhu2);
        }
    }

    /**
     * View holder for a post with three images.
     */
    public static class ThreeImageHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView circleImage;
        TextView circleNameText;

        SimpleDraweeView userImage;
        TextView userNameText;

        TextView titleText;
        TextView contentText;

        TextView timeText;
        TextView viewCountText;
        TextView replyCountText;
        LinearLayout bottomLayout;
        LinearLayout lockedLayout;
        LinearLayout itemLayout;

        SimpleDraweeView image1;
        SimpleDraweeView image2;
        SimpleDraweeView image3;

        LinearLayout circleButton;
        ImageView vipImage;
        ImageView circleOwnerImage;

        public ThreeImageHolder(View itemView) {

            super(itemView);

            // Ids end in 3 to match item_my_territory3, which is inflated for THREE_IMG.
            circleImage=this.itemView.findViewById(R.id.sdview_territory_img3);
            circleNameText=this.itemView.findViewById(R.id.txt_territory_name3);
            userImage=this.itemView.findViewById(R.id.sdview_user_img3);
            userNameText=this.itemView.findViewById(R.id.txt_user_name3);
            timeText=this.itemView.findViewById(R.id.txt_territory_time3);
            viewCountText=this.itemView.findViewById(R.id.txt_look3);
            replyCountText=this.itemView.findViewById(R.id.txt_pl3);
            bottomLayout=this.itemView.findViewById(R.id.layout_territory_bottom3);
            lockedLayout=this.itemView.findViewById(R.id.layout_sd3);


            titleText=this.itemView.findViewById(R.id.txt_territory_title3);
            contentText=this.itemView.findViewById(R.id.txt_territory_content3);
            itemLayout=this.itemView.findViewById(R.id.layout_territory3);


            // The three pictures use ids img04 to img06, which ArticleHolder also looks up in its
            // own layout.
            image1=this.itemView.findViewById(R.id.img04);
            image2=this.itemView.findViewById(R.id.img05);
            image3=this.itemView.findViewById(R.id.img06);

            circleButton=this.itemView.findViewById(R.id.btn_quan3);
            vipImage=this.itemView.findViewById(R.id.img_vip3);
            circleOwnerImage=this.itemView.findViewById(R.id.txt_user_quanzhu3);
        }
    }

    /**
     * View holder for an article post.
     */
    public static class ArticleHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView userImage;
        TextView userNameText;
        TextView timeText;
        TextView titleText;
        TextView contentText;
        LinearLayout itemLayout;

        SimpleDraweeView image1;
        SimpleDraweeView image2;
        SimpleDraweeView image3;

        public ArticleHolder(View view) {
            super(view);
            // These are the same id names ThreeImageHolder uses, but they are found in
            // item_my_territory4. This layout has no circle, counter, badge or lock views, so the
            // article bind sets only the fields below.
            userImage=this.itemView.findViewById(R.id.sdview_user_img3);
            userNameText=this.itemView.findViewById(R.id.txt_user_name3);
            timeText=this.itemView.findViewById(R.id.txt_territory_time3);
            titleText=this.itemView.findViewById(R.id.txt_territory_title3);
            contentText=this.itemView.findViewById(R.id.txt_territory_content3);
            itemLayout=this.itemView.findViewById(R.id.layout_territory3);
            image1=this.itemView.findViewById(R.id.img04);
            image2=this.itemView.findViewById(R.id.img05);
            image3=this.itemView.findViewById(R.id.img06);

        }
    }

    /**
     * List of {@link StickReleaseVo}s; entries may be null.
     */
    public List<StickReleaseVo> items=new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载item布局
        RecyclerView.ViewHolder sViewHolder = null;
        // getItemViewType yields only these five values, so each case assigns sViewHolder and the
        // null start value is not returned for types produced by this adapter.
        switch (viewType) {
            case NO_IMG:
                // attachToRoot is false because RecyclerView adds the row itself. parent is still
                // passed so the layout params of the item root are resolved against the list.
                View noImageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory, parent, false);
                sViewHolder = new NoImageHolder(noImageView);
                break;
            case ONE_IMG:
                View oneImageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory1, parent, false);
                sViewHolder = new OneImageHolder(oneImageView);
                break;
            case TWO_IMG:
                View twoImageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory2, parent, false);
                sViewHolder = new TwoImageHolder(twoImageView);
                break;
            case THREE_IMG:
                View threeImageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory3, parent, false);
                sViewHolder = new ThreeImageHolder(threeImageView);
                break;
            case TYPE_ARTICLE:
                View noPhotoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_territory4, parent, false);
                sViewHolder = new ArticleHolder(noPhotoView);
                break;
        }

        return sViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //设置View
        final StickReleaseVo vo=items.get(position);
        // A null entry is shown as an empty row. getItemViewType gave it NO_IMG, so it gets a
        // NoImageHolder whose texts, images and listeners from a previous bind are cleared here.
        if (vo == null) {
            NoImageHolder emptyHolder = (NoImageHolder) holder;
            // The (Uri) cast picks one of the two setImageURI overloads on SimpleDraweeView; a
            // bare null would be ambiguous between Uri and String.
            emptyHolder.circleImage.setImageURI((Uri) null);
            emptyHolder.userImage.setImageURI((Uri) null);
            emptyHolder.circleNameText.setText("");
            emptyHolder.userNameText.setText("");
            emptyHolder.titleText.setText("");
            emptyHolder.contentText.setText("");
            emptyHolder.timeText.setText("");
            emptyHolder.viewCountText.setText("");
            emptyHolder.replyCountText.setText("");
            emptyHolder.itemLayout.setOnClickListener(null);
            emptyHolder.circleButton.setOnClickListener(null);
            emptyHolder.userImage.setOnClickListener(null);
        } else {
            // This stays null when compress_image_url is empty, and each branch below checks it
            // before reading any index. For example, "a.jpg,b.jpg" becomes the list [a.jpg,
            // b.jpg].
            List<String> dataSourceList = null;

            // newTopicPojo is dereferenced without a check, so every non-null item must carry one.
            if (!TextUtils.isEmpty(vo.newTopicPojo.compress_image_url)) {
                String substrings[] = vo.newTopicPojo.compress_image_url.split(",");
                dataSourceList = Arrays.asList(substrings);
            }

            // For a non-null item, getItemViewType returns TYPE_ARTICLE whenever postType is 0, so
            // this cast to ArticleHolder matches the holder created for this position.
            if (vo.newTopicPojo.postType == 0) {
                ArticleHolder articleHolder = ((ArticleHolder) holder);
                //设置图片
                FrescoImageUtils.loadResourceImage(articleHolder.userImage, R.mipmap.logo);
                articleHolder.userNameText.setText(vo.newTopicPojo.userName);

                // trim is called directly on title and content, so both must be non-null for every
                // bound item.
                articleHolder.titleText.setText(vo.newTopicPojo.title.trim());
                articleHolder.contentText.setText(vo.newTopicPojo.content.trim());
                articleHolder.timeText.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));
                if (dataSourceList != null) {
                    // Indexes 0 to 2 are read in turn, so with fewer than three URLs get throws
                    // and the catch ends the block. With two URLs, image1 and image2 are updated
                    // and the catch clears image3.
                    try {
                        // The tag holds the URL last loaded into this view. equals against a
                        // missing tag is false, so a fresh view loads on its first bind. A
                        // recycled view already showing the same URL is not reloaded.
                        if (!dataSourceList.get(0).equals((String) articleHolder.image1.getTag())) {
                            FrescoImageUtils.loadImageWithError((SimpleDraweeView) articleHolder.image1, dataSourceList.get(0));
                            articleHolder.image1.setTag(dataSourceList.get(0));
                        }
                        if (!dataSourceList.get(1).equals((String) articleHolder.image2.getTag())) {
                            FrescoImageUtils.loadImageWithError((SimpleDraweeView) articleHolder.image2, dataSourceList.get(1));
                            articleHolder.image2.setTag(dataSourceList.get(1));
                        }
                        if (!dataSourceList.get(2).equals((String) articleHolder.image3.getTag())) {
                            FrescoImageUtils.loadImageWithError((SimpleDraweeView) articleHolder.image3, dataSourceList.get(2));
                            articleHolder.image3.setTag(dataSourceList.get(2));
                        }
                    } catch (Exception e) {
                        // The loop starts at the list size. With one URL, i runs over 1 and 2,
                        // clearing image2 and image3. With three or more URLs nothing throws and
                        // this block is not entered.
                        SimpleDraweeView[] images = {articleHolder.image1, articleHolder.image2, articleHolder.image3};
                        for (int i = dataSourceList.size(); i < images.length; i++) {
                            FrescoImageUtils.clearImage(images[i]);
                        }
                    }

                }
                // Article rows get only a row click listener; it receives this adapter and the
                // bound item.
                articleHolder.itemLayout.setOnClickListener(new PostDetailClickListener(this,vo));
            } else {
                // Non-article rows dispatch on the view type recomputed from the same item, so
                // each case casts to the holder that onCreateViewHolder built for that type.
                switch (getItemViewType(position)) {
                    case NO_IMG:
                        NoImageHolder noImageHolder = ((NoImageHolder) holder);
                        //设置图片
                        FrescoImageUtils.loadImageOrDefault(noImageHolder.userImage, vo.userIcon,vo.sex);
                        // circlePojo is read without a null check, so non-article items must carry
                        // one.
                        FrescoImageUtils.loadImage(noImageHolder.circleImage, vo.circlePojo.circleIcon);

                        //显示圈主标识
                        if (vo.getIf_qz()){
                            noImageHolder.circleOwnerImage.setVisibility(View.VISIBLE);
                        }else {
                            noImageHolder.circleOwnerImage.setVisibility(View.GONE);
                        }
                        //显示VIP
                        if (vo.getIf_vip()){
                            noImageHolder.vipImage.setVisibility(View.VISIBLE);
                        }else {
                            noImageHolder.vipImage.setVisibility(View.GONE);
                        }

                        noImageHolder.circleNameText.setText(vo.newTopicPojo.circleName);
                        noImageHolder.userNameText.setText(vo.newTopicPojo.userName);

                        noImageHolder.titleText.setText(vo.newTopicPojo.title.trim());
                        noImageHolder.contentText.setText(vo.newTopicPojo.content.trim());
                        noImageHolder.timeText.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));
                        // String.valueOf is needed because setText with an int would treat the
                        // number as a string resource id.
                        noImageHolder.viewCountText.setText(String.valueOf(vo.newTopicPojo.pageView));
                        noImageHolder.replyCountText.setText(String.valueOf(vo.newTopicPojo.replies));
                        // getIsStatus marks a locked post: the counts row is hidden and
                        // lockedLayout is shown in its place.
                        if (vo.newTopicPojo.getIsStatus()) {
                            noImageHolder.bottomLayout.setVisibility(View.GONE);
                            noImageHolder.lockedLayout.setVisibility(View.VISIBLE);
                        } else {
                            noImageHolder.bottomLayout.setVisibility(View.VISIBLE);
                            noImageHolder.lockedLayout.setVisibility(View.GONE);
                        }
                        // color_05 marks a title as read or locked. The read flag is stored per
                        // post id in AppStatePrefs, and onTerritoryClick sets it before opening a
                        // detail. Otherwise the title uses color_01.
                        if (vo.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(vo.newTopicPojo.id)) {
                            noImageHolder.titleText.setTextColor(activity.getResources().getColor(R.color.color_05));

                        } else {
                            noImageHolder.titleText.setTextColor(activity.getResources().getColor(R.color.color_01));
                        }
                        // position is captured at bind time together with this holder. The
                        // listener receives the item, the position and the holder.
                        noImageHolder.itemLayout.setOnClickListener(new ReleaseItemEClickListenerSecond(this,vo,position,noImageHolder));
                        // Each case builds its own listener classes for the row, the circle button
                        // and the user icon, each given this adapter and the bound item.
                        noImageHolder.circleButton.setOnClickListener(new CircleLeaveClickListenerSecond(this,vo));
                        noImageHolder.userImage.setOnClickListener(new TopicOpenClickListenerFifth(this,vo));
                        break;
                    case ONE_IMG:
                        OneImageHolder oneImageHolder = (OneImageHolder) holder;
                        //设置图片
                        FrescoImageUtils.loadImageOrDefault(oneImageHolder.userImage, vo.userIcon,vo.sex);
                        FrescoImageUtils.loadImage(oneImageHolder.circleImage, vo.circlePojo.circleIcon);

                        //显示圈主标识
                        if (vo.getIf_qz()){
                            oneImageHolder.circleOwnerImage.setVisibility(View.VISIBLE);
                        }else {
                            oneImageHolder.circleOwnerImage.setVisibility(View.GONE);
                        }
                        //显示VIP
                        if (vo.getIf_vip()){
                            oneImageHolder.vipImage.setVisibility(View.VISIBLE);
                        }else {
                            oneImageHolder.vipImage.setVisibility(View.GONE);
                        }

                        oneImageHolder.circleNameText.setText(vo.newTopicPojo.circleName);
                        oneImageHolder.userNameText.setText(vo.newTopicPojo.userName);

                        oneImageHolder.titleText.setText(vo.newTopicPojo.title.trim());
                        oneImageHolder.contentText.setText(vo.newTopicPojo.content.trim());
                        oneImageHolder.timeText.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));
                        oneImageHolder.viewCountText.setText(String.valueOf(vo.newTopicPojo.pageView));
                        oneImageHolder.replyCountText.setText(String.valueOf(vo.newTopicPojo.replies));
                        if (vo.newTopicPojo.getIsStatus()) {
                            oneImageHolder.bottomLayout.setVisibility(View.GONE);
                            oneImageHolder.lockedLayout.setVisibility(View.VISIBLE);
                        } else {
                            oneImageHolder.bottomLayout.setVisibility(View.VISIBLE);
                            oneImageHolder.lockedLayout.setVisibility(View.GONE);
                        }
                        if (vo.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(vo.newTopicPojo.id)) {
                            oneImageHolder.titleText.setTextColor(activity.getResources().getColor(R.color.color_05));

                        } else {
                            oneImageHolder.titleText.setTextColor(activity.getResources().getColor(R.color.color_01));
                        }
                        // A locked post shows the error image, and the tag is set to "0". Once the
                        // post is unlocked, the real URL differs from "0", so the next bind
                        // reloads the picture.
                        if (vo.newTopicPojo.getIsStatus()) {
                            FrescoImageUtils.loadErrorImage(oneImageHolder.image1);
                            oneImageHolder.image1.setTag("0");

                        } else {
                            if (dataSourceList != null) {
                                // ONE_IMG is chosen only when the compressed URL list has exactly
                                // one element, so index 0 exists here.
                                if (!dataSourceList.get(0).equals((String) oneImageHolder.image1.getTag())) {
                                    FrescoImageUtils.loadImageWithError((SimpleDraweeView) oneImageHolder.image1, dataSourceList.get(0));
                                    oneImageHolder.image1.setTag(dataSourceList.get(0));
                                }
                            }
                        }
                        // As in the other cases, the listeners receive this adapter and the item;
                        // the row listener also receives the position and holder.
                        oneImageHolder.itemLayout.setOnClickListener(new ReleaseItemDClickListenerSecond(this,vo,position,oneImageHolder));
                        oneImageHolder.circleButton.setOnClickListener(new CircleLeaveClickListenerThird(this,vo));
                        oneImageHolder.userImage.setOnClickListener(new TopicOpenClickListenerSixth(this,vo));
                        break;

                    case TWO_IMG:
                        TwoImageHolder twoImageHolder = (TwoImageHolder) holder;
                        //设置图片
                        FrescoImageUtils.loadImageOrDefault(twoImageHolder.userImage, vo.userIcon,vo.sex);
                        FrescoImageUtils.loadImage(twoImageHolder.circleImage, vo.circlePojo.circleIcon);

                        //显示圈主标识
                        if (vo.getIf_qz()){
                            twoImageHolder.circleOwnerImage.setVisibility(View.VISIBLE);
                        }else {
                            twoImageHolder.circleOwnerImage.setVisibility(View.GONE);
                        }
                        //显示VIP
                        if (vo.getIf_vip()){
                            twoImageHolder.vipImage.setVisibility(View.VISIBLE);
                        }else {
                            twoImageHolder.vipImage.setVisibility(View.GONE);
                        }

                        twoImageHolder.circleNameText.setText(vo.newTopicPojo.circleName);
                        twoImageHolder.userNameText.setText(vo.newTopicPojo.userName);

                        twoImageHolder.titleText.setText(vo.newTopicPojo.title.trim());
                        twoImageHolder.contentText.setText(vo.newTopicPojo.content.trim());
                        twoImageHolder.timeText.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));
                        twoImageHolder.viewCountText.setText(String.valueOf(vo.newTopicPojo.pageView));
                        twoImageHolder.replyCountText.setText(String.valueOf(vo.newTopicPojo.replies));
                        if (vo.newTopicPojo.getIsStatus()) {
                            twoImageHolder.bottomLayout.setVisibility(View.GONE);
                            twoImageHolder.lockedLayout.setVisibility(View.VISIBLE);
                        } else {
                            twoImageHolder.bottomLayout.setVisibility(View.VISIBLE);
                            twoImageHolder.lockedLayout.setVisibility(View.GONE);
                        }
                        if (vo.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(vo.newTopicPojo.id)) {
                            twoImageHolder.titleText.setTextColor(activity.getResources().getColor(R.color.color_05));

                        } else {
                            twoImageHolder.titleText.setTextColor(activity.getResources().getColor(R.color.color_01));
                        }
                        // Each picture slot is marked with "0" separately, so every slot reloads
                        // its own URL after an unlock.
                        if (vo.newTopicPojo.getIsStatus()) {
                            FrescoImageUtils.loadErrorImage(twoImageHolder.image1);
                            twoImageHolder.image1.setTag("0");
                            FrescoImageUtils.loadErrorImage(twoImageHolder.image2);
                            twoImageHolder.image2.setTag("0");
                        } else {
                            if (dataSourceList != null) {
                                // TWO_IMG means the split list has exactly two elements, so
                                // indexes 0 and 1 exist. Each slot compares its own tag, so only
                                // the changed picture reloads.
                                if (!dataSourceList.get(0).equals((String) twoImageHolder.image1.getTag())) {
                                    FrescoImageUtils.loadImageWithError((SimpleDraweeView) twoImageHolder.image1, dataSourceList.get(0));
                                    twoImageHolder.image1.setTag(dataSourceList.get(0));
                                }
                                if (!dataSourceList.get(1).equals((String) twoImageHolder.image2.getTag())) {
                                    FrescoImageUtils.loadImageWithError((SimpleDraweeView) twoImageHolder.image2, dataSourceList.get(1));
                                    twoImageHolder.image2.setTag(dataSourceList.get(1));
                                }
                            }
                        }
                        // The row listener here is again given position and holder along with the
                        // adapter and item.
                        twoImageHolder.itemLayout.setOnClickListener(new ReleaseItemCClickListenerSecond(this,vo,position,twoImageHolder));
                        twoImageHolder.circleButton.setOnClickListener(new CircleLeaveClickListenerFourth(this,vo));
                        twoImageHolder.userImage.setOnClickListener(new TopicOpenClickListenerThird(this,vo));
                        break;
                    case THREE_IMG:
                        final ThreeImageHolder threeImageHolder = (ThreeImageHolder) holder;
                        //设置图片
                        FrescoImageUtils.loadImageOrDefault(threeImageHolder.userImage, vo.userIcon,vo.sex);
                        FrescoImageUtils.loadImage(threeImageHolder.circleImage, vo.circlePojo.circleIcon);

                        //显示圈主标识
                        if (vo.getIf_qz()){
                            threeImageHolder.circleOwnerImage.setVisibility(View.VISIBLE);
                        }else {
                            threeImageHolder.circleOwnerImage.setVisibility(View.GONE);
                        }
                        //显示VIP
                        if (vo.getIf_vip()){
                            threeImageHolder.vipImage.setVisibility(View.VISIBLE);
                        }else {
                            threeImageHolder.vipImage.setVisibility(View.GONE);
                        }
                        threeImageHolder.circleNameText.setText(vo.newTopicPojo.circleName);
                        threeImageHolder.userNameText.setText(vo.newTopicPojo.userName);

                        threeImageHolder.titleText.setText(vo.newTopicPojo.title.trim());
                        threeImageHolder.contentText.setText(vo.newTopicPojo.content.trim());
                        threeImageHolder.timeText.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));
                        threeImageHolder.viewCountText.setText(String.valueOf(vo.newTopicPojo.pageView));
                        threeImageHolder.replyCountText.setText(String.valueOf(vo.newTopicPojo.replies));
                        if (vo.newTopicPojo.getIsStatus()) {
                            threeImageHolder.bottomLayout.setVisibility(View.GONE);
                            threeImageHolder.lockedLayout.setVisibility(View.VISIBLE);
                        } else {
                            threeImageHolder.bottomLayout.setVisibility(View.VISIBLE);
                            threeImageHolder.lockedLayout.setVisibility(View.GONE);
                        }
                        if (vo.newTopicPojo.getIsStatus() || AppStatePrefs.getLookFlag(vo.newTopicPojo.id)) {
                            threeImageHolder.titleText.setTextColor(activity.getResources().getColor(R.color.color_05));

                        } else {
                            threeImageHolder.titleText.setTextColor(activity.getResources().getColor(R.color.color_01));
                        }
                        // Locked posts replace all three pictures with the error image; see the
                        // tag "0" note in the one-image case.
                        if (vo.newTopicPojo.getIsStatus()) {

                            FrescoImageUtils.loadErrorImage(threeImageHolder.image1);
                            threeImageHolder.image1.setTag("0");
                            FrescoImageUtils.loadErrorImage(threeImageHolder.image2);
                            threeImageHolder.image2.setTag("0");
                            FrescoImageUtils.loadErrorImage(threeImageHolder.image3);
                            threeImageHolder.image3.setTag("0");
                        } else {
                            if (dataSourceList != null) {
                                // THREE_IMG means exactly three split elements, so indexes 0 to 2
                                // exist and no exception handling is needed, unlike the article
                                // branch.
                                if (!dataSourceList.get(0).equals((String) threeImageHolder.image1.getTag())) {
                                    FrescoImageUtils.loadImageWithError((SimpleDraweeView) threeImageHolder.image1, dataSourceList.get(0));
                                    threeImageHolder.image1.setTag(dataSourceList.get(0));
                                }
                                if (!dataSourceList.get(1).equals((String) threeImageHolder.image2.getTag())) {
                                    FrescoImageUtils.loadImageWithError((SimpleDraweeView) threeImageHolder.image2, dataSourceList.get(1));
                                    threeImageHolder.image2.setTag(dataSourceList.get(1));
                                }
                                if (!dataSourceList.get(2).equals((String) threeImageHolder.image3.getTag())) {
                                    FrescoImageUtils.loadImageWithError((SimpleDraweeView) threeImageHolder.image3, dataSourceList.get(2));
                                    threeImageHolder.image3.setTag(dataSourceList.get(2));
                                }
                            }
                        }
                        // These listener classes are specific to three-image rows but take the
                        // same arguments as in the other cases.
                        threeImageHolder.itemLayout.setOnClickListener(new ReleaseItemBClickListener(this,vo,position,threeImageHolder));
                        threeImageHolder.circleButton.setOnClickListener(new CircleLeaveClickListener(this,vo));
                        threeImageHolder.userImage.setOnClickListener(new TopicOpenClickListenerFourth(this,vo));
                        break;

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null entries count too; they are bound as empty NO_IMG rows.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same item is read again in onBindViewHolder. Both reads must see the same list, so
        // items should not change between a notify call and the binds it triggers.
        StickReleaseVo spojo = items.get(position);
        int type = NO_IMG;
        // A null entry keeps the NO_IMG start value.
        if (spojo == null) {
        } else {
            // Whether imageUrl is empty decides if images are considered at all, but the count
            // below comes from compress_image_url. For example, an empty imageUrl with postType 1
            // gives NO_IMG even if compressed URLs exist.
            if (TextUtils.isEmpty(spojo.newTopicPojo.imageUrl)) {
                //无图或文章 (0)
                if (spojo.newTopicPojo.postType == 0) {
                    type = TYPE_ARTICLE;
                } else {
                    type = NO_IMG;
                }
            } else {
                //多图或文章 (1~3)
                List<String> dataSourceList = Arrays.asList(spojo.newTopicPojo.compress_image_url.split(","));
                // postType 0 gives TYPE_ARTICLE whatever the image count, in both branches.
                if (spojo.newTopicPojo.postType == 0) {
                    type = TYPE_ARTICLE;
                } else if (dataSourceList.size() == 0) {
                    type = NO_IMG;
                } else if (dataSourceList.size() == 1) {
                    type = ONE_IMG;
                } else if (dataSourceList.size() == 2) {
                    type = TWO_IMG;
                } else if (dataSourceList.size() == 3) {
                    // Four or more URLs match no branch, and type keeps its NO_IMG start value.
                    // For example, "a,b,c,d" splits into four elements and is shown as a row
                    // without images.
                    type = THREE_IMG;
                }
            }
        }
        return type;
    }

    /**
     * Replaces the current items with the new items and
     * calls notifyDataSetChanged.
     */
    public void setItems(List<StickReleaseVo> items) {
        // The caller's list is stored by reference, not copied. Later appendItems calls and unlock
        // replies change that same list.
        this.items=items;
        notifyDataSetChanged();
    }

    /**
     * Adds the new items to the current items and calls notifyDataSetChanged.
     */
    public void appendItems(List<StickReleaseVo> newitems) {
        // The stored list must support addAll; the initial ArrayList does. A list set through
        // setItems must also allow additions, and newitems must be non-null.
        items.addAll(newitems);
        // A full notify is used, so every row rebinds. The tag checks keep unchanged pictures from
        // reloading.
        notifyDataSetChanged();
    }

    /**
     * The reply goes to TeamLookupCallback, which opens MyTerritoryActivity for the first circle
     * found or shows a toast when none is found.
     */
    void loadTerritories(String myNumber) {
        // Searches circles by myNumber. The result is handled by TeamLookupCallback,
        // with SelectMyQuanListVo as the parsed type.
        ButterflyApi.searchCircleByNumber(activity,myNumber,10,1,new TeamLookupCallback(this,SelectMyQuanListVo.class, activity));
    }
    /**
     * 进入主题详情
     */
    public void onTerritoryClick(StickReleaseVo info, int layoutPos, final TextView txtView) {

        // Locked posts split three ways: the list owner opens the detail, the post's author gets
        // the unlock dialog, and anyone else gets a plain notice.
        if (info.newTopicPojo.getIsStatus()) {
            // LoginPrefs.getId returns a boxed Long that is unboxed below, so a logged-in id must
            // exist when a locked post is clicked.
            final Long id = LoginPrefs.getId();
            // Both ids are Long objects. Comparing their long values avoids == on the boxes, which
            // would compare references. A null ownerId throws on unboxing.
            if (id.longValue() == ownerId.longValue()) {

                // The owner's intent carries the extra "sta" set to true, which the unlocked path
                // does not add.
                Intent intent = new Intent(activity, PostDetailActivity.class);
                intent.putExtra("url", info.circlePojo.circleIcon);
                intent.putExtra("id", info.newTopicPojo.id);
                intent.putExtra("type", 0);
                intent.putExtra("sta", true);
                // The read flag is stored before the activity starts, so the next bind of this row
                // colors the title color_05.
                AppStatePrefs.setLookFlag(info.newTopicPojo.id, true);
                activity.startActivity(intent);
            } else {

                // The post's userID is compared with the login id's int value. A match sends the
                // item and its layout position to the unlock dialog.
                if (info.newTopicPojo.userID == id.intValue()) {
                    showLockedDialog(info, layoutPos);
                }
                else
                {
                    showLockedNotice();
                }
            }
        } else {
            // mark the topic as read and open its detail
            txtView.setTextColor(activity.getResources().getColor(R.color.color_05));
            // The title color is changed directly on the passed TextView, so the row looks read at
            // once without waiting for a rebind.
            Intent intent = new Intent(activity, PostDetailActivity.class);
            intent.putExtra("url", info.circlePojo.circleIcon);
            intent.putExtra("id", info.newTopicPojo.id);
            intent.putExtra("type", 0);
            AppStatePrefs.setLookFlag(info.newTopicPojo.id, true);
            activity.startActivity(intent);
        }
    }
    /**
     * 显示解开主题界面
     */
    public void showLockedDialog(final StickReleaseVo vo, final int layoutPos) {
        // Both dialogs show the same title and message text; this one adds a cancel button and a
        // confirm button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("该主题圈已被锁定，暂时无法查看");
        // A null listener on the negative button only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        // The confirm listener receives this adapter, the item and layoutPos, so it can act on the
        // row that was clicked.
        builder.setPositiveButton("确定", new ConfirmDeleteDialogListener(this,vo,layoutPos));
        builder.show();
    }

    /**
     * 解锁主题
     */
    public void unlockTerritory(StickReleaseVo vo,final int layoutPos){
        // The post id is sent through ButterflyApi.deletePostComment. layoutPos is handed to the
        // callback so onSuccess can find the item again, and the string is passed to the
        // callback's superclass.
        ButterflyApi.deletePostComment(activity, vo.newTopicPojo.id, new UnlockTopicCallback(this,Object.class, activity,"正在解锁...", layoutPos));
    }
    /**
     * This dialog has no buttons, so the user closes it with back or an outside touch.
     */
    public void showLockedNotice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("该主题圈已被锁定，暂时无法查看");
        builder.show();
    }

    /**
     * A static nested class with an explicit adapter field, used as the reply handler for
     * unlockTerritory.
     */
    static class UnlockTopicCallback extends HttpAppObjectCallBcak<Object> {
        final TerritoryAdapter adapter;
        final int position;

        /**
         * cls, activity and str go to the superclass; only the adapter and the row position are
         * kept here.
         */
        UnlockTopicCallback(TerritoryAdapter territoryAdapter, Class cls, Activity activity, String str, int i) {
            super(cls, activity, str);
            this.adapter = territoryAdapter;
            this.position = i;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            // The server's message text is shown as-is in a toast, and items is left unchanged.
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(Object object) {
            // position is the index captured when the dialog was built, applied to items as it is
            // at reply time. If the list was replaced or shrank since then, this hits another item
            // or throws. The item at that index must be non-null.
            this.adapter.items.get(this.position).newTopicPojo.status = 0;
            // Status 0 is written into the item itself, and the full notify rebinds every row so
            // the lock views and pictures are redrawn from it.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the reply to loadTerritories and holds the adapter for its activity and listType.
     */
    static class TeamLookupCallback extends HttpAppArrayCallBcak<SelectMyQuanListVo> {
        final TerritoryAdapter adapter;

        TeamLookupCallback(TerritoryAdapter territoryAdapter, Class cls, Activity activity) {
            super(cls, activity);
            this.adapter = territoryAdapter;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            // On failure the server message is shown as a toast and no screen is opened.
            ToastUtils.showToastMessage(this.adapter.activity, messages);
        }

        @Override
        public void onSuccess(SelectMyQuanListVo vo) {
            // vo.data must be non-null. Only its first element is used, even when the search
            // returns several circles.
            if (vo.data.size() > 0) {
                Intent intent = new Intent(this.adapter.activity, MyTerritoryActivity.class);
                // The first result is passed under the key "vo" for MyTerritoryActivity to read.
                intent.putExtra("vo", vo.data.get(0));
                this.adapter.activity.startActivity(intent);
                // When listType is 2, the current activity finishes after the new one is started,
                // so back does not return to this list.
                if (this.adapter.listType == 2) {
                    this.adapter.activity.finish();
                }
            } else {
                // An empty result shows a fixed toast message and opens nothing.
                ToastUtils.showToastMessage(this.adapter.activity, "该战队已解散");
            }
        }
    }
}
