/*
 * Builds a fixed week-by-time-slot tree for a picker. Seven day entries are labelled Monday to
 * Sunday, and each holds three slots labelled morning, noon and afternoon, 21 slots in all. Every
 * level implements the picker library's IPickerViewData. getPickerViewText gives the label at the
 * day and slot levels and null at the top.
 */
package com.bravitix.foshanparty.module;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class ShareTimeBean implements IPickerViewData {

    private List<OneDay> days = new ArrayList<>();

    public ShareTimeBean() {
        // Starts from a fresh empty list, so each index used right after an add points to the
        // entry just added. The first add creates entry 0 and get(0) labels it, and so on up to
        // get(6).
        days = new ArrayList<>();
        days.add(new OneDay());
        days.get(0).setDay("星期一");
        days.add(new OneDay());
        days.get(1).setDay("星期二");
        days.add(new OneDay());
        days.get(2).setDay("星期三");
        days.add(new OneDay());
        days.get(3).setDay("星期四");
        days.add(new OneDay());
        days.get(4).setDay("星期五");
        days.add(new OneDay());
        days.get(5).setDay("星期六");
        days.add(new OneDay());
        days.get(6).setDay("星期日");
    }

    /**
     * Returns the live list rather than a copy, so callers that add or remove days change what
     * this bean holds.
     */
    public List<OneDay> getDays() {
        return days;
    }


    @Override
    public String getPickerViewText() {
        // The top level carries no label of its own and returns null.
        return null;
    }

    @Override
    public String getPickerViewID() {
        return null;
    }

    @Override
    public String getSubID() {
        return null;
    }

    public static class OneDay implements IPickerViewData {
        /**
         * daysTime is already non-null here, because field initialisers run before the constructor
         * body even though its declaration comes later in the class. Each add is followed by get
         * at the same index, 0 to 2.
         */
        public OneDay() {
            daysTime.add(new OneDayTime());
            daysTime.get(0).setTime("上午");
            daysTime.add(new OneDayTime());
            daysTime.get(1).setTime("中午");
            daysTime.add(new OneDayTime());
            daysTime.get(2).setTime("下午");
        }

        public static class OneDayTime implements IPickerViewData {
            /**
             * Package-private, so code in this package can read or write it without setTime.
             */
            String time;

            @Override
            public String getPickerViewText() {
                return time;
            }

            @Override
            public String getPickerViewID() {
                return null;
            }

            @Override
            public String getSubID() {
                return null;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Package-private day label, returned both by getDay and by getPickerViewText.
         */
        String day;

        private final List<OneDayTime> daysTime = new ArrayList<OneDayTime>();

        /**
         * Returns the live slot list, so any change by a caller alters this day's slots.
         */
        public List<OneDayTime> getDaysTime() {
            return daysTime;
        }

        @Override
        public String getPickerViewText() {
            return day;
        }

        @Override
        public String getPickerViewID() {
            return null;
        }

        @Override
        public String getSubID() {
            return null;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
