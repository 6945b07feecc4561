/*
 * Gives ViewModelProvider whatever view model the provider builds from the page content, for any
 * class asked for.
 */
package nl.ah.appie.footballpassion.presentation.thanks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import i50.ThankYouViewModelFactoryProvider
import j50.ThankYouPageContentViewData

/** The thank-you page's view model factory over its content. */
class ThankYouViewModelFactory(
    private val provider: ThankYouViewModelFactoryProvider,
    private val content: ThankYouPageContentViewData,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so a mismatched class fails where the caller uses the result, not
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.create(content) as T
}
