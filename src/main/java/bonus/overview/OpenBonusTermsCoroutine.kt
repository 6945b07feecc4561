/*
 * Suspending block that opens the bonus terms page externally through the navigator's custom tabs
 * launcher, using the fragment's context.
 */
package bonus.overview

import androidx.fragment.app.Fragment
import app.web.WebPage
import kotlinx.coroutines.CoroutineScope

class OpenBonusTermsCoroutine(
    private val navigator: TalmeVioDelegate,
    private val fragment: Fragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The fragment must be attached, since requireContext throws otherwise.
        navigator.chromeCustomTabsLauncher.openWebsiteFromWebFlowExternal(fragment.requireContext(), WebPage.BONUS_TERMS, null)
    }
}
