package com.bravitix.foshanparty.rongcloud.fast.activity;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Leaves the loading of history unchanged; it is a place to hook paging by count and direction.
 */
public class MyConversationFragment extends ConversationFragment {

    /**
     * 获取历史记录
     * @param conversationType 会话类型
     * @param targetId targetId 会话id
     * @param lastMessageId 消息id
     * @param count 每次获取消息数量
     * @param pullOrder 获取消息顺序
     * @param callback 获取会话消息回调。
     *
     */
    @Override
    public void getHistoryMessage(Conversation.ConversationType conversationType, String targetId, int lastMessageId, int count, ConversationFragment.LoadMessageDirection pullOrder, IHistoryDataResultCallback<List<Message>> callback) {
        // Passes every argument through, so direction and page size follow the SDK's defaults.
        super.getHistoryMessage(conversationType, targetId, lastMessageId, count, pullOrder, callback);
    }



}
