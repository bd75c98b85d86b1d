/*
 * Checks the gold-coin amount after each edit on the conversion screen. It then sets txt_bl either
 * to the silver coins that amount converts to or, when the field is empty, to the ratio text Strbl
 * in the default colour.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.utils.ToastUtils;

class CoinConversionTextWatcher implements TextWatcher {

    final SilverCoinConversionActivity activity;

    CoinConversionTextWatcher(SilverCoinConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.edit_num.getText().toString().length() > 0) {
            String strNum = activity.edit_num.getText().toString();
            // The input is parsed as a double only for the balance check. An amount above
            // loginVo.balance clears the field and shows a toast, and the clearing setText runs
            // this watcher again with empty text, which restores the ratio text.
            if (Double.parseDouble(strNum) > activity.loginVo.balance) {
                activity.edit_num.setText("");
                ToastUtils.showToastMessage(activity.aty, "当前输入已超过您持有的金币");

            } else {
                // A lone "0" is rejected only when it is the whole input, so "05" passes this
                // check.
                if (strNum.length() == 1 && strNum.equals("0")) {
                    activity.edit_num.setText("");
                    ToastUtils.showToastMessage(activity.aty, "亲！金币首位不能输入“0”哦！");
                } else {
                    if (!TextUtils.isEmpty(strNum)) {

                        activity.txt_bl.setTextColor(activity.aty.getResources().getColor(R.color.red_f6571f));
                        // The preview is the integer value times activity.num; for example, 5 with
                        // num 10 shows 50.
                        activity.txt_bl.setText("当前输入的金币可兑换银币" + (Integer.valueOf(strNum) * activity.num));

                    }
                }

            }
        } else {
            activity.txt_bl.setTextColor(activity.aty.getResources().getColor(R.color.color_03));
            activity.txt_bl.setText("金币与银币兑换比例" + activity.Strbl);
        }

    }
}
