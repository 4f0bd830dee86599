/*
 * Connects PricacyActivity's vPrivacyContent field to the layout view with id v_privacy_content,
 * and clears it again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.pellefen.red.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class PricacyActivity_ViewBinding implements Unbinder {
    private PricacyActivity target;

    @UiThread
    public PricacyActivity_ViewBinding(PricacyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PricacyActivity_ViewBinding(PricacyActivity target, View source) {
        this.target = target;

        target.vPrivacyContent = Utils.findRequiredViewAsType(source, R.id.v_privacy_content, "field 'vPrivacyContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PricacyActivity target = this.target;
        // unbind may run only once; a second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vPrivacyContent = null;
    }
}
