package com.bravitix.foshanparty.widget.adressselectorlib;

/**
 * Told when an area is picked in the AddressSelector; tabPosition is the level (tab index) it was
 * picked on, counting from 0.
 */
public interface OnItemClickListener {
    void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition);
}
