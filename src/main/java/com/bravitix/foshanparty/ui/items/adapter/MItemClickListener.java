/*
 * Receives a tapped item's category id, title, position, share id and item.
 */
package com.bravitix.foshanparty.ui.items.adapter;

import com.bravitix.foshanparty.module.MyItem;

//点击item的接口
public interface MItemClickListener {
    void OnClickListener(String catalogId, String articleTitle, int itemPosition, String shareId, MyItem item);
}
