/*
 * Stand-in for the banner library's (1.4 API) click listener: only the member this app calls.
 * The position counts from 1 (the first slide reports 1), which is how every caller reads it.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
