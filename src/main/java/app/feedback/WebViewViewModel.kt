/*
 * Holds the web screen's content and one-shot events, and builds its options from the navigation
 * arguments in saved state. At construction it reads those arguments into WebActivityOptions and
 * passes them to SetWebOptionsContinuation in a launched coroutine. It also feeds every URL update
 * from the injected web flow handler to ObserveWebFlowEventsContinuation. Web flow handling is
 * delegated to that handler, whose scope is set to viewModelScope before either coroutine starts.
 * Content lives in viewStateFlow and is exposed read-only as viewState, while screenStatus carries
 * one-off events such as loading errors.
 */
package app.feedback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import webflow3.ScreenContent
import app.feedback.screen.ScreenStatus
import webflow3.WebFlowUpdate
import app.pdf.PdfRepositoryHolder
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.flow.Flow
import webflow3.ScreenEvent
import app.web.WebPage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pdf.model.RemoteHtmlType
import web.WebActivityOptions
import web.WebActivityOptions.WebActivityContent
import web.repository.DefaultRemoteHtmlRepository
import web.repository.DefaultWebFlowRepository
import webflow.DefaultWebFlowHandler
import webflow.WebFlowHandler

@HiltViewModel
class WebViewViewModel @Inject internal constructor(
    internal val downloadPdfUseCase: PdfRepositoryHolder,
    private val remoteHtmlRepository: DefaultRemoteHtmlRepository,
    internal val webFlowRepository: DefaultWebFlowRepository,
    webComponentWebFlowHandler: DefaultWebFlowHandler,
    savedStateHandle: SavedStateHandle
) : ViewModel(), WebFlowHandler by webComponentWebFlowHandler {

    /**
     * Writable inside the module; the UI reads it through viewState.
     */
    internal val viewStateFlow: MutableStateFlow<ScreenContent> = MutableStateFlow(
        defaultViewData
    )
    val viewState: StateFlow<ScreenContent> = viewStateFlow.asStateFlow()

    /**
     * Events are posted here; screenStatus exposes the same object typed as a plain Flow.
     */
    internal val mutableScreenStatus = SingleLiveEventFlow<ScreenEvent>()
    val screenStatus: Flow<ScreenEvent> = mutableScreenStatus

    /**
     * Content is taken from the first argument present, in this order: url, webFlowType (only if
     * WebPage.findById knows it), remoteHtmlType, htmlContent. If none is found, error() throws
     * IllegalStateException and construction fails. With both url and htmlContent set, UrlContent
     * wins. Missing flags default to false for history and federated login and to true for opening
     * other URLs externally.
     */
    val webFlowParams = WebActivityOptions(
        title = savedStateHandle["title"],
        content = savedStateHandle.get<String>("url")?.let {
            WebActivityContent.UrlContent(it)
        } ?: savedStateHandle.get<String>("webFlowType")?.let { webViewType ->
            WebPage.findById(webViewType)?.let { webPage ->
                WebActivityContent.WebFlowContent(
                    webPage,
                    savedStateHandle.get("webFlowCustomEntryUrl"),
                )
            }
        } ?: savedStateHandle.get<RemoteHtmlType>("remoteHtmlType")?.let {
            WebActivityContent.RemoteHtmlContent(it)
        } ?: savedStateHandle.get<String>("htmlContent")?.let {
            WebActivityContent.HtmlContent(it)
        } ?: error("No WebView content found"),
        disableHistory = savedStateHandle["disableHistory"] ?: false,
        authorizeUserWithFederatedToken = savedStateHandle["federatedLogin"] ?: false,
        preferredRegistrationWebFlowType = savedStateHandle.get<String>(
            "preferredRegistrationWebFlowType"
        )?.let { WebPage.getById(it) },
        openNonAhUrlsInExternalBrowser = savedStateHandle["openNonAhUrlExternally"] ?: true,
        webFlowQueryParams = savedStateHandle.get<Array<String>>("webFlowQueryParamsKeys")?.let { keys ->
            savedStateHandle.get<Array<String>>("webFlowQueryParamsValues")?.let {
                // zip pairs keys with values by position and stops at the shorter array: keys [a,
                // b, c] with values [1, 2] give (a, 1) and (b, 2). If either array is missing, the
                // list is empty.
                keys.zip(it)
            } ?: listOf()
        } ?: listOf()
    )

    init {
        // Assigned before the launches below, so the delegated handler has its scope before either
        // coroutine runs.
        webFlowScope = viewModelScope
        // The continuation is invoked with the launched coroutine's own scope.
        viewModelScope.launch { SetWebOptionsContinuation(webFlowParams, this@WebViewViewModel)(this) }
        // Runs the observer continuation for each URL update until viewModelScope is cancelled.
        webComponentWebFlowHandler.urlUpdateFlow.onEach {
            ObserveWebFlowEventsContinuation(this@WebViewViewModel)(it)
        }.launchIn(viewModelScope)
    }

    internal suspend fun loadRemoteHtml(type: RemoteHtmlType): ScreenContent.RemoteHtml {
        val remoteHtml = when (type) {
            RemoteHtmlType.AlvoVanConditions -> remoteHtmlRepository.getAlvoVanConditions()
        }
        // Loaded remote HTML starts Idle, while defaultViewData starts Loading.
        return ScreenContent.RemoteHtml(
            title = remoteHtml.title,
            htmlContent = remoteHtml.htmlContent,
            screenStatus = ScreenStatus.Idle
        )
    }

    /** Downloads the PDF at [url] into the cache and posts it to be opened, or posts a loading error. */
    internal suspend fun checkPdfDownload(url: String) = PdfDownloadContinuation(this, url)(viewModelScope)

    internal fun updateScreenStatus(screenStatus: ScreenStatus) {
        // update may run the lambda again if another writer changes the value at the same time, so
        // the lambda only builds a new value. Every content kind keeps its other fields and takes
        // the new status.
        viewStateFlow.update {
            when (it) {
                is ScreenContent.WebUrl -> it.copy(screenStatus = screenStatus)
                is ScreenContent.Html -> ScreenContent.Html(it.htmlContent, screenStatus)
                is ScreenContent.RemoteHtml -> ScreenContent.RemoteHtml(
                    title = it.title,
                    htmlContent = it.htmlContent,
                    screenStatus = screenStatus
                )
                is ScreenContent.WebFlow -> ScreenContent.WebFlow(
                    id = it.id,
                    title = it.title,
                    url = it.url,
                    screenStatus = screenStatus
                )
            }
        }
    }

    /** A download that no app can open: the screen shows the loading error. */
    fun onOpenBrowserError() {
        mutableScreenStatus.post(ScreenEvent.GenericLoadingError)
    }
}
