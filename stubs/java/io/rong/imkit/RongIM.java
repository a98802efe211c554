/*
 * Stand-in for the RongCloud IMKit SDK's entry point: a small in-process replacement with only the
 * members this app calls, plus the send and history calls its ConversationFragment uses.
 * Connecting succeeds for every token. A sent message goes through the send listener (onSend, then
 * onSent), is kept in memory with its conversation, and is then delivered to the receive listener:
 * both ends of a chat live in this one process, so the message arrives here too.
 * A private conversation is kept under the pair of its two user ids, so either user sees the same
 * messages when they open it.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM instance = new RongIM();
    private static final Map<String, List<Message>> conversations = new HashMap<>();
    private static int lastMessageId;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;

    private RongIMClient client;
    private OnSendMessageListener sendMessageListener;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Initialises the SDK: after this RongContext.getInstance() is no longer null.
     */
    public static void init(Context context) {
        RongContext.init(context);
    }

    /**
     * Connects as the user the token stands for. There is no token server here, so every token is
     * accepted and the token itself is the user id. As with a real connection the callback comes
     * later, on the main thread.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                instance.client = new RongIMClient(token);
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    /**
     * @return the connected client, or null before the first connect succeeds.
     */
    public RongIMClient getRongIMClient() {
        return client;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * Sets who "I" am: messages are sent as this user from now on.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /**
     * @param attached true to carry the current user info in each sent message's content.
     */
    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /**
     * @return the id messages are sent as: the current user info's id, else the connected user id,
     * else null.
     */
    public String getCurrentUserId() {
        if (currentUserInfo != null) {
            return currentUserInfo.getUserId();
        }
        return client == null ? null : client.getCurrentUserId();
    }

    /**
     * Sends a message from the current user: the send listener's onSend may replace it or cancel
     * it (by returning null); the message is then kept with its conversation, reported to
     * onSent (with no error code, since a send never fails here) and delivered to the receive
     * listener.
     *
     * @return the message as sent, or null when onSend cancelled it.
     */
    public Message sendMessage(Message message) {
        if (sendMessageListener != null) {
            message = sendMessageListener.onSend(message);
            if (message == null) {
                return null;
            }
        }
        message.setSenderUserId(getCurrentUserId());
        message.setSentTime(System.currentTimeMillis());
        if (messageAttachedUserInfo && currentUserInfo != null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        synchronized (conversations) {
            message.setMessageId(++lastMessageId);
            String key = conversationKey(message.getConversationType(), message.getSenderUserId(), message.getTargetId());
            List<Message> list = conversations.get(key);
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(key, list);
            }
            list.add(message);
        }
        if (sendMessageListener != null) {
            sendMessageListener.onSent(message, null);
        }
        if (receiveMessageListener != null) {
            receiveMessageListener.onReceived(message, 0);
        }
        return message;
    }

    /**
     * Reads a page of the current user's conversation with the target, oldest message first.
     *
     * @param oldestMessageId the page holds messages older than this one; -1 for the newest.
     * @param count           at most this many messages.
     */
    public List<Message> getHistoryMessages(Conversation.ConversationType conversationType, String targetId, int oldestMessageId, int count) {
        List<Message> page = new ArrayList<>();
        synchronized (conversations) {
            List<Message> list = conversations.get(conversationKey(conversationType, getCurrentUserId(), targetId));
            if (list == null) {
                return page;
            }
            int end = list.size();
            if (oldestMessageId != -1) {
                end = 0;
                while (end < list.size() && list.get(end).getMessageId() < oldestMessageId) {
                    end++;
                }
            }
            page.addAll(list.subList(Math.max(0, end - count), end));
        }
        return page;
    }

    /**
     * A private conversation is the same for both of its users, so it is kept under the two ids
     * in sorted order.
     */
    private static String conversationKey(Conversation.ConversationType conversationType, String userId, String targetId) {
        String a = String.valueOf(userId);
        String b = String.valueOf(targetId);
        if (a.compareTo(b) > 0) {
            String t = a;
            a = b;
            b = t;
        }
        return conversationType.getName() + ":" + a + "|" + b;
    }

    public interface OnSendMessageListener {

        /**
         * Called before a message is sent.
         *
         * @return the message to send, or null to cancel it.
         */
        Message onSend(Message message);

        /**
         * Called after a message was sent.
         *
         * @param errorCode null when the message was sent.
         * @return true when the listener handled the result itself.
         */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    /**
     * The reasons a send can fail. A send never fails here, so onSent always gets null and no code
     * is defined.
     */
    public enum SentMessageErrorCode {
    }
}
