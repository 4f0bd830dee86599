/*
 * Base fragment that exposes its host activity through getBaseActivity, which returns null while
 * the fragment is detached.
 */
package com.pellefen.red.base.parent;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public Activity getBaseActivity() {
        return getActivity();
    }
}
