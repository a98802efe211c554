/*
 * Keeps one community ID in a static field shared across the process. getInstance only creates and
 * stores an instance and returns nothing, so setCommityID and getCommityID work whether or not it
 * was called.
 */
package com.bravitix.foshanparty.utils;

public class CommityUtils {

    public static CommityUtils commityUtils;
    public static String commityID;


    public static void  getInstance() {
        if (commityUtils == null) {
            synchronized (CommityUtils.class) {
                if (commityUtils == null) {
                    commityUtils = new CommityUtils();
                }
            }
        }
    }

    public static void setCommityID(String commityIDs){
        commityID = commityIDs;
    }

    /**
     * Returns null until setCommityID has stored a value.
     */
    public static String getCommityID() {
        return commityID;
    }
}
