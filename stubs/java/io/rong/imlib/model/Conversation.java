/*
 * Stand-in for the RongCloud IMLib SDK's conversation model: only the conversation type the app
 * uses. The app builds and parses conversation links from the type's name ("private").
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /**
         * @return the lower-case name used in conversation links, e.g. "private".
         */
        public String getName() {
            return name;
        }
    }
}
