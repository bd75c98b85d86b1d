/*
 * Shows one large image in a SubsamplingScaleImageView. The URL arrives through the fragment
 * arguments under "url". Each onCreateView starts a background thread running ImageLoadRunnable.
 * The loaded bitmap is handed to ImageDetailSizeHandler on the main thread, which displays it. A
 * tap on the image goes to ImageDetailBackClickListener.
 */
package com.example.butterflys.butterflys.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.widget.subscaleview.SubsamplingScaleImageView;

/**
 * 单张大图：在后台线程读取图片(ImageLoadRunnable)，读完由ImageDetailSizeHandler按屏宽显示；点击图片关闭大图页。
 */
public class ImageDetailFragment extends Fragment {
    String imageUrl;
    SubsamplingScaleImageView imageView;
    Bitmap bitmap;
    /**
     * This handler is created along with the fragment, so it exists before the load thread can
     * post to it.
     */
    Handler handler = new ImageDetailSizeHandler(this);

    /**
     * Create the fragment through this factory. The URL is stored in the arguments, so onCreate
     * can read it back after the fragment is recreated.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, imageUrl stays null.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (SubsamplingScaleImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener(new ImageDetailBackClickListener(this));
        // A new load thread starts each time the view is created, and it runs apart from the UI
        // thread.
        new Thread(new ImageLoadRunnable(this)).start();
        return view;
    }
}
