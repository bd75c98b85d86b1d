/*
 * Static launchers for three system picture screens; the calling activity handles each result in
 * its own onActivityResult. The camera and crop launchers each create a new timestamped JPEG in
 * the public Pictures directory. They record its path in the shared static field, then point the
 * screen's output at that file. The gallery launcher writes no file, so the picked image arrives
 * only through the result intent.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、相册选图和裁剪。Results come back to the activity's onActivityResult with request code 11
 * (camera), 13 (album) or 12 (crop). The camera and the crop write to a new file whose path is
 * kept in tempPhotoPath.
 */
public class PhotoUtils {

    /**
     * 拍照或裁剪输出文件的路径
     */
    public static String tempPhotoPath;

    /**
     * 判断SD卡是否可用
     */
    public static boolean isSdCardAvailable() {
        // Only the fully mounted state counts; a read-only card gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 打开相机拍照
     */
    public static void openCamera(Activity activity) {
        File file = newPhotoFile();
        // The path is stored before the launch so it is known when the result comes back; any
        // later camera or crop call overwrites it.
        tempPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, 11);
    }

    /**
     * 打开相册选取一张图片
     */
    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 13);
    }

    /**
     * 打开图片裁剪页面，裁剪为正方形
     */
    public static void startPhotoCrop(Activity activity, Uri uri) {
        File file = newPhotoFile();
        // This replaces the path a camera shot left, so read a photo that is being cropped from
        // the old path before calling this.
        tempPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With return-data off, the cropped image is not put into the result intent; it is written
        // to the output file instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, 12);
    }

    private static File newPhotoFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Names come from the current time in milliseconds, e.g. IMG_1500000000000.jpg.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
