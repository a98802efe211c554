/*
 * Stand-in for the RongCloud IMKit SDK's history callback: receives a page of a conversation's
 * history from ConversationFragment.getHistoryMessage.
 */
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {

    void onResult(T data);
}
