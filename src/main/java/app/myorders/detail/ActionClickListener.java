/*
 * View click listener that forwards each click to PrivacyConsentDialogFragment.handleBackPressed
 * with the captured switcher binding, wrapped in the Callback enter and exit hooks.
 */
package app.myorders.detail;

import android.view.View;

import app.databinding4.SwitcherLayoutBinding;

public final class ActionClickListener implements View.OnClickListener {

    public final PrivacyConsentDialogFragment fragment;

    public final SwitcherLayoutBinding binding;

    public ActionClickListener(PrivacyConsentDialogFragment privacyConsentDialogFragment, SwitcherLayoutBinding switcherLayoutBinding) {
        this.fragment = privacyConsentDialogFragment;
        this.binding = switcherLayoutBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrivacyConsentDialogFragment privacyConsentDialogFragment = this.fragment;
        SwitcherLayoutBinding switcherLayoutBinding = this.binding;
        com.dynatrace.android.callback.Callback.onClick_ENTER(view);
        try {
            privacyConsentDialogFragment.handleBackPressed(switcherLayoutBinding);
        } finally {
            com.dynatrace.android.callback.Callback.onClick_EXIT();
        }
    }
}
