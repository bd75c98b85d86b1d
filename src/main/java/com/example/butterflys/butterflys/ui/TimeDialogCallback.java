/*
 * Turns the picker's year, month, day and hour strings into a stored timestamp string and a shown
 * label on AboutTheBallActivity.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.dialog.DateTimePickerDialog;

class TimeDialogCallback implements DateTimePickerDialog.Callback {
    final AboutTheBallActivity activity;

    TimeDialogCallback(AboutTheBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSelected(String year, String month, String day, String hour) {
        // Single-digit parts get a leading zero, so month "3" becomes "03" while "12" stays as it
        // is. Hour "9" gives "09:00:00", and minutes and seconds are always zero.
        activity.strTime = year + "-"
                + (month.length() > 1 ? month : "0" + month)
                + "-"
                + (day.length() > 1 ? day : "0" + day)
                + " "
                + (hour.length() > 1 ? hour : "0" + hour) + ":00:00";
        // Uses the same padded parts, joined with dots, four spaces and an hour ending in ":00".
        this.activity.mTxttimedialog.setText(year + "." + (month.length() > 1 ? month : "0" + month) + "." + (day.length() > 1 ? day : "0" + day) + "    "
                + (hour.length() > 1 ? hour : "0" + hour) + ":00");
        this.activity.mTxttimedialog.setTextColor(this.activity.getResources().getColor(R.color.color_04));
    }
}
