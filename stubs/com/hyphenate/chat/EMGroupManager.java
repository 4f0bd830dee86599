// Stand-in for the Hyphenate group manager (com.hyphenate.chat.EMGroupManager): the app has no groups.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
