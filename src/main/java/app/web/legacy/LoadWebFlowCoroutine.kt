/*
 * Looks up a web flow by id and ends the fragment if none is found. Otherwise it stores the flow
 * on the fragment and collects exit URLs in the fragment's saved UI state. When a WebView exists,
 * it hands the view model its parameters, observes its LiveData and attaches a navigation client
 * tagged with the flow id. It then builds the entry URL from the resolved base URL and the saved
 * query parameters, stores it in a CookieSyncRunnable, triggers the cookie sync and reports the
 * flow's title data to the listener.
 */
package app.web.legacy

import com.eldevex.albertheijn.R

import android.net.Uri
import app.web.WebPage
import app.webflow2.findWebFlow
import logging.Logger
import login.WebFlowViewModel
import nl.ah.appie.component.web.domain.model.WebFlowViewData
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment
import web.NavigationWebViewClient
import web.repository.DefaultWebFlowRepository

class LoadWebFlowCoroutine(
    private val fragment: LegacyWebFragment,
    private val flowId: String,
    private val path: String?,
) {

    suspend operator fun invoke() {
        // The cast requires the repository to be DefaultWebFlowRepository, because its webFlows
        // list is needed below; any other implementation fails here with a ClassCastException.
        val webFlowRepository = fragment.webFlowRepository as DefaultWebFlowRepository
        val webFlow = webFlowRepository.getWebFlow(flowId)

        if (webFlow == null) {
            Logger.d("WebFlow not found")
            // An unknown flow id ends the fragment at once, so none of the setup below runs.
            fragment.finishWithResult(true)
        } else {
            fragment.webFlow = webFlow
            // Exit URLs are the flow's own exitUrl, if it has one, plus two fixed paths and the
            // dashboard flow's entry URL when that flow exists.
            webFlow.exitUrl?.let { url ->
                fragment.uiStateSaveable.exitUrls.add(url)
            }
            // Default exit urls
            fragment.uiStateSaveable.exitUrls.addAll(
                listOfNotNull(
                    "/mijn/dashboard",
                    "/account/inloggen",
                    webFlowRepository.webFlows.findWebFlow(WebPage.DASHBOARD)?.entryUrl,
                ),
            )
            // Without a WebView, the view model parameters, observers and client are all skipped,
            // but the URL is still built and the cookie sync still runs.
            fragment.webView?.also { webView ->
                fragment.viewModel.params =
                    WebFlowViewModel.Params(
                        webFlow,
                        fragment.webNavigationHandler,
                        fragment.uiStateSaveable.exitUrls,
                    )
                // The observers are bound to viewLifecycleOwner, so LiveData stops delivering once
                // the fragment's view is destroyed.
                fragment.viewModel.loadUrlLive.observe(
                    fragment.viewLifecycleOwner,
                ) { url -> fragment.loadUrl(url, false) }
                fragment.viewModel.webFlowTypeLive.observe(
                    fragment.viewLifecycleOwner,
                    fragment::setBelbetorState,
                )
                fragment.viewModel.loginStateLive.observe(
                    fragment.viewLifecycleOwner,
                    fragment::handleLoginState,
                )
                fragment.viewModel.navigationLive.observe(
                    fragment.viewLifecycleOwner,
                    fragment::onNavigationEvent,
                )
                // One client is created on the first call and cached on the fragment, and later
                // calls reuse it.
                val webViewClient = fragment.navigationWebViewClient
                    ?: NavigationWebViewClient(
                        fragment,
                        fragment.viewModel,
                        fragment.resources.getBoolean(
                            R.bool.requires_webview_standalone_workaround_regex,
                        ),
                    ).also { newWebViewClient ->
                        fragment.navigationWebViewClient = newWebViewClient
                    }
                // The flow id is set on every call, so a reused client always carries the current
                // flow.
                webViewClient.flowId = flowId
                webView.webViewClient = webViewClient
            }
            val url = Uri.parse(
                fragment.baseUrlResolver.resolveUrl(webFlow.entryUrl, path),
            )
                .buildUpon()
                .apply {
                    fragment.uiStateSaveable.queryParams.forEach { (key, value) ->
                        appendQueryParameter(key, value)
                    }
                }
                .build()
                .toString()
            // The built URL is not loaded here; it is only passed to the CookieSyncRunnable, which
            // is assigned before syncCookies is called.
            fragment.cookieSyncRunnable = CookieSyncRunnable(fragment, url, fragment.uiStateSaveable.authorizeUserWithFederatedToken)
            fragment.syncCookies()
            // The listener receives the flow's entryUrl, not the URL built above with the query
            // parameters.
            fragment.listener?.setWebFlowTitle(
                WebFlowViewData(
                    webFlow.title,
                    webFlow.entryUrl,
                    webFlow.type,
                    webFlow.authenticationRequired,
                ),
            )
        }
    }
}
