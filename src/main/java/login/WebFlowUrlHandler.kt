/*
 * Decides whether the app takes over navigation for a page loaded inside a pre-login web flow.
 * shouldOverrideUrl runs an ordered chain of checks against the current flow, the flows held by
 * the repository and the navigation handler. The first match returns true, usually after posting a
 * URL to load, a flow-type change or a navigation destination. It returns false when no check
 * matches, so the order of the checks decides which one wins when several apply.
 */
package login

import web.pdf.PdfRemoteSource
import app.lifecycle.observer.SingleEventLiveData
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import app.web.WebPage
import web.repository.DefaultWebFlowRepository
import web.WebNavigationHandler
import app.webflow2.findWebFlow

internal class WebFlowUrlHandler(
    private val webFlow: WebFlow,
    private val options: WebNavigationHandler,
    private val loadUrlLiveEvent: SingleEventLiveData<String>,
    private val onWebFlowTypeChangedEvent: SingleEventLiveData<WebPage>,
    private val navigationDestination: SingleEventLiveData<WebNavigationEvent>,
    private val webFlowRepository: PdfRemoteSource,
) : UrlOverridePolicy {

    override fun shouldOverrideUrl(url: String, type: String?, buttonType: String?): Boolean {
        // Cast is unchecked; any other PdfRemoteSource implementation throws ClassCastException
        // here.
        val repository = webFlowRepository as DefaultWebFlowRepository

        val registrationWebFlow = repository.webFlows.findWebFlow(WebPage.REGISTRATION_DELIVERY)
        val registrationUrl = registrationWebFlow?.entryUrl

        // Takes the first stored flow whose entry URL shares registrable domain and path with url.
        // Its type picks the pop-up target further down.
        val matchingWebFlow = repository.webFlows.firstOrNull { UrlUtils.sameHostAndPath(it.entryUrl, url) }
        val matchingWebFlowType =
            if (matchingWebFlow != null) WebPage.findById(matchingWebFlow.type) else null

        val countryWebFlow = repository.webFlows.findWebFlow(WebPage.COUNTRY)
        val countryUrl = countryWebFlow?.entryUrl

        // Chat pages load any URL outside their own entry page straight through the navigation
        // handler.
        val isCustomerServiceUrl = type == WebPage.CUSTOMER_SERVICE_CHAT.id

        if (isCustomerServiceUrl && !UrlUtils.sameHostAndPath(webFlow.entryUrl, url)) {
            options.loadUrl(url)
            return true
        }

        val isContactInstantBtn = type == WebPage.CUSTOMER_SERVICE.id
        if (isContactInstantBtn && !UrlUtils.sameHostAndPath(webFlow.entryUrl, url)) {
            // Returns true whenever the handler claims the URL, but posts a load only when the
            // handler does not list the URL as allowed.
            if (options.shouldOverrideUrl(url)) {
                if (!options.isAllowedUrl(url)) {
                    loadUrlLiveEvent.setValue(url)
                }
                return true
            }
        }

        // Registration link: switches the flow type, then opens onboarding from the login page and
        // reloads the registration entry URL from any other page.
        if (registrationUrl != null && UrlUtils.sameHostAndPath(registrationUrl, url)) {
            onWebFlowTypeChangedEvent.setValue(WebPage.REGISTRATION_DELIVERY)

            if (type == WebPage.LOGIN.id) {
                navigationDestination.setValue(WebNavigationEvent.SeldeNexOnboarding())
            } else {
                loadUrlLiveEvent.setValue(registrationUrl)
            }
            return true
        }

        if (countryUrl != null && UrlUtils.sameHostAndPath(countryUrl, url)) {
            if (type == WebPage.LOGIN.id) {
                navigationDestination.setValue(WebNavigationEvent.RegionSelector)
            } else {
                loadUrlLiveEvent.setValue(registrationUrl)
            }
            return true
        }

        // Another known flow linked from a typed page opens as a pop-up. For the create-profile
        // flows, the button's type replaces the matched type if it names a WebPage.
        if (type != null && matchingWebFlowType != null && !UrlUtils.sameHostAndPath(webFlow.entryUrl, url)) {
            val typeFromButton = WebPage.findById(buttonType)
            val webPageType = if (typeFromButton != null && WebPage.CREATE_PROFILE_WEBFLOWS.contains(matchingWebFlowType)) {
                typeFromButton
            } else {
                matchingWebFlowType
            }
            navigationDestination.setValue(WebNavigationEvent.WebPopUp(webPageType))
            return true
        }

        val exitUrl = webFlow.exitUrl
        if (exitUrl != null && web.UrlUtils.urlPathMatches(url, exitUrl)) {
            // Pages from authenticating flows do not close the pop-up.
            val searchResult = WebPage.AUTHENTICATING_WEBFLOWS.none { it?.id == webFlow.type }
            // An authenticating flow that reaches its exit URL skips this branch and falls through
            // to the checks below.
            if (searchResult) {
                navigationDestination.setValue(WebNavigationEvent.CloseWebPopUp(true))
                return true
            }
        }

        // A non-AH URL with no back history is loaded in place, so a first page is never sent to
        // the external browser.
        if (!UrlUtils.isAhUrl(url) && !options.canGoBack()) {
            loadUrlLiveEvent.setValue(url)
            return true
        }

        // Typed pages load AH URLs themselves. A non-AH URL that contains the entry URL on a typed
        // page returns false. Otherwise a non-AH, non-appie URL with back history goes to the
        // external browser.
        if (type != null && (UrlUtils.isAhUrl(url) || url.contains(webFlow.entryUrl))) {
            if (UrlUtils.isAhUrl(url)) {
                loadUrlLiveEvent.setValue(url)
                return true
            }
        } else if (!UrlUtils.isAhUrl(url) && !UrlUtils.isAppieUrl(url) && options.canGoBack()) {
            navigationDestination.setValue(WebNavigationEvent.ExternalBrowser(url))
            return true
        }

        return false
    }
}
