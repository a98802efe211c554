/*
 * Stand-in for the Umeng push SDK's tag manager interface: only the result of a tag request,
 * whose status the app logs.
 */
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String status;

        public Result(String status) {
            this.status = status;
        }
    }
}
