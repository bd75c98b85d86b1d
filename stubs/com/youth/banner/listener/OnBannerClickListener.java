/* Stand-in for the banner library's click listener (com.youth.banner, not served): positions count from 1. */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
