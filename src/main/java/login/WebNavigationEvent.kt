package login

import android.content.Intent
import app.web.WebPage

internal sealed class WebNavigationEvent {

    data class WebPopUp(val webFlowType: WebPage) : WebNavigationEvent()

    data object RegionSelector : WebNavigationEvent()

    /** Closes the web flow pop-up; [flowWasSuccessFull] tells whether the flow was completed successfully. */
    data class CloseWebPopUp(val flowWasSuccessFull: Boolean) : WebNavigationEvent()

    data class ExternalBrowser(val url: String) : WebNavigationEvent()

    data class SeldeNexOnboarding(
        val onFinishIntent: Intent? = null,
        val showLoginButton: Boolean = false,
    ) : WebNavigationEvent()
}
