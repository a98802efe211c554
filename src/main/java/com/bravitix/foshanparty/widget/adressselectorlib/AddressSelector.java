package com.bravitix.foshanparty.widget.adressselectorlib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an area level by level: a row of tabs, one per level reached so far, over the list of the
 * areas the screen gave to setCities. Picking an area writes its name on the current tab, opens
 * the next tab as "请选择" (up to the tab amount) and tells the OnItemClickListener, which gives the
 * next level's areas. Tapping an earlier tab goes back to that level: it and the tabs after it are
 * cleared and the OnTabSelectedListener refills the list. The views are built in code.
 */
public class AddressSelector extends LinearLayout {

    private static final String TEXT_SELECT = "请选择";
    private static final int COLOR_TAB_SELECTED = 0xFFD32F2F;
    private static final int COLOR_TAB_NORMAL = 0xFF333333;
    private static final int COLOR_ITEM = 0xFF333333;

    private LinearLayout tabLayout;
    private ListView listView;
    private CityAdapter adapter;
    private List<Tab> tabs = new ArrayList<>();
    private List<? extends CityInterface> cities = new ArrayList<>();
    //当前所在的tab
    private int tabIndex;
    private float density;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(context);
        adapter = new CityAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(cities.get(position));
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Builds one tab per level; only the first shows, as "请选择".
     */
    public void setTabAmount(int tabAmount) {
        tabLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabAmount; i++) {
            final Tab tab = new Tab(getContext(), i);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(12), 0, dp(12), 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setSingleLine(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            tabLayout.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabs.add(tab);
        }
        tabIndex = 0;
        openTab(0);
    }

    /**
     * Shows these areas in the list, for the current tab.
     */
    public void setCities(List<? extends CityInterface> cities) {
        this.cities = cities == null ? new ArrayList<CityInterface>() : cities;
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * The listener hears the level the area was picked on; by then the next tab is already the
     * current one, so the areas it sets belong to that tab. The last tab stays current.
     */
    private void pick(CityInterface city) {
        int picked = tabIndex;
        tabs.get(picked).setText(city.getCityName());
        if (picked < tabs.size() - 1) {
            tabIndex = picked + 1;
            openTab(tabIndex);
        }
        refreshTabColors();
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, city, picked);
        }
    }

    private void selectTab(Tab tab) {
        if (tab.getIndex() == tabIndex) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(this, tab);
            }
            return;
        }
        tabIndex = tab.getIndex();
        openTab(tabIndex);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(this, tab);
        }
    }

    //显示第index个tab为"请选择"，隐藏它之后的tab
    private void openTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            if (i == index) {
                tab.setText(TEXT_SELECT);
            }
            tab.setVisibility(i <= index ? VISIBLE : GONE);
        }
        refreshTabColors();
    }

    private void refreshTabColors() {
        for (Tab tab : tabs) {
            tab.setTextColor(tab.getIndex() == tabIndex ? COLOR_TAB_SELECTED : COLOR_TAB_NORMAL);
        }
    }

    private int dp(int value) {
        return (int) (value * density + 0.5f);
    }

    /**
     * One level's tab; its index is the level, counting from 0.
     */
    public static class Tab extends TextView {
        private int index;

        public Tab(Context context, int index) {
            super(context);
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, dp(48)));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(dp(16), 0, dp(16), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setTextColor(COLOR_ITEM);
            }
            textView.setText(cities.get(position).getCityName());
            return textView;
        }
    }
}
