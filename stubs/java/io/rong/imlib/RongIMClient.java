/*
 * Stand-in for the RongCloud IMLib SDK's client: only what this app uses, i.e. the connect
 * callback, the error code type, the receive listener type, and the id of the user the client is
 * connected as. There is no token server here: RongIM.connect accepts every token and connects as
 * a user whose id is the token itself.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    private final String currentUserId;

    public RongIMClient(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * @return the user id this client connected as.
     */
    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * The reasons a connect can fail. Connecting never fails here, so onError is never called and
     * no code is defined.
     */
    public enum ErrorCode {
    }

    public abstract static class ConnectCallback {

        /**
         * The token was not accepted.
         */
        public abstract void onTokenIncorrect();

        /**
         * @param userId the id of the user the client connected as.
         */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {

        /**
         * @param message the message that arrived.
         * @param left    how many more messages are waiting to be delivered after this one.
         * @return true when the listener handled the message itself.
         */
        boolean onReceived(Message message, int left);
    }
}
