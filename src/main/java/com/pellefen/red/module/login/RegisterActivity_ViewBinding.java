/*
 * Finds the eight views that RegisterActivity marks with @BindView inside the given source view
 * and assigns them to its fields. A missing id or a wrong view type makes Utils throw. Three of
 * these views, the code button, the register button and the agreement text, also get a click
 * listener that forwards to onViewClicked. The binding keeps those three views so that unbind can
 * detach their listeners after clearing the fields.
 */
package com.pellefen.red.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellefen.red.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View viewRegisterCheckCodeBt;
    private View viewRegister;
    private View viewPrivacyAgreement;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The decor view is the search root, so every id must be somewhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // One local reused for each clickable view before it is cast and stored.
        View view;
        target.vRegisterPhoneEd = Utils.findRequiredViewAsType(source, R.id.v_register_phone_ed, "field 'vRegisterPhoneEd'", EditText.class);
        target.vPhone = Utils.findRequiredViewAsType(source, R.id.v_phone, "field 'vPhone'", LinearLayout.class);
        target.vRegisterCheckCodeText = Utils.findRequiredViewAsType(source, R.id.v_register_check_code_text, "field 'vRegisterCheckCodeText'", TextView.class);
        target.vRegisterCheckCodeEd = Utils.findRequiredViewAsType(source, R.id.v_register_check_code_ed, "field 'vRegisterCheckCodeEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.v_register_check_code_bt, "field 'vRegisterCheckCodeBt' and method 'onViewClicked'");
        target.vRegisterCheckCodeBt = Utils.castView(view, R.id.v_register_check_code_bt, "field 'vRegisterCheckCodeBt'", TextView.class);
        viewRegisterCheckCodeBt = view;
        // DebouncingOnClickListener lets one click through and drops further clicks until the main
        // thread re-enables it, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vRegisterCheckCodeLayout = Utils.findRequiredViewAsType(source, R.id.v_register_check_code_layout, "field 'vRegisterCheckCodeLayout'", ConstraintLayout.class);
        // The register button follows the same find, cast, store and listen steps as the code
        // button.
        view = Utils.findRequiredView(source, R.id.v_register, "field 'vRegister' and method 'onViewClicked'");
        target.vRegister = Utils.castView(view, R.id.v_register, "field 'vRegister'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement TextView gets a whole-view listener in addition to its ClickableSpans.
        view = Utils.findRequiredView(source, R.id.v_privacy_agreement, "field 'vPrivacyAgreement' and method 'onViewClicked'");
        target.vPrivacyAgreement = Utils.castView(view, R.id.v_privacy_agreement, "field 'vPrivacyAgreement'", TextView.class);
        viewPrivacyAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vRegisterPhoneEd = null;
        target.vPhone = null;
        target.vRegisterCheckCodeText = null;
        target.vRegisterCheckCodeEd = null;
        target.vRegisterCheckCodeBt = null;
        target.vRegisterCheckCodeLayout = null;
        target.vRegister = null;
        target.vPrivacyAgreement = null;

        // The listeners capture target, so removing them drops the last references this binding
        // holds to the activity.
        viewRegisterCheckCodeBt.setOnClickListener(null);
        viewRegisterCheckCodeBt = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewPrivacyAgreement.setOnClickListener(null);
        viewPrivacyAgreement = null;
    }
}
