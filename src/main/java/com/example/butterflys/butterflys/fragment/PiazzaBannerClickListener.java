/*
 * Opens a screen when a banner in PiazzaFragment is tapped. The reported position is shifted down
 * by one to index fragment.bannerData.data, and that entry's jumpMode picks the path. A jumpMode
 * of 1 maps the entry's type to an in-app activity, and any other value opens WebActivity with the
 * entry's explain and link as extras. An activity is started only when an intent was built.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.Intent;

import com.example.butterflys.butterflys.ui.GoldActivity;
import com.example.butterflys.butterflys.ui.MyEventActivity;
import com.example.butterflys.butterflys.ui.MyPointsActivity;
import com.example.butterflys.butterflys.ui.PurchaseEquipmentActivity;
import com.example.butterflys.butterflys.ui.TaskDetailsActivity;
import com.example.butterflys.butterflys.ui.VipActivity;
import com.example.butterflys.butterflys.ui.WebActivity;
import com.youth.banner.listener.OnBannerClickListener;

class PiazzaBannerClickListener implements OnBannerClickListener {

    final PiazzaFragment fragment;

    PiazzaBannerClickListener(PiazzaFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        // The banner callback's position is reduced by one before indexing, so a reported 2 reads
        // data.get(1).
        position--;
        // Starts as null so that types building no intent leave nothing to launch.
        Intent intent = null;
        if(fragment.bannerData.data.get(position).jumpMode==1) {
            //App内部跳转
            switch (fragment.bannerData.data.get(position).type) {
                case 1: {
                    intent = new Intent(fragment.getActivity(), TaskDetailsActivity.class);
                    break;
                }
                case 2: {
                    intent = new Intent(fragment.getActivity(), MyEventActivity.class);
                    break;
                }
                case 3: {
                    intent = new Intent(fragment.getActivity(), VipActivity.class);
                    break;
                }
                case 4: {
                    intent = new Intent(fragment.getActivity(), GoldActivity.class);
                    break;
                }
                case 5: {
                    intent = new Intent(fragment.getActivity(), MyPointsActivity.class);
                    break;
                }
                // Type 6 builds no intent, and a type outside 1 to 7 matches no case. In both
                // situations the null check below skips startActivity.
                case 6: {
                    break;
                }
                case 7: {
                    intent = new Intent(fragment.getActivity(), PurchaseEquipmentActivity.class);
                    // PurchaseEquipmentActivity is the only target here that gets an extra: an int
                    // named type with value 3.
                    intent.putExtra("type",3);
                    break;
                }
            }
        }else{
            //外部链接
            intent = new Intent(fragment.getActivity(), WebActivity.class);
            // The title extra comes from explain and the address extra from link, both read from
            // the same banner entry.
            intent.putExtra("name", fragment.bannerData.data.get(position).explain);
            intent.putExtra("urls", fragment.bannerData.data.get(position).link);
        }

        if (intent != null) {
            fragment.getActivity().startActivity(intent);
        }
    }
}
