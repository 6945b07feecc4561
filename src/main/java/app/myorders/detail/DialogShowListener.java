/*
 * Show listener that records a screen view through the held fragment every time the dialog it is
 * registered on is shown.
 */
package app.myorders.detail;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final PrivacyConsentDialogFragment fragment;

    public DialogShowListener(PrivacyConsentDialogFragment privacyConsentDialogFragment) {
        this.fragment = privacyConsentDialogFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        this.fragment.trackScreenView();
    }
}
