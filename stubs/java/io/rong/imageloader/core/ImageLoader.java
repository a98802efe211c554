/*
 * Stand-in for the image loader bundled with the RongCloud IMKit SDK: only the member this app
 * uses (the log tag).
 */
package io.rong.imageloader.core;

public class ImageLoader {

    public static final String TAG = "ImageLoader";
}
