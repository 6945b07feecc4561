/*
 * Injection entry point that the Hilt component implements for PrivacyConsentDialogFragment
 * instances.
 */
package app.myorders.detail;

public interface DetailFragmentComponent {
    void injectDetailFragment(PrivacyConsentDialogFragment detailFragment);
}
