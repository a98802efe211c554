/*
 * Stand-in for the Umeng push SDK's tag manager: there is no push server, so it keeps the device's
 * tags in memory, each string as given, and reports success ("ok") to the callback.
 */
package com.umeng.message.tag;

import android.util.Log;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    private static final String TAG = "TagManager";

    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... newTags) {
        synchronized (tags) {
            tags.addAll(Arrays.asList(newTags));
            Log.d(TAG, "tags = " + tags);
        }
        callBack.onMessage(true, new ITagManager.Result("ok"));
    }

    public void deleteTags(TCallBack callBack, String... oldTags) {
        synchronized (tags) {
            tags.removeAll(Arrays.asList(oldTags));
            Log.d(TAG, "tags = " + tags);
        }
        callBack.onMessage(true, new ITagManager.Result("ok"));
    }
}
