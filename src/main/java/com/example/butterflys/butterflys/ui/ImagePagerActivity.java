package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.base.BaseActivity;

/**
 * 大图查看. Started with the extras "image_urls" (String[]) and "image_index" (int, the image to
 * open at).
 */
public class ImagePagerActivity extends BaseActivity {
}
