package com.bravitix.foshanparty.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravitix.foshanparty.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * A popup for a sharing period: a start date and an end date, both starting at today. "确定" hands
 * both dates to the Dismiss callback as "yyyy-MM-dd" and closes the popup; "取消" or a touch
 * outside closes it without a callback. The popup keeps the dates of the last pick when it is
 * shown again.
 */
public class DateeSelecltPopWindow extends PopupWindow {

    private DatePicker startPicker;
    private DatePicker endPicker;
    private Dismiss dismiss;

    public DateeSelecltPopWindow(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.datee_seleclt_pop_window, null);
        startPicker = (DatePicker) view.findViewById(R.id.start_date_picker);
        endPicker = (DatePicker) view.findViewById(R.id.end_date_picker);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSelect = (TextView) view.findViewById(R.id.tv_select);
        //两个日期都从今天开始
        Calendar today = Calendar.getInstance();
        startPicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        endPicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismiss != null) {
                    dismiss.onDismiss(format(startPicker), format(endPicker));
                }
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for a touch outside to close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * The callers set it after showing, so it is read only when "确定" is pressed.
     */
    public void setOnFinsh(Dismiss dismiss) {
        this.dismiss = dismiss;
    }

    //DatePicker的月份从0开始
    private String format(DatePicker picker) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d",
                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    //选择完成的回调，传回开始和结束日期，格式为yyyy-MM-dd
    public interface Dismiss {
        void onDismiss(String start, String end);
    }
}
