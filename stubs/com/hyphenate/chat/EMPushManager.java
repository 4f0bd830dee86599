// Stand-in for the Hyphenate push manager (com.hyphenate.chat.EMPushManager): no push service here.
package com.hyphenate.chat;

public class EMPushManager {

    EMPushManager() {
    }

    public boolean updatePushNickname(String nickname) {
        return true;
    }
}
