package i50

import h50.ThankYouViewModel
import j50.ThankYouPageContentViewData

/** Makes the thank-you page's view model for the content the page was started with. */
class ThankYouViewModelFactoryProvider {
    fun create(content: ThankYouPageContentViewData): ThankYouViewModel = ThankYouViewModel(content)
}
