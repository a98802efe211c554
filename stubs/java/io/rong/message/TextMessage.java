/*
 * Stand-in for the RongCloud IMLib SDK's text message content: the text typed in the
 * conversation fragment. Its one searchable word is the whole text, which the chat screens report
 * as the order's last message.
 */
package io.rong.message;

import java.util.Collections;
import java.util.List;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    @Override
    public List<String> getSearchableWord() {
        return Collections.singletonList(content);
    }
}
