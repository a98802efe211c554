/*
 * Stand-in for the picker library's options listener: only the member this app calls.
 * Receives the chosen index of each level (0 for a level the picker does not have) and the
 * confirm button.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
