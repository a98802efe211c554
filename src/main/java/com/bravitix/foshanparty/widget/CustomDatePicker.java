package com.bravitix.foshanparty.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravitix.foshanparty.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog at the bottom of the screen with year, month, day, hour and minute wheels. Only times
 * between the start and end given to the constructor (both "yyyy-MM-dd HH:mm") can be chosen;
 * "确定" closes it and hands the chosen time to the ResultHandler as "yyyy-MM-dd HH:mm", also
 * when the hour and minute wheels are hidden.
 */
public class CustomDatePicker {

    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    private Context context;
    private ResultHandler handler;
    //能否使用，开始和结束时间格式不对时为false
    private boolean canAccess;
    private boolean isLoop = true;
    private Calendar startCalendar;
    private Calendar endCalendar;

    private Dialog datePickerDialog;
    private NumberPicker yearPv, monthPv, dayPv, hourPv, minutePv;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // The range must be in "yyyy-MM-dd HH:mm" and start before end, otherwise show does nothing.
        startCalendar = parse(startDate, FORMAT_DATE_TIME);
        endCalendar = parse(endDate, FORMAT_DATE_TIME);
        canAccess = startCalendar != null && endCalendar != null && startCalendar.before(endCalendar);
        if (canAccess) {
            initDialog();
        }
    }

    private void initDialog() {
        datePickerDialog = new Dialog(context);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setContentView(R.layout.custom_date_picker);
        Window window = datePickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        yearPv = (NumberPicker) datePickerDialog.findViewById(R.id.year_pv);
        monthPv = (NumberPicker) datePickerDialog.findViewById(R.id.month_pv);
        dayPv = (NumberPicker) datePickerDialog.findViewById(R.id.day_pv);
        hourPv = (NumberPicker) datePickerDialog.findViewById(R.id.hour_pv);
        minutePv = (NumberPicker) datePickerDialog.findViewById(R.id.minute_pv);
        TextView tvCancel = (TextView) datePickerDialog.findViewById(R.id.tv_cancel);
        TextView tvSelect = (TextView) datePickerDialog.findViewById(R.id.tv_select);

        NumberPicker.Formatter twoDigits = value -> String.format(Locale.CHINA, "%02d", value);
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> updateRanges();
        for (NumberPicker picker : new NumberPicker[]{yearPv, monthPv, dayPv, hourPv, minutePv}) {
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(onChange);
            if (picker != yearPv) {
                picker.setFormatter(twoDigits);
            }
        }
        yearPv.setMinValue(startCalendar.get(Calendar.YEAR));
        yearPv.setMaxValue(endCalendar.get(Calendar.YEAR));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        yearPv.getValue(), monthPv.getValue(), dayPv.getValue(),
                        hourPv.getValue(), minutePv.getValue());
                handler.handle(time);
                datePickerDialog.dismiss();
            }
        });
    }

    /**
     * Opens the dialog at the given time, "yyyy-MM-dd HH:mm" or a bare "yyyy-MM-dd" (taken as
     * 00:00). A time outside the range opens at the nearest end of it.
     */
    public void show(String time) {
        if (!canAccess) {
            return;
        }
        Calendar selected = parse(time, time.contains(" ") ? FORMAT_DATE_TIME : FORMAT_DATE);
        if (selected == null || selected.before(startCalendar)) {
            selected = (Calendar) startCalendar.clone();
        } else if (selected.after(endCalendar)) {
            selected = (Calendar) endCalendar.clone();
        }
        // Each wheel's range depends on the wheels before it, so they are set one after another.
        yearPv.setValue(selected.get(Calendar.YEAR));
        updateRanges();
        monthPv.setValue(selected.get(Calendar.MONTH) + 1);
        updateRanges();
        dayPv.setValue(selected.get(Calendar.DAY_OF_MONTH));
        updateRanges();
        hourPv.setValue(selected.get(Calendar.HOUR_OF_DAY));
        updateRanges();
        minutePv.setValue(selected.get(Calendar.MINUTE));
        datePickerDialog.show();
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        if (!canAccess) {
            return;
        }
        int visibility = show ? View.VISIBLE : View.GONE;
        hourPv.setVisibility(visibility);
        minutePv.setVisibility(visibility);
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        if (!canAccess) {
            return;
        }
        yearPv.setWrapSelectorWheel(isLoop);
        updateRanges();
    }

    /**
     * Limits each wheel after the year to the part of the range that the wheels before it allow:
     * in the start year the months begin at the start month, in the end year they stop at the end
     * month, and so on down to the minutes. The days also follow the length of the month.
     */
    private void updateRanges() {
        int year = yearPv.getValue();
        boolean atStart = year == startCalendar.get(Calendar.YEAR);
        boolean atEnd = year == endCalendar.get(Calendar.YEAR);
        setRange(monthPv, atStart ? startCalendar.get(Calendar.MONTH) + 1 : 1,
                atEnd ? endCalendar.get(Calendar.MONTH) + 1 : 12);

        int month = monthPv.getValue();
        atStart = atStart && month == startCalendar.get(Calendar.MONTH) + 1;
        atEnd = atEnd && month == endCalendar.get(Calendar.MONTH) + 1;
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.clear();
        monthCalendar.set(year, month - 1, 1);
        setRange(dayPv, atStart ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? endCalendar.get(Calendar.DAY_OF_MONTH) : monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        int day = dayPv.getValue();
        atStart = atStart && day == startCalendar.get(Calendar.DAY_OF_MONTH);
        atEnd = atEnd && day == endCalendar.get(Calendar.DAY_OF_MONTH);
        setRange(hourPv, atStart ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0,
                atEnd ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23);

        int hour = hourPv.getValue();
        atStart = atStart && hour == startCalendar.get(Calendar.HOUR_OF_DAY);
        atEnd = atEnd && hour == endCalendar.get(Calendar.HOUR_OF_DAY);
        setRange(minutePv, atStart ? startCalendar.get(Calendar.MINUTE) : 0,
                atEnd ? endCalendar.get(Calendar.MINUTE) : 59);
    }

    /**
     * NumberPicker keeps its value inside the new bounds by itself. The wrap setting is put back
     * afterwards, since changing the bounds may reset it.
     */
    private void setRange(NumberPicker picker, int min, int max) {
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setWrapSelectorWheel(isLoop);
    }

    private Calendar parse(String time, String format) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(time));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    //回调接口，传回选中的时间，格式为yyyy-MM-dd HH:mm
    public interface ResultHandler {
        void handle(String time);
    }
}
