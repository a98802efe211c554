/*
 * Stand-in for the picker library's OptionsPickerView: only the members this app calls.
 * A dialog at the bottom of the screen with a cancel button, the title and a confirm button
 * over one, two or three columns (as given to setPicker). Picking an item in a column resets the
 * columns to its right to their first item; confirm closes the dialog and reports the chosen
 * index of each level to the listener (0 for levels the picker does not have).
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int dividerColor;
    private final int textColorCenter;
    private final int contentTextSize;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;

    private Dialog dialog;
    private final List<ColumnAdapter> columns = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        option1 = 0;
        option2 = 0;
        option3 = 0;
        dialog = null;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        refreshColumns();
        dialog.show();
    }

    /**
     * The picker is always built as a Dialog. In the library, the picker is added to the
     * activity's decor view by default and uses a dialog only in dialog mode.
     */
    private Dialog createDialog() {
        Dialog pickerDialog = new Dialog(context);
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0xFFF5F5F5);
        TextView cancelView = barText("取消", 0xFF057DFF);
        TextView titleView = barText(titleText, Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        TextView submitView = barText("确定", 0xFF057DFF);
        topBar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, dp(44), 1));
        topBar.addView(submitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columnRow = new LinearLayout(context);
        columnRow.setOrientation(LinearLayout.HORIZONTAL);
        int levels = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        columns.clear();
        for (int level = 0; level < levels; level++) {
            final int columnLevel = level;
            ColumnAdapter adapter = new ColumnAdapter();
            // Each column is a plain list where a tap selects a row. In the library, each column
            // is a scrolling wheel, and the item stopped at its centre line is the choice.
            ListView listView = new ListView(context);
            listView.setDivider(new ColorDrawable(dividerColor));
            listView.setDividerHeight(1);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onColumnItemClick(columnLevel, position);
                }
            });
            columns.add(adapter);
            columnRow.addView(listView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(columnRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(option1, option2, option3, v);
                }
            }
        });

        pickerDialog.setContentView(root);
        Window window = pickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return pickerDialog;
    }

    private void onColumnItemClick(int level, int position) {
        if (level == 0) {
            option1 = position;
            option2 = 0;
            option3 = 0;
        } else if (level == 1) {
            option2 = position;
            option3 = 0;
        } else {
            option3 = position;
        }
        refreshColumns();
    }

    /**
     * Fills each column from the lists given to setPicker, following the current choice of the
     * columns to its left.
     */
    private void refreshColumns() {
        for (int level = 0; level < columns.size(); level++) {
            List<?> items = null;
            int selected;
            if (level == 0) {
                items = options1Items;
                selected = option1;
            } else if (level == 1) {
                items = itemAt(options2Items, option1);
                selected = option2;
            } else {
                List<List<T>> cities = itemAt(options3Items, option1);
                items = itemAt(cities, option2);
                selected = option3;
            }
            columns.get(level).setItems(items, selected);
        }
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private TextView barText(String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(dp(16), 0, dp(16), 0);
        return textView;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ColumnAdapter extends BaseAdapter {
        private List<?> items = new ArrayList<>();
        private int selected;

        void setItems(List<?> items, int selected) {
            this.items = items != null ? items : new ArrayList<>();
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            Object item = items.get(position);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            textView.setText(text == null ? "" : text);
            textView.setTextSize(contentTextSize);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setPadding(dp(4), dp(10), dp(4), dp(10));
            textView.setTextColor(position == selected ? textColorCenter : 0xFFA8A8A8);
            textView.setBackgroundColor(position == selected ? 0xFFEEEEEE : Color.TRANSPARENT);
            return textView;
        }
    }
}
