package com.bravitix.foshanparty.widget.adressselectorlib;

/**
 * One area in the AddressSelector's lists: its name is shown in the list and on the tab once it is
 * picked; its id is what the screens send on.
 */
public interface CityInterface {
    String getCityName();

    String getId();
}
