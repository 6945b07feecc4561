/*
 * Opens the privacy conditions web page from the onboarding fragment. The intent is built off the
 * main thread, and the activity is then started from the fragment. A RequestException shows an
 * error dialog instead.
 */
package app.ui.hilt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.ui.dialog.ErrorDialogFragment
import kotlinx.coroutines.withContext
import nl.ah.appie.framework.network.error.RequestException
import web.WebActivityLauncher
import app.web.WebPage

class OpenPrivacyTermsAction(private val fragment: OnboardingEnablePersonalOffersFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = openPrivacyTerms()

    suspend fun openPrivacyTerms() {
        try {
            // The intent is built on Dispatchers.Default; withContext then resumes on the caller's
            // dispatcher before startActivity.
            val intent = withContext(Dispatchers.Default) {
                WebActivityLauncher.Factory.forRegistration(fragment.requireContext(), WebPage.PRIVACY_CONDITIONS).createIntent()
            }
            fragment.startActivity(intent)
        } catch (e: RequestException) {
            ErrorDialogFragment.DialogHelper.showErrorDialog(fragment.requireActivity(), e)
        }
    }
}
