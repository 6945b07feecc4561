/*
 * Click listener that does three things in order on each click: it announces a string resource for
 * accessibility on the footer switcher, moves the dialog to its second screen, and tracks a screen
 * view.
 */
package app.myorders.detail;

import android.view.View;

import app.databinding4.SwitcherLayoutBinding;

public final class AnnounceClickListener implements View.OnClickListener {

    public final SwitcherLayoutBinding binding;

    public final PrivacyConsentDialogFragment fragment;

    public AnnounceClickListener(PrivacyConsentDialogFragment privacyConsentDialogFragment, SwitcherLayoutBinding switcherLayoutBinding) {
        this.binding = switcherLayoutBinding;
        this.fragment = privacyConsentDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SwitcherLayoutBinding switcherLayoutBinding = this.binding;
        PrivacyConsentDialogFragment privacyConsentDialogFragment = this.fragment;
        com.dynatrace.android.callback.Callback.onClick_ENTER(view);
        try {
            // The text comes from the fragment's getString, so the fragment must still be attached
            // when the click arrives.
            switcherLayoutBinding.footerSwitcher.announceForAccessibility(privacyConsentDialogFragment.getString(2131953859));
            privacyConsentDialogFragment.showSecondScreen(switcherLayoutBinding);
            privacyConsentDialogFragment.trackScreenView();
        } finally {
            com.dynatrace.android.callback.Callback.onClick_EXIT();
        }
    }
}
