// Stand-in for the Hyphenate chat manager (com.hyphenate.chat.EMChatManager): conversations per account, kept in memory for the process;
// messages for an account that is not logged in reach the listeners when it logs in.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> accounts = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Does nothing here, since conversations live only in memory; Hyphenate's client loads them
     * from its local database.
     */
    public void loadAllConversations() {
    }

    /**
     * No server is reached: both accounts' copies are stored at once, and nothing reports send
     * status as Hyphenate's client does.
     */
    public void sendMessage(EMMessage message) {
        EMMessage copy = message.received();
        synchronized (this) {
            conversation(message.getFrom(), message.getTo(), true).add(message);
            conversation(message.getTo(), message.getFrom(), true).add(copy);
        }
        if (message.getTo() != null && message.getTo().equals(EMClient.getInstance().getCurrentUser())) {
            copy.delivered = true;
            deliver(Collections.singletonList(copy));
        }
    }

    /** On login: the messages that arrived for user while another account (or none) was logged in. */
    void deliverPending(String user) {
        List<EMMessage> pending = new ArrayList<>();
        synchronized (this) {
            Map<String, EMConversation> own = accounts.get(user);
            for (EMConversation conversation : own == null ? Collections.<EMConversation>emptyList() : own.values()) {
                for (EMMessage message : conversation.getAllMessages()) {
                    if (message.direct() == EMMessage.Direct.RECEIVE && !message.delivered) {
                        message.delivered = true;
                        pending.add(message);
                    }
                }
            }
        }
        if (!pending.isEmpty()) {
            deliver(pending);
        }
    }

    private void deliver(List<EMMessage> received) {
        // Listeners run on the main thread here, whereas Hyphenate calls onMessageReceived on a
        // background thread.
        main.post(() -> {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        });
    }

    public synchronized EMConversation getConversation(String username) {
        return conversation(EMClient.getInstance().getCurrentUser(), username, false);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> own = accounts.get(EMClient.getInstance().getCurrentUser());
        return own == null ? new LinkedHashMap<>() : new LinkedHashMap<>(own);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    private EMConversation conversation(String owner, String peer, boolean create) {
        Map<String, EMConversation> own = accounts.get(owner);
        if (own == null) {
            if (!create) {
                return null;
            }
            own = new LinkedHashMap<>();
            accounts.put(owner, own);
        }
        EMConversation conversation = own.get(peer);
        if (conversation == null && create) {
            conversation = new EMConversation(peer);
            own.put(peer, conversation);
        }
        return conversation;
    }
}
