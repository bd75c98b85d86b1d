package com.example.butterflys.butterflys.utils;

import android.net.Uri;

import com.example.butterflys.butterflys.R;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco 图片加载。Fresco must be initialized before any of these run. A null or empty url loads
 * nothing, so the view shows its placeholder, or nothing when it has none.
 */
public class FrescoImageUtils {

    /**
     * 加载网络图片
     */
    public static void loadImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /**
     * 加载用户头像。Without a url, or when loading fails, the default avatar for the sex is shown:
     * 0 is male and any other value female.
     */
    public static void loadImageOrDefault(SimpleDraweeView view, String url, int sex) {
        int defaultAvatar = sex == 0 ? R.mipmap.img_mytx_nan : R.mipmap.img_mytx_nv;
        view.getHierarchy().setPlaceholderImage(defaultAvatar);
        view.getHierarchy().setFailureImage(defaultAvatar);
        view.setImageURI(url);
    }

    /**
     * 加载本地资源图片
     */
    public static void loadResourceImage(SimpleDraweeView view, int resId) {
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }

    /**
     * 加载网络图片，失败时显示 image_error。
     */
    public static void loadImageWithError(SimpleDraweeView view, String url) {
        view.getHierarchy().setFailureImage(R.mipmap.image_error);
        view.setImageURI(url);
    }

    /**
     * 加载网络图片，加载完成前显示 image_error。
     */
    public static void loadImageWithPlaceholder(SimpleDraweeView view, String url) {
        view.getHierarchy().setPlaceholderImage(R.mipmap.image_error);
        view.setImageURI(url);
    }

    /**
     * 显示 image_error 图片（如帖子被锁定时代替缩略图）
     */
    public static void loadErrorImage(SimpleDraweeView view) {
        loadResourceImage(view, R.mipmap.image_error);
    }

    /**
     * Empties a view that a recycled row no longer fills, and forgets the url its tag held.
     */
    public static void clearImage(SimpleDraweeView view) {
        view.setImageURI((Uri) null);
        view.setTag(null);
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * 清除磁盘缓存
     */
    public static void clearDiskCache() {
        Fresco.getImagePipeline().clearDiskCaches();
    }
}
