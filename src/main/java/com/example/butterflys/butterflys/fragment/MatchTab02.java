/*
 * Shows the details of one match taken from the fragment arguments and lets the user sign up for
 * it. onCreateView reads the serialized entry under "vo" and the int under "type", inflates the
 * layout, then calls bindData. bindData fills the text fields, adds one row per reward and sets up
 * the join button. submitSignUp sends the sign-up request and, on success, closes the host
 * activity.
 */
package com.example.butterflys.butterflys.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

public class MatchTab02 extends BaseFragment
{
    private View rootView;
    private TextView ruleText;
    private Bundle arguments;
    private TextView addressText;
    private TextView introText;
    private YuebaVo match;
    private int type;
    private TextView timeText;
    private LinearLayout levelLayout;
    private TextView memberCountText;
    private Button joinButton;



    private void bindData()
    {
        // Example: count 3 and maxmember 8 show the fixed label followed by 3/8.
        memberCountText.setText("已报名人数："+match.count+"/"+match.maxmember);
        introText.setText(match.competition_intro);
        ruleText.setText(match.competition_regulation);
        addressText.setText(match.competition_site);
        timeText.setText(match.competition_time);
        addRewardViews();
        // The join button shows only when the match status is 1 and type is 0. Its click listener
        // is set in either case, but a button that is gone cannot be tapped.
        if (match.status == 1 && type == 0)
        {
            joinButton.setVisibility(View.VISIBLE);
        } else {
            joinButton.setVisibility(View.GONE);
        }
        joinButton.setOnClickListener(new MatchTab02ClickListener(this));


    }

    private void addRewardViews()
    {
        // Inflates one item_match row per reward and appends it to levelLayout in list order, so
        // an empty reward list adds no rows. bindData runs once per freshly inflated layout, so
        // rows do not build up across view creations.
        for(int index = 0; index < match.rewardlist.size(); index++)
        {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_match, null);
            TextView grade = (TextView) v.findViewById(R.id.txt_macth_01);
            TextView rewardNumber = (TextView) v.findViewById(R.id.txt_macth_02);
            TextView number = (TextView) v.findViewById(R.id.txt_macth_03);
            grade.setText(match.rewardlist.get(index).prize_level);
            rewardNumber.setText(match.rewardlist.get(index).reward_number + "名");
            number.setText(match.rewardlist.get(index).bonus_content);
            levelLayout.addView(v);
        }
    }

    public void submitSignUp()
    {
        // Sends the request for match.id with fixed remaining arguments. On failure only the
        // server's message is toasted and the screen stays open.
        ButterflyApi.submitInvitePurchase(match.id, 2,2,0,"", new HttpAppObjectCallBcak<Object>(
                Object.class, getActivity(), "") {

            @Override
            public void onFailures(int errorNo, String errorMsg) {
                ToastUtils.showToastMessage(getActivity(), errorMsg);
            }

            @Override
            public void onSuccess(Object result) {
                ToastUtils.showToastMessage(getActivity(), "报名成功");
                // On success a fixed toast is shown and the host activity finishes, which also
                // destroys this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Both arguments must be present. A null bundle throws here, and bindData dereferences
        // match and its reward list without null checks.
        arguments = getArguments();
        match = (YuebaVo) arguments.getSerializable("vo");
        type = arguments.getInt("type");

        rootView = inflater.inflate(R.layout.macth_tab_02, container, false);

        introText = (TextView) rootView.findViewById(R.id.txt_jj);
        ruleText = (TextView) rootView.findViewById(R.id.txt_gz);
        addressText = (TextView) rootView.findViewById(R.id.txt_address);
        timeText = (TextView) rootView.findViewById(R.id.txt_time);
        levelLayout = (LinearLayout) rootView.findViewById(R.id.layout_level);
        joinButton = (Button) rootView.findViewById(R.id.btn_macth_jr);
        memberCountText = (TextView) rootView.findViewById(R.id.maxmenber);


        bindData();
        return rootView;
    }
}
