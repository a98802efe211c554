/*
 * Stand-in for the picker library's item interface: the three methods the app's beans override
 * (module/ShareTimeBean). The picker shows getPickerViewText() for each item.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();

    String getPickerViewID();

    String getSubID();
}
