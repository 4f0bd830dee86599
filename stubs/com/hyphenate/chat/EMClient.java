// Stand-in for the Hyphenate chat client (com.hyphenate.chat.EMClient): any id/password logs in; messages stay within the process.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMClient {

    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private volatile String currentUser;
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        // onSuccess runs at once on the caller's thread, whereas Hyphenate's login finishes later,
        // off the calling thread.
        callback.onSuccess();
        chatManager.deliverPending(userName);
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void sendHMSPushTokenToServer(String token) {
        if (currentUser != null) {
            pushTokens.put(currentUser, token);
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }
}
