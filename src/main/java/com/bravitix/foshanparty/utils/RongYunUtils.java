/*
 * Connects the RongIM messaging client with the token stored through SPUtil, but only in the app's
 * main process, whose name equals the package name; other processes skip the call. On success it
 * builds the current user's profile from SPUtil values and tells RongIM to attach it to messages.
 * On an error it starts a thread that waits five seconds and calls connect again, repeating for
 * every further error. SPUtil.init must have run first, since every read goes through it.
 */
package com.bravitix.foshanparty.utils;

import android.net.Uri;
import android.util.Log;

import com.bravitix.foshanparty.base.BaseApplication;
import com.bravitix.foshanparty.base.Constants;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongYunUtils {
    public static void connect() {
        String token = SPUtil.get(Constants.USER_TOKEN, "111111").toString();
        if (BaseApplication.getInstance().getApplicationInfo().packageName.equals(BaseApplication.getCurProcessName(BaseApplication.getInstance().getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // A rejected token is only logged; no reconnect is scheduled on this path.
                    Log.d("LoginNewActivity", "--onTokenIncorrect");
                }
                @Override
                public void onSuccess(String userid) {
                    Uri uri = Uri.parse(SPUtil.get(Constants.AVATAR_URL, "111111").toString());
                    UserInfo info = new UserInfo(SPUtil.get(Constants.USER_ID, "111111").toString(), SPUtil.get("user_name", "111111").toString(), uri);
                    RongIM.getInstance().setCurrentUserInfo(info);
                    RongIM.getInstance().setMessageAttachedUserInfo(true);

                    Log.d("LoginNewActivity", "--onSuccess" + userid);

                }
                @Override
                public void onError(final RongIMClient.ErrorCode errorCode) {
                    // 5秒后重新连接
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            connect();
                        }
                    }).start();
                    Log.d("LoginNewActivity", "--onError" + errorCode);
                }
            });
        }
    }
}
