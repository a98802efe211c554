/*
 * Stand-in for the AMap 3D map SDK's MapsInitializer: only the member this app calls. The key is
 * kept; the stand-in map needs none.
 */
package com.amap.api.maps;

public final class MapsInitializer {

    private static String apiKey;

    private MapsInitializer() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }
}
