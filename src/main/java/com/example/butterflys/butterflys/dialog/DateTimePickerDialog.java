/*
 * Shows a dialog with four wheels for year, month, day and hour, limited to the span from now to
 * ten days ahead. The constructor records today's date and the end date. show() inflates the
 * layout, fills each wheel and attaches the listeners. Choosing a year or a month rebuilds the
 * lists below it through YearWheelListener, updateDays and updateHours, and each rebuild resets
 * the lower selection to its first entry. The selected* strings hold the current choice until
 * DateTimeConfirmListener passes them to the Callback.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class DateTimePickerDialog {

    private Activity activity;
    /**
     * Package-private so the cancel and confirm listeners can dismiss it.
     */
    Dialog dialog;
    private WheelView yearWheel;
    WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;

    /**
     * The end of the range is this many days after the current date. It is read only in the
     * constructor, so changing it later has no effect.
     */
    private int daysAhead = 10;

    /**
     * These lists are rebuilt in place and handed to the wheels through setupWheel.
     * YearWheelListener also edits months directly.
     */
    ArrayList<String> years = new ArrayList<>();
    ArrayList<String> months = new ArrayList<>();
    ArrayList<String> days = new ArrayList<>();
    ArrayList<String> hours = new ArrayList<>();

    /**
     * Each selected* field holds the text of its wheel's current entry and is reset to index 0
     * whenever that wheel's list is rebuilt.
     */
    String selectedMonth;
    String selectedYear;
    String selectedDay;
    String selectedHour;

    Callback listener;

    public interface Callback {
        public void onDateTimeSelected(String year, String month, String day, String hour);
    }

    public DateTimePickerDialog(Activity activity, Callback listener) {
        this.listener = listener;
        this.activity = activity;
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);

        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get months 1 to 12.
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        startHour = calendar.get(Calendar.HOUR_OF_DAY);

        // 可选范围的结束日期
        calendar.add(Calendar.DAY_OF_YEAR, daysAhead);

        // The end date can cross into another month or year. For example, 28 December plus 10 days
        // gives endYear = next year, endMonth = 1 and endDay = 7.
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH) + 1;
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void show() {
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_time, null);

        yearWheel = (WheelView) v.findViewById(R.id.loop_01);
        monthWheel = (WheelView) v.findViewById(R.id.loop_02);
        dayWheel = (WheelView) v.findViewById(R.id.loop_03);
        hourWheel = (WheelView) v.findViewById(R.id.loop_04);

        Button btnCancel = (Button) v.findViewById(R.id.btn_dialog_no);
        Button btnConfirm = (Button) v.findViewById(R.id.btn_dialog_yes);

        btnCancel.setOnClickListener(new DateTimeCancelListener(this));
        btnConfirm.setOnClickListener(new DateTimeConfirmListener(this));

        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The year list has one entry, or two when the ten-day span crosses New Year.
        if (startYear == endYear) {
            years.add("" + startYear);
        } else {
            years.add("" + startYear);
            years.add("" + endYear);
        }
        selectedYear = years.get(0);

        setupWheel(yearWheel, years);

        // When the span crosses New Year, only the start month is listed here. On 28 December,
        // months becomes just "12", and YearWheelListener supplies "1" when the second year is
        // picked.
        if (startMonth == endMonth) {
            months.add("" + startMonth);
        } else {
            if (startYear == endYear) {
                months.add("" + startMonth);
                months.add("" + endMonth);
            } else {
                months.add("" + startMonth);
            }
        }
        selectedMonth = months.get(0);

        setupWheel(monthWheel, months);

        // maxDay is an exclusive bound for the day loop, so 32 lists up to day 31. February uses
        // 30 (up to day 29) when startYear is divisible by 4, otherwise 29.
        if (startMonth == 1 || startMonth == 3 || startMonth == 5 || startMonth == 7 || startMonth == 8 || startMonth == 10 || startMonth == 12) {
            maxDay = 32;
        } else if (startMonth == 4 || startMonth == 6 || startMonth == 9 || startMonth == 11) {
            maxDay = 31;
        } else if (startMonth == 2) {
            if (startYear % 4 == 0) {
                maxDay = 30;
            } else {
                maxDay = 29;
            }
        }

        // This caps the list at ten days. For 3 May, maxDay = 32 and 32 - 3 = 29 > 10, so maxDay
        // becomes 13 and days run from 3 to 12. For 25 May, 32 - 25 = 7, so days run from 25 to
        // 31.
        if ((maxDay - startDay) > 10) {
            maxDay = startDay + 10;
        }
        for (int i = startDay; i < maxDay; i++) {
            days.add("" + i);
        }
        selectedDay = days.get(0);

        setupWheel(dayWheel, days);

        // The list starts at the next full hour, or at 23 when no later hour is left. startHour 14
        // gives 15 to 23.
        for (int i = Math.min(startHour + 1, 23); i < 24; i++) {
            hours.add("" + i);
        }
        selectedHour = hours.get(0);
        setupWheel(hourWheel, hours);

        // The listeners are attached only after every wheel is filled, so a rebuild never runs
        // against an empty list.
        yearWheel.setOnWheelViewListener(new YearWheelListener(this));
        monthWheel.setOnWheelViewListener(new MonthWheelListener(this));
        dayWheel.setOnWheelViewListener(new WheelSelectBinder(this));
        hourWheel.setOnWheelViewListener(new WheelValueBinder(this));

        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
        // The window gets full width and wrap-content height, with its y offset set to the display
        // height.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        Display d = activity.getWindowManager().getDefaultDisplay();
        wl.y = d.getHeight();
        // 设置显示位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // 点击外边可取消
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The constructor fills these fields. The package-private ones are also read by
     * YearWheelListener.
     */
    int startYear;
    int startMonth;
    private int startDay;
    private int startHour;

    int endYear;
    int endMonth;
    private int endDay;

    /**
     * Set only in show(), so updateDays depends on show() having run first.
     */
    private int maxDay;

    /**
     * Loads list into wheel and selects index 0, which matches the selected* fields being set from
     * get(0) after each call.
     */
    public void setupWheel(WheelView wheel, ArrayList<String> list) {
        wheel.setOffset(2);
        wheel.setItems(list);
        wheel.setSeletion(0);
    }

    /**
     * If month equals the start month, days run from startDay up to maxDay - 1. Otherwise they run
     * from 1 to endDay. With an end date of 7 June, picking "6" gives the days 1 to 7.
     */
    public void updateDays(String month) {
        days.clear();
        if (month.equals("" + startMonth)) {
            for (int i = startDay; i < maxDay; i++) {
                days.add("" + i);
            }
        } else {
            for (int i = 1; i < endDay + 1; i++) {
                days.add("" + i);
            }
        }
        setupWheel(dayWheel, days);
        // The hours are rebuilt for the new first day before selectedDay is updated. Both follow
        // the reset of the day wheel to index 0.
        updateHours(days.get(0));
        selectedDay = days.get(0);
    }

    /**
     * A day equal to startDay gives hours from startHour to 23. Any other day gives 0 to 23.
     * Unlike show(), which begins one hour later, this list begins at startHour itself.
     */
    public void updateHours(String day) {
        hours.clear();
        if (day.equals("" + startDay)) {
            for (int i = startHour; i < 24; i++) {
                hours.add("" + i);
            }
        } else {

            for (int i = 0; i < 24; i++) {
                hours.add("" + i);
            }
        }

        setupWheel(hourWheel, hours);
        selectedHour = hours.get(0);
    }
}
