/*
 * Binds RegisterActivity's fields to views in its layout and routes clicks from four of those
 * views to onViewClicked, then undoes all of it in unbind. The constructor looks up each required
 * view under the given root and assigns it to the activity's field. It keeps its own reference to
 * each clickable view so unbind can remove that view's listener later.
 */
package com.selviro.transceiver.ui.login.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.view.TitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View sendSmsView;
    private View registerView;
    private View isAgreeView;
    private View agreementView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The window's decor view is used as the root, so the activity's layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes ButterKnife throw an exception whose
        // message names the field described here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", TextView.class);
        View view;
        // The description names both the field and the click method, so a lookup failure says
        // which of the two needs this view.
        view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onViewClicked'");
        target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", TextView.class);
        // The view is kept here so that unbind can remove its listener.
        sendSmsView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on send or register
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", TextView.class);
        target.pwdAgain = Utils.findRequiredViewAsType(source, R.id.pwd_again, "field 'pwdAgain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", MaterialButton.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.is_agree, "field 'isAgree' and method 'onViewClicked'");
        target.isAgree = Utils.castView(view, R.id.is_agree, "field 'isAgree'", AppCompatCheckBox.class);
        isAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
        target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.email = null;
        target.sms = null;
        target.sendSms = null;
        target.pwd = null;
        target.pwdAgain = null;
        target.register = null;
        target.isAgree = null;
        target.agreement = null;

        // Removing the listeners releases the anonymous classes that hold the activity, so the
        // views no longer reach it.
        sendSmsView.setOnClickListener(null);
        sendSmsView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        isAgreeView.setOnClickListener(null);
        isAgreeView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
