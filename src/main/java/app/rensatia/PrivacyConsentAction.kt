/*
 * Shows the privacy consent dialog, reusing any instance already under its tag, and makes the
 * fragment its callback.
 */
package app.rensatia

import app.myorders.detail.PrivacyConsentDialogFragment

internal fun ZalbeBexFragment.onCookieConsentClicked() {
    val privacyConsentDialog =
        parentFragmentManager.findFragmentByTag("PrivacyConsentDialogFragment") as? PrivacyConsentDialogFragment
            ?: fragmentFactory.createPrivacyConsentDialog() as PrivacyConsentDialogFragment
    if (!privacyConsentDialog.isAdded) {
        privacyConsentDialog.show(parentFragmentManager, "PrivacyConsentDialogFragment")
    }
    // This runs on every call, so a dialog that was found rather than created also reports to this
    // fragment.
    privacyConsentDialog.callback = this
}
