/*
 * Stand-in for the RongCloud IMKit SDK's conversation fragment: a support Fragment whose view is
 * built in code, a message list above an input with a send button. It shows one conversation,
 * named by a "rong://<package>/conversation/<type>?targetId=<id>" URI given to setUri (or, until
 * then, by the hosting activity's intent data). The list is filled page by page through
 * getHistoryMessage (the newest page first, older pages when scrolled to the top); the send button
 * sends the typed text through RongIM and adds it to the list.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {

    private static final int HISTORY_COUNT = 20;

    private Conversation.ConversationType conversationType;
    private String targetId;

    private ListView messageList;
    private EditText inputEt;
    private final List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private boolean hasOlder;
    private boolean loading;

    /**
     * The direction a history page is read in: UP reads messages older than a given one.
     */
    public enum LoadMessageDirection {
        UP
    }

    /**
     * Shows the conversation the URI names: its last path segment is the conversation type, its
     * "targetId" parameter the other side.
     */
    public void setUri(Uri uri) {
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        if (messageList != null) {
            loadNewest();
        }
    }

    /**
     * Reads a page of the conversation's history, oldest message first, and hands it to the
     * callback: with direction UP, at most count messages older than lastMessageId (-1 for the
     * newest ones).
     */
    public void getHistoryMessage(Conversation.ConversationType conversationType, String targetId, int lastMessageId, int count, LoadMessageDirection pullOrder, IHistoryDataResultCallback<List<Message>> callback) {
        callback.onResult(RongIM.getInstance().getHistoryMessages(conversationType, targetId, lastMessageId, count));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));

        messageList = new ListView(context);
        messageList.setDivider(null);
        messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0 && totalItemCount > 0 && hasOlder && !loading) {
                    loadPage(messages.get(0).getMessageId());
                }
            }
        });
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 6);
        inputBar.setPadding(padding, padding, padding, padding);
        inputEt = new EditText(context);
        inputBar.addView(inputEt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendBtn = new Button(context);
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(sendBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (targetId == null && getActivity() != null) {
            Uri data = getActivity().getIntent().getData();
            if (data != null && "rong".equals(data.getScheme()) && data.getQueryParameter("targetId") != null) {
                conversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
                targetId = data.getQueryParameter("targetId");
            }
        }
        loadNewest();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        messageList = null;
        inputEt = null;
    }

    private void loadNewest() {
        messages.clear();
        adapter.notifyDataSetChanged();
        hasOlder = false;
        if (targetId == null) {
            return;
        }
        loadPage(-1);
    }

    /**
     * Puts the page of history before lastMessageId (-1: the newest page) above the messages
     * shown, then shows the newest message, or for an older page keeps the row that was at the top
     * in view.
     */
    private void loadPage(final int lastMessageId) {
        loading = true;
        getHistoryMessage(conversationType, targetId, lastMessageId, HISTORY_COUNT, LoadMessageDirection.UP, new IHistoryDataResultCallback<List<Message>>() {
            @Override
            public void onResult(List<Message> data) {
                loading = false;
                hasOlder = data.size() >= HISTORY_COUNT;
                messages.addAll(0, data);
                adapter.notifyDataSetChanged();
                if (messageList != null) {
                    messageList.setSelection(lastMessageId == -1 ? messages.size() - 1 : data.size());
                }
            }
        });
    }

    private void sendText() {
        String text = inputEt.getText().toString();
        if (targetId == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        Message message = RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)));
        inputEt.setText("");
        if (message != null) {
            messages.add(message);
            adapter.notifyDataSetChanged();
            if (messageList != null) {
                messageList.setSelection(messages.size() - 1);
            }
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * One row per message: the current user's messages on the right, the other side's on the
     * left under the sender's name.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row;
            TextView nameTv;
            TextView textTv;
            if (convertView == null) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                int padding = dp(context, 8);
                row.setPadding(padding, dp(context, 4), padding, dp(context, 4));
                nameTv = new TextView(context);
                nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                nameTv.setTextColor(Color.GRAY);
                row.addView(nameTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textTv = new TextView(context);
                textTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textTv.setTextColor(Color.BLACK);
                textTv.setPadding(padding, padding, padding, padding);
                row.addView(textTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                row = (LinearLayout) convertView;
                nameTv = (TextView) row.getChildAt(0);
                textTv = (TextView) row.getChildAt(1);
            }

            Message message = messages.get(position);
            boolean mine = message.getSenderUserId() != null && message.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId());
            row.setGravity(mine ? Gravity.END : Gravity.START);
            if (mine) {
                nameTv.setVisibility(View.GONE);
            } else {
                nameTv.setVisibility(View.VISIBLE);
                nameTv.setText(message.getContent().getUserInfo() != null ? message.getContent().getUserInfo().getName() : message.getSenderUserId());
            }
            textTv.setText(message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "");
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(dp(context, 6));
            bubble.setColor(mine ? Color.rgb(0x9E, 0xEA, 0x6A) : Color.WHITE);
            textTv.setBackground(bubble);
            return row;
        }
    }
}
