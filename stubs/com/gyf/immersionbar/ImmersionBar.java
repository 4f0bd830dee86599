// Stand-in for ImmersionBar: status bar styling, which has nothing to do on this host.
package com.gyf.immersionbar;

import android.app.Activity;

public class ImmersionBar {

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public void init() {
    }
}
