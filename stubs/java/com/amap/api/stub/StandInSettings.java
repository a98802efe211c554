/*
 * Stand-in for the AMap SDK (not an SDK class): the settings the map, location and search
 * stand-ins answer from, read from Java System properties each time they are asked.
 *   stub.amap.lat, stub.amap.lng   the device position (default a point in Foshan)
 *   stub.amap.province, stub.amap.city, stub.amap.district, stub.amap.address
 */
package com.amap.api.stub;

public final class StandInSettings {

    private StandInSettings() {
    }

    public static double lat() {
        return Double.parseDouble(System.getProperty("stub.amap.lat", "23.0215"));
    }

    public static double lng() {
        return Double.parseDouble(System.getProperty("stub.amap.lng", "113.1214"));
    }

    private static String province() {
        return System.getProperty("stub.amap.province", "广东省");
    }

    public static String city() {
        return System.getProperty("stub.amap.city", "佛山市");
    }

    private static String district() {
        return System.getProperty("stub.amap.district", "禅城区");
    }

    public static String address() {
        return System.getProperty("stub.amap.address", province() + city() + district());
    }
}
